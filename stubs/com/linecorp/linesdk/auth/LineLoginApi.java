package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for LINE Login, a sign-in service: the login screen's intent, and the reading of its
 * result. No intent back is a cancel, an access token in it a success, anything else an error.
 */
public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private LineLoginApi() {}

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        String[] scopes = new String[params.scopes.size()];
        for (int i = 0; i < scopes.length; i++) {
            scopes[i] = params.scopes.get(i).name();
        }
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId).putExtra(EXTRA_SCOPES, scopes);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineLoginResult.Code.CANCEL, null, null);
        }
        String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token != null) {
            return new LineLoginResult(LineLoginResult.Code.SUCCESS, token, null);
        }
        return new LineLoginResult(LineLoginResult.Code.INTERNAL_ERROR, null, "no access token in " + data);
    }
}
