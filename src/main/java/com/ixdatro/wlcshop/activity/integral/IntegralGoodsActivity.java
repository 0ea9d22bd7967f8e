/*
 * Shows a detail screen for a goods item bought with points and lets the user pick an amount and a
 * delivery address before moving on to IntegralChangeActivity. onInit reads the goods id and
 * points from the intent and starts two requests: one fills the banner, price texts and web detail
 * page, the other picks the current delivery address. An in-layout panel (mPopViewA/mPopViewB)
 * slides in and shows either a list of saved addresses or a three-page province, city and area
 * pager whose IntegralGoodsFragment pages report back through updateCitys. Choosing an address
 * stores its id with SPUtils under "Address", and popId, regionId and mAddress keep the current
 * choice for the rest of the screen. isWindow records whether the panel is open, and mHandler,
 * mFragMap and mIntegralGoodsResponse are only set once the goods response has arrived.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.shop.next.IntegralGoodsFragment;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.wlcshop.model.integral.IntegralGoodsResponse;
import com.ixdatro.wlcshop.model.shop.CityModel;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 积分商品详情
 *   界面：获取数据 > 加载界面
 *   逻辑：点击事件 > 业务逻辑
 */
public class IntegralGoodsActivity extends BaseActivity implements MyScrollView.ScrollViewListener {

    // 导航条部分 [导航栏]
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;

    // 标题自定义 [滑动视图]
    @BindView(R.id.scroll_la) MyScrollView mScrollView;

    @BindView(R.id.pager_va) ViewPager mPager;
    @BindView(R.id.web_la) WebView mWebView;

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;

    /**
     * Views shown by mPager; loadIntegral creates it holding a single ImageView for the goods
     * logo.
     */
    private List<View> bannerList;

    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;

    /**
     * Text of the current delivery address, set from the address list response or when a row in
     * PopAdapter is tapped.
     */
    @BindView(R.id.txt_tg) public TextView mAddress;

    // 底部窗口 [底部弹出]
    private Handler mHandler;
    /**
     * Reused for both the slide-in animation (trans_int) and the slide-out animation (trans_out)
     * of mPopViewB.
     */
    private Animation mAnimation;
    /**
     * A new PopupWindow is built on each alertParams call; the confirm and backdrop listeners
     * dismiss the one stored here.
     */
    private PopupWindow mParamsPopup;

    // 底部弹窗部分 [属性选择]
    @BindView(R.id.spi_ia) ImageView mPopLogoA;

    /**
     * mPopViewA is the whole panel, shown by showRegionWindow and hidden by clearAnim after a
     * delay; mPopViewB is the inner part that gets animated.
     */
    @BindView(R.id.spi_la) View mPopViewA;
    @BindView(R.id.spi_lb) View mPopViewB;

    @BindView(R.id.spi_ta) TextView mPopTextA;

    // 导航页面部分 [区域选择]
    @BindView(R.id.spi_ib) ImageView mPopLogoB;
    /**
     * mPopViewE and mPopViewG hold the region picker, and mPopViewH and mPopBtnD hold the address
     * list; each mode shows one pair and hides the other.
     */
    @BindView(R.id.spi_le) View mPopViewE;
    @BindView(R.id.spi_lg) View mPopViewG;        // 点击区域

    @BindView(R.id.spi_id) ImageView mPopLogoD;

    // 地址选择 [项目逻辑]
    @BindView(R.id.spi_ra) RecyclerView mPopRecycler; // 地址列表
    @BindView(R.id.spi_lh) View mPopViewH;            // 快递配送

    @BindView(R.id.spi_bd) Button mPopBtnD;        // 按钮一

    // 区域选择页面 [省市区]
    @BindView(R.id.spi_pager) public IndexViewPager mPopRegionPager;

    // 弹窗头部的选项卡 [一键选择]
    @BindView(R.id.spi_tb) public TextView mPopBoxA;
    @BindView(R.id.spi_tc) public TextView mPopBoxB;
    @BindView(R.id.spi_td) public TextView mPopBoxC;

