package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK, a sign-in service: initialising it needs nothing here. */
public final class FacebookSdk {
    private FacebookSdk() {}

    public static void sdkInitialize(Context applicationContext) {}
}
