/*
 * Shows a category name as a tappable text row; tapping it opens SearchDataActivity for that
 * category. bindTo stores the model so the click handler can read its id later.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;

/**
 * 分类，点击进入搜索
 */

public class CaryMidbHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_nh)
    View mLineH;
    @BindView(R.id.txt_tz)
    TextView mTextZ;
    // 条数据
    private CaryModel mModel;

    public CaryMidbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.data_bota, group, false));
    }

    @Override
    public void bindTo(int position, CaryModel value, RecyclerAdapter mRecyAdapter) {
        // Stored because the click arrives after bind; enterSearch reads mModel.id from it.
        this.mModel = value;
        mTextZ.setVisibility(View.VISIBLE);
        mLineH.setVisibility(View.VISIBLE);
        mTextZ.setText(value.value);
    }

    /**
     * Not an override; it is reached through the binding's listener on txt_tz.
     */
    @OnClick(R.id.txt_tz)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txt_tz:
                enterSearch();
                break;
        }
    }

    /**
     * 进入搜索
     */
    private void enterSearch() {
        Bundle bundle = new Bundle();
        // KEY_3 is passed as true alongside KEY_2, which holds the category id rather than its
        // name.
        bundle.putBoolean("KEY_3", true);
        bundle.putString("KEY_2", mModel.id);
        startActivity(mLineH.getContext(), SearchDataActivity.class, bundle);
    }
}