    /**
     * Width in pixels of one region tab; it is also the width of the mPopLogoB indicator and the
     * step that moveAnimation moves it per page.
     */
    private int indicateW;
    /**
     * Caches the three region fragments under the keys "0", "1" and "2" so getItem hands back the
     * same instances; it is created in loadIntegral.
     */
    private Map<String, Fragment> mFragMap;
    public List<CityModel> cityList;                  // 省市区列表
    /**
     * Assigned by FragmentRegionAdapter.getItem; updateCitys and OnPageRegionListener reach the
     * city and area pages through these.
     */
    public IntegralGoodsFragment mProvFg, mCityFg, mAreaFg;
    private FragmentRegionAdapter mPagerRegionAdapter;
    private PopAdapter mPopAdapter;

    // 屏幕宽度 [尺寸计算]
    private int windowW;
    /**
     * X offset where the indicator's last translate animation ended; the next animation starts
     * from here.
     */
    private int curIndicateLeft = 0;

    /**
     * Positions written by updateCitys when the province or city page reports a choice.
     */
    public int provNum, cityNum;        // 已选省份、城市的位置
    /**
     * isWindow is true from showRegionWindow until clearAnim. When isPop is true, the next
     * address-mode showRegionWindow rebuilds the selection map and refreshes the list, and then
     * resets isPop.
     */
    public boolean isWindow, isPop;     // 弹出状态

    /**
     * Region id of the chosen address, or of the area picked on the third region page.
     */
    public String regionId;             // 区域参数编号
    private IntegralService mIntegralService;

    /**
     * goodsId and integral come from the intent extras KEY_1 and KEY_2; quantity holds the last
     * amount set in the popup and is the starting value the next time the popup opens.
     */
    public String goodsId, integral, quantity;          // 封装 [首页数据]
    private IntegralGoodsResponse mIntegralGoodsResponse;

