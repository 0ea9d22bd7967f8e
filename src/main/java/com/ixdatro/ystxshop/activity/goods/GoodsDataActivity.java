/*
 * Runs one product's detail screen. `onInit` reads the goods id and a mode code from the intent,
 * builds a three-page pager, registers for EventBus, and requests the product and, for a signed-in
 * user, the saved delivery addresses. The product response feeds the pages, the record marquee and
 * two slide-up panels. The spec panel lets the user pick up to two spec levels and a quantity,
 * then calls cart_add to either fill the cart or jump to order payment. The footer sheet reuses
 * one RecyclerView for service notes or address choice. The shared `isWindow` flag makes back
 * close an open panel first, then return to the first tab, then finish.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.goods.frager.GoodsTaFragment;
import com.ixdatro.ystxshop.activity.goods.frager.GoodsTbFragment;
import com.ixdatro.ystxshop.activity.goods.frager.GoodsTcFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.user.ShareYlActivity;
import com.ixdatro.ystxshop.adapter.common.MainPagerAdapter;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.GoodsEvent;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.holder.city.AddressTopaHolder;
import com.ixdatro.ystxshop.holder.other.PrintBotaHolder;
import com.ixdatro.ystxshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.goods.GoodsSpecs;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.widget.flexbox.adapter.StringTagAdapter;
import com.ixdatro.ystxshop.widget.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;
import com.ixdatro.ystxshop.widget.transfer.transfer.Transferee;
import com.ixdatro.ystxshop.widget.wap.ColorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Implements the radio-group listener so tab taps move the pager, while `MyPageChangeListener`
 * checks the matching radio button when the page changes the other way.
 */
