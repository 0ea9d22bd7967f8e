/*
 * Builds a white popup in code, with a 确定 text above two pickers. The year runs from ten years
 * back to this year, and the month from 1 to 12, shown as N月. setDate moves the pickers and stores
 * the day. Tapping 确定 closes the popup and hands year, month and that stored day to the listener,
 * if one is set.
 */
package com.ixdatro.ystxshop.model.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 功能:年月选择弹窗. The month is handed on as "N月", the day as given to setDate.
 */
public class DatePopWindow extends PopupWindow {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    /**
     * No picker sets the day. It is whatever setDate last stored, "1" until then, and is passed
     * back unchanged.
     */
    private String day = "1";
    private OnDateListener onDateListener;

    public DatePopWindow(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView sure = new TextView(activity);
        sure.setText("确定");
        sure.setTextColor(Color.parseColor("#E64340"));
        sure.setGravity(Gravity.END);
        sure.setPadding(40, 30, 40, 30);
        root.addView(sure);

        LinearLayout pickers = new LinearLayout(activity);
        pickers.setGravity(Gravity.CENTER);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYear = new NumberPicker(activity);
        // If this year is Y, the range is Y-10 to Y, eleven values.
        mYear.setMinValue(thisYear - 10);
        mYear.setMaxValue(thisYear);
        mYear.setValue(thisYear);
        mMonth = new NumberPicker(activity);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        // The value range stays 1 to 12, and the displayed labels only change what is shown. So
        // getValue still returns the month number, and the labels array must hold exactly 12
        // entries.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setDisplayedValues(months);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 range.
        mMonth.setValue(Calendar.getInstance().get(Calendar.MONTH) + 1);
        pickers.addView(mYear);
        pickers.addView(mMonth);
        root.addView(pickers);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so the back key can close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the values.
                dismiss();
                if (onDateListener != null) {
                    onDateListener.onClick(String.valueOf(mYear.getValue()), mMonth.getValue() + "月", day);
                }
            }
        });
    }

    /**
     * Opens the picker at the given year and month; a value outside the range is left as it is.
     */
    public void setDate(String year, String month, String day) {
        try {
            int y = Integer.parseInt(year);
            // A year outside the picker range is ignored and the current year stays.
            if (y >= mYear.getMinValue() && y <= mYear.getMaxValue()) {
                mYear.setValue(y);
            }
            // A year or month that is not a number leaves the pickers where they were. The year is
            // parsed first, so a bad year also skips the month.
            mMonth.setValue(Integer.parseInt(month));
        } catch (NumberFormatException e) {
            // keep the current values
        }
        // The day is stored even when parsing failed above.
        this.day = day;
    }

    public void setOnDateListener(OnDateListener onDateListener) {
        this.onDateListener = onDateListener;
    }

    public interface OnDateListener {
        void onClick(String year, String month, String day);
    }
}
