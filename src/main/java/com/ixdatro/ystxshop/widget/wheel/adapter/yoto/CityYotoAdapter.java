/*
 * Uses the value field of each CaryModel as the wheel label. An index outside the backing list
 * makes getItemData return null, and this adapter then returns null text as well.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter.yoto;

import android.content.Context;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.widget.wheel.adapter.BaseWheelAdapter;

import java.util.List;

/**
 *
 * 城市的适配器
 **/
public class CityYotoAdapter extends BaseWheelAdapter<CaryModel> {

    public CityYotoAdapter(Context context, List<CaryModel> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        CaryModel name = getItemData(index);
        if (name != null) {
            return name.value;
        }
        return null;
    }
}
