package com.facebook;

/** Stand-in for the Facebook SDK's access token. */
public abstract class AccessToken {
    public abstract String getToken();
}
