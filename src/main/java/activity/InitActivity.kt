/*
 * Gates app start on a one-time permission dialog, using a marker file in the app's private files
 * directory to record that the user confirmed it. When the marker exists, onCreate goes straight
 * to pass. Otherwise the splash layout and the dialog are shown. Confirming writes the marker,
 * removes the splash and calls pass, while cancelling just finishes the activity.
 */
package activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import cn.evnoria.MainActivity
import cn.evnoria.MainApplication
import cn.evnoria.SplashFragment
import fragments.PermissionDialogFragment
import java.io.File
import utils.H

class InitActivity : AppCompatActivity(), PermissionDialogFragment.PermissionDialogListener {
    private val initedFileName = "permission_requests"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the file's existence matters; its contents are never read here.
        val permissionFile = File(filesDir, initedFileName)
        // 文件存在说明已同意过权限弹窗
        H.D(InitActivity::class.java, "onCreate " + permissionFile.exists())
        if (permissionFile.exists()) {
            pass()
        } else {
            // 显示主页背景图
            SplashFragment.init(supportFragmentManager)
            // 显示权限弹窗
            showPermissionDialog()
        }
    }

    private fun pass() {
        // initSdk runs only once this activity passes, so on a first launch it waits for the
        // user's confirmation.
        MainApplication.getInstance().initSdk()
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this activity, so Back from MainActivity does not return to it.
        finish()
    }

    private fun showPermissionDialog() {
        // A recreated activity already holds the restored dialog.
        if (supportFragmentManager.findFragmentByTag(PermissionDialogFragment::class.java.name) != null) return
        val dialog = PermissionDialogFragment()
        dialog.show(supportFragmentManager, PermissionDialogFragment::class.java.name)
    }

    override fun onDialogCancel(dialog: DialogFragment) {
        finish()
    }

    override fun onDialogConfirm(dialog: DialogFragment) {
        // 创建文件已经通过初始化获取到权限
        openFileOutput(initedFileName, Context.MODE_PRIVATE).use {
            it.write("ok".toByteArray())
        }
        // 移除主页背景图
        SplashFragment.finish(supportFragmentManager)
        pass()
    }
}
