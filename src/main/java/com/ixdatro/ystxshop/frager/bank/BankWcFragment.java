/*
 * Screen that sets the title from nameId, shows the lay_lb section, and closes the host activity
 * when either bar_lb or btn_be is clicked.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

public class BankWcFragment extends BaseMainFragment {
    private String nameId;
    @BindView(R.id.bar_lb) View      mBarLb;
    @BindView(R.id.bar_ta) TextView  mBarTa;
    @BindView(R.id.lay_lb) View      mViewB;

    public static BankWcFragment getInstance(String nameId) {
        BankWcFragment bcFragment = new BankWcFragment();
        // nameId is set directly on the field rather than through fragment arguments, and
        // onViewCreated reads it.
        bcFragment.nameId = nameId;
        return bcFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
    }

    @OnClick({R.id.bar_lb, R.id.btn_be})
    public void onClick(View view) {
        // Both IDs fall through to the same branch and finish the activity.
        switch (view.getId()) {
            case R.id.bar_lb:
            case R.id.btn_be:
                activity.finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_bank;
    }

}
