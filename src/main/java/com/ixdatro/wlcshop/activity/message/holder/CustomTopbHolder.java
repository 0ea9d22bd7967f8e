/*
 * Binds a CustomDetailModel row to the custom_topa layout: it shows the lay_la section and puts
 * sendtime into txt_ta and sendcontent into txt_tb. CustomTopaHolder picks this holder for type 0,
 * which covers every item whose is_my is not 1.
 */
package com.ixdatro.wlcshop.activity.message.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.custom.CustomDetailModel;
import com.ixdatro.ystxshop.R;

public class CustomTopbHolder extends BaseViewHolder<CustomDetailModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    public CustomTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.custom_topa, parent, false));
    }

    @Override
    public void bindTo(int position, CustomDetailModel value, RecyclerAdapter adapter) {
        // Only lay_la is made visible, never hidden, and the lay_lb section in the same layout is
        // not touched here.
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(value.sendtime);
        mTextB.setText(value.sendcontent);
    }

}
