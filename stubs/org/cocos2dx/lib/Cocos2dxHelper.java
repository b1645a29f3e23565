package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine's helper: the writable path is the app's files folder. */
public final class Cocos2dxHelper {
    private Cocos2dxHelper() {}

    public static String getWritablePath() {
        return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
    }
}
