/*
 * Holds the action and body that Gson parses from a WeChat message's extension JSON.
 */
package utils

import com.google.gson.annotations.SerializedName

data class WechatReqEntity(
        @SerializedName("action")
        val action: String,
        @SerializedName("body")
        val body: String
)
