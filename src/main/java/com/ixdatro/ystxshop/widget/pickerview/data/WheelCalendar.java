/*
 * Splits a millisecond timestamp into year, one-based month, day, 24-hour hour and minute using
 * the default Calendar, with a zero timestamp marking "no range" instead.
 */
package com.ixdatro.ystxshop.widget.pickerview.data;

import java.util.Calendar;

/**
 * 日历信息 - 时间页显示的内容
 *
 */
public class WheelCalendar {
    private boolean noRange;
    public int year;
    public int month;//一月 是 1
    public int day;//一日 是 1
    public int hour;
    public int minute;

    public WheelCalendar(long milliseconds) {
        initData(milliseconds);
    }

    private void initData(long milliseconds) {
        // Returning early leaves every field at 0, so callers must check isNoRange before reading
        // them.
        if (milliseconds == 0) {//时间戳是0表示没有时间选择范围
            noRange = true;
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a raw value of 2 is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public boolean isNoRange() {
        return noRange;
    }
}
