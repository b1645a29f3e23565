package org.cocos2dx.lib;

import android.webkit.WebView;

/** Stand-in for the Cocos2d-x engine's web view helper. */
public final class Cocos2dxWebViewHelper {
    /** The web view that the engine opened last; null until one is. */
    public static WebView LatestWebView;

    private Cocos2dxWebViewHelper() {}
}