    /**
     * Id of the selected address. It stays "" until the address list arrives and one is matched or
     * picked.
     */
    public String popId;
    private List<AddressModel> addressList;
    @Override
    protected int getContentLayout() {
        return R.layout.act_integralsp;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Obtained before delegating to super._onCreate, so the service is already set by the time
        // the base class continues.
        mIntegralService = WlcService.getIntegralService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {

        // 数据加载 [加载数据] 获取界面宽度，修改尺寸
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getExtras() must return a Bundle here, so callers have to start this screen with the
        // KEY_1 and KEY_2 strings.
        goodsId = getIntent().getExtras().getString("KEY_1"); //getIntent()外部传递过来的信息
        integral = getIntent().getExtras().getString("KEY_2");
        // Screen width in pixels; it later sizes the banner height and the region tabs.
        windowW = mWindow.getDefaultDisplay().getWidth();
        popId = "";
        // Width of one of the three province, city and area tabs. Example: windowW = 1080 gives
        // indicateW = 360 px.
        indicateW = windowW / 3;
        Log.e("WindowManager", "goodsId=" + goodsId);

        // 顶部导航 [导航栏]
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("商品详情");

        // 加载网络 [加载数据]
        loadIntegralGoods();
        loadIntegralAddress();
    }

    // 点击事件 [自定点击]
    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.lay_ld, R.id.spi_bd, R.id.spi_tb, R.id.spi_tc, R.id.spi_td,
            R.id.spi_lg, R.id.spi_id, R.id.spi_la})
    void onClick(View view) {
        // Maps the bound click ids to actions. The second and third region tabs are guarded so the
        // user can only reach the city or area page after the earlier tab has left its "请选择"
        // placeholder.
        switch (view.getId()) {
            case R.id.bar_la: // 【返回按钮】结束当前界面
                finish();
                break;
            case R.id.btn_ba: // 【立即兑换】参数选择
                alertParams();
                break;
            case R.id.lay_ld: // 【省市区地址】控件选择
                alertCitys(false);
                break;
            case R.id.spi_bd: // 【选择其他地址】切换到区域选择
                alertCitys(true);
                break;
            case R.id.spi_tb: // 【当前地址一】页面切换
                mPopRegionPager.setCurrentItem(0);
                break;
            case R.id.spi_tc: // 【当前地址二】页面切换
                // mPopBoxA still reading the placeholder means no province has been chosen yet, so
                // the city page is blocked.
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                } else {
                    mPopRegionPager.setCurrentItem(1);
                }
                break;
            case R.id.spi_td: // 【当前地址三】页面切换
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                } else if (mPopBoxB.getText().toString().equals("请选择")) {
                    showShortToast("请先选择城市");
                } else {
                    mPopRegionPager.setCurrentItem(2);
                }
                break;
            case R.id.spi_lg: // 【地址切换】隐藏完成
                showPopRecyler();
                break;
            case R.id.spi_id: // 【清空窗口】清空窗口
                // 252 is the delay in milliseconds before mPopViewA is hidden, which leaves time
                // for the slide-out animation to play.
                clearAnim(252);
                break;
        }
    }

    /**
     * 发布事件 [订阅事件]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIntegralGoods(IntegralEvent event) {
        // Only key 3 closes this screen; every other key is ignored.
        switch (event.key) {
            case 3:
                finish(); // 【商品选择】完成界面
                return;
        }
    }

    /**
     *  加载网络 [网络请求]
     */
    private void loadIntegralGoods() {

        // Request parameters; the sign is the MD5 of a fixed action string joined to the user's
        // token.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("goods_id", goodsId);
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_goods" + APPUtil.token(this)));
        mIntegralService.integral_goods(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<IntegralGoodsResponse>() {

                    @Override
                    public void onNext(IntegralGoodsResponse integralGoodsResponse) {

                        // Only a response that carries integral_goods reveals mViewA and fills the
                        // page; otherwise the content area keeps its current visibility.
                        if (integralGoodsResponse != null && integralGoodsResponse.integral_goods != null) {
                            mViewA.setVisibility(View.VISIBLE);
                            loadIntegral(integralGoodsResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "integral_goods=" + e.getMessage());
                    }
                });
    }

    private void loadIntegralAddress() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeUseraddress_list" + APPUtil.token(this)));
        mIntegralService.integral_address(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<AddressResponse>() {

                    @Override
                    public void onNext(AddressResponse addressResponse) {

                        // Picks the current address. With no stored id (address() empty) it takes
                        // the first entry of the list; otherwise it searches for the stored id,
                        // and the loop keeps the last match if several share that id.
                        if (addressResponse.address_list != null) {
                            addressList = addressResponse.address_list;
                            AddressModel addressModel = null;
                            if (address().length() == 0) { // 【设置地址】 存+取

                                if (addressList.size() > 0) {
                                    addressModel = addressList.get(0);
                                    popId = addressModel.addr_id;
                                }
                            } else { // 【当前地址】删+增

                                popId = address();
                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).addr_id.equals(popId)) {
                                        addressModel = addressList.get(i);
                                    }
                                }
                            }
                            // 保存的地址可能已不在列表中
                            if (addressModel != null) {
                                regionId = addressModel.region_id;
                                mAddress.setText(APPUtil.getAddress(addressModel.region_name)
                                        + addressModel.address);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "integral_address=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载页面 [加载商品]
     */
    protected void loadIntegral(IntegralGoodsResponse integralGoodsResponse) {

        // Stores the response for alertParams and setBuyNumber. It also creates mHandler and
        // mFragMap, so clearAnim and the region pager both depend on this having run.
        mIntegralGoodsResponse = integralGoodsResponse;
        mHandler = new Handler();
        bannerList = new ArrayList<>();
        mFragMap = new HashMap<>();

        // 尺寸设置 [设置尺寸]
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewB.getLayoutParams();
        // windowW holds the screen width, so the banner is 100 px shorter than the screen is wide.
        // Example: 1080 gives a height of 980 px.
        paramA.height = windowW - 100; // 改变顶部图片区域的高度
        mViewB.setLayoutParams(paramA);

        // ImageView部分 [数据加载]
        ImageView mLogo = new ImageView(this);
        mLogo.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // FIT_XY stretches the logo to fill the banner, ignoring its aspect ratio.
        mLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        // The disk cache is switched off, so the logo is fetched again on each load.
        Glide.with(this)
                .asBitmap().load(mIntegralGoodsResponse.site_url + mIntegralGoodsResponse.integral_goods.goods_logo).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogo);
        bannerList.add(mLogo);

        // View Pager [数据加载]
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(bannerList);
        mPager.setAdapter(mPagerAdapter);

        // 数据填充 [数据加载]
        mTextC.setText(mIntegralGoodsResponse.integral_goods.goods_point);
        mTextD.setText("市场价￥" + APPUtil.getPrice(mIntegralGoodsResponse.integral_goods.goods_price));
        mTextE.setText(mIntegralGoodsResponse.integral_goods.goods_name);
        mTextF.setText("已兑换 " +  mIntegralGoodsResponse.integral_goods.goods_stock_exchange + " 件");

        // 商品详情网页 [数据加载]
        mWebView.loadUrl("http://www.shop.example/appserver/index.php?m=Home&c=Goods&a=detail&id=" + goodsId);
    }

    // 业务逻辑 [业务逻辑]

    /**
     * 弹出窗口 [自定弹窗]
     */
    private void alertCitys(boolean isGet) {
        // With isGet false and an address list already present, the panel opens in address mode.
        // Otherwise a cached cityList is used directly. If there is no cache, the region list is
        // fetched once and then the same choice is made. Example: a tap on lay_ld before the
        // address request has succeeded leaves addressList null, so the panel opens on the region
        // picker. An empty list is not null and opens address mode with no rows.
        if (addressList != null && !isGet) {
            showRegionWindow(true);
        } else if (cityList != null) {
            if (isGet) {
                showRegion(); // 【省市区选择】显示
            } else {
                showRegionWindow(false);
            }
        } else {
            mIntegralService.integral_region()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers()).compose(handleResult())
                    .subscribe(new LoadObserver<ShopResponse>(activity) {

                        @Override
                        public void onNext(ShopResponse shopResponse) {
                            // Cached so later calls skip the request.
                            cityList = shopResponse.region_list;
                            Log.e("CommonObserver", "cityList=" + cityList.size());
                            if (isGet) {
                                showRegion(); // 【省市区选择】显示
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
     * 弹窗部分 [属性选择]
     * 1.布局文件 [dialog_pa]
     * 2.弹窗控件 [PopupWindow]
     * 3.控件绑定 [数据加载]
     * 4.弹出位置 [界面弹出]
     */
    private void alertParams() {

        // 加载布局 [布局加载]
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_pa, null);
        // A full-screen, focusable popup whose translucent black background acts as a dimmed
        // backdrop behind the sheet.
        mParamsPopup = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        mParamsPopup.setOutsideTouchable(false);
        mParamsPopup.setTouchable(true);
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
        mParamsPopup.setBackgroundDrawable(drawable);

        // 控件绑定 [数据加载]
        TextView textC = (TextView) content.findViewById(R.id.txt_tc);
        ImageView logoA = (ImageView) content.findViewById(R.id.img_ia);
        TextView textA = (TextView) content.findViewById(R.id.txt_ta);
        TextView textB = (TextView) content.findViewById(R.id.txt_tb);
        TextView textD = (TextView) content.findViewById(R.id.txt_td);
        View viewA = content.findViewById(R.id.lay_la);
        View viewB = content.findViewById(R.id.lay_ld);
        View viewC = content.findViewById(R.id.lay_le);
        View viewD = content.findViewById(R.id.lay_lf);
        // dialog_pa has several sections; only lay_la is shown here.
        viewA.setVisibility(View.VISIBLE);
        viewD.setVisibility(View.GONE);
        viewC.setVisibility(View.GONE);
        viewB.setVisibility(View.GONE);

        // 控件填充 [数据加载]
        Glide.with(this)
                .asBitmap().load(mIntegralGoodsResponse.site_url + mIntegralGoodsResponse.integral_goods.goods_logo).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(logoA);
        textB.setSelected(true);
        // Opens with the amount chosen last time, or 1 on the first open.
        textC.setText(quantity == null ? "1" : quantity);
        textD.setText("(可兑换 : " + mIntegralGoodsResponse.integral_goods.goods_stock + ")");

        // 事件绑定 [事件绑定]
        textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBuyNumber(textC, false); // 【减法】逻辑运算
            }
        });
        textB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBuyNumber(textC, true); // 【加法】逻辑运算
            }
        });
        content.findViewById(R.id.btn_ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the points value and the chosen amount into the goods model,
                // wraps it with Parceler and passes it to IntegralChangeActivity together with
                // site_url.
                mParamsPopup.dismiss(); // 【确认兑换】弹窗消失

                // 页面传值 [页面通信]
                mIntegralGoodsResponse.integral_goods.integral = integral;
                mIntegralGoodsResponse.integral_goods.quantity = textC.getText().toString();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("KEY_1", Parcels.wrap(mIntegralGoodsResponse.integral_goods));
                mBundle.putString("KEY_2", mIntegralGoodsResponse.site_url); // 【启动界面】跳转页面
                startActivity(IntegralChangeActivity.class, mBundle);
            }
        });
        content.findViewById(R.id.lay_lc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mParamsPopup.dismiss();// 点击【半透明层】取消弹窗
            }
        });

        // 弹出窗口 [弹窗设置] 设置固定位置,手机适配系统
        mParamsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 逻辑运算 [逻辑运算]
     */
    protected void setBuyNumber(TextView mTextA, boolean isAdd) {
        // Parses the amount currently shown and changes it by one within the range 1 to
        // goods_stock. Example: with stock "3" and text "3", add shows the stock toast and leaves
        // 3; with text "1", subtract returns without changing anything. Both values must be
        // numeric strings, or parsing throws.
        String numStr = mTextA.getText().toString();
        Integer numA = Integer.valueOf(numStr);

        if (isAdd) {
            if (numA < Integer.parseInt(mIntegralGoodsResponse.integral_goods.goods_stock)) {
                numA = numA + 1;
            } else {
                showShortToast("兑换商品库存不足");
            }
        } else {
            if (numA == 1) {
                return;
            }
            numA = numA - 1;
        }
        // Saved even when the amount did not change, so the next popup opens with it.
        quantity = String.valueOf(numA);
        mTextA.setText(quantity);
    }

    /**
     * 省市区域 [区域选择]
     */
    protected void showRegion() {
        // Switches an already open panel from the address list to the region picker, without
        // animation. The pager itself is set up only once.
        mPopBtnD.setVisibility(View.GONE);
        mPopViewH.setVisibility(View.GONE);
        mPopViewE.setVisibility(View.VISIBLE);
        mPopViewG.setVisibility(View.VISIBLE);
        mPopTextA.setText("请选择区域");

        // One-time pager setup: the indicator gets one tab's width, the first tab is highlighted,
        // and swiping is turned off so pages change only through the tabs or setCurrentItem.
        if (mPagerRegionAdapter == null) {
            RelativeLayout.LayoutParams paramA = (RelativeLayout.LayoutParams) mPopLogoB.getLayoutParams();
            paramA.width = indicateW;
            mPopLogoB.setLayoutParams(paramA);

            setBoxColor(true, false, false);
            mPagerRegionAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
            mPopRegionPager.setAdapter(mPagerRegionAdapter);
            mPopRegionPager.setScroll(false);

            OnPageRegionListener mListener = new OnPageRegionListener();
            mPopRegionPager.setOnPageChangeListener(mListener);
            mPopRegionPager.setCurrentItem(0);
        }
    }

    /**
     * Opens the panel with the slide-in animation; isAddress chooses between the address list and
     * the region picker.
     */
    protected void showRegionWindow(boolean isAddress) {

        isWindow = true;
        mPopLogoA.setVisibility(View.GONE);
        mPopViewA.setVisibility(View.VISIBLE);
        mPopLogoD.setVisibility(View.VISIBLE);

        if (isAddress) {

            mPopViewE.setVisibility(View.GONE);
            mPopViewG.setVisibility(View.GONE);
            mPopViewH.setVisibility(View.VISIBLE);
            mPopBtnD.setVisibility(View.VISIBLE);
            mPopTextA.setText("配送至");
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int); // 动画加载
            mPopViewB.startAnimation(mAnimation); // 启动动画

            // The address adapter is built on the first open from the current addressList; later
            // opens only refresh it when isPop is set.
            if (mPopAdapter == null) {
                mPopRecycler.setLayoutManager(new LinearLayoutManager(
                        this, LinearLayoutManager.VERTICAL, false));
                mPopAdapter = new PopAdapter(R.layout.wlc_life_topb); // 连接Adapter
                mPopAdapter.addData(addressList); // 填充数据
                mPopRecycler.setAdapter(mPopAdapter); // 绑定Adapter

            } else if (isPop) {
                mPopAdapter.updateList(); // 刷新列表数据
                isPop = false;
            }

        } else {
            mPopViewH.setVisibility(View.GONE);
            mPopBtnD.setVisibility(View.GONE);
            mPopViewE.setVisibility(View.VISIBLE);
            mPopTextA.setText("请选择区域");
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int); // 动画加载
            mPopViewB.startAnimation(mAnimation); // 启动动画

            // The same one-time pager setup as in showRegion, for when the panel opens straight
            // into region mode.
            if (mPagerRegionAdapter == null) {
                RelativeLayout.LayoutParams paramA = (RelativeLayout.LayoutParams) mPopLogoB.getLayoutParams();
                paramA.width = indicateW;
                mPopLogoB.setLayoutParams(paramA);

                setBoxColor(true, false, false);
                mPagerRegionAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
                mPopRegionPager.setAdapter(mPagerRegionAdapter);
                mPopRegionPager.setScroll(false);

                OnPageRegionListener mListener = new OnPageRegionListener();
                mPopRegionPager.setOnPageChangeListener(mListener);
                mPopRegionPager.setCurrentItem(0);
            }
        }
    }

    /**
     * 监听事件 [事件监听] 两个Fragment发生关联时,条目状态改变
     */
    public void updateCitys(int which, int num, String numStr) {

        // Called by the region pages with their page index. Province (0) stores the position and
        // refreshes the city page, city (1) does the same for the area page, and area (2) stores
        // the region id and saves popId under "Address".
        switch (which) {
            case 0:
                provNum = num;
                mCityFg.updateAda(which);
                break;
            case 1:
                cityNum = num;
                mAreaFg.updateAda(which);
                break;
            case 2:
                regionId = numStr;
                SPUtils.putString(this, "Address", popId);
                break;
        }
    }

    /**
     * Highlights the region tabs through their selected state, one flag per tab.
     */
    protected void setBoxColor(boolean one, boolean two, boolean thr) {

        mPopBoxA.setSelected(one);
        mPopBoxB.setSelected(two);
        mPopBoxC.setSelected(thr);
    }

    /**
     * 清空窗口 [清空窗口] 播放退出动画后隐藏弹窗
     */
    public void clearAnim(int num) {
        // Acts only while the panel is open. The flag is cleared at once so repeated calls do not
        // restart the animation, and the panel is hidden num milliseconds later through mHandler
        // so the slide-out stays visible.
        if (isWindow) {

            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
            mPopViewB.startAnimation(mAnimation);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopViewA.setVisibility(View.GONE);
                }
            }, num);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first returns an open panel from the region picker to the address list, then closes
        // the panel, and only then finishes the screen. super.onKeyDown is never called, so these
        // branches are all the key handling there is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow && mPopViewG.getVisibility() == View.VISIBLE) {
                showPopRecyler(); // 【取消选择】跳转地址
            } else {
                if (isWindow) {
                    clearAnim(252);
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * Brings the open panel back to address mode without animating or closing it.
     */
    private void showPopRecyler() {
        mPopViewE.setVisibility(View.GONE);
        mPopViewG.setVisibility(View.GONE);
        mPopViewH.setVisibility(View.VISIBLE);
        mPopBtnD.setVisibility(View.VISIBLE);
        mPopTextA.setText("配送至");
    }

    // 滑动监听 [判断滑动]
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Parallax for the banner. Example: scrolling the page down 200 px calls scrollTo(x,
        // -100), which draws the banner content 100 px lower, so it appears to move at half the
        // page's speed.
        mViewB.scrollTo(x, -y / 2);
    }

    // 监听事件 [条目状态] 监听改变
    class OnPageRegionListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // The indicator moves before the tab highlight and page refresh are applied.
            moveAnimation(position);

            switch (position) {
                case 0:
                    setBoxColor(true, false, false);
                    break;
                case 1:
                    setBoxColor(false, true, false);
                    // Null checks, because getItem creates the page fragments lazily.
                    if (mCityFg != null) {
                        mCityFg.setVisible();
                    }
                    break;
                case 2:
                    setBoxColor(false, false, true);
                    if (mAreaFg != null) {
                        mAreaFg.setVisible();
                    }
                    break;
            }
        }

        /*
         * 移动动画 [移动动画]
         */
        private void moveAnimation(int position) {

            // 启动动画 平移动画：x,y 一个值不改变-前两个参数移动的像素
            TranslateAnimation animation = new TranslateAnimation(
                    curIndicateLeft, indicateW * position, 0, 0);
            animation.setInterpolator(new LinearInterpolator()); // 动画移动类型
            animation.setDuration(50);                           // 动画移动是时间
            animation.setFillAfter(true);                        // 动画移动后停止
            mPopLogoB.startAnimation(animation);

            // 数据复制 [数据复制]
            curIndicateLeft = indicateW * position;
        }
    }

    // 适配逻辑 [适配逻辑]

    /**
     * Adapter适配器 [列表适配]
     */
    class PopAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

        /**
         * Maps each addr_id to whether that address is selected; rows read their checked state
         * from here.
         */
        private Map<String, Boolean> mapOne = new HashMap<>();

        /**
         * updateList runs before addData, so addressList and popId must already be non-null when
         * the adapter is built.
         */
        public PopAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
            updateList();
        }

        /**
         * Marks only the entry whose addr_id equals popId as selected. It notifies the list only
         * when isPop is set, since during construction there are no rows yet.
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
        protected void convert(BaseViewHolder helper, final AddressModel value) {

            helper.setGone(R.id.lay_lb, true);
            ImageView logoA = helper.getView(R.id.img_ia);
            // Unboxing the map value requires every bound address to have an entry, which
            // updateList adds for every item of addressList.
            if (mapOne.get(value.addr_id)) {
                logoA.setSelected(true);
                helper.setChecked(R.id.radio_d, true);
            } else {
                logoA.setSelected(false);
                helper.setChecked(R.id.radio_d, false);
            }
            helper.setText(R.id.radio_d, APPUtil.getAddress(value.region_name) + value.address);
            helper.setOnClickListener(R.id.radio_d, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap clears every selection, marks this address, saves its id under
                    // "Address", updates the address text and then closes the panel.
                    for (int i = 0; i < addressList.size(); i++) {
                        mapOne.put(addressList.get(i).addr_id, false);
                    }
                    mapOne.put(value.addr_id, true);
                    notifyDataSetChanged();
                    popId = value.addr_id;
                    regionId = value.region_id;
                    SPUtils.putString(activity, "Address", popId);
                    mAddress.setText(APPUtil.getAddress(value.region_name)
                            + value.address);
                    clearAnim(252);
                }
            });
        }
    }

    /**
     *  页面滑动 [逻辑分析] 页面适配器：省、市、区三个页面
     */
    class FragmentRegionAdapter extends FragmentPagerAdapter {

        public FragmentRegionAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the cached fragment for each position, or creates one and tells it its page
         * index through setUI before caching it in mFragMap.
         */
        @Override
        public IntegralGoodsFragment getItem(int position) {
            IntegralGoodsFragment fragment = null;

            switch (position) {
                case 0:
                    mProvFg = (IntegralGoodsFragment) mFragMap.get("0");
                    if (mProvFg == null) {
                        mProvFg = new IntegralGoodsFragment();
                        mProvFg.setUI(IntegralGoodsActivity.this, 0);
                        mFragMap.put("0", mProvFg);
                    }
                    fragment = mProvFg;
                    break;
                case 1:
                    mCityFg = (IntegralGoodsFragment) mFragMap.get("1");
                    if (mCityFg == null) {
                        mCityFg = new IntegralGoodsFragment();
                        mCityFg.setUI(IntegralGoodsActivity.this, 1);
                        mFragMap.put("1", mCityFg);
                    }
                    fragment = mCityFg;
                    break;
                case 2:
                    mAreaFg = (IntegralGoodsFragment) mFragMap.get("2");
                    if (mAreaFg == null) {
                        mAreaFg = new IntegralGoodsFragment();
                        mAreaFg.setUI(IntegralGoodsActivity.this, 2);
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

    // 页面滑动 [页面滑动] 标准适配器：监听适配
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // 适配逻辑 [适配逻辑]

    /**
     * 商品图片 [图片适配器]
     */
    class MyPagerAdapter extends PagerAdapter {

        // 属性声明 [逻辑处理]
        private List<View> list; // 显示View的List对象

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }

        // 视图总数 [视图总数]
        @Override
        public int getCount() {
            // Returns 0 when the list is null or empty.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        // 【视图渲染】比较 arg0==arg1 两者属于同一个数据
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // 删除视图 [删除视图]
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 创建视图 [创建视图]
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a single View instance: it is added here and removed again in
            // destroyItem, so it never has two parents.
            container.addView(list.get(position));
            return list.get(position);
        }

        // 获取数据 [数据变化] 每次刷新都重建视图
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
            // keeping the existing ones.
            return POSITION_NONE;
        }
    }
}
