// Stand-in for the carrier one-click login SDK, a sign-in service that no registry serves: see README.
package com.mobile.auth.gatewayauth;

/** Gets each token answer as JSON, read with TokenRet.fromJson. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
