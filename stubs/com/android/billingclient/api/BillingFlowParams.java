/*
 * Carries the chosen products to launchBillingFlow; the offer token is dropped in this stub,
 * unlike Play Billing, which uses it to pick the subscription offer.
 */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase screen params: the products to buy. */
public class BillingFlowParams {
    final List<ProductDetailsParams> products;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> products;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(products);
        }
    }

    /** One product to buy, with the subscription offer chosen, if any. */
    public static final class ProductDetailsParams {
        final ProductDetails product;

        private ProductDetailsParams(ProductDetails product) {
            this.product = product;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails product;

            public Builder setProductDetails(ProductDetails product) {
                this.product = product;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(product);
            }
        }
    }
}
