package com.linecorp.linesdk;

/** Stand-in for LINE Login's scopes: the ones this app asks for. */
public enum Scope {
    PROFILE, OPENID_CONNECT
}
