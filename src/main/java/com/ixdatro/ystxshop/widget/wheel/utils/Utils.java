package com.ixdatro.ystxshop.widget.wheel.utils;

import android.content.Context;

/**
 * Screen measures for the wheel pickers.
 */
public class Utils {

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
