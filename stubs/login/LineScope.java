package login;

/** Stand-in for LINE Login's scopes: the ones this app asks for. */
public enum LineScope {
    PROFILE, OPENID_CONNECT
}
