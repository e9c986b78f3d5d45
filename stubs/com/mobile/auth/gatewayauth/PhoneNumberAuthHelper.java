// Stand-in for the carrier one-click login SDK, a sign-in service that no registry serves: see README.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The real SDK asks the mobile carrier's gateway for a token for the SIM's number. There is no
 * carrier network here, so every request fails with CODE_NO_NETWORK, unless a test has handed in
 * a token with answerWithToken.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NO_NETWORK = "600008";
    public static final String CODE_SUCCESS = "600000";
    private static PhoneNumberAuthHelper instance;
    private static String testToken;
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** For tests only: the next token requests succeed with this token (null: fail again). */
    public static void answerWithToken(String token) {
        testToken = token;
    }

    /**
     * Ignores timeoutMillis and answers before returning; the real SDK waits on the carrier
     * gateway.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        Map<String, String> ret = new HashMap<>();
        ret.put("code", testToken == null ? CODE_NO_NETWORK : CODE_SUCCESS);
        ret.put("token", testToken);
        String json = new JSONObject(ret).toString();
        if (testToken == null) {
            listener.onTokenFailed(json);
        } else {
            listener.onTokenSuccess(json);
        }
    }
}
