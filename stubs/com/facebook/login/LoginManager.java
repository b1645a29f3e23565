package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/** Stand-in for the Facebook SDK's login manager; no login starts here, so no callback runs. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {}
}
