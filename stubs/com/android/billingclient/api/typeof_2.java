package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener: set up, or disconnected. */
public interface typeof_2 {
    void if__5(class__2 result);

    void type();
}
