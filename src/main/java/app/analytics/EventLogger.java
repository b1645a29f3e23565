/*
 * Contract for sending analytics events and user properties, each tagged with an origin.
 */
package app.analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);
}
