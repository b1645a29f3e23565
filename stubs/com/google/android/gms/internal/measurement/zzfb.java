package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Stand-in for the measurement SDK's entry object: it logs its options and holds the SDK. */
public final class zzfb {
    private final AppMeasurementSdk sdk = new AppMeasurementSdk();

    private zzfb() {}

    public static zzfb zza(Context context, Bundle options) {
        Log.i("AppMeasurement", "options " + options);
        return new zzfb();
    }

    public AppMeasurementSdk zzb() {
        return sdk;
    }
}
