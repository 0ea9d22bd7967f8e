/*
 * Sets up a window drawn under a transparent status bar. It then builds the fragment chosen by the
 * extras, places it in the container below a spacer as tall as the status bar, and remembers the
 * page number so a back press can be routed to the transfer fragment. An unlisted page value adds
 * no fragment and leaves the spacer as the layout has it.
 */
package com.ixdatro.ystxshop.activity.index;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.frager.bank.BankXqFragment;
import com.ixdatro.ystxshop.frager.cash.CashEcFragment;
import com.ixdatro.ystxshop.frager.charge.ChargeEeFragment;
import com.ixdatro.ystxshop.frager.charge.ChargeHbFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyLhFragment;
import com.ixdatro.ystxshop.frager.record.RecordBbFragment;
import com.ixdatro.ystxshop.frager.record.RecordEmFragment;
import com.ixdatro.ystxshop.frager.rency.RentTcFragment;
import com.ixdatro.ystxshop.frager.safe.SafeSyFragment;
import com.ixdatro.ystxshop.frager.trans.TransOnFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

import org.parceler.Parcels;

/**
 * Hosts one wallet fragment chosen by the integer extra KEY_1, as its callers open it: KEY_2 is
 * the title, KEY_3/KEY_4 strings and KEY_5 a Parceler-wrapped model go on to the fragment.
 * 3 银行卡详情, 4 安全验证, 9 点对点交易, 11 兑换 / 定向划拨, 12 发红包, 14 钱包管理, 19 DNI明细,
 * 20 提币 / 闪兑记录, 21 币币记录, 22 合约理财.
 */
public class CestActivity extends BaseMainActivity {

    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * The page number read from KEY_1, kept for onKeyDown.
     */
    private int which;
    /**
     * Set only for page 9 and null for every other page.
     */
    private TransOnFragment mTransOnFragment;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Content is drawn under a transparent status bar; lay_na takes its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_TRANSLUCENT_STATUS must be off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on for
            // setStatusBarColor to take effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The window is configured first, then the base class's result is returned unchanged.
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, because getExtras() is used without a check. A missing
        // KEY_2 hands a null title to the fragment.
        String title = extras.getString("KEY_2");
        // A missing KEY_1 reads as 0, which matches no case, so no fragment is shown.
        which = extras.getInt("KEY_1", 0);
        BaseMainFragment mainFragment = null;
        switch (which) {
            case 3:
                // Parcels.unwrap gives back the model the caller wrapped, with its type inferred
                // from the getInstance parameter.
                mainFragment = BankXqFragment.getInstance(title, Parcels.unwrap(extras.getParcelable("KEY_5")));
                break;
            case 4:
                // Page 4 passes both the KEY_3 and KEY_4 strings, while page 19 passes only KEY_3.
                mainFragment = SafeSyFragment.getInstance(title, extras.getString("KEY_3"), extras.getString("KEY_4"));
                break;
            case 9:
                // The chained assignment shows the fragment and also keeps a typed reference to it
                // for back handling.
                mainFragment = mTransOnFragment = TransOnFragment.getInstance(title, Parcels.unwrap(extras.getParcelable("KEY_5")));
                break;
            case 11:
                mainFragment = ChargeEeFragment.getInstance(title);
                break;
            case 12:
                mainFragment = ChargeHbFragment.getInstance(title, Parcels.unwrap(extras.getParcelable("KEY_5")));
                break;
            case 14:
                mainFragment = CashEcFragment.getInstance(title);
                break;
            case 19:
                mainFragment = RecordEmFragment.getInstance(title, extras.getString("KEY_3"));
                break;
            case 20:
                mainFragment = RentTcFragment.getInstance(title);
                break;
            case 21:
                mainFragment = RecordBbFragment.getInstance(title);
                break;
            case 22:
                mainFragment = FancyLhFragment.getInstance(title);
                break;
            default:
                break;
        }
        // An unlisted value leaves the container empty.
        if (mainFragment == null) return;
        mNullA.setVisibility(View.VISIBLE);
        // The cast requires the spacer's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
        // Matching the status bar height makes the fragment start just below the transparent bar.
        layoutParams.height = APPUtil.getStatusBarHeight(this);
        mNullA.setLayoutParams(layoutParams);
        mNullA.setBackgroundColor(ColorUtil.getColor(-1));
        // replace() removes any fragment already in the container, and commit() schedules the
        // change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
    }

    /**
     * Back closes the transfer page's limit notice first (TransOnFragment.exitBack), else the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both checks are needed: which names the page, and the field is null on every other
            // page.
            if (which == 9 && mTransOnFragment != null) {
                mTransOnFragment.exitBack();
            } else {
                finish();
            }
        }
        // The method never calls super.onKeyDown and returns false for every key, including back.
        return false;
    }
}
