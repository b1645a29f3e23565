package com.linecorp.linesdk.auth;

/** Stand-in for LINE Login's result: its code, the credential on success, the error otherwise. */
public class LineLoginResult {
    public enum Code { SUCCESS, CANCEL, INTERNAL_ERROR }

    private final Code code;
    private final String token;
    private final String error;

    LineLoginResult(Code code, String token, String error) {
        this.code = code;
        this.token = token;
        this.error = error;
    }

    public Code getResponseCode() {
        return code;
    }

    /** The credential. */
    public Credential getLineCredential() {
        return new Credential();
    }

    /** The error data. */
    public String getErrorData() {
        return String.valueOf(error);
    }

    public final class Credential {
        /** The access token. */
        public AccessToken getAccessToken() {
            return new AccessToken();
        }
    }

    public final class AccessToken {
        /** The token string. */
        public String getTokenString() {
            return token;
        }
    }
}
