/*
 * Exposes the Unicorn customer-service SDK to JavaScript as QiYuModule. openService opens the
 * service screen with a ConsultSource built from the map's URL and title. setUserInfo registers
 * the user id along with a JSON key/value list holding the name and phone, and logout calls
 * Unicorn.logout.
 */
package rn

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import org.json.JSONObject

class QiYuModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    @ReactMethod
    fun openService(data: ReadableMap) {
        val sourceTitle = data.getString("sourceTitle")
        val sourceUrl = data.getString("sourceUrl")
        val title = data.getString("title")
        // The URL is passed before the title here, the reverse of the order in which they are read
        // above.
        val source = ConsultSource(sourceUrl, sourceTitle, "custom information string")
        // With no current activity the call is dropped, and nothing is reported back to
        // JavaScript.
        if (currentActivity != null) Unicorn.openServiceActivity(currentActivity, title, source)
    }

    @ReactMethod
    fun setUserInfo(data: ReadableMap) {
        val userId = data.getString("userId")
        val nickname = data.getString("nickname")
        val phoneNumber = data.getString("phoneNumber")
        val userInfo = YSFUserInfo()
        // The data field is a JSON array of key/value pairs; quote escapes each value, so a
        // nickname like a"b becomes "a\"b", and a missing one "".
        userInfo.userId = userId
        // 值经过 JSON 转义，避免引号等字符破坏结构
        userInfo.data =
            """
            [
                {"key":"real_name", "value":${JSONObject.quote(nickname)}},
                {"key":"mobile_phone", "value":${JSONObject.quote(phoneNumber)}}
            ]
        """.trimIndent()
        Unicorn.setUserInfo(userInfo)
    }

    @ReactMethod
    fun logout() {
        Unicorn.logout()
    }

    override fun getName(): String {
        return "QiYuModule"
    }
}
