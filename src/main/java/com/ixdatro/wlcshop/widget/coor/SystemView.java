package com.ixdatro.wlcshop.widget.coor;

import android.content.Context;

/**
 * 功能:系统栏尺寸
 */
public class SystemView {

    /**
     * The status bar's height in pixels, 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
