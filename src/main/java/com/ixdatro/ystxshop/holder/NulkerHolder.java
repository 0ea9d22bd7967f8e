package com.ixdatro.ystxshop.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.NullModel;

public class NulkerHolder extends BaseViewHolder<NullModel> {

    @BindView(R.id.empty_na)
    View mNullA;

    @BindView(R.id.empty_la)
    View mViewA;

    @BindView(R.id.empty_lc)
    View mViewC;

    public NulkerHolder(Context context, ViewGroup ViewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.empty_c, ViewGroup, false));
    }

    /**
     * model must be non-null. Every bind sets the visibility of each view, so a view shown by an
     * earlier bind of this holder does not stay shown.
     */
    @Override
    public void bindTo(int position, NullModel model, RecyclerAdapter RYAdapter) {

        // 控制显示信息
        if (TextUtils.isEmpty(model.data_name)) {
            // TextUtils.isEmpty is true for both null and "", so a missing data_name also shows
            // mViewA.
            mViewA.setVisibility(View.VISIBLE);
            mViewC.setVisibility(View.GONE);
            mNullA.setVisibility(View.GONE);
        } else {
            // 显示
            mViewA.setVisibility(View.GONE);
            mViewC.setVisibility(View.VISIBLE);
            mNullA.setVisibility(View.VISIBLE);
            mViewC.setBackgroundColor(Color.WHITE);
        }
    }
}
