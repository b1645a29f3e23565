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
public class if__2 {
    private static boolean completesPurchases;
    private static final List<Purchase> owned = new ArrayList<>();
    private final break__2 purchasesListener;
    private boolean ready;

    private if__2(break__2 purchasesListener) {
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

    public static Builder catch__4(Context context) {
        return new Builder();
    }

    /** Connects; the client is ready from then on. */
    public void final__4(typeof_2 listener) {
        ready = true;
        listener.if__5(new class__2(0, "OK"));
    }

    public boolean type() {
        return ready;
    }

    /** Answers a product query with the details of each product whose id is not empty. */
    public void class__4(new__2 query, this__2 listener) {
        List<goto__2> details = new ArrayList<>();
        for (new__2.type_2 product : query.products) {
            if (!product.productId.isEmpty()) {
                details.add(new goto__2(product.productId, product.productType));
            }
        }
        listener.if__5(new class__2(0, "OK"), details);
    }

    /** Shows the purchase screen for the first product and tells the listener how it ended. */
    public class__2 typeof(Activity activity, catch__2 params) {
        goto__2 product = params.products.get(0).product;
        if (completesPurchases) {
            Purchase purchase = completePurchase(product.productId, product.productType);
            purchasesListener.if__5(new class__2(0, "OK"), Collections.singletonList(purchase));
        } else {
            purchasesListener.if__5(new class__2(1, "User canceled"), null);
        }
        return new class__2(0, "OK");
    }

    /** Consumes the purchase with this token. */
    public void if__5(final__2 params, in_2 listener) {
        owned.removeIf(purchase -> purchase.type().equals(params.purchaseToken));
        listener.if__5(new class__2(0, "OK"), params.purchaseToken);
    }

    /** Answers with the completed purchases of this type that are not yet consumed. */
    public void queryPurchasesAsync(String productType, break__2 listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.productType.equals(productType)) {
                purchases.add(purchase);
            }
        }
        listener.if__5(new class__2(0, "OK"), purchases);
    }

    public static final class Builder {
        private break__2 purchasesListener;

        public Builder catch__4(break__2 listener) {
            purchasesListener = listener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder type() {
            return this;
        }

        public if__2 if__5() {
            return new if__2(purchasesListener);
        }
    }
}
