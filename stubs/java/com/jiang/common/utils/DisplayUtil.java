// Stand-in for the outside library.
package com.jiang.common.utils;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
