package com.ixdatro.ystxshop.frager.bank;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

/**
 * Bank card verification page, written from its binding (BankYzFragment_ViewBinding), the only
 * class that names it: the views it binds and the click handler it calls. No screen opens it (the
 * wallet's 安全验证 is SafeSyFragment), so only the back button does something.
 */
public class BankYzFragment extends BaseMainFragment {

    View mBarLb;
    TextView mBarTa;
    View mViewA;
    TextView mTextA;
    TextView mTextB;
    TextView mTexsA;
    ClearEditText mEditEa;
    EditText mEditEb;
    FrameLayout mMainLa;
    View mMainLb;
    View mMainLc;
    View mMainLd;
    TextView mMainTb;
    TextView mMainTz;

    @Override
    protected int getContentView() {
        return R.layout.fra_bank_yz;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.bar_lb) {
            activity.finish();
        }
    }
}
