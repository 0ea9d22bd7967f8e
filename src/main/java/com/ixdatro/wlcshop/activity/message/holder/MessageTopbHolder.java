/*
 * Binds a MessageModel system message to the wlc_order_mida layout by showing lay_lb and writing
 * content into txt_tg. MessageSystemFragment registers this holder for its rows.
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
import com.ixdatro.wlcshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.R;

public class MessageTopbHolder extends BaseViewHolder<MessageModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    public MessageTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_mida, parent, false));
    }

    @Override
    public void bindTo(int position, MessageModel value, RecyclerAdapter adapter) {
        // lay_lb is only set to VISIBLE and never hidden, so it stays shown when the holder is
        // reused.
        mViewB.setVisibility(View.VISIBLE);
        mTextG.setText(value.content);
    }

}
