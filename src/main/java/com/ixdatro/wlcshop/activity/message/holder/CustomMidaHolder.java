/*
 * Binds a CustomDetailModel row to the custom_topa layout: it shows the lay_lb section and puts
 * sendtime into txt_tc and sendcontent into txt_td. CustomTopaHolder picks this holder for items
 * whose is_my equals 1.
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

public class CustomMidaHolder extends BaseViewHolder<CustomDetailModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    public CustomMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.custom_topa, parent, false));
    }

    @Override
    public void bindTo(int position, CustomDetailModel value, RecyclerAdapter adapter) {
        // Visibility is only ever set to VISIBLE, so lay_lb stays shown across rebinds, and the
        // lay_la section is left untouched.
        mViewB.setVisibility(View.VISIBLE);
        mTextC.setText(value.sendtime);
        mTextD.setText(value.sendcontent);
    }

}
