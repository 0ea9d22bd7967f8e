/*
 * Recycler row holder that inflates the order_topb layout and shows each String model as the row's
 * title text, making the container view visible on every bind.
 */
package com.ixdatro.ystxshop.activity.user.holder.logist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

/**
 * 物流信息
 */
public class LogistTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lc)
    View mContainerView;
    @BindView(R.id.txt_tm)
    TextView mTitleText;

    public LogistTopaHolder(Context context, ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        super(LayoutInflater.from(context).inflate(R.layout.order_topb, viewGroup, false));
        bindListener();
    }

    @Override
    public void bindTo(int position, String model, RecyclerAdapter adapter) {
        // Visibility is set on every bind instead of relying on the layout's default for lay_lc.
        mContainerView.setVisibility(View.VISIBLE);
        mTitleText.setText(model);
    }

}
