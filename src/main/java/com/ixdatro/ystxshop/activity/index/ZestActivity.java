/*
 * Shows one screen chosen by an integer code from the launching intent: onInit maps the KEY_1
 * extra to a fragment, builds it from the KEY_2 id and, for some codes, from KEY_3, KEY_5 or
 * KEY_7, and places it in R.id.container. _onCreate first sets up status-bar drawing for the
 * platform level and records the result in loli. setViewData later resets loli to 0 while sizing
 * the mNullA spacer to the status bar height. When loli is 0 after the fragment is placed,
 * selectedBar colors the bar, either through SystemBarTintManager or directly on the spacer. The
 * back key goes to exitBack, which passes it to one of four stored fragments or finishes the
 * activity.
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
import com.ixdatro.ystxshop.activity.goods.frager.GoodsCaryFragment;
import com.ixdatro.ystxshop.activity.goods.frager.GoodsLogoFragment;
import com.ixdatro.ystxshop.activity.index.frager.PrintFragment;
import com.ixdatro.ystxshop.activity.message.frager.MessageFragment;
import com.ixdatro.ystxshop.activity.order.frager.OrderSsFragment;
import com.ixdatro.ystxshop.activity.order.frager.OrderSyFragment;
import com.ixdatro.ystxshop.activity.user.frager.AboutFragment;
import com.ixdatro.ystxshop.activity.user.frager.CollectFragment;
import com.ixdatro.ystxshop.activity.user.frager.PwdWjFragment;
import com.ixdatro.ystxshop.activity.user.frager.RefundFragment;
import com.ixdatro.ystxshop.activity.user.frager.logist.LogistSyFragment;
import com.ixdatro.ystxshop.activity.user.frager.logist.LogistXqFragment;
import com.ixdatro.ystxshop.frager.brand.BrandGhFragment;
import com.ixdatro.ystxshop.frager.brand.BrandHhFragment;
import com.ixdatro.ystxshop.frager.brand.BrandMfFragment;
import com.ixdatro.ystxshop.frager.brand.BrandMjFragment;
import com.ixdatro.ystxshop.frager.brand.BrandMxFragment;
import com.ixdatro.ystxshop.frager.brand.BrandQcFragment;
import com.ixdatro.ystxshop.frager.brand.BrandYhFragment;
import com.ixdatro.ystxshop.frager.brand.BrandZeFragment;
import com.ixdatro.ystxshop.frager.cash.CoinSyFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZxFragment;
import com.ixdatro.ystxshop.frager.coup.CouponZdFragment;
import com.ixdatro.ystxshop.frager.coup.CouponZsFragment;
import com.ixdatro.ystxshop.frager.friend.FriendHyFragment;
import com.ixdatro.ystxshop.frager.killer.KillXsFragment;
import com.ixdatro.ystxshop.frager.level.LevelSyFragment;
import com.ixdatro.ystxshop.frager.level.LevelXyFragment;
import com.ixdatro.ystxshop.frager.phone.PhoneZeFragment;
import com.ixdatro.ystxshop.frager.pwder.PwdDxFragment;
import com.ixdatro.ystxshop.frager.pwder.PwdZcFragment;
import com.ixdatro.ystxshop.frager.store.StoreFzFragment;
import com.ixdatro.ystxshop.frager.store.StoreZsFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoHlFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoKjFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoPpFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoScFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSlFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSmFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoTgFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoTxFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoZcFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoZpFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.parceler.Parcels;

public class ZestActivity extends BaseMainActivity {
    /**
     * Spacer view bound from R.id.lay_na; setViewData sizes it to the status bar, and selectedBar
     * either colors it or checks that it is still bound before tinting.
     */
    @BindView(R.id.lay_na)
    View mNullA;
    /**
     * Screen code read from KEY_1 in onInit; exitBack switches on it again, so both switches must
     * agree on the codes 14, 21, 71 and 98.
     */
    private int which;
    /**
     * Assigned only for code 14, as the next three fields are for 21, 98 and 71, so that exitBack
     * can pass the back key to the fragment that was placed.
     */
    private OrderSyFragment mOrderSyFragment;
    private PrintFragment mPrintFragment;
    private YotoPpFragment mYotoPpFragment;
    private YotoTxFragment mYotoTxFragment;
    /**
     * Created only below Lollipop; whether it is null decides if selectedBar tints through the
     * library after a delay or colors the spacer at once.
     */
    private SystemBarTintManager mTintManager;
    /**
     * Holds 1 after _onCreate on Lollipop and later and 0 below that; setViewData overwrites it
     * with 0, so for most codes the bar-coloring branch in onInit runs on every platform level.
     */
    private int loli;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // On Lollipop and later the window draws its own bar background and the status bar is made
        // transparent, so content can lay out beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            loli = 1;
        } else {
            // Below Lollipop, KitKat gets a translucent status bar that the tint manager later
            // paints behind; older levels get only the manager.
            loli = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Created for every pre-Lollipop level, including those below KitKat where no
            // translucent flag was set.
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // KEY_2 is passed to nearly every fragment as its id; getExtras is dereferenced directly,
        // so the intent must carry extras.
        String lai_id = getIntent().getExtras().getString("KEY_2");

        BaseMainFragment baseFragment = null;
        // KEY_1 defaults to 0 when absent, which selects the first case below.
        which = this.getIntent().getExtras().getInt("KEY_1", 0);
        // Most cases call setViewData(0) first; 11 and 28 do not, so for them loli keeps its
        // platform value and the spacer keeps its layout state. Codes 81 and 82 share one
        // fragment, and any code without a case leaves baseFragment null.
        switch (which) {
            case 0:
                setViewData(0);
                baseFragment = BrandGhFragment.getInstance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 1:
                setViewData(0);
                baseFragment = KillXsFragment.getInstance(lai_id);
                break;
            case 2:
                setViewData(0);
                baseFragment = BrandQcFragment.getInstance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 3:
                setViewData(0);
                baseFragment = CoinSyFragment.getInstance(lai_id);
                break;
            case 4:
                setViewData(0);
                baseFragment = BrandMxFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 5:
                setViewData(0);
                baseFragment = LogistXqFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 6:
                setViewData(0);
                baseFragment = CollectFragment.getIntance(false);
                break;
            case 9:
                setViewData(0);
                baseFragment = PwdDxFragment.getInstance(lai_id);
                break;
            case 10:
                setViewData(0);
                baseFragment = PhoneZeFragment.getInstance(lai_id);
                break;
            case 11:
                /*忘记*/
                baseFragment = PwdWjFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 12:
                setViewData(0);
                baseFragment = CouponZsFragment.getIntance(lai_id);
                break;
            case 13:
                setViewData(0);
                baseFragment = FriendHyFragment.getIntance(lai_id);
                break;
            case 14:
                setViewData(0);
                // KEY_7 is read as an int, which defaults to 0 when absent, and the fragment is
                // also kept for back handling.
                baseFragment = mOrderSyFragment = OrderSyFragment.getIntance(lai_id, this.getIntent().getExtras().getInt("KEY_7"));
                break;
            case 15:
                setViewData(0);
                baseFragment = CouponZdFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 16:
                setViewData(0);
                baseFragment = StoreZsFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 17:
                setViewData(0);
                baseFragment = GoodsCaryFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 18:
                setViewData(0);
                baseFragment = OrderSsFragment.getIntance(lai_id);
                break;
            case 19:
                setViewData(0);
                baseFragment = BrandYhFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 20:
                setViewData(0);
                baseFragment = CeryZxFragment.getInstance(lai_id);
                break;
            case 21:
                setViewData(0);
                baseFragment = mPrintFragment = PrintFragment.getIntance(lai_id);
                break;
            case 22:
                setViewData(0);
                baseFragment = PwdZcFragment.getIntance(lai_id);
                break;
            case 23:
                setViewData(0);
                baseFragment = MessageFragment.getIntance(lai_id);
                break;
            case 24:
                setViewData(0);
                baseFragment = RefundFragment.getIntance(lai_id);
                break;
            case 25:
                setViewData(0);
                // KEY_5 holds a Parceler wrapper that is unwrapped into a TransModel.
                baseFragment = GoodsLogoFragment.getIntance(lai_id, (TransModel) Parcels.unwrap(this.getIntent().getExtras().getParcelable("KEY_5")));
                break;
            case 26:
                setViewData(0);
                baseFragment = BrandZeFragment.getIntance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 27:
                setViewData(0);
                baseFragment = AboutFragment.getIntance(lai_id);
                break;
            case 28:
                // This case passes the literal "#" instead of the KEY_2 id.
                baseFragment = LevelSyFragment.getIntance("#");
                break;
            case 30:
                setViewData(0);
                baseFragment = LevelXyFragment.getInstance(lai_id);
                break;
            case 31:
                setViewData(0);
                baseFragment = LogistSyFragment.getInstance(lai_id);
                break;
            case 32:
                setViewData(0);
                baseFragment = BrandHhFragment.getInstance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 33:
                setViewData(0);
                baseFragment = BrandMfFragment.getInstance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 34:
                setViewData(0);
                baseFragment = StoreFzFragment.getInstance(lai_id);
                break;
            case 35:
                setViewData(0);
                baseFragment = BrandMjFragment.getInstance(lai_id);
                break;
            case 70:
                setViewData(0);
                baseFragment = YotoZcFragment.getInstance(lai_id, this.getIntent().getExtras().getString("KEY_3"));
                break;
            case 71:
                setViewData(0);
                baseFragment = mYotoTxFragment = YotoTxFragment.getInstance(lai_id);
                break;
            case 79:
                setViewData(0);
                baseFragment = YotoSlFragment.getInstance(lai_id);
                break;
            case 80:
                setViewData(0);
                baseFragment = YotoZpFragment.getInstance(lai_id);
                break;
            case 81:
            case 82:
                setViewData(0);
                baseFragment = YotoSmFragment.getInstance(lai_id);
                break;
            case 83:
                setViewData(0);
                baseFragment = YotoTgFragment.getInstance(lai_id);
                break;
            case 84:
                setViewData(0);
                baseFragment = YotoHlFragment.getInstance(lai_id);
                break;
            case 85:
                setViewData(0);
                baseFragment = YotoScFragment.getInstance(lai_id);
                break;
            case 98:
                setViewData(0);
                baseFragment = mYotoPpFragment = YotoPpFragment.getInstance(lai_id);
                break;
            case 99:
                setViewData(0);
                baseFragment = YotoKjFragment.getInstance(lai_id);
                break;
        }

        // With no fragment, nothing is committed and the bar is not colored. Example: which = 0 on
        // Lollipop means setViewData(0) has set loli to 0, so after the commit the default branch
        // below colors the spacer directly, because mTintManager is null.
        if (baseFragment == null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, baseFragment)
                .commit();

        // Pre-Lollipop devices tint the status bar manually
        if (loli == 0) {
            switch (which) {
                case 99:
                    // Codes 99 and 40 take their own entries from ColorUtil; every other code uses
                    // the default entry.
                    selectedBar(ColorUtil.getColor(51));
                    break;
                case 40:
                    selectedBar(ColorUtil.getColor(26));
                    break;
                default:
                    selectedBar(ColorUtil.getColor(0xffffffff));
                    break;
            }
        }
    }

    /**
     * With a tint manager, the tint is applied 500 ms later and skipped if unbinding has cleared
     * mNullA in the meantime; without one, the spacer's background is set at once.
     */
    private void selectedBar(final int color) {
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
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
     * The parameter shadows the field and is copied into it, so any call leaves loli equal to its
     * argument. The cast requires mNullA's parent to be a LinearLayout, or a ClassCastException is
     * thrown.
     */
    private void setViewData(int loli) {
        this.loli = loli;
        if (this.loli == 0) {
            mNullA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
            // APPUtil supplies the status bar height, so the spacer occupies the strip the bar
            // covers above the fragment.
            lp1.height = APPUtil.getStatusBarHeight(this);
            mNullA.setLayoutParams(lp1);
        }
    }


    /**
     * Returns false for every key without calling the superclass; only the back key does anything
     * here, and it is routed to exitBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
        }
        return false;
    }

    /**
     * Codes 14, 21, 71 and 98 let their fragment decide what back does. Each of those fields is
     * assigned only in the matching onInit case, so it is set here once onInit has placed that
     * fragment; any other code just finishes the activity.
     */
    private void exitBack() {
        switch (which) {
            case 14:
                mOrderSyFragment.exitBack();
                break;
            case 21:
                mPrintFragment.exitBack();
                break;
            case 71:
                mYotoTxFragment.exitBack();
                break;
            case 98:
                mYotoPpFragment.exitBack();
                break;
            default:
                finish();
                break;
        }
    }
}
