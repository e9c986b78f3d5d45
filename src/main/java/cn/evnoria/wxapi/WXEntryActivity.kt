package cn.evnoria.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import utils.Wechat

/**
 * WeChat starts this activity with its answers (login) and requests (messages opened from
 * WeChat); each intent goes on to the registered handlers.
 */
open class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handing the intent on happens before finish(), so the handlers get it even though
        // nothing is shown.
        Wechat.handleIntent(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A second intent can arrive here while the activity still exists, instead of through
        // onCreate.
        Wechat.handleIntent(intent)
        finish()
    }
}
