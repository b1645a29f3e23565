package com.android.billingclient.api;

/** Stand-in for Play Billing's consume listener: the result and the consumed purchase's token. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
