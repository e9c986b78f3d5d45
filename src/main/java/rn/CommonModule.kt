/*
 * Exposes showToast to JavaScript as CommonModule; a null text from JavaScript becomes an empty
 * short toast instead of being passed on as null.
 */
package rn

import android.widget.Toast
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class CommonModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    @ReactMethod
    fun showToast(text: String?) {
        Toast.makeText(reactContext, text ?: "", Toast.LENGTH_SHORT).show()
    }

    override fun getName(): String {
        return "CommonModule"
    }
}
