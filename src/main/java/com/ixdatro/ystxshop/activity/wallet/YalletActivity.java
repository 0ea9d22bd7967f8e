/*
 * Hosts one of eight wallet or team fragments in the container, chosen by the KEY_1 mode from the
 * launching intent, with KEY_2 as the title. The meaning of the other extras depends on the mode:
 * KEY_3 is a wrapped TransModel for mode 1 and a wrapped CardModel for mode 6. KEY_4 is a phone
 * number for mode 2, an amount for mode 4 and a bank sign value for mode 5, and KEY_5 is passed as
 * the close argument in modes 4 and 5. KEY_1 defaults to 0, and there is no case 0, so a missing
 * mode or any value outside 1 to 8 leaves the container empty.
 */
package com.ixdatro.ystxshop.activity.wallet;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.user.frager.team.TeamMxFragment;
import com.ixdatro.ystxshop.activity.user.frager.team.TeamMzFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.BankDetailFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.BankSaftFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.IconFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.SaftFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.TransferMallFragment;
import com.ixdatro.ystxshop.activity.wallet.frager.TransferNextFragment;
import com.ixdatro.ystxshop.model.wallet.CardModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.parceler.Parcels;

/************************钱包activity***************************/
public class YalletActivity extends BaseMainActivity {

    private int which;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

    @Override
    protected void onInit() {
        String title = getIntent().getExtras().getString("KEY_2");
        // The default 0 has no matching case, so callers must always pass a mode from 1 to 8.
        which = getIntent().getExtras().getInt("KEY_1", 0);
        BaseMainFragment mFragment = null;
        switch (which) {
            case 1:
                // KEY_3 holds a Parcels-wrapped TransModel, unwrapped for the next transfer step.
                TransModel mTrModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_3"));
                mFragment = TransferNextFragment.getIntance(title, mTrModel);
                break;
                case 2:
                // In this mode KEY_4 is a phone number passed to the team fragment.
                String phone = getIntent().getExtras().getString("KEY_4");
                mFragment = TeamMzFragment.getIntance(title, phone);
                break;
            case 3:
                mFragment = IconFragment.getIntance(title);
                break;
            case 4:
                // For mode 4, KEY_5 is passed as the close argument and KEY_4 as the money
                // argument of SaftFragment, in that order.
                String close = getIntent().getExtras().getString("KEY_5");
                String money = getIntent().getExtras().getString("KEY_4");
                mFragment = SaftFragment.getIntance(title, money, close);
                break;
            case 5:
                // Mode 5 reads the same two keys as mode 4 but passes them to BankSaftFragment,
                // with KEY_4 as the sign argument.
                String bankClose = getIntent().getExtras().getString("KEY_5");
                String bakSign = getIntent().getExtras().getString("KEY_4");
                mFragment = BankSaftFragment.getIntance(title, bakSign, bankClose);
                break;
            case 6:
                // KEY_3 holds a wrapped CardModel here, not a TransModel as in mode 1.
                CardModel mCardModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_3"));
                mFragment = BankDetailFragment.getIntance(title, mCardModel);
                break;
            case 7:
                mFragment = TransferMallFragment.getIntance(title);
                break;
            case 8:
                mFragment = TeamMxFragment.getIntance(title);
                break;
        }
        // A null fragment means the mode was not 1 to 8; the activity then shows an empty
        // container.
        if (mFragment == null) {return;}
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
    }
}
