/*
 * Shows a category browser: the launching intent supplies a list of categories, a starting index,
 * a title and a mode marker, and each category becomes one page of a ViewPager linked to a sliding
 * tab strip. The marker "+" builds CaryZeFragment pages with ColorUtil colors, and anything else
 * builds CaryOnFragment pages with fixed gray and red colors. _onCreate prepares the window and
 * the IndexService before handing over to the base class. The public mIndexService and caryList
 * fields are left for the page fragments, which reach the activity by casting getActivity().
 */
package com.ixdatro.ystxshop.activity.incary;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.incary.frager.CaryOnFragment;
import com.ixdatro.ystxshop.activity.incary.frager.CaryZeFragment;
import com.ixdatro.ystxshop.activity.search.SearchActivity;
import com.ixdatro.ystxshop.adapter.common.MainPagerAdapter;
import com.ixdatro.ystxshop.model.goods.CategoryModel;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.index.IndexService;
import com.ixdatro.ystxshop.widget.common.PagerSlidingIndex;

import java.util.List;

import org.parceler.Parcels;

public class CaryActivity extends BaseMainActivity {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_lc)
    View mBarLc;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.slide_sy)
    PagerSlidingIndex mSlide;
    @BindView(R.id.pager_va)
    public ViewPager mPager;

    /**
     * Shared with the page fragments, which send their search requests through it; it is assigned
     * in _onCreate, before the base class call.
     */
    public IndexService mIndexService;
    public List<CategoryModel> caryList;

    /**
     * Index of the page to open first, from extra KEY_1; 0 leaves the pager on its first page.
     */
    private int caryPos;
    private String nameId, rectId;
    /**
     * Drawable shown in the bar icon view during onInit.
     */
    final int resId = R.mipmap.ic_search_ha;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Transparent status bar with the content drawn beneath it
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        mIndexService = ApiService.getIndexService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The extras are read without null checks, so the launching intent must carry a Bundle
        // holding the category list wrapped by Parceler under KEY_5.
        caryList = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
        caryPos = getIntent().getExtras().getInt("KEY_1", 0);
        nameId = getIntent().getExtras().getString("KEY_2");
        rectId = getIntent().getExtras().getString("KEY_3");
        mBarNa.setVisibility(View.VISIBLE);
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(nameId);

        // The mode marker only picks the fragment type and the colors; both branches otherwise
        // build the pager the same way.
        if(rectId.equals("+")){
            caryZer();
        }else {
            caryOne();
        }
    }

    /**
     * bar_lb closes the screen and bar_lc opens the search screen; the view binding routes clicks
     * on both views here.
     */
    @OnClick({R.id.bar_lb, R.id.bar_lc})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.bar_lc:
                startActivity(SearchActivity.class);
                break;
        }
    }

    private void caryZer(){
        mSlide.setTextColor(ColorUtil.getColor(11), ColorUtil.getColor(7));
        mSlide.setIndicatorColor(ColorUtil.getColor(8));
        // Builds one page per category, in list order, titled with the category name; each
        // fragment gets the name and id it queries by.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        for (CategoryModel model : caryList) {
            pagerAdapter.addFragment(CaryZeFragment.getInstance(model.cate_name, model.cate_id), model.cate_name);
        }
        mPager.setAdapter(pagerAdapter);
        mSlide.setViewPager(mPager);
        // For a positive start index, the page just before it is selected now and the target 60 ms
        // later, so the last step is a one-page move: for caryPos 3 the pager goes to 2, then to
        // 3. The null check covers a pager cleared by unbinding before the delayed run fires.
        if (caryPos > 0) {
            mPager.setCurrentItem(caryPos - 1);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    if (mPager != null) mPager.setCurrentItem(caryPos);
                }
            }, 60);
        }
    }

    /**
     * Same build as caryZer, but with CaryOnFragment pages and fixed gray and red text and
     * indicator colors.
     */
    private void caryOne(){
        mSlide.setTextColor(Color.parseColor("#333333"), Color.parseColor("#F72520"));
        mSlide.setIndicatorColor(Color.parseColor("#F72520"));
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        for (CategoryModel model : caryList) {
            pagerAdapter.addFragment(CaryOnFragment.getInstance(model.cate_name, model.cate_id), model.cate_name);
        }
        mPager.setAdapter(pagerAdapter);
        mSlide.setViewPager(mPager);
        if (caryPos > 0) {
            mPager.setCurrentItem(caryPos - 1);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    if (mPager != null) mPager.setCurrentItem(caryPos);
                }
            }, 60);
        }
    }

    /**
     * Layout holding the bar views, the tab strip and the pager bound above.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.act_indey;
    }

}
