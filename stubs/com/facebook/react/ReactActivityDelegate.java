// Stand-in for React Native, whose runtime is native Android code: see README.
package com.facebook.react;

public class ReactActivityDelegate {
    private final ReactActivity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Unlike React Native, this stub sets no root view as the activity's content.
     */
    void loadApp() {
        getReactInstanceManager().startReactApplication(mainComponentName);
    }
}
