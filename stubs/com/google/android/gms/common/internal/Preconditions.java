package com.google.android.gms.common.internal;

/** Stand-in for Google Play services' Preconditions: checkNotNull only. */
public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
