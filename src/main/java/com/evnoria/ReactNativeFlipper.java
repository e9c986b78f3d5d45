package com.evnoria;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * Flipper is a debugging client for builds with developer support; this app runs without it
 * (MainApplication), so nothing is started here.
 */
public class ReactNativeFlipper {
    /**
     * Both arguments are ignored, so calling this has no effect.
     */
    public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    }
}
