/*
 * Shows the first page of a goods detail screen hosted by GoodsInfoActivity: an image banner,
 * prices, points, coupons, store ratings, reviews, a short horizontal list of recommended goods,
 * and a two-column list below a pull-up section. When its view is created, it either fetches the
 * goods info through the host's GoodsService (if the host's isFirst flag is set) or reuses the
 * host's cached response. addRecyler then builds the lower list and calls addPager to fill the
 * upper views. The inner MyAdapter draws three row kinds, chosen by a which code: coupons for the
 * coupon popup, service notes for the service popup, and recommended goods. Coupon claims go
 * through setTakeCupon, which updates the adapter's claimed map and the tapped button.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsBotaHolder;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsBotbHolder;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.carts.ShoppingCartActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.friend.VisitorModel;
import com.ixdatro.wlcshop.model.goods.GoodsInfoResponse;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.MyRecyler;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.wlcshop.widget.common.PullUpToLoadMore;
import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MyScrollView.ScrollViewListener so that onScrollChanged can move the top block as the
 * page scrolls. It only works inside GoodsInfoActivity, because onViewCreated casts the host to
 * that class and reads its fields.
 */
public class GoodsOneFragment extends BaseFragment implements MyScrollView.ScrollViewListener {

    @BindView(R.id.pager_va)
    ViewPager mPager;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.img_id)
    ImageView mLogoD;
    @BindView(R.id.img_ie)
    ImageView mLogoE;
    @BindView(R.id.img_if)
    ImageView mLogoF;
    @BindView(R.id.img_ig)
    ImageView mLogoG;
    @BindView(R.id.txt_ta)
    TextView mTextTopA;
    @BindView(R.id.txt_tb)
    TextView mTextTopB;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tc)
    TextView mPromt;
    @BindView(R.id.txt_td)
    TextView mPrice;
    @BindView(R.id.txt_te)
    TextView mSales;
    @BindView(R.id.txt_tf)
    TextView mNames;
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
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_tr)
    TextView mTextR;
    @BindView(R.id.txt_ts)
    TextView mTextS;
    @BindView(R.id.txt_tt)
    TextView mTextT;
    @BindView(R.id.txt_tv)
    TextView mTextV;
    @BindView(R.id.txt_tw)
    TextView mTextW;
    @BindView(R.id.txt_tx)
    TextView mTextX;
    @BindView(R.id.txt_ty)
    TextView mTextY;
    @BindView(R.id.txt_tz)
    TextView mTextZ;
    @BindView(R.id.txt_ua)
    TextView mTextUa;
    @BindView(R.id.txt_ub)
    TextView mTextUb;
    @BindView(R.id.txt_uc)
    TextView mTextUc;
    @BindView(R.id.recycler_a)
    RecyclerView mRecycler;
    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;
    @BindView(R.id.recycler_z)
    MyRecyler mMyRecyler;
    @BindView(R.id.scroll_la)
    MyScrollView mScrollView;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.pull_la)
    PullUpToLoadMore mPullLoad;
    @BindView(R.id.goods_la)
    View mViewBot;
    @BindView(R.id.lay_la)
    View mViewTop;

    /**
     * Holds the banner image views. addRecyler recreates this list before addPager appends one
     * ImageView per goods image, and the pager adapter holds this same list instead of a copy.
     */
    private List<View> bannerList;
    private List<VisitorModel> serviceList;
    private GoodsInfoActivity mGoodsAct;
    private GoodsService mGoodsService;
    /**
     * Left null until the first coupon claim, which creates it in setTakeCupon and keeps it for
     * later claims.
     */
    private StoreService mStoreService;
    /**
     * Each popup adapter is built the first time its popup opens and then kept. Reopening a popup
     * therefore reuses its rows and, for coupons, the claimed state stored inside the adapter.
     */
    private MyAdapter mManjAdapter, mServiceAdapter;
    private GoodsInfoResponse mGoodsInfoResponse;
    private RecyclerAdapter mBotAdapter;
    private RecyclerConfig mRecyclerConfig;
    /**
     * mPriceFormat is read in onCreate and used by addPager to format the crossed-out market
     * price.
     */
    private String goodsId, mPriceFormat;
    /**
     * Copied from the host in onViewCreated. It sets the height of the top area and the image size
     * of recommended goods rows.
     */
    private int windowW;

    /**
     * Holds title and description pairs for the service popup. Even indexes are titles and the
     * next odd index is the matching text, so the eight entries give four rows.
     */
    final String[] resStrA = {"全场包邮", "所有商品均无条件包邮", "七天退换", "商家承诺7天无理由退换货",
            "48小时发货", "若超时未发货，商家将补偿3元无门槛代金券", "假一赔十", "若收到的商品是假冒的品牌，可获得加倍赔偿"};
    /**
     * setLoveLevel picks one of indexes 0 to 2 as the rating icon, based on its level string.
     * Index 3 is the fallback avatar when a review image fails to load.
     */
    final int resId[] = {R.mipmap.ic_love_sp, R.mipmap.ic_diam_sp, R.mipmap.ic_king_sp, R.mipmap.icon_head_mine};

    @Override
    protected int getContentView() {
        return R.layout.frag_goods;
    }

    /**
     * The goods id is stored in the fragment arguments under KEY_1 so it survives recreation.
     * onViewCreated reads it back with the same key.
     */
    public static GoodsOneFragment newFragment(String goodsId) {
        GoodsOneFragment fragment = new GoodsOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, before any view exists, so addPager can use it as a
        // format pattern.
        mPriceFormat = getString(R.string.price_format);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsId = getArguments().getString("KEY_1");
        mGoodsAct = (GoodsInfoActivity) getActivity();
        // windowW and mGoodsService are taken from the host, so the activity must set both before
        // this fragment's view is created.
        windowW = mGoodsAct.windowW;
        mGoodsService = mGoodsAct.mGoodsService;

        // The top area is made the window width minus 100 pixels tall; a width of 1080 gives 980.
        // The cast expects the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewTop.getLayoutParams();
        params.height = windowW - 100;
        mViewTop.setLayoutParams(params);

        mGoodsAct.setGoodsUI(mTextI);

        // If the host's isFirst flag is set, this fragment loads the goods info itself. Otherwise
        // it takes the response the host already holds and builds the page at once.
        if (mGoodsAct.isFirst) {
            String userId = userId();
            Map<String, String> map = new HashMap<>();
            map.put("id", goodsId);
            // user_id is added only when a user is logged in, so an anonymous request carries just
            // the goods id.
            if (!TextUtils.isEmpty(userId)) {
                map.put("user_id", userId);
            }
            // The request is bound to DESTROY_VIEW so a late reply is dropped once the views are
            // gone. It is then moved onto the app's schedulers and unwrapped by handleResult
            // before onNext sees it.
            mGoodsService.getGoodsInfo(map)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new LoadObserver<GoodsInfoResponse>(activity) {
                        @Override
                        public void onNext(GoodsInfoResponse goodsResponse) {
                            // The response is stored before addRecyler runs, because that method,
                            // addPager, the popups and the store buttons all read it from this
                            // field.
                            mGoodsInfoResponse = goodsResponse;
                            addRecyler();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Hides the pull-up container when the load fails, leaving the empty
                            // placeholder in its place.
                            mPullLoad.setVisibility(View.GONE);
                            Log.e("onError", "getGoodsInfo=" + e.getMessage());
                        }
                    });
        } else {
            mGoodsInfoResponse = mGoodsAct.mGoodsInfoResponse;
            addRecyler();
        }
    }

    @OnClick({R.id.lay_lb, R.id.lay_lc, R.id.lay_lf, R.id.lay_le,
            R.id.lay_lh, R.id.txt_to, R.id.txt_tp, R.id.txt_tu})
    public void click(View view) {
        // A single handler serves eight views. The coupon row opens the coupon popup and the
        // service row opens the service popup. lay_lf asks the host for its city picker, lay_le
        // scrolls the pull-up view to its second part, and lay_lh opens the cart. txt_to switches
        // the host pager to page 2, and the two store buttons open the store or its goods
        // categories.
        switch (view.getId()) {
            case R.id.lay_lb:
                alertManj();
                break;
            case R.id.lay_lc:
                alertService();
                break;
            case R.id.lay_lf:
                mGoodsAct.alertCitys(false);
                break;
            case R.id.lay_le:
                mPullLoad.scrollSecond();
                break;
            case R.id.lay_lh:
                enterCartAct();
                break;
            case R.id.txt_to:
                mGoodsAct.mPager.setCurrentItem(2);
                break;
            case R.id.txt_tp:
                enterStoreAct();
                break;
            case R.id.txt_tu:
                enterZestAct();
                break;
        }
    }

    /**
     * Builds the lower list, connects the pull-up view and the scroll listener, and then calls
     * addPager for the upper views. mGoodsInfoResponse must already be set when this runs.
     */
    protected void addRecyler() {
        // bannerList is replaced here, so each call starts the banner from an empty list.
        bannerList = new ArrayList<>();

        // Hides the empty placeholder and shows the lower list now that data is present.
        mNullA.setVisibility(View.GONE);
        mMyRecyler.setVisibility(View.VISIBLE);
        mGoodsAct.setGoodsUI(mGoodsInfoResponse, false, mTextY, mTextZ);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // String rows (the detail link, the section title and the trailing "#") span both columns.
        // GoodsModel rows take one column each, which gives a two-wide goods grid under full-width
        // header rows.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mBotAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Maps item classes to view holders: String rows go to GoodsBotaHolder and GoodsModel rows
        // to GoodsBotbHolder. Pull-to-refresh is switched off for this list.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, GoodsBotaHolder.class) // 绑定
                .bind(GoodsModel.class, GoodsBotbHolder.class) // 绑定
                .layoutManager(gridLayoutManager).enableRefresh(false);
        // buildBotConfig must run before setBotRecyclerView, because it creates mBotAdapter, which
        // setBotRecyclerView then attaches.
        buildBotConfig(builder.build());
        setBotRecyclerView();

        // The first row is always the detail page link for this goods id. If there are
        // recommendations, a title row, the goods and a closing "#" string follow; three
        // recommended goods give six rows in all.
        List<Object> mList = new ArrayList<>();
        mList.add("http://www.shop.example/appserver/index.php?m=Home&c=Goods&a=detail&id=" + goodsId);
        if (mGoodsInfoResponse.info.recommend.size() > 0) {
            // The site url is stored on the adapter under COMMON_MODEL before the goods rows are
            // added, and only when there are recommendations.
            mBotAdapter.putField("COMMON_MODEL", mGoodsInfoResponse.site_url);
            mList.add("为你推荐");
            mList.addAll(mGoodsInfoResponse.info.recommend);
            mList.add("#");
        }
        mBotAdapter.addAll(mList); // 默认条目

        // The pull-up view receives the host's flipper and pager, the scroll view, the lower area,
        // the lower list, and two more views. It is configured only after the lower list has its
        // adapter and rows.
        mPullLoad.setUI(activity, mGoodsAct.mFlipper, mGoodsAct.mPager, mScrollView, mViewBot, mMyRecyler, mLogoA, mTextG);
        mScrollView.setScrollViewListener(this);

        // addPager runs last, after the lower list and scroll wiring are in place.
        addPager();
    }

    /**
     * 轮播图片
     */
    protected void addPager() {
        // 图片列表
        mTextTopB.setText("/" + mGoodsInfoResponse.goods._images.size());
        // Creates one full-size ImageView per goods image. Each image loads from site_url plus its
        // relative image_url, with Glide's disk cache turned off. The text beside the banner shows
        // "/" plus the image count, and the page listener fills in the current index.
        for (int i = 0; i < mGoodsInfoResponse.goods._images.size(); i++) {
            ImageView mLogo = new ImageView(activity);
            mLogo.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置ImageView填充
            mLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            // 加载URL
            Glide.with(activity).asBitmap().load(mGoodsInfoResponse.site_url + mGoodsInfoResponse.goods._images.get(i).image_url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogo);
            // 设置ImageView
            bannerList.add(mLogo);
        }
        // The adapter hands out the views in bannerList directly. Each banner view sits in the
        // pager only while its page is instantiated.
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(bannerList);
        mPager.setAdapter(mPagerAdapter);
        mPager.setOnPageChangeListener(new PageChangeListener());

        // The current price is shown as plain text. The market price comes from APPUtil.getMarket
        // and is formatted with mPriceFormat.
        mPromt.setText(mGoodsInfoResponse.goods.price);
        mPrice.setText(String.format(mPriceFormat, APPUtil.getMarket(
                mGoodsInfoResponse.goods.market_price, mGoodsInfoResponse.goods.price)));
        // OR-ing the strike-through flag into the existing paint flags crosses out the old price
        // and keeps any flags already set.
        mPrice.getPaint().setFlags(mPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mSales.setText(mGoodsInfoResponse.goods.sales + "件");
        mNames.setText(mGoodsInfoResponse.goods.goods_name);
        // If integral_max_exchange is exactly "0", only the points earned are shown. Any other
        // value adds the exchangeable amount in front of them.
        if (mGoodsInfoResponse.goods.integral_max_exchange.equals("0")) {
            mTextH.setText("购买可得" + mGoodsInfoResponse.info.integral_get + "生态币");
        } else {
            mTextH.setText("(可用" + mGoodsInfoResponse.goods.integral_max_exchange +
                    "生态币兑换)购买可得" + mGoodsInfoResponse.info.integral_get + "生态币");
        }
        // The share line stays hidden unless share_profit is present.
        if (mGoodsInfoResponse.info.share_profit != null) { // 分销赚
            mTextK.setVisibility(View.VISIBLE);
            mTextK.setText("分销可赚" + APPUtil.getPrice(mGoodsInfoResponse.info.share_profit) + "佣金");
        }

        List<CouponModel> couponList = mGoodsInfoResponse.info.coupon_list;
        // The coupon row appears only if there is at least one coupon. The first coupon fills
        // mTextL, and when there are two or more the second fills mTextS. Any further coupons
        // appear only in the coupon popup.
        if (couponList != null && couponList.size() > 0) {
            mViewB.setVisibility(View.VISIBLE);
            CouponModel mModelA = couponList.get(0);
            mTextL.setText("满" + APPUtil.getPrice(mModelA.min_amount) +
                    "减" + APPUtil.getPrice(mModelA.coupon_value));

            if (couponList.size() > 1) {
                mTextS.setVisibility(View.VISIBLE);

                CouponModel mModelB = couponList.get(1);
                mTextS.setText("满" + APPUtil.getPrice(mModelB.min_amount) +
                        "减" + APPUtil.getPrice(mModelB.coupon_value));
            }
        }

        // The marquee is given a 3200 ms interval and its content from site_url and inte_charge
        // before flipping starts.
        mMarqueeA.startAnim();
        mMarqueeA.setInterval(3200);
        mMarqueeA.setViews(mGoodsInfoResponse.site_url, mGoodsInfoResponse.info.inte_charge);
        mMarqueeA.startFlipping();

        // credit_value has to be a decimal integer string, because setLoveLevel parses it with
        // Integer.parseInt.
        setLoveLevel(mGoodsInfoResponse.store.credit_value);
        mTextN.setText(mGoodsInfoResponse.store.goods_num);
        mTextT.setText(mGoodsInfoResponse.store.collect_count);
        // Each rating passes through getDescScode twice, with false and then true. The two results
        // fill paired text views for the description, service and speed scores.
        mTextV.setText(APPUtil.getDescScode(false, mGoodsInfoResponse.store.evaluation_desc));
        mTextW.setText(APPUtil.getDescScode(true, mGoodsInfoResponse.store.evaluation_desc));
        mTextX.setText(APPUtil.getDescScode(false, mGoodsInfoResponse.store.evaluation_service));
        mTextUa.setText(APPUtil.getDescScode(true, mGoodsInfoResponse.store.evaluation_service));
        mTextUb.setText(APPUtil.getDescScode(false, mGoodsInfoResponse.store.evaluation_speed));
        mTextUc.setText(APPUtil.getDescScode(true, mGoodsInfoResponse.store.evaluation_speed));

        // Reviews are shown only when the list is non-empty. Each review inflates a wlc_goods_topa
        // row without attaching it, fills it, and then adds it to mLinearLa in list order.
        if (mGoodsInfoResponse.info.comments != null &&
                mGoodsInfoResponse.info.comments.size() > 0) {
            mLinearLa.setVisibility(View.VISIBLE);
            mViewG.setVisibility(View.VISIBLE);
            mTextR.setText("用户评价(" + mGoodsInfoResponse.info.comments_count + ")");

            for (int i = 0; i < mGoodsInfoResponse.info.comments.size(); i++) {
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.wlc_goods_topa, mLinearLa, false);
                ImageView logoA = view.findViewById(R.id.img_ia);
                TextView textA = view.findViewById(R.id.txt_tj);
                TextView textB = view.findViewById(R.id.txt_tk);
                TextView textC = view.findViewById(R.id.txt_tl);
                TextView textD = view.findViewById(R.id.txt_tm);
                View viewA = view.findViewById(R.id.lay_lb);
                viewA.setVisibility(View.VISIBLE);

                // If the buyer's avatar fails to load, resId[3] is shown instead.
                Glide.with(activity).asBitmap().load(mGoodsInfoResponse.site_url + mGoodsInfoResponse.info.comments.get(i).buyer_image)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.errorOf(resId[3])).into(logoA);
                textA.setText(APPUtil.getName(mGoodsInfoResponse.info.comments.get(i).buyer_name, false));
                textB.setText(APPUtil.getTime(true, mGoodsInfoResponse.info.comments.get(i).evaluation_time));
                textC.setText(mGoodsInfoResponse.info.comments.get(i).comment);
                // When buyer_sizes is null, the row shows the goods name in that text view.
                if (mGoodsInfoResponse.info.comments.get(i).buyer_sizes != null) {
                    textD.setText(mGoodsInfoResponse.info.comments.get(i).buyer_sizes);
                } else {
                    textD.setText(mGoodsInfoResponse.goods.goods_name);
                }

                mLinearLa.addView(view);
            }
        }

        // The store logo falls back to ic_icon on error. Unlike the banner and review images, it
        // keeps Glide's default disk caching.
        Glide.with(activity).load(mGoodsInfoResponse.site_url + mGoodsInfoResponse.store.store_logo)
                .apply(RequestOptions.errorOf(R.mipmap.ic_icon)).into(mLogoB);
        mTextJ.setText(mGoodsInfoResponse.store.store_name);

        // 推荐商品
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // which = 2 makes MyAdapter draw GoodsModel items through setTwoData.
        MyAdapter mListAdapter = new MyAdapter(R.layout.visitor_topb, 2);

        // 最多添加3个推荐商品
        List<GoodsModel> mListB = new ArrayList<>();
        int sizeA;
        // sizeA caps the horizontal list at three: seven recommendations give 3, two give 2, and
        // none gives an empty list.
        if (mGoodsInfoResponse.info.recommend.size() > 3) {
            sizeA = 3;
        } else {
            sizeA = mGoodsInfoResponse.info.recommend.size();
        }
        for (int i = 0; i < sizeA; i++) {
            mListB.add(mGoodsInfoResponse.info.recommend.get(i));
        }

        mListAdapter.addData(mListB);
        mRecycler.setAdapter(mListAdapter);
    }

    /**
     * 设置爱心
     */
    private void setLoveLevel(String levelStr) {
        // APPUtil.getLevel turns the parsed credit into a string. Its first character sets how
        // many icons show: "1" to "4" show one to four icons, and anything else shows all five.
        // mLogoC is visible in every case, and the others are added in the order D, E, F, G.
        String level = APPUtil.getLevel(Integer.parseInt(levelStr));
        if (level.substring(0, 1).equals("1")) {
            mLogoG.setVisibility(View.GONE);
            mLogoF.setVisibility(View.GONE);
            mLogoE.setVisibility(View.GONE);
            mLogoD.setVisibility(View.GONE);
            mLogoC.setVisibility(View.VISIBLE);
        } else if (level.substring(0, 1).equals("2")) {
            mLogoG.setVisibility(View.GONE);
            mLogoF.setVisibility(View.GONE);
            mLogoE.setVisibility(View.GONE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
        } else if (level.substring(0, 1).equals("3")) {
            mLogoG.setVisibility(View.GONE);
            mLogoF.setVisibility(View.GONE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
            mLogoE.setVisibility(View.VISIBLE);
        } else if (level.substring(0, 1).equals("4")) {
            mLogoG.setVisibility(View.GONE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
            mLogoE.setVisibility(View.VISIBLE);
            mLogoF.setVisibility(View.VISIBLE);
        } else {
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
            mLogoE.setVisibility(View.VISIBLE);
            mLogoF.setVisibility(View.VISIBLE);
            mLogoG.setVisibility(View.VISIBLE);
        }

        // The rest of the string picks one image for all five icons, hidden ones included: "0"
        // uses resId[0], "1" uses resId[1] and anything else uses resId[2]. For example, a level
        // string of "31" shows C, D and E, each with resId[1].
        if (level.substring(1).equals("0")) {
            mLogoC.setImageResource(resId[0]);
            mLogoD.setImageResource(resId[0]);
            mLogoE.setImageResource(resId[0]);
            mLogoF.setImageResource(resId[0]);
            mLogoG.setImageResource(resId[0]);
        } else if (level.substring(1).equals("1")) {
            mLogoC.setImageResource(resId[1]);
            mLogoD.setImageResource(resId[1]);
            mLogoE.setImageResource(resId[1]);
            mLogoF.setImageResource(resId[1]);
            mLogoG.setImageResource(resId[1]);
        } else {
            mLogoC.setImageResource(resId[2]);
            mLogoD.setImageResource(resId[2]);
            mLogoE.setImageResource(resId[2]);
            mLogoF.setImageResource(resId[2]);
            mLogoG.setImageResource(resId[2]);
        }
    }

    /**
     * 配置
     */
    private void buildBotConfig(RecyclerConfig config) {
        // Creates a new adapter on every call and copies each class-to-holder pair from the config
        // onto it. An empty map leaves the adapter without any bindings.
        mBotAdapter = new RecyclerAdapter(getActivity());
        Map<Class, Class<? extends BaseViewHolder>> boundViewHolder = config.getBoundViewHolder();
        if (!boundViewHolder.isEmpty()) {
            for (Map.Entry<Class, Class<? extends BaseViewHolder>> entry : boundViewHolder.entrySet()) {
                mBotAdapter.bind(entry.getKey(), entry.getValue());
            }
        }
        // The config is kept so setBotRecyclerView can read its layout manager, animator and
        // decoration.
        mRecyclerConfig = config;
    }

    /**
     * 设置列表
     */
    private void setBotRecyclerView() {
        // Attaches mBotAdapter, so buildBotConfig must have run first.
        mMyRecyler.setAdapter(mBotAdapter);
        RecyclerView.LayoutManager layoutManager = mRecyclerConfig.getLayoutManager();
        // If the config has no layout manager, a vertical LinearLayoutManager is used. Here the
        // builder always supplies the two-column grid.
        if (layoutManager != null) {
            mMyRecyler.setLayoutManager(layoutManager);
        } else {
            mMyRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        RecyclerView.ItemAnimator itemAnimator = mRecyclerConfig.getItemAnimator();
        // The animator and decoration are applied only when the config provides them.
        // addItemDecoration adds to any existing decorations rather than replacing them.
        if (itemAnimator != null) {
            mMyRecyler.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration decoration = mRecyclerConfig.getDecoration();
        if (decoration != null) {
            mMyRecyler.addItemDecoration(decoration);
        }
    }

    /**
     * One adapter class for three row kinds, chosen by which. Case 0 casts items to CouponModel,
     * case 1 to VisitorModel and case 2 to GoodsModel, and any other value draws nothing.
     */
    class MyAdapter extends BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {

        private int which;
        /**
         * Stores the claimed state for each coupon_id. It is created only for which 0 and lives as
         * long as the adapter, so a rebound row keeps its claimed look.
         */
        private Map<String, Boolean> mapOne;

        public MyAdapter(@LayoutRes int layoutResId, int which) {
            super(layoutResId);
            this.which = which;
            if (which == 0) {
                mapOne = new HashMap<String, Boolean>();
            }
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object value) {
            switch (which) {
                case 0:
                    setZerData(helper, (CouponModel) value);
                    break;
                case 1:
                    setOneData(helper, (VisitorModel) value);
                    break;
                case 2:
                    setTwoData(helper, (GoodsModel) value);
                    break;
            }
        }

        private void setZerData(com.chad.library.adapter.base.BaseViewHolder helper, final CouponModel value) {
            // The first bind of a coupon seeds the map from coupon_use: "0" means not taken and
            // any other value means taken. Later binds keep the stored value, which setTakeCupon
            // may have changed since.
            if (!mapOne.containsKey(value.coupon_id)) {
                if (value.coupon_use.equals("0")) {
                    mapOne.put(value.coupon_id, false);
                } else {
                    mapOne.put(value.coupon_id, true);
                }
            }

            helper.setGone(R.id.lay_lb, true);
            helper.setText(R.id.txt_tb, APPUtil.getPrice(value.coupon_value));
            helper.setText(R.id.txt_tc, "订单满" + APPUtil.getPrice(value.min_amount) + "元可使用");
            helper.setText(R.id.txt_td, value.start_time + "-" + value.end_time);

            final TextView textA = helper.getView(R.id.txt_tg);
            // A taken coupon gets a selected button with its listener removed. Rows are recycled,
            // so clearing the listener stops a stale handler from an earlier coupon staying on the
            // button.
            if (mapOne.get(value.coupon_id)) {
                textA.setSelected(true);
                textA.setText("已领取");
                textA.setOnClickListener(null);
            } else {
                textA.setSelected(false);
                textA.setText("领取");
                textA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a user id, a tap opens the login screen instead of claiming the
                        // coupon.
                        if (TextUtils.isEmpty(userId())) {
                            startActivity(LoginActivity.class);
                        } else {
                            setTakeCupon(textA, value, mapOne);
                        }
                    }
                });
            }
        }

        private void setOneData(com.chad.library.adapter.base.BaseViewHolder helper, final VisitorModel value) {
            helper.setGone(R.id.lay_lc, true);

            // 最后一项标记为"#"
            if ("#".equals(value.visit)) {
                helper.setGone(R.id.lay_na, true);
            } else {
                helper.setGone(R.id.lay_na, false);
            }
            helper.setText(R.id.txt_te, value.user_name);
            helper.setText(R.id.txt_tf, value.real_name);
        }

        private void setTwoData(com.chad.library.adapter.base.BaseViewHolder helper, final GoodsModel value) {
            helper.setGone(R.id.lay_lb, true);
            ImageView logoA = helper.getView(R.id.img_ib);
            // The image size comes from windowW, so every recommended row gets the same image size
            // whatever the image's own dimensions.
            RelativeLayout.LayoutParams paramA = (RelativeLayout.LayoutParams) logoA.getLayoutParams();
            // Sizes come from windowW with integer division. For example, windowW = 1920 gives 640
            // - 28 = 612 wide and 640 - 38 = 602 high.
            paramA.width = windowW / 3 - 28;
            paramA.height = windowW / 3 - 38;
            logoA.setLayoutParams(paramA);
            // The image loads from site_url plus the goods' default_image, with Glide's disk cache
            // turned off, like the banner images.
            Glide.with(activity).asBitmap().load(mGoodsInfoResponse.site_url + value.default_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoA);

            helper.setText(R.id.txt_ta, value.goods_name);
            helper.setText(R.id.txt_tb, APPUtil.getPrice(value.price));
            helper.setText(R.id.txt_tc, "已分销" + value.sales + "件");
            // Tapping the row calls enterGoods, which opens the detail screen again for the
            // recommended goods_id.
            helper.setOnClickListener(R.id.lay_lb, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterGoods(value.goods_id);
                }
            });
        }
    }

    /**
     * 创建PagerAdapter
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> list;

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return list == null || list.size() <= 0 ? 0
                    : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // destroyItem removes the view from the container, and instantiateItem adds the stored
            // view back when the page is needed again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 滑动事件监听
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The shown index is 1-based: page 0 displays 1, matching the "/N" total that addPager
            // sets.
            mTextTopA.setText(String.valueOf(position + 1));
        }
    }

    /**
     * 领取优惠券
     */
    protected void setTakeCupon(final TextView textA, final CouponModel value, final Map<String, Boolean> mapOne) {
        // The store service is fetched on the first claim and reused for later ones.
        if (mStoreService == null) {
            mStoreService = WlcService.getStoreService();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("coupon_id", value.coupon_id);
        // The sign is the MD5 of a fixed prefix string followed by the app token from
        // APPUtil.token.
        map.put("sign", Algorithm.md5("HomeMycouponadd_coupon" + APPUtil.token(activity)));
        // Bound to DESTROY_VIEW, like the goods request, so a reply that arrives after the view is
        // destroyed does not touch the button.
        mStoreService.getTakeCoupon(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class)) // 参数输入对象
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        ToastUtils.showShortToast(activity, R.string.success_take_coupon);
                        // On success the coupon is marked taken in the adapter's map before the
                        // button changes. A later rebind of the recycled row then also shows it as
                        // taken.
                        mapOne.put(value.coupon_id, true);
                        textA.setSelected(true);
                        textA.setText("已领取");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "getTakeCoupon=" + e.getMessage());
                        // An error message that contains "领完" is treated as the coupon being gone.
                        // The coupon is marked taken in the map and the button shows the sold-out
                        // text, so a rebind shows it as unclaimable. Any other error leaves the
                        // button as it was.
                        if (e.getMessage() != null && e.getMessage().indexOf("领完") != -1) {
                            mapOne.put(value.coupon_id, true);
                            textA.setSelected(true);
                            textA.setText("已领完");
                        }
                    }
                });
    }

    /**
     * Uses the same KEY_1 key as newFragment for the goods id.
     */
    protected void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goodsId);
        startActivity(GoodsInfoActivity.class, bundle);
    }

    /**
     * 购物车
     */
    protected void enterCartAct() {
        Intent intent = new Intent(activity, ShoppingCartActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing cart activity in the task to the front and
        // closes the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 进入店铺
     */
    private void enterStoreAct() {
        Bundle mBundle = new Bundle();
        // The store screen receives the store id under KEY_1.
        mBundle.putString("KEY_1", mGoodsInfoResponse.store.store_id);
        startActivity(ShopNearbyActivity.class, mBundle);
    }

    /**
     * 进入宝贝
     */
    private void enterZestAct() {
        // ZestActivity receives the store id under KEY_3, a title under KEY_2 and the number 17
        // under KEY_1.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_3", mGoodsInfoResponse.store.store_id);
        mBundle.putString("KEY_2", "宝贝分类");
        mBundle.putInt("KEY_1", 17);
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * 优惠券弹窗
     */
    private void alertManj() {
        // Inflated with a null parent because the PopupWindow holds the content directly. The
        // popup is full screen and focusable.
        View content = LayoutInflater.from(activity).
                inflate(R.layout.popup_c, null);
        final PopupWindow mPopupWindow = new PopupWindow(
                content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touches are not used to close it. The lay_lg view closes it through the listener
        // set below.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);

        // The translucent colour drawable dims the page behind the popup and serves as the popup's
        // background.
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
        mPopupWindow.setBackgroundDrawable(drawable);

        RecyclerView recyclerA = content.findViewById(R.id.recycler_a);
        ImageView logoA = content.findViewById(R.id.img_ia);
        TextView textA = content.findViewById(R.id.txt_te);
        View viewA = content.findViewById(R.id.lay_lb);
        viewA.setVisibility(View.VISIBLE);
        logoA.setVisibility(View.VISIBLE);

        Glide.with(activity).load(mGoodsInfoResponse.site_url + mGoodsInfoResponse.store.store_logo).into(logoA);
        textA.setText(mGoodsInfoResponse.store.store_name);

        recyclerA.setLayoutManager(new LinearLayoutManager(activity));

        // The coupon adapter and its data are built on the first open only. Later opens reuse it,
        // which keeps the claimed states the user has changed.
        if (mManjAdapter == null) {
            mManjAdapter = new MyAdapter(R.layout.text_topa, 0);
            mManjAdapter.addData(mGoodsInfoResponse.info.coupon_list);
        }
        recyclerA.setAdapter(mManjAdapter);

        // 点击关闭
        content.findViewById(R.id.lay_lg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // 显示位置
        mPopupWindow.showAtLocation(mGoodsAct.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 相关服务
     */
    private void alertService() {
        // Reuses the popup_c layout with a fixed title, and leaves the store logo view untouched.
        View content = LayoutInflater.from(activity).
                inflate(R.layout.popup_c, null);
        final PopupWindow mPopupWindow = new PopupWindow(
                content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);

        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
        mPopupWindow.setBackgroundDrawable(drawable);

        RecyclerView recyclerA = content.findViewById(R.id.recycler_a);
        TextView textA = content.findViewById(R.id.txt_te);
        View viewA = content.findViewById(R.id.lay_lb);
        viewA.setVisibility(View.VISIBLE);

        textA.setText("服务说明");
        recyclerA.setLayoutManager(new LinearLayoutManager(activity));

        if (mServiceAdapter == null) {
            serviceList = new ArrayList<>();
            mServiceAdapter = new MyAdapter(R.layout.text_topa, 1);
            // Builds the rows from resStrA pairs: i = 0 takes entries 0 and 1, and i = 3 takes
            // entries 6 and 7. The last row (i = length / 2 - 1 = 3) gets visit "#" and the others
            // get "+", which setOneData reads.
            for (int i = 0; i < resStrA.length / 2; i++) {
                VisitorModel mModelA = new VisitorModel();
                mModelA.user_name = resStrA[i * 2];
                mModelA.real_name = resStrA[i * 2 + 1];
                if (i == resStrA.length / 2 - 1) {
                    mModelA.visit = "#";
                } else {
                    mModelA.visit = "+";
                }
                serviceList.add(mModelA);
            }
            mServiceAdapter.addData(serviceList);
        }
        recyclerA.setAdapter(mServiceAdapter);

        // 点击关闭
        content.findViewById(R.id.lay_lg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // 显示位置
        mPopupWindow.showAtLocation(mGoodsAct.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Scrolling the top content to -y/2 moves it down by half the scroll distance, so it lags
        // behind the page. A scroll of 200 px shifts it by 100 px, and integer division turns 201
        // px into a 100 px shift.
        mViewTop.scrollTo(x, -y / 2);
    }
}
