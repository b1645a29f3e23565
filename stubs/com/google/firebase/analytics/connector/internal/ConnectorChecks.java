package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

/**
 * Stand-in for the analytics connector's checks on what an origin may log. Names starting with
 * "_" are reserved for the "clx" origin.
 */
public final class ConnectorChecks {
    private ConnectorChecks() {}

    /** Whether the origin is acceptable: a non-empty name. */
    public static boolean isOriginAllowed(String origin) {
        return origin != null && !origin.isEmpty();
    }

    /** Whether this origin may set a user property of this name: 1 to 24 characters. */
    public static boolean isUserPropertyAllowed(String origin, String name) {
        return name != null && !name.isEmpty() && name.length() <= 24
                && (!name.startsWith("_") || "clx".equals(origin));
    }

    /** Whether the event name (1 to 40 characters) and its params (no null key) are acceptable. */
    public static boolean isEventValid(String name, Bundle params) {
        return name != null && !name.isEmpty() && name.length() <= 40 && !params.keySet().contains(null);
    }

    /** Whether this origin may log this event. */
    public static boolean isEventAllowed(String origin, String name, Bundle params) {
        return !name.startsWith("_") || "clx".equals(origin);
    }
}
