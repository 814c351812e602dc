package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush Android SDK (not served by any registry reached here): only the calls
 * that JpushCore makes, keeping whether push is stopped.
 */
public class JPushInterface {

    private static boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
