package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for AppsFlyer, an attribution service: it logs the events it is given. The device's
 * UID exists once the SDK has started.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private String uid;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.i("AppsFlyer", "init " + devKey);
        return this;
    }

    public void start(Context context) {
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Long.toUnsignedString(UUID.randomUUID().getMostSignificantBits());
        }
        Log.i("AppsFlyer", "start " + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
