/*
 * Static pass-throughs to JPushInterface that report whether push is stopped and stop it for the
 * given context.
 */
package com.wellero.dqzj.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JpushCore {

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }
}
