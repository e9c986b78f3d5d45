// Stand-in for the QiYu customer-service SDK, a chat service that no registry serves: see README.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps what the app hands the service, so that its effect can be seen: the app key and options,
 * the current user (null after logout) and each request to open the service screen, as
 * {title, source}. It opens no screen and reaches no server.
 */
public class Unicorn {
    public static String appKey;
    public static YSFOptions options;
    public static YSFUserInfo userInfo;
    public static final List<Object[]> openedServices = new CopyOnWriteArrayList<>();

    public static boolean init(Context context, String appKey, YSFOptions options, Object imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedServices.add(new Object[]{title, source});
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }
}
