/*
 * Both overloads pass straight through to ToastUtil, one taking text and one a string resource id.
 */
package com.ixdatro.wlcshop.util;

import android.content.Context;

import com.ixdatro.ystxshop.model.utils.ToastUtil;

/**
 * 功能:短提示 (the app's ToastUtil)
 */
public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        ToastUtil.showShortToast(context, text);
    }

    public static void showShortToast(Context context, int resId) {
        ToastUtil.showShortToast(context, resId);
    }
}
