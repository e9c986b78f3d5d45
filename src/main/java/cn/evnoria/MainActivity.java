package cn.evnoria;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import org.devio.rn.splashscreen.SplashScreen;

import utils.Wechat;

public class MainActivity extends ReactActivity {
    private ReactContext rctx;
    private Wechat wechat = null;

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new DefaultReactActivityDelegate(this, getMainComponentName(), DefaultNewArchitectureEntryPoint.getFabricEnabled());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A process restored straight into this screen skipped InitActivity, so the SDKs start here.
        if (GlobalInfoManager.getInstance().getContext() == null) {
            MainApplication.getInstance().initSdk();
        }
        // Shows the splash before the activity is created so it covers React startup.
        SplashScreen.show(this, R.style.SplashScreenTheme, true);
        // Passing null discards saved state so React views are always rebuilt fresh.
        super.onCreate(null);
        // Registers the event handler before regToWx, so Wechat callbacks have a receiver.
        this.wechat = Wechat.addEventHandler();
        Wechat.regToWx(this);
        // Keeps the React context once the instance is ready. It stays null until then.
        getReactInstanceManager().addReactInstanceEventListener(context -> {
            this.rctx = context;
        });
    }

    @Override
    protected void onDestroy() {
        // Takes the handler out of the shared list, so a recreated activity's one is the only one.
        this.wechat.destroy();
        super.onDestroy();
    }

    @Override
    protected String getMainComponentName() {
        return "EvnoRia";
    }
}
