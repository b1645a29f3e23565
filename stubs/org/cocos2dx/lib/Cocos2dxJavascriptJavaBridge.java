package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos2d-x script engine: it logs each expression it is given to evaluate. */
public final class Cocos2dxJavascriptJavaBridge {
    private Cocos2dxJavascriptJavaBridge() {}

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
