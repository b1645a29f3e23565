/*
 * Static glue between the Facebook SDK and script code. initFacebook sets up the SDK, an
 * app-events logger and a login callback. onActivityResult feeds activity results into the shared
 * CallbackManager so that the callback fires. Login outcomes go to script through JsCaller under
 * whatever id pendingCallback holds when the result arrives, so it must hold the caller's id
 * before a login starts.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public abstract class FacebookHelper {
    public static AppEventsLogger appEventsLogger;
    public static CallbackManager callbackManager;
    /**
     * Read when a login result arrives, not when the callback is registered, so a second login
     * started before the first returns takes over the id.
     */
    public static String pendingCallback;

    public static void initFacebook(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // onActivityResult dereferences this manager, so initFacebook must run before any activity
        // result is forwarded.
        callbackManager = CallbackManager.Factory.create();
        appEventsLogger = AppEventsLogger.newLogger(context);
        // Every login outcome reports under pendingCallback. Success sends true with the access
        // token, while error and cancel send false.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                JsCaller.sendToScript(pendingCallback, false);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token string is read from the result's access token and sent as the second
                // script argument.
                String token = loginResult.getAccessToken().getToken();
                JsCaller.sendToScript(pendingCallback, true, token);
            }

            @Override
            public void onCancel() {
                JsCaller.sendToScript(pendingCallback, false);
            }
        });
    }

    /**
     * Every result is forwarded unfiltered; the manager only acts on results from requests
     * registered with it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
