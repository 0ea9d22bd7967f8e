/*
 * Shows a real-name verification entry screen titled with the passed-in name, with back and header
 * controls and a tappable row that opens the verification activity. getInstance stores the title
 * both in a field and in the arguments bundle, and onViewCreated reads it back from the arguments.
 * Because the arguments are kept when the system recreates the fragment, the title survives
 * recreation. Both click paths end by finishing the host activity.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.zcery.CerxActivity;

/**
 * 类名称：CeryZeFragment<p/>
 * 类描述：实名认证<p/>
 */

public class CeryZeFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    private String nameId;

    /**
     * Use this instead of the constructor so the title lands in the arguments; the direct field
     * assignment only covers the instance's first lifetime.
     */
    public static CeryZeFragment getInstance(String nameId) {
        CeryZeFragment fragment = new CeryZeFragment();
        fragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }

        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
    }

    /**
     * The back control finishes the host activity held by the base class; the verification row
     * opens the next screen.
     */
    @OnClick({R.id.bar_lb, R.id.lay_nh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.lay_nh:
                enterCeryAct();
                break;
        }
    }

    /**
     * 跳转实名认证
     */
    private void enterCeryAct() {
        // The verification screen receives its title under KEY_2; finishing afterwards means back
        // does not return to this entry screen.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "实名认证");
        startActivity(CerxActivity.class, bundle);
        activity.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_cash;
    }

}
