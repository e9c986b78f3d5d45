// Stand-in for the JPush push SDK, a push service that no registry serves: see README.
package cn.jiguang.api.utils;

import android.content.Context;

/** Keeps the user's consent to data collection. */
public class JCollectionAuth {
    public static Boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
