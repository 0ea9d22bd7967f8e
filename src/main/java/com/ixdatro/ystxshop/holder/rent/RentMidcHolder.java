/*
 * Shows one plain string as a tab-style row in a list. The row is marked selected when the string
 * equals the adapter's shared type string. A tap stores the string as that type, re-binds every
 * row and posts a UsdtEvent with code 15.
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

public class RentMidcHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;//布局A
    @BindView(R.id.txt_ta)
    TextView mTextA;//标题文字
    @BindView(R.id.lay_na)
    View mLineA;//分隔线

    public RentMidcHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).
                inflate(R.layout.next_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final String bean, final RecyclerAdapter adapter) {
        // Both views are reset to visible on each bind because a recycled holder may still have
        // the divider it hid at position 0.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        mTextA.setText(bean);
        if (adapter.type.equals(bean)) {
            mTextA.setSelected(true);
        }else {
            mTextA.setSelected(false);
        }
        mTextA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the type and calling notifyDataSetChanged runs bindTo again on every
                // row, so the old selection is cleared by the check above.
                if (!adapter.type.equals(bean)) {
                    adapter.type = bean;
                    adapter.notifyDataSetChanged();
                }
                // 已选中时也发送事件
                EventBus.getDefault().post(new UsdtEvent(15,bean));
            }
        });
    }

}
