/*
 * Shows a bottom sheet with a button bar and five numeric wheels for year, month, day, hour and
 * minute, all starting at the current time. The Builder fills a PickerConfig with the Type and
 * callback and hands it to the fragment; texts, labels and colour come from that config's
 * defaults. The Type only hides wheels, and each wheel's index maps to a value by adding the
 * wheel's minimum. Changing the year or month rebuilds the day wheel to the month's length, and 确定
 * turns the five indexes into a Calendar time and reports its milliseconds.
 */
package com.ixdatro.ystxshop.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.widget.pickerview.config.PickerConfig;
import com.ixdatro.ystxshop.widget.pickerview.data.Type;
import com.ixdatro.ystxshop.widget.pickerview.data.WheelCalendar;
import com.ixdatro.ystxshop.widget.pickerview.listener.OnDateSetListener;
import com.ixdatro.ystxshop.widget.pickerview.utils.Utils;
import com.ixdatro.ystxshop.widget.pickerview.wheel.OnWheelChangedListener;
import com.ixdatro.ystxshop.widget.pickerview.wheel.WheelView;
import com.ixdatro.ystxshop.widget.wheel.view.wheel.AbstractWheelTextAdapter;

import java.util.Calendar;

/**
 * Date/time picker shown from the bottom of the screen: one wheel per field of its Type, starting
 * at now. 确定 reports the picked time in milliseconds to the callback; 取消 just closes.
 */
public class TimePickerDialog extends DialogFragment implements OnWheelChangedListener {

    /**
     * Year wheel index 0 is 1970, so year = MIN_YEAR + index throughout.
     */
    private static final int MIN_YEAR = 1970;
    /**
     * The last selectable year is 30 years after the current one.
     */
    private static final int YEARS_AHEAD = 30;

    /**
     * Replaced in Builder.build(); a dialog made directly with the no-arg constructor keeps these
     * defaults.
     */
    private PickerConfig mPickerConfig = new PickerConfig();
    private WheelView year, month, day, hour, minute;
    private int maxYear;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(initView(getActivity()));
        Window window = dialog.getWindow();
        if (window != null) {
            // White background, pinned to the bottom of the screen and full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density)));
        TextView cancel = barText(context, bar, mPickerConfig.mCancelString, 0xFF666666, 0);
        // The title has weight 1, so it fills the space between 取消 and 确定.
        barText(context, bar, mPickerConfig.mTitleString, 0xFF333333, 1);
        TextView sure = barText(context, bar, mPickerConfig.mSureString, mPickerConfig.mThemeColor, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The code treats now.month as 1-based: the month wheel starts at 1 and daysOf subtracts
        // 1.
        WheelCalendar now = new WheelCalendar(System.currentTimeMillis());
        maxYear = now.year + YEARS_AHEAD;
        year = addWheel(context, wheels, MIN_YEAR, maxYear, mPickerConfig.mYear, now.year);
        month = addWheel(context, wheels, 1, 12, mPickerConfig.mMonth, now.month);
        // The day wheel starts sized to the current month.
        day = addWheel(context, wheels, 1, daysOf(now.year, now.month), mPickerConfig.mDay, now.day);
        hour = addWheel(context, wheels, 0, 23, mPickerConfig.mHour, now.hour);
        minute = addWheel(context, wheels, 0, 59, mPickerConfig.mMinute, now.minute);
        // The number of days follows the year and month.
        year.addChangingListener(this);
        month.addChangingListener(this);

        // Hidden wheels keep their values; any other type leaves all five wheels shown.
        switch (mPickerConfig.mType) {
            case YEAR_MONTH_DAY:
                Utils.hideViews(hour, minute);
                break;
            case HOURS_MINS:
                Utils.hideViews(year, month, day);
                break;
            case MONTH_DAY_HOUR_MIN:
                Utils.hideViews(year);
                break;
            case YEAR_MONTH:
                Utils.hideViews(day, hour, minute);
                break;
            default:
                break;
        }
        return root;
    }

    private TextView barText(Context context, LinearLayout bar, String text, int color, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        // A weighted view gets width 0 so its weight alone sets the width.
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    private WheelView addWheel(Context context, LinearLayout wheels, int min, int max, String label, int value) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(adapter(context, min, max, label));
        // The index is value - min: year 2024 gives 54, and hour 9 gives 9.
        wheel.setCurrentItem(value - min);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private NumericAdapter adapter(Context context, int min, int max, String label) {
        NumericAdapter adapter = new NumericAdapter(context, min, max, label);
        adapter.setConfig(mPickerConfig);
        return adapter;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Takes a 1-based month: February 2024 gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Runs for both the year and month wheels; month index 0 is January, hence the + 1.
        int days = daysOf(MIN_YEAR + year.getCurrentItem(), 1 + month.getCurrentItem());
        // Keeps the day where possible: the 31st (index 30) moved to a 30-day month becomes index
        // 29.
        int index = Math.min(day.getCurrentItem(), days - 1);
        // A new adapter is needed because the item count changes.
        day.setViewAdapter(adapter(getActivity(), 1, days, mPickerConfig.mDay));
        day.setCurrentItem(index);
    }

    private void sureClicked() {
        // Hidden wheels still hold the present values, so they fill the fields the type leaves out.
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month wheel index is already 0-based, as Calendar expects, and seconds are set to 0.
        c.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1 + day.getCurrentItem(),
                hour.getCurrentItem(), minute.getCurrentItem(), 0);
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, c.getTimeInMillis());
        }
        dismiss();
    }

    private static class NumericAdapter extends AbstractWheelTextAdapter {

        private final int min, max;
        private final String label;

        NumericAdapter(Context context, int min, int max, String label) {
            super(context);
            this.min = min;
            this.max = max;
            this.label = label;
        }

        @Override
        public int getItemsCount() {
            // An inclusive range: 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            int value = min + index;
            // Zero-pads to two digits before the label, so 5 becomes "05" followed by the label.
            return (value < 10 ? "0" + value : String.valueOf(value)) + label;
        }
    }

    public static class Builder {

        /**
         * Each builder owns one config, and build passes that same object on, so two builds from
         * one builder share it.
         */
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mPickerConfig = mPickerConfig;
            return dialog;
        }
    }
}
