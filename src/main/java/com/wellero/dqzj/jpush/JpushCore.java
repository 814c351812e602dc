package com.wellero.dqzj.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送
 */
public class JpushCore {

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context.getApplicationContext());
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }
}
