/*
 * Keeps process-wide login state in one lazily created instance. The username lives in the private
 * "user_info" preferences file, read and written through the stored context. The token is held
 * only in memory and is gone when the process ends.
 */
package cn.evnoria;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalInfoManager {
    private Context mContext;
    private String token;

    /**
     * Returns an empty string when no username has been saved. setContext must be called first,
     * since mContext starts out null.
     */
    public String getUserInfo() {
        return this.mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("username", "");
    }

    public void setUserInfo(String info) {
        SharedPreferences preferences = this.mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", info);
        editor.apply();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return this.mContext;
    }

    private GlobalInfoManager() {
    }

    /**
     * This nested class is initialized on the first getInstance call, so the single instance is
     * created lazily and only once.
     */
    private static class Holder {
        private static final GlobalInfoManager INSTANCE = new GlobalInfoManager();

        private Holder() {
        }
    }

    public static GlobalInfoManager getInstance() {
        return Holder.INSTANCE;
    }
}
