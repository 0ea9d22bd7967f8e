/*
 * Binds an AdSetModel into the index header: an auto-scrolling banner pager with radio-button page
 * dots, a second pager of top buttons, two flipping marquees, a GIF tile and one middle ad image.
 * All setup happens in the first bindTo. Because mBannerAdapter is non-null afterwards, every
 * later bind does nothing and ignores later models. The attach and detach callbacks start and stop
 * the banner's auto-scroll while the row is on screen. Clicks on img_ia open PersonActivity, and
 * clicks on img_ib open GoodsInfoActivity for the first middle nav item.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.adapter.ImagePagerAdapter;
import com.ixdatro.wlcshop.activity.main.index.adapter.IndexPagerAdapter;
import com.ixdatro.wlcshop.activity.main.other.PersonActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.model.index.AdSetModel;
import com.ixdatro.wlcshop.widget.common.AutoScrollViewPager;
import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

/***
 *  TOP
 */
public class IndexTopaHolder extends BaseViewHolder<AdSetModel> {

    @BindView(R.id.lay_la)
    View mViewA;                // Lay
    @BindView(R.id.pager_vb)
    AutoScrollViewPager mPagerA;// TOP Pager
    @BindView(R.id.group_a)
    RadioGroup mGroupA;         // Group
    @BindView(R.id.pager_vc)
    ViewPager mPagerB;          // FlyPager
    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;    // 公告A
    @BindView(R.id.marquee_b)
    UPMarqueeView mMarqueeB;    // 公告B
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;

    final int resId = R.mipmap.ic_index_xr; // 当前Res
    private int windowW;
    /**
     * Holds the first bind's index_new_middle_nav; entry 0 supplies both the mLogoB image and the
     * goods_id its click opens.
     */
    private List<AdModel> mListFor;
    /**
     * One dot per banner, in banner order, so a banner index maps straight to its dot.
     */
    private List<RadioButton> buttons;

    public IndexTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_index_topb, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
        buttons = new ArrayList<>();
        mContext = context;
    }

    private ImagePagerAdapter mBannerAdapter;  //  适配器

    @Override
    public void onViewAttachedToWindow() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (mPagerA != null) {
            mPagerA.startAutoScroll();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (mPagerA != null) {
            mPagerA.stopAutoScroll();
        }
    }

    @Override
    @OnClick({R.id.img_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_ia:
                startActivity(mContext, PersonActivity.class);
                break;
            default:
                break;
        }
    }

    private Context mContext;

    @Override
    public void bindTo(final int position, final AdSetModel value, RecyclerAdapter adapter) {
        // Acts as a first-bind flag, since mBannerAdapter is assigned only inside this block.
        if (mBannerAdapter == null) {

            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewA.getLayoutParams();
            // Banner height: on a 1080 px wide screen, 1080 / 1.875 = 576 px.
            paramA.height = (int) (windowW / 1.875);
            mViewA.setLayoutParams(paramA);

            for (int index = 0; index < value.index_new_banner.size(); index++) {
                // Each dot is 18 × 18 px. Only the first starts checked, matching the first banner
                // page shown.
                RadioGroup.LayoutParams paramB = new RadioGroup.LayoutParams(18, 18);
                RadioButton button = new RadioButton(mContext);
                button.setButtonDrawable(R.drawable.a_check_one);
                mGroupA.addView(button, paramB);
                if (index == 0) {
                    button.setChecked(true);
                }
                buttons.add(button);
            }

            // 1、 ImagePagerAdapter
            mBannerAdapter = new ImagePagerAdapter(mContext, value.index_new_banner, ((CommonModel) adapter.getField("COMMON_MODEL")).site_url).setInfiniteLoop(true);

            // The listener captures the first bind's value, so the modulo always uses that banner
            // count. Checking a dot inside the RadioGroup unchecks the previous one.
            mPagerA.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Pager positions wrap modulo the banner count. With no banners the pager
                    // has no page, so nothing is selected here.
                    int i = position % value.index_new_banner.size();
                    buttons.get(i).setChecked(true);
                }
            });

            mPagerA.setInterval(3000);               //  自动滚动间隔 3 秒
            mPagerA.startAutoScroll();               //  自动滚动
            mPagerA.setAdapter(mBannerAdapter);
            if (value.index_new_banner.size() > 0) {
                // Starts near the middle of the int range at a multiple of the banner count, so
                // the first page shown is banner 0 with room to scroll either way. With 5 banners,
                // 1073741823 % 5 = 3, which gives item 1073741820.
                mPagerA.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % value.index_new_banner.size());
            }

            mMarqueeA.startAnim();
            mMarqueeA.setInterval(2500);
            // Each marquee gets the site URL plus its own list and flips every 2500 ms.
            mMarqueeA.setIndexOne(((CommonModel) adapter.getField("COMMON_MODEL")).site_url, value.index_money);
            mMarqueeA.startFlipping();


            // 2、 IndexPagerAdapter
            IndexPagerAdapter mFragmentAdapter = new IndexPagerAdapter(mContext, value.index_top_button, ((CommonModel) adapter.getField("COMMON_MODEL")).site_url);
            mPagerB.setAdapter(mFragmentAdapter);


            // 3、 Marquee B
            mMarqueeB.startAnim();
            mMarqueeB.setInterval(2500);
            mMarqueeB.setIndexTwo(((CommonModel) adapter.getField("COMMON_MODEL")).site_url, value.index_level);
            mMarqueeB.startFlipping();


            // 4、 ImageView
            mListFor = value.index_new_middle_nav;


            LinearLayout.LayoutParams paramC = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
            LinearLayout.LayoutParams paramD = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();

            // Heights derive from the width: on a 1080 px screen, 1080 / 3.75 = 288 for mLogoA,
            // and 1080 / 2.086 = 517.7, truncated to 517, for mLogoB.
            paramC.height = (int) (windowW / 3.75);
            paramD.height = (int) (windowW / 2.086);
            mLogoA.setLayoutParams(paramC);
            mLogoB.setLayoutParams(paramD);

            Glide.with(mContext)
                    .asGif().load(resId)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mLogoA);

            // mLogoB uses Glide's default caching, loading the first middle nav entry's ad_pic
            // under the site URL.
            String url = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + mListFor.get(0).ad_pic;
            Glide.with(mContext)
                    .load(url).into(mLogoB);
            // The listener is a field, so it reads mListFor when clicked rather than when
            // attached.
            mLogoB.setOnClickListener(logoBclickListener);
        }
    }

    /***
     * 点击ID B
     */
    private View.OnClickListener logoBclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the first middle nav entry's goods_id under "KEY_1", the key
            // GoodsInfoActivity is also given by IndexMidaHolder.
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", mListFor.get(0).goods_id);
            startActivity(mContext, GoodsInfoActivity.class, mBundle);
        }
    };
}
