package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener: set up, or disconnected. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
