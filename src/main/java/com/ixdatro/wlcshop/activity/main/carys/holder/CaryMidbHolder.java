/*
 * Shows a store category name in the category bar and opens a search when the name is tapped.
 * bindTo stores the model and shows the name and the divider. A tap on the text builds a bundle
 * from that stored model and starts SearchDataActivity, so a click is valid only after the holder
 * has been bound.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.store.StoreCaryModel;
import com.ixdatro.ystxshop.R;

/**
 * 分类栏
 */

public class CaryMidbHolder extends BaseViewHolder<StoreCaryModel> {

    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.lay_nb)
    View mLineB;
    /**
     * Set by bindTo and read by enterSearch to get the row's id.
     */
    private StoreCaryModel mModel;

    public CaryMidbHolder(Context context, ViewGroup mRoot) {
        super(LayoutInflater.from(context).inflate(R.layout.store_topa, mRoot, false));
    }

    @Override
    public void bindTo(int position, StoreCaryModel model, RecyclerAdapter adapter) {
        mModel = model;
        mTextK.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);
        mTextK.setText(model.value);
    }

    @OnClick(R.id.txt_tk)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txt_tk:
                enterSearch();
                break;
        }
    }

    private void enterSearch() {
        Bundle mBundle = new Bundle();
        // The category id goes under KEY_2, and KEY_3 is always true here.
        mBundle.putString("KEY_2", mModel.id);
        mBundle.putBoolean("KEY_3", true);
        startActivity(mTextK.getContext(), SearchDataActivity.class, mBundle);
    }

}
