/*
 * Robolectric tests of the phone login, Alipay and QiYu native modules, called as JS calls them
 * through JsSide. The login test switches PhoneNumberAuthHelper between failing and answering with
 * a token. The Alipay tests either go through PayModule and AuthModule, whose answers here are
 * failures logged under the Alipay tag, or feed results straight to payResult and authResult. The
 * QiYu test reads what Unicorn kept.
 */
package cn.evnoria

import com.alipay.sdk.app.EnvUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.qiyukf.unicorn.api.Unicorn
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import rn.AuthModule
import rn.LoginModule
import rn.PayModule
import rn.QiYuModule
import utils.Alipay

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    @Test
    fun loginRejectsWithoutCarrierAndResolvesWithToken() {
        val login = JsSide().module(LoginModule::class.java)
        // initSdk runs after JsSide, so the login helper is made with the context that
        // MainApplication sets. With no carrier answer, the promise must be rejected before login
        // returns, with CODE_NO_NETWORK as its message.
        MainApplication.getInstance().initSdk()
        val failed = JsPromise()
        login.login(failed)
        assertEquals(PhoneNumberAuthHelper.CODE_NO_NETWORK, failed.error?.message)

        // From here on, the helper answers with this token, which must also be kept in
        // GlobalInfoManager. The finally block sets it back to null so that later tests see the
        // failing helper again.
        PhoneNumberAuthHelper.answerWithToken("t0ken")
        try {
            val promise = JsPromise()
            login.login(promise)
            assertEquals("t0ken", promise.value)
            assertEquals("t0ken", GlobalInfoManager.getInstance().token)
        } finally {
            PhoneNumberAuthHelper.answerWithToken(null)
        }
    }

    /**
     * A log line under the Alipay tag means payResult or authResult has run. H takes the tag from
     * the simple name of the Alipay object's class, which is "Alipay".
     */
    private fun alipayAnswered() = ShadowLog.getLogsForTag("Alipay").isNotEmpty()

    @Test
    fun alipayPayInSandboxSendsNothingOnFailure() {
        val js = JsSide()
        // The env value "test" must switch Alipay to its sandbox. The pay call runs on its own
        // thread, so waitFor idles the main looper until the result is logged.
        js.module(PayModule::class.java).pay(jsMap("env" to "test", "orderStr" to "order", "scene" to "vip"))
        assertTrue(EnvUtils.isSandBox())
        waitFor(::alipayAnswered)
        assertTrue(js.events().isEmpty())
    }

    @Test
    fun alipayAuthSendsNothingOnFailure() {
        val js = JsSide()
        js.module(AuthModule::class.java).alipayAuth(jsMap("authInfo" to "info"))
        waitFor(::alipayAnswered)
        assertTrue(js.events().isEmpty())
    }

    @Test
    fun alipaySuccessReachesJs() {
        val js = JsSide()
        // These results go straight into payResult and authResult on this thread. Only the two
        // with resultStatus 9000 become events, so the auth result with 6001 sends nothing, and
        // the events arrive in call order.
        Alipay.payResult(mapOf("resultStatus" to "9000"), "vip", js.context)
        Alipay.authResult(mapOf("resultStatus" to "9000", "result" to "auth_code=A1"), js.context)
        Alipay.authResult(mapOf("resultStatus" to "6001"), js.context)
        assertEquals(listOf(jsMap("action" to "paySuccess", "scene" to "vip"),
                jsMap("action" to "alipayAuth", "body" to "auth_code=A1")), js.events())
    }

    @Test
    fun qiYuOpensWithActivityOnlyAndKeepsEscapedUser() {
        val js = JsSide()
        val qiYu = js.module(QiYuModule::class.java)
        // The list is cleared so that single() sees only the call below.
        Unicorn.openedServices.clear()
        qiYu.openService(jsMap("title" to "Help", "sourceUrl" to "app://order", "sourceTitle" to "Order"))
        assertEquals("Help", Unicorn.openedServices.single()[0])
        // Destroying MainActivity leaves the context with no current activity (through
        // onHostDestroy), so the second openService must open nothing.
        js.activity.pause().stop().destroy()
        qiYu.openService(jsMap("title" to "Help"))
        assertEquals(1, Unicorn.openedServices.size)

        // The quote in the nickname must come back intact from the JSON array in userInfo.data, so
        // setUserInfo has to escape it.
        qiYu.setUserInfo(jsMap("userId" to "u1", "nickname" to "a\"b", "phoneNumber" to "138"))
        assertEquals("u1", Unicorn.userInfo.userId)
        assertEquals("a\"b", JSONArray(Unicorn.userInfo.data).getJSONObject(0).getString("value"))
        qiYu.logout()
        assertNull(Unicorn.userInfo)
    }
}
