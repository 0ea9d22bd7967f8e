/*
 * Callback that receives the picker dialog and the chosen time in milliseconds.
 */
package com.ixdatro.ystxshop.widget.pickerview.listener;

import com.ixdatro.ystxshop.widget.pickerview.TimePickerDialog;

/**
 * 点击确定日期回调
 *
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
