package com.wy.gmut;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * The app's Application. Its config values are the manifest's application meta-data.
 */
public class GmutApplication extends Application {
    private static GmutApplication instance;

    public static GmutApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns the manifest's meta-data value for key, or null when there is none.
     */
    public String getConfig(String key) {
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
