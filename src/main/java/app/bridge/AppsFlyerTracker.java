/*
 * Sends analytics events to the AppsFlyer SDK on behalf of the game. init reads the dev key from
 * the app config, registers a conversion listener whose callbacks all do nothing, then initialises
 * and starts the SDK. Each track method builds a fresh map of event values and logs it against the
 * application context of PlatformBridge.activity, so that activity must be set before any of them
 * runs. trackEvent maps three script-facing names onto fixed events, and reportUid returns the
 * SDK's device id to a script callback through JsCaller.
 */
package app.bridge;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.wy.gmut.GmutApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class AppsFlyerTracker {
    /**
     * Overwritten from the app config in init before the SDK is initialised.
     */
    private static String devKey = "YOUR_APPSFLYER_DEV_KEY";

    public static void trackLogin() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // The login event carries one constant value of 1 and no detail about the login itself.
        eventValue.put("af_long", 1);
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), "af_login", eventValue);
    }

    /**
     * Revenue is an int, so this event cannot carry a fractional amount.
     */
    public static void trackPurchase(int af_revenue, String af_content_type, String af_content_id, String af_currency) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", af_revenue);
        eventValue.put("af_content_type", af_content_type);
        eventValue.put("af_content_id", af_content_id);
        eventValue.put("af_currency", af_currency);
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), "af_purchase", eventValue);
    }

    /**
     * Matching is exact and case-sensitive, so "login" logs nothing, and any other name is ignored
     * without error. A null name throws NullPointerException from the string switch.
     */
    public static void trackEvent(String name) {
        switch (name) {
            case "Register":
                trackRegistration();
                break;
            case "Login":
                trackLogin();
                break;
            case "Update":
                trackUpdate();
                break;
        }
    }

    public static void init(Context instance) {
        devKey = GmutApplication.getInstance().getConfig("Info_AF_DEV_KEY");
        // Every callback is empty, so conversion and attribution results arrive but are discarded.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        // The SDK is initialised with the application context, while start receives the context
        // exactly as passed in.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, instance.getApplicationContext());
        AppsFlyerLib.getInstance().start(instance);
    }

    public static void trackRegistration() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Like login, registration sends a fixed value of 1 rather than the actual method used.
        eventValue.put("af_registration_method", 1);
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), "af_complete_registration", eventValue);
    }

    public static void trackUpdate() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", 1);
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), "af_update", eventValue);
    }

    public static void reportUid(String callbackFn) {
        // The UID is requested with the activity itself, not its application context as the
        // logging calls use.
        String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(PlatformBridge.activity);
        // The script callback's data array becomes [uid, true] on success, or ["null", false] when
        // the SDK has no id yet.
        if (appsFlyerUID != null) {
            JsCaller.sendToScript(callbackFn, appsFlyerUID, true);
        } else {
            JsCaller.sendToScript(callbackFn, "null", false);
        }
    }

    public static void trackRevenue(String event_name, int price) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", price);
        // Currency is always THB whatever the caller is charging. The event name is taken as
        // given, so any custom event can be logged with this revenue shape.
        eventValue.put("af_currency", "THB");
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), event_name, eventValue);
    }

    public static void trackCheckout(int af_price, String af_content_type, String af_content_id, String af_currency) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", af_price);
        // The price fills both af_price and af_revenue, and quantity is fixed at 1. For example,
        // trackCheckout(100, "gem", "p1", "USD") logs af_price=100, af_revenue=100 and
        // af_quantity=1.
        eventValue.put("af_revenue", af_price);
        eventValue.put("af_content_id", af_content_id);
        eventValue.put("af_content_type", af_content_type);
        eventValue.put("af_currency", af_currency);
        eventValue.put("af_quantity", 1);
        AppsFlyerLib.getInstance().logEvent(PlatformBridge.activity.getApplicationContext(), "af_initiated_checkout", eventValue);
    }
}
