package com.linecorp.linesdk.auth;

import java.util.List;

import com.linecorp.linesdk.Scope;

/** Stand-in for LINE Login's params: the scopes asked for. */
public class LineAuthenticationParams {
    final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    /**
     * Unlike LINE's builder, this one sets scopes only, no nonce.
     */
    public static final class Builder {
        private List<Scope> scopes;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
