/*
 * Application entry point that builds the React Native host and starts third-party SDKs when
 * asked. The host serves the autolinked packages plus UtilsPackage and loads the "index" bundle
 * with Hermes. Developer support and the new architecture are both off. onCreate records the
 * static instance, loads native libraries and passes the host's instance manager to Flipper.
 * initSdk is a separate step: it first stores the context in GlobalInfoManager, then starts the
 * login, push and customer-service SDKs.
 */
package cn.evnoria;

import android.app.Application;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.evnoria.ReactNativeFlipper;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.List;

import rn.UtilsPackage;

import utils.Login;

public class MainApplication extends Application implements ReactApplication {
    private static MainApplication instance;
    private final ReactNativeHost mReactNativeHost = new DefaultReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // The package list is built inside the host on each call, so UtilsPackage is appended
            // to every list returned.
            List<ReactPackage> packages = new PackageList(this).getPackages();
            packages.add(new UtilsPackage());
            return packages;
        }

        @Override
        protected Boolean isHermesEnabled() {
            return true;
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected boolean isNewArchEnabled() {
            return false;
        }
    };

    /**
     * Returns null until onCreate has run.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return this.mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, so startup code that reaches getInstance sees this
        // object.
        instance = this;
        SoLoader.init(this, false);
        ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
    }

    /**
     * Not called from onCreate. Third-party SDKs start only after consent, from InitActivity, or
     * from MainActivity when a restored process skipped it. The context must be set first,
     * because GlobalInfoManager reads it.
     */
    public void initSdk() {
        GlobalInfoManager.getInstance().setContext(this);
        // Runs after setContext, because the login setup may read the context through
        // GlobalInfoManager.
        Login.initSdk();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setBadgeNumber(this, -1);
        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", options(), null);
    }

    /**
     * Only the status-bar notification config is set; every other option keeps its YSFOptions
     * default.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }
}
