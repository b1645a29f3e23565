/*
 * Connects to Google Play billing, buys in-app products and consumes each finished purchase,
 * reporting outcomes to script code as status strings. The static handlePending and purchase
 * forward to the shared gmut._gph instance, so init must run first to create billingClient and
 * start the connection. A purchase goes from doPurchase through the product details query to
 * launchBillingFlow1 on the UI thread. Completed purchases go through onPurchasesUpdated into
 * consumeOne. Every outcome reaches the global script function googlePlayHandler through
 * handleStatus on the GL thread, and a result code of 0 is treated as success throughout.
 */
package com.wy.gmut;

import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayHelper implements k {
    private b billingClient;
    /**
     * Status strings passed as the first argument to googlePlayHandler.
     */
    static String ConnectOk = "ConnectOk";
    static String ConnectFailed = "ConnectFailed";
    static String QueryOk = "QueryOk";
    static String QueryFailed = "QueryFailed";
    static String PurchaseCancel = "PurchaseCancel";
    static String PurchaseError = "PurchaseError";
    static String PurchaseOk = "PurchaseOk";
    static String PurchaseConsumeError = "PurchaseConsumeError";

    public static void handlePending () { gmut._gph.doHandlePending(); }
    public static void purchase (String productId) { gmut._gph.doPurchase(productId); }

    public void init () {
        debugLog("init 0");
        // connect runs right after billingClient is set; any call made before init meets a null
        // field.
        billingClient = b.a(gmut.app).a(this).a().b();
        connect();
    }
    public void connect () {
        debugLog("init 1");
        debugLog("IN_APP_ITEMS_ON_VR:" + billingClient.a("inAppItemsOnVr"));
        billingClient.a(new d() {
            @Override
            public void onBillingSetupFinished(f billingResult) {
                debugLog("onBillingSetupFinished");
                String res = ConnectFailed;

                // Setup and disconnect results are only logged: no status reaches script code and
                // no reconnect is attempted here.
                if (billingResult != null && billingResult.a() == 0) {
                    res = ConnectOk;
                }
                debugLog(res);
            }
            @Override
            public void onBillingServiceDisconnected() {
                debugLog("onBillingServiceDisconnected");
                debugLog(ConnectFailed);
            }
        });
    }
    public void doHandlePending () {
        // Each purchase in the returned list goes to consumeOne, and each one consumed sends its
        // own PurchaseOk or PurchaseConsumeError. One call can therefore trigger several
        // googlePlayHandler callbacks.
        List<j> list = billingClient.b("inapp").a();
        for (int i = 0; i < list.size(); i++) {
            consumeOne(list.get(i));
        }
    }
    public boolean consumeOne (j purchase) {
        // 1 = purchased
        if (purchase.c() != 1) {
            debugLog("Purchase.PurchaseState.PURCHASED");
            return false;
        }
        // The purchase JSON is captured before the asynchronous consume, so it can be sent Base64
        // encoded without line breaks once the consume succeeds.
        final String json = purchase.d();
        g consumeParams = g.b()
                .a(purchase.b())
                .a();
        h listener = new h() {
            @Override
            public void onConsumeResponse(f billingResult, String pt) {
                if (billingResult.a() == 0) {
                    debugLog(json);
                    debugLog(pt);
                    String b64 = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
                    handleStatus(PurchaseOk, b64);
                } else {
                    debugLog("onConsumeResponse error");
                    handleStatus(PurchaseConsumeError);
                }
            }
        };

        billingClient.a(consumeParams, listener);
        return true;
    }

    void handleStatus (String res) {
        handleStatus(res, null);
    }
    void handleStatus (final String res, final String t2) {
        // Every script callback is posted to the GL thread instead of being called from the
        // billing listener's thread.
        gmut.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (t2 != null) {
                    Js.callGlobal("googlePlayHandler", res, t2);
                } else {
                    Js.callGlobal("googlePlayHandler", res);
                }
            }
        });
    }
    public void doPurchase(final String productId) {
        debugLog("doLaunchBillingFlow:"+productId);
        List<String> strings = new ArrayList<String>();
        strings.add(productId);
        m.a_2 skuDetailsParams = m.d()
                .a(strings).a("inapp");
        n skuDetailsResponseListener = new n() {
            @Override
            public void onSkuDetailsResponse(f billingResult, List<l> skuDetailsList) {
                String res = QueryFailed;
                // An empty or missing details list reports QueryFailed even when the result code
                // is 0.
                if (skuDetailsList == null || skuDetailsList.size() == 0) {
                    debugLog("onSkuDetailsResponse list == null || list.size() == 0");
                    handleStatus(res);
                    return;
                }
                debugLog("onSkuDetailsResponse");
                if (billingResult.a() == 0) {
                    Log.i("GooglePlayHelper", "BillingClient.BillingResponseCode.OK");
                    // Only the first details entry is used, matching the single product id in the
                    // query.
                    launchBillingFlow1(skuDetailsList.get(0));
                } else {
                    Log.i("GooglePlayHelper", "QueryFailed;");
                    handleStatus(res);
                }
            }
        };
        billingClient.a(skuDetailsParams.a(), skuDetailsResponseListener);
    }
    public void launchBillingFlow1(final l skuDetails) {
        debugLog(skuDetails.a());
        // The purchase flow is launched on the UI thread with gmut.app as the host activity, and
        // its immediate result code is only logged.
        gmut.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                e flowParams = e.j()
                        .a(skuDetails).a();
                f result = billingClient.a(gmut.app, flowParams);
                Log.i("GooglePlayHelper", "launchBillingFlow=" + result.a());
            }
        });
    }
    @Override
    public void onPurchasesUpdated(f result, List<j> purchases) {
        String status = PurchaseError;
        // Stops at the first purchase consumeOne accepts, whose consume listener then reports the
        // status. If none is in the purchased state, PurchaseConsumeError is sent. Code 1 maps to
        // PurchaseCancel; any other code, or a null list with code 0, gives PurchaseError.
        if (result.a() == 0 && purchases != null) {
            debugLog("BillingResponseCode.OK");
            for (int i = 0; i < purchases.size(); i++) {
                j purchase = purchases.get(i);
                debugLog(purchase.a());
                if (consumeOne(purchase)) {// the step is ok
                    return;
                }
            }
            status = PurchaseConsumeError;
        } else if (result.a() == 1) {
            status = PurchaseCancel;
        } else {
            Log.i("GooglePlayHelper", result.b() + ";" + result.a());
            status = PurchaseError;
        }
        handleStatus(status);
    }
    void debugLog(String msg) { Log.i("GooglePlayHelper", msg); }
}
