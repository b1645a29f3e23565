/*
 * Wraps an AppMeasurementSdk as a single process-wide EventLogger and forwards events and user
 * properties to it only when ConnectorChecks accept the origin and name. getInstance builds that
 * instance lazily under a class lock. It uses the consent settings to decide whether a
 * data-collection default goes into the options Bundle before the SDK is obtained. After that,
 * logEvent and setUserProperty pass accepted calls straight through to the wrapped SDK.
 */
package app.analytics;

import app.common.AnalyticsConnector;
import app.common.ConsentSettings;

import android.content.Context;
import android.os.Bundle;

import app.events.ComponentRegistrar;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.ConnectorChecks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppMeasurementEventLogger implements EventLogger {
    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built instance
     * published by another thread.
     */
    private static volatile EventLogger instance;
    final AppMeasurementSdk appMeasurement;
    final Map cache;

    /**
     * Rejects a null SDK; being package-private, code outside the package reaches it only through
     * getInstance.
     */
    AppMeasurementEventLogger(AppMeasurementSdk appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.cache = new ConcurrentHashMap();
    }

    public static EventLogger getInstance(ConsentSettings consentSettings, Context context, ComponentRegistrar subscriber) {
        Preconditions.checkNotNull(consentSettings);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The outer check skips the lock once built; the inner one stops two racing threads from
        // both creating an instance. Once built, later calls ignore their arguments apart from the
        // null checks.
        if (instance == null) {
            synchronized (AppMeasurementEventLogger.class) {
                if (instance == null) {
                    Bundle options = new Bundle(1);
                    // Only when collection is required does the options Bundle carry
                    // dataCollectionDefaultEnabled; otherwise it stays empty.
                    if (consentSettings.isCollectionRequired()) {
                        subscriber.register(AnalyticsConnector.class, Runnable::run, event -> {
                            throw null;
                        });
                        options.putBoolean("dataCollectionDefaultEnabled", consentSettings.isDataCollectionDefaultEnabled());
                    }
                    instance = new AppMeasurementEventLogger(zzfb.zza(context, options).zzb());
                }
            }
        }
        return instance;
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Both checks must pass, otherwise the property is dropped without any error.
        if (ConnectorChecks.isOriginAllowed(origin) && ConnectorChecks.isUserPropertyAllowed(origin, name)) {
            this.appMeasurement.setUserProperty(origin, name, value);
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null Bundle becomes an empty one so the checks and the SDK always get a non-null
        // Bundle.
        if (params == null) {
            params = new Bundle();
        }
        if (ConnectorChecks.isOriginAllowed(origin) && ConnectorChecks.isEventValid(name, params) && ConnectorChecks.isEventAllowed(origin, name, params)) {
            // Only the exact pair origin "clx" and name "_ae" gets "_r" set to 1, written into the
            // caller's own Bundle before forwarding.
            if ("clx".equals(origin) && "_ae".equals(name)) {
                params.putLong("_r", 1);
            }
            this.appMeasurement.logEvent(origin, name, params);
        }
    }
}
