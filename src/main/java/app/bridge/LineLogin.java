/*
 * Runs LINE login for the script layer. login stores the script callback, reads the channel id
 * from the app config and starts the LINE login activity with profile and OpenID scopes. The
 * activity's result must then be passed to onActivityResult, which answers the stored callback
 * with true and the access token on success, or false otherwise. Only one login is tracked at a
 * time, since the callback lives in a single static field.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.wy.gmut.GmutApplication;

import java.util.Arrays;

public abstract class LineLogin {
    /**
     * Lets onActivityResult pick LINE results out of the other activity results forwarded to it.
     */
    public static int REQUEST_CODE = 9414;
    /**
     * Each login call overwrites this, so a later login's callback replaces an earlier pending
     * one.
     */
    public static String pendingCallback;

    public static void init(Activity mainActivity) {
    }

    /**
     * Starting the login activity is posted to the UI thread.
     */
    public static void loginOnUiThread(final String callback) {
        PlatformBridge.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                login(callback);
            }
        });
    }

    public static void login(String callback) {
        pendingCallback = callback;
        // Every "line_" in the config value is removed, so "line_12345" becomes "12345".
        String id =
                GmutApplication.getInstance().getConfig("Key_Line_Channel_ID")
                        .replace("line_", "");
        Intent loginIntent = LineLoginApi.getLoginIntent(PlatformBridge.activity, id, new LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT))
                .build());
        PlatformBridge.activity.startActivityForResult(loginIntent, REQUEST_CODE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        // A cancel and every other failure send the same false, so the script cannot tell them
        // apart.
        switch (result.getResponseCode()) {
            case SUCCESS:
                String token = result.getLineCredential().getAccessToken().getTokenString();
                // The callback's data array becomes [true, token].
                JsCaller.sendToScript(pendingCallback, true, token);
                break;
            case CANCEL:
                JsCaller.sendToScript(pendingCallback, false);
                break;
            default:
                JsCaller.sendToScript(pendingCallback, false);
                break;
        }
    }
}
