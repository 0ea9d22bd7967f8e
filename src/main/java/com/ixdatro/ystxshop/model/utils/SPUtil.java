/*
 * Wraps one private SharedPreferences file with typed get and put helpers keyed by string. Every
 * write opens a fresh Editor and calls apply, so the in-memory value changes at once while the
 * disk write happens in the background. clear resets a fixed list of keys by writing placeholder
 * values rather than removing them.
 */
package com.ixdatro.ystxshop.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtil {

    public static void putString(Context context, String key, String value) {
        // apply does not report failure, and a read made right after this call already sees the
        // new value.
        editor(context).putString(key, value)
                .apply();
    }


    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("Ecmall", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editor(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Ecmall", Context.MODE_PRIVATE);
        return sp.edit();
    }

    public static String getString(Context context, String key) {
        // With no default given, a missing key reads as null.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        String resultString = "";
        // Only this getter checks for a null context, and in that case it returns "" rather than
        // defaultValue; the other getters and every put use the context directly.
        if (context != null) {
            resultString = preferences(context).getString(key, defaultValue);
        }
        return resultString;
    }

    public static void putInt(Context context, String key, int value) {
        editor(context).putInt(key, value)
                .apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as -1 here, as -1 in the one-argument getLong and getFloat, and as
        // false in getBoolean, so a stored -1 cannot be told apart from an absent key without
        // calling contains.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        editor(context).putLong(key, value)
                .apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        editor(context).putFloat(key, value)
                .apply();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1F);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        editor(context).putBoolean(key, value)
                .apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static Map<String, ?> getAll(Context context) {
        return preferences(context).getAll();
    }

    public static void remove(Context context, String key) {
        editor(context).remove(key)
                .apply();
    }

    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }

    /**
     * Each key is overwritten, not removed, so contains still returns true afterwards and reads
     * give "", "0" or "-1" instead of the getter defaults; keys not in the list keep their values.
     */
    public static void clear(Context context) {
        // Each putString opens its own Editor and calls apply, so these fifteen resets are
        // separate writes rather than one batch.
        putString(context,"userId", "");
        putString(context,"realName", "");
        putString(context,"card", "");

        putString(context,"mess", "");
        putString(context,"phone", "");
        putString(context,"token", "");
        putString(context,"email", "");

        //标记商家
        putString(context,"shops", "0");

        putString(context,"userCery", "0");
        putString(context,"bank", "0");
        putString(context,"payPwd", "0");
        putString(context,"level", "0");
        putString(context,"cerx", "-1");
        putString(context,"dpmt", "-1");

        putString(context,"Address", "");

    }



}
