package com.ixdatro.ystxshop.widget.wheel.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.widget.pickerview.adapters.WheelViewAdapter;
import com.ixdatro.ystxshop.widget.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are one line of text each; subclasses give the text and the count.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_TEXT_SIZE = 16;

    protected Context context;
    private PickerConfig config;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Text of the item at index, or null for none.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : newTextView();
        text.setText(getItemText(index));
        return text;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : newTextView();
    }

    private TextView newTextView() {
        TextView text = new TextView(context);
        // The wheel draws the view outside any parent; setText needs layout params to relayout.
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad / 2, pad, pad / 2, pad);
        boolean configured = config != null && config.mWheelTVSize > 0;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, configured ? config.mWheelTVSize : DEFAULT_TEXT_SIZE);
        text.setTextColor(config != null ? config.mWheelTVNormalColor : DEFAULT_TEXT_COLOR);
        return text;
    }

    @Override
    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    @Override
    public PickerConfig getConfig() {
        return config;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
