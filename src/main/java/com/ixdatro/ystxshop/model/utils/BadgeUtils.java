package com.ixdatro.ystxshop.model.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 功能:桌面图标角标. Sends the launchers' badge broadcast; true when the app has a launcher
 * entry to put the count on.
 */
public class BadgeUtils {

    public static boolean setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }
}
