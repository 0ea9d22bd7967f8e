/*
 * Chooses one wallet fragment from the launching intent's extras and places it in the container.
 * KEY_2 gives the title and KEY_1 selects the screen, defaulting to 0. Mode 0 shows the final
 * transfer step with the KEY_3 price and the KEY_5 model, mode 1 shows the transfer record, and
 * mode 2 shows the final bank step with the KEY_5 model. Any other mode leaves the container
 * empty.
 */
package com.ixdatro.ystxshop.activity.wallet;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.BankLastFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.TransferLastFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.TransferRecodeFragment;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.parceler.Parcels;

/************************钱包activity***************************/
public class XalletActivity extends BaseMainActivity {

    private int which;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        String title = getIntent().getExtras().getString("KEY_2");
        // With no KEY_1 in the extras, which is 0, so the final transfer step is shown.
        which = getIntent().getExtras().getInt("KEY_1", 0);
        BaseMainFragment mFragment = null;
        switch (which) {
            case 0:
                // KEY_5 holds a Parcels-wrapped TransModel, which is unwrapped into the object the
                // fragment needs.
                TransModel mTrModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                String price = getIntent().getExtras().getString("KEY_3");
                mFragment = TransferLastFragment.getIntance(title, price, mTrModel);
                break;
            case 1:
                mFragment = new TransferRecodeFragment();
                break;
            case 2:
                TransModel mCModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
                mFragment = BankLastFragment.getIntance(title, mCModel);
               break;
        }
        // Reached with a null fragment only for modes other than 0, 1 and 2; the activity then
        // stays open with nothing in the container.
        if (mFragment == null) {return;}
        // replace clears anything already in the container before adding the chosen fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
    }
}
