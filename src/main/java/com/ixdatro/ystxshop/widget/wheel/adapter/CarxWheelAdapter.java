/*
 * Supplies each CaryModel's mccName as wheel text, with null for an index outside the list.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.model.cary.CaryModel;

import java.util.List;

/**
 *
 * 滚轮服务的适配器
 **/
public class CarxWheelAdapter extends BaseWheelAdapter<CaryModel> {

    public CarxWheelAdapter(Context context, List<CaryModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        CaryModel name = getItemData(index);
        if (name != null) {
            // Drops everything up to and including the first ']', so "[A]B" becomes "B". A name
            // with no ']' is shown whole, because indexOf returns -1 and the substring then starts
            // at 0.
            return name.mccName.substring(name.mccName.indexOf("]") + 1);
        }
        return null;
    }
}
