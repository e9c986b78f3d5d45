/*
 * Registers the app's six native bridge modules with React Native and supplies no custom view
 * managers. Each module gets the same ReactApplicationContext, and JavaScript reaches it by the
 * name its getName returns.
 */
package rn

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class UtilsPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule?> {
        val modules = ArrayList<NativeModule?>()
        modules.add(WechatModule(reactContext))
        modules.add(LoginModule(reactContext))
        modules.add(CommonModule(reactContext))
        modules.add(PayModule(reactContext))
        modules.add(AuthModule(reactContext))
        modules.add(QiYuModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<out View, out ReactShadowNode<*>>> {
        // An empty list means this package contributes no native UI components.
        return ArrayList()
    }
}
