// Stand-in for the outside library.
package com.jiang.common.utils;

import android.util.Log;

public class LogUtils {
    public static void loge(String msg) {
        Log.e("dqzj", String.valueOf(msg));
    }
}
