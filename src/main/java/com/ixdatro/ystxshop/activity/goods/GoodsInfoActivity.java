/*
 * Runs a product page with three swiping tabs, a bottom sheet for choosing spec options and a
 * quantity before buying or adding to the cart, and a second sheet for picking a delivery address
 * or a province, city and area. The launch intent carries the goods id and a mode string, and
 * onInit turns that string into levelM, isLevel, isAgree and the buy button's label. setGoodsUI
 * fills mGoodsResponse and mAddress, and showParams, enterShare, callPhone, enterZestAct and
 * loadAddress read those fields. Network calls are Rx pipelines bound to DESTROY, and their
 * results write shared fields such as popId, regionId, specId and quantity. The isWindow flag
 * tracks whether either sheet is open, and clearAnim and onKeyDown both depend on it.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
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
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.common.WlcPagerAdapter;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.GoodsEvent;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.frager.goods.GoodsDzFragment;
import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideRoundImage;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.goods.GoodsSpecs;
import com.ixdatro.ystxshop.model.shop.CityModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.cart.CartService;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.transfer.transfer.Transferee;
import com.ixdatro.ystxshop.widget.wap.ColorView;
import com.ixdatro.ystxshop.widget.wap.OtherView;
import com.ixdatro.ystxshop.widget.wap.SizesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

@SuppressWarnings("ResourceType")
public class GoodsInfoActivity extends BaseMainActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Two goods services from two factories: mGoodsService (ApiService) loads the address list,
     * and mGoodsWervice (WlcService) handles favourites and the region list.
     */
    public GoodsService mGoodsService;
    public GoodsService mGoodsWervice;
    /**
     * mCartService (ApiService) serves cart_add for "add to cart", and mCartWervice (WlcService)
     * serves cart_now for "buy now".
     */
    private CartService mCartService;
    private CartService mCartWervice;

    @BindView(R.id.pager_ia)
    public IndexViewPager mPagerI;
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
    @BindView(R.id.txt_tv)
    TextView mTextV;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.lay_lk)
    View mViewK;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_lv)
    View mViewV;
    @BindView(R.id.lay_lg)
    View mViewG;

    /**
     * Universal Image Loader display options, built once in _onCreate; RGB_565 stores two bytes
     * per pixel instead of four, at the cost of alpha.
     */
    public DisplayImageOptions mOptions;
    public Transferee mTransferee;
    @BindView(R.id.bar_flip)
    public ViewFlipper mFlipper;

    private Animation mAnimation;
    @BindView(R.id.lay_va)
    View mWrapVa;
    @BindView(R.id.lay_vf)
    View mWrapVf;
    @BindView(R.id.lay_ve)
    View mWrapVe;
    @BindView(R.id.lay_vg)
    View mWrapVg;
    @BindView(R.id.lay_vh)
    View mWrapVh;
    @BindView(R.id.lay_vi)
    View mWrapVi;
    @BindView(R.id.btn_ca)
    Button mWrapBa;
    @BindView(R.id.img_ka)
    ImageView mWrapIa;
    @BindView(R.id.img_kb)
    ImageView mWrapIb;
    @BindView(R.id.txt_vb)
    TextView mWrapTb;
    @BindView(R.id.txt_vd)
    TextView mWrapTd;
    @BindView(R.id.txt_ve)
    TextView mWrapTe;
    @BindView(R.id.txt_vf)
    TextView mWrapTf;
    @BindView(R.id.txt_vg)
    TextView mWrapTg;
    @BindView(R.id.wrap_pa)
    ColorView mWrapPa;
    @BindView(R.id.wrap_pc)
    OtherView mWrapPc;
    @BindView(R.id.wrap_pb)
    SizesView mWrapPb;
    /**
     * Null until setGoodsUI(boolean, GoodsResponse) runs; the spec sheet, share, phone call and
     * store page all dereference it.
     */
    public GoodsResponse mGoodsResponse;
    /**
     * True while either bottom sheet (spec sheet mWrapVa or region sheet mFootLa) is open;
     * clearAnim only animates when it is set, and onKeyDown uses it to decide whether back closes
     * a sheet or leaves the page.
     */
    public boolean isWindow;
    private PopAdapter mFootAdapter;
    /**
     * When true, the next showRegionWindow(true) re-marks the selected address in the existing
     * adapter and redraws it, then resets the flag.
     */
    public boolean isPop;

    /**
     * Index 0 is the placeholder and error image for the main product picture, and index 1 is the
     * one for colour swatches.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_app_ia, R.mipmap.ic_app_ib
    };

    /**
     * Stays null until loadAddress gets a response; alertCitys opens the address list when it is
     * set and falls back to the region picker when it is null.
     */
    public List<AddressModel> addressList;
    @BindView(R.id.spi_ra)
    RecyclerView mFootRecy;
    /**
     * Region data from shops_region, fetched once and then reused by every later alertCitys call.
     */
    public List<CityModel> cityList;
    @BindView(R.id.spi_ia)
    ImageView mFootIa;
    @BindView(R.id.spi_tb)
    public TextView mFootTb;
    @BindView(R.id.spi_tc)
    public TextView mFootTc;
    @BindView(R.id.spi_td)
    public TextView mFootTd;
    @BindView(R.id.spi_ib)
    ImageView mFootIb;
    @BindView(R.id.spi_id)
    ImageView mFootId;
    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_le)
    View mFootLe;
    @BindView(R.id.spi_lh)
    View mFootLh;
    @BindView(R.id.spi_bd)
    Button mFootBd;
    @BindView(R.id.spi_ta)
    TextView mFootTa;
    @BindView(R.id.spi_lg)
    View mFootLg;
    @BindView(R.id.spi_lj)
    View mFootLj;
    @BindView(R.id.spi_pager)
    public IndexViewPager mFootPager;
    private FragmentRegionAdapter mFootPagerAdapter;
    /**
     * windowW is the screen width in pixels; indicateW is a third of it because the region pager
     * has three tabs, e.g. 1080 gives 360.
     */
    public int windowW;
    public int indicateW;
    /**
     * Left offset where the region tab indicator's last animation ended; moveAnimation starts from
     * it.
     */
    private int curIndicateLeft = 0;
    /**
     * Indices of the chosen city and province, written by updateCitys when a region fragment
     * reports a pick.
     */
    public int cityNum;
    public int provNum;
    public GoodsDzFragment mProvFg;
    public GoodsDzFragment mCityFg;
    public GoodsDzFragment mAreaFg;
    /**
     * Goods id from intent extra KEY_1; every tab fragment and the favourite request use it.
     */
    public String goodsId;
    public TextView mAddress;
    /**
     * Mode string from intent extra KEY_2; onInit and setParamId clear it after they act on it, so
     * each mode takes effect once.
     */
    public String paramId;
    public String regionId;
    /**
     * addr_id of the chosen delivery address; it starts as "" and is saved under "Address" when an
     * address is picked or an order is placed.
     */
    public String popId;
    public boolean isFirst;
    /**
     * 0 for a normal page, 1 for the "开伙" mode and 2 for "合伙"; it is sent to OrderPayActivity as
     * KEY_7.
     */
    public boolean isLevel;
    public boolean isAgree;
    public int levelM;
    /**
     * Index of the current top tab (0 goods, 1 detail, 2 comments), used by exitBack.
     */
    private int curNum = 0;
    /**
     * Index of the selected colour swatch; a colour click sets it and setColorWap reads it.
     */
    private int colorNum = 0;
    /**
     * Index of the selected entry in the second-level row (sizes) or in the single-level row
     * (other); both rows share it.
     */
    private int sizesNum = 0;
    private Handler mHandler;
    public String priceId;
    public String quantity;
    public String specId;
    /**
     * Region fragments cached under "0", "1" and "2", so getItem returns the same instance
     * whenever the pager asks again.
     */
    private Map<String, Fragment> mFragMap;
    /**
     * colorM is the comma-joined list of distinct spec_1 values; colorV is the one currently
     * selected.
     */
    private String colorM;
    private String colorV;
    /**
     * otherM is the comma-joined list of spec_2 values used when no spec has a spec_1; sizesV is
     * the selected second-level value.
     */
    private String otherM;
    private String sizesV;
    /**
     * Stock of the currently resolved spec, as text; setBuyNumber caps the quantity at it.
     */
    private String stockM;
    /**
     * Set the first time the detail tab is filled, so the list is not added again on later visits.
     */
    public boolean isDetail;
    private RecyclerAdapter mDetailAdapter;
    private PopupWindow mMenuPopup;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mGoodsWervice = WlcService.getGoodsService();
        mGoodsService = ApiService.getGoodsService();
        mCartService = ApiService.getCartService();
        mCartWervice = WlcService.getCartService();
        mOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true).build();
        mTransferee = Transferee.getDefault(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        goodsId = getIntent().getStringExtra("KEY_1");
        paramId = getIntent().getStringExtra("KEY_2");
        windowW = windowManager.getDefaultDisplay().getWidth();
        mFragMap = new HashMap<>();
        mHandler = new Handler();
        popId = "";
        levelM = 0;
        quantity = "1";
        isFirst = true;
        // Width of one region tab indicator; for a 720 px screen this is 240.
        indicateW = windowW / 3;
        Log.e("onError", "goodsId=" + goodsId);
        // For "开伙" or "合伙" the partner banner replaces mViewV, and paramId is blanked, so the next
        // check and setParamId both skip it. Any other value, including none, shows mViewV
        // instead.
        if (!TextUtils.isEmpty(paramId) && (paramId.equals("开伙") || paramId.equals("合伙"))) {
            mTextV.setVisibility(View.VISIBLE);
            if (paramId.equals("开伙")) {
                levelM = 1;
                mTextV.setText("去开通云商合伙人，可免费领取");
            } else {
                levelM = 2;
                mTextV.setText("合伙人免费领取");
            }
            paramId = "";
        } else {
            mViewV.setVisibility(View.VISIBLE);
        }
        // "升级" turns on the agreement row and pre-ticks isAgree. "积分" only relabels the buy
        // button, and onClick checks that label to skip the agreement check.
        if (!TextUtils.isEmpty(paramId) && (paramId.equals("升级") || paramId.equals("积分"))) {
            mViewG.setVisibility(View.VISIBLE);
            if (paramId.equals("升级")) {
                isLevel = true;
                isAgree = true;
                mViewH.setVisibility(View.VISIBLE);
                mTextL.setSelected(isAgree);
            } else if (paramId.equals("积分")) {
                mBtnBa.setText("立即兑换");
            }
        }
        // Each of the three tabs gets its own fragment for the same goods id; the titles come from
        // string resources.
        WlcPagerAdapter adapter = new WlcPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(GoodsTaFragment.getInstance(goodsId), getString(R.string.goods));
        adapter.addFragment(GoodsTbFragment.getInstance(goodsId), getString(R.string.detail));
        adapter.addFragment(GoodsTcFragment.getInstance(goodsId), getString(R.string.comment));
        mPagerI.setAdapter(adapter);
        mPagerI.setOnPageChangeListener(new SimpleOnPageChangeListener());
        mBarGa.setOnCheckedChangeListener(this);
        // Only runs a request when a user is logged in; otherwise the address stays unset.
        loadAddress();
    }

    /**
     * Some ids are given as raw integer literals instead of R.id references; the switch below
     * handles lay_ld and lay_vc, which are not among the named ids here.
     */
    @OnClick({R.id.bar_la, R.id.bar_lc, 2131296484, 2131296487,
            R.id.txt_ta, R.id.txt_tb, R.id.txt_tc, R.id.txt_tj,
            R.id.txt_tk, R.id.txt_tl, R.id.txt_tm, R.id.txt_tv,
            R.id.btn_ba, R.id.spi_la, R.id.spi_lg, R.id.spi_id,
            R.id.spi_tb, R.id.spi_tc, R.id.spi_td, R.id.spi_bd,
            2131296512, 2131296513, R.id.txt_vc, R.id.txt_ve
    })
    void onClick(View view) {
        // Each case handles one tappable view; the comments on the cases name the action.
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.bar_lc: // 操作
                alertMenu();
                break;
            case R.id.spi_bd: // 选择区域
                alertCitys(true);
                break;
            case R.id.spi_lg: // 返回地址列表
                showPopRecyler();
                break;
            case R.id.txt_ta: // 分享
                // Sharing needs a logged-in user; without a user id, the login screen opens
                // instead.
                if (!TextUtils.isEmpty(userId())) {
                    enterShare();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.txt_tb: // 电话
                setCallPhone();
                break;
            case R.id.txt_tc: // 关注商品
                loadFollow();
                break;
            case R.id.txt_tm: // 协议
                enterZestAct("示例商城会员协议");
                break;
            case R.id.btn_ba: // 立即购买
                // In points mode the label is "立即兑换" and the spec sheet opens directly. In any
                // other mode the agreement must be ticked, and only the toggle below or the "升级"
                // mode sets isAgree.
                if ("立即兑换".equals(mBtnBa.getText().toString())) {
                    showParams(false);
                } else {
                    if (isAgree) {
                        showParams(false);
                    } else {
                        showShortToast("未勾选消费升级合伙人协议");
                    }
                }
                break;
            case R.id.txt_tj:
                // Opens the spec sheet in cart mode, so its confirm button calls cart_add instead
                // of cart_now.
                showParams(true);
                break;
            case R.id.lay_ld: // 购物车
                enterCartAct();
                break;
            case R.id.spi_id: // 隐藏
                // false closes the region/address sheet and true closes the spec sheet; the view
                // is hidden 252 ms later so the exit animation can play first.
                clearAnim(false, 252);
                break;
            case R.id.lay_vc:
                clearAnim(true, 252);
                break;
            case R.id.txt_vc:
                // txt_vc lowers the quantity and txt_ve raises it, within the limits in
                // setBuyNumber.
                setBuyNumber(false);
                break;
            case R.id.txt_ve:
                setBuyNumber(true);
                break;
            case R.id.txt_tv: // 合伙人领取
                // For "开伙" the page posts LevelEvent(9) and closes. For "合伙", levelM is 2 and the
                // spec sheet opens.
                if (levelM == 1) {
                    EventBus.getDefault().post(new LevelEvent(9));
                    finish();
                } else {
                    showParams(false);
                }
                break;
            case R.id.txt_tk: // 选择商品参数
                showParams(false);
                break;
            case R.id.txt_tl: // 同意协议
                // XOR with true flips the flag, and the label's selected state mirrors it.
                isAgree ^= true;
                mTextL.setSelected(isAgree);
                break;
            case R.id.spi_tb:
                mFootPager.setCurrentItem(0);
                break;
            case R.id.spi_tc:
                // A region tab can only be opened once the level before it has been picked; "请选择"
                // on a label means that level is still empty.
                if (mFootTb.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                } else {
                    mFootPager.setCurrentItem(1);
                }
                break;
            case R.id.spi_td:
                if (mFootTb.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                } else if (mFootTc.getText().toString().equals("请选择")) {
                    showShortToast("请先选择城市");
                } else {
                    mFootPager.setCurrentItem(2);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        if (0 == event.key) {
            enterIndexAct();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoods(GoodsEvent event) {
        if (3 == event.key) { // 网页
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
     * JavaScript bridge object; its only method is reachable from page script as
     * window.imagelistener.openImage.
     */
    public class MJavascriptInterface {
        @JavascriptInterface
        public void openImage(String img, String[] urls) {
            TransModel transModel = new TransModel();
            transModel.portrait = img;
            transModel.urls = urls;
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_5", Parcels.wrap(transModel));
            bundle.putString("KEY_2", "图片显示");
            bundle.putInt("KEY_1", 25);
            startActivity(ZestActivity.class, bundle);
        }
    }

    /**
     * Keeps navigation inside the WebView and adds the image tap handlers once each page has
     * finished loading.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
    }

    /**
     * Fetches the user's addresses and picks the current one: first the id saved under address(),
     * otherwise the first entry. It then shows that address in mAddress and records its region.
     */
    private void loadAddress() {
        if (!TextUtils.isEmpty(userId())) {
            Map<String, String> uMap = new HashMap<>();
            uMap.put("user_id", userId());
            // The sign is the MD5 of the fixed action name joined to the user token; the other
            // requests in this class follow the same pattern.
            uMap.put("sign", Algorithm.md5("memberaddress_list" + userToken()));
            mGoodsService.address_home(uMap)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<AddressResponse>() {
                        @Override
                        public void onNext(AddressResponse response) {
                            if (null != response.address_list) {
                                AddressModel addressM = null;
                                addressList = response.address_list;
                                // A saved id is copied to popId even when the loop finds no match;
                                // in that case addressM stays null and neither the label nor
                                // regionId changes.
                                if (address().length() != 0) {
                                    popId = address();
                                    for (int i = 0; i < addressList.size(); i++) {
                                        if (addressList.get(i).addr_id.equals(popId)) {
                                            addressM = addressList.get(i);
                                            break;
                                        }
                                    }
                                } else if (!addressList.isEmpty()) {
                                    addressM = addressList.get(0);
                                    popId = addressM.addr_id;
                                }
                                // 保存的地址可能已不在列表中
                                if (null != addressM) {
                                    regionId = addressM.region_id;
                                    // mAddress must already have been registered through
                                    // setGoodsUI(TextView) when this response arrives.
                                    mAddress.setText(APPUtil.getAddress(addressM.region_name) + addressM.address);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "address_list=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Permission checked by setCallPhone and requested with request code 0.
     */
    final String[] permissions = {Manifest.permission.CALL_PHONE};

    /**
     * Called from outside this class: any mode string other than "积分" or "升级" opens the spec sheet
     * for a logged-in user. paramId is then nulled so the sheet opens only once. Because "开伙" and
     * "合伙" were blanked in onInit, they never reach this.
     */
    public void setParamId() {
        if (!TextUtils.isEmpty(paramId)
                && !"积分".equals(paramId) && !"升级".equals(paramId)) {
            if (!TextUtils.isEmpty(userId())) {
                showParams(false);
            }
            paramId = null;
        }
    }

    /**
     * Toggles the overflow menu anchored under mBarNa: a second tap while it is showing dismisses
     * it. The popup is rebuilt on every open.
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View view = getLayoutInflater().inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // A transparent background drawable is set together with outside-touchable, so taps
            // outside the popup dismiss it.
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.trans));
            mMenuPopup.setBackgroundDrawable(drawable);
            view.findViewById(R.id.spi_la).setVisibility(View.VISIBLE);
            view.findViewById(R.id.spi_ld).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    //我的消息
                    if (!TextUtils.isEmpty(userId())) {
                        enterZestAct("我的消息");
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
            view.findViewById(R.id.spi_le).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    //首页
                    enterIndexAct();
                }
            });
            // The store page needs mGoodsResponse for its store_id, so it is refused until the
            // goods data has arrived.
            view.findViewById(R.id.spi_lf).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    if (null != mGoodsResponse) {
                        enterZestAct("店铺简介");
                    } else {
                        showShortToast("店铺不存在");
                    }
                }
            });
            mMenuPopup.showAsDropDown(mBarNa);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * Passes the goods object, wrapped with Parceler, to the share screen under KEY_5; it requires
     * mGoodsResponse to be set.
     */
    private void enterShare() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(mGoodsResponse.goods));
        startActivity(ShareYlActivity.class, bundle);
    }

    /**
     * CLEAR_TOP reuses a cart screen already in the back stack and closes the activities above it,
     * instead of stacking a new one.
     */
    private void enterCartAct() {
        Intent intent = new Intent(activity, GoodsCartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * On API 23 and above the runtime permission is checked first, and a missing grant is
     * requested with code 0, which onRequestPermissionsResult then handles. Older versions go
     * straight to callPhone.
     */
    private void setCallPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkResult = getPackageManager().checkPermission(
                    permissions[0], getPackageName());
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            callPhone();
        }
    }

    /**
     * Opens the dialer with the store's number prefilled, using the tel: scheme; it needs
     * mGoodsResponse.store.
     */
    protected void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mGoodsResponse.store.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is this class's phone request; an empty result array, which a cancelled request
        // produces, is ignored.
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                alertPermission();
            }
        }
        // The base class still receives every result, including ones for other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Non-cancellable notice; confirming opens this app's system settings page so the user can
     * grant the permission by hand.
     */
    protected void alertPermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.notify);
        builder.setMessage("示例商城没有打电话权限，请到手机设置的应用程序找到示例商城，开启权限");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Adds the goods to the user's favourites and marks the favourite label selected on success;
     * users who are not logged in are sent to login.
     */
    private void loadFollow() {
        if (!TextUtils.isEmpty(userId())) {
            Map<String, String> uMap = new HashMap<>();
            uMap.put("user_id", userId());
            uMap.put("item_id", goodsId);
            uMap.put("sign", Algorithm.md5("HomeUserfavorite_goods_add" + userToken()));
            mGoodsWervice.collect_goodsAdd(uMap)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel data) {
                            showShortToast(R.string.success_follow_goods);
                            mTextC.setSelected(true);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        // The base observer's error handling runs first, then the server message
                        // is shown and logged.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "collect_goodsAdd=" + e.getMessage());
                        }
                    });
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * The title is passed as KEY_2 and also picks the KEY_1 page code: 16 for the store intro
     * (with store_id as KEY_3), 31 for the member agreement and 23 for anything else, such as
     * "我的消息".
     */
    protected void enterZestAct(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", title);
        if (title.equals("店铺简介")) {
            bundle.putString("KEY_3", mGoodsResponse.store.store_id);
            bundle.putInt("KEY_1", 16);
        } else if (title.equals("示例商城会员协议")) {
            bundle.putInt("KEY_1", 31);
        } else {
            bundle.putInt("KEY_1", 23);
        }
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Clears the "yearNew" preference before returning to the index screen; CLEAR_TOP reuses the
     * index instance already in the stack.
     */
    protected void enterIndexAct() {
        SPUtil.putBoolean(this, "yearNew", false);
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the spec sheet and builds its option rows from goods._specs. isCart decides which
     * endpoint its confirm button calls, and a missing user leads to login instead.
     */
    private void showParams(final boolean isCart) {
        if (!TextUtils.isEmpty(userId())) {
            isWindow = true;
            mWrapVa.setVisibility(View.VISIBLE);
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mWrapVi.startAnimation(mAnimation);
            mWrapTg.setVisibility(View.VISIBLE);
            // Two-level grouping: mapA maps each distinct spec_1 to its spec_2 values, indexed
            // from 0. For specs (A,S),(A,M),(B,null), mapOne becomes "A,B," and mapA becomes
            // {A:{0:S,1:M}, B:{}}.
            final List<GoodsSpecs> mListA = mGoodsResponse.goods._specs;
            final Map<String, Map<Integer, String>> mapA = new HashMap<>();
            final Map<String, Map<Integer, String>> mapB = new HashMap<>();
            String urlB = mGoodsResponse.site_url + mGoodsResponse.goods.default_image;
            RequestOptions option = RequestOptions
                    .bitmapTransform(new GlideRoundImage(this, 8))
                    .placeholder(resId[0]).error(resId[0])
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).load(urlB).apply(option).into(mWrapIa);
            // The quantity label shows the last chosen quantity, which stays in the field across
            // openings of the sheet.
            mWrapTe.setSelected(true);
            mWrapTd.setText(quantity);
            String mapTwo = "";
            String mapOne = "";
            for (int i = 0; i < mListA.size(); i++) {
                String one = mListA.get(i).spec_1;
                if (null != one) {
                    String two = mListA.get(i).spec_2;
                    // Each spec_1 is processed once; the inner loop collects every non-null spec_2
                    // sharing that spec_1, in list order, with 0-based keys that match the loop in
                    // setSizesWap.
                    if (!mapA.containsKey(one)) {
                        mapOne += one + ",";
                        Map<Integer, String> map = new HashMap<>();
                        int k = 0;
                        for (int j = 0; j < mListA.size(); j++) {
                            if (one.equals(mListA.get(j).spec_1)) {
                                if (null != mListA.get(j).spec_2) {
                                    map.put(k, mListA.get(j).spec_2);
                                    k++;
                                }
                            }
                        }
                        mapA.put(one, map);
                    }
                    if (null != two && !mapB.containsKey(two)) {
                        mapTwo += two + ",";
                        Map<Integer, String> map = new HashMap<>();
                        int k = 0;
                        for (int j = 0; j < mListA.size(); j++) {
                            if (two.equals(mListA.get(j).spec_2)) {
                                k++;
                                map.put(k, mListA.get(j).spec_2);
                            }
                        }
                        mapB.put(two, map);
                    }
                }
            }
            // When any spec has a spec_1, the colour row is shown with a size row under it; the
            // trailing comma is cut off first, so "A,B," becomes "A,B".
            if (mapOne.length() != 0) {
                mWrapVg.setVisibility(View.GONE);
                mWrapVe.setVisibility(View.VISIBLE);
                mWrapVh.setVisibility(View.VISIBLE);
                colorM = mapOne.substring(0, mapOne.length() - 1);
                setColorWap(mListA, mapA);
            } else {
                mWrapVf.setVisibility(View.GONE);
                mWrapVe.setVisibility(View.GONE);
                Map<Integer, String> map = new HashMap<>();
                String mapZer = "";
                int k = 0;
                for (int j = 0; j < mListA.size(); j++) {
                    String two = mListA.get(j).spec_2;
                    if (null != two) {
                        mapZer += two + ",";
                        map.put(k, two);
                        k++;
                    }
                }
                if (mapZer.length() != 0) {
                    mWrapVg.setVisibility(View.VISIBLE);
                    mWrapVh.setVisibility(View.VISIBLE);
                    otherM = mapZer.substring(0, mapZer.length() - 1);
                    setOtherWap(mListA, map);
                } else {
                    mWrapVg.setVisibility(View.GONE);
                    mWrapVh.setVisibility(View.GONE);
                    stockM = mListA.get(0).stock;
                    priceId = mListA.get(0).price;
                    mWrapTb.setText("(库存量 : " + stockM + ")");
                    mWrapTg.setText("¥" + priceId);
                }
            }
            // The listener is replaced on each opening, so the confirm button always uses the
            // isCart value and spec list of the latest call.
            mWrapBa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCart(isCart, mListA);
                }
            });
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Rebuilds the colour swatch row from colorM. spec_1 values are loaded as image paths under
     * site_url. The swatch at colorNum becomes colorV and either fills the size row or settles
     * stock and price directly.
     */
    private void setColorWap(List<GoodsSpecs> mListA, Map<String, Map<Integer, String>> mapTwo) {
        RequestOptions option = RequestOptions
                .placeholderOf(resId[1]).error(resId[1])
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        String colorArray[] = colorM.split(",");
        mWrapPa.removeAllViews();
        for (int i = 0; i < colorArray.length; i++) {
            ImageView imageView = new ImageView(this);
            // Swatch size is given in raw pixels (50 by 40), not in density-independent units.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(50, 40);
            imageView.setLayoutParams(layoutParams);
            if (i == colorNum) {
                mWrapIb.setVisibility(View.VISIBLE);
                colorV = colorArray[i];
                Map<Integer, String> map = mapTwo.get(colorV);
                // The enlarged preview joins site_url and the value with "/", while the swatches
                // below join them without it.
                String urlC = mGoodsResponse.site_url + "/" + colorV;
                Glide.with(this).load(urlC).apply(option).into(mWrapIb);
                if (map.size() > 0) {
                    mWrapVf.setVisibility(View.VISIBLE);
                    setSizesWap(map, mListA);
                } else {
                    mWrapVf.setVisibility(View.GONE);
                    sizesV = null;
                    for (int j = 0; j < mListA.size(); j++) {
                        if (colorV.equals(mListA.get(j).spec_1)) {
                            stockM = mListA.get(j).stock;
                            priceId = mListA.get(j).price;
                        }
                    }
                    mWrapTb.setText("(库存量 : " + stockM + ")");
                    mWrapTg.setText("¥" + priceId);
                }
            }
            String urlC = mGoodsResponse.site_url + colorArray[i];
            Glide.with(this).load(urlC).apply(option).into(imageView);
            mWrapPa.addView(imageView);
            addColorClick(imageView, mListA, mapTwo, i, urlC);
        }
        // Tells the custom row which index is selected before it lays out its children.
        mWrapPa.setPos(colorNum);
        mWrapPa.setLayout();
    }

    /**
     * Rebuilds the size row for the chosen colour. The entry at sizesNum is shown in red and sets
     * sizesV, stock, price and the chosen-spec label; the other entries are grey.
     */
    private void setSizesWap(Map<Integer, String> map, List<GoodsSpecs> mListA) {
        mWrapPb.removeAllViews();
        for (int i = 0; i < map.size(); i++) {
            TextView textView = new TextView(this);
            if (i == sizesNum) {
                sizesV = map.get(i);
                textView.setTextColor(Color.parseColor("#FF0000"));
                // The last spec matching both the colour and the size wins; if none match, stockM
                // and priceId keep their previous values.
                for (int j = 0; j < mListA.size(); j++) {
                    if (colorV.equals(mListA.get(j).spec_1) && sizesV.equals(mListA.get(j).spec_2)) {
                        stockM = mListA.get(j).stock;
                        priceId = mListA.get(j).price;
                    }
                }
                mWrapTb.setText("(库存量 : " + stockM + ")");
                mWrapTg.setText("¥" + priceId);
                mWrapTf.setText("" + sizesV);
            } else {
                textView.setTextColor(Color.parseColor("#909090"));
            }
            textView.setText(map.get(i));
            mWrapPb.addView(textView);
            addSizesClick(textView, map, mListA, i);
        }
        mWrapPb.setPos(sizesNum);
        mWrapPb.setLayout();
    }

    /**
     * Single-level variant of setSizesWap for goods without spec_1. otherArray and map hold the
     * same values in the same order, so index i refers to the same option in both.
     */
    private void setOtherWap(List<GoodsSpecs> mListA, Map<Integer, String> map) {
        String otherArray[] = otherM.split(",");
        mWrapPc.removeAllViews();
        for (int i = 0; i < otherArray.length; i++) {
            TextView textView = new TextView(this);
            // The selected entry gets white text and the others dark grey; stock and price come
            // from the last spec whose spec_2 equals that entry.
            if (i == sizesNum) {
                sizesV = map.get(i);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                for (int j = 0; j < mListA.size(); j++) {
                    if (otherArray[i].equals(mListA.get(j).spec_2)) {
                        stockM = mListA.get(j).stock;
                        priceId = mListA.get(j).price;
                    }
                }
                mWrapTb.setText("(库存量 : " + stockM + ")");
                mWrapTg.setText("¥" + priceId);
                mWrapTf.setText("" + map.get(sizesNum));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
            textView.setText(map.get(i));
            mWrapPc.addView(textView);
            addOtherClick(textView, mListA, map, i);
        }
        mWrapPc.setPos(sizesNum);
        mWrapPc.setLayout();
    }

    /**
     * A swatch tap selects that colour and resets the size to the first entry, because each colour
     * has its own size list. The swatch image is also shown as the main product picture.
     */
    private void addColorClick(ImageView imageView, final List<GoodsSpecs> mListA, final Map<String, Map<Integer, String>> map, final int i, final String urlC) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorNum = i;
                sizesNum = 0;
                RequestOptions option = RequestOptions
                        .bitmapTransform(new GlideRoundImage(activity, 8))
                        .error(resId[0])
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(activity).load(urlC).apply(option).into(mWrapIa);
                setColorWap(mListA, map);
            }
        });
    }

    /**
     * A size tap only moves sizesNum and redraws the row, which also recomputes stock and price.
     */
    private void addSizesClick(TextView textView, final Map<Integer, String> map, final List<GoodsSpecs> mListA, final int i) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizesNum = i;
                setSizesWap(map, mListA);
            }
        });
    }

    /**
     * Same as the size click, but redraws the single-level row.
     */
    private void addOtherClick(TextView textView, final List<GoodsSpecs> mListA, final Map<Integer, String> map, final int i) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizesNum = i;
                setOtherWap(mListA, map);
            }
        });
    }

    /**
     * Steps the quantity shown in mWrapTd: an increase stops with a toast once it equals stockM,
     * and a decrease stops at 1. With stock "3" the value goes 1, 2, 3 and then refuses.
     */
    protected void setBuyNumber(boolean isAdd) {
        Integer number = Integer.valueOf(mWrapTd.getText().toString());
        if (isAdd) {
            if (null != stockM && number.equals(Integer.valueOf(stockM))) {
                showShortToast("商品库存不足");
                return;
            }
            number = number + 1;
        } else {
            if (number == 1) {
                return;
            }
            number = number - 1;
        }
        // The new value is kept in quantity, which both cart requests send.
        quantity = String.valueOf(number);
        mWrapTd.setText(quantity);
    }

    /**
     * Resolves specId from the current selection, most specific first: colour and size, then size
     * only, then colour only; within each loop the last match wins. It then sends the request
     * through cart_add or cart_now.
     */
    protected void addCart(boolean isCart, List<GoodsSpecs> mListA) {
        if (null != colorV && null != sizesV) {
            for (int i = 0; i < mListA.size(); i++) {
                if (colorV.equals(mListA.get(i).spec_1) && sizesV.equals(mListA.get(i).spec_2)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        } else if (null != sizesV) {
            for (int i = 0; i < mListA.size(); i++) {
                if (sizesV.equals(mListA.get(i).spec_2)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        } else if (null != colorV) {
            for (int i = 0; i < mListA.size(); i++) {
                if (colorV.equals(mListA.get(i).spec_1)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        }
        // When the selection matched nothing and specId has no earlier value, the first spec is
        // used.
        if (null == specId) {
            specId = mListA.get(0).spec_id;
        }
        Map<String, String> uMap = new HashMap<>();
        uMap.put("user_id", userId());
        uMap.put("spec_id", specId);
        uMap.put("quantity", quantity);
        // Both endpoints get the same fields and the same "cartadd"-based sign.
        uMap.put("sign", Algorithm.md5("cartadd" + userToken()));
        if (isCart) {
            loadCartAdd(uMap);
        } else {
            loadCartNow(uMap);
        }
    }

    /**
     * Buy-now path: a non-empty rec_id in the reply is required to continue to payment.
     */
    private void loadCartNow(Map<String, String> uMap) {
        mCartWervice.cart_now(uMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse response) {
                        if (!TextUtils.isEmpty(response.rec_id)) {
                            // Saves the chosen address for the payment screen and posts cart and
                            // message refresh events before opening OrderPayActivity with the
                            // rec_id and levelM.
                            SPUtil.putString(activity, "Address", popId);
                            EventBus.getDefault().post(new CartEvent(2));
                            EventBus.getDefault().post(new MessageEvent(5));
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_1", response.rec_id);
                            bundle.putInt("KEY_7", levelM);
                            startActivity(OrderPayActivity.class, bundle);
                            // The sheet closes after only 50 ms here, because the payment screen
                            // is already being opened.
                            clearAnim(true, 50);
                        } else {
                            showShortToast("数据rec_id不存在");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "cart_now=" + e.getMessage());
                    }
                });
    }

    /**
     * Add-to-cart path: on success it shows a toast, updates the cart badge, saves the address,
     * posts the refresh events and closes the sheet.
     */
    private void loadCartAdd(Map<String, String> uMap) {
        mCartService.cart_add(uMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel data) {
                        showShortToast(R.string.add_cart_ye);
                        if (!quantity.equals("0")) {
                            mTextH.setVisibility(View.VISIBLE);
                            // Values longer than two digits are shown as "99+", so a quantity of
                            // "100" shows "99+"; a quantity of "0" hides the badge.
                            if (quantity.length() > 2) {
                                mTextH.setText("99+");
                            } else {
                                mTextH.setText(quantity);
                            }
                        } else {
                            mTextH.setVisibility(View.INVISIBLE);
                        }
                        SPUtil.putString(activity, "Address", popId);
                        EventBus.getDefault().post(new CartEvent(2));
                        EventBus.getDefault().post(new MessageEvent(5));
                        clearAnim(true, 50);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "cart_add=" + e.getMessage());
                    }
                });
    }

    /**
     * Opens the right sheet for the delivery area. With isGet false and an address list loaded, it
     * shows the address list. Otherwise it shows the region picker, switching the open sheet when
     * isGet is true or opening the sheet when it is false. The region data is fetched first when
     * it has not been loaded yet.
     */
    public void alertCitys(final boolean isGet) {
        if (null != addressList && !isGet) {
            showRegionWindow(true);
        } else if (null != cityList) {
            if (isGet) {
                showRegion();
            } else {
                showRegionWindow(false);
            }
        } else {
            mGoodsWervice.shops_region()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new LoadObserver<ShopResponse>(activity) {
                        @Override
                        public void onNext(ShopResponse response) {
                            cityList = response.region_list;
                            if (isGet) {
                                showRegion();
                            } else {
                                showRegionWindow(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "shops_region=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Switches the open sheet back from the region pager to the address list, without animating.
     */
    private void showPopRecyler() {
        mFootLe.setVisibility(View.GONE);
        mFootLg.setVisibility(View.GONE);
        mFootLh.setVisibility(View.VISIBLE);
        mFootBd.setVisibility(View.VISIBLE);
        mFootTa.setText("配送至");
    }

    /**
     * Switches the already-open sheet to the region pager. The pager, its indicator width and its
     * listener are set up only once, on first use.
     */
    protected void showRegion() {
        mFootBd.setVisibility(View.GONE);
        mFootLh.setVisibility(View.GONE);
        mFootLe.setVisibility(View.VISIBLE);
        mFootLg.setVisibility(View.VISIBLE);
        mFootTa.setText("请选择区域");
        if (null == mFootPagerAdapter) {
            RelativeLayout.LayoutParams layoutParaIa = (RelativeLayout.LayoutParams) mFootIb.getLayoutParams();
            layoutParaIa.width = indicateW;
            mFootIb.setLayoutParams(layoutParaIa);
            setBoxColor(true, false, false);
            mFootPagerAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
            mFootPager.setAdapter(mFootPagerAdapter);
            // setScroll(false) is applied to this custom pager; tabs are changed by tapping the
            // labels, which are guarded in onClick.
            mFootPager.setScroll(false);
            OnPageRegionListener listener = new OnPageRegionListener();
            mFootPager.setOnPageChangeListener(listener);
            mFootPager.setCurrentItem(0);
        }
    }

    /**
     * Opens the delivery sheet and animates its content in. isAddress chooses the address list;
     * otherwise it shows the region pager, built once the same way as in showRegion.
     */
    protected void showRegionWindow(boolean isAddress) {
        isWindow = true;
        mFootIa.setVisibility(View.GONE);
        mFootLa.setVisibility(View.VISIBLE);
        mFootId.setVisibility(View.VISIBLE);
        if (isAddress) {
            mFootLe.setVisibility(View.GONE);
            mFootLg.setVisibility(View.GONE);
            mFootLh.setVisibility(View.VISIBLE);
            mFootBd.setVisibility(View.VISIBLE);
            mFootTa.setText("配送至");
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mFootLj.startAnimation(mAnimation);
            // The address adapter is created once from addressList; later openings only refresh
            // its selection when isPop is set.
            if (mFootAdapter == null) {
                mFootRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mFootAdapter = new PopAdapter(R.layout.life_topb);
                mFootAdapter.addData(addressList);
                mFootRecy.setAdapter(mFootAdapter);
            } else {
                if (isPop) {
                    mFootAdapter.updateList();
                    isPop = false;
                }
            }
        } else {
            mFootLh.setVisibility(View.GONE);
            mFootBd.setVisibility(View.GONE);
            mFootLe.setVisibility(View.VISIBLE);
            mFootTa.setText("请选择区域");
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mFootLj.startAnimation(mAnimation);
            if (null == mFootPagerAdapter) {
                RelativeLayout.LayoutParams layoutParaIa = (RelativeLayout.LayoutParams) mFootIb.getLayoutParams();
                layoutParaIa.width = indicateW;
                mFootIb.setLayoutParams(layoutParaIa);
                setBoxColor(true, false, false);
                mFootPagerAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
                mFootPager.setAdapter(mFootPagerAdapter);
                mFootPager.setScroll(false);
                OnPageRegionListener listener = new OnPageRegionListener();
                mFootPager.setOnPageChangeListener(listener);
                mFootPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Callback from the region fragments. A pick at level 0 or 1 stores its index and refreshes
     * the next level's list. A pick at level 2 stores the region id and saves popId.
     */
    public void updateCitys(int index, int num, String pId) {
        switch (index) {
            case 0:
                provNum = num;
                mCityFg.updateAda(index);
                break;
            case 1:
                cityNum = num;
                mAreaFg.updateAda(index);
                break;
            case 2:
                regionId = pId;
                SPUtil.putString(this, "Address", popId);
                break;
        }
    }

    /**
     * List adapter for the saved addresses; a tap on a row makes it the delivery address and
     * closes the sheet.
     */
    class PopAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

        /**
         * addr_id mapped to whether that row is selected; at most one entry is true after each
         * update.
         */
        private Map<String, Boolean> mapOne = new HashMap<>();

        public PopAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
            updateList();
        }

        /**
         * Marks only the address whose addr_id equals popId. It redraws only when isPop is set,
         * because the constructor also calls it before any data is attached.
         */
        private void updateList() {
            for (int i = 0; i < addressList.size(); i++) {
                if (popId.equals(addressList.get(i).addr_id)) {
                    mapOne.put(addressList.get(i).addr_id, true);
                } else {
                    mapOne.put(addressList.get(i).addr_id, false);
                }
            }
            if (isPop) {
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddressModel item) {
            ImageView mImgIa = helper.getView(R.id.img_ia);
            // setGone with true hides the lay_lb part of each row in this list.
            helper.setGone(R.id.lay_lb, true);
            if (mapOne.get(item.addr_id)) {
                mImgIa.setSelected(true);
                helper.setChecked(R.id.radio_d, true);
            } else {
                mImgIa.setSelected(false);
                helper.setChecked(R.id.radio_d, false);
            }
            helper.setText(R.id.radio_d, APPUtil.getAddress(item.region_name) + item.address);
            helper.setOnClickListener(R.id.radio_d, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every mark before setting the tapped one, so exactly one radio stays
                    // checked after the redraw.
                    for (int i = 0; i < addressList.size(); i++) {
                        mapOne.put(addressList.get(i).addr_id, false);
                    }
                    mapOne.put(item.addr_id, true);
                    notifyDataSetChanged();
                    popId = item.addr_id;
                    regionId = item.region_id;
                    // The choice is saved at once and the page's address label is updated before
                    // the sheet closes.
                    SPUtil.putString(activity, "Address", popId);
                    mAddress.setText(APPUtil.getAddress(item.region_name) + item.address);
                    clearAnim(false, 252);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow && mFootLg.getVisibility() == View.VISIBLE) {
                showPopRecyler();
            } else if (isWindow) {
                if (mWrapVa.getVisibility() == View.VISIBLE) {
                    clearAnim(true, 252);
                } else {
                    clearAnim(false, 252);
                }
            } else {
                exitBack();
            }
        }
        return false;
    }

    /**
     * Back from the detail or comment tab returns to the goods tab first; only from the goods tab
     * does it close the page.
     */
    private void exitBack() {
        if (curNum != 0) {
            curNum = 0;
            mBarGa.check(R.id.bar_ra);
            mPagerI.setCurrentItem(curNum);
        } else {
            finish();
        }
    }

    /**
     * Three fixed pages (province, city, area) backed by the mFragMap cache, so each level keeps
     * one fragment instance.
     */
    class FragmentRegionAdapter extends FragmentPagerAdapter {

        public FragmentRegionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public GoodsDzFragment getItem(int position) {
            GoodsDzFragment fragment = null;
            switch (position) {
                case 0:
                    mProvFg = (GoodsDzFragment) mFragMap.get("0");
                    if (mProvFg == null) {
                        mProvFg = new GoodsDzFragment();
                        mProvFg.setUI(GoodsInfoActivity.this, 0);
                        mFragMap.put("0", mProvFg);
                    }
                    fragment = mProvFg;
                    break;
                case 1:
                    mCityFg = (GoodsDzFragment) mFragMap.get("1");
                    if (mCityFg == null) {
                        mCityFg = new GoodsDzFragment();
                        mCityFg.setUI(GoodsInfoActivity.this, 1);
                        mFragMap.put("1", mCityFg);
                    }
                    fragment = mCityFg;
                    break;
                case 2:
                    mAreaFg = (GoodsDzFragment) mFragMap.get("2");
                    if (mAreaFg == null) {
                        mAreaFg = new GoodsDzFragment();
                        mAreaFg.setUI(GoodsInfoActivity.this, 2);
                        mFragMap.put("2", mAreaFg);
                    }
                    fragment = mAreaFg;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Marks which of the three region labels is selected; the callers always pass exactly one true
     * value.
     */
    protected void setBoxColor(boolean isA, boolean isB, boolean isC) {
        mFootTb.setSelected(isA);
        mFootTc.setSelected(isB);
        mFootTd.setSelected(isC);
    }

    protected class OnPageRegionListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            moveAnimation(position);
            switch (position) {
                case 0:
                    setBoxColor(true, false, false);
                    break;
                case 1:
                    setBoxColor(false, true, false);
                    if (null != mCityFg) {
                        mCityFg.setVisible();
                    }
                    break;
                case 2:
                    setBoxColor(false, false, true);
                    if (null != mAreaFg) {
                        mAreaFg.setVisible();
                    }
                    break;
            }
        }

        /**
         * Slides the indicator from its last offset to the new tab over 50 ms. setFillAfter keeps
         * it drawn there, and curIndicateLeft records the spot for the next move. With indicateW
         * 360, going from page 0 to page 2 animates from 0 to 720.
         */
        private void moveAnimation(int key) {
            TranslateAnimation translate;
            translate = new TranslateAnimation(curIndicateLeft, indicateW * key, 0, 0);
            LinearInterpolator lin = new LinearInterpolator();
            translate.setInterpolator(lin);
            translate.setDuration(50);
            translate.setFillAfter(true);
            mFootIb.startAnimation(translate);
            curIndicateLeft = indicateW * key;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * Once the product data has arrived (mViewK visible), it shows or hides the bottom bar mViewD,
     * and only when its visibility actually changes.
     */
    protected void setViewData(int visibility) {
        if (mViewK.getVisibility() == View.VISIBLE) {
            if (mViewD.getVisibility() != visibility) {
                mViewD.setVisibility(visibility);
            }
        }
    }

    /**
     * Plays the exit animation on the spec sheet (isA true) or the region sheet, then hides its
     * container after timer ms. Because isWindow is cleared first, a second call does nothing
     * until a sheet opens again.
     */
    public void clearAnim(final boolean isA, int timer) {
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
            if (isA) {
                mWrapVi.startAnimation(mAnimation);
            } else {
                mFootLj.startAnimation(mAnimation);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isA) {
                        mWrapVa.setVisibility(View.GONE);
                    } else {
                        mFootLa.setVisibility(View.GONE);
                    }
                }
            }, timer);
        }
    }

    /**
     * Registers the address label that loadAddress and the address list write into.
     */
    public void setGoodsUI(TextView addRes) {
        this.mAddress = addRes;
    }

    /**
     * Stores the product response and reveals the content and the bottom bar. The favourite label
     * is selected unless is_collect is exactly "0"; a null value also counts as collected.
     */
    public void setGoodsUI(boolean isFirst, GoodsResponse response) {
        this.isFirst = isFirst;
        this.mGoodsResponse = response;
        mViewK.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);
        if (!"0".equals(response.is_collect)) {
            mTextC.setSelected(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.bar_ra:
                setViewData(View.VISIBLE);
                curNum = 0;
                break;
            case R.id.bar_rb:
                setViewData(View.GONE);
                curNum = 1;
                break;
            case R.id.bar_rc:
                setViewData(View.GONE);
                curNum = 2;
                break;
        }
        // The pager's listener checks the matching radio in return. Checking an already-checked
        // button fires no change, so the two listeners do not loop.
        mPagerI.setCurrentItem(curNum);
    }

    /**
     * Adapter of the detail tab, set from outside this class; loadGoodsDetail fills it.
     */
    public void setDetailAdapter(RecyclerAdapter detailAdapter) {
        this.mDetailAdapter = detailAdapter;
    }

    /**
     * Fills the detail list once, after the product has loaded: first the detail page URL for this
     * goods id, then, if there are recommendations, a header string, the recommended items and a
     * trailing "#" entry.
     */
    protected void loadGoodsDetail() {
        if (null != mGoodsResponse) {
            if (!isDetail) {
                isDetail = true;
                mDetailAdapter.putField("COMMON_MODEL", mGoodsResponse);
                List<Object> stringList = new ArrayList<>();
                String detail = "http://www.shop.example/appserver/index.php?m=Home&c=Goods&a=detail&id=" + goodsId;
                stringList.add(detail);
                if (mGoodsResponse.info.recommend != null
                        && mGoodsResponse.info.recommend.size() > 0) {
                    // 为您推荐
                    stringList.add("为你推荐");
                    stringList.addAll(mGoodsResponse.info.recommend);
                    stringList.add("#");
                }
                mDetailAdapter.addAll(stringList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the top radio bar in step with swipes: it checks the matching button and enlarges its
     * label to 18 while the others stay at 15.
     */
    protected class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mBarRa.setChecked(true);
                    mBarRa.setTextSize(18);
                    mBarRb.setTextSize(15);
                    mBarRc.setTextSize(15);
                    break;
                case 1:
                    mBarRb.setChecked(true);
                    mBarRa.setTextSize(15);
                    mBarRb.setTextSize(18);
                    mBarRc.setTextSize(15);
                    // The detail list is built only when its tab is first shown, and isDetail
                    // prevents it being built again.
                    loadGoodsDetail();
                    break;
                case 2:
                    mBarRc.setChecked(true);
                    mBarRa.setTextSize(15);
                    mBarRb.setTextSize(15);
                    mBarRc.setTextSize(18);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Injects a script that collects every img inside elements with class kforimg. It gives each
     * one a click handler that passes the image's src and the full src array to the imagelistener
     * bridge. It runs after every page load, so the handlers are set again each time.
     */
    protected void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:var objs = document.querySelectorAll(\".kforimg img\");" +
                "     function getImgUrlArray()" +
                "     {" +
                "           var img = new Array();" +
                "           for(var i=0;i<objs.length;i++)" +
                "           {" +
                "               img[i] = objs[i].src;" +
                "           }" +
                "           return img;" +
                "     }" +
                "     for(var i=0;i<objs.length;i++)" +
                "     {" +
                "           objs[i].onclick = function()" +
                "           {" +
                "                    var img = getImgUrlArray();" +
                "               window.imagelistener.openImage(this.src,img);" +
                "         }" +
                "     }");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_goods;
    }
}
