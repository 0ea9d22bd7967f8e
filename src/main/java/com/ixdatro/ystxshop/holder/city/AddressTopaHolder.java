/*
 * Shows one saved address from an AddressModel and lets the user choose it. The adapter's type
 * string stores the chosen addr_id, and rows whose addr_id matches draw both text views in the
 * selected state. A tap updates that choice and announces the address on the default EventBus.
 */
package com.ixdatro.ystxshop.holder.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class AddressTopaHolder extends BaseViewHolder<AddressModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    public AddressTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_bota, parent, false));
    }

    @Override
    public void bindTo(int position, final AddressModel bean, final RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);

        if (adapter.type.equals(bean.addr_id)) {
            mTextA.setSelected(true);
            mTextB.setSelected(true);
        } else {
            mTextA.setSelected(false);
            mTextB.setSelected(false);
        }

        // The region name goes through APPUtil.getAddress and is joined directly to the street
        // address with no separator.
        mTextB.setText(APPUtil.getAddress(bean.region_name) + bean.address);

        mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All rows are rebound only when the choice changes, but the AreaEvent below is
                // posted on every tap, including a tap on the row already chosen.
                if (!adapter.type.equals(bean.addr_id)) {
                    adapter.type = bean.addr_id;
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new AreaEvent(9, bean));
            }
        });
    }


}
