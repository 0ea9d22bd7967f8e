/*
 * Shows a product's detail page from the response object held by the hosting GoodsDataActivity.
 * onViewCreated sets up the two-column grid adapter for the bottom list. loadComplete then fills
 * the banner pager, prices, promotion, comments, store summary and recommendation rows from that
 * response, and hands several views to the pull container. It must run after onViewCreated and
 * after the activity has a response. Scroll callbacks move a header view at half speed and report
 * to the activity whether the page is above a fixed height, while the click handler routes taps
 * either to activity methods or to other screens.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.rency.FancyActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.goods.ADA_GoodsEvalZer;
import com.ixdatro.ystxshop.adapter.goods.ADA_GoodsHomeZer;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.ZooterHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsBotaHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsTopaHolder;
import com.ixdatro.ystxshop.model.fare.FareModel;
import com.ixdatro.ystxshop.model.goods.GoodsImagesModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.widget.CountGoodsView;
import com.ixdatro.ystxshop.widget.MyRecyclerView;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.ystxshop.widget.pullner.PullScrollView;
import com.ixdatro.ystxshop.widget.transfer.style.index.NumberIndexIndicator;
import com.ixdatro.ystxshop.widget.transfer.style.progress.ProgressBarIndicator;
import com.ixdatro.ystxshop.widget.transfer.transfer.TransferConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsTaFragment extends BaseMainFragment implements MyScrollView.ScrollViewListener {

    /**
     * The title is only logged. It is not stored or put into arguments, so every call returns a
     * plain new fragment.
     */
    public static GoodsTaFragment getInstance(String title) {
        GoodsTaFragment sf = new GoodsTaFragment();
        Log.d("companion", "titie= " + title);
        return sf;
    }

    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.img_id)
    ImageView mLogoD;
    @BindView(R.id.img_ie)
    ImageView mLogoE;
    @BindView(R.id.img_ig)
    ImageView mLogoG;
    @BindView(R.id.img_iq)
    ImageView mLogoQ;
    @BindView(R.id.recy_na)
    NoScrollRecyView mRecyN;
    @BindView(R.id.pull_la)
    PullScrollView mPullLoad;

    @BindView(R.id.pager_a)
    ViewPager mPagerM;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_ts)
    TextView mTextS;
    @BindView(R.id.txt_tt)
    TextView mTextT;
    @BindView(R.id.txt_tu)
    TextView mTextU;
    @BindView(R.id.txt_tv)
    TextView mTextV;

    @BindView(R.id.scroll_ms)
    MyScrollView mScrollView;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;

    /**
     * Background drawables for the level icons, indexed by addLove's type: "0" uses index 0, "1"
     * uses index 1, and any other value uses index 2.
     */
    final int[] resId = new int[]{R.mipmap.ic_love_sp, R.mipmap.ic_diam_sp, R.mipmap.ic_king_sp};
    @BindView(R.id.linear_lb)
    LinearLayout mLinearLb;
    @BindView(R.id.lay_lo)
    View mViewO;

    @BindView(R.id.txt_sa)
    TextView mTexsA;
    @BindView(R.id.txt_sd)
    TextView mTexsD;
    @BindView(R.id.txt_se)
    TextView mTexsE;
    @BindView(R.id.txt_sf)
    TextView mTexsF;
    @BindView(R.id.txt_sg)
    TextView mTexsG;
    @BindView(R.id.txt_sh)
    TextView mTexsH;
    @BindView(R.id.txt_su)
    TextView mTexsU;
    @BindView(R.id.txt_sv)
    TextView mTexsV;
    @BindView(R.id.txt_sz)
    TextView mTexsZ;

    @BindView(R.id.time_cg)
    CountGoodsView mTimeM;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.txt_tw)
    TextView mTextW;
    @BindView(R.id.txt_tx)
    TextView mTextX;
    @BindView(R.id.txt_ty)
    TextView mTextY;

    @BindView(R.id.lay_li)
    View mViewI;
    @BindView(R.id.lay_lp)
    View mViewP;
    @BindView(R.id.lay_lz)
    View mViewZ;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.recy_mr)
    MyRecyclerView mRecyM;

    /**
     * Created in onViewCreated and filled in loadComplete, so loadComplete must come after view
     * creation. The adapters built later in loadComplete are locals that shadow this name and
     * leave this field unchanged.
     */
    private RecyclerAdapter mHomeAdapter;
    private GoodsDataActivity mGoodsAct;

    /**
     * Scroll threshold in pixels, read from a dimension resource and compared against the scroll
     * position in onScrollChanged.
     */
    private int highM;
    /**
     * Built in loadComplete and shared by every banner click listener; each click first changes
     * its current thumbnail index.
     */
    private TransferConfig mConfig;

    @Override
    public void onViewCreated(View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);
        highM = getResources().getDimensionPixelSize(R.dimen.dp_350);
        // The hosting activity must be a GoodsDataActivity, otherwise this cast throws
        // ClassCastException.
        mGoodsAct = (GoodsDataActivity) getActivity();
        // Gives the activity these two views when the view is created, before any data is loaded.
        mGoodsAct.setZerData(mViewO, mTextS);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // DataModel title rows and String footer entries span the full width, and goods cards take
        // one of two columns. For example, [title, title1, g1, g2, g3, "*2"] lays out as title /
        // title1 / g1 g2 / g3 / footer. The lookup reads mHomeAdapter, which is assigned below;
        // that works because layout only queries spans after the adapter is set.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object o = mHomeAdapter.getItem(position);
                if (o instanceof DataModel) {
                    return layoutManager.getSpanCount();
                }
                if (o instanceof String) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // Maps each model class to the holder that renders it, then copies every pair into the
        // adapter so that rows are dispatched by the runtime class of each item.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(GoodsModel.class, GoodsTopaHolder.class);
        builder.bind(DataModel.class, GoodsBotaHolder.class);
        builder.bind(String.class, ZooterHolder.class);
        mHomeAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mHomeAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyM.setLayoutManager(layoutManager);
        mRecyM.setAdapter(mHomeAdapter);
    }


    /**
     * lay_li is the same view as mViewI, which loadComplete only makes visible for a flash-sale
     * item.
     */
    @OnClick({R.id.txt_sc, R.id.lay_lq, R.id.lay_li, R.id.lay_lo, R.id.lay_ly, R.id.txt_tz, R.id.txt_si})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lq:
                mGoodsAct.showMess(true);
                break;
            case R.id.lay_lo:
                mGoodsAct.showCity();
                break;
            case R.id.lay_ly:
                mPullLoad.scrollSecond();
                break;
            case R.id.txt_sc:
                enterWeb();
                break;
            case R.id.lay_li:
                enterCestAct();
                break;
            case R.id.txt_tz:
            case R.id.txt_si:
                // Both ids switch the activity's pager to page index 2.
                mGoodsAct.mPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Reads everything from mGoodsAct.mGoodsResponse. goods, store and info are dereferenced
     * without null checks further down, so the response must carry them.
     */
    public void loadComplete() {
        mGoodsAct = (GoodsDataActivity) getActivity();
        // The description row is always added first, so the grid list is never empty.
        DataModel title = new DataModel();
        title.data_name = mGoodsAct.mGoodsResponse.goods.description;

        List<Object> list = new ArrayList<>();
        list.add(title);
        // Recommendations add a second DataModel header, then the goods, then a String entry that
        // binds to ZooterHolder and takes the full width as a footer.
        if (mGoodsAct.mGoodsResponse.info != null && mGoodsAct.mGoodsResponse.info.recommend != null && mGoodsAct.mGoodsResponse.info.recommend.size()
                > 0) {
            // The adapter receives the whole response only when recommendations exist.
            mHomeAdapter.model = mGoodsAct.mGoodsResponse;
            DataModel title1 = new DataModel();
            title1.data_name = "为你推荐";
            list.add(title1);
            list.addAll(mGoodsAct.mGoodsResponse.info.recommend);
            list.add("*2");
        }
        mHomeAdapter.update(list, true);


        // The pull container gets the activity's views together with this fragment's scroll view,
        // grid and footer views.
        mPullLoad.setData(activity, mGoodsAct.mBarFa, mGoodsAct.mPager, mScrollView, mRecyM, mGoodsAct.mMarquee, mViewZ, mLogoQ, mTexsZ);


        mScrollView.setScrollViewListener(this);
        //添加轮播图,必须为（ImageView）
        final List<String> sourceList = new ArrayList<>();
        final List imageViews = new ArrayList<>();
        for (GoodsImagesModel model : mGoodsAct.mGoodsResponse.goods._images) {
            // Absolute URLs are kept as they are. Relative ones are joined to the site URL with a
            // slash, so "up/a.jpg" becomes site_url + "/up/a.jpg".
            if (model.image_url.startsWith("http")) {
                sourceList.add(model.image_url);
            } else {
                sourceList.add(mGoodsAct.mGoodsResponse.site_url + "/" + model.image_url);
            }

            ImageView view = new ImageView(activity);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(view);
        }

        // The viewer configuration shares the same URL list, banner views, pager and counter text
        // as the inline banner.
        mConfig = TransferConfig
                .build()
                .setSourceImageList(sourceList)

                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())

                .setJustLoadHitImage(true)
                .setBannerList(imageViews)
                .setPageView(mPagerM)
                .setText(mTextA)
                .create();
        for (int i = 0; i < imageViews.size(); i++) {
            // pos is captured per iteration so that each listener refers to its own view and
            // index.
            final int pos = i;
            // While an image is loading, or after it fails or is cancelled, its click listener is
            // cleared. Only a fully loaded image opens the full-screen viewer, starting at its own
            // index.
            ImageLoader.getInstance().displayImage(sourceList.get(i), (ImageView) imageViews.get(i), mGoodsAct.mOptions, new
                    ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            ((ImageView) imageViews.get(pos)).setOnClickListener(null);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ((ImageView) imageViews.get(pos)).setOnClickListener(null);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            ((ImageView) imageViews.get(pos)).setOnClickListener(null);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ((ImageView) imageViews.get(pos)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mConfig.setNowThumbnailIndex(pos);
                                    mGoodsAct.mTransferee.apply(mConfig).show();
                                }
                            });

                        }
                    });
        }
        // The adapter pages over the same ImageView instances that the loader fills.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(imageViews);
        mPagerM.setAdapter(myPagerAdapter);
        // The listener rewrites mTextA with the 1-based index of the current page, and mTextB
        // below shows the total.
        mPagerM.setOnPageChangeListener(new MyPageChangeListener());
        mTextB.setText(mGoodsAct.mGoodsResponse.goods._images.size() + "");

        // Without a recommendation image the whole mViewC block is hidden. With one, the countdown
        // shows when isseckill is anything but "0", including null, because "0".equals(null) is
        // false.
        if (mGoodsAct.mGoodsResponse.recom != null && !TextUtils.isEmpty(mGoodsAct.mGoodsResponse.recom.goods_img)) {
            APPUtil.setLogoData(mLogoC, mGoodsAct.mGoodsResponse.recom.goods_img, mGoodsAct.mGoodsResponse.site_url);

            if (mGoodsAct.mGoodsResponse.recom != null && !"0".equals(mGoodsAct.mGoodsResponse.recom.isseckill)) {
                mViewI.setVisibility(View.VISIBLE);
                mTimeM.setTextTime();
                mTimeM.start();
            }
        } else {
            mViewC.setVisibility(View.GONE);
        }

        mTextF.setText(APPUtil.getCash(3, 1, mGoodsAct.mGoodsResponse.goods.price));
        mTextG.setText(APPUtil.getCash(4, 4, mGoodsAct.mGoodsResponse.goods.price));

        mTextH.setText("¥" + APPUtil.getMarket(mGoodsAct.mGoodsResponse.goods.market_price, mGoodsAct.mGoodsResponse.goods.price));
        // ORs the strike-through flag into the existing paint flags, so other flags such as
        // anti-aliasing are kept.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTextI.setText("月销量" + APPUtil.getCash(0, 1, mGoodsAct.mGoodsResponse.goods.sales));

        mTextJ.setText(mGoodsAct.mGoodsResponse.goods.goods_name);

        if (mGoodsAct.mGoodsResponse.recom != null) {
            APPUtil.setLogoData(mLogoD, mGoodsAct.mGoodsResponse.recom.banner, mGoodsAct.mGoodsResponse.site_url);
        }

        // price and money are parsed as doubles, so both must be numeric strings; a null or
        // non-numeric value throws. For example, "100.00" minus "80.00" gives 20.0, which is
        // passed on as "20.0".
        double ds = Double.valueOf(mGoodsAct.mGoodsResponse.goods.price) - Double.valueOf(mGoodsAct.mGoodsResponse.goods.money);
        mTextK.setText(APPUtil.setZerCash(0, mGoodsAct.mGoodsResponse.store.integral_rate, "") + "%");
        mTextL.setText(APPUtil.getCash(1, 1, ds + ""));

        mTextM.setText(APPUtil.setZerCash(0, mGoodsAct.mGoodsResponse.store.buy_get_integral, "") + "%");
        // info is dereferenced here without the null check used above, so the response must
        // include it.
        mTextN.setText(APPUtil.getCash(2, 1, mGoodsAct.mGoodsResponse.info.buy_get_integral));

        // Only the first shipping option's name is shown.
        if (mGoodsAct.mGoodsResponse.info.shipping != null && mGoodsAct.mGoodsResponse.info.shipping.size() > 0) {
            FareModel m = mGoodsAct.mGoodsResponse.info.shipping.get(0);
            mTextT.setText(APPUtil.getName(0, 10, m.shipping_name));
        }
        // Both the icon and the first description must be non-empty; otherwise mViewP is hidden.
        // goods_desc1 is shown without any check.
        if (mGoodsAct.mGoodsResponse.recom != null && !TextUtils.isEmpty(mGoodsAct.mGoodsResponse.recom.goods_desc_icon) && !TextUtils.isEmpty
                (mGoodsAct.mGoodsResponse.recom.goods_desc)) {
            APPUtil.setLogoData(mLogoE, mGoodsAct.mGoodsResponse.recom.goods_desc_icon, mGoodsAct.mGoodsResponse.site_url);
            mTexsU.setText(mGoodsAct.mGoodsResponse.recom.goods_desc);
            mTexsV.setText(mGoodsAct.mGoodsResponse.recom.goods_desc1);
        } else {
            mViewP.setVisibility(View.GONE);
        }
        // Slots are filled from index 3 down, and any slot beyond the list size becomes INVISIBLE,
        // so it keeps its space. For example, with two entries mTextX and mTextW are hidden,
        // mTextV gets entry 1 and mTextU gets entry 0.
        if (mGoodsAct.mGoodsResponse.recom != null && mGoodsAct.mGoodsResponse.recom.goods_recommend != null && mGoodsAct.mGoodsResponse.recom
                .goods_recommend.size()
                > 0) {
            if (mGoodsAct.mGoodsResponse.recom.goods_recommend.size() > 3) {
                mTextX.setText(mGoodsAct.mGoodsResponse.recom.goods_recommend.get(3).title);
            } else {
                mTextX.setVisibility(View.INVISIBLE);
            }
            if (mGoodsAct.mGoodsResponse.recom.goods_recommend.size() > 2) {
                mTextW.setText(mGoodsAct.mGoodsResponse.recom.goods_recommend.get(2).title);
            } else {
                mTextW.setVisibility(View.INVISIBLE);
            }
            if (mGoodsAct.mGoodsResponse.recom.goods_recommend.size() > 1) {
                mTextV.setText(mGoodsAct.mGoodsResponse.recom.goods_recommend.get(1).title);
            } else {
                mTextV.setVisibility(View.INVISIBLE);
            }
            mTextU.setText(mGoodsAct.mGoodsResponse.recom.goods_recommend.get(0).title);
        }

        if (mGoodsAct.mGoodsResponse.info.comments != null && mGoodsAct.mGoodsResponse.info.comments.size() > 0) {
            mTextY.setText(mGoodsAct.mGoodsResponse.info.comments_count + "+");

            List list1 = new ArrayList<>();
            // Shows at most two comments: n = min(size, 2). The count label still shows the full
            // comments_count followed by "+".
            int n = mGoodsAct.mGoodsResponse.info.comments.size() > 2 ? 2 : mGoodsAct.mGoodsResponse.info.comments.size();
            for (int i = 0; i < n; i++) {
                list1.add(mGoodsAct.mGoodsResponse.info.comments.get(i));
            }

            mRecyN.setNestedScrollingEnabled(false);
            // A local adapter for the comment list; it does not replace the grid adapter field.
            ADA_GoodsEvalZer mHomeAdapter = new ADA_GoodsEvalZer(activity, mGoodsAct.mGoodsResponse.site_url);
            mRecyN.setLayoutManager(new LinearLayoutManager(activity));
            mRecyN.setAdapter(mHomeAdapter);
            mHomeAdapter.update(list1, true);
        } else {
            mViewG.setVisibility(View.GONE);
        }


        APPUtil.setImageData(2, mLogoG, mGoodsAct.mGoodsResponse.store.store_logo, mGoodsAct.mGoodsResponse.site_url);
        mTexsA.setText(mGoodsAct.mGoodsResponse.store.store_name);
        // credit_value must be an integer string, because Integer.valueOf throws on anything else.
        // The resulting level string drives the icon row.
        String level = APPUtil.getLevel(Integer.valueOf(mGoodsAct.mGoodsResponse.store.credit_value));
        setLoveLevel(level);

        mTexsD.setText(mGoodsAct.mGoodsResponse.store.collect_count);
        mTexsE.setText(mGoodsAct.mGoodsResponse.store.goods_num);
        mTexsF.setText(APPUtil.getZerData(6, mGoodsAct.mGoodsResponse.store.evaluation_desc, ""));
        // The same rule applies to all three rating texts: any text containing "低" gets color 36,
        // and the rest get color 37.
        if (mTexsF.getText().toString().indexOf("低") != -1) {
            mTexsF.setTextColor(ColorUtil.getColor(36));
        } else {
            mTexsF.setTextColor(ColorUtil.getColor(37));
        }
        mTexsG.setText(APPUtil.getZerData(6, mGoodsAct.mGoodsResponse.store.evaluation_speed, ""));
        if (mTexsG.getText().toString().indexOf("低") != -1) {
            mTexsG.setTextColor(ColorUtil.getColor(36));
        } else {
            mTexsG.setTextColor(ColorUtil.getColor(37));
        }
        mTexsH.setText(APPUtil.getZerData(6, mGoodsAct.mGoodsResponse.store.evaluation_service, ""));
        if (mTexsH.getText().toString().indexOf("低") != -1) {
            mTexsH.setTextColor(ColorUtil.getColor(36));
        } else {
            mTexsH.setTextColor(ColorUtil.getColor(37));
        }


        if (mGoodsAct.mGoodsResponse.info.recommend != null && mGoodsAct.mGoodsResponse.info.recommend.size() > 0) {
            // Shows at most three recommended goods in a horizontal list: n = min(size, 3).
            int n = mGoodsAct.mGoodsResponse.info.recommend.size() <= 3 ? mGoodsAct.mGoodsResponse.info.recommend.size() : 3;
            List<GoodsModel> list2 = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                list2.add(mGoodsAct.mGoodsResponse.info.recommend.get(i));
            }
            ADA_GoodsHomeZer mHomeAdapter = new ADA_GoodsHomeZer(activity, mGoodsAct.mGoodsResponse.site_url);
            mRecyA.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mRecyA.setAdapter(mHomeAdapter);
            mHomeAdapter.update(list2, true);
        } else {
            mViewH.setVisibility(View.GONE);
        }
        // Called last, once every view has been filled.
        mGoodsAct.showParam();
    }

    /**
     * The first character picks the icon count: "1" to "4" map to themselves, and anything else
     * gives 5. The rest of the string picks the icon style. For example, "23" gives two icons
     * using resId[2]. An empty level would make substring throw.
     */
    private void setLoveLevel(String level) {

        String l1 = level.substring(0, 1);
        String l2 = level.substring(1);

        if (l1.equals("1")) {
            addLove(1, l2);
        } else if (l1.equals("2")) {
            addLove(2, l2);
        } else if (l1.equals("3")) {
            addLove(3, l2);
        } else if (l1.equals("4")) {
            addLove(4, l2);
        } else {
            addLove(5, l2);
        }
    }

    private void addLove(int n, String type) {
        // Clearing first stops icons from piling up if this runs more than once.
        mLinearLb.removeAllViews();
        for (int i = 0; i < n; i++) {
            // Inflated against mLinearLb for layout params but not attached, so the addView below
            // attaches it exactly once.
            View view = LayoutInflater.from(activity).inflate(R.layout.carv_bota, mLinearLb, false);
            View zv = view.findViewById(R.id.lay_nz);
            zv.setVisibility(View.VISIBLE);
            if (type.equals("0")) {
                zv.setBackgroundResource(resId[0]);
            } else if (type.equals("1")) {
                zv.setBackgroundResource(resId[1]);
            } else {
                zv.setBackgroundResource(resId[2]);
            }
            mLinearLb.addView(view);
        }
    }


    /**
     * The checks run in this order: no user id goes to login, and no phone goes to phone binding.
     * Cery "1" with bank "0" goes to the bank screen, cery "0" goes to XestActivity, and every
     * other case goes to FancyActivity. userCery() and userBank() must be non-null, because equals
     * is called on them.
     */
    private void enterCestAct() {
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
        } else {
            if (TextUtils.isEmpty(userPhone())) {
                enterYestAct();
            } else {
                if (userCery().equals("1") && userBank().equals("0")) {
                    enterBestAct();
                } else if (userCery().equals("0")) {
                    enterXestAct();
                } else {
                    Bundle b = new Bundle();
                    b.putString("KEY_2", "合约之王");
                    startActivity(FancyActivity.class, b);
                }
            }
        }
    }

    /**
     * Each helper sends an int code under KEY_1 and a screen title under KEY_2 to its target
     * activity.
     */
    private void enterYestAct() {
        Bundle b2 = new Bundle();
        b2.putInt("KEY_1", 19);
        b2.putString("KEY_2", "绑定手机");
        startActivity(YestActivity.class, b2);
    }

    private void enterXestAct() {
        Bundle b2 = new Bundle();
        b2.putInt("KEY_1", 5);
        b2.putString("KEY_2", "实名认证");
        startActivity(XestActivity.class, b2);
    }

    private void enterBestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 8);
        b.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, b);
    }

    /**
     * The store page address is built by appending the store id as the query value, and is passed
     * under KEY_3 with a title under KEY_2.
     */
    private void enterWeb() {
        Bundle b = new Bundle();
        b.putString("KEY_2", "店铺");
        b.putString("KEY_3", "http://www.shop-site.example/mobile/index.php?app=store&id=" + mGoodsAct.mGoodsResponse.store.store_id);
        startActivity(WebActivity.class, b);
    }

    protected class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Pages are 0-based and the counter is 1-based, so page 0 shows "1".
            mTextA.setText("" + (position + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    protected class MyPagerAdapter extends PagerAdapter {
        private List<ImageView> list;

        public MyPagerAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero pages.
            if (list != null && list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; the view itself is kept in the list
            // for reuse.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //当前要显示的视图
            container.addView(list.get(position));
            //返回当前要显示的视图
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        //滚动视图跟随滚动
        mViewB.scrollTo(x, -y / 2);

        // Reads the scroll view's own position rather than the y argument. The activity gets true
        // while the position is at or above highM, such as 0 to highM pixels, and false past it.
        if (mScrollView.getScrollY() <= highM) {
            mGoodsAct.setZerData(true);
        } else {
            mGoodsAct.setZerData(false);
        }
    }

    @Override
    protected int getContentView() {
        // Layout inflated by the base fragment; every @BindView id above must exist in it.
        return R.layout.fra_goods;
    }
}
