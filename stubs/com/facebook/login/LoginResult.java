package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's login result. */
public abstract class LoginResult {
    public abstract AccessToken getAccessToken();
}
