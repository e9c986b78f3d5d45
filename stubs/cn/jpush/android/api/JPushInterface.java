// Stand-in for the JPush push SDK, a push service that no registry serves: see README.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps what the app sets up, so that its effect can be seen; sends and receives nothing. */
public class JPushInterface {
    public static boolean debugMode;
    public static Context initContext;
    public static Integer badgeNumber;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initContext = context;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
