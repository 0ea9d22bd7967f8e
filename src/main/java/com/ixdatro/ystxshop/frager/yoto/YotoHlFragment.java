/*
 * Shows a simple screen whose top bar displays a title passed in through getInstance and whose
 * back control closes the hosting activity. The layout comes from getContentView, the ButterKnife
 * binder fills the bar fields, and then onViewCreated makes the back control and content block
 * visible and writes the title.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

public class YotoHlFragment extends BaseMainFragment {

    @BindView(R.id.lay_lx)
    View mViewX;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    private String nameId;

    /**
     * The title is stored straight on the new instance and read in onViewCreated, so a null title
     * leaves the bar text empty.
     */
    public static YotoHlFragment getInstance(String nameId) {
        YotoHlFragment fragment = new YotoHlFragment();
        fragment.nameId = nameId;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewX.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.bar_lb) {
            activity.finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotz;
    }

}
