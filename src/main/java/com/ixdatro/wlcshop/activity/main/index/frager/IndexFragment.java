/*
 * Builds the home screen's header, tab strip and view pager, then hands those views and the child
 * fragment manager to IndexActivity.reFreshIndex, which fills them. It passes null for the refresh
 * layout and adapter arguments. Taps on the search area open SearchActivity. Taps on the message
 * area open MessageActivity, or LoginActivity when userId() is empty.
 */
package com.ixdatro.wlcshop.activity.main.index.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.search.SearchActivity;
import com.ixdatro.wlcshop.widget.common.PagerSlidingTabStrip;
import com.ixdatro.ystxshop.R;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.lay_lb)
    View mIndexLb;
    @BindView(R.id.lay_ld)
    View mIndexLd;
    @BindView(R.id.pager_va)
    public ViewPager mPager;
    @BindView(R.id.tab_trip)
    PagerSlidingTabStrip mPagerSliding;

    @Override
    protected int getContentView() {
        return R.layout.frag_index;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the host is always IndexActivity; any other host throws
        // ClassCastException here.
        IndexActivity mIndexAct = (IndexActivity) getActivity();
        // The cached index model is cleared before each reFreshIndex call, the same order
        // IndexOneFragment uses on pull-to-refresh.
        mIndexAct.indexModel = null;
        mIndexAct.reFreshIndex(mIndexLb,mIndexLd,mPager,mPagerSliding,getChildFragmentManager(),null,null);
    }

    @OnClick({R.id.lay_lf ,R.id.lay_le })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_le://主页搜索
                enterSearchAct();
                break;
            case R.id.lay_lf://跳转到消息页面
                // isEmpty is true for both null and "", so either value sends the user to login
                // first.
                if (TextUtils.isEmpty(userId())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageActivity.class);
                }
                break;
        }
    }

    private void enterSearchAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "");
        startActivity(SearchActivity.class, mBundle);
    }
}
