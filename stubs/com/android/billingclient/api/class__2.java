package com.android.billingclient.api;

/** Stand-in for Play Billing's result: a response code (0 OK, 1 user canceled) and a message. */
public class class__2 {
    private final int code;
    private final String message;

    class__2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int type() {
        return code;
    }

    public String if__5() {
        return message;
    }
}
