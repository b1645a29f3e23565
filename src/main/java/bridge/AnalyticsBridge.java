/*
 * Static wrapper around Firebase Analytics and Messaging for script code. It logs login, sign-up
 * and virtual currency events, sets the user id and name, and answers script queries for the push
 * token and user id through JsCaller. initialize starts an asynchronous token fetch and then
 * obtains the analytics instance. Every log and set method dereferences firebaseAnalytics, so
 * calling one before initialize throws NullPointerException. The check methods read pushToken and
 * userId from static fields.
 */
package bridge;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import app.bridge.JsCaller;
import app.bridge.PlatformBridge;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * initialize depends on PlatformBridge.activity, so it must run after PlatformBridge.init has assigned
 * it.
 */
public abstract class AnalyticsBridge {
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Null until the token task completes successfully; until then checkPushToken reports "null"
     * with false.
     */
    public static String pushToken;
    public static String userId;

    public static void initialize() {
        fetchPushToken();
        prepare();
        firebaseAnalytics = FirebaseAnalytics.getInstance(PlatformBridge.activity);
    }

    private static void fetchPushToken() {
        // The listener runs later, so initialize returns before the token is known.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    try {
                        // Stored before the lookup and toast, so an exception in those steps still
                        // leaves the token cached.
                        pushToken = task.getResult();
                        String msg = Settings.System.getString(PlatformBridge.activity.getContentResolver(), pushToken);
                        Toast.makeText(PlatformBridge.activity, msg, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
    }

    public static void prepare() {
    }

    public static void logLogin(String loginType) {
        Bundle data = new Bundle();
        data.putString("method", loginType);
        firebaseAnalytics.logEvent("login", data);
    }

    public static void logSignUp(String signupType) {
        Bundle data = new Bundle();
        data.putString("method", signupType);
        firebaseAnalytics.logEvent("sign_up", data);
    }

    public static void logVirtualCurrencyEarned(String currency, int value) {
        Bundle data = new Bundle();
        // The int value is stored as a double, e.g. 50 becomes 50.0.
        data.putDouble("value", value);
        data.putString("virtual_currency_name", currency);
        firebaseAnalytics.logEvent("earn_virtual_currency", data);
    }

    public static void logVirtualCurrencySpent(String currency, int value, String itemId) {
        Bundle data = new Bundle();
        // The caller's itemId goes under the "item_name" key.
        data.putString("item_name", itemId);
        data.putDouble("value", value);
        data.putString("virtual_currency_name", currency);
        firebaseAnalytics.logEvent("spend_virtual_currency", data);
    }

    public static void checkPushToken(String payload) {
        if (pushToken != null) {
            // Success sends the payload, the token and true. Before a token exists the literal
            // string "null" goes with false.
            JsCaller.sendToScript(payload, pushToken, true);
        } else {
            JsCaller.sendToScript(payload, "null", false);
        }
    }

    /**
     * Sets the id that checkUserId reports and that analytics attributes events to.
     */
    public static void setUserId(String id) {
        userId = id;
        firebaseAnalytics.setUserId(id);
    }

    public static void setUserName(String name) {
        // Stored as the "user_name" user property, separately from the id set by setUserId.
        firebaseAnalytics.setUserProperty("user_name", name);
    }

    /**
     * Same reply shape as checkPushToken: the id with true, or the string "null" with false until
     * setUserId has run.
     */
    public static void checkUserId(String payload) {
        if (userId != null) {
            JsCaller.sendToScript(payload, userId, true);
        } else {
            JsCaller.sendToScript(payload, "null", false);
        }
    }
}
