/*
 * Meant to be run on its own rather than as a check. It asserts nothing, and only an exception
 * during launch, drawing or writing makes it fail. Drawing needs Robolectric's native graphics
 * mode, which is set on the class.
 */
package cn.evnoria

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches the app from its launcher entry as Android does, prints
 * the text that each window shows and saves each window as target/window-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launching ${intent.component!!.className}")
        // The activity class is found by name from the launcher intent, so the launch follows the
        // manifest's launcher entry. The intent itself is passed on as well.
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        // Idling runs work posted to the main looper, such as the React context setup, before the
        // windows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val windows = WindowManagerGlobal.getInstance()
        // The index of each window also names its png file, so window 0 is saved as
        // target/window-0.png.
        windows.viewRootNames.forEachIndexed { i, name ->
            val root = windows.getRootView(name)
            println("Window $i ($name), ${root.width}x${root.height}:")
            printTexts(root)
            // A window with zero width or height makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The target folder is resolved against the working directory and must already exist.
            // PNG is lossless, so the quality of 100 has no effect.
            File("target/window-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun printTexts(view: View) {
        // A view that is not visible is skipped along with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
