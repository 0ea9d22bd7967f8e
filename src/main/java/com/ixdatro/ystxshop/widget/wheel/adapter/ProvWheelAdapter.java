/*
 * Shows each AddressModel's provinceName as wheel text rather than its cityName. It returns null
 * when the index falls outside the list.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.List;

/**
 *
 * 省份滚轮的的适配器
 **/
public class ProvWheelAdapter extends BaseWheelAdapter<AddressModel> {

    public ProvWheelAdapter(Context context, List<AddressModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AddressModel name = getItemData(index);
        if (name != null) {
            return name.provinceName;
        }
        return null;
    }
}
