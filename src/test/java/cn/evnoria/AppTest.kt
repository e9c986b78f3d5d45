/*
 * Robolectric tests of app start-up: the SDK setup in MainApplication.initSdk, MainActivity
 * bringing up the React context with the app's native modules, MainActivity created from saved
 * state, CommonModule's toast, and what GlobalInfoManager writes to preferences. Most tests go
 * through JsSide, which starts MainActivity and reads the calls made to JS from the React context.
 */
package cn.evnoria

import android.os.Bundle
import android.widget.Toast
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.facebook.soloader.SoLoader
import com.qiyukf.unicorn.api.Unicorn
import org.devio.rn.splashscreen.SplashScreenModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rn.AuthModule
import rn.CommonModule
import rn.LoginModule
import rn.PayModule
import rn.QiYuModule
import rn.WechatModule
import utils.Wechat

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun initSdkSetsUpLoginPushAndCustomerService() {
        // initSdk is expected to hand the application itself to GlobalInfoManager and to JPush,
        // give consent to data collection and set the badge to -1. The JPush classes keep each
        // value they are given, and these asserts read those values.
        val app = MainApplication.getInstance()
        app.initSdk()
        assertSame(app, GlobalInfoManager.getInstance().context)
        assertTrue(JPushInterface.debugMode)
        assertSame(app, JPushInterface.initContext)
        assertEquals(true, JCollectionAuth.auth)
        assertEquals(-1, JPushInterface.badgeNumber)
        assertEquals("YOUR_UNICORN_APP_KEY", Unicorn.appKey)
        assertNotNull(Unicorn.options.statusBarNotificationConfig)
    }

    @Test
    fun mainActivityShowsSplashLoadsAppAndKeepsContext() {
        // This is checked before JsSide starts any activity, so SoLoader must already be set up
        // while the application is created. TestMainApplication gives it a library folder first.
        assertTrue(SoLoader.isInitialized())
        val js = JsSide()
        // The splash dialog must already be showing when MainActivity's setup returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The first call to JS must run the app under the name EvnoRia; take(2) ignores any
        // further arguments of that call.
        assertEquals(listOf("runApplication", "EvnoRia"), js.context.jsCalls[0].take(2))
        // JsSide.module fails through its !! for any class that getNativeModule gives null for, so
        // this loop checks that all seven modules were registered in the context.
        listOf(WechatModule::class.java, LoginModule::class.java, CommonModule::class.java, PayModule::class.java,
                AuthModule::class.java, QiYuModule::class.java, SplashScreenModule::class.java).forEach { js.module(it) }
        assertTrue(Wechat.getModules().isNotEmpty())
        // rctx is not accessible from here, so reflection reads it. It must be the same context
        // that JsSide got from the instance manager, and that context's current activity must be
        // this MainActivity, as ReactActivity's onResume hands it on.
        val rctx = MainActivity::class.java.getDeclaredField("rctx").apply { isAccessible = true }
        assertSame(js.context, rctx.get(js.activity.get()))
        assertSame(js.activity.get(), js.context.currentActivity)
    }

    @Test
    fun mainActivityRestoredWithoutConsentScreenSetsUpSdks() {
        // The context is cleared first, so the assert below can only pass if MainActivity set it
        // while being created with a saved Bundle.
        GlobalInfoManager.getInstance().context = null
        Robolectric.buildActivity(MainActivity::class.java).setup(Bundle())
        assertSame(MainApplication.getInstance(), GlobalInfoManager.getInstance().context)
    }

    @Test
    fun showToastShowsTextAndEmptyForNull() {
        val common = JsSide().module(CommonModule::class.java)
        common.showToast("saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        // A null text is expected to give an empty toast rather than fail. Each toast uses the
        // short duration.
        common.showToast(null)
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun usernameIsKeptInPreferencesAndTokenIsNot() {
        val app = RuntimeEnvironment.getApplication()
        GlobalInfoManager.getInstance().context = app
        GlobalInfoManager.getInstance().userInfo = "alice"
        GlobalInfoManager.getInstance().token = "t0ken"
        assertEquals("alice", GlobalInfoManager.getInstance().userInfo)
        // Only the username may reach the user_info preferences file. The token set just before
        // must stay out of it, so the file holds exactly one entry.
        assertEquals(mapOf("username" to "alice"), app.getSharedPreferences("user_info", 0).all)
    }
}
