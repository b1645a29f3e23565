package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase screen params: the products to buy. */
public class catch__2 {
    final List<type_2> products;

    private catch__2(List<type_2> products) {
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

        public catch__2 if__5() {
            return new catch__2(products);
        }
    }

    /** One product to buy, with the subscription offer chosen, if any. */
    public static final class type_2 {
        final goto__2 product;

        private type_2(goto__2 product) {
            this.product = product;
        }

        public static Builder if__5() {
            return new Builder();
        }

        public static final class Builder {
            private goto__2 product;

            public Builder typeof(goto__2 product) {
                this.product = product;
                return this;
            }

            public Builder type(String offerToken) {
                return this;
            }

            public type_2 if__5() {
                return new type_2(product);
            }
        }
    }
}
