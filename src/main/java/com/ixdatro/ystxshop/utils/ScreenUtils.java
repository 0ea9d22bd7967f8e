/*
 * Gives the screen width and height in pixels from the context's display metrics. One instance is
 * created lazily under a class lock and kept in a static field.
 */
package com.ixdatro.ystxshop.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

	private static ScreenUtils mScreenUtils;

	public static ScreenUtils getInstance() {
		if (mScreenUtils == null) {
			synchronized (ScreenUtils.class) {
				if (mScreenUtils == null) {
					mScreenUtils = new ScreenUtils();
				}
			}
		}
		return mScreenUtils;
	}

	public int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
