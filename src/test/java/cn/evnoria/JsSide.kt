package cn.evnoria

import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's JavaScript, played by the tests: MainActivity started as Android starts it. */
class JsSide {
    /**
     * setup() takes the activity to resumed and runs the main looper, so the React context the
     * stub posts is built by the next line.
     */
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    val context = MainApplication.getInstance().reactNativeHost.reactInstanceManager.currentReactContext!!

    /**
     * Throws on the null check if no package registered a module of this class.
     */
    fun <T : NativeModule> module(moduleClass: Class<T>): T = context.getNativeModule(moduleClass)!!

    /** What JS has received as "nativeToRN" events. */
    fun events() = context.jsCalls.filter { it[0] == "emit" && it[1] == "nativeToRN" }.map { it[2] }
}

/**
 * The stub map is a HashMap, so maps with equal contents compare equal in assertions.
 */
fun jsMap(vararg entries: Pair<String, String>): WritableMap =
        Arguments.createMap().apply { entries.forEach { putString(it.first, it.second) } }

/**
 * Keeps only the last resolve or reject; a promise that never settled has both null.
 */
class JsPromise : Promise {
    var value: Any? = null
    var error: Throwable? = null

    override fun resolve(value: Any?) {
        this.value = value
    }

    override fun reject(throwable: Throwable) {
        error = throwable
    }
}

/** Runs the main looper until the condition holds, as work off the main thread finishes. */
fun waitFor(condition: () -> Boolean) {
    // After a 20 s limit, check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 20000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling runs posted main-thread work; sleeping gives background threads time to finish.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