public class GoodsDataActivity extends BaseMainActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_ga)
    RadioGroup mBarGa;
    @BindView(R.id.bar_ra)
    RadioButton mBarRa;
    @BindView(R.id.bar_rb)
    RadioButton mBarRb;
    @BindView(R.id.bar_rc)
    RadioButton mBarRc;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_la)
    View mBarLa;

    @BindView(R.id.bar_flip)
    public ViewFlipper mBarFa;
    /**
     * Scrolling strip of purchase records. It is shown only when the response has records and is
     * hidden whenever `setZerData(false)` switches to the second top bar.
     */
    @BindView(R.id.foot_up)
    public UPMarqueeView mMarquee;

    @BindView(R.id.foot_ia)
    ImageView mMainIa;
    @BindView(R.id.foot_la)
    FrameLayout mMainLa;

    @BindView(R.id.bar_nr)
    View mBarNr;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.empty_ld)
    View mEmpLd;

    /**
     * Views of the footer sheet, found in `initFooter`. `exitWindow` reads `mFootLa`'s visibility
     * to decide whether the sheet or the spec panel is the open one.
     */
    private ImageView mFootIc;
    private TextView mFootTa;
    private View mFootLa;
    private View mFootLc;

    /**
     * Root of the spec panel. `mViezC` below is its sliding part, which gets the in and out
     * animations.
     */
    @BindView(R.id.spec_la)
    View mViezA;
    @BindView(R.id.spec_lc)
    View mViezC;
    @BindView(R.id.spec_ia)
    ImageView mLogzA;
    @BindView(R.id.spec_ta)
    TextView mTexzA;
    @BindView(R.id.spec_bh)
    Button mBtnzH;

    @BindView(R.id.spec_lj)
    View mViezJ;
    @BindView(R.id.spec_fb)
    TagFlowLayout mTagzB;
    @BindView(R.id.spec_ti)
    TextView mTexzI;
    @BindView(R.id.spec_tj)
    TextView mTexzJ;

    @BindView(R.id.wrap_pa)
    ColorView mWrapPa;
    @BindView(R.id.spec_lk)
    View mViezK;
    @BindView(R.id.spec_fa)
    TagFlowLayout mTagzA;

    @BindView(R.id.spec_tk)
    TextView mTexzK;
    @BindView(R.id.spec_tl)
    TextView mTexzL;

    @BindView(R.id.spec_ll)
    View mViezL;
    @BindView(R.id.spec_tn)
    TextView mTexzN;
    @BindView(R.id.spec_to)
    TextView mTexzO;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;

    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tz)
    TextView mTextZ;

    @BindView(R.id.pager_ia)
    public IndexViewPager mPager;
    /**
     * Kept as fields so `loadComplete` can be called on them once product data arrives or a tab is
     * reselected.
     */
    private GoodsTaFragment mGoodsTaFragment;
    private GoodsTbFragment mGoodsTbFragment;

    public DisplayImageOptions mOptions;
    /**
     * Single adapter for the footer sheet, fed either DataModel rows by `showMess` or AddressModel
     * rows by `showRegion`.
     */
    private RecyclerAdapter mCaryAdapter;
    private PopupWindow mMenuPopup;
    /**
     * Posts the delayed hide in `exitWindow`, so a panel disappears only after its out animation
     * has had time to run.
     */
    private Handler mHandler;
    public Transferee mTransferee;

    public GoodsService mGoodsService;
    public GoodsResponse mGoodsResponse;

    /**
     * Goods id from the intent extra KEY_4, sent as "id" to goods_data and as "item_id" to
     * collect_add.
     */
    public String typeId;
    /**
     * Index of the visible tab, 0 to 2. `exitBack` resets it to 0 before finishing.
     */
    public int pageM = 0;
    /**
     * Which spec column is the first selectable level: 0 for spec_1, 1 for spec_2, 2 for spec_3, 3
     * for spec_4. It is set in `cartParam` and read by `setParam` and `specData`.
     */
    public int rentL = 0;
    /**
     * Set to 1 or 2 by the mode code in `onInit`, otherwise 0. It is passed to order payment as
     * KEY_7, and only at 0 do the quantity buttons change the count.
     */
    public int leveL = 0;

    /**
     * Mode code from the intent extra KEY_3. The values "1", "2" and "9" each switch the bottom
     * bar to a different layout.
     */
    private String caryId;
    /**
     * Spec row id chosen through `specData`. When it is empty, `cartAdd` sends the first spec
     * row's spec_id instead.
     */
    private String specId;
    /**
     * Distinct first-level values, comma-terminated while `setParam` builds them, for example
     * "red,blue,". `colorData` trims this to "red,blue" before splitting.
     */
    private String colorM;
    /**
     * Currently selected first-level value. `cartParam` clears it and `colorData` sets it to the
     * first entry.
     */
    private String colorO;
    /**
     * Maps each first-level value to its comma-terminated list of second-level values, for example
     * red to "S,M,".
     */
    private Map<String, String> colorMap;
    /**
     * Quantity as a string. It starts at "1", `cartCount` changes it, and `cartAdd` sends it as
     * "quantity".
     */
    private String countM;
    /**
     * Scratch string reused by `setParam` to collect one first-level value's second-level list.
     */
    private String sizesM;
    /**
     * Currently selected second-level value, which `specData` matches against the row's next spec
     * column.
     */
    private String sizesO;
    /**
     * Price and stock strings of the current spec row. An empty stock string lifts the upper limit
     * in `cartCount`.
     */
    private String priceM;
    private String stockM;
    /**
     * True while either the spec panel or the footer sheet is open. `exitWindow` clears it and
     * `onKeyDown` checks it.
     */
    private boolean isWindow;

    private Animation mAnimation;
    private SystemBarTintManager mTintManager;

    /**
     * Sets up the window before the base class creates the content. On Lollipop and later the
     * status bar is transparent and the layout draws under it. Below Lollipop a
     * SystemBarTintManager is created so `selectedBar` can tint the bar. The base class's result
     * is returned unchanged.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        // RGB_565 stores two bytes per pixel instead of four. Images are cached in memory and on
        // disk, and the view is cleared before loading so a reused view does not briefly show an
        // older image.
        mOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();
        // The Universal Image Loader singleton must be initialised before any display call made
        // through APPUtil.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mTransferee = Transferee.getDefault(this);
        mGoodsService = ApiService.getGoodsService();
        return super._onCreate(bundle);
    }

    /**
     * Reads the intent extras, sets the defaults, configures the bottom bar for the mode code,
     * builds the pager, then starts the network loads. The loads come last so their callbacks find
     * the fragments and footer views already created.
     */
    @Override
    protected void onInit() {
        typeId = getIntent().getStringExtra("KEY_4");
        caryId = getIntent().getStringExtra("KEY_3");

        areaList = new HashMap<>();
        mHandler = new Handler();
        // The quantity starts at 1, which is also the floor that `cartCount` keeps on decrement.
        countM = "1";
        // Empty until an address is loaded or picked. `cartAdd` stores it under "Address" after a
        // successful add.
        cityId = "";
        Log.e("errorMsg", "goodsId=" + typeId);

        // Colours the status-bar placeholder white.
        selectedBar(ColorUtil.getColor(0xffffffff));
        // Mode "1" sets level 1 and shows `mTextM` plus `mTextO` with promo text. Mode "2" sets
        // level 2 and shows `mTextN`. Mode "9" shows a selected buy-now pair. Any other value
        // keeps the default bar layout and level 0.
        if (caryId.equals("1")) {
            leveL = 1;
            mViewH.setVisibility(View.GONE);
            mTextM.setVisibility(View.VISIBLE);
            mTextO.setVisibility(View.VISIBLE);
            mTextO.setText("开通云商合伙人，可免费领取");
        } else if (caryId.equals("2")) {
            leveL = 2;
            mViewH.setVisibility(View.GONE);
            mTextM.setVisibility(View.VISIBLE);
            mTextN.setVisibility(View.VISIBLE);
            mTextN.setText("合伙人免费领取");
        } else if (caryId.equals("9")) {
            mViewH.setVisibility(View.GONE);
            mTextM.setVisibility(View.VISIBLE);
            mTextN.setVisibility(View.VISIBLE);
            mTextN.setText("立即购买");
            mTextM.setSelected(true);
            mTextN.setSelected(true);
        }

        mGoodsTaFragment = new GoodsTaFragment();
        mGoodsTbFragment = new GoodsTbFragment();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(mGoodsTaFragment, "商品");
        pagerAdapter.addFragment(mGoodsTbFragment, "详情");
        pagerAdapter.addFragment(new GoodsTcFragment(), "评价");
        // Swiping is off, so only tab taps change pages until `setZerData(false)` turns it on.
        mPager.setScroll(false);
        mPager.setAdapter(pagerAdapter);
        // When the page changes, the listener checks the radio button at that index. That fires
        // `onCheckedChanged`, which sets the pager to the same page again.
        mPager.setOnPageChangeListener(new MyPageChangeListener());
        initFooter();
        mBarGa.setOnCheckedChangeListener(this);
        // Registers for the `handleGoods` and `handleArea` events. `onDestroy` unregisters.
        EventBus.getDefault().register(this);

        loadGoods();
        // The address request needs a user id and token, so guests skip it and `showCity` stays a
        // no-op.
        if (!TextUtils.isEmpty(userId()))
            loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the footer sheet into `mMainLa` and wires one RecyclerView whose adapter binds
     * AddressModel rows to AddressTopaHolder and DataModel rows to PrintBotaHolder. This lets both
     * sheet uses share the same list.
     */
    private void initFooter() {
        View barView = getLayoutInflater().inflate(R.layout.footer_b, null);
        RecyclerView recyclerView = (RecyclerView) barView.findViewById(R.id.spi_recy);
        mFootIc = (ImageView) barView.findViewById(R.id.spi_ic);
        mFootLa = barView.findViewById(R.id.spi_la);
        mFootLc = barView.findViewById(R.id.spi_lc);
        mFootTa = (TextView) barView.findViewById(R.id.spi_ta);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(0xffffffff);
        mMainLa.addView(barView);
        // Setting even a null listener marks the view clickable, so taps on the sheet's backdrop
        // are consumed instead of reaching the page beneath.
        mFootLa.setOnClickListener(null);

        mFootIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWindow(252);
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(AddressModel.class, AddressTopaHolder.class);
        builder.bind(DataModel.class, PrintBotaHolder.class);

        mCaryAdapter = new RecyclerAdapter(this);
        // Copies each model-to-holder pair from the built config into the adapter.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mCaryAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mCaryAdapter);
    }

    @OnClick({2131230788, 2131230792, 2131230793, 2131230794, 2131230781, 2131230782, 2131231364, 2131231365,
            2131231366, 2131231367, 2131231368, 2131231369, 2131230916, 2131231208, 2131231211, 2131231220, 2131231222})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_ld:
            case R.id.bar_nb:
                finish();
                break;
            case R.id.bar_ie:
            case R.id.bar_nc:
                enterShare();
                break;
            case R.id.bar_if:
            case R.id.bar_nd:
                alertMenu();
                break;
            case R.id.txt_th:
                loadFollow();
                break;
            case R.id.txt_ti:
                showPhone();
                break;
            case R.id.txt_tj:
                enterCart();
                break;
            case R.id.txt_tk:
                cartParam(true);
                break;
            case R.id.txt_tl:
                cartParam(false);
                break;
            case R.id.spec_lg:
                exitWindow(252);
                break;
            case R.id.spec_tm:
                if (leveL == 0)
                    cartCount(false);
                break;
            case R.id.spec_to:
                if (leveL == 0)
                    cartCount(true);
                break;
            case R.id.txt_tm:
                if (leveL == 1) {
                    EventBus.getDefault().post(new LevelEvent(9));
                    finish();
                } else
                    cartParam(false);
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_goods;
    }

    /**
     * Handles only key 3, which carries a WebView and a URL. It enables JavaScript and storage,
     * loads the URL, exposes `MJavascriptInterface` to page scripts as `imagelistener`, and
     * installs the client that injects the image-click script after each page finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoods(GoodsEvent event) {
        if (event.key == 3) {
            event.webView.getSettings().setJavaScriptEnabled(true);
            event.webView.getSettings().setAppCacheEnabled(true);
            event.webView.getSettings().setDatabaseEnabled(true);
            event.webView.getSettings().setDomStorageEnabled(true);
            event.webView.loadUrl(event.url);
            event.webView.addJavascriptInterface(new MJavascriptInterface(), "imagelistener");
            event.webView.setWebViewClient(new MyWebViewClient());
        }
    }

    /**
     * Id of the chosen delivery address, which is the value saved under the "Address" preference
     * key.
     */
    private String cityId;
    public Map<String, List<AddressModel>> areaList;
    private List<AddressModel> addressList;
    /**
     * Address text view handed over by `setZerData(View, TextView)`. It must be set before an
     * address response or area event arrives, since both write to it.
     */
    private TextView mAddress;

    /**
     * Handles key 9, an address picked in the footer sheet. It shows and persists the choice, then
     * slides the sheet away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArea(AreaEvent event) {
        if (event.key == 9) {
            cityId = event.model.addr_id;
            mAddress.setText(APPUtil.getAddress(event.model.region_name) + event.model.address);
            SPUtil.putString(this, "Address", cityId);
            exitWindow(252);
        }
    }

    /**
     * Opens the footer sheet titled with service notes. Rows come from the response's
     * goods_recommend list when it is non-empty, otherwise from `strId` taken in pairs. The last
     * row gets data_id "+" and the others "#". For example, `strId`'s 8 entries give 4 rows, and
     * row index 3 is the one marked "+". Passing false does nothing.
     */
    public void showMess(boolean visible) {
        if (visible) {
            isWindow = true;
            mFootLa.setVisibility(View.VISIBLE);
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mFootLc.startAnimation(mAnimation);

            mFootIc.setVisibility(View.VISIBLE);
            mFootTa.setText("服务说明");
            List<Object> remarkList = new ArrayList<>();
            if (mGoodsResponse.recom.goods_recommend != null && mGoodsResponse.recom.goods_recommend.size() > 0) {
                for (int i = 0; i < mGoodsResponse.recom.goods_recommend.size(); i++) {
                    DataModel printModel = new DataModel();
                    if (i == mGoodsResponse.recom.goods_recommend.size() - 1)
                        printModel.data_id = "+";
                    else
                        printModel.data_id = "#";
                    printModel.data_name = mGoodsResponse.recom.goods_recommend.get(i).title;
                    printModel.data_cash = mGoodsResponse.recom.goods_recommend.get(i).desc;
                    remarkList.add(printModel);
                }
            } else {
                for (int i = 0; i < strId.length / 2; i++) {
                    DataModel printModel = new DataModel();
                    if (i == strId.length / 2 - 1)
                        printModel.data_id = "+";
                    else
                        printModel.data_id = "#";
                    printModel.data_name = strId[2 * i];
                    printModel.data_cash = strId[2 * i + 1];
                    remarkList.add(printModel);
                }
            }
            // Replaces whatever rows the shared adapter held, such as addresses from `showRegion`.
            mCaryAdapter.update(remarkList, true);
        }
    }

    /**
     * Requests the product, adding user_id when signed in so the server can report is_collect. The
     * subscription ends at DESTROY, so no callback touches views after the activity is gone.
     * Success hides the empty view, stores the response and refreshes the first two pages. Failure
     * shows the error and the empty view.
     */
    private void loadGoods() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId()))
            map.put("user_id", userId());
        map.put("id", typeId);
        mGoodsService.goods_data(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<GoodsResponse>(this) {

                    @Override
                    public void onNext(GoodsResponse response) {
                        LoadDialog.dismiss(GoodsDataActivity.this.activity);
                        mEmpLd.setVisibility(View.GONE);
                        mGoodsResponse = response;
                        zerGoods();
                        // The details page is refreshed here as well as from tab 1, since it may
                        // already be visible.
                        mGoodsTbFragment.loadComplete();
                        if ("1".equals(mGoodsResponse.is_collect))
                            mTextH.setSelected(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "goods_data=" + e.getMessage());
                        showToast(e.getMessage());
                        mEmpLd.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Address row view from `setZerData`. It is hidden when the user has no saved addresses.
     */
    private View mVievA;

    /**
     * Fetches the user's addresses, signed with md5 of "memberaddress_list" plus the user token.
     * It selects the address whose id matches the saved preference, or the first one when nothing
     * is saved. It then shows region plus street in `mAddress`. An empty list hides the address
     * row. Errors are only logged.
     */
    private void loadAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberaddress_list" + userToken()));
        mGoodsService.address_home(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<AddressResponse>() {

                    @Override
                    public void onNext(AddressResponse response) {
                        if (response.address_list != null && response.address_list.size() > 0) {
                            addressList = response.address_list;
                            AddressModel addressModel = null;
                            if (address().length() != 0) {
                                cityId = address();
                                for (AddressModel model : addressList) {
                                    if (model.addr_id.equals(cityId)) {
                                        addressModel = model;
                                        break;
                                    }
                                }
                            } else {
                                addressModel = addressList.get(0);
                                cityId = addressModel.addr_id;
                            }
                            // saved address no longer in the list: fall back to the first one
                            if (addressModel == null) {
                                addressModel = addressList.get(0);
                                cityId = addressModel.addr_id;
                            }
                            mAddress.setText(APPUtil.getAddress(addressModel.region_name) + addressModel.address);
                        } else {
                            mVievA.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "address_home=" + e.getMessage());
                    }
                });
    }

    /**
     * Adds this goods item to the user's collection, signed with md5 of "membercollect_add" plus
     * the token. Guests are sent to login. On success a toast appears and the follow button is
     * marked selected.
     */
    protected void loadFollow() {
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", "goods");
        map.put("item_id", typeId);
        map.put("sign", Algorithm.md5("membercollect_add" + userToken()));
        mGoodsService.collect_add(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(this) {

                    @Override
                    public void onNext(CommonModel model) {
                        showToast(R.string.success_follow_goods);
                        mTextH.setSelected(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "collect_add=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Posts the current quantity and spec to cart_add, signed with md5 of "cartadd" plus the
     * token. With `isShow` true it toasts, bumps the cart badge, saves the address, posts cart and
     * message events, and closes the panel after 50 ms. Otherwise it looks through the returned
     * carts for those of this product's store and opens order payment with the level and the first
     * item's rec_id.
     */
    protected void cartAdd(final boolean isShow, final List<GoodsSpecs> list) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("quantity", countM);
        // `specId` stays null until the user taps a spec, so the first spec row's id is the
        // default.
        if (!TextUtils.isEmpty(specId))
            map.put("spec_id", specId);
        else
            map.put("spec_id", list.get(0).spec_id);
        map.put("sign", Algorithm.md5("cartadd" + userToken()));
        mGoodsService.cart_add(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CartResponse>() {

                    @Override
                    public void onNext(CartResponse response) {
                        if (isShow) {
                            showToast(R.string.add_cart_ye);
                            joinCoin();
                            SPUtil.putString(activity, "Address", cityId);
                            EventBus.getDefault().post(new CartEvent(2));
                            EventBus.getDefault().post(new MessageEvent(1));
                            exitWindow(50);
                        } else {
                            if (response != null && response.carts != null && response.carts.size() > 0) {
                                for (CartModel model : response.carts) {
                                    if (mGoodsResponse.store.store_id.equals(model.store_id)) {
                                        SPUtil.putString(activity, "Address", cityId);
                                        EventBus.getDefault().post(new CartEvent(2));
                                        EventBus.getDefault().post(new MessageEvent(1));
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("KEY_7", leveL);
                                        bundle.putString("KEY_1", model.items.get(0).rec_id);
                                        startActivity(OrderPayActivity.class, bundle);
                                        exitWindow(50);
                                    }
                                }
                            } else
                                showToast("数据rec_id不存在");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        Log.e("errorMsg", "cart_add=" + e.getMessage());
                    }
                });
    }

    /**
     * Adds the quantity to the cart badge, treating "99+" as 100 and capping the display. For
     * example, badge "97" plus quantity "3" gives 100, shown as "99+", while badge "5" plus "2"
     * gives "7". Then it runs the fly-to-cart animation from `mMainIa` to the cart text. A
     * quantity of "0" hides the badge.
     */
    protected void joinCoin() {
        if (!countM.equals("0")) {
            mTextZ.setVisibility(View.VISIBLE);
            String coin = mTextZ.getText().toString();
            int sum = (coin.equals("99+") ? 100 : Integer.valueOf(coin)) + Integer.valueOf(countM);
            if (sum > 99)
                mTextZ.setText("99+");
            else
                mTextZ.setText(sum + "");
            APPUtil.cartAnim(mTextJ, mMainIa);
        } else
            mTextZ.setVisibility(View.GONE);
    }

    /**
     * Opens the spec panel for a signed-in user once product data exists. It resets both
     * selections and shows the first spec row's price and stock. The first non-empty spec_name_N
     * becomes the first level, with `rentL` set to N-1 and spec_name_(N+1) as the second label.
     * The buy button is rebound on each opening so it captures this call's `isShow`.
     */
    private void cartParam(final boolean isShow) {
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        if (mGoodsResponse == null)
            return;
        isWindow = true;
        mViezA.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mViezC.startAnimation(mAnimation);
        colorO = "";
        sizesM = "";
        final List<GoodsSpecs> list = mGoodsResponse.goods._specs;
        priceM = list.get(0).price;
        stockM = list.get(0).stock;

        mTexzA.setVisibility(View.VISIBLE);
        APPUtil.setLogoRound(0, mLogzA, mGoodsResponse.goods.default_image,
                mGoodsResponse.site_url);
        APPUtil.setLogoRound(0, mMainIa, mGoodsResponse.goods.default_image,
                mGoodsResponse.site_url);
        mTexzA.setText("¥" + priceM);
        mTexzL.setText("(库存量 : " + stockM + ")");
        mTexzN.setText(countM);
        mTexzO.setSelected(true);

        // All three option rows start hidden. `sizesData` shows the second-level row only when the
        // chosen value has second-level entries.
        mViezL.setVisibility(View.GONE);
        mViezK.setVisibility(View.GONE);
        mViezJ.setVisibility(View.GONE);
        // Only when the first level is spec_1 or spec_2 is the `mViezJ` row made visible.
        if (!TextUtils.isEmpty(mGoodsResponse.goods.spec_name_1)) {
            rentL = 0;
            mViezJ.setVisibility(View.VISIBLE);
            mTexzI.setText(mGoodsResponse.goods.spec_name_1);
            mTexzJ.setText(mGoodsResponse.goods.spec_name_2);
            setParam();
            colorData();
        } else if (!TextUtils.isEmpty(mGoodsResponse.goods.spec_name_2)) {
            rentL = 1;
            mViezJ.setVisibility(View.VISIBLE);
            mTexzI.setText(mGoodsResponse.goods.spec_name_2);
            mTexzJ.setText(mGoodsResponse.goods.spec_name_3);
            setParam();
            colorData();
        } else if (!TextUtils.isEmpty(mGoodsResponse.goods.spec_name_3)) {
            rentL = 2;
            mTexzI.setText(mGoodsResponse.goods.spec_name_3);
            mTexzJ.setText(mGoodsResponse.goods.spec_name_4);
            setParam();
            colorData();
        } else if (!TextUtils.isEmpty(mGoodsResponse.goods.spec_name_4)) {
            rentL = 3;
            mTexzI.setText(mGoodsResponse.goods.spec_name_4);
            setParam();
            colorData();
        }

        mBtnzH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartAdd(isShow, list);
            }
        });
    }

    /**
     * Steps the quantity by one, up or down, within the limits explained below, and writes the
     * result back to the panel text and `countM`.
     */
    protected void cartCount(boolean isZengJia) {
        // The quantity is read back from the panel text. An increment is refused once the count
        // reaches the stock. For example, with stock "5", pressing plus at 5 shows the stock toast.
        // A decrement never goes below 1, and an empty stock means there is no upper limit.
        int count = Integer.valueOf(mTexzN.getText().toString());
        if (isZengJia) {
            if (!TextUtils.isEmpty(stockM) && count >= Integer.valueOf(stockM)) {
                showToast("商品库存不足");
                return;
            } else
                count = count + 1;
        } else {
            if (count == 1)
                return;
            else
                count = count - 1;
        }
        countM = count + "";
        mTexzN.setText(countM);
    }

    /**
     * Collects, for the level at `rentL`, the distinct values in row order into `colorM`, and for
     * each one the distinct non-empty next-level values into `colorMap`. Wrapping both sides in
     * commas keeps "red" from matching inside "darkred". For example, rows (red,S), (red,M),
     * (blue,S) with `rentL` 0 give `colorM` "red,blue," and a map of red to "S,M," and blue to
     * "S,". Level 3 has no next column, so the map stays empty.
     */
    protected void setParam() {
        Map<String, String> pgMap;
        colorM = "";
        colorMap = new HashMap<>();
        for (GoodsSpecs specs : mGoodsResponse.goods._specs) {
            switch (rentL) {
                case 0:
                    if (("," + colorM).indexOf("," + specs.spec_1 + ",") == -1) {
                        colorM = colorM + specs.spec_1 + ",";
                        sizesM = "";
                        pgMap = new HashMap<>();
                        for (GoodsSpecs pgSpecs : mGoodsResponse.goods._specs) {
                            if (specs.spec_1.equals(pgSpecs.spec_1)
                                    && !TextUtils.isEmpty(pgSpecs.spec_2)
                                    && ("," + sizesM).indexOf("," + pgSpecs.spec_2 + ",") == -1) {
                                sizesM = sizesM + pgSpecs.spec_2 + ",";
                                pgMap.put(specs.spec_1, pgSpecs.spec_2);
                            }
                        }
                        colorMap.put(specs.spec_1, sizesM);
                    }
                    break;
                case 1:
                    if (("," + colorM).indexOf("," + specs.spec_2 + ",") == -1) {
                        colorM = colorM + specs.spec_2 + ",";
                        sizesM = "";
                        pgMap = new HashMap<>();
                        for (GoodsSpecs pgSpecs : mGoodsResponse.goods._specs) {
                            if (specs.spec_2.equals(pgSpecs.spec_2)
                                    && !TextUtils.isEmpty(pgSpecs.spec_3)
                                    && ("," + sizesM).indexOf("," + pgSpecs.spec_3 + ",") == -1) {
                                sizesM = sizesM + pgSpecs.spec_3 + ",";
                                pgMap.put(specs.spec_2, pgSpecs.spec_3);
                            }
                        }
                        colorMap.put(specs.spec_2, sizesM);
                    }
                    break;
                case 2:
                    if (("," + colorM).indexOf("," + specs.spec_3 + ",") == -1) {
                        colorM = colorM + specs.spec_3 + ",";
                        sizesM = "";
                        pgMap = new HashMap<>();
                        for (GoodsSpecs pgSpecs : mGoodsResponse.goods._specs) {
                            if (specs.spec_3.equals(pgSpecs.spec_3)
                                    && !TextUtils.isEmpty(pgSpecs.spec_4)
                                    && ("," + sizesM).indexOf("," + pgSpecs.spec_4 + ",") == -1) {
                                sizesM = sizesM + pgSpecs.spec_4 + ",";
                                pgMap.put(specs.spec_3, pgSpecs.spec_4);
                            }
                        }
                        colorMap.put(specs.spec_3, sizesM);
                    }
                    break;
                case 3:
                    if (("," + colorM).indexOf("," + specs.spec_4 + ",") == -1) {
                        colorM = colorM + specs.spec_4 + ",";
                        sizesM = "";
                    }
                    break;
            }
        }
    }

    /**
     * Turns `colorM` into selectable first-level options and preselects the first one. At level 0
     * the values are image paths shown as 60 by 57 pixel thumbnails. Tapping a thumbnail updates
     * the selection frame and both product images. At other levels the values are text tags.
     * Either path then fills the second level for the selection. Until the user taps, price and
     * stock stay those of the first row set by `cartParam`.
     */
    protected void colorData() {
        if (!TextUtils.isEmpty(colorM)) {
            // Drops the trailing comma, so "red,blue," becomes "red,blue" and splits into two
            // entries.
            colorM = colorM.substring(0, colorM.length() - 1);
            final String[] split = colorM.split(",");
            if (rentL == 0) {
                mTagzA.setVisibility(View.GONE);
                mWrapPa.setVisibility(View.VISIBLE);
                mWrapPa.removeAllViews();
                for (int i = 0; i < split.length; i++) {
                    final int pos = i;
                    ImageView ivImage = new ImageView(this);
                    ivImage.setLayoutParams(new ViewGroup.LayoutParams(60, 57));
                    APPUtil.setImageData(1, ivImage, split[i], mGoodsResponse.site_url);
                    mWrapPa.addView(ivImage);
                    ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWrapPa.setPos(pos);
                            mWrapPa.setLayout();
                            colorO = split[pos];
                            APPUtil.setLogoRound(0, mLogzA, colorO, mGoodsResponse.site_url);
                            APPUtil.setLogoRound(0, mMainIa, colorO, mGoodsResponse.site_url);
                            // After a new first-level pick, the second-level tags are rebuilt for
                            // that value, then the matching spec row is looked up.
                            sizesData(colorMap.get(colorO));
                            specData();
                        }
                    });
                }
                mWrapPa.setPos(0);
                mWrapPa.setLayout();
                colorO = split[0];
                APPUtil.setLogoRound(0, mLogzA, colorO, mGoodsResponse.site_url);
                APPUtil.setLogoRound(0, mMainIa, colorO, mGoodsResponse.site_url);
            } else {
                mWrapPa.setVisibility(View.GONE);
                mTagzA.setVisibility(View.VISIBLE);
                List<String> data = new ArrayList<>();
                // Holds only the first value, which the tag adapter treats as preselected.
                final List<String> ints = new ArrayList<>();
                for (String string : split) {
                    data.add(string);
                    if (ints.size() == 0)
                        ints.add(string);
                }
                StringTagAdapter tagAdapter = new StringTagAdapter(this, data, ints);
                tagAdapter.setValue(38, 16, 13);
                mTagzA.setAdapter(tagAdapter);
                tagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                    @Override
                    public void onSubscribe(List<String> data) {
                        colorO = data.get(0);
                        sizesData(colorMap.get(colorO));
                        specData();
                    }
                });
                // The tag path does not change the product images; only the thumbnail path does.
                colorO = ints.get(0);
            }
            sizesData(colorMap.get(colorO));
        }
    }

    /**
     * Shows the second-level tags for one first-level value and selects the first tag. A null or
     * empty list leaves the row hidden and `sizesO` unchanged. For example, "S,M," becomes tags S
     * and M with `sizesO` "S".
     */
    protected void sizesData(String sizes) {
        if (!TextUtils.isEmpty(sizes)) {
            mViezK.setVisibility(View.VISIBLE);
            sizes = sizes.substring(0, sizes.length() - 1);
            final String[] split = sizes.split(",");
            List<String> data = new ArrayList<>();
            final List<String> ints = new ArrayList<>();
            for (String string : split) {
                data.add(string);
                if (ints.size() == 0)
                    ints.add(string);
            }
            StringTagAdapter tagAdapter = new StringTagAdapter(this, data, ints);
            tagAdapter.setValue(38, 16, 13);
            mTagzB.setAdapter(tagAdapter);
            tagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> data) {
                    sizesO = data.get(0);
                    specData();
                }
            });
            sizesO = ints.get(0);
        }
    }

    /**
     * Scans every row and copies spec_id, stock and price from any row the checks accept. The scan
     * stops at the first row matching both levels; otherwise the result is the last accepted row.
     */
    protected void specData() {
        // The two-level check needs both selections. At level 3 only the first selection is
        // compared, so the last matching row wins.
        for (GoodsSpecs specs : mGoodsResponse.goods._specs) {
            switch (rentL) {
                case 0:
                    if (!TextUtils.isEmpty(colorO) && specs.spec_1.equals(colorO)) {
                        specId = specs.spec_id;
                        stockM = specs.stock;
                        priceM = specs.price;
                        mTexzL.setText("(库存量 : " + stockM + ")");
                        mTexzA.setText("¥" + priceM);
                        if (!TextUtils.isEmpty(sizesO) && specs.spec_2.equals(sizesO)) {
                            specId = specs.spec_id;
                            stockM = specs.stock;
                            priceM = specs.price;
                            mTexzL.setText("(库存量 : " + stockM + ")");
                            mTexzA.setText("¥" + priceM);
                            return;
                        }
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(colorO) && specs.spec_2.equals(colorO)) {
                        specId = specs.spec_id;
                        stockM = specs.stock;
                        priceM = specs.price;
                        mTexzL.setText("(库存量 : " + stockM + ")");
                        mTexzA.setText("¥" + priceM);
                        if (!TextUtils.isEmpty(sizesO) && specs.spec_3.equals(sizesO)) {
                            specId = specs.spec_id;
                            stockM = specs.stock;
                            priceM = specs.price;
                            mTexzL.setText("(库存量 : " + stockM + ")");
                            mTexzA.setText("¥" + priceM);
                            return;
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(colorO) && specs.spec_3.equals(colorO)) {
                        specId = specs.spec_id;
                        stockM = specs.stock;
                        priceM = specs.price;
                        mTexzL.setText("(库存量 : " + stockM + ")");
                        mTexzA.setText("¥" + priceM);
                        if (!TextUtils.isEmpty(sizesO) && specs.spec_4.equals(sizesO)) {
                            specId = specs.spec_id;
                            stockM = specs.stock;
                            priceM = specs.price;
                            mTexzL.setText("(库存量 : " + stockM + ")");
                            mTexzA.setText("¥" + priceM);
                            return;
                        }
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(colorO) && specs.spec_4.equals(colorO)) {
                        specId = specs.spec_id;
                        stockM = specs.stock;
                        priceM = specs.price;
                        mTexzL.setText("(库存量 : " + stockM + ")");
                        mTexzA.setText("¥" + priceM);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the footer sheet listing the saved addresses. The current address id goes to the
     * adapter through its type field, and a pick comes back as an AreaEvent with key 9.
     */
    private void showRegion() {
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootTa.setText("配送至");
        mCaryAdapter.type = cityId;
        List<Object> objects = new ArrayList<>();
        objects.addAll(addressList);
        mCaryAdapter.update(objects, true);
    }

    /**
     * Toggles the overflow popup under `mBarNr`: a second tap dismisses it. The focusable,
     * outside-touchable popup offers messages (type 23, needs login), the home screen, and the
     * store introduction (type 16, needs product data).
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing())
            mMenuPopup.dismiss();
        else {
            View view = getLayoutInflater().inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(this, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(dw);
            View la_1 = view.findViewById(R.id.spi_la);
            la_1.setVisibility(View.VISIBLE);

            view.findViewById(R.id.spi_ld).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct(23, null);
                }
            });
            view.findViewById(R.id.spi_le).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            view.findViewById(R.id.spi_lf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct(16, null);
                }
            });

            mMenuPopup.showAsDropDown(mBarNr);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    final String permissions[] = {Manifest.permission.CALL_PHONE};

    /**
     * On Android 6 and later, CALL_PHONE is a runtime permission, so the call starts only when it
     * is granted. Otherwise a request goes out under code 0, and `onRequestPermissionsResult`
     * handles the answer. Older versions grant it at install and dial directly.
     */
    protected void showPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int pctPermission = getPackageManager().checkPermission(permissions[0], this.getPackageName());
            if (pctPermission == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            phoneCall();
        }
    }

    /**
     * Opens the dialer with the store's phone number from the loaded product.
     */
    protected void phoneCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mGoodsResponse.store.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Title and description pairs used by `showMess` when the response has no recommendations. The
     * `[2i]` and `[2i+1]` reads need an even length.
     */
    final String strId[] = {"全场包邮", "所有商品均无条件包邮", "七天退换", "商家承诺7天无理由退换货", "48小时发货",
            "若超时未发货，商家将补偿3元无门槛代金券", "假一赔十", "若收到的商品是假冒的品牌，可获得加倍赔偿"};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which a cancelled request can produce, leads to neither the call
        // nor the dialog.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else if (grantResults.length > 0) {
                // Back and outside taps do not close the dialog. Confirming asks for the permission
                // again, or opens the app settings once it is permanently denied; 取消 closes it.
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void alertPermission() {
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("万民云商没有打电话权限，请允许开启打电话权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(GoodsDataActivity.this, permissions[0]))
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                        else
                            showPhone();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Makes the placeholder view `mBarNa` exactly as tall as the status bar, since the content is
     * laid out under it. With a tint manager (below Lollipop) the colour is applied after 500 ms,
     * and only if the view still exists. Otherwise the placeholder's own background is set.
     */
    private void selectedBar(final int color) {
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        params.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(params);

        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBarNa != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mBarNa.setBackgroundColor(color);
        }
    }

    /**
     * Records the tab and moves the pager to it. Tab 0 restarts the marquee and refreshes the
     * goods page. Tab 1 refreshes the details page only once data has loaded. Tab 2 just switches.
     */
    @Override
    public void onCheckedChanged(RadioGroup view, int id) {
        switch (id) {
            case R.id.bar_ra:
                pageM = 0;
                zerGoods();
                break;
            case R.id.bar_rb:
                pageM = 1;
                if (mGoodsResponse != null)
                    mGoodsTbFragment.loadComplete();
                break;
            case R.id.bar_rc:
                pageM = 2;
                break;
        }
        mPager.setCurrentItem(pageM);
    }

    /**
     * Receives the address row and its text view. `loadAddress`, `handleArea` and the empty-list
     * branch all write to these.
     */
    public void setZerData(View view, TextView mAdress) {
        mVievA = view;
        mAddress = mAdress;
    }

    /**
     * Does nothing until the product has loaded. Then it runs the marquee at a 2800 ms interval
     * when there are records, and refreshes the goods page either way.
     */
    protected void zerGoods() {
        if (mGoodsResponse != null) {
            if (mGoodsResponse.records != null && mGoodsResponse.records.size() > 0) {
                mMarquee.setVisibility(View.VISIBLE);
                mMarquee.startAnim();
                mMarquee.setInterval(2800);
                mMarquee.setRecordSp(mGoodsResponse.site_url, mGoodsResponse.records);
                mMarquee.startFlipping();
            } else
                mMarquee.setVisibility(View.GONE);
            mGoodsTaFragment.loadComplete();
        }
    }

    /**
     * Switches between the two top bars. True shows `mBarLa` with the marquee and locks swiping.
     * False shows `mBarLb`, hides the marquee and unlocks swiping. Each branch acts only when its
     * target bar is hidden, so repeated calls with the same value change nothing.
     */
    public void setZerData(boolean visible) {
        if (visible) {
            if (mBarLa.getVisibility() == View.GONE) {
                mBarLb.setVisibility(View.GONE);
                mBarLa.setVisibility(View.VISIBLE);
                mMarquee.setVisibility(View.VISIBLE);
                mPager.setScroll(false);
            }
        } else {
            if (mBarLb.getVisibility() == View.GONE) {
                mBarLa.setVisibility(View.GONE);
                mMarquee.setVisibility(View.GONE);
                mBarLb.setVisibility(View.VISIBLE);
                mPager.setScroll(true);
            }
        }
    }

    /**
     * Opens the buy-now panel directly, but only in mode "9" for a signed-in user.
     */
    public void showParam() {
        if (caryId.equals("9") && !TextUtils.isEmpty(userId())) {
            cartParam(false);
        }
    }

    /**
     * Opens address choice only after `loadAddress` has returned a non-empty list.
     */
    public void showCity() {
        if (addressList != null)
            showRegion();
    }

    /**
     * Injects a script giving every img inside a kforimg element an onclick handler. The handler
     * passes the tapped src and all such srcs to `window.imagelistener.openImage`. It runs on
     * every page finish because each load replaces the DOM.
     */
    protected void webClickListener(WebView view) {
        view.loadUrl("javascript:var objs = document.querySelectorAll(\".kforimg img\"); " +
                "    function getImgUrlArray() " +
                "    { " +
                "          var img = new Array(); " +
                "          for(var i=0;i<objs.length;i++) " +
                "          { " +
                "              img[i] = objs[i].src; " +
                "          } " +
                "          return img; " +
                "    } " +
                "    for(var i=0;i<objs.length;i++) " +
                "    { " +
                "          objs[i].onclick = function() " +
                "          { " +
                "                   var img = getImgUrlArray(); " +
                "              window.imagelistener.openImage(this.src,img); " +
                "        } " +
                "    }");
    }

    //网页图片点击时由 window.imagelistener.openImage(this.src,img) 调用
    protected class MJavascriptInterface {
        /**
         * Reached from page script through the name set with `addJavascriptInterface`. It packs
         * the tapped URL and the full list into a TransModel and opens the viewer as type 25.
         */
        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            TransModel model = new TransModel();
            model.urls = imgs;
            model.portrait = img;
            enterZestAct(25, model);
        }
    }

    /**
     * Keeps navigation inside the same WebView and re-injects the image-click script after each
     * page finishes.
     */
    protected class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the URL was handled here, after it is loaded into
            // this same view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            webClickListener(view);
        }
    }

    /**
     * Keeps the radio buttons in step with the pager for positions 0 to 2.
     */
    protected class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mBarRa.setChecked(true);
                    break;
                case 1:
                    mBarRb.setChecked(true);
                    break;
                case 2:
                    mBarRc.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * CLEAR_TOP reuses a cart screen already in the back stack and closes the screens above it.
     */
    private void enterCart() {
        Intent intent = new Intent(GoodsDataActivity.this, GoodsCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Needs a signed-in user and loaded data. It passes the goods model, wrapped with Parceler,
     * under KEY_5 to the share screen.
     */
    private void enterShare() {
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        if (mGoodsResponse == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(mGoodsResponse.goods));
        startActivity(ShareYlActivity.class, bundle);
    }

    protected void enterIndexAct() {
        Intent intent = new Intent(GoodsDataActivity.this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens ZestActivity with the type as KEY_1 and a title as KEY_2. Type 16 also sends the store
     * id as KEY_3, and any model goes under KEY_5. Types other than 16 and 23, such as 25, keep
     * the default title. The local caryId is separate from the field of the same name.
     */
    protected void enterZestAct(int type, TransModel model) {
        if (type == 23 && TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        if (type == 16 && mGoodsResponse == null)
            return;
        String titleS = "图片显示";
        String caryId = "";
        switch (type) {
            case 16:
                titleS = "店铺简介";
                caryId = mGoodsResponse.store.store_id;
                break;
            case 23:
                titleS = "我的消息";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", titleS);
        if (!TextUtils.isEmpty(caryId))
            bundle.putString("KEY_3", caryId);
        if (model != null)
            bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Back closes an open panel with the 252 ms delay, otherwise defers to `exitBack`. Every key,
     * back included, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow)
                exitWindow(252);
            else
                exitBack();
        }
        return false;
    }

    /**
     * `type` is the hide delay in milliseconds, 252 from the close controls and 50 after a cart
     * add. The out animation plays on the footer sheet when it is visible, otherwise on the spec
     * panel. The view is hidden when the delay ends. With no panel open it does nothing.
     */
    protected void exitWindow(final int type) {
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
            if (mFootLa.getVisibility() == View.VISIBLE) {
                mFootLc.startAnimation(mAnimation);
            } else {
                mViezC.startAnimation(mAnimation);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mViezA != null) {
                        if (mFootLa.getVisibility() == View.VISIBLE) {
                            mFootLa.setVisibility(View.GONE);
                            mFootIc.setVisibility(View.GONE);
                        } else {
                            mViezA.setVisibility(View.GONE);
                        }
                    }
                }
            }, type);
        }
    }

    /**
     * From the second or third tab it returns to the first; from the first it closes the screen.
     */
    private void exitBack() {
        if (pageM != 0) {
            pageM = 0;
            mBarGa.check(R.id.bar_ra);
            mPager.setCurrentItem(pageM);
        } else
            finish();
    }
}
