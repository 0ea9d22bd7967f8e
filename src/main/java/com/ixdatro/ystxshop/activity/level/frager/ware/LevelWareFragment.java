/*
 * Shows a titled screen. getIntance stores the title under "KEY_1", and onViewCreated reads it
 * back once the bound views exist. It then shows the back control and the lay_la container and
 * puts the title in mTextTitle's view. A click on bar_lb finishes the hosting activity, and
 * getContentView supplies the act_level layout id.
 */
package com.ixdatro.ystxshop.activity.level.frager.ware;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.user.UserService;

public class LevelWareFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.bar_lb)
    View mBarLb;

    @BindView(R.id.lay_la)
    View mViewA;

    private UserService mUserService;

    /**
     * Passes the title as a fragment argument so it survives recreation. A fragment made with the
     * plain constructor has null arguments, and onViewCreated would then throw when it reads the
     * title.
     */
    public static LevelWareFragment getIntance(String title) {
        LevelWareFragment fragment = new LevelWareFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one written in getIntance. A missing key yields a null title,
        // which setText shows as empty text.
        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_level;
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        // activity is a field inherited from BaseMainFragment. The id check keeps other views
        // routed to this method from closing the screen.
        if (view.getId() == R.id.bar_lb) activity.finish();
    }
}
