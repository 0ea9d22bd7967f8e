/*
 * Category browsing screen with two modes, chosen by the boolean extra KEY_3. When it is true, a
 * single page is built from the KEY_5 id, or from the category name if that id is empty. Otherwise
 * a tab strip is built over the category list passed as a parcel under KEY_1, and the tab at KEY_2
 * is selected after a short delay. The title comes from KEY_4 in both modes, and the header
 * buttons either close the screen or open SearchActivity.
 */
package com.ixdatro.wlcshop.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryFragment;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryOneFragment;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryThrFragment;
import com.ixdatro.wlcshop.activity.search.frager.FindCaryTwoFragment;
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

public class FindCaryActivity extends MainActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.tab_trip)
    PagerSlidingTabStrip mPagerSliding;
    @BindView(R.id.pager_va)
    public ViewPager mPager;

    private String caryName,rectId;


    public IndexService mIndexService;

    public List<CategoryModel> caryList;
    public Map<String, Boolean> caryMap;
    /**
     * Tab to preselect. It is -1 when the extra is absent, and any value not above 0 leaves the
     * pager on its first tab.
     */
    public int caryPos;

    @Override
    protected int getContentLayout() {
        return R.layout.frag_index;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle state) {
        // Obtained before delegating to the superclass, so the field is already set for anything
        // that runs during that call.
        mIndexService = WlcService.getIndexService();
        return super._onCreate(state);
    }

    @Override
    protected void onInit() {
        boolean naty = getIntent().getBooleanExtra("KEY_3", false);
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing KEY_4
        // only yields a null title.
        caryName = getIntent().getExtras().getString("KEY_4");

        mViewC.setVisibility(View.VISIBLE);
        mTitle.setText(caryName);

        if (naty) {
            rectId = getIntent().getExtras().getString("KEY_5");
            loadGoods();
        } else {
            caryList = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_1"));
            caryPos = getIntent().getExtras().getInt("KEY_2", -1);
            caryMap = new HashMap<>();
            // mViewD is made visible only in tab mode; in single-page mode it keeps the visibility
            // the layout gives it.
            mViewD.setVisibility(View.VISIBLE);
            loadCarys();
        }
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

    private void loadGoods() {
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(getSupportFragmentManager());
        // A null or empty rectId selects the fragment keyed by name, and any other value selects
        // the one keyed by id. The tab strip is not attached in this mode.
        if (TextUtils.isEmpty(rectId)) {
            mPagerAdapter.addFragment(FindCaryThrFragment.newFragment(caryName), caryName);
        } else {
            mPagerAdapter.addFragment(FindCaryFragment.newFragment(rectId), caryName);
        }
        mPager.setAdapter(mPagerAdapter);
    }

    /**
     * 加载分类
     */
    private void loadCarys() {
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(getSupportFragmentManager());
        // Tabs alternate between two fragment classes by index parity. With four categories,
        // indexes 0 and 2 use FindCaryOneFragment and 1 and 3 use FindCaryTwoFragment, each titled
        // with cate_name.
        for (int i = 0; i < caryList.size(); i++) {
            caryMap.remove(caryList.get(i).cate_id);
            if (i % 2 == 0) {
                mPagerAdapter.addFragment(FindCaryOneFragment.newFragment(caryList.get(i).cate_id, caryList.get(i).cate_name), caryList.get(i).cate_name);
            } else {
                mPagerAdapter.addFragment(FindCaryTwoFragment.newFragment(caryList.get(i).cate_id, caryList.get(i).cate_name), caryList.get(i).cate_name);
            }
        }
        mPager.setAdapter(mPagerAdapter);
        mPagerSliding.setViewPager(mPager);
        // Selection is posted 400 ms later rather than done at once. The null check covers the
        // field having been cleared by unbind if the screen went away before the delay ended.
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
