/*
 * Hosts four tab fragments in R.id.container and switches between them from a RadioGroup. onInit
 * registers the activity as the group's listener and shows page 0. Each fragment is created on its
 * first selection and then reused. pageM records the current page and is read by the back-key
 * handling. On page 0, or on page 1 when that fragment reports a window or draw state, the back
 * key is passed to the fragment. Otherwise the back key checks radio_a, which calls
 * onCheckedChanged and returns the view to page 0.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSdFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSsFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSwFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSyFragment;

public class YotoActivity extends BaseMainActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    /*value*/
    private int pageM;

    private YotoSyFragment mYotoSyFragment;
    private YotoSdFragment mYotoSdFragment;
    private YotoSsFragment mYotoSsFragment;
    private YotoSwFragment mYotoSwFragment;


    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // From Lollipop on, the status bar is cleared to transparent with content laid out beneath
        // it. On KitKat, the translucent-status flag gives a similar full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        return super._onCreate(savedInstanceState);
    }

    /**
     * @function 初始化
     */
    @Override
    protected void onInit() {
        mViewA.setVisibility(View.VISIBLE);
        mGroupA.setOnCheckedChangeListener(this);
        // Page 0 is shown directly rather than by checking a radio button, so onCheckedChanged is
        // not called here.
        selectedFragment(0);
    }

    /**
     * @function 切换页面
     */
    private void selectedFragment(int which) {
        // pageM is assigned before the switch, so it changes even when which matches no case and
        // the method returns without replacing anything.
        pageM = which;
        BaseMainFragment frag = null;
        switch (which) {
            case 0:
                if (mYotoSyFragment == null) {
                    mYotoSyFragment = new YotoSyFragment();
                }
                frag = mYotoSyFragment;
                break;
            case 1:
                if (mYotoSdFragment == null) {
                    mYotoSdFragment = new YotoSdFragment();
                }
                frag = mYotoSdFragment;
                break;
            case 2:
                if (mYotoSsFragment == null) {
                    mYotoSsFragment = new YotoSsFragment();
                }
                frag = mYotoSsFragment;
                break;
            case 3:
                if (mYotoSwFragment == null) {
                    mYotoSwFragment = new YotoSwFragment();
                }
                frag = mYotoSwFragment;
                break;
        }
        if (frag == null) return;
        // replace removes whatever fragment is in the container and adds this one. Because the
        // instances live in fields, returning to a tab reuses the same fragment object.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, frag).commit();
    }


    /**
     * @function 转换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id matching none of the cases leaves pageM unchanged, so the current page is selected
        // and replaced again.
        switch (checkedId) {
            case R.id.radio_a:
                pageM = 0;
                break;
            case R.id.radio_b:
                pageM = 1;
                break;
            case R.id.radio_c:
                pageM = 2;
                break;
            case R.id.radio_d:
                pageM = 3;
                break;
        }
        selectedFragment(pageM);
    }

    /**
     * @function 监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageM == 0) {
                // mYotoSyFragment is non-null here because onInit always selects page 0 first.
                // Likewise, pageM can only be 1 after selectedFragment(1) has created
                // mYotoSdFragment.
                mYotoSyFragment.exitBack();
            } else if (pageM == 1 && (mYotoSdFragment.isWindow || mYotoSdFragment.isDraw())) {
                mYotoSdFragment.exitBack(true);
            } else {
                // Checking radio_a goes through onCheckedChanged, which sets pageM to 0 and swaps
                // in the first fragment.
                mGroupA.check(R.id.radio_a);
            }
        }
        return false;
    }

    /**
     * @function 布局
     */
    @Override
    protected int getContentLayout() {
        return R.layout.act_yoto;
    }

}
