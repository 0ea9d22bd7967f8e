/*
 * Shows one store's page. It loads the store's index data for the id passed in the start intent,
 * then builds three fragment pages in a pager under a collapsing tab header, plus a left drawer
 * list that shows either the store's goods categories or its coupons. The loaded
 * StoreIndexResponse is shared state: the header, search, share and ordering paths all read it, so
 * most actions only make sense after onInit's request has answered and loadStore has run.
 * updatePrice keeps a goods-to-quantity map and the count and total labels in step, and payOrder
 * turns that map into an order request before opening payment. A popup menu leads to messages,
 * home, sharing and the store intro; sharing downloads and caches the store logo to use as the
 * thumbnail.
 */
package com.ixdatro.wlcshop.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.activity.search.SearchDataActivity;
import com.ixdatro.wlcshop.activity.search.SearchStoreActivity;
import com.ixdatro.wlcshop.activity.store.frager.StoreOneFragment;
import com.ixdatro.wlcshop.activity.store.frager.StoreThrFragment;
import com.ixdatro.wlcshop.activity.store.frager.StoreTwoFragment;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.payment.ConfirmOrderResponse;
import com.ixdatro.wlcshop.model.store.CaryResponse;
import com.ixdatro.wlcshop.model.store.StoreCaryModel;
import com.ixdatro.wlcshop.model.store.StoreIndexResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.coor.CoordinatorTabLayout;
import com.ixdatro.wlcshop.widget.coor.MyPagerAdapter;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Requests, navigation and toasts all go through inherited helpers: userId, login, startActivity
 * with a Bundle, applySchedulers, handleResult, showShortToast and the activity field.
 */
public class ShopNearbyActivity extends MainActivity {

