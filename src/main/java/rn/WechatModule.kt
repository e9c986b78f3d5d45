/*
 * Exposes WeChat login, install check and payment to JavaScript as WechatModule. login keeps the
 * promise in a shared companion field and calls Wechat.login. resolveLogin later settles that
 * promise, rejecting with "auth failed" when the code is null or empty and otherwise resolving
 * with the code.
 */
package rn

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import utils.Wechat

class WechatModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    @ReactMethod
    fun login(promise: Promise) {
        pendingLoginPromise = promise
        Wechat.login()
    }

    @ReactMethod
    fun isWXAppInstalled(promise: Promise) {
        promise.resolve(Wechat.isInstalled())
    }

    @ReactMethod
    fun pay(data: ReadableMap) {
        Wechat.pay(data)
    }

    override fun getName(): String {
        return "WechatModule"
    }

    companion object {
        private var pendingLoginPromise: Promise? = null

        fun resolveLogin(code: String?) {
            if (code.isNullOrEmpty()) pendingLoginPromise?.reject(Error("auth failed"))
            else pendingLoginPromise?.resolve(code)
        }
    }
}
