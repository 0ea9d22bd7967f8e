package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

/**
 * 刷脸支付 (ZestActivity KEY_1 79, opened by YotzActivity once the device code is entered): written
 * from its caller, a static screen like YotoHlFragment with the title, the back button and the
 * lay_lz section of fra_yotz.
 */
public class YotoSlFragment extends BaseMainFragment {

    @BindView(R.id.lay_lz)
    View mViewZ;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    private String nameId;

    public static YotoSlFragment getInstance(String nameId) {
        YotoSlFragment fragment = new YotoSlFragment();
        fragment.nameId = nameId;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewZ.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View v) {
        if (v.getId() == R.id.bar_lb) {
            activity.finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotz;
    }

}