    @BindView(R.id.coor_la)
    CoordinatorTabLayout mTabLa;
    @BindView(R.id.drawer_la)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.list_la)
    ListView mListView;

    @BindView(R.id.stick_te)
    TextView mTxtTe;
    @BindView(R.id.stick_ta)
    TextView mTxtTa;

    @BindView(R.id.stick_la)
    View mViewLa;
    @BindView(R.id.stick_lb)
    View mViewLb;
    @BindView(R.id.stick_lc)
    View mViewLc;

    @BindView(R.id.pager_va)
    ViewPager mViewPager;
    /**
     * Title text in the drawer list's header view. It is set to the store name when categories are
     * listed and to a coupon heading when coupons are listed.
     */
    private TextView mHeadTh;

    private int windowW;
    /**
     * Store id read from the start intent. It keys every store request, the cached logo file name
     * and the extras passed to the search and intro screens.
     */
    private String storeId;
    /**
     * Maps goods id to the chosen quantity, kept as a decimal string; "0" counts as not chosen.
     * loadStore resets it to an empty map and updatePrice replaces it as a whole.
     */
    public Map<String, String> shopMap;
    private List<Fragment> fragList;
    private CustomShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Single adapter for the drawer list. It switches between category rows and coupon rows rather
     * than being replaced.
     */
    private MenuAdapter mMenuAdapter;
    // The pages' tab titles: pay in store, the goods with their comments, the coin goods.
    final String[] strId = {"店内买单", "全部商品", "生态币专区"};

    /**
     * Stays null until the storeIndex request answers. The pager, header views and listeners are
     * only created after it is set.
     */
    public StoreIndexResponse mStoreIndexResponse;
    private StoreService mStoreService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_storen;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The service is assigned before super._onCreate so it is already in place when the base
        // class continues; onInit and every request below depend on it.
        mStoreService = WlcService.getStoreService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareListener = new CustomShareListener(this);

        // The share board is built once here but only opened from the popup menu, which loadStore
        // wires after mStoreIndexResponse is set, so the store logo fields read below are
        // available.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                // Cached logo path per store. BitmapAsk writes the downloaded logo here, so a
                // second share of the same store skips the download and takes the branch below.
                String path = Constant.appPath + "wlcshops" + storeId + ".jpeg";

                File file = new File(path);
                if (file.exists()) {

                    // A cached file is decoded through APPUtil.compressImage with 200 by 200 here,
                    // while a fresh download is decoded with 150 by 150 in BitmapAsk.
                    Bitmap bitmap = APPUtil.compressImage(path, 200, 200);
                    addShare(share_media, bitmap);

                } else {
                    // The logo URL is the site base URL joined with the relative logo path from
                    // the response.
                    String shopUrl = mStoreIndexResponse.site_url + mStoreIndexResponse.store_info.store_logo;
                    BitmapAsk bitmapAsk = new BitmapAsk(share_media, path);
                    bitmapAsk.execute(shopUrl);
                }
            }
        });

    }

    @Override
    protected void onInit() {
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // getExtras must be non-null here; a missing "KEY_1" entry gives an empty store id rather
        // than null.
        storeId = getIntent().getExtras().getString("KEY_1", "");
        // windowW holds the display width. It sets the drawer list width and the coupon card
        // height.
        windowW = mWindow.getDefaultDisplay().getWidth();

        Log.e("storeId", "storeId=" + storeId);

        // Locked closed so the drawer cannot be swiped open while its list is empty; setGoodsCary,
        // setCouponShop and the list's item click unlock it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The subscription is bound to DESTROY, so an answer arriving after the activity is gone
        // is dropped instead of touching released views.
        mStoreService.storeIndex(storeId).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<StoreIndexResponse>() {
            @Override
            public void onNext(StoreIndexResponse storeIndexResponse) {
                // The response must be stored before loadStore, because loadStore and the header
                // setup read it.
                mStoreIndexResponse = storeIndexResponse;
                loadStore();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only logged, so the pager and header listeners are never
                // set up for this visit.
                Log.e("onError", "storeIndex=" + e.getMessage());
            }
        });


    }

    /**
     * Maps the bottom bar and header buttons to ordering, categories, follow, coupons and customer
     * service.
     */
    @OnClick({R.id.btn_ba, R.id.stick_tb, R.id.stick_tc, R.id.stick_td, R.id.stick_ld})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ba:
                payOrder();
                break;
            case R.id.stick_tb:
                setGoodsCary();
                break;
            case R.id.stick_tc:
                setFollowShop();
                break;
            case R.id.stick_td:
                setCouponShop();
                break;
            case R.id.stick_ld:
                enterService();
                break;
        }
    }

    protected void loadStore() {
        // Both collections are recreated on each load, so previous selections in shopMap are
        // discarded.
        fragList = new ArrayList<>();
        shopMap = new HashMap<>();

        fragList.add(new StoreOneFragment());
        fragList.add(new StoreTwoFragment());
        fragList.add(new StoreThrFragment());
        // A limit of 3 keeps every one of the three pages alive while another is shown, so their
        // state survives swiping between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragList, strId));

        mTabLa.setView(mViewLc, mViewLb, mViewLa);
        // The status bar and tab setup must follow setAdapter, since the tab layout is wired to a
        // pager that already holds the three pages and titles.
        mTabLa.setTranslucentStatusBar(this).setTitle("").setupWithViewPager(mViewPager);

        // Header views are fetched by index from the tab layout and cast; the order 0 to 5 must
        // match what CoordinatorTabLayout returns for these indexes.
        View mBack = (View) mTabLa.getView(0);
        View mMore = (View) mTabLa.getView(1);
        View mShop = (View) mTabLa.getView(2);
        View mNull = (View) mTabLa.getView(3);
        TextView mTextTa = (TextView) mTabLa.getView(4);
        EditText mEditEa = (EditText) mTabLa.getView(5);

        // Fills the header with the loaded store data before the listeners below are attached.
        mTabLa.setValues(this, mStoreIndexResponse);

        addBackListener(mBack);
        addShopListener(mShop);
        addMoreListener(mMore, mNull);
        addEditListener(mEditEa, mTextTa);
        addTextListener(mEditEa, mTextTa);

        // Runs last, after the tab layout is built, and adds the drawer header each time loadStore
        // is called.
        setListView();
    }

    private void setListView() {
        ViewGroup.LayoutParams paramA = mListView.getLayoutParams();
        // The drawer list is made 130 pixels narrower than the display, e.g. 950 on a 1080-wide
        // screen.
        paramA.width = windowW - 130;
        mListView.setLayoutParams(paramA);

        // The header's title view is kept in mHeadTh so both the category and coupon paths can
        // retitle it.
        View header = getLayoutInflater().inflate(R.layout.wlc_order_mida, null);
        mHeadTh = (TextView) header.findViewById(R.id.txt_th);
        mHeadTh.setVisibility(View.VISIBLE);
        mListView.addHeaderView(header);

        // Starts in category mode with an empty list, so getCount is 0 until a category or coupon
        // response arrives.
        mMenuAdapter = new MenuAdapter(false, null);
        mListView.setAdapter(mMenuAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is open at this point, so the toggle in showDrawerLayout closes it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout(false);
            }
        });
    }

    private void enterService() {
        // An empty user id means no login, so the login flow opens instead of the service screen.
        if (TextUtils.isEmpty(userId())) {
            login();
        } else if (mStoreIndexResponse != null) {
            CustomModel mModel = new CustomModel();
            mModel.receiverid = storeId;
            mModel.contact_name = mStoreIndexResponse.store_info.store_name;

            Bundle mBundle = new Bundle();
            // The contact model is wrapped with Parceler to travel in the Bundle under "KEY_1".
            mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));
            startActivity(ServiceActivity.class, mBundle);
        }

    }

    //店铺商品分类
    private void setGoodsCary() {
        // The store name for the drawer header comes from the index data, so categories are not
        // requested before it has loaded.
        if (mStoreIndexResponse == null) return;

        mStoreService.storeCary(storeId).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<CaryResponse>() {
            @Override
            public void onNext(CaryResponse caryResponse) {
                // A null category list shows a toast and leaves the drawer locked and closed.
                if (caryResponse.category != null) {
                    // Unlocked before opening so the drawer can also be swiped shut while the list
                    // is showing.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    mHeadTh.setText(mStoreIndexResponse.store_info.store_name);
                    // Switches the adapter to category mode; false selects the category list in
                    // getCount and getView.
                    mMenuAdapter.updateCaryList(false, caryResponse.category);
                    showDrawerLayout(false);
                } else showShortToast("不存在宝贝分类");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "storeCary");
            }
        });

    }

    //收藏店铺
    private void setFollowShop() {
        // Following a store needs a logged-in user; otherwise the login flow opens.
        if (TextUtils.isEmpty(userId())) {
            login();
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("item_id", storeId);
            // The sign is the MD5 of a fixed action name joined with the app token from
            // APPUtil.token; takeCoupon and payOrder build theirs the same way with their own
            // action names.
            map.put("sign", Algorithm.md5("HomeUserfavorite_store_add" + APPUtil.token(this)));

            // LoadObserver is built with the activity, and each override calls super first so its
            // own success and error handling still runs before the toast.
            mStoreService.collect_dpadd(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers()).compose(handleResult(CollectResponse.class))
                    .subscribe(new LoadObserver<CollectResponse>(activity) {
                        @Override
                        public void onNext(CollectResponse collectResponse) {
                            showShortToast(R.string.success_follow_store);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "storeFavor=" + e.getMessage());
                        }
                    });
        }

    }

    //店铺优惠券
    private void setCouponShop() {

        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);

        // Unlike following or ordering, listing coupons sends only the store id and needs no
        // login.
        mStoreService.storeCoupon(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<CouponResponse>() {
            @Override
            public void onNext(CouponResponse couponResponse) {
                // A null coupon list shows a toast; an empty, non-null list still opens the drawer
                // with no rows.
                if (couponResponse.coupon_list == null) {
                    showShortToast("不存在店铺优惠券");
                } else {
                    // Unlocked before opening, as in setGoodsCary, so the drawer can be swiped
                    // closed.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                    mHeadTh.setText("店铺优惠券");
                    List<CouponModel> mList = new ArrayList<>();
                    for (int i = 0; i < couponResponse.coupon_list.size(); i++) {
                        CouponModel mModel = couponResponse.coupon_list.get(i);
                        // Each coupon's store_name is overwritten in place with the store's name
                        // before it reaches the adapter, which adds "店铺红包".
                        mModel.store_name = mStoreIndexResponse.store_info.store_name;
                        mList.add(mModel);
                    }

                    // Switches the adapter to coupon mode, which also rebuilds the claimed-state
                    // map with every coupon unclaimed.
                    mMenuAdapter.updateCoponList(true, mList);
                    showDrawerLayout(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                showShortToast(e.getMessage());
                Log.e("onError", "storeCoupon=" + e.getMessage());
            }
        });
    }

    //领取店铺优惠券: claimed, the coupon is marked in the in-memory map and every row redrawn
    private void takeCoupon(final CouponModel mModel) {
        // Sends the current user id, so it relies on being reached only through a coupon row's
        // box; no login check is made here.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("coupon_id", mModel.coupon_id);
        map.put("sign", Algorithm.md5("HomeMycouponadd_coupon" + APPUtil.token(this)));

        mStoreService.takeCoupon(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showShortToast(R.string.success_take_coupon);
                        // The claimed flag lives only in the adapter's map, so reloading the
                        // coupon list resets every coupon to unclaimed.
                        mMenuAdapter.mCponMap.put(mModel.coupon_id, true);
                        mMenuAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showShortToast(e.getMessage());
                        // Clicking a CheckBox toggles its checked state by itself, so redrawing
                        // the rows on failure restores the box to the state held in mCponMap.
                        mMenuAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void payOrder() {
        if (TextUtils.isEmpty(userId())) {
            login();
        } else {

            // mTxtTe is gone exactly when updatePrice counted zero items, so its visibility stands
            // in for whether anything is selected.
            if (mTxtTe.getVisibility() == View.GONE) {
                ToastUtils.showShortToast(this, "请先选择购买的商品");
            } else {

                // Only recommended_goods are considered; ids in shopMap that are not in that list
                // are left out of the order.
                List<GoodsModel> mList = mStoreIndexResponse.recommended_goods;
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId());

                // The JSON array is assembled by hand. For A chosen twice, B at "0" and C once,
                // the loop yields "[{A,2},{C,1}," and the substring below cuts the trailing comma
                // before "]" is appended.
                String data = "[";
                for (int i = 0; i < mList.size(); i++) {
                    if (shopMap.containsKey(mList.get(i).goods_id)) {

                        String numStr = shopMap.get(mList.get(i).goods_id);
                        // Entries set to "0" are skipped, so a goods id kept at zero never reaches
                        // the order.
                        if (!numStr.equals("0")) {
                            data += "{\"goods_id\":\"" + mList.get(i).goods_id + "\",\"quantity\":\"" + numStr + "\"},";
                        }
                    }
                }

                data = data.substring(0, data.length() - 1) + "]";
                map.put("goods_info", data);
                map.put("sign", Algorithm.md5("HomeOrderstore_order" + APPUtil.token(this)));

                mStoreService.payStore(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(applySchedulers()).compose(handleResult(ConfirmOrderResponse.class))
                        .subscribe(new LoadObserver<ConfirmOrderResponse>(activity) {
                            @Override
                            public void onNext(ConfirmOrderResponse confirmOrderResponse) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("KEY_1", confirmOrderResponse.order_id);
                                mBundle.putString("KEY_2", mTxtTa.getText().toString());
                                // The payment screen gets the new order id and the total label
                                // text exactly as currently displayed.
                                startActivity(PayActivity.class, mBundle);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // Finishes this page after a successful order, once the payment
                                // screen has been started; onComplete is not reached after
                                // onError, so a failed order keeps the page open.
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showShortToast(e.getMessage());
                                Log.e("onError", "payStore=" + e.getMessage());
                            }
                        });
            }

        }
    }


    /**
     * Replaces the shared map, then recounts from scratch over recommended_goods, so the labels
     * always match the whole map rather than a running delta.
     */
    public void updatePrice(Map<String, String> shopMap) {
        this.shopMap = shopMap;

        int num = 0;
        double price = 0;
        List<GoodsModel> mList = mStoreIndexResponse.recommended_goods;
        for (int i = 0; i < mList.size(); i++) {
            // Goods ids missing from the map count as not chosen.
            if (shopMap.containsKey(mList.get(i).goods_id)) {

                String numStr = shopMap.get(mList.get(i).goods_id);
                // Quantities must parse as integers and prices as decimals, or parsing throws.
                // Example: A price "12.5" quantity "2" plus B quantity "0" gives num 2 and price
                // 25.0.
                if (!numStr.equals("0")) {
                    num += Integer.parseInt(numStr);
                    price += Integer.parseInt(numStr) * Double.parseDouble(mList.get(i).price);
                }
            }
        }

        // A zero count hides the badge, which is what payOrder checks before placing an order.
        if (num == 0) {
            mTxtTe.setVisibility(View.GONE);
        } else {
            if (mTxtTe.getVisibility() == View.GONE) {
                mTxtTe.setVisibility(View.VISIBLE);
            }

            // The badge is capped as text only: 150 items shows "99+", while num itself stays 150.
            if (num > 99) mTxtTe.setText("99+");
            else mTxtTe.setText(num + "");
        }

        // The total is shown with a fullwidth currency sign in front and formatted by
        // APPUtil.getPrice, e.g. 25.0 is passed as "25.0".
        mTxtTa.setText("\uffe5" + APPUtil.getPrice(price + ""));
    }

    /**
     * One adapter serves two modes chosen by isCopon: category rows from mCaryList or coupon cards
     * from mCponList.
     */
    class MenuAdapter extends BaseAdapter {

        private boolean isCopon;
        /**
         * Claimed state per coupon id. Duplicate ids share one entry, so claiming one marks every
         * card with that id.
         */
        private Map<String, Boolean> mCponMap;
        private List<CouponModel> mCponList;
        private List<StoreCaryModel> mCaryList;

        /**
         * A null category list is replaced by an empty one so getCount works before the first
         * update.
         */
        public MenuAdapter(boolean isCopon, List<StoreCaryModel> mCaryList) {
            if (mCaryList == null) {
                mCaryList = new ArrayList<>();
            }
            this.isCopon = isCopon;
            this.mCaryList = mCaryList;
        }

        public void updateCoponList(boolean isCopon, List<CouponModel> mCponList) {
            this.isCopon = isCopon;
            this.mCponList = mCponList;

            // The map is rebuilt only for a non-empty list, and each coupon starts as false,
            // meaning not yet claimed.
            if (mCponList.size() > 0) {
                mCponMap = new HashMap<>();
                for (int i = 0; i < mCponList.size(); i++) {
                    mCponMap.put(mCponList.get(i).coupon_id, false);
                }
            }
            notifyDataSetChanged();
        }

        public void updateCaryList(boolean isCopon, List<StoreCaryModel> mCaryList) {
            this.isCopon = isCopon;
            this.mCaryList = mCaryList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count follows the current mode, so the matching list must have been set by the
            // update method that chose that mode.
            return isCopon ? mCponList.size() : mCaryList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows do their own click handling, so no item objects or ids are exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            // Rows are recycled through a ViewHolder stored as the view tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.spinner_b, null);
                holder.viewA = convertView.findViewById(R.id.lay_la);
                holder.viewB = convertView.findViewById(R.id.lay_lb);
                holder.nullA = convertView.findViewById(R.id.lay_na);

                holder.textB = (TextView) convertView.findViewById(R.id.txt_tb);
                holder.textC = (TextView) convertView.findViewById(R.id.txt_tc);
                holder.textD = (TextView) convertView.findViewById(R.id.txt_td);
                holder.textE = (TextView) convertView.findViewById(R.id.txt_te);
                holder.textF = (TextView) convertView.findViewById(R.id.txt_tf);
                holder.boxeA = (CheckBox) convertView.findViewById(R.id.box_ca);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every section is hidden first because a recycled row may come from the other mode;
            // setCopon or setGoods then shows only its own parts.
            holder.viewB.setVisibility(View.GONE);
            holder.nullA.setVisibility(View.GONE);
            holder.viewA.setVisibility(View.GONE);

            if (isCopon) {
                setCopon(holder, position);
            } else {
                setGoods(holder, position);
            }

            return convertView;
        }

        private void setGoods(ViewHolder holder, int pos) {

            // Category rows show only the viewB section, labelled with the category's value.
            holder.viewB.setVisibility(View.VISIBLE);
            final StoreCaryModel mModel = mCaryList.get(pos);

            holder.textF.setText(mModel.value);
            // The listener is set on every bind, so a recycled row always opens the category it
            // currently shows.
            holder.viewB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    enterSearchAct(mModel.id);
                    showDrawerLayout(false);
                }
            });

        }

        private void setCopon(ViewHolder holder, int pos) {

            // Coupon rows show the card section and the nullA view together.
            holder.viewA.setVisibility(View.VISIBLE);
            holder.nullA.setVisibility(View.VISIBLE);

            //动态高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.viewA.getLayoutParams();
            // The card height comes from APPUtil.getHeight unless that gives 0; then it is the
            // width divided by 2.8571, e.g. 1000 / 2.8571 ≈ 350.
            if (APPUtil.getHeight(windowW, 0) == 0)
                params.height = (int) (windowW / 2.8571);
            else params.height = APPUtil.getHeight(windowW, 0);

            holder.viewA.setLayoutParams(params);

            final CouponModel mModel = mCponList.get(pos);

            holder.textB.setText(APPUtil.getPrice(mModel.coupon_value));
            holder.textC.setText(mModel.store_name + "店铺红包");
            holder.textD.setText("有效期至 : " + mModel.end_time);
            holder.textE.setText("店铺满" + APPUtil.getPrice(mModel.min_amount) + "元可使用   仅限本店铺使用");

            // Reads the claimed flag for this coupon; setCopon relies on updateCoponList having
            // added every listed id to the map.
            if (mCponMap.get(mModel.coupon_id)) {
                holder.boxeA.setText("已领取");
                holder.boxeA.setChecked(true);
            } else {
                holder.boxeA.setText("领取");
                holder.boxeA.setChecked(false);
            }

            // Each tap on the box sends a claim request for this row's coupon, whatever the box
            // currently shows.
            holder.boxeA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    takeCoupon(mModel);
                }
            });

        }
    }

    /**
     * Holds the views of one drawer row; one layout carries both the category and the coupon
     * sections.
     */
    class ViewHolder {
        CheckBox boxeA;
        View viewA, viewB, nullA;
        TextView textB, textC, textD, textE, textF;
    }

    /**
     * Toggles the left drawer: an open drawer is closed; a closed one is opened, or the activity
     * finishes when isExit is true.
     */
    protected void showDrawerLayout(boolean isExit) {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            if (isExit) finish();
            else mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Builds a web link share for this store, titled with the store name and described with its
     * praise rate through the good_format string.
     */
    protected void addShare(SHARE_MEDIA share_media, Bitmap bitmap) {
        String format = getString(R.string.good_format);
        UMWeb web = new UMWeb("http://www.storefront.example/index.php?app=store&id=" + storeId);
        web.setTitle(mStoreIndexResponse.store_info.store_name);
        web.setDescription(String.format(format, mStoreIndexResponse.store_info.praise_rate));

        // A null bitmap, as BitmapAsk returns after a failed download, falls back to the app icon
        // as the thumbnail.
        if (bitmap == null) {
            web.setThumb(new UMImage(this, R.mipmap.ic_icon));
        } else {
            web.setThumb(new UMImage(this, APPUtil.bmpToByteArray(bitmap, true)));
        }

        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
    }

    protected void alertMore(View mNull) {
        View view = getLayoutInflater().inflate(R.layout.popup_b, null);
        // The final true makes the popup focusable, so it takes touches and key events while
        // shown.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Outside touches dismiss the popup together with the background drawable set just after;
        // each item also dismisses it before acting.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.trans));
        mPopupWindow.setBackgroundDrawable(drawable);

        view.findViewById(R.id.lay_la).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                startActivity(MessageActivity.class);
            }
        });
        view.findViewById(R.id.lay_lb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

                // Stores false under "yearNew" before returning to the home screen.
                SPUtils.putBoolean(activity, "yearNew", false);
                Intent intent = new Intent(activity, IndexActivity.class);
                // CLEAR_TOP returns to an IndexActivity already in the task and closes the
                // activities above it, this page among them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.lay_lc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Opens the share board built in onCreate; picking a platform runs its click
                // callback.
                mShareAction.open();
            }
        });
        view.findViewById(R.id.lay_ld).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                enterZestAct();
            }
        });

        mPopupWindow.showAsDropDown(mNull);
    }

    /**
     * Opens the store intro screen with the store id, a title and the fixed value 16 under
     * "KEY_1".
     */
    protected void enterZestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_3", storeId);
        mBundle.putString("KEY_2", "店铺简介");
        mBundle.putInt("KEY_1", 16);
        startActivity(ZestActivity.class, mBundle);
    }

    private void addBackListener(View mBack) {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this page directly, without the drawer check that the back key goes
                // through.
                activity.finish();
            }
        });
    }

    private void addShopListener(View mShop) {

        mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterZestAct();
            }
        });
    }

    private void addMoreListener(View mMore, final View mNull) {
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertMore(mNull);
            }
        });
    }

    private void addTextListener(final EditText mEdit, final TextView mText) {
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterSearchShop(mText, mEdit);
            }
        });
    }

    private void addEditListener(EditText mEdit, final TextView mText) {

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search label is shown only while the trimmed text is non-empty; INVISIBLE
                // keeps its layout space so the header does not shift.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    if (mText.getVisibility() == View.VISIBLE)
                        mText.setVisibility(View.INVISIBLE);
                } else {
                    if (mText.getVisibility() == View.INVISIBLE)
                        mText.setVisibility(View.VISIBLE);
                }
            }
        });
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; other editor actions return false and keep
                // their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = textView.getText().toString();

                    if (!TextUtils.isEmpty(keyword)) {
                        String format = getString(R.string.good_format);
                        // The store name, formatted praise rate and logo URL go along with the
                        // keyword so the search screen can show the store without reloading it.
                        String shopUrl = mStoreIndexResponse.site_url + mStoreIndexResponse.store_info.store_logo;
                        Bundle mBundle = new Bundle();
                        mBundle.putString("KEY_1", storeId);
                        mBundle.putString("KEY_2", keyword);
                        mBundle.putString("KEY_4", mStoreIndexResponse.store_info.store_name);
                        mBundle.putString("KEY_5", String.format(format, mStoreIndexResponse.store_info.praise_rate));
                        mBundle.putString("KEY_6", shopUrl);
                        startActivity(SearchStoreActivity.class, mBundle);
                    }
                    // The search action is consumed even when the keyword is empty, so nothing
                    // else reacts to it.
                    return true;
                } else return false;
            }
        });
    }

    private void enterSearchShop(TextView mText, EditText mEdit) {
        // The label is visible only while the trimmed keyword is non-empty, so a tap on a hidden
        // label does nothing.
        if (mText.getVisibility() == View.VISIBLE) {
            String format = getString(R.string.good_format);
            String shopUrl = mStoreIndexResponse.site_url + mStoreIndexResponse.store_info.store_logo;

            String keyword = mEdit.getText().toString();
            Bundle mBundleA = new Bundle();
            mBundleA.putString("KEY_1", storeId);
            mBundleA.putString("KEY_2", keyword);
            mBundleA.putString("KEY_4", mStoreIndexResponse.store_info.store_name);
            mBundleA.putString("KEY_5", String.format(format, mStoreIndexResponse.store_info.praise_rate));
            mBundleA.putString("KEY_6", shopUrl);

            startActivity(SearchStoreActivity.class, mBundleA);
        }
    }

    /**
     * Opens the goods search with a category id under "KEY_2" and true under "KEY_3".
     */
    protected void enterSearchAct(String fenId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", fenId);
        mBundle.putBoolean("KEY_3", true);

        startActivity(SearchDataActivity.class, mBundle);
    }

    /**
     * Downloads the store logo off the main thread, saves it to the cache path given by the share
     * board callback, and shares once done.
     */
    class BitmapAsk extends AsyncTask<String, Void, Bitmap> {

        private String path;
        private SHARE_MEDIA share_media;

        public BitmapAsk(SHARE_MEDIA share_media, String path) {
            this.path = path;
            this.share_media = share_media;
        }

        @Override
        protected Bitmap doInBackground(String... param) {

            Bitmap bitmap = null;
            String strUrl = param[0];
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                URL url = new URL(strUrl);
                is = url.openStream();

                File file = new File(path);
                // Parent folders are created before writing, since FileOutputStream fails when the
                // folder is missing.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(path);

                byte[] buffer = new byte[1024];
                // Copies the stream in 1024-byte blocks until read returns -1 at the end of the
                // data.
                while (true) {
                    int len = is.read(buffer);
                    if (-1 == len) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                // The image is decoded from the saved file, not from the stream, and reduced
                // through APPUtil.compressImage with 150 by 150.
                bitmap = APPUtil.compressImage(path, 150, 150);

            } catch (IOException e) {
                Log.e("onError", "IOException1");
                APPUtil.closeQuietly(fos);
                // A partial file is removed on failure, because the share callback treats any
                // existing file at this path as a complete cached logo.
                new File(path).delete();
            } finally {
                // Both streams are closed on every path; on error fos is also closed in the catch
                // before the file is deleted.
                APPUtil.closeQuietly(is);
                APPUtil.closeQuietly(fos);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread and shares even when result is null, in which case addShare
            // uses the app icon.
            addShare(share_media, result);
        }
    }

    /**
     * Reports share results as toasts, mapping the platform to a display name.
     */
    class CustomShareListener implements UMShareListener {

        /**
         * A weak reference, so the listener handed to the share library does not keep a finished
         * activity alive.
         */
        private WeakReference<ShopNearbyActivity> mActivity;

        private CustomShareListener(ShopNearbyActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String type;
            // Five platforms are matched by name; any other platform falls through to the last
            // display name.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }

            ToastUtils.showShortToast(mActivity.get(), "已分享至" + type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), type + "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }

            ToastUtils.showShortToast(mActivity.get(), "取消了" + type + "分享");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open drawer first and only finishes the page when the drawer is
        // already closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) showDrawerLayout(true);
        return false;
    }
}
