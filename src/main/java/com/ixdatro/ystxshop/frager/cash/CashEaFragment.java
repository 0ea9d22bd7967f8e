/*
 * Shows the shared fra_rent layout with a back button, a title from the arguments and the lay_lc
 * section made visible. The four rows in that section all open CestActivity with the same bundle,
 * and the back button finishes the host activity.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;

public class CashEaFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mBarTa;// 标题

    @BindView(R.id.bar_lb)
    View mBarLb;// 返回

    @BindView(R.id.lay_lc)
    View mViewC;

    /**
     * 实例化
     */
    public static CashEaFragment getInstance(String title) {
        // The title is stored under KEY_1, which onViewCreated reads back.
        CashEaFragment sonice = new CashEaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        sonice.setArguments(bundle);
        return sonice;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_rent;
    }

    /**
     * 当前布局
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws if the fragment was created without getInstance, because getArguments() would
        // then be null.
        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);
        mBarTa.setText(title);
    }

    /**
     * 添加事件
     */
    @OnClick({R.id.bar_lb, R.id.lay_ng, R.id.lay_nh, R.id.lay_ni, R.id.lay_nj})
    public void onClick(View view) {
        switch (view.getId()) {

            // 销毁
            case R.id.bar_lb:
                activity.finish();
                break;

            // All four ids fall through to one call, so each row starts the same screen with
            // identical extras.
            case R.id.lay_ng:
            case R.id.lay_nh:
            case R.id.lay_ni:
            case R.id.lay_nj:
                enterCestAct();
                break;
        }
    }

    private void enterCestAct() {
        // Both the number under KEY_1 and the text under KEY_2 are fixed, so no row-specific data
        // reaches the next screen.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 14);
        bundle.putString("KEY_2", "钱包管理");
        startActivity(CestActivity.class, bundle);
    }

}
