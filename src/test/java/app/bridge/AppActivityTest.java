/*
 * Robolectric tests that start AppActivity with launch data and drive it the way the script does,
 * by passing calllprcfun a JSON envelope that holds an id, a handler number and a data array.
 * Answers are read back from log lines under the Cocos2dxJavascriptJavaBridge tag after the main
 * looper is idled, because some bridge work is posted to the main thread. Effects in other
 * libraries are read from their own log tags. Each test starts a fresh activity, and the teardown
 * resets the static billing flag and the latest web view so that neither carries into the next
 * test.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import bridge.AnalyticsBridge;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;
import org.cocos2dx.rouapljScript.AppActivity;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The script calls, through AppActivity as Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // The data extra is expected to become the override id, which handlers 9 and 3 later
        // report as "launch-id".
        controller = Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("data", "launch-id")).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        BillingClient.setCompletesPurchases(false);
        Cocos2dxWebViewHelper.LatestWebView = null;
    }

    /** What the script side has received so far. */
    private static List<String> script() {
        // Idling first runs the posted tasks, so answers sent through runOnUiThread are logged
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Calls handler fn with the data and gives what the script side received. */
    private static List<String> call(int fn, Object... data) {
        // The id is always 7. For example, call(12, "portrait") sends
        // {"id":7,"fn":12,"data":["portrait"]}, and its answer carries id 7.
        AppActivity.calllprcfun("{\"id\":7,\"fn\":" + fn + ",\"data\":" + new JSONArray(Arrays.asList(data)) + "}");
        return script();
    }

    /** The answer to a call, or to a script name when id is one. */
    private static String answer(Object id, Object... data) {
        // A script-name id such as "onDialog" is quoted in the answer's JSON, while a numeric id
        // is not.
        String quoted = id instanceof String ? "\"" + id + "\"" : String.valueOf(id);
        return "roualpaizaclub.roualpaizacalucall('{\"data\":" + new JSONArray(Arrays.asList(data)) + ",\"id\":" + quoted + "}', undefined)";
    }

    private static String returned(int fn, Object... data) {
        List<String> received = call(fn, data);
        // Log lines build up over a test, so only the last line is this call's own answer.
        return received.get(received.size() - 1);
    }

    @Test
    public void startInitialisesTheHelpersAndTakesTheLaunchDataAsOverrideId() {
        // Handler 9 reads back the session id taken from the launch data, and handler 1 gives the
        // version as name-code, here "1.0-1".
        assertEquals(answer(7, "launch-id"), returned(9));
        assertNotNull(AnalyticsBridge.firebaseAnalytics);
        // The two AppsFlyer lines written during start come first, so later AppsFlyer events begin
        // at index 2.
        assertEquals(List.of("init af-dev-key-placeholder", "start af-dev-key-placeholder"), logs("AppsFlyer"));
        assertEquals(answer(7, "1.0-1"), returned(1));
    }

    @Test
    public void gettersAnswerTheScript() throws Exception {
        // The expected value comes from the same package info the bridge reads, and handler 2 must
        // return it as a decimal string.
        long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
        assertEquals(answer(7, "" + installed), returned(2));
        assertEquals(answer(7, "en"), returned(4));
        assertEquals(answer(7, "launch-id"), returned(3));
        // Setting the override id to "" makes handler 3 fall back to loadOrCreateDeviceId, and the
        // test expects the id stored in .gmutuuid.
        call(10, "");
        String keptId = returned(3);
        assertEquals(answer(7, new String(Files.readAllBytes(Paths.get(Cocos2dxHelper.getWritablePath(), ".gmutuuid")))), keptId);
        // Asking again gives the same id, so the stored file is reused rather than written anew.
        assertEquals(keptId, returned(3));
        // Once the system android_id is set, it takes precedence over the stored file.
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "a1b2c3");
        assertEquals(answer(7, "a1b2c3"), returned(3));
    }

    @Test
    public void unknownFnAnswersNullAndMalformedEnvelopeAnswersNothing() {
        // An unknown handler number still answers, with null data. An envelope without fn, or text
        // that is not JSON, answers nothing, so only the first answer is logged.
        assertEquals(answer(7, (Object) null), returned(99));
        AppActivity.calllprcfun("{\"id\":8,\"data\":[]}");
        AppActivity.calllprcfun("not json");
        assertEquals(1, script().size());
    }

    @Test
    public void overrideIdOrientationAndEmptyHandlers() {
        // Handler 10 sets the override id that handler 9 reads. Handlers 12 and 34 both set
        // orientation, and the expected values 1, 4 and 0 are the portrait, sensor and landscape
        // codes that setOrientation requests.
        call(10, "session-42");
        assertEquals(answer(7, "session-42"), returned(9));
        call(12, "portrait");
        assertEquals(1, activity.getRequestedOrientation());
        call(34, "all");
        assertEquals(4, activity.getRequestedOrientation());
        call(12, "landscape");
        assertEquals(0, activity.getRequestedOrientation());
        // Handlers 31 and 30 answer with null data.
        assertEquals(answer(7, (Object) null), returned(31));
        assertEquals(answer(7, (Object) null), returned(30));
    }

    @Test
    public void alertDialogSendsOkForNeutralAndCancelForPositive() {
        // The arguments follow showAlertDialog's order (title, detail, neutral label, positive
        // label, payload), and the payload becomes the id of the answer.
        call(11, "Title", "Detail", "Yes", "No", "onDialog");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Detail", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(script().contains(answer("onDialog", "ok")));
        call(11, "Title", "Detail", "Yes", "No", "onDialog");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(script().contains(answer("onDialog", "cancel")));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** How many float buttons are shown. */
    private int buttons() {
        // Child 0 of the content view is skipped, and each later child is treated as a container
        // whose children are float buttons.
        int count = 0;
        for (int i = 1; i < content().getChildCount(); i++) {
            count += ((ViewGroup) content().getChildAt(i)).getChildCount();
        }
        return count;
    }

    private static void touch(FloatButton button, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatButtonShowsFromAFileOrAnAssetAndIsRemoved() throws Exception {
        File image = new File(activity.getFilesDir(), "button.png");
        // The asset is copied into app storage so that handler 32 can be given an absolute path.
        // The same name without a path is then loaded as an asset.
        Files.copy(Paths.get("src/main/assets/float_button.png"), image.toPath());
        call(32, image.getPath(), 10, 20, 48, 48);
        assertEquals(1, buttons());
        call(32, "float_button.png", 10, 20, 48, 48);
        // Showing a second button is expected to replace the first, so the count stays at one.
        // Handler 33 removes it, and a missing image shows nothing.
        assertEquals(1, buttons());
        call(33);
        assertEquals(0, buttons());
        call(32, "missing.png", 10, 20, 48, 48);
        assertEquals(0, buttons());
    }

    @Test
    public void floatButtonDragsInsideItsParentSnapsToTheNearerSideAndTaps() {
        call(32, "float_button.png", 10, 20, 48, 48);
        ViewGroup root = (ViewGroup) content().getChildAt(1);
        FloatButton button = (FloatButton) root.getChildAt(0);
        // right is the largest x that keeps the whole button inside its parent.
        int right = root.getWidth() - button.getWidth();
        touch(button, MotionEvent.ACTION_DOWN, 30, 40);
        // A move far outside the parent is expected to clamp to x = right and y = 0.
        touch(button, MotionEvent.ACTION_MOVE, 5000, -300);
        assertEquals(right, button.getX(), 0);
        assertEquals(0, button.getY(), 0);
        // This move shifts the button left by right minus 40, to about x = 40, which is nearer the
        // left side. After release, idling for a second lets the snap finish at x = 0.
        touch(button, MotionEvent.ACTION_MOVE, 5000 - right + 40, -300);
        touch(button, MotionEvent.ACTION_UP, 50, -300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, button.getX(), 0);
        // A 50-pixel drag to the right, released near the right edge, snaps the button back to x =
        // right.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 60, 10);
        touch(button, MotionEvent.ACTION_UP, root.getWidth() - 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(right, button.getX(), 0);
        // A move with no change in position does not turn a finished drag at the side into a tap.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 60, 10);
        touch(button, MotionEvent.ACTION_MOVE, 60, 10);
        touch(button, MotionEvent.ACTION_UP, root.getWidth() - 10, 10);
        assertFalse(script().contains("ts.floatButton.callback()"));
        // A down and an up at the same point with no move counts as a tap and sends
        // ts.floatButton.callback() to the script.
        touch(button, MotionEvent.ACTION_DOWN, 300, 10);
        touch(button, MotionEvent.ACTION_UP, 300, 10);
        assertTrue(script().contains("ts.floatButton.callback()"));
    }

    @Test
    public void appsFlyerEventsAndDeviceUid() throws Exception {
        // Register, Login and Update each log one AppsFlyer event. Other logs none, since only six
        // events follow the two start lines for these seven calls.
        call(16, "Register");
        call(16, "Login");
        call(16, "Update");
        call(16, "Other");
        // Handler 17 takes revenue, currency name, item and currency code. The first_deposit event
        // from handler 19 is expected to carry THB, which only handler 17 was given.
        call(17, 199, "gems", "gem_pack", "THB");
        call(19, "first_deposit", 300);
        call(20, 99, "gems", "gem_pack", "USD");
        List<String> events = logs("AppsFlyer").subList(2, 8);
        assertEquals("event af_complete_registration {af_registration_method=1}", events.get(0));
        assertEquals("event af_login {af_long=1}", events.get(1));
        assertEquals("event af_update {af_content_id=1}", events.get(2));
        assertTrue(events.get(3), events.get(3).matches("event af_purchase \\{.*af_revenue=199.*}"));
        assertTrue(events.get(4), events.get(4).matches("event first_deposit \\{.*af_revenue=300.*}") && events.get(4).contains("af_currency=THB"));
        assertTrue(events.get(5), events.get(5).matches("event af_initiated_checkout \\{.*af_price=99.*}") && events.get(5).contains("af_quantity=1"));
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
        assertTrue(call(18, "onUid").contains(answer("onUid", uid, true)));
        // Clearing AppsFlyer's uid field by reflection makes handler 18 answer "null" with false.
        Field started = AppsFlyerLib.class.getDeclaredField("uid");
        started.setAccessible(true);
        started.set(AppsFlyerLib.getInstance(), null);
        assertTrue(call(18, "onUid").contains(answer("onUid", "null", false)));
    }

    @Test
    public void analyticsCalls() {
        // Handler 22 sets the analytics user id and handler 23 reports it. Clearing userId
        // directly makes the report fall back to "null" with false.
        call(22, "player-1");
        assertTrue(call(23, "onUser").contains(answer("onUser", "player-1", true)));
        AnalyticsBridge.userId = null;
        assertTrue(call(23, "onUser").contains(answer("onUser", "null", false)));
        call(24, "Ann");
        call(25, "email");
        // The value 50 is expected in the log as 50.0, because the bridge stores it as a double.
        call(26, "gold", 50);
        call(27, "gold", 5, "sword");
        assertEquals(List.of("user id player-1", "user property user_name=Ann", "event sign_up Bundle[{method=email}]"),
            logs("FirebaseAnalytics").subList(0, 3));
        assertTrue(logs("FirebaseAnalytics").get(3).matches("event earn_virtual_currency Bundle\\[\\{.*value=50.0.*}]"));
        assertTrue(logs("FirebaseAnalytics").get(4).matches("event spend_virtual_currency Bundle\\[\\{.*item_name=sword.*}]"));
        AnalyticsBridge.checkPushToken("onToken");
        // checkPushToken is called directly, and its answer is expected to carry the token with
        // true, so the token must have arrived by this point.
        assertTrue(script().contains(answer("onToken", FirebaseMessaging.getInstance().getToken().getResult(), true)));
    }

    private static String purchaseOk(Purchase purchase) {
        // Builds the expected handler call for a purchase, with its original JSON sent
        // Base64-encoded.
        return "googlePlayHandler('PurchaseOk', '" + Base64.getEncoder().encodeToString(purchase.getOriginalJson().getBytes()) + "', undefined)";
    }

    @Test
    public void buyingFromTheUnpaidStoreIsCanceledAndAnEmptyIdFailsTheQuery() {
        // While purchases are not completed, buying gem_pack answers PurchaseCancel, and an empty
        // product id answers QueryFailed.
        assertTrue(call(29, "gem_pack").contains("googlePlayHandler('PurchaseCancel', undefined)"));
        assertTrue(call(29, "").contains("googlePlayHandler('QueryFailed', undefined)"));
    }

    @Test
    public void completedPurchaseIsConsumedAndReportedInBase64() {
        BillingClient.setCompletesPurchases(true);
        String ok = call(29, "gem_pack").get(1);
        // Splitting on single quotes puts the Base64 text at index 3: "googlePlayHandler(", then
        // "PurchaseOk", then ", ", then the encoded JSON.
        String json = new String(Base64.getDecoder().decode(ok.split("'")[3]));
        assertTrue(json, json.startsWith("{\"productId\":\"gem_pack\""));
        // Consumed, so nothing is left to restore: only the call's own answer follows.
        assertEquals(3, call(28, "inapp").size());
    }

    @Test
    public void restoreConsumesOwnedPurchasesOfTheGivenType() {
        Purchase owned = BillingClient.completePurchase("gem_pack", "inapp");
        Purchase subscription = BillingClient.completePurchase("vip", "subs");
        List<String> received = call(28, "inapp");
        assertTrue(received.contains(purchaseOk(owned)));
        assertFalse(received.contains(purchaseOk(subscription)));
        // The second restore adds only its own answer line, because the first one consumed the
        // owned purchase. The subscription is left for a restore of type "subs".
        assertEquals(1, call(28, "inapp").size() - received.size());
        assertTrue(call(28, "subs").contains(purchaseOk(subscription)));
    }

    @Test
    public void reviewAnswersOnceItsInfoHasArrived() {
        // launchReview is called directly, and script() idles the looper so that its answer,
        // "null" with false, is logged.
        GooglePlayBilling.launchReview("onReview");
        assertTrue(script().contains(answer("onReview", "null", false)));
    }

    @Test
    public void lineLoginSendsTheChannelIdAndAnswersTheResult() {
        call(7, "onLine");
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Handler 7 starts an activity for result with request code 9414 and a channel_id extra.
        assertEquals(9414, login.requestCode);
        assertEquals("1234567890", login.intent.getStringExtra("channel_id"));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "line-token"));
        assertTrue(script().contains(answer("onLine", true, "line-token")));
        // A result under any other request code is ignored, so no answer carries "other".
        PlatformBridge.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("access_token", "other"));
        assertFalse(script().contains(answer("onLine", true, "other")));
        int before = script().size();
        // A canceled result, and an OK result without access_token, each answer false alone.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        List<String> received = script();
        assertEquals(List.of(answer("onLine", false), answer("onLine", false)), received.subList(before, received.size()));
    }

    @Test
    public void orientationChangesSetTheWebViewZoom() {
        WebView webView = new WebView(activity);
        Cocos2dxWebViewHelper.LatestWebView = webView;
        // A copy of the current configuration, with only the orientation changed, reaches
        // updateZoomForOrientation through the activity. Landscape turns zoom off and portrait
        // turns it back on.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertFalse(webView.getSettings().supportZoom());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertTrue(webView.getSettings().supportZoom());
    }

    @Test
    public void permissionBatteryAndClipboard() {
        // The permission result is only passed through, and nothing is asserted about it.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
        // The receiver runs on the main looper, so idling is needed before reading. Here 37 of 50
        // with status 2 gives 74 and Charging, and later 50 of 50 with status 5 gives 100 and
        // Full.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50).putExtra("status", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(74, PlatformBridge.batteryLevel);
        assertEquals("Charging", PlatformBridge.batteryStatus);
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 50).putExtra("status", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, PlatformBridge.batteryLevel);
        assertEquals("Full", PlatformBridge.batteryStatus);
        // A fresh clipboard holds no text, so getClipboardText returns "" rather than null.
        assertEquals("", PlatformBridge.getClipboardText());
        PlatformBridge.setClipboardText("copied");
        assertEquals("copied", PlatformBridge.getClipboardText());
    }
}
