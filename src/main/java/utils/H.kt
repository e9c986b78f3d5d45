package utils

import android.util.Log

/**
 * Log helper. The tag is a class's simple name, a string as it is, or the simple name of an
 * object's class.
 */
object H {
    @JvmStatic
    fun D(tag: Any, msg: String?) {
        // A null message is logged as the text "null".
        Log.d(tagOf(tag), msg.toString())
    }

    @JvmStatic
    fun E(tag: Any, msg: String?) {
        Log.e(tagOf(tag), msg.toString())
    }

    /**
     * A Kotlin object such as Alipay gives its class's simple name, "Alipay".
     */
    private fun tagOf(tag: Any): String = when (tag) {
        is Class<*> -> tag.simpleName
        is String -> tag
        else -> tag.javaClass.simpleName
    }
}
