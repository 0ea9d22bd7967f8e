/*
 * Binds a list row that only needs its lay_la view made visible, and turns a tap on lay_le into
 * opening YoppActivity with the title "添加商户"; the DataModel passed in is never read.
 */
package com.ixdatro.ystxshop.holder.yoto.yopp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.yoto.YoppActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class YoppMidaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    public YoppMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_topb, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel data, RecyclerAdapter adapter) {
        // Nothing else in this class hides mViewA, so this makes sure it is visible whatever state
        // the inflated layout started in.
        mViewA.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.lay_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_le: // 添加商户
                enterYopp();
                break;

        }
    }

    /**
     * 进入添加商户
     */
    private void enterYopp() {
        // Uses mViewA's context because the holder keeps no Context of its own; the bundle carries
        // only the KEY_2 title string.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "添加商户");
        startActivity(mViewA.getContext(), YoppActivity.class, bundle);
    }
}
