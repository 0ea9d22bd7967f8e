/*
 * Fills the home page's top section from an IndexTaModel and the IndexResponse held by the
 * adapter: a grid of buttons, a looping image banner and a logo image. The first bindTo on a
 * holder builds the grid and registers its banner in the application-wide MAIN_MAP under the
 * counter MAIN_NUM, pausing every banner registered before it; later binds only refresh the logo.
 * Banner and logo taps pass a URL to bannerClick or enterWeb. These match substrings of the URL to
 * open goods detail, share, ZestActivity, the setDataLc flow or search, and otherwise open the URL
 * in WebActivity. The share, ZestActivity and setDataLc paths send the user to LoginActivity when
 * userId is empty.
 */
package com.ixdatro.ystxshop.holder.index;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdatro.ystxshop.MainApplication;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.indey.ADA_IndexHomeZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.index.IndexTaModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.MXBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.RoundCornerImageView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class IndexTopaHolder extends BaseViewHolder<IndexTaModel> {
    @BindView(R.id.banner_mx)
    MXBannerView mBannerM;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;

    /**
     * Doubles as a once-per-holder flag: while it is null, the next bindTo builds the grid and
     * registers the banner; after that, both are left as they are for later data.
     */
    private ADA_IndexHomeZer mAdapter;
    /**
     * Reset on every bind from the adapter's model; BannerPagerHolder.onBind reads its site_url
     * too, so pages always use the value from the latest bind.
     */
    private IndexResponse response;

    public IndexTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.index_topa, root, false));
    }

    @Override
    public void bindTo(int position, final IndexTaModel data, RecyclerAdapter adapter) {
        // Assumes the adapter's model is an IndexResponse; any other type makes this cast throw
        // ClassCastException.
        response = (IndexResponse) adapter.model;
        mViewA.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new ADA_IndexHomeZer(mViewA.getContext(), response.site_url);
            mGridA.setAdapter(mAdapter);
            mAdapter.update(data.index_top_button, true);
            // Pause the banners registered by earlier holders before adding this one
            if (MainApplication.MAIN_NUM > 0) {
                // Relies on keys 0 to MAIN_NUM - 1 all having been filled by earlier holders' put
                // calls; a gap would make get return null here.
                for (int i = 0; i < MainApplication.MAIN_NUM; i ++) {
                    MainApplication.MAIN_MAP.get(i).pause();
                }
            }
            // Takes the next free slot. MAIN_NUM is only incremented after start, so each
            // get(MAIN_NUM) below returns this same mBannerM.
            MainApplication.MAIN_MAP.put(MainApplication.MAIN_NUM, mBannerM);
            MainApplication.MAIN_MAP.get(MainApplication.MAIN_NUM).banner = data.index_new_banner;
            // conutM is static and shared by every MXBannerView, so each new holder overwrites it.
            // For 3 banners, 3 * 109999999 = 329999997; the product is int arithmetic, so 20 or
            // more banners wrap past Integer.MAX_VALUE.
            MXBannerView.conutM = data.index_new_banner.size() * 109999999;
            // The page position is used directly as an index into index_new_banner, so it must
            // stay within that list's size.
            MainApplication.MAIN_MAP.get(MainApplication.MAIN_NUM).setBannerPageClickListener(new MXBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    IndexTopaHolder.this.bannerClick(data.index_new_banner.get(position));
                }
            });
            MainApplication.MAIN_MAP.get(MainApplication.MAIN_NUM).setIsCanLoop(true);
            MainApplication.MAIN_MAP.get(MainApplication.MAIN_NUM).setIndicatorVisible(true);
            // Each banner page gets its own BannerPagerHolder, created through this factory.
            MainApplication.MAIN_MAP.get(MainApplication.MAIN_NUM).setPages(data.index_new_banner, new MZHolderCreator<BannerPagerHolder>() {
                @Override
                public BannerPagerHolder createViewHolder() {
                    return new BannerPagerHolder();
                }
            });
            // Started only after the pages and listener are set; the counter then moves on, so the
            // next holder's loop pauses this banner.
            mBannerM.start();
            MainApplication.MAIN_NUM++;
        }
        // Runs on every bind, outside the once-only block, so the logo image and click target
        // follow the latest data and response.
        APPUtil.setLogoData(mLogoA, data.index_top_button_bgimg.ad_pic, response.site_url);
        mLogoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is a fixed activity URL, whatever the data holds. It is not a search
                // URL, so enterWeb opens it in WebActivity.
                enterWeb("模板", "http://www.shop.example/mobile/index.php?app=activity&act=common&rec_id=49");
            }
        });
    }

    /**
     * Tests substrings in this order, and the first match wins: a URL containing both "app=store"
     * and "app=activity&act=common&rec_id" opens as a store page.
     */
    protected void bannerClick(IndexModel data) {
        String web = data.web_url;
        // A null or empty web_url does nothing.
        if (!TextUtils.isEmpty(web)) {
            if (web.indexOf("app=goods") != -1) {
                // The id runs from the first "id=" up to the next '&' or the end. If
                // "id=" is absent, indexOf gives -1, so the substring starts at index 2.
                this.enterGoods(paramValue(web, "id="));
            } else if (web.indexOf("app=member&act=invitation") != -1) {
                this.enterShare();
            } else if (web.indexOf("app=member&act=ugrade") != -1) {
                this.enterZestAct();
            } else if (web.indexOf("my_wallet&act=financial") != -1) {
                // Finance links do not open the URL itself; setDataLc decides which native screen
                // to show.
                this.setDataLc();
            } else if (web.indexOf("app=store") != -1) {
                this.enterWeb("店铺", web);
            } else if (web.indexOf("app=activity&act=common&rec_id") != -1) {
                this.enterWeb("模板", web);
            } else {
                this.enterWeb("商城", web);
            }
        }
    }

    /**
     * Chooses a screen from the user's stored state, checked in order: no user id leads to login,
     * no phone to enterYestAct, then userCery and userBank decide.
     */
    protected void setDataLc() {
        if (TextUtils.isEmpty(userId(mViewA.getContext()))) {
            this.startActivity(mViewA.getContext(), LoginActivity.class);
        } else if (TextUtils.isEmpty(userPhone(mViewA.getContext()))) {
            this.enterYestAct();
        } else {
            // Only the pair userCery "1" and userBank "0" gives type 8. userCery "0" goes to
            // XestActivity, and every other combination, such as "1" with "1", gives type 25.
            if (userCery(mViewA.getContext()).equals("1") && userBank(mViewA.getContext()).equals("0")) {
                this.enterBestAct(8);
            } else if (userCery(mViewA.getContext()).equals("0")) {
                this.enterXestAct();
            } else {
                this.enterBestAct(25);
            }
        }
    }

    /**
     * Search URLs open the native search screen. cate_id takes precedence over keyword, and either
     * value runs up to the next '&' or the end. If neither is present, -1 + 8 makes it start at index 7.
     * KEY_2 and KEY_3 carry different meanings in the two bundles.
     */
    protected void enterWeb(String title, String web) {
        // The prefix must match exactly, including the scheme and the trailing '&'; any other host
        // or parameter order falls through to WebActivity.
        if (web.startsWith("http://www.shop.example/mobile/index.php?app=search&")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_3", true);
            if (web.indexOf("cate_id=") != -1) {
                // For "...app=search&cate_id=12&keyword=x" this stores "12" and ignores the
                // keyword.
                bundle.putString("KEY_2", paramValue(web, "cate_id="));
            } else {
                bundle.putString("KEY_1", paramValue(web, "keyword="));
            }
            this.startActivity(mViewA.getContext(), SearchDataActivity.class, bundle);
        } else {
            // Non-search URLs pass the caller's title and the full URL unchanged.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", title);
            bundle.putString("KEY_3", web);
            this.startActivity(mViewA.getContext(), WebActivity.class, bundle);
        }
    }

    /**
     * Takes the value after the first occurrence of key. For "a?x=1&id=42&y=2" and "id=", start is
     * 6 + 3 = 9 and end is 11, giving "42". The first match can sit inside a longer name, so
     * "x_id=3&id=9" gives "3".
     */
    private static String paramValue(String web, String key) {
        int start = web.indexOf(key) + key.length();
        int end = web.indexOf('&', start);
        return end == -1 ? web.substring(start) : web.substring(start, end);
    }

    /**
     * Sharing needs a signed-in user; without one, only LoginActivity opens.
     */
    private void enterShare() {
        if (TextUtils.isEmpty(userId(mViewA.getContext()))) {
            this.startActivity(mViewA.getContext(), LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "邀请好友");
            this.startActivity(mViewA.getContext(), SharePyActivity.class, bundle);
        }
    }

    /**
     * Opens goods detail with no login check; gid is whatever bannerClick parsed, possibly an
     * unexpected tail of the URL.
     */
    protected void enterGoods(String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", gid);
        this.startActivity(mViewA.getContext(), GoodsDataActivity.class, bundle);
    }

    /**
     * Type 25 picks the first title and any other type the second; setDataLc passes only 8 or 25.
     */
    private void enterBestAct(int type) {
        String title = type == 25 ? "理财" : "我的银行卡";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        this.startActivity(mViewA.getContext(), BestActivity.class, bundle);
    }

    /**
     * No login check here; setDataLc reaches it only after the user id and phone checks.
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        this.startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 19);
        bundle.putString("KEY_2", "绑定手机");
        this.startActivity(mViewA.getContext(), YestActivity.class, bundle);
    }

    /**
     * Returns right after starting LoginActivity, so ZestActivity opens only for a signed-in user.
     */
    protected void enterZestAct() {
        if (TextUtils.isEmpty(userId(mViewA.getContext()))) {
            this.startActivity(mViewA.getContext(), LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 28);
        bundle.putString("KEY_2", "升级合伙人");
        this.startActivity(mViewA.getContext(), ZestActivity.class, bundle);
    }

    /**
     * An inner, non-static class, so onBind can read the enclosing holder's response field.
     */
    protected class BannerPagerHolder implements MZViewHolder<IndexModel> {
        private RoundCornerImageView logoA;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.index_topb, null);
            // createView must run before onBind, because onBind uses the logoA stored here.
            logoA = (RoundCornerImageView) view.findViewById(R.id.img_ra);
            return view;
        }

        @Override
        public void onBind(Context context, int i, IndexModel data) {
            logoA.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(logoA, data.ad_pic, response.site_url);
        }
    }

}
