/*
 * Shows a menu screen titled 交易大厅 whose entries open other activities. onViewCreated makes the
 * lay_la container visible and sets the title. onClick maps each bound text view either to a
 * coming-soon toast or to one of the enter helpers, each of which builds a Bundle and starts an
 * activity.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.rency.FancxActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;

/**
 * 交易大厅
 */
public class FancyLdFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText("交易大厅");
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_fancy;
    }

    @OnClick({R.id.txt_tc, R.id.txt_td, R.id.txt_te, R.id.txt_th, R.id.txt_ti, R.id.txt_tj, R.id.txt_tm, R.id.txt_tn, R.id.txt_to})
    public void onClick(View view) {
        // Five of the nine bound ids only show a toast; txt_tj, txt_tm, txt_tn and txt_to open
        // screens.
        switch (view.getId()) {
            case R.id.txt_tc:
            case R.id.txt_td:
            case R.id.txt_te:
            case R.id.txt_th:
            case R.id.txt_ti:
                showToast(activity, "敬请期待");
                break;
            case R.id.txt_tj: //我的合约
                enterXestAct();
                break;
            case R.id.txt_tm: //积分商城
                enterZestAct();
                break;
            case R.id.txt_tn: //定向划拨
                enterCestAct();
                break;
            case R.id.txt_to: //邀请好友
                enterSharePy();
                break;
            default:
                break;
        }
    }

    private void enterFancx(String msg) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", msg);
        startActivity(FancxActivity.class, mBundle);
    }

    /**
     * Passes only the title under KEY_2, with no KEY_1.
     */
    private void enterSharePy() {
        //邀请好友
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "邀请好友");
        startActivity(SharePyActivity.class, mBundle);
    }

    /**
     * KEY_1 carries an integer that differs per helper (11 here, 17 and 3 in the next two), and
     * KEY_2 carries the title; how KEY_1 is used is up to the receiving activity.
     */
    private void enterCestAct() {
        //定向划拨
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 11);
        mBundle.putString("KEY_2", "定向划拨");
        startActivity(CestActivity.class, mBundle);
    }

    private void enterXestAct() {
        //我的合约
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 17);
        mBundle.putString("KEY_2", "我的合约");
        startActivity(XestActivity.class, mBundle);
    }

    private void enterZestAct() {
        //积分商城
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 3);
        mBundle.putString("KEY_2", "积分商城");
        startActivity(ZestActivity.class, mBundle);
    }
}
