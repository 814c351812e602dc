package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush SDK, which no registry here serves: the calls that JpushCore makes. */
public class JPushInterface {

    private static boolean stopped;

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }
}
