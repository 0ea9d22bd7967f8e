/*
 * Shows the shared fra_rent layout with the lay_lb section made visible, a back button and a title
 * read from the arguments. The only action is the back button, which finishes the host activity.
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

public class CashEbFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mBarTa;// 标题

    @BindView(R.id.bar_lb)
    View mBarLb;// 返回

    @BindView(R.id.lay_lb)
    View mViewB;

    /**
     * 实例化
     */
    public static CashEbFragment getInstance(String title) {
        // Stores the title under KEY_1 for onViewCreated; creating the fragment any other way
        // leaves getArguments() null there.
        CashEbFragment sonice = new CashEbFragment();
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

        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(title);


    }

    /**
     * 添加事件
     */
    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {

            // 销毁
            case R.id.bar_lb:
                // Finishes the whole host activity, not only this fragment.
                activity.finish();
                break;
        }
    }

}
