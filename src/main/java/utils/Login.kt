package utils

import cn.evnoria.GlobalInfoManager
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import rn.LoginModule

/**
 * One-click phone login: the helper asks the carrier for a token for the SIM's number, and its
 * answer settles LoginModule's pending promise.
 */
object Login {
    /**
     * Passed to getLoginToken as its timeout: 5000 ms is 5 s.
     */
    private const val TIMEOUT_MILLIS = 5000
    /**
     * Calling getLoginToken before initSdk throws UninitializedPropertyAccessException.
     */
    private lateinit var helper: PhoneNumberAuthHelper

    /** Needs GlobalInfoManager's context, which MainApplication.initSdk sets first. */
    @JvmStatic
    fun initSdk() {
        helper = PhoneNumberAuthHelper.getInstance(GlobalInfoManager.getInstance().context, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                H.D(Login, "token success $ret")
                // If the reply doesn't parse or has no token, this is null, and null is still
                // stored and resolved.
                val token = TokenRet.fromJson(ret)?.token
                GlobalInfoManager.getInstance().token = token
                LoginModule.resolveLogin(token)
            }

            override fun onTokenFailed(ret: String) {
                H.E(Login, "token failed $ret")
                // The whole parsed reply goes to the rejection, and it may be null.
                LoginModule.rejectLogin(TokenRet.fromJson(ret))
            }
        })
    }

    fun getLoginToken() {
        helper.getLoginToken(GlobalInfoManager.getInstance().context, TIMEOUT_MILLIS)
    }
}
