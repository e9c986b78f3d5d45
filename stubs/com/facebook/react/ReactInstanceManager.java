// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.appregistry.AppRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the React context with the native modules of every package, once, on a later turn of the
 * main looper (React Native does it in the background), then tells the listeners and runs the
 * apps asked for. The context's current activity follows the resumed and destroyed activity.
 */
public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> pendingApps = new CopyOnWriteArrayList<>();
    private ReactApplicationContext currentReactContext;
    private Activity currentActivity;
    private boolean started;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    void startReactApplication(String appKey) {
        pendingApps.add(appKey);
        if (currentReactContext != null) {
            runPendingApps();
        } else if (!started) {
            started = true;
            new Handler(Looper.getMainLooper()).post(this::createReactContext);
        }
    }

    private void createReactContext() {
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.addNativeModule(module);
            }
        }
        context.onHostResume(currentActivity);
        currentReactContext = context;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
        runPendingApps();
    }

    private void runPendingApps() {
        for (String appKey : pendingApps) {
            // Each app runs with an empty map, without the rootTag that React Native's root view
            // passes.
            currentReactContext.getJSModule(AppRegistry.class).runApplication(appKey, Arguments.createMap());
        }
        pendingApps.clear();
    }

    void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    void onHostDestroy(Activity activity) {
        if (currentActivity == activity) {
            onHostResume(null);
        }
    }
}
