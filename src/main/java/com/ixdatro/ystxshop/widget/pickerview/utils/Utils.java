/*
 * Static helpers for picker wheels: comparing a WheelCalendar's leading fields with given values,
 * and hiding several views at once.
 */
package com.ixdatro.ystxshop.widget.pickerview.utils;

import android.view.View;

import com.ixdatro.ystxshop.widget.pickerview.data.WheelCalendar;

/**
 * 工具页
 */
public class Utils {
    /**
     * 和传入的参数 比较, 目前只支持 Year, Month, Day
     *
     * @param calendar
     * @param timeValues
     * @return
     */
    public static boolean isTimeEquals(WheelCalendar calendar, int... timeValues) {
        // The argument count picks how many fields to compare, in the order year, month, day; two
        // values compare year and month only. Zero values or more than three return false.
        switch (timeValues.length) {
            case 1:
                return calendar.year == timeValues[0];
            case 2:
                return calendar.year == timeValues[0] &&
                        calendar.month == timeValues[1];
            case 3:
                return calendar.year == timeValues[0] &&
                        calendar.month == timeValues[1] &&
                        calendar.day == timeValues[2];
        }
        return false;
    }

    /**
     * 隐藏多个View
     *
     * @param wheels
     */
    public static void hideViews(View... wheels) {
        for (int i = 0; i < wheels.length; i++) {
            // GONE removes each view from layout space, not just from sight.
            wheels[i].setVisibility(View.GONE);
        }
    }
}
