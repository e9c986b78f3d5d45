package utils

import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import rn.RCExport

/**
 * Alipay pay and auth with the current activity. The SDK blocks while it works, so each call runs
 * on its own thread; only success (resultStatus "9000") reaches JS, as the WeChat pay answer does.
 */
object Alipay {
    private const val SUCCESS = "9000"

    fun pay(orderStr: String?, scene: String?, reactContext: ReactContext) {
        Thread {
            payResult(PayTask(reactContext.currentActivity).payV2(orderStr, true), scene, reactContext)
        }.start()
    }

    /**
     * Called on the pay thread. Any resultStatus other than "9000" is only logged, and JS gets no
     * event.
     */
    fun payResult(result: Map<String, String>, scene: String?, reactContext: ReactContext) {
        H.D(Alipay, "pay result $result")
        if (result["resultStatus"] == SUCCESS) {
            val writableMap = Arguments.createMap()
            writableMap.putString("action", "paySuccess")
            // scene is passed back unchanged, and may be null, so JS can tell which payment
            // succeeded.
            writableMap.putString("scene", scene)
            RCExport.event(reactContext, writableMap)
        }
    }

    fun auth(authInfo: String?, reactContext: ReactContext) {
        Thread {
            authResult(AuthTask(reactContext.currentActivity).authV2(authInfo, true), reactContext)
        }.start()
    }

    /**
     * Called on the auth thread. A failed or cancelled auth is only logged.
     */
    fun authResult(result: Map<String, String>, reactContext: ReactContext) {
        H.D(Alipay, "auth result $result")
        if (result["resultStatus"] == SUCCESS) {
            val writableMap = Arguments.createMap()
            writableMap.putString("action", "alipayAuth")
            // The result string carries auth_code among its fields.
            writableMap.putString("body", result["result"])
            RCExport.event(reactContext, writableMap)
        }
    }
}
