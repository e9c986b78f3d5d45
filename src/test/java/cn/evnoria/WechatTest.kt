/*
 * Robolectric tests of the WeChat entry activities. Each test builds WeChat's intent for an answer
 * or request and checks that the entry activity finishes, and what reaches JS: the login promise
 * or the nativeToRN events. Login settles with WeChat's code, and an empty code rejects with "auth
 * failed". The pay answer sends paySuccess only for errCode 0, and of the messages opened from
 * WeChat, only gotoNoticeDetail goes on to JS.
 */
package cn.evnoria

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.evnoria.wxapi.WXEntryActivity
import cn.evnoria.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rn.WechatModule

@RunWith(RobolectricTestRunner::class)
class WechatTest {
    /** WeChat's app starting the entry activity with an answer or request, as its SDK writes it. */
    private fun fromWechat(entry: Class<out Activity>, message: (Bundle) -> Unit) {
        // The checksum extra is computed from these same three values, so they are kept in locals
        // and used twice.
        val content = "wechat"
        val sdkVersion = 1
        val appPackage = "com.tencent.mm"
        val intent = Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", b.a(content, sdkVersion, appPackage))
                .putExtras(Bundle().also(message))
        // setup runs onCreate, which hands the intent to Wechat.handleIntent and then finishes, so
        // the activity must be finishing once setup returns. WXPayEntryActivity behaves the same
        // way through WXEntryActivity.
        assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing)
    }

    @Test
    fun loginSettlesWithWechatsCode() {
        val wechat = JsSide().module(WechatModule::class.java)
        val promise = JsPromise()
        // login leaves the promise pending, and the SendAuth answer that follows resolves it with
        // the code "c0de".
        wechat.login(promise)
        fromWechat(WXEntryActivity::class.java) { SendAuth.Resp().apply { code = "c0de" }.toBundle(it) }
        assertEquals("c0de", promise.value)

        val empty = JsPromise()
        wechat.login(empty)
        // A second login answered with an empty code must be rejected with "auth failed".
        fromWechat(WXEntryActivity::class.java) { SendAuth.Resp().apply { code = "" }.toBundle(it) }
        assertEquals("auth failed", empty.error?.message)
    }

    @Test
    fun isWXAppInstalledIsFalseWithoutWechat() {
        val promise = JsPromise()
        // WeChat is not installed in the Robolectric environment, so the check must resolve with
        // false.
        JsSide().module(WechatModule::class.java).isWXAppInstalled(promise)
        assertEquals(false, promise.value)
    }

    @Test
    fun payAnswerSendsPaySuccessOnlyForErrCodeZero() {
        val js = JsSide()
        // The pay request goes out first. The answer with errCode -2 must send no event, and only
        // the answer with errCode 0 yields paySuccess.
        js.module(WechatModule::class.java).pay(jsMap("appId" to "wx1", "prepay_id" to "p1", "paySign" to "s"))
        fromWechat(WXPayEntryActivity::class.java) { PayResp().apply { errCode = -2 }.toBundle(it) }
        assertTrue(js.events().isEmpty())
        fromWechat(WXPayEntryActivity::class.java) { PayResp().apply { errCode = 0 }.toBundle(it) }
        assertTrue(js.events().contains(jsMap("action" to "paySuccess")))
    }

    @Test
    fun messageFromWechatSendsNoticeDetailOnly() {
        val js = JsSide()
        // Both messages carry the same ext JSON and differ only in action. The set must hold only
        // the gotoNoticeDetail event with body "42", so the "other" message sent nothing.
        for (action in listOf("other", "gotoNoticeDetail")) {
            fromWechat(WXEntryActivity::class.java) {
                val ext = """{"action":"$action","body":"42"}"""
                ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = ext } }.toBundle(it)
            }
        }
        assertEquals(setOf(jsMap("action" to "gotoNoticeDetail", "body" to "42")), js.events().toSet())
    }
}
