/*
 * Sends a map to JavaScript as a "nativeToRN" event through the device event emitter, so listeners
 * there subscribe under that single event name.
 */
package rn

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import utils.H

object RCExport {
    fun event(ctx: ReactContext, params: WritableMap) {
        H.D(
            RCExport,
            "nativeToRN $params"
        )
        ctx
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("nativeToRN", params)
    }
}
