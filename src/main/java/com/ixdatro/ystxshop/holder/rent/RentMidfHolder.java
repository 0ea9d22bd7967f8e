/*
 * Shows a string as a tab row whose label is the string with a fixed suffix added. The bare
 * string, not the label, is what is compared with and stored in the adapter's shared type. Picking
 * a new row re-binds the list and posts a UsdtEvent with code 16.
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

public class RentMidfHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_na)
    View mLineA;

    public RentMidfHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).
                inflate(R.layout.next_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final String bean, final RecyclerAdapter adapter) {
        // Reset on each bind because holders are recycled.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        // For a bean "ABC" the label reads "ABC兑换DNI", but adapter.type would hold only "ABC".
        mTextA.setText(bean + "兑换DNI");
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
                    EventBus.getDefault().post(new UsdtEvent(16,bean));
                }
            }
        });
    }

}
