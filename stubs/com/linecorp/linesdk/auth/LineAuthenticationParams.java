package com.linecorp.linesdk.auth;

import java.util.List;

import login.LineScope;

/** Stand-in for LINE Login's params: the scopes asked for. */
public class LineAuthenticationParams {
    final List<LineScope> scopes;

    private LineAuthenticationParams(List<LineScope> scopes) {
        this.scopes = scopes;
    }

    public static final class typeof_2 {
        private List<LineScope> scopes;

        public typeof_2 final__4(List<LineScope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams class__4() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
