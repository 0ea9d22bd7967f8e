/*
 * Supplies each AddressModel's cityName as wheel text. getItemData returns null for an index
 * outside the list, and in that case the text is null as well.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.List;

/**
 *
 * 地区滚轮
 **/
public class AreaWheelAdapter extends BaseWheelAdapter<AddressModel> {

    public AreaWheelAdapter(Context context, List<AddressModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        AddressModel name = getItemData(index);
        if (name != null) {
            return name.cityName;
        }
        return null;
    }
}
