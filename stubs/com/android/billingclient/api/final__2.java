package com.android.billingclient.api;

/** Stand-in for Play Billing's consume params: the purchase's token. */
public class final__2 {
    final String purchaseToken;

    private final__2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder type() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder type(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public final__2 if__5() {
            return new final__2(purchaseToken);
        }
    }
}
