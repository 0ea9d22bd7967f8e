/*
 * Renders the top block of the index page: a banner of ads, a five-column grid of shortcut
 * buttons, and a background image that leads to the new-user list. bindTo reads the page's
 * IndexResponse from the adapter and keeps it in a field that the inner banner page holder also
 * uses for image URLs. Banner and grid setup run only on the first bind, guarded by isFirst, while
 * the background image and its click listener are refreshed on every bind. Banner taps go through
 * bannerClick, which opens a goods, store or web screen depending on the target URL.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.WebActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.store.StoreWeActivity;
import com.ixdatro.ystxshop.adapter.indey.ADA_IndexHomeZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.other.SpacesItemDecoration;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.index.IndexTaModel;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.RoundCornerImageView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class IndevTopaHolder extends BaseViewHolder<IndexTaModel> {

    @BindView(R.id.banner_mx)
    MZBannerView mBannerM;

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.recy_la)
    GridView mRecyA;

    /**
     * This flag is cleared after the first bind, so later binds skip banner and grid setup. The
     * pages and the banner click listener therefore keep the model from that first bind.
     */
    private boolean isFirst = true;
    private IndexResponse response;

    public IndevTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.indev_topa, root, false));
    }

    @Override
    public void bindTo(int pos, final IndexTaModel m, RecyclerAdapter adapter) {
        // The response is stored before any page is bound because BannerPagerHolder.onBind reads
        // response.site_url.
        this.response = (IndexResponse) adapter.model;

        mViewA.setVisibility(View.VISIBLE);

        if (isFirst) {

            mBannerM.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View v, int pos) {
                    bannerClick(m.index_new_banner.get(pos));
                }
            });
            // Looping and the indicator are enabled only when there is more than one page, so a
            // single banner stays still and shows no dots.
            if (m.index_new_banner.size() > 1) {
                mBannerM.setIsCanLoop(true);
                mBannerM.setIndicatorVisible(true);
            } else {
                mBannerM.setIsCanLoop(false);
                mBannerM.setIndicatorVisible(false);
            }
            mBannerM.setPages(m.index_new_banner, new MZHolderCreator<BannerPagerHolder>() {
                @Override
                public BannerPagerHolder createViewHolder() {
                    return new BannerPagerHolder();
                }
            });

            // Autoplay likewise starts only for two or more pages; with fewer, the banner is
            // paused.
            if (m.index_new_banner.size() > 1) {
                mBannerM.start();
            } else {
                mBannerM.pause();
            }

            // Nested scrolling is turned off for the grid, which sits inside the scrolling list.
            mRecyA.setNestedScrollingEnabled(false);
            ADA_IndexHomeZer adapterM = new ADA_IndexHomeZer(mViewA.getContext(), response.site_url);
            mRecyA.setNumColumns(5);
            mRecyA.setAdapter(adapterM);
            adapterM.update(m.index_top_button, true);
            // setVerticalSpacing takes pixels, so the gap between rows is 17 px on every screen
            // density.
            mRecyA.setVerticalSpacing(17);

            this.isFirst = false;
        }

        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        // bgimg2 is appended to site_url with no separator, unlike the banner and product images,
        // which add a slash.
        String img = response.site_url + m.index_top_button_bgimg.bgimg2;
        Glide.with(mViewA.getContext()).load(img).apply(options).into(mLogoA);
        // A new listener replaces the old one on every bind. Tapping the image opens the new-user
        // list or the login screen.
        mLogoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct();
            }
        });
    }

    /**
     * Does nothing when web_url is empty or null. A URL containing app=goods opens the product
     * page with everything after the first id=, so ...app=goods&id=42 gives 42. A URL containing
     * app=store opens the store web screen, and any other URL opens the general web screen, with
     * the URL under KEY_1 in both cases.
     */
    protected void bannerClick(IndexModel item) {
        String jumpUrl = item.web_url;

        if (!TextUtils.isEmpty(jumpUrl)) {
            Bundle bundle = new Bundle();
            if (jumpUrl.indexOf("app=goods") != -1) {
                enterGoodsAct(jumpUrl.substring(jumpUrl.indexOf("id=") + 3));
            } else if (jumpUrl.indexOf("app=store") != -1) {
                bundle.putString("KEY_1", jumpUrl);
                bundle.putBoolean("KEY_3", false);
                bundle.putString("KEY_2", "示例商城");
                startActivity(mViewA.getContext(), StoreWeActivity.class, bundle);
            } else {
                bundle.putString("KEY_1", jumpUrl);
                bundle.putBoolean("KEY_3", false);
                bundle.putString("KEY_2", "示例商城");
                startActivity(mViewA.getContext(), WebActivity.class, bundle);
            }
        }
    }

    /**
     * 进入商品详情
     */
    protected void enterGoodsAct(String goods) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goods);
        startActivity(mViewA.getContext(), GoodsInfoActivity.class, bundle);
    }

    /**
     * 进入新人专享列表，未登录时进入登录页
     */
    protected void enterYestAct() {
        // An empty or null value from the inherited userId is treated as logged out and sends the
        // user to the login screen instead.
        if (!TextUtils.isEmpty(userId(mViewA.getContext()))) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "新人专享");
            bundle.putInt("KEY_1", 7);
            startActivity(mViewA.getContext(), YestActivity.class, bundle);
        } else {
            startActivity(mViewA.getContext(), LoginActivity.class);
        }
    }

    /**
     * 网络绑定ImageView
     */
    protected class BannerPagerHolder implements MZViewHolder<IndexModel> {

        /**
         * Set in createView and reused by onBind, so createView must run first for each page view.
         */
        private RoundCornerImageView logoA;

        @Override
        public View createView(Context context) {
            View root = LayoutInflater.from(context).inflate(R.layout.act_bannes, null);
            logoA = (RoundCornerImageView) root.findViewById(R.id.img_ra);
            return root;
        }

        @Override
        public void onBind(Context context, int pos, IndexModel m) {
            // 数据绑定
            if (!TextUtils.isEmpty(m.ad_pic)) {
                // A page whose ad_pic is empty is left unchanged and keeps whatever image and
                // visibility it already had.
                logoA.setVisibility(View.VISIBLE);
                String img = response.site_url + "/" + m.ad_pic;
                Glide.with(context).load(img).into(logoA);
            }
        }
    }

}
