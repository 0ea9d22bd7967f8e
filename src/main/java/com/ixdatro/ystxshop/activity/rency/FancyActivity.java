/*
 * Hosts three swappable fragment pages under a row of three tab labels, plus the bottom views
 * mMainLb and mMainLc, which footData and click handling can show or hide. The page index pageM
 * drives both which fragment fills R.id.container and which tab label is selected.
 * selectedFragment is the single path that changes pageM, and it is called from onInit, tab clicks
 * and the back key. _onCreate sets the status bar window flags, and onInit later sizes a
 * placeholder view to the status bar height. Back presses close the bottom views before changing
 * page or leaving.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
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
import com.ixdatro.ystxshop.frager.fancy.FancyLdFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyLmFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyLwFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class FancyActivity extends BaseMainActivity {

    /**
     * Index of the page currently shown: 0, 1 or 2, as set by selectedFragment. The default 0
     * matches the first page chosen in onInit.
     */
    private int pageM; //子页面ID

    @Override
    protected int getContentLayout() {
        return R.layout.act_fancy;
    }

    /**
     * Placeholder sized to the status bar height in selectedBar. Its layout params must be
     * LinearLayout.LayoutParams or the cast in selectedBar fails.
     */
    @BindView(R.id.lay_na)
    View mNullB;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.foot_lb)
    View mMainLb;

    /**
     * Hidden by a back press before mMainLb is checked, and by the foot_bd and foot_nd clicks.
     */
    @BindView(R.id.foot_lc)
    public View mMainLc;

    @BindView(R.id.foot_ta)
    TextView mMainTa;

    @BindView(R.id.foot_th)
    public TextView mMainTh;


    /**
     * 状态栏渲染
     */
    private  SystemBarTintManager mTintManager;

    /**
     * From Lollipop on, the status bar is made transparent, the layout extends under it, and
     * mTintManager stays null. Below Lollipop a tint manager is created (KitKat also gets the
     * translucent flag), which later makes selectedBar tint the bar instead of painting the
     * placeholder.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle bn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(bn);
    }

    /************************  初始化  **************************
     * <br>Function: onInit
     ************************************************************/
    @Override
    protected void onInit() {
        // The status bar treatment comes first, then page 0, which also selects the first tab
        // label.
        selectedBar(ColorUtil.getColor(0xFFFFFFFF));
        selectedFragment(0);
    }


    /************************  跳转页面  ************************
     * <br>Function: onClick
     * <br>Input: [v]
     * <br>Output: void
     ************************************************************/
    @OnClick({R.id.txt_ta, R.id.txt_tb, R.id.txt_tc,
            R.id.foot_bd, R.id.foot_nd , R.id.foot_lc , R.id.foot_tb, R.id.foot_lb})
    void onClick(View v) {
        // Tab labels switch only when the page differs, so tapping the current tab does not
        // replace its fragment with itself.
        switch (v.getId()) {
            case R.id.txt_ta:
                if (pageM != 0) {
                    selectedFragment(0);
                }
                break;
            case R.id.txt_tb:
                if (pageM != 1) {
                    selectedFragment(1);
                }
                break;
            case R.id.txt_tc:
                if (pageM != 2) {
                    selectedFragment(2);
                }
                break;

            case R.id.foot_bd:
                // Hides the panel, then asks the page-0 fragment to submit. That fragment exists
                // once page 0 has been shown, which onInit does, and it is never cleared.
                mMainLc.setVisibility(View.GONE);
                mFancyLwFragment.submitBtn();
                break;

            case R.id.foot_nd:
                mMainLc.setVisibility(View.GONE);
                break;


            case R.id.foot_lc:
                break;
            case R.id.foot_tb:
                mMainLb.setVisibility(View.GONE);
                break;

            case R.id.foot_lb:
                break;
        }
    }

    /**
     * Page fragments are created on first selection and kept, so switching back to a page reuses
     * the same instance.
     */
    private FancyLwFragment mFancyLwFragment;

    private FancyLdFragment mFancyLdFragment;

    private FancyLmFragment mFancyLmFragment;

    /** 选中Fragment **/
    private void selectedFragment(int i) {
        // pageM is set before viewData so the label highlight follows the new page.
        pageM = i;
        viewData();
        BaseMainFragment fragment = null;
        // The callers in this class pass only 0, 1 and 2. Any other index would leave fragment
        // null.
        switch (i) {
             case 0:
                if (mFancyLwFragment == null) {
                    mFancyLwFragment = new FancyLwFragment();
                }
                fragment = mFancyLwFragment;
                break;
            case 1:
                if (mFancyLdFragment == null) {
                    mFancyLdFragment = new FancyLdFragment();
                }
                fragment = mFancyLdFragment;
                break;
            case 2:
                if (mFancyLmFragment == null) {
                    mFancyLmFragment = new FancyLmFragment();
                }
                fragment = mFancyLmFragment;
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where commit would throw. In that case the change is not kept in the saved
        // state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container , fragment).commitAllowingStateLoss();
    }

    /**************************  标签选中状态  ******************
     *<br> 功    能: 按当前子页面选中对应标签
     ************************************************************/
    protected void viewData() {
        // All three labels are cleared first, so exactly one is selected for pages 0 to 2 and none
        // for any other value.
        mTextA.setSelected(false);
        mTextB.setSelected(false);
        mTextC.setSelected(false);
        switch (pageM) {
            case 0:
                mTextA.setSelected(true);
                break;
            case 1:
                mTextB.setSelected(true);
                break;
            case 2:
                mTextC.setSelected(true);
                break;
        }
    }


    /**************************  系统按键事件  ******************
     *<br> 功    能: 返回键依次关闭底部弹层、回到首页、退出
     ************************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press undoes one level. For example, on page 2 with mMainLb open, the first
        // press hides mMainLb, the second returns to page 0 and the third finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainLc.getVisibility() == View.VISIBLE) {
                mMainLc.setVisibility(View.GONE);
            } else if (mMainLb.getVisibility() == View.VISIBLE) {
                mMainLb.setVisibility(View.GONE);
            } else {
                if (pageM != 0) {
                    selectedFragment(0);
                } else {
                     finish();
                }
            }
        }
        // False is returned for every key, back included, after the handling above.
        return false;
    }


    /***************************  渲染状态栏 ********************
     *<br> 参    数: color 状态栏颜色
     ************************************************************/
    private void selectedBar(final int color) {
        // The placeholder takes the status bar height so that content starts below the bar the
        // layout now draws under.
        mNullB.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNullB.getLayoutParams();
        layoutParams.height = APPUtil.getStatusBarHeight(this);
        mNullB.setLayoutParams(layoutParams);
        // mTintManager is non-null only below Lollipop. There the tint is applied 500 ms later
        // through a Handler on the current thread's looper. The mNullB check skips the tint once
        // unbind has cleared the bindings.
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNullB != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            // From Lollipop on, the bar itself is transparent, so painting the placeholder gives
            // the bar its colour.
            mNullB.setBackgroundColor(color);
        }
    }

    /** 底部 **/
    public void footData(String name) {
        // Shows mMainLb with the given text. A back press or the foot_tb click hides it again.
        mMainLb.setVisibility(View.VISIBLE);
        mMainTa.setText(name);
    }
}
