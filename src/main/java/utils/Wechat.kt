/*
 * Connects the WeChat SDK to the React Native layer by handling WeChat's requests and responses
 * and passing selected ones to JavaScript. regToWx must run first, because it stores the context
 * and creates and registers the IWXAPI that the other calls use. Each addEventHandler call creates
 * a handler kept in a shared static list, handleIntent passes an incoming intent to the API once
 * for each listed handler, and destroy removes one. A successful payment, a "gotoNoticeDetail"
 * message from WeChat and a login code reach JavaScript through RCExport.event or
 * WechatModule.resolveLogin.
 */
package utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import cn.evnoria.MainApplication
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import rn.RCExport
import rn.WechatModule

class Wechat : IWXAPIEventHandler {
    override fun onReq(req: BaseReq?) {
        H.D(Companion, req.toString())
        when (req) {
            is ShowMessageFromWX.Req -> {
                // Only the show-message command is handled; any other request is just logged
                // above.
                if (req.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
                    val ext = req.message.messageExt
                    H.D(Companion, ext)
                    try {
                        // messageExt should hold JSON with "action" and "body" fields, which Gson
                        // maps onto WechatReqEntity.
                        val event =
                            Gson().fromJson<WechatReqEntity>(ext, WechatReqEntity::class.java)
                        // Reads ctx, so regToWx must already have run; if no React context is live
                        // yet, the message is dropped without an event.
                        val reactContext: ReactContext? =
                                (ctx.applicationContext as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext
                        when {
                            reactContext != null -> {
                                // Only this action is forwarded to JavaScript, with its body
                                // passed through as a string; other actions are ignored.
                                if (event.action == "gotoNoticeDetail") {
                                    val writableMap = Arguments.createMap()
                                    writableMap.putString("action", event.action)
                                    writableMap.putString("body", event.body)
                                    RCExport.event(reactContext, writableMap)
                                }
                            }
                        }
                    } catch (e: Error) {
                        H.E(Companion, e.toString())
                    }
                }
            }
        }
    }

    override fun onResp(resp: BaseResp?) {
        H.D(Companion, "on res: ${resp?.errStr}, type ${resp?.type}")
        when {
            // Only payment responses with errCode 0 send "paySuccess"; any other code is only
            // logged.
            resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX -> {
                H.D(Companion, "pay finish: ${resp.errCode}")
                when {
                    resp.errCode == 0 -> {
                        val reactContext: ReactContext? =
                                (ctx.applicationContext as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext
                        when {
                            reactContext != null -> {
                                val writableMap = Arguments.createMap()
                                writableMap.putString("action", "paySuccess")
                                RCExport.event(reactContext, writableMap)
                            }
                        }

                    }
                }
            }
        }
        // Runs separately from the payment branch: a SendAuth response passes its code to
        // resolveLogin whatever its errCode.
        when (resp) {
            is SendAuth.Resp -> {
                WechatModule.resolveLogin(resp.code)
            }
        }
    }

    /**
     * Once removed, this instance no longer receives intents from handleIntent; until then it
     * stays in the shared list.
     */
    fun destroy() {
        modules.remove(this)
    }

    companion object {
        private const val APP_ID = "YOUR_WECHAT_APP_ID"
        private const val GH_ID = "YOUR_WECHAT_GH_ID"
        private lateinit var ctx: Context
        private lateinit var api: IWXAPI

        @JvmStatic
        fun getModules(): ArrayList<Wechat> {
            return modules
        }

        /**
         * Shared by every instance; several handlers may be listed, and each one gets the same
         * intent.
         */
        private val modules = ArrayList<Wechat>()

        @JvmStatic
        fun addEventHandler(): Wechat {
            val instance = Wechat()
            modules.add(instance)
            return instance
        }

        fun handleIntent(intent: Intent) {
            H.D(this, "modules contains " + modules.size)
            for (i in modules) {
                // Without this check, a call before regToWx would throw
                // UninitializedPropertyAccessException on the lateinit api.
                if (Companion::api.isInitialized)
                    api.handleIntent(intent, i)
            }
        }

        @JvmStatic
        fun regToWx(context: Context) {
            // ctx must be set before api, because both onReq and onResp cast it to
            // MainApplication.
            this.ctx = context
            api = WXAPIFactory.createWXAPI(context, Wechat.APP_ID, true)
            api.registerApp(Wechat.APP_ID)
            ctx.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Intentionally empty.
                }
            }, IntentFilter())
        }

        /**
         * For example, type "pay" at 1234 ms gives "pay1234", and null gives "1234".
         */
        private fun buildTransaction(type: String?): String {
            return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
        }

        /**
         * Asks for the user-info scope; the code comes back later through onResp as a
         * SendAuth.Resp.
         */
        fun login() {
            H.D(this, "before send login req")
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "#"
            }
            api.sendReq(req)
        }

        fun sendReq(req: BaseReq) {
            H.D(this,
                    "initialized: ${Companion::api.isInitialized} with req $req")
            // If regToWx has not run, the request is dropped without an error.
            if (Companion::api.isInitialized) {
                api.sendReq(req)
            }
        }


        fun isInstalled(): Boolean {
            return when {
                // Before registration this reports false rather than querying WeChat.
                !Companion::api.isInitialized -> false
                else -> api.isWXAppInstalled
            }
        }

        /**
         * Copies the payment fields from the JavaScript map into a PayReq, using defaults where a
         * key is missing.
         */
        fun pay(data: ReadableMap) {
            val req = PayReq().apply {
                // Falls back to the configured app id when the map has none.
                appId = data.getString("appId") ?: APP_ID
                partnerId = data.getString("mch_id")
                prepayId = data.getString("prepay_id")
                // When the map has no packageValue, this defaults to "Sign=WXPay".
                packageValue = data.getString("packageValue") ?: "Sign=WXPay"
                nonceStr = data.getString("nonceStr")
                timeStamp = data.getString("timeStamp")
                // "sign" is used first, with "paySign" as the fallback.
                sign = data.getString("sign") ?: data.getString("paySign")
            }
            sendReq(req)
        }
    }
}
