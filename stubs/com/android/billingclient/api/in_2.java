package com.android.billingclient.api;

/** Stand-in for Play Billing's consume listener: the result and the consumed purchase's token. */
public interface in_2 {
    void if__5(class__2 result, String purchaseToken);
}
