/*
 * Shows one string as a selectable tab row, checked against the adapter's shared type. Tapping a
 * different string makes it the type, re-binds all rows through notifyDataSetChanged and posts a
 * UsdtEvent with code 17.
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

import org.greenrobot.eventbus.EventBus;

public class RentMideHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_na)
    View mLineA;

    public RentMideHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.next_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final String bean, final RecyclerAdapter adapter) {
        // Visibility is set again on each bind, since a recycled holder keeps the state from its
        // previous position.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        mTextA.setText(bean);
        // Exactly one row shows as selected when type matches one of the strings; if type matches
        // none of them, no row is selected.
        if (adapter.type.equals(bean)) {
            mTextA.setSelected(true);
        }else {
            mTextA.setSelected(false);
        }
        mTextA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!adapter.type.equals(bean)) {
                    adapter.type = bean;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new UsdtEvent(17,bean));
                }
            }
        });
    }

}
