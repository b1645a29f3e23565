package com.facebook.appevents;

import android.content.Context;

/** Stand-in for the Facebook SDK's event logger; this app logs no event through it. */
public class AppEventsLogger {
    private AppEventsLogger() {}

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
