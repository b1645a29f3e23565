package com.google.android.gms.measurement.api;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the analytics service: it logs each event and user property it receives. */
public class AppMeasurementSdk {
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("AppMeasurement", "event " + origin + " " + name + " " + params);
    }

    public void setUserProperty(String origin, String name, Object value) {
        Log.i("AppMeasurement", "property " + origin + " " + name + "=" + value);
    }
}
