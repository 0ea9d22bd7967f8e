/*
 * Holds a time picker's settings as public fields with defaults: which parts to pick (all by
 * default), the date callback, the theme and wheel text colours, the wheel text size, and the
 * title, button and unit labels.
 */
package com.ixdatro.ystxshop.widget.pickerview.config;

import com.ixdatro.ystxshop.widget.pickerview.data.Type;
import com.ixdatro.ystxshop.widget.pickerview.listener.OnDateSetListener;

/**
 * Settings of a TimePickerDialog, shared with its wheel adapters.
 */
public class PickerConfig {

    public Type mType = Type.ALL;
    public OnDateSetListener mCallBack;

    public int mThemeColor = 0xFFF72520;
    public String mTitleString = "选择日期";
    public String mCancelString = "取消";
    public String mSureString = "确定";

    public int mWheelTVNormalColor = 0xFF333333;
    public int mWheelTVSize = 16; // sp

    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";
}
