/*
 * Exposes alipayAuth to JavaScript under the name AuthModule, passing the map's authInfo string
 * and the React context to Alipay.auth.
 */
package rn

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import utils.Alipay

class AuthModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    @ReactMethod
    fun alipayAuth(data: ReadableMap) {
        Alipay.auth(data.getString("authInfo"), reactContext)
    }

    override fun getName(): String {
        return "AuthModule"
    }
}
