/*
 * The JSON holds only productId and purchaseToken, unlike Play Billing's fuller purchase record.
 */
package com.android.billingclient.api;

import java.util.UUID;

import org.json.JSONObject;

/** Stand-in for Play Billing's Purchase: its JSON and its token. */
public class Purchase {
    final String productType;
    private final String token = UUID.randomUUID().toString();
    private final String json;

    Purchase(String productId, String productType) {
        this.productType = productType;
        this.json = "{\"productId\":" + JSONObject.quote(productId) + ",\"purchaseToken\":\"" + token + "\"}";
    }

    public String getOriginalJson() {
        return json;
    }

    public String getPurchaseToken() {
        return token;
    }
}
