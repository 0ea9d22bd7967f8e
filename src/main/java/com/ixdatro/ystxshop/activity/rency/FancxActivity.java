/*
 * Hosts the buy or sell screen with two tabs, take-order and place-order, each showing its own
 * fragment in R.id.container. The label passed in under KEY_2 decides the title, the tab texts and
 * the tab opened first; it is kept in nameId and rewritten to match the tab whenever tabs switch.
 * selectedFragment sets pageM, lets viewData restyle the tabs and fix nameId, then swaps in a
 * cached fragment. _onCreate lets the window draw under the status bar, and selectedBar fills that
 * area with a spacer or a tint.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyMlFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyMrFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

/**
 * 买入/卖出（摘单、挂单）
 */
public class FancxActivity extends BaseMainActivity {

    // 返回
    @BindView(R.id.bar_lb)
    View mBarLb;
    // 状态栏背景
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_nh)
    View mBarNh;
    // 标题
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_lb)
    View mViewB;
    // 摘单时显示
    @BindView(R.id.lay_lh)
    View mViewH;
    // 摘单指示线
    @BindView(R.id.lay_nc)
    View mLineC;
    // 挂单指示线
    @BindView(R.id.lay_nd)
    View mLineD;
    // 摘单
    @BindView(R.id.txt_ta)
    TextView mTextA;
    // 挂单
    @BindView(R.id.txt_tb)
    TextView mTextB;

    /**
     * Index of the shown tab, 0 for take-order and 1 for place-order; viewData and the click
     * handler both read it.
     */
    private int pageM;
    /**
     * One of the four buy or sell labels, such as 摘单买入; it flips between its take and place forms
     * as the tab changes.
     */
    private String nameId;

    private FancyMlFragment mFancyMlFragment;
    private FancyMrFragment mFancyMrFragment;
    /**
     * Created only below Lollipop; selectedBar tints the status bar through it when set and
     * otherwise paints the spacer view.
     */
    private SystemBarTintManager mTintManager;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // From Lollipop on, the status bar is made fully transparent and the layout extends under
        // it, which is why selectedBar sizes a spacer to the bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        selectedBar(ColorUtil.getColor(Color.WHITE));

        // The launching intent must carry extras with a non-null KEY_2, because equals is called
        // on it below.
        nameId = getIntent().getExtras().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);

        // 买入
        if (nameId.equals("摘单买入") || nameId.equals("挂单买入")) {
            mBarTa.setText("买入");
            // 卖出
        } else {
            mBarTa.setText("卖出");
            mTextA.setText("摘单卖出");
            mTextB.setText("挂单卖出");
        }
        // 摘单
        if (!nameId.equals("挂单买入") && !nameId.equals("挂单卖出")) {
            selectedFragment(0);
            // 挂单
        } else {
            selectedFragment(1);
        }

    }

    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.bar_lb, R.id.txt_tl})
    void onClick(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.bar_lb:
                finish();
                break;
            // 摘单
            case R.id.txt_ta:
                // Tapping the tab already shown does nothing, so its fragment is not replaced
                // again.
                if (pageM != 0) {
                    selectedFragment(0);
                }
                break;
            // 挂单
            case R.id.txt_tb:
                if (pageM != 1) {
                    selectedFragment(1);
                }
                break;
            case R.id.txt_tl:
                showToast("敬请期待");
                break;
        }
    }

    /**
     * fragment 展示
     */
    private void selectedFragment(int index) {
        // pageM must be set before viewData, which switches on it and rewrites nameId.
        pageM = index;
        viewData();
        BaseMainFragment mFragment = null;
        switch (pageM) {
            case 0:
                // Each fragment is built once and reused, so it keeps the nameId current at its
                // first creation: starting on 挂单卖出 and tapping tab 0 first rewrites nameId to
                // 摘单卖出, then builds FancyMlFragment with that label.
                if (mFancyMlFragment == null) {
                    mFancyMlFragment = FancyMlFragment.getInstance(nameId);
                }
                mFragment = mFancyMlFragment;
                break;
            case 1:
                if (mFancyMrFragment == null) {
                    mFancyMrFragment = FancyMrFragment.getInstance(nameId);
                }
                mFragment = mFancyMrFragment;
                break;
        }

        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFragment)
                .commitAllowingStateLoss();
    }

    protected void viewData() {
        // Both tabs are reset first so that only the chosen tab ends up with its line shown and
        // its text selected.
        mViewH.setVisibility(View.GONE);
        mLineC.setVisibility(View.INVISIBLE);
        mLineD.setVisibility(View.INVISIBLE);
        mTextA.setSelected(false);
        mTextB.setSelected(false);
        switch (pageM) {
            case 0:
                // 切换为摘单
                if (nameId.equals("挂单买入")) {
                    nameId = "摘单买入";
                } else if (nameId.equals("挂单卖出")) {
                    nameId = "摘单卖出";
                }

                mLineC.setVisibility(View.VISIBLE);
                // After the rewrite above this holds for any of the four known labels; an unknown
                // label leaves mViewH hidden.
                if (nameId.equals("摘单买入") || nameId.equals("摘单卖出")) {
                    mViewH.setVisibility(View.VISIBLE);
                }

                mTextA.setSelected(true);
                break;
            case 1:
                // 切换为挂单
                if (nameId.equals("摘单买入")) {
                    nameId = "挂单买入";
                } else if (nameId.equals("摘单卖出")) {
                    nameId = "挂单卖出";
                }

                mLineD.setVisibility(View.VISIBLE);
                mTextB.setSelected(true);
                break;
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void selectedBar(final int color) {
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        // The spacer takes the status bar's height so content starts below the bar the window now
        // draws under.
        layoutParams.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(layoutParams);

        if (mTintManager != null) {
            // The tint is applied after 500 ms, and only if mBarNa is still bound, so a screen
            // closed within that time is left alone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBarNa != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mBarNa.setBackgroundColor(color);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_fancx;
    }
}
