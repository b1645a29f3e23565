/*
 * Lifecycle contract that mirrors the Activity callbacks AppActivity forwards: init with a
 * Context, then matching calls for activity results, back presses, configuration, intents, state
 * save and restore, start, stop and destruction, plus handing over the GL surface view.
 */
package org.cocos2dx.rouapljScript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface SDKInterface
{
    void init(Context context);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
    void onDestroy();
    void onNewIntent(Intent intent);
    void onPause();
    void onRestart();
    void onResume();
    void onStop();

    void onStart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void setGLSurfaceView(GLSurfaceView glSurfaceView);
}
