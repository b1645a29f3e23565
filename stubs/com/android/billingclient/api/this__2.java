package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product details listener. */
public interface this__2 {
    void if__5(class__2 result, List productDetails);
}
