// Stand-in for the outside library.
package com.jiang.common.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarCompat {
    /** Lets the content draw under a see-through status bar (fully clear if asked). */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        activity.getWindow().setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Gives the status bar a solid colour, with the content below it again. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
