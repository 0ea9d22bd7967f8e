/*
 * Supplies each CaryModel's mccName unchanged as wheel text, keeping any bracketed prefix. It
 * returns null when getItemData finds no element at the index.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.model.cary.CaryModel;

import java.util.List;

/**
 *
 * 滚轮要求的适配器
 **/
public class CaryWheelAdapter extends BaseWheelAdapter<CaryModel> {

    public CaryWheelAdapter(Context context, List<CaryModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        CaryModel name = getItemData(index);
        if (name != null) {
            return name.mccName;
        }
        return null;
    }
}
