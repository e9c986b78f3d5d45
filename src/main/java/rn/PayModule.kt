/*
 * Exposes pay to JavaScript as PayModule: it reads env, orderStr and scene, then passes the last
 * two with the React context to Alipay.pay.
 */
package rn

import com.alipay.sdk.app.EnvUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import utils.Alipay

class PayModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    @ReactMethod
    fun pay(data: ReadableMap) {
        println(data)
        val env = data.getString("env")
        val orderStr = data.getString("orderStr")
        val scene = data.getString("scene")
        // Only the exact string "test" switches to sandbox; any other or missing value changes
        // nothing here.
        if (env == "test") {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
        }
        Alipay.pay(orderStr, scene, reactContext)
    }

    override fun getName(): String {
        return "PayModule"
    }
}
