/*
 * Labels each wheel row with the value field of the CaryModel at that index. getItemData gives
 * null for an index outside the list, and this adapter then returns null instead of text.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter.yoto;

import android.content.Context;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.widget.wheel.adapter.BaseWheelAdapter;

import java.util.List;

/***
 *
 * 省份的适配器
 **/
public class ProvYotoAdapter extends BaseWheelAdapter<CaryModel> {

    public ProvYotoAdapter(Context context, List<CaryModel> list) {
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
