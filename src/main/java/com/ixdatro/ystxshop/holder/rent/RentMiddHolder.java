/*
 * Binds a RentModel into a tab-style row and uses its data_name as both the label and the
 * selection key. A tap on an unselected row stores that name in the adapter's shared type,
 * re-binds all rows and posts a UsdtEvent with code 14. A tap on the row that is already selected
 * does nothing.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;

import org.greenrobot.eventbus.EventBus;

public class RentMiddHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_na)
    View mLineA;

    public RentMiddHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.next_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final RentModel bean, final RecyclerAdapter adapter) {
        // Reset on each bind because holders are recycled; a holder last bound at position 0 would
        // otherwise keep its divider hidden.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        mTextA.setText(bean.data_name);
        // adapter.type must not be null, because equals is called on it.
        if (adapter.type.equals(bean.data_name)) {
            mTextA.setSelected(true);
        }else {
            mTextA.setSelected(false);
        }
        mTextA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard stops repeat taps from posting the event again or refreshing the
                // list.
                if (!adapter.type.equals(bean.data_name)) {
                    adapter.type = bean.data_name;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new UsdtEvent(14,bean.data_name));
                }
            }
        });
    }

}
