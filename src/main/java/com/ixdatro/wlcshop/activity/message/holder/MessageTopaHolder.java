/*
 * Binds a CustomModel chat entry to the search_topa layout: it shows lay_lb and writes
 * contact_name into txt_td and sendcontent into txt_te. MessagePersonFragment registers this
 * holder for its CustomModel rows.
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
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.ystxshop.R;

public class MessageTopaHolder extends BaseViewHolder<CustomModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    public MessageTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.search_topa, parent, false));
    }

    @Override
    public void bindTo(int position, CustomModel value, RecyclerAdapter adapter) {
        // lay_lb is only ever set to VISIBLE here, so it stays shown whenever this holder is
        // reused.
        mViewB.setVisibility(View.VISIBLE);
        mTextD.setText(value.contact_name);
        mTextE.setText(value.sendcontent);
    }

}
