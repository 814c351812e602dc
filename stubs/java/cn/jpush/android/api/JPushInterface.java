package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush SDK, which no registry here serves: the calls that JpushCore makes (state per app). */
public class JPushInterface {

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("stopped", true).apply();
    }
}
