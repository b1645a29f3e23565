/*
 * Signs in through the LINE login SDK and shares saved images to LINE. login stores the script
 * callback name in the static callback field and starts the login activity on the UI thread. The
 * host activity must pass its results to onActivityResult, which matches REQUEST_CODE. It then
 * calls the callback with true and the access token, or with false on cancel or failure. Only one
 * callback is kept, so a second login before the first returns overwrites it.
 */
package com.wy.gmut;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.io.File;
import java.util.Arrays;

public class Line {
    public static String CHANNEL_ID = "YOUR_LINE_CHANNEL_ID";
    public static int REQUEST_CODE = 9414;
    public static String callback;
    public static void init (Activity app) {}
    public static void login (String cb) {
        gmut.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginSafe(cb);
            }
        });
    }
    public static void loginSafe (String cb) {
        callback = cb;
        Intent loginIntent = LineLoginApi.getLoginIntent(gmut.app, CHANNEL_ID,
                new LineAuthenticationParams.Builder()
                        .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT))
                        .build());
        gmut.app.startActivityForResult(loginIntent, REQUEST_CODE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, which leaves them to other handlers in the
        // same activity.
        if (requestCode == REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                    Js.call(callback, true, accessToken);
                    break;
                case CANCEL:
                    Log.e("ERROR", "LINE Login Canceled by user.");
                    Js.call(callback, false);
                    break;
                default:
                    Log.e("ERROR", "Login FAILED!");
                    Log.e("ERROR", result.getErrorData().toString());
                    Js.call(callback, false);
            }
        }
    }

    public static void shareImage (String fileName) {
        gmut.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareImageSafe(fileName, "message");
            }
        });
    }
    public static void shareImageSafe (String fileName, String message) {
        // The image is saved to the gallery first, and on a null file nothing is shared.
        gmut.saveImageToGallery(fileName, new gmut.SaveImageToGalleryHandler() {
            @Override
            public void onResult(File file) {
                if (file == null) {
                    return;
                }
                // The URI is built from the saved file's absolute path and opened with
                // ACTION_VIEW, so an app handling the line scheme must be installed or
                // startActivity throws ActivityNotFoundException.
                Uri imageUrl = Uri.parse("line://msg/image/" + file.getAbsolutePath());
                Log.i("shareImageSafe", imageUrl.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, imageUrl);
                gmut.app.startActivity(intent);
            }
        });
    }
}
