package com.android.billingclient.api;

/** Stand-in for Play Billing's result: a response code (0 OK, 1 user canceled) and a message. */
public class BillingResult {
    private final int code;
    private final String message;

    BillingResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getResponseCode() {
        return code;
    }

    public String getDebugMessage() {
        return message;
    }
}
