/*
 * Robolectric tests of InitActivity's first-launch consent flow. A file named permission_requests
 * in the app's files folder marks that consent was given. Without that file, the
 * PermissionDialogFragment dialog sits over the splash fragment and can be left only through its
 * buttons: confirm writes the marker, removes the splash, starts JPush and moves on to
 * MainActivity, while cancel only finishes. When the marker exists, no dialog shows and the app
 * goes straight on.
 */
package cn.evnoria

import activity.InitActivity
import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.jpush.android.api.JPushInterface
import fragments.PermissionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InitActivityTest {
    /**
     * This is a getter, so the file is resolved against the application of the running test each
     * time it is read.
     */
    private val marker get() = File(RuntimeEnvironment.getApplication().filesDir, "permission_requests")

    private fun consentDialog(activity: InitActivity): AlertDialog {
        // The fragment is looked up with its class name as tag, and its dialog is cast to
        // AlertDialog. A test fails here with a null or cast error if InitActivity showed no such
        // dialog.
        val fragment = activity.supportFragmentManager
                .findFragmentByTag(PermissionDialogFragment::class.java.name) as DialogFragment
        return fragment.dialog as AlertDialog
    }

    @Test
    fun firstLaunchShowsConsentOverSplashAndConfirmGoesOn() {
        // This is cleared so that the non-null check after confirm shows that JPush was started by
        // this launch and not left over from before.
        JPushInterface.initContext = null
        val controller = Robolectric.buildActivity(InitActivity::class.java).setup()
        val activity = controller.get()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SplashFragment"))
        val dialog = consentDialog(activity)
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.permission_text).text.isNotEmpty())
        assertEquals("Cancel", dialog.findViewById<TextView>(R.id.permission_cancel).text)

        // A full back press, down then up, must not dismiss the dialog, and touching outside must
        // not cancel it either, so the user has to pick one of the buttons.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)

        dialog.findViewById<TextView>(R.id.permission_confirm).performClick()
        // Idling the main looper lets anything the click posted to the main thread run before the
        // asserts, such as fragment transactions.
        shadowOf(activity.mainLooper).idle()
        assertTrue(marker.exists())
        assertNull(activity.supportFragmentManager.findFragmentByTag("SplashFragment"))
        assertNotNull(JPushInterface.initContext)
        // The next started activity is read from its intent's component, and it must be
        // MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelFinishesWithoutMarker() {
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        // Cancel must leave no marker, so the dialog will show again on the next launch. It must
        // also start no activity.
        consentDialog(activity).findViewById<TextView>(R.id.permission_cancel).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(marker.exists())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun laterLaunchSkipsDialog() {
        // Writing the marker before the activity is built makes this a later launch.
        marker.writeText("ok")
        val activity = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentByTag(PermissionDialogFragment::class.java.name))
        // A later launch is expected to set up the SDKs itself, so GlobalInfoManager then holds
        // the application.
        assertSame(MainApplication.getInstance(), GlobalInfoManager.getInstance().context)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
