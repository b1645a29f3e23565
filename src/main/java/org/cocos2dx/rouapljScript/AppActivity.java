/*
 * Hosts the Cocos2d-x game view and links the script side to native helpers. When the activity is
 * the root of its task, creation initializes SDKWrapper and PlatformBridge, stores an override id
 * from the launch intent, and hands the activity to ScriptBridge. It then registers numbered
 * handlers that route script calls to AnalyticsBridge, AppsFlyerTracker, GooglePlayBilling,
 * LineLogin, FloatButton and PlatformBridge. Script messages enter through calllprcfun and are
 * dispatched by ScriptBridge. Most lifecycle callbacks are forwarded to SDKWrapper, some before
 * and some after the framework's super call.
 */
package org.cocos2dx.rouapljScript;

import bridge.AnalyticsBridge;
import app.bridge.AppsFlyerTracker;
import app.bridge.FloatButton;
import app.bridge.GooglePlayBilling;
import app.bridge.LineLogin;
import app.bridge.PlatformBridge;
import app.bridge.ScriptBridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity
{
	// Called from the script side; forwards the message to the bridge dispatcher
	public static void calllprcfun(String s)
	{
		ScriptBridge.dispatch(s);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The framework handles the result first, then SDKWrapper, then PlatformBridge, and all
		// three receive the same request and result codes.
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
		PlatformBridge.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// SDKWrapper is notified before super, because the default back handling may finish the
		// activity.
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
		// This runs after both SDKWrapper and the framework have seen the new configuration, and
		// the zoom is derived from newConfig's orientation.
		PlatformBridge.updateZoomForOrientation(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// If another activity already sits below this one in the task, creation stops here, and
		// all SDK setup and handler registration is skipped.
		if (!isTaskRoot())
		{
			return;
		}

		SDKWrapper.getInstance().init(this);
		PlatformBridge.init(this);
		// getStringExtra yields null when the launch intent has no "data" extra, so the override
		// id may be set to null.
		PlatformBridge.setOverrideId(getIntent().getStringExtra("data"));
		ScriptBridge.setActivity(this);

		// Native handlers callable from the script side, keyed by numeric id
		ScriptBridge.registerTwoArg(26, (currency, amount) -> AnalyticsBridge.logVirtualCurrencyEarned((String) currency, (Integer) amount));
		// Each lambda casts its untyped script arguments to the types its target takes. A value of
		// another type fails with ClassCastException only when that handler runs, not at
		// registration.
		ScriptBridge.registerThreeArg(27, (cur, amount, item) -> AnalyticsBridge.logVirtualCurrencySpent((String) cur, (Integer) amount, (String) item));
		ScriptBridge.registerOneArg(28, p -> GooglePlayBilling.restorePurchases((String) p));
		ScriptBridge.registerNoArg(31, PlatformBridge::reset);
		ScriptBridge.registerFiveArg(32, (url, x, y, w, h) -> FloatButton.show((String) url, (Integer) x, (Integer) y, (Integer) w, (Integer) h));
		ScriptBridge.registerFiveArg(11, (title, detail, neutral, positive, payload) -> PlatformBridge.showAlertDialogOnUiThread((String) title, (String) detail, (String) neutral, (String) positive, (String) payload));
		ScriptBridge.registerOneArg(12, orientation -> PlatformBridge.setOrientation((String) orientation));
		ScriptBridge.registerOneArg(10, value -> PlatformBridge.setOverrideId((String) value));
		ScriptBridge.registerOneArg(18, callback -> AppsFlyerTracker.reportUid((String) callback));
		ScriptBridge.registerTwoArg(19, (event, price) -> AppsFlyerTracker.trackRevenue((String) event, (Integer) price));
		ScriptBridge.registerOneArg(29, productId -> GooglePlayBilling.purchase((String) productId));
		ScriptBridge.registerNoArg(30, GooglePlayBilling::release);
		ScriptBridge.registerFourArg(17, (revenue, contentType, contentId, currency) -> AppsFlyerTracker.trackPurchase((Integer) revenue, (String) contentType, (String) contentId, (String) currency));
		// Getters register a value supplier rather than an action; ids 1, 2, 3, 4 and 9 are bound
		// this way.
		ScriptBridge.registerGetter(3, PlatformBridge::getDeviceId);
		ScriptBridge.registerOneArg(23, payload -> AnalyticsBridge.checkUserId((String) payload));
		ScriptBridge.registerOneArg(24, name -> AnalyticsBridge.setUserName((String) name));
		ScriptBridge.registerGetter(4, PlatformBridge::getLanguage);
		ScriptBridge.registerNoArg(33, FloatButton::removeOnUiThread);
		// Ids 12 and 34 both route to setOrientation with the same string argument.
		ScriptBridge.registerOneArg(34, o -> PlatformBridge.setOrientation((String) o));
		ScriptBridge.registerOneArg(16, event -> AppsFlyerTracker.trackEvent((String) event));
		ScriptBridge.registerGetter(9, PlatformBridge::getSessionId);
		ScriptBridge.registerGetter(1, PlatformBridge::getAppVersion);
		ScriptBridge.registerOneArg(7, callback -> LineLogin.loginOnUiThread((String) callback));
		ScriptBridge.registerOneArg(22, id -> AnalyticsBridge.setUserId((String) id));
		ScriptBridge.registerOneArg(25, s -> AnalyticsBridge.logSignUp((String) s));
		ScriptBridge.registerGetter(2, PlatformBridge::getFirstInstallTime);
		ScriptBridge.registerFourArg(20, (price, contentType, contentId, currency) -> AppsFlyerTracker.trackCheckout((Integer) price, (String) contentType, (String) contentId, (String) currency));
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		// SDKWrapper receives the view together with the activity before it is returned to
		// Cocos2dxActivity.
		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
		return glSurfaceView;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The same root test as in onCreate means an instance that never called SDKWrapper.init
		// also skips its teardown.
		if (!isTaskRoot())
		{
			return;
		}

		SDKWrapper.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The new intent goes only to SDKWrapper. The "data" extra is read solely in onCreate
		// through getIntent, which still returns the launch intent because setIntent is not called
		// here.
		SDKWrapper.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		SDKWrapper.getInstance().onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Permission results go to PlatformBridge and the framework only; SDKWrapper is not told
		// about them.
		PlatformBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		SDKWrapper.getInstance().onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// SDKWrapper reads the bundle before the framework restores view state.
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SDKWrapper.getInstance().onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// SDKWrapper writes its state into the bundle before the framework adds its own.
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart()
	{
		// SDKWrapper starts before the framework, and AnalyticsBridge.prepare runs last, after
		// super.onStart has completed.
		SDKWrapper.getInstance().onStart();
		super.onStart();
		AnalyticsBridge.prepare();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		SDKWrapper.getInstance().onStop();
	}
}
