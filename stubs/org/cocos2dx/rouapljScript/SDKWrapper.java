package org.cocos2dx.rouapljScript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x template's SDKWrapper, through which SDK services would receive the
 * activity's lifecycle. This app registers no such service, so each hook does nothing.
 */
public final class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {}

    public void setGLSurfaceView(GLSurfaceView view, Context context) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onDestroy() {}

    public void onNewIntent(Intent intent) {}

    public void onPause() {}

    public void onRestart() {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}

    public void onStop() {}
}
