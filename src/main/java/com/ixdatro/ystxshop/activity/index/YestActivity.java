/*
 * Hosts one of many single-screen fragments in a shared container, chosen by the integer extra
 * KEY_1 of the launching intent, and manages the status bar around it. _onCreate sets window
 * flags, the starting barStyle and, below Lollipop, a tint manager. onInit reads the extras,
 * builds the fragment, and for most screens switches to placeholder mode through setViewData
 * before colouring the bar with selectedBar. The selector is kept in which, so the back key later
 * reaches the same screen through exitBack, using the fragment references stored in fields.
 */
package com.ixdatro.ystxshop.activity.index;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.frager.TeamNextFragment;
import com.ixdatro.ystxshop.activity.message.frager.FavourMessageFragment;
import com.ixdatro.ystxshop.activity.message.frager.LogistMessageFragment;
import com.ixdatro.ystxshop.activity.message.frager.PersonMessageFragment;
import com.ixdatro.ystxshop.activity.message.frager.SystemMessageFragment;
import com.ixdatro.ystxshop.activity.order.frager.OrderXqFragment;
import com.ixdatro.ystxshop.frager.brand.BrandMcFragment;
import com.ixdatro.ystxshop.frager.check.CheckWcFragment;
import com.ixdatro.ystxshop.frager.coup.CouponZxFragment;
import com.ixdatro.ystxshop.frager.input.InputZeFragment;
import com.ixdatro.ystxshop.frager.level.LevelSpFragment;
import com.ixdatro.ystxshop.frager.level.LevelZeFragment;
import com.ixdatro.ystxshop.frager.phone.PhoneBdFragment;
import com.ixdatro.ystxshop.frager.pwder.PwdZdFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoKkFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoPsFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoPxFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSdFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSnFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoXrFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoZqFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoZrFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.model.yoto.YotoModel;

import org.parceler.Parcels;

public class YestActivity extends BaseMainActivity {

    /**
     * 控件初始化
     */
    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * 返回键需交给对应页面处理的 Fragment
     */
    private OrderXqFragment mOrderXqFragment;
    /**
     * Shared by which 7 and 21; the instance for 21 is built with true instead of false.
     */
    private CouponZxFragment mCouponZxFragment;
    private YotoZqFragment mYotoZqFragment;
    private YotoZrFragment mYotoZrFragment;
    private YotoXrFragment mYotoXrFragment;
    private YotoSdFragment mYotoSdFragment;
    /**
     * For this screen, the back key calls enterIndexAct rather than exitBack.
     */
    private CheckWcFragment mCheckWcFragment;

    /**
     * 样式控制：0 表示显示状态栏占位视图并设置状态栏颜色
     */
    private int barStyle;
    /**
     * Only created below Lollipop; selectedBar uses whether it is null to choose between tinting
     * through it and colouring mNullA directly.
     */
    private SystemBarTintManager mTintManager;

    /**
     * 初始化操作
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // On Lollipop and above, the status bar is made transparent and content is laid out under
        // it; barStyle 1 leaves the bar uncoloured unless a case in onInit calls setViewData(0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            barStyle = 1;
        } else {
            barStyle = 0;
            // Below KitKat, no window flags are set and only the tint manager is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    /**
     * Screen selector from KEY_1, 0 when the extra is absent; exitBack switches on it again, so it
     * has to keep the value onInit used.
     */
    private int which;

