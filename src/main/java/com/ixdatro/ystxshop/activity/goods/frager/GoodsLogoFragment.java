/*
 * Shows a full-screen pager of images for one TransModel, opened on the image whose url equals the
 * model's portrait. onViewCreated builds one HDImageView per url, hands the list to MyPagerAdapter
 * and jumps to that index. PageChangeListener keeps mTextB showing the 1-based page number beside
 * the "/total" text in mTextC. Tapping txt_ta finishes the host activity.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import xyz.zpayh.hdimage.HDImageView;

/**
 * 图片展示
 *
 */
public class GoodsLogoFragment extends BaseMainFragment {


    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.pager_va)
    ViewPager mPager;
    /**
     * One view per url, in url order; the adapter adds and removes these same instances instead of
     * creating new pages.
     */
    private List<HDImageView> logeList;
    public static GoodsLogoFragment getIntance(String title ,TransModel model){
        GoodsLogoFragment mo= new GoodsLogoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_2",Parcels.wrap(model));
        bundle.putString("KEY_1", title);
        mo.setArguments(bundle);
        return mo;
    }

    /**
     * Index of the page to open; when several urls equal the portrait the last match wins, and
     * with no match it stays 0.
     */
    private int pos = 0;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TransModel mode = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        logeList = new ArrayList<>();
        // Example: with three urls and portrait equal to urls[1], pos becomes 1, mTextC reads
        // "/3", and selecting that page sets mTextB to "2".
        for(int i = 0 ; i < mode.urls.length ; i++){
            if(mode.portrait.equals(mode.urls[i])){
                pos = i;
            }
            HDImageView roundedBitmap =new HDImageView(activity);
            roundedBitmap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            logeList.add(roundedBitmap);
            roundedBitmap.setImageURI(mode.urls[i]);
        }
        mTextC.setText("/"+mode.urls.length);
        MyPagerAdapter myPagerAdapter = new  MyPagerAdapter(logeList);
        mPager.setAdapter(myPagerAdapter); //为ViewPager设置适配器
        mPager.setOnPageChangeListener(new PageChangeListener());
        mPager.setCurrentItem(pos);
    }

    /**
     * 自定义PagerAdapter
     */

    class MyPagerAdapter extends PagerAdapter {
        private List<HDImageView> list;

        public MyPagerAdapter(List<HDImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            if (list != null && list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the HDImageView that instantiateItem returned, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no page keeps its place, so every page is rebuilt after a data
            // change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Holds because instantiateItem returns the page view itself as its key.
            return arg0 == arg1;
        }
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // arg0 counts from 0, so one is added for display.
            mTextB.setText(String.valueOf(arg0 + 1));
        }
    }

    @OnClick(R.id.txt_ta)
    public void onClick(View view){
        if(view.getId() == R.id.txt_ta){
            activity.finish();
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.logo_topa;
    }
}
