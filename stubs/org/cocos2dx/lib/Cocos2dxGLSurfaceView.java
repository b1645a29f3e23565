package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Stand-in for the Cocos2d-x engine's game view; no renderer draws into it here. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
