/*
 * Static bridge exposing Android device services to the game engine and script layer: device and
 * install ids, app version, language, battery, clipboard, orientation, web-view zoom and alert
 * dialogs. init stores the activity and wires up battery updates, the clipboard, billing and the
 * login, tracking and analytics helpers. Most other methods dereference activity or clipboard, so
 * init must run first. Battery level and status are cached fields refreshed by a broadcast
 * receiver rather than queried on demand. Dialog answers go back to script through JsCaller, keyed
 * by a caller-supplied payload.
 */
package app.bridge;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.ClipboardManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.UUID;

import bridge.AnalyticsBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public abstract class PlatformBridge {
    public static Cocos2dxActivity activity;
    static ClipboardManager clipboard;
    static GooglePlayBilling googlePlayBilling = new GooglePlayBilling();
    /**
     * These two values are what callers see until the receiver gets its first broadcast.
     */
    static String batteryStatus = "Unplugged";
    static int batteryLevel = 100;
    private static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Percentage from level over scale in float, e.g. 45 of 100 gives 45. A scale of 0
            // makes the float division give infinity or NaN, which cast to Integer.MAX_VALUE or 0.
            PlatformBridge.batteryLevel = (int) (((float) intent.getIntExtra("level", 0) / ((float) intent.getIntExtra("scale", 0))) * 100.0f);
            int iStatus = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Mapping: charging gives "Charging", discharging and not charging give "Unplugged",
            // full gives "Full", and any other status keeps this "UnKnow" spelling.
            PlatformBridge.batteryStatus = "UnKnow";
            if (iStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                PlatformBridge.batteryStatus = "Charging";
            } else if (iStatus != BatteryManager.BATTERY_STATUS_DISCHARGING) {
                if (iStatus == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                    PlatformBridge.batteryStatus = "Unplugged";
                } else if (iStatus == BatteryManager.BATTERY_STATUS_FULL) {
                    PlatformBridge.batteryStatus = "Full";
                }
            } else {
                PlatformBridge.batteryStatus = "Unplugged";
            }
        }
    };
    private static Boolean zoomEnabled = Boolean.TRUE;
    private static String overrideId = "";
    static int orientation = 0;
    private static int bridgeVersion = 2008003;

    public static void reset() {
    }

    /**
     * Landscape turns web-view zoom off and any other orientation turns it on; nothing happens
     * while zoomEnabled is false.
     */
    public static void updateZoomForOrientation(Configuration config) {
        if (zoomEnabled) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setWebViewZoom(Boolean.FALSE);
            } else {
                setWebViewZoom(Boolean.TRUE);
            }
        }
    }

    /**
     * A missing file makes the stream constructor throw, so the result is null; callers treat null
     * and an empty string alike.
     */
    private static String readFileText(File file) {
        byte[] buffer = new byte[(int) file.length()];
        try {
            FileInputStream f = new FileInputStream(file);
            f.read(buffer);
            f.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An override id, once set, is the device id.
     */
    public static String getDeviceId() {
        // The empty string means no override; setOverrideId turns null into "" so null also clears
        // it.
        if (!"".equals(overrideId)) {
            return overrideId;
        }
        return loadOrCreateDeviceId();
    }

    /**
     * Source order: the system android_id, then the id saved in the writable path, then a freshly
     * generated id that is saved for next time.
     */
    public static String loadOrCreateDeviceId() {
        String rawId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        if (rawId != null && !"".equals(rawId)) {
            return rawId;
        }
        // Without an android id, fall back to a random id stored in the writable path
        File file = new File(Cocos2dxHelper.getWritablePath(), ".gmutuuid");
        String val = readFileText(file);
        if (val != null && !"".equals(val)) {
            return val;
        }
        // A random UUID with its four hyphens removed, leaving 32 hex characters. If the write
        // below fails, only a stack trace is printed and the next call makes a different id.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        writeFileText(file, uuid);
        return uuid;
    }

    public static void setOverrideId(String id) {
        if (id == null) {
            id = "";
        }
        overrideId = id;
    }

    /**
     * Returns the same override value as getDeviceId uses, "" when none has been set.
     */
    public static String getSessionId() {
        return overrideId;
    }

    /**
     * firstInstallTime in milliseconds since the epoch as a decimal string, or "0" if the package
     * lookup fails.
     */
    public static String getFirstInstallTime() {
        long installTime = 0;
        try {
            installTime = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + installTime;
    }

    /**
     * activity must be assigned first, because the helpers initialised below read
     * PlatformBridge.activity.
     */
    public static void init(final Cocos2dxActivity act) {
        activity = act;
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
        // soon after registering and the cached defaults are replaced.
        activity.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        googlePlayBilling.initBilling();
        FacebookHelper.initFacebook(act);
        LineLogin.init(act);
        AppsFlyerTracker.init(act);
        AnalyticsBridge.initialize();
    }

    /**
     * Posts to the UI thread because the dialog must be built there; showAlertDialog itself must
     * only be called on the UI thread.
     */
    public static void showAlertDialogOnUiThread(final String title, final String detail, final String neutralButton, final String positiveButton, final String payload) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialog(title, detail, neutralButton, positiveButton, payload);
            }
        });
    }

    public static String getLanguage() {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives e.g. "1.2.0-45"; a failed lookup yields "-", and a null versionName yields "null-45".
     */
    public static String getAppVersion() {
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = "" + pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName + "-" + versionCode;
    }

    /**
     * The same result goes to both helpers, Facebook first.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        LineLogin.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the exact lowercase values "portrait", "landscape" and "all" act; anything else leaves
     * the stored orientation and the activity unchanged.
     */
    public static void setOrientation(String v) {
        if (v.equals("portrait")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(orientation);
        }
        if (v.equals("landscape")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(orientation);
        }
        if (v.equals("all")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * The neutral button reports "ok" and the positive button reports "cancel". Dismissing the
     * dialog any other way sends nothing to script.
     */
    public static void showAlertDialog(String title, String detail, String neutralButton, String positiveButton, final String payload) {
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(title).setMessage(detail).setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                JsCaller.sendToScript(payload, "ok");
            }
        }).setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                JsCaller.sendToScript(payload, "cancel");
            }
        }).show();
    }

    public static void setWebViewZoom(final Boolean enabled) {
        // Does nothing when no web view exists yet. Otherwise JavaScript is always enabled, and
        // zoom support, built-in controls, wide viewport and overview mode are switched together
        // on or off.
        if (Cocos2dxWebViewHelper.LatestWebView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxWebViewHelper.LatestWebView.getSettings().setJavaScriptEnabled(true);
                    if (enabled.booleanValue()) {
                        Cocos2dxWebViewHelper.LatestWebView.getSettings().setSupportZoom(true);
                        Cocos2dxWebViewHelper.LatestWebView.getSettings().setBuiltInZoomControls(true);
                        Cocos2dxWebViewHelper.LatestWebView.getSettings().setUseWideViewPort(true);
                        Cocos2dxWebViewHelper.LatestWebView.getSettings().setLoadWithOverviewMode(true);
                        return;
                    }
                    Cocos2dxWebViewHelper.LatestWebView.getSettings().setSupportZoom(false);
                    Cocos2dxWebViewHelper.LatestWebView.getSettings().setBuiltInZoomControls(false);
                    Cocos2dxWebViewHelper.LatestWebView.getSettings().setUseWideViewPort(false);
                    Cocos2dxWebViewHelper.LatestWebView.getSettings().setLoadWithOverviewMode(false);
                }
            });
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int grantResult = grantResults[0];
    }

    /**
     * Returns "" rather than null when the clipboard holds no text.
     */
    public static String getClipboardText() {
        CharSequence text = clipboard.getText();
        if (text != null) {
            return text.toString();
        }
        return "";
    }

    public static void setClipboardText(String text) {
        clipboard.setText(text);
    }

    /**
     * FileWriter uses the platform default charset; write failures only print a stack trace.
     */
    private static void writeFileText(File file, String text) {
        try {
            Writer f = new FileWriter(file);
            f.write(text);
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
