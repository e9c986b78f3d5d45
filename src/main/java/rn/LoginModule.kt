/*
 * Bridges a JavaScript login call to Login.getLoginToken and settles the returned promise later
 * through companion callbacks. login stores the promise in a shared field, resolveLogin resolves
 * it with the token, and rejectLogin rejects it with an Error built from the TokenRet code.
 */
package rn

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.mobile.auth.gatewayauth.model.TokenRet
import utils.H
import utils.Login

class LoginModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    companion object {
        private var pendingLoginPromise: Promise? = null

        fun resolveLogin(token: String?) {
            H.D(
                "LoginModule",
                "resolveLogin: $token"
            )
            pendingLoginPromise?.resolve(token)
        }

        fun rejectLogin(tokenRet: TokenRet?) {
            // A null tokenRet yields an Error with a null message.
            pendingLoginPromise?.reject(Error(tokenRet?.code))
        }
    }

    @ReactMethod
    fun login(promise: Promise) {
        pendingLoginPromise = promise
        Login.getLoginToken()
    }

    override fun getName(): String {
        return "LoginModule"
    }
}
