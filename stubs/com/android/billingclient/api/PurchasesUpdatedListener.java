package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases listener: the result and the purchases, or null. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
