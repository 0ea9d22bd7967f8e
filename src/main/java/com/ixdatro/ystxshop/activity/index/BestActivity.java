/*
 * Hosts one of many fragments in a single container. It picks the fragment from the integer under
 * KEY_1 in the intent extras and passes the shop id from KEY_2, plus further extras for some
 * choices. _onCreate makes the status bar transparent with fullscreen layout on Lollipop and
 * later, or sets up a SystemBarTintManager on older releases, and records which path ran in loli.
 * onInit builds and commits the fragment; for most choices it sizes the lay_na view to the
 * status-bar height and colors that view or the tint. Back presses go to exitBack, which lets
 * three of the fragments handle back themselves and finishes the activity otherwise.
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
import com.ixdatro.ystxshop.activity.user.frager.TeamFragment;
import com.ixdatro.ystxshop.frager.bank.BankSyFragment;
import com.ixdatro.ystxshop.frager.cash.CashEaFragment;
import com.ixdatro.ystxshop.frager.cash.CashEbFragment;
import com.ixdatro.ystxshop.frager.cash.CashKjFragment;
import com.ixdatro.ystxshop.frager.cash.CashYeFragment;
import com.ixdatro.ystxshop.frager.charge.ChargeDeFragment;
import com.ixdatro.ystxshop.frager.fancy.FancyLcFragment;
import com.ixdatro.ystxshop.frager.record.RecordXjFragment;
import com.ixdatro.ystxshop.frager.rency.RentBdFragment;
import com.ixdatro.ystxshop.frager.rency.RentRwFragment;
import com.ixdatro.ystxshop.frager.rency.RentSdFragment;
import com.ixdatro.ystxshop.frager.rency.RentZaFragment;
import com.ixdatro.ystxshop.frager.rency.RentZlFragment;
import com.ixdatro.ystxshop.frager.team.TeamZyFragment;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

import java.util.List;

import org.parceler.Parcels;

public class BestActivity extends BaseMainActivity {

    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * 1 when the Lollipop setup ran and 0 otherwise; setViewData(0) forces it to 0, so on Lollipop
     * case 0 still reaches selectedBar and paints mNullA.
     */
    private int loli;
    /**
     * The selector read from KEY_1; exitBack switches on it again.
     */
    private int which;
    /**
     * Kept only for the choices whose back press the fragment handles.
     */
    private RentZaFragment mRentZaFragment;
    private RentBdFragment mRentBdFragment;
    private RentSdFragment mRentSdFragment;
    /**
     * Created only below Lollipop; selectedBar uses null to choose between tinting and painting
     * mNullA.
     */
    private SystemBarTintManager mTintManager;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Clears translucency, lets content lay out under the status bar and draws the bar
        // background itself in transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            loli = 1;
        } else {
            loli = 0;
            // KitKat uses a translucent bar instead; below KitKat no flags are set and only the
            // tint manager is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        // getExtras() is used without a null check, so the intent must carry extras; a missing
        // KEY_1 defaults to 0, which selects CashYeFragment.
        String shop_id = getIntent().getExtras().getString("KEY_2");
        which = getIntent().getExtras().getInt("KEY_1", 0);
        BaseMainFragment mainFragment = null;
        // Cases 9, 23, 25 and 29 skip setViewData, which leaves loli as _onCreate set it.
        switch (which) {
            case 0:
                setViewData(0);
                mainFragment = CashYeFragment.getInstance(shop_id);
                break;
            case 2:
                setViewData(0);
                mainFragment = TeamFragment.getInstance(shop_id);
                break;
            case 5:
                setViewData(0);
                mainFragment = RecordXjFragment.getInstance(shop_id, "70");
                break;
            case 7:
                setViewData(0);
                // Cases 7 and 8 build the same fragment type and differ only in the second
                // argument.
                BankSyFragment proSyFragment = BankSyFragment.getInstance(shop_id,"+");
                mainFragment = proSyFragment;
                break;
            case 8:
                setViewData(0);
                BankSyFragment proFgFragment = BankSyFragment.getInstance(shop_id,"#");
                mainFragment = proFgFragment;
                break;
            case 9:
                mainFragment = RentRwFragment.getInstance(shop_id);
                break;
            case 16:
                setViewData(0);
                mainFragment = CashKjFragment.getInstance(shop_id);
                break;
            case 20:
                setViewData(0);
                mainFragment = CashEaFragment.getInstance(shop_id);
                break;
            case 21:
                setViewData(0);
                mainFragment = CashEbFragment.getInstance(shop_id);
                break;
            case 23:
                // Case 23 unwraps two Parceler-wrapped extras, a list under KEY_6 and a RentModel
                // under KEY_5, and also passes KEY_3.
                List mCbdsLists = (List) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_6"));
                RentModel mRentModels = (RentModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                String mShopFuu = getIntent().getExtras().getString("KEY_3");
                mainFragment = RentZlFragment.getInstance(shop_id,mShopFuu,mRentModels,mCbdsLists);
                break;
            case 24:
                setViewData(0);
                mainFragment = ChargeDeFragment.getInstance(shop_id);
                break;
            case 25:
                mainFragment = FancyLcFragment.getInstance(shop_id);
                break;
            case 26:
                setViewData(0);
                mRentSdFragment = RentSdFragment.getInstance(shop_id);
                mainFragment = mRentSdFragment;
                break;
            case 27:
                setViewData(0);
                mRentZaFragment = RentZaFragment.getInstance(shop_id);
                mainFragment = mRentZaFragment;
                break;
            case 28:
                setViewData(0);
                String mShopQu = getIntent().getExtras().getString("KEY_4");
                String mShopFu = getIntent().getExtras().getString("KEY_3");
                mRentBdFragment = RentBdFragment.getInstance(shop_id,mShopFu,mShopQu);
                mainFragment = mRentBdFragment;
                break;
            case 29:
                mainFragment = TeamZyFragment.getInstance(shop_id);
                break;
            // Any other value leaves mainFragment null, so onInit returns without adding a
            // fragment or coloring the bar.
            default:
                break;
        }
        if (mainFragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
        // Runs only while loli is 0; cases 23, 25 and 29 pass 29 to ColorUtil.getColor and every
        // other case passes -1. On Lollipop those three keep loli 1 and get no color.
        if (loli==0&&(which == 23||which == 25||which == 29)){
            selectedBar(ColorUtil.getColor(29));
        }else if (loli==0){
            selectedBar(ColorUtil.getColor(-1));
        }
    }

    /**
     * With a tint manager, the color is applied 500 ms later through a Handler and is skipped if
     * mNullA has been cleared by then; without one, mNullA's background is painted right away.
     */
    private void selectedBar(final int color) {
        if (mTintManager!=null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNullA!=null){
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);//500毫秒
        }else{
            mNullA.setBackgroundColor(color);
        }
    }

    /**
     * Only code 0 has an effect beyond setting loli: it shows mNullA and sets its height to the
     * status-bar height, so content starts below the bar. The cast requires mNullA's parent to be
     * a LinearLayout.
     */
    private void setViewData(int code) {
        loli = code;
        if (loli==0){
            mNullA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
            layoutParams.height = APPUtil.getStatusBarHeight(this);
            mNullA.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns false for every key without calling super; the back key is routed to exitBack first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            exitBack();
        }
        return false;
    }

    /**
     * Cases 26 to 28 hand back handling to their fragment, whose field onInit set for that same
     * case; every other value finishes the activity.
     */
    private void exitBack() {
        switch (which) {
            case 26:
                mRentSdFragment.exitBack();
                break;
            case 27:
                mRentZaFragment.exitBack();
                break;
            case 28:
                mRentBdFragment.exitBack();
                break;
            default:
                finish();
                break;
        }
    }
}
