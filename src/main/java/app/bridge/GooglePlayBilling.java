/*
 * Connects the script layer to Google Play Billing and in-app review. initBilling builds the
 * BillingClient with a purchase listener, starts its connection and requests review info. A
 * purchase queries one product's details and launches the billing flow on the UI thread. Purchases
 * delivered with an OK result are consumed, and once consumption succeeds their JSON is sent
 * base64-encoded to the script handler googlePlayHandler with status PurchaseOk. Failures reach
 * the same handler as a status string alone, via the GL thread. The static entry points use the
 * instance in PlatformBridge.googlePlayBilling and depend on initBilling having built its client.
 */
package app.bridge;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GooglePlayBilling {
    /**
     * These statuses are the first argument passed to googlePlayHandler. A query failure that has
     * a response code is sent as "QueryFailed,Code: N" instead of the plain string.
     */
    static String queryFailedStatus = "QueryFailed";
    static String purchaseOkStatus = "PurchaseOk";
    static String purchaseCancelStatus = "PurchaseCancel";
    static String purchaseErrorStatus = "PurchaseError";
    static String purchaseConsumeErrorStatus = "PurchaseConsumeError";
    /**
     * Set only when requestReviewFlow succeeds; until then launchReview does nothing.
     */
    private static ReviewInfo reviewInfo;
    private static ReviewManager reviewManager;
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchaseListener;

    /**
     * Always queried as a one-time "inapp" product; this entry point never requests a
     * subscription.
     */
    public static void purchase(String productId) {
        PlatformBridge.googlePlayBilling.queryProduct(productId, "inapp");
    }

    /**
     * Purchases of this type that are still owned go through handlePurchase, as in the purchase
     * flow: each is consumed, then reported as PurchaseOk.
     */
    public static void restorePurchases(String productType) {
        GooglePlayBilling billing = PlatformBridge.googlePlayBilling;
        // The result goes through the same listener as live purchases. A failed query is therefore
        // reported as PurchaseError, and an OK result with no purchases reports nothing.
        billing.billingClient.queryPurchasesAsync(productType, billing.purchaseListener::onPurchasesUpdated);
    }

    public static void release() {
    }

    /**
     * Once the flow completes, the callback receives "null" and false whatever the outcome. If no
     * review info is ready, the callback is never called.
     */
    public static void launchReview(final String callback) {
        if (reviewManager != null && reviewInfo != null) {
            reviewManager.launchReviewFlow(PlatformBridge.activity, reviewInfo)
                    .addOnCompleteListener(task -> JsCaller.sendToScript(callback, "null", false));
        }
    }

    public void initReview() {
        reviewManager = ReviewManagerFactory.create(PlatformBridge.activity);
        // The review flow is requested once, and the resulting ReviewInfo is reused for every
        // later launch.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    public void queryProduct(String productId, String productType) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build());
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();

        billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // An empty or null list reports plain QueryFailed before the response code is even
                // read. Only a non-empty list with a non-OK code produces "QueryFailed,Code: N".
                if (productDetailsList == null || productDetailsList.size() == 0) {
                    reportStatus(queryFailedStatus);
                    return;
                }

                int code = billingResult.getResponseCode();
                if (code == BillingResponseCode.OK) {
                    // Only the first entry is used, since the query asks for a single product.
                    launchPurchaseFlow(productDetailsList.get(0));
                } else {
                    reportStatus("QueryFailed,Code: " + code);
                }
            }
        });
    }

    void handlePurchase(Purchase purchase) {
        // The purchase's original JSON is captured before consuming, because that text is what the
        // script receives.
        final String purchaseData = purchase.getOriginalJson();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    // NO_WRAP keeps the encoding on one line. The base64 alphabet has no quotes or
                    // backslashes, so callJs escaping leaves the payload unchanged.
                    String encodedPurchase = Base64.encodeToString(purchaseData.getBytes(), Base64.NO_WRAP);
                    sendToJs(purchaseOkStatus, encodedPurchase);
                } else {
                    reportStatus(purchaseConsumeErrorStatus);
                }
            }
        };

        // When the client is missing or not connected, the purchase is neither consumed nor
        // reported, and the script receives no status for it.
        if (billingClient != null && billingClient.isReady()) {
            // Consume the purchase async
            ConsumeParams consumeParams = ConsumeParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    void reportStatus(final String status) {
        sendToJs(status, null);
    }

    void sendToJs(final String status, final String payload) {
        // Handler calls are posted to the GL thread, where the Cocos2d-x script engine runs.
        PlatformBridge.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (payload != null) {
                    // For example, sendToJs("PurchaseOk", "eyJ") evaluates
                    // googlePlayHandler('PurchaseOk', 'eyJ', undefined).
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

    public void initBilling() {
        purchaseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // An OK result with a null list fails this test and falls through to the final
                // branch, so it is reported as PurchaseError.
                if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
                    for (Purchase purchase : list) {
                        onPurchaseUpdated(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                    // User canceled the purchase
                    reportStatus(purchaseCancelStatus);
                } else {
                    // Any other error
                    reportStatus(purchaseErrorStatus);
                }
            }
        };
        billingClient = BillingClient
                .newBuilder(Cocos2dxActivity.getContext())
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        // Both callbacks are empty, so connection results and disconnects are not acted on.
        // Readiness is only checked later, in handlePurchase, through isReady.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Review info is requested right away, independent of whether the billing connection
        // succeeds.
        initReview();
    }

    public void launchPurchaseFlow(ProductDetails product) {
        // The billing flow is launched from the UI thread.
        PlatformBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
                // Subscriptions also pass the offer token of the first subscription offer. Other
                // products pass only the product.
                if ("subs".equals(product.getProductType()) && product.getSubscriptionOfferDetails() != null) {
                    productList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(product)
                                    .setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build());
                } else {
                    productList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(product)
                                    .build());
                }

                // Launch the purchase flow
                BillingFlowParams purchaseParams =
                        BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productList)
                                .build();

                // The launch result is ignored; the outcome arrives later through
                // purchaseListener.
                billingClient.launchBillingFlow(PlatformBridge.activity, purchaseParams);
            }
        });
    }
}
