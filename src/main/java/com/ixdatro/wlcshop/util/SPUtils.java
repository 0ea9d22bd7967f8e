/*
 * Each method hands its arguments unchanged to the SPUtil method of the same name and returns its
 * result, so values written here and through SPUtil share one store.
 */
package com.ixdatro.wlcshop.util;

import android.content.Context;

import com.ixdatro.ystxshop.model.utils.SPUtil;

/**
 * 功能:本地存储. The same "Ecmall" preferences and keys (userId, token, level) as the app's SPUtil.
 */
public class SPUtils {

    public static void putString(Context context, String key, String value) {
        SPUtil.putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return SPUtil.getString(context, key);
    }

    /**
     * The two-argument getString leaves the missing-key result to SPUtil, while this overload lets
     * the caller choose it.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return SPUtil.getString(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SPUtil.putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SPUtil.getBoolean(context, key, defaultValue);
    }

    public static void clear(Context context) {
        SPUtil.clear(context);
    }
}
