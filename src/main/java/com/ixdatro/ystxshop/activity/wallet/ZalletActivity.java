/*
 * Shows one wallet screen chosen by the integer extra "KEY_1" (default 0), building the fragment
 * from the user id in "KEY_2" (or, for selection 9, a BankModel in "KEY_3") and placing it in
 * R.id.container. Back presses go through exitBack, which reads the same selection. For selections
 * 3 and 6 it hands the press to the fragment reference kept in a field, and otherwise it finishes
 * the activity. So `which` and those two fields are shared state that onInit must set before any
 * back press is handled.
 */
package com.ixdatro.ystxshop.activity.wallet;

import android.view.KeyEvent;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.user.frager.BankEditFragment;
import com.ixdatro.ystxshop.activity.user.frager.TeamFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.BankFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.EoosWdFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.MoneyYeFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.TransferFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.WaterRecordFragment;
import com.ixdatro.ystxshop.frager.record.RecordXjFragment;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.parceler.Parcels;

/**
 * Hosts one wallet fragment, chosen by the "KEY_1" extra.
 */
public class ZalletActivity extends BaseMainActivity {

    /**
     * Selection read from "KEY_1". It is kept after onInit so exitBack can route the back key by
     * the same value.
     */
    private int which;
    /**
     * Set only when `which` is 6, and null otherwise. exitBack reads it only in that case.
     */
    private EoosWdFragment mEoosWdFragment;
    /**
     * Set only when `which` is 3, and null otherwise. exitBack reads it only in that case.
     */
    private WaterRecordFragment mWaterRecordFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        // The intent must carry extras, since getExtras() is dereferenced directly. "KEY_2" may be
        // absent, giving a null user id to the fragment factories.
        String userId = getIntent().getExtras().getString("KEY_2");
        which = getIntent().getExtras().getInt("KEY_1", 0);

        BaseRecyFragment mFragment = null;
        // Selection 7 and any value outside 0–9 match no case and leave mFragment null.
        switch (which) {
            case 0:
                mFragment = new BankFragment();
                break;
            case 1:
                mFragment = TransferFragment.getIntance(userId);
                break;
            case 2:
                // Selections 2 and 5 both use RecordXjFragment and differ only in the second
                // argument, "70" here and "60" below.
                mFragment = RecordXjFragment.getInstance(userId, "70");
                break;
            case 3:
                mWaterRecordFragment = WaterRecordFragment.getIntance(userId);
                mFragment = mWaterRecordFragment;
                break;
            case 4:
                mFragment = MoneyYeFragment.getIntance(userId);
                break;
            case 5:
                mFragment = RecordXjFragment.getInstance(userId, "60");
                break;
            case 6:
                mEoosWdFragment = EoosWdFragment.getIntance(userId);
                mFragment = mEoosWdFragment;
                break;
            case 8:
                mFragment = TeamFragment.getIntance(userId);
                break;
            case 9:
                // The BankModel arrives wrapped by Parceler under "KEY_3" and is unwrapped before
                // being handed to the edit fragment.
                BankModel mBankModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_3"));
                mFragment = BankEditFragment.getIntance(mBankModel);
                break;
        }
        // With no matching selection nothing is committed, and the activity shows an empty
        // container.
        if (mFragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) exitBack();
        // super.onKeyDown is never called, so the back key reaches only exitBack. false is
        // returned for every key.
        return false;
    }

    private void exitBack() {
        switch (which) {
            case 3:
                mWaterRecordFragment.exitBack();
                break;
            case 6:
                mEoosWdFragment.exitBack();
                break;
            default:
                finish();
                break;
        }
    }
}
