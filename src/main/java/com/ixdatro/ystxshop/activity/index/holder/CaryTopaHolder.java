/*
 * Binds a plain String as a category title in the cary_topa layout, making the text view visible
 * and setting its text.
 */
package com.ixdatro.ystxshop.activity.index.holder;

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
 * 分类标题
 */

public class CaryTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.txt_tc)
    TextView mTextC;

    public CaryTopaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_topa, group, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter mRecyAdapter) {
        mTextC.setVisibility(View.VISIBLE);
        mTextC.setText(value);
    }
}
