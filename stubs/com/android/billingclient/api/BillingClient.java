package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's client, a store that answers unpaid: it connects, describes every
 * product with an id, and its purchase screen is canceled by the user, unless a test's own call
 * has set it to complete purchases. Completed purchases stay owned until they are consumed.
 */
public class BillingClient {
    private static boolean completesPurchases;
    private static final List<Purchase> owned = new ArrayList<>();
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: whether the purchase screen completes purchases from now on. */
    public static void setCompletesPurchases(boolean complete) {
        completesPurchases = complete;
    }

    /** For tests only: the user now owns a completed purchase of this product. */
    public static Purchase completePurchase(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType);
        owned.add(purchase);
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Connects; the client is ready from then on. */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "OK"));
    }

    public boolean isReady() {
        return ready;
    }

    /** Answers a product query with the details of each product whose id is not empty. */
    public void queryProductDetailsAsync(QueryProductDetailsParams query, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : query.products) {
            if (!product.productId.isEmpty()) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, "OK"), details);
    }

    /** Shows the purchase screen for the first product and tells the listener how it ended. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.products.get(0).product;
        if (completesPurchases) {
            Purchase purchase = completePurchase(product.productId, product.productType);
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, "OK"), Collections.singletonList(purchase));
        } else {
            purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        }
        return new BillingResult(BillingResponseCode.OK, "OK");
    }

    /** Consumes the purchase with this token. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, "OK"), params.purchaseToken);
    }

    /** Answers with the completed purchases of this type that are not yet consumed. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.productType.equals(productType)) {
                purchases.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, "OK"), purchases);
    }

    /** The response codes that this app tells apart. */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static final class Builder {
        private PurchasesUpdatedListener purchasesListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            purchasesListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(purchasesListener);
        }
    }
}
