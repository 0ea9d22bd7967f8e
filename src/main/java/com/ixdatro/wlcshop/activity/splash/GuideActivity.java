/*
 * Shows a full-screen pager of remote images that advances itself on a timer and then opens
 * IndexActivity. onInit builds one ImageView per comma-separated entry of adPic() after the first,
 * hands the list to MyPagerAdapter and starts the loop. startPlay posts a delayed step, and each
 * step that does not finish sends message 0 to UIHandle, which calls startPlay again.
 * PageChangeListener shares curNum and mIsAutoPlay with that loop: it pauses advancing while the
 * user drags and keeps curNum in step with manual swipes.
 */
package com.ixdatro.wlcshop.activity.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends MainActivity {
    @BindView(R.id.pager_va)
    ViewPager mPager;

    private List<View> listViews;
    /**
     * Delay in milliseconds, read each time startPlay posts. It is cut to 400 once the last page
     * is reached, so the final image shows only briefly before leaving.
     */
    private int runNum = 2000;
    private UIHandle mUIHandle;
    private boolean mIsAutoPlay = true;
    private int curNum;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_splash;
    }

    @Override
    protected void onInit() {
        super.onInit();
        mUIHandle = new UIHandle();
        listViews = new ArrayList<>();
        mPager.setVisibility(View.VISIBLE);
        String[] split = adPic().split(",");
        // Starts at 1, so the first entry is never shown: "a,b,c" gives two pages, b and c. Disk
        // caching is turned off for these loads.
        for (int i = 1; i < split.length; i++) {
            ImageView mLogo = new ImageView(this);
            mLogo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(activity).asBitmap().load(split[i]).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogo);
            listViews.add(mLogo);
        }
        PagerAdapter adapter = new MyPagerAdapter(listViews);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new PageChangeListener());
        startPlay();
    }

    /**
     * 开始轮播
     */
    protected void startPlay() {
        // With three pages the loop runs 2000 ms to page 1, then 2000 ms to page 2 (runNum becomes
        // 400), then 400 ms later curNum is 2 and IndexActivity opens. With no pages, size() - 1
        // is -1, so the first step opens it.
        mUIHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPager != null) {
                    if (curNum >= listViews.size() - 1) {
                        Intent intent = new Intent(activity, IndexActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // While the user drags, the step does not advance but still reschedules,
                        // so the loop picks up again after the drag.
                        if (mIsAutoPlay) {
                            curNum++;
                            mPager.setCurrentItem(curNum);
                            if (curNum == listViews.size() - 1) {
                                runNum = 400;
                            }
                        }
                        mUIHandle.sendEmptyMessage(0);
                    }
                }
            }
        }, runNum);
    }

    class UIHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startPlay();
                    break;
            }
        }
    }

    /**
     * 适配器
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> list;

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return (list != null && list.size() > 0) ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on a data change.
            return POSITION_NONE;
        }
    }

    /**
     * 翻页监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // 1 is dragging; 0 (idle) and 2 (settling) re-enable auto-advance.
            switch (arg0) {
                case 0:
                case 2:
                    mIsAutoPlay = true;
                    break;
                case 1:
                    mIsAutoPlay = false;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The timer increments curNum before setting the page, so here arg0 equals curNum and
            // is kept. A forward swipe stores one less, so the next step sets the page the user
            // chose: swiping from 1 to 2 sets curNum to 1, then the step sets 2. A backward swipe
            // stores the page as it is.
            if (arg0 <= curNum) {
                curNum = arg0;
            } else {
                curNum = arg0 - 1;
            }
        }
    }
}
