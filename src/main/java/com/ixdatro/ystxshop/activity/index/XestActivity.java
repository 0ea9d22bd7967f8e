/*
 * Hosts one fragment chosen by the integer extra KEY_1. Each fragment is built from the KEY_2
 * string plus, depending on the case, the string extras KEY_3 and KEY_4 or a Parceler-wrapped
 * KEY_5 model. Most cases first call setViewData(0), which shows the status-bar spacer and turns
 * on bar colouring once the fragment is attached. KEY_1 values with no case, and 12, attach
 * nothing. For 17 the fragment is also kept, so that the back key goes to it instead of finishing
 * the activity.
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
import com.ixdatro.ystxshop.frager.area.AreaZwFragment;
import com.ixdatro.ystxshop.frager.bank.BankWcFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZeFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZsFragment;
import com.ixdatro.ystxshop.frager.cery.CeryZwFragment;
import com.ixdatro.ystxshop.frager.other.SplashFragment;
import com.ixdatro.ystxshop.frager.phone.PhoneTwFragment;
import com.ixdatro.ystxshop.frager.pwder.PwdZwFragment;
import com.ixdatro.ystxshop.frager.record.RecordEoFragment;
import com.ixdatro.ystxshop.frager.record.RecordFlFragment;
import com.ixdatro.ystxshop.frager.record.RecordHyFragment;
import com.ixdatro.ystxshop.frager.record.RecordTdFragment;
import com.ixdatro.ystxshop.frager.record.RecordXjFragment;
import com.ixdatro.ystxshop.frager.record.RecordYqFragment;
import com.ixdatro.ystxshop.frager.record.RecordZxFragment;
import com.ixdatro.ystxshop.frager.record.RecordZzFragment;
import com.ixdatro.ystxshop.frager.rency.RentWxFragment;
import com.ixdatro.ystxshop.frager.trans.TransOvFragment;
import com.ixdatro.ystxshop.frager.trans.TransWcFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoDxFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoGkFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoPmFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoPzFragment;
import com.ixdatro.ystxshop.frager.yoto.YotoSoFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.model.yoto.YotdModel;

import org.parceler.Parcels;

public class XestActivity extends BaseMainActivity {

    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * 1 after _onCreate on Lollipop and later, 0 below; setViewData(0) resets it to 0.
     */
    private int loli;

    private SystemBarTintManager mTintManager;


    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Lollipop and later: the window draws a transparent status bar itself; older versions get
        // a SystemBarTintManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            loli = 1;
        }
        else {
            loli = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Needs a non-null extras bundle; KEY_1 defaults to 0, which opens PhoneTwFragment.
        String text    = getIntent().getExtras().getString("KEY_2");
             which   = getIntent().getExtras().getInt("KEY_1", 0);

        BaseMainFragment trans = null;
        // Cases 1, 13, 62 and 98 skip setViewData, so on Lollipop loli stays 1, the spacer gets no
        // height and no bar colour is applied; below Lollipop loli is already 0, so the bar is
        // tinted anyway.
        switch (which) {
            case 0:
                setViewData(0);
                trans = PhoneTwFragment.getInstance(text);
                break;
            case 1:
                trans = SplashFragment.getInstance(text);
                break;
            case 2:
            case 3:
                setViewData(0);
                trans = CeryZwFragment.getInstance(text);
                break;
            case 4:
                setViewData(0);
                trans = BankWcFragment.getInstance(text);
                break;
            case 5:
                setViewData(0);
                trans = CeryZeFragment.getInstance(text);
                break;
            case 6:
                setViewData(0);
                // KEY_5 must hold a Parcels-wrapped TransModel here; a model of another type makes
                // this cast throw ClassCastException.
                trans = RecordYqFragment.getInstance(text,
                        (TransModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            case 7:
                setViewData(0);
                trans = RecordEoFragment.getInstance(text,
                        getIntent().getExtras().getString("KEY_3"));
                break;
            case 8:
                setViewData(0);
                trans = PwdZwFragment.getInstance(text);
                break;
            case 9:
                setViewData(0);
                // str is scoped to the whole switch block, so case 14 reuses this declaration;
                // moving or removing it breaks case 14.
                String str = getIntent().getExtras().getString("KEY_4");
                trans      = CeryZsFragment.getInstance(text,
                        getIntent().getExtras().getString("KEY_3"), str);
                break;
            case 10:
                setViewData(0);
                trans = TransWcFragment.getInstance(text,
                        (TransModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            case 11:
                setViewData(0);
                trans = RecordZzFragment.getInstance(text);
                break;
            // Shows the spacer but leaves trans null, so onInit returns without a fragment or bar
            // colour.
            case 12:
                setViewData(0);
                break;
            case 13:
                trans = TransOvFragment.getInstance(text,
                        (TransModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            case 14:
                setViewData(0);
                str   = getIntent().getExtras().getString("KEY_4");
                // Unlike the other cases, KEY_2 is not passed; the fragment gets KEY_3 and KEY_4.
                trans = AreaZwFragment.getInstance(
                        getIntent().getExtras().getString("KEY_3"), str);
                break;
            case 15:
                setViewData(0);
                trans = RecordZxFragment.getInstance(text,
                        getIntent().getExtras().getString("KEY_3"));
                break;
            case 17:
                setViewData(0);
                // Kept in a field so that exitBack can hand the back key to this fragment.
                mRecordHyFragment = RecordHyFragment.getInstance(text);
                trans = mRecordHyFragment;
                break;
            case 18:
                setViewData(0);
                trans = RecordFlFragment.getInstance(text);
                break;
            case 19:
                setViewData(0);
                trans = RecordTdFragment.getInstance(text);
                break;
            case 20:
                setViewData(0);
                // Here KEY_5 holds a CashModel, not the TransModel read by cases 6, 10, 13 and 62.
                CashModel cry = (CashModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                trans         = RentWxFragment.getInstance(text,
                        getIntent().getExtras().getString("KEY_3"), cry);
                break;
            case 59:
                setViewData(0);
                trans = RecordXjFragment.getInstance(text,
                        getIntent().getExtras().getString("KEY_3"));
                break;
            case 60:
                setViewData(0);
                YotdModel model = (YotdModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                // Built from the YotdModel alone; neither KEY_2 nor KEY_3 is read.
                trans           = YotoDxFragment.getInstance(model);
                break;
            case 61:
                setViewData(0);
                // Same fragment as case 59, with a fixed second argument in place of KEY_3.
                trans = RecordXjFragment.getInstance(text, "70");
                break;
            case 62:
                trans = YotoSoFragment.getInstance(text,
                        (TransModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5")));
                break;
            case 63:
                setViewData(0);
                trans = YotoGkFragment.getInstance(text);
                break;
            case 98:
                trans = YotoPzFragment.getInstance(text, getIntent().getExtras().getString("KEY_3"));
                break;
            case 99:
                setViewData(0);
                trans = YotoPmFragment.getInstance(text, getIntent().getExtras().getString("KEY_3"));
                break;
            default:
                break;
        }
        if (null == trans) {
            return;
        }
        // replace swaps out any fragment already in R.id.container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, trans)
                .commit();

        // Example: on Lollipop, KEY_1 0 has set loli to 0, so selectedBar colours the spacer with
        // ColorUtil.getColor(-1), while KEY_1 1 keeps loli at 1 and nothing is coloured. Below
        // Lollipop loli is 0 for every case, so the tint manager is used.
        if (loli == 0 && which != 50) {
                selectedBar(ColorUtil.getColor(-1));
        }
    }


    /**
     * With a tint manager (below Lollipop), the colour is applied after 500 ms and skipped if
     * unbind has cleared mNullA by then; otherwise the spacer is coloured immediately.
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
        }
        else {
            mNullA.setBackgroundColor(color);
        }
    }


    /**
     * Shows lay_na at the status bar height so that fragment content starts below the bar; the
     * parameter is stored into the shadowed field. lay_na must have a LinearLayout parent for the
     * cast to succeed.
     */
    private void setViewData(int loli) {
        this.loli = loli;
        if (this.loli == 0) {
            mNullA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
            l.height = APPUtil.getStatusBarHeight(this);
            mNullA.setLayoutParams(l);
        }
    }

    private RecordHyFragment mRecordHyFragment;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is never called and every key returns false; back goes only to exitBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
            return false;
        }
        return false;
    }

    private void exitBack() {
        // For 17 the activity stays open and RecordHyFragment decides what back does; every other
        // value finishes the activity.
        switch (which) {
            case 17:
                mRecordHyFragment.exitBack();
                return;
            default:
                break;
        }
        finish();
    }

    private int which;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

}
