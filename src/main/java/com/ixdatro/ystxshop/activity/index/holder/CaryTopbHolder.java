/*
 * Shows a category tab label and marks it as the current tab when its position matches the
 * adapter's KEY_1 value.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;

/**
 * 分类标签
 */

public class CaryTopbHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.txt_ta)
    TextView mTextA;

    public CaryTopbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_topa, group, false));
    }

    @Override
    public void bindTo(int position, CaryModel value, RecyclerAdapter mRecyAdapter) {
        // KEY_1 holds the selected position; when it is null no tab is highlighted.
        Integer keyInt = (Integer) mRecyAdapter.getField("KEY_1");
        mViewA.setVisibility(View.VISIBLE);
        // The match selects the text and paints mNullA with the fixed color; every other tab gets
        // fully transparent, so a recycled holder loses an old highlight.
        if (keyInt != null && keyInt == position) {
            mTextA.setSelected(true);
            mNullA.setBackgroundColor(Color.parseColor("#F72520"));
        } else {
            mTextA.setSelected(false);
            mNullA.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // 名
        mTextA.setText(value.value);
    }
}
