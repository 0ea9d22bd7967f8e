/*
 * Second-level category screen. It always builds the tab layout from the category list in extra
 * KEY_1, titles it with KEY_4, and preselects the tab at KEY_2 after a delay. Unlike
 * FindCaryActivity, it has no single-page mode, defaults KEY_2 to 0, and uses FindCaryForFragment
 * and FindCaryFivFragment for the pages. Header clicks close the screen or open SearchActivity.
 */
package com.ixdatro.wlcshop.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryFivFragment;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryForFragment;
import com.ixdatro.ystxshop.adapter.common.WlcPagerAdapter;
import com.ixdatro.wlcshop.model.nearby.CategoryModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.wlcshop.widget.common.PagerSlidingTabStrip;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class FindCaryNextActivity extends MainActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.tab_trip)
    PagerSlidingTabStrip mPagerSliding;
    @BindView(R.id.pager_va)
    public ViewPager mPager;

    public IndexService mIndexService;

    private String caryName;

    public List<CategoryModel> caryList;
    public Map<String, Boolean> caryMap;
    /**
     * Defaults to 0, which, like any value not above 0, leaves the first tab selected and
     * schedules no delayed move.
     */
    public int caryPos;

    @Override
    protected int getContentLayout() {
        return R.layout.frag_index;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle state) {
        mIndexService = WlcService.getIndexService();
        return super._onCreate(state);
    }

    @Override
    protected void onInit() {
        // Extras must be present, and loadCarys calls size() on this list, so KEY_1 must hold a
        // wrapped category list.
        caryList = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_1"));
        caryName = getIntent().getExtras().getString("KEY_4");
        caryPos = getIntent().getExtras().getInt("KEY_2", 0);
        caryMap = new HashMap<>();
        mViewC.setVisibility(View.VISIBLE);
        mTitle.setText(caryName);
        loadCarys();
    }

    @OnClick({R.id.bar_le, R.id.lay_lg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_le:
                finish();
                break;
            case R.id.lay_lg:
                startActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * 加载分类
     */
    private void loadCarys() {
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(getSupportFragmentManager());
        // Even indexes get FindCaryForFragment and odd ones FindCaryFivFragment. With three
        // categories, pages 0 and 2 use the first class and page 1 the second. An empty list gives
        // a pager with no pages.
        for (int i = 0; i < caryList.size(); i++) {
            caryMap.remove(caryList.get(i).cate_id);
            if (i % 2 == 0) {
                mPagerAdapter.addFragment(FindCaryForFragment.newFragment(caryList.get(i).cate_id, caryList.get(i).cate_name), caryList.get(i).cate_name);
            } else {
                mPagerAdapter.addFragment(FindCaryFivFragment.newFragment(caryList.get(i).cate_id, caryList.get(i).cate_name), caryList.get(i).cate_name);
            }
        }
        mPager.setAdapter(mPagerAdapter);
        mPagerSliding.setViewPager(mPager);
        // The 400 ms delay defers the move until after the adapter and strip are set. mPager is
        // checked because unbind may have nulled it in the meantime.
        if (caryPos > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPager != null) {
                        mPager.setCurrentItem(caryPos);
                    }
                }
            }, 400);
        }
    }

}
