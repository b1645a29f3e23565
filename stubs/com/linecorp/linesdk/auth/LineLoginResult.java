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

    public Code this__3() {
        return code;
    }

    /** The credential. */
    public Credential in() {
        return new Credential();
    }

    /** The error data. */
    public String class__4() {
        return String.valueOf(error);
    }

    public final class Credential {
        /** The access token. */
        public AccessToken if__5() {
            return new AccessToken();
        }
    }

    public final class AccessToken {
        /** The token string. */
        public String if__5() {
            return token;
        }
    }
}
