package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product details query: the products asked for. */
public class new__2 {
    final List<type_2> products;

    private new__2(List<type_2> products) {
        this.products = products;
    }

    public static Builder if__5() {
        return new Builder();
    }

    public static final class Builder {
        private List<type_2> products;

        public Builder type(List<type_2> products) {
            this.products = products;
            return this;
        }

        public new__2 if__5() {
            return new new__2(products);
        }
    }

    /** One product: its id and its type ("inapp" or "subs"). */
    public static final class type_2 {
        final String productId;
        final String productType;

        private type_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder if__5() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder type(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder typeof(String productType) {
                this.productType = productType;
                return this;
            }

            public type_2 if__5() {
                return new type_2(productId, productType);
            }
        }
    }
}
