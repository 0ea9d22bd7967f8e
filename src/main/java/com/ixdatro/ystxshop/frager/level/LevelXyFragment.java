/*
 * A fragment that takes a title through its arguments and shows it in the bar, makes the back
 * control and the lay_la section visible, and finishes the host activity when bar_lb is tapped.
 */
package com.ixdatro.ystxshop.frager.level;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

public class LevelXyFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * This is the only path that stores "KEY_1". onViewCreated reads the arguments without a null
     * check, so an instance built any other way fails there.
     */
    public static LevelXyFragment getInstance(String title) {

        LevelXyFragment xyFragment = new LevelXyFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", title);
        xyFragment.setArguments(args);
        return xyFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        mTitle.setText(title);
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.bar_lb:
                // Finishing the inherited host activity closes the whole screen, not only this
                // fragment.
                activity.finish();
                break;

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_level;
    }
}
