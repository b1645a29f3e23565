package app.bridge;

import android.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.break__2;
import com.android.billingclient.api.final__2;
import com.android.billingclient.api.in_2;
import com.android.billingclient.api.new__2;
import com.google.android.play.core.review.ReviewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Bridges Play billing and in-app review to script. Billing outcomes reach script as
 * googlePlayHandler(status) or googlePlayHandler(status, payload) on the GL thread.
 */
public class GooglePlayBilling {
    /**
     * These status strings are what the script handler compares against, so renaming them changes
     * the contract.
     */
    static String queryFailedStatus = "QueryFailed";
    static String purchaseOkStatus = "PurchaseOk";
    static String purchaseCancelStatus = "PurchaseCancel";
    static String purchaseErrorStatus = "PurchaseError";
    static String purchaseConsumeErrorStatus = "PurchaseConsumeError";
    private static ReviewInfo reviewInfo;
    private static com.google.android.play.core.review.type_2 reviewManager;
    private com.android.billingclient.api.if__2 billingClient;
    private break__2 purchaseListener;

    /**
     * Starts the full one-time-product chain: query, then purchase flow, then consume in
     * handlePurchase.
     */
    public static void consumePurchase(String productId) {
        PlatformBridge.googlePlayBilling.queryProduct(productId, "inapp");
    }

    /**
     * Purchases of this type that are still owned go through handlePurchase, as in the purchase
     * flow: each is consumed, then reported as PurchaseOk.
     */
    public static void restorePurchases(String productType) {
        GooglePlayBilling billing = PlatformBridge.googlePlayBilling;
        billing.billingClient.queryPurchasesAsync(productType, billing.purchaseListener);
    }

    public static void release() {
    }

    /**
     * Does nothing and sends nothing until initReview has stored review info. Once the flow
     * completes, the callback always gets ("null", false).
     */
    public static void launchReview(final String callback) {
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.if__5(PlatformBridge.activity, reviewInfo)
                    .addOnCompleteListener(task -> JsCaller.sendToServer(callback, "null", false));
        }
    }

    /**
     * reviewInfo stays null if the request fails, which keeps launchReview a no-op.
     */
    public void initReview() {
        reviewManager = com.google.android.play.core.review.typeof_2.if__5(PlatformBridge.activity);
        reviewManager.type().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    public void queryProduct(String productId, String productType) {
        List products = new ArrayList<>();
        products.add(new__2.type_2.if__5()
                .type(productId)
                .typeof(productType)
                .if__5());
        new__2 queryPro = new__2.if__5()
                .type(products)
                .if__5();

        billingClient.class__4(queryPro, new com.android.billingclient.api.this__2() {
            @Override
            public void if__5(com.android.billingclient.api.class__2 billingResult, List productDetailsList) {
                // A null or empty list reports QueryFailed without checking the response code.
                if (productDetailsList == null || productDetailsList.size() == 0) {
                    reportStatus(queryFailedStatus);
                    return;
                }

                // Only code 0 proceeds, and only the first returned product is bought. Other codes
                // report, for example, "QueryFailed,Code: 3".
                int code = billingResult.type();
                if (code == 0) {
                    launchPurchaseFlow((com.android.billingclient.api.goto__2) productDetailsList.get(0));
                } else {
                    reportStatus("QueryFailed,Code: " + code);
                }
            }
        });
    }

    /**
     * A successful consume sends PurchaseOk with the purchase data; any other code sends
     * PurchaseConsumeError. If the client check fails, nothing is reported.
     */
    void handlePurchase(Purchase purchase) {
        final String purchaseData = purchase.if__5();
        in_2 consumeResponseListener = new in_2() {
            @Override
            public void if__5(com.android.billingclient.api.class__2 billingResult, String purchaseToken) {
                billingResult.type();
                if (billingResult.type() == 0) {
                    // Encoded on one line with NO_WRAP, so the payload stays a single string
                    // argument. getBytes uses the platform default charset.
                    String encryptToken = android.util.Base64.encodeToString(purchaseData.getBytes(), Base64.NO_WRAP);
                    sendToJs(purchaseOkStatus, encryptToken);
                } else {
                    reportStatus(purchaseConsumeErrorStatus);
                }
            }
        };

        billingClient.type();
        if (billingClient != null && billingClient.type()) {
            // Consume the purchase async
            final__2 consumeParams = final__2
                    .type()
                    .type(purchase.type())
                    .if__5();
            billingClient.if__5(consumeParams, consumeResponseListener);
        }
    }

    void reportStatus(final String status) {
        sendToJs(status, null);
    }

    /**
     * Sending the status alone when there is no payload keeps the handler's argument count at one
     * or two.
     */
    void sendToJs(final String status, final String payload) {
        PlatformBridge.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (payload != null) {
                    JsCaller.callJs("googlePlayHandler", status, payload);
                } else {
                    JsCaller.callJs("googlePlayHandler", status);
                }
            }
        });
    }

    void onPurchaseUpdated(Purchase purchase) {
        handlePurchase(purchase);
    }

    /**
     * The listener must exist before the client is built, because it is handed to the builder.
     */
    public void initBilling() {
        purchaseListener = new break__2() {
            @Override
            public void if__5(com.android.billingclient.api.class__2 billingResult, List list) {
                // Each purchase in a successful update goes through consume. Code 1 is treated as
                // a user cancel.
                if (billingResult.type() == 0 && list != null) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        onPurchaseUpdated(purchase);
                    }
                } else if (billingResult.type() == 1) {
                    // User canceled the purchase
                    reportStatus(purchaseCancelStatus);
                } else {
                    // Any other error
                    billingResult.if__5();
                    billingResult.type();
                    reportStatus(purchaseErrorStatus);
                }
            }
        };
        // Built from the activity context that Cocos2dxActivity exposes.
        billingClient = com.android.billingclient.api.if__2
                .catch__4(Cocos2dxActivity.getContext())
                .catch__4(purchaseListener)
                .type()
                .if__5();

        billingClient.final__4(new com.android.billingclient.api.typeof_2() {
            @Override
            public void if__5(com.android.billingclient.api.class__2 billingResult) {
                billingResult.type();
            }

            @Override
            public void type() {
            }
        });
        initReview();
    }

    /**
     * Posted to the UI thread because the purchase screen is launched from the activity.
     */
    public void launchPurchaseFlow(com.android.billingclient.api.goto__2 product) {
        PlatformBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList productList = new ArrayList<>();
                // Subscriptions also pass a value from the first element of product.catch__4().
                // Other products pass only the product.
                if ("subs".equals(product.typeof()) && product.catch__4() != null) {
                    productList.add(
                            com.android.billingclient.api.catch__2.type_2.if__5()
                                    .typeof(product)
                                    .type(((com.android.billingclient.api.goto__2.class__2) product.catch__4().get(0)).if__5())
                                    .if__5());
                } else {
                    productList.add(
                            com.android.billingclient.api.catch__2.type_2.if__5()
                                    .typeof(product)
                                    .if__5());
                }

                // Launch the purchase flow
                com.android.billingclient.api.catch__2 purchaseParams =
                        com.android.billingclient.api.catch__2.if__5()
                                .type(productList)
                                .if__5();

                Objects.toString(billingClient.typeof(PlatformBridge.activity, purchaseParams));
            }
        });
    }
}