    /**
     * 根据传入的类型加载对应的 Fragment
     */
    @Override
    protected void onInit() {
        BaseMainFragment fragment = null;
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final String title = getIntent().getExtras().getString("KEY_2");
        this.which = getIntent().getExtras().getInt("KEY_1", 0);
        // Most cases call setViewData(0) first, but 95, 20 and 98 do not, so on Lollipop and above
        // barStyle stays 1 and no colour is applied for them below. Example: which 19 on a
        // Lollipop device sets barStyle to 0, shows the placeholder, and because mTintManager is
        // null, paints mNullA with ColorUtil.getColor(26).
        switch (which) {
            case 1: {
                setViewData(0);
                // Stored in a field so exitBack can hand the back key to this fragment.
                mOrderXqFragment = OrderXqFragment.getIntance(title, getIntent().getExtras().getString("KEY_3"));
                fragment = mOrderXqFragment;
                break;
            }
            case 7: {
                setViewData(0);
                mCouponZxFragment = CouponZxFragment.getInstance(false, title, getIntent().getExtras().getString("KEY_4"));
                fragment = mCouponZxFragment;
                break;
            }
            case 21: {
                setViewData(0);
                mCouponZxFragment = CouponZxFragment.getInstance(true, title, getIntent().getExtras().getString("KEY_4"));
                fragment = mCouponZxFragment;
                break;
            }
            case 80: {
                setViewData(0);
                final String money = getIntent().getExtras().getString("KEY_4");
                final String data = getIntent().getExtras().getString("KEY_3");
                mYotoZqFragment = YotoZqFragment.getInstance(title, data, money);
                fragment = mYotoZqFragment;
                break;
            }
            case 95: {
                // Parcels.unwrap rebuilds the model wrapped under KEY_5; this screen does not call
                // setViewData.
                fragment = YotoPxFragment.getInstance(title, Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            }
            case 2: {
                setViewData(0);
                fragment = InputZeFragment.getInstance(title, getIntent().getExtras().getString("KEY_3"));
                break;
            }
            case 0: {
                setViewData(0);
                fragment = LevelZeFragment.getIntance(title, Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            }
            case 10: {
                setViewData(0);
                fragment = TeamNextFragment.getIntance(title, Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            }
            case 81: {
                setViewData(0);
                final String money = getIntent().getExtras().getString("KEY_4");
                final String data = getIntent().getExtras().getString("KEY_3");
                mYotoZrFragment = YotoZrFragment.getInstance(title, data, money);
                fragment = mYotoZrFragment;
                break;
            }
            case 82: {
                setViewData(0);
                final String money = getIntent().getExtras().getString("KEY_4");
                final String data = getIntent().getExtras().getString("KEY_3");
                mYotoXrFragment = YotoXrFragment.getInstance(title, data, money);
                fragment = mYotoXrFragment;
                break;
            }
            case 83: {
                setViewData(0);
                final CashModel model = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                fragment = YotoSnFragment.getInstance(title, model);
                break;
            }
            case 19: {
                setViewData(0);
                fragment = PhoneBdFragment.getIntance(title);
                break;
            }
            case 20: {
                // Also skips setViewData; the model comes from KEY_5.
                final TransModel transModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                mCheckWcFragment = CheckWcFragment.getIntance(title, transModel);
                fragment = mCheckWcFragment;
                break;
            }
            case 13: {
                setViewData(0);
                final String img = getIntent().getExtras().getString("KEY_4");
                fragment = BrandMcFragment.getIntance(title, img);
                break;
            }
            case 8: {
                setViewData(0);
                fragment = PwdZdFragment.getIntance(title);
                break;
            }
            case 3: {
                setViewData(0);
                fragment = SystemMessageFragment.getIntance(title);
                break;
            }
            case 4: {
                setViewData(0);
                fragment = PersonMessageFragment.getIntance(title);
                break;
            }
            case 5: {
                setViewData(0);
                fragment = FavourMessageFragment.getIntance(title);
                break;
            }
            case 6: {
                setViewData(0);
                fragment = LogistMessageFragment.getIntance(title);
                break;
            }
            case 12: {
                setViewData(0);
                final String type = getIntent().getExtras().getString("KEY_4");
                final String data = getIntent().getExtras().getString("KEY_3");
                fragment = LevelSpFragment.getIntance(title, data, type);
                break;
            }
            case 97: {
                setViewData(0);
                fragment = YotoPsFragment.getInstance(title);
                break;
            }
            case 98: {
                // Kept for exitBack(true); no placeholder is shown for this screen.
                mYotoSdFragment = YotoSdFragment.getInstance(title);
                fragment = mYotoSdFragment;
                break;
            }
            case 99: {
                setViewData(0);
                final YotoModel kk = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                fragment = YotoKkFragment.getInstance(title, kk);
                break;
            }

        }
        // A which value matched by no case leaves fragment null, so nothing is committed, no bar
        // colour is set and the container stays empty.
        if (fragment == null) {
            return;
        }
        // replace swaps out whatever fragment R.id.container currently holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // barStyle is 0 here either from the pre-Lollipop branch of _onCreate or from a
        // setViewData(0) call in the switch above.
        if (barStyle == 0) {
            switch (which) {
                case 0: {
                    selectedBar(ColorUtil.getColor(27));
                    break;
                }
                // 83 and 19 share colour 26 and 0 uses 27; every other value gets -1, each passed
                // to ColorUtil.getColor as-is.
                case 83:
                case 19: {
                    selectedBar(ColorUtil.getColor(26));
                    break;
                }
                default: {
                    selectedBar(ColorUtil.getColor(-1));
                    break;
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void selectedBar(final int color) {
        // With a tint manager, colouring is deferred 500 ms on a Handler tied to the current
        // thread's looper; without one, the placeholder background is set at once.
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The binding's unbind sets mNullA to null, so if it ran during the delay, the
                    // tint is skipped.
                    if (mNullA != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mNullA.setBackgroundColor(color);
        }
    }

    /**
     * 显示状态栏占位视图，高度与状态栏一致
     */
    private void setViewData(int style) {
        // This class only passes 0; barStyle is still written for other values, but the
        // placeholder is only changed for 0.
        this.barStyle = style;
        if (barStyle == 0) {
            mNullA.setVisibility(View.VISIBLE);
            // The cast requires mNullA's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
            // Matching the status bar height pushes the content below the bar while the window
            // still lays out underneath it.
            params.height = APPUtil.getStatusBarHeight(this);
            mNullA.setLayoutParams(params);
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key and never calls super.onKeyDown, so exitBack is the only
        // action taken here for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
        }
        return false;
    }

    /**
     * 控制返回按钮的处理
     */
    private void exitBack() {
        // Each case delegates to the fragment stored in onInit and returns without calling finish.
        // Example: which 21 reaches the shared mCouponZxFragment.exitBack. Any value not listed,
        // such as 0, 95 or 99, finishes the activity.
        switch (which) {
            case 1: {
                mOrderXqFragment.exitBack();
                return;
            }
            case 7:
            case 21: {
                mCouponZxFragment.exitBack();
                return;
            }
            case 80: {
                mYotoZqFragment.exitBack();
                return;
            }
            case 81: {
                mYotoZrFragment.exitBack();
                return;
            }
            case 82: {
                mYotoXrFragment.exitBack();
                return;
            }
            case 98: {
                mYotoSdFragment.exitBack(true);
                return;
            }
            case 20: {
                mCheckWcFragment.enterIndexAct();
                return;
            }
        }
        finish();
    }

    /**
     * 加载布局
     */
    @Override
    protected int getContentLayout() {
        // The layout has to provide both lay_na, bound to mNullA, and container, used for the
        // fragment transaction.
        return R.layout.act_index;
    }
}
