package com.google.android.play.core.review;

import android.content.Context;

/** Stand-in for Play's in-app review factory. */
public final class typeof_2 {
    private typeof_2() {}

    public static type_2 if__5(Context context) {
        return new type_2();
    }
}
