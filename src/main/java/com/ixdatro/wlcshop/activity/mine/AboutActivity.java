/*
 * Shows the static About screen: onInit reveals the lay_la view and sets the title, and tapping
 * bar_la closes the activity.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.ystxshop.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;


    @Override
    protected int getContentLayout() {
        return R.layout.act_about;
    }

    @Override
    protected void onInit() {

        mViewA.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.user_about);
    }

    /**
     * Only bar_la is bound, so the switch has a single case and any other id does nothing.
     */
    @OnClick({R.id.bar_la})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.bar_la:
                //|| 返回
                finish();
                break;
        }
    }


}
