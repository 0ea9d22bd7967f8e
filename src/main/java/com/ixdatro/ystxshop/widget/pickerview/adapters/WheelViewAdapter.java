/*
 * Contract for wheel adapters: a shared PickerConfig, a row view per index or an empty placeholder
 * view, the row count, and registration of DataSetObserver instances for data changes.
 */
package com.ixdatro.ystxshop.widget.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.widget.pickerview.config.PickerConfig;

/**
 * Wheel adapter interface
 *
 */
public interface WheelViewAdapter {

    void setConfig(PickerConfig config);
    PickerConfig getConfig();
    View getItem(int index, View convertView, ViewGroup parent);
    View getEmptyItem(View convertView, ViewGroup parent);
    int getItemsCount();
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
