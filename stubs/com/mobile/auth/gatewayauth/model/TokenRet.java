// Stand-in for the carrier one-click login SDK, a sign-in service that no registry serves: see README.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String token;

    public static TokenRet fromJson(String json) {
        TokenRet tokenRet = new TokenRet();
        try {
            JSONObject object = new JSONObject(json);
            tokenRet.code = object.optString("code", null);
            tokenRet.token = object.optString("token", null);
        } catch (JSONException e) {
            return null;
        }
        return tokenRet;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
