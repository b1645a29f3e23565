package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases listener: the result and the purchases, or null. */
public interface break__2 {
    void if__5(class__2 result, List purchases);
}
