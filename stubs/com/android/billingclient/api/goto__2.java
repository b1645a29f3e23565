package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's product details: a subscription has one offer, made here. */
public class goto__2 {
    final String productId;
    final String productType;

    goto__2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String typeof() {
        return productType;
    }

    /** The subscription offers; null for a one-time product. */
    public List<class__2> catch__4() {
        return "subs".equals(productType) ? Collections.singletonList(new class__2("offer-" + productId)) : null;
    }

    /** One subscription offer. */
    public static final class class__2 {
        private final String offerToken;

        class__2(String offerToken) {
            this.offerToken = offerToken;
        }

        public String if__5() {
            return offerToken;
        }
    }
}
