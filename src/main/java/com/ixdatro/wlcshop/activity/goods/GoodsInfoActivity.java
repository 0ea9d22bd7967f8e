/*
 * Shows one product: three swipeable pages for goods, detail and comments, kept in step with a
 * radio tab strip, plus popups for sharing, a more-menu, and spec and quantity choice, and an
 * overlay for picking a delivery address or a province, city and area. setGoodsUI stores the
 * product response and the views it later writes to, and its one-argument form starts setPacket's
 * three requests (red packet list, address list, share info). The spec popup fills colorData,
 * sizesData, stock and quantity, and addCart turns these into specId before posting to the
 * instant-buy or add-cart endpoint. A share that completes triggers getPacket and addShareGoods,
 * and a returned prize opens the packet overlay. The region overlay is opened and closed through
 * the isWindow flag, clearAnim and the back key.
 */
package com.ixdatro.wlcshop.activity.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.goods.frager.GoodsOneFragment;
import com.ixdatro.wlcshop.activity.goods.frager.GoodsThrFragment;
import com.ixdatro.wlcshop.activity.goods.frager.GoodsTwoFragment;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.activity.message.ServiceActivity;
import com.ixdatro.wlcshop.activity.order.OrderPayActivity;
import com.ixdatro.wlcshop.activity.shop.next.CitysGoodsFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.common.WlcPagerAdapter;
import com.ixdatro.wlcshop.event.carts.CartEvent;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideRoundImage;
import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.friend.VisitorModel;
import com.ixdatro.wlcshop.model.goods.GoodsInfoResponse;
import com.ixdatro.wlcshop.model.goods.GoodsSpecs;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.model.index.PacketModel;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.model.shop.CityModel;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.network.cart.CartService;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.wlcshop.widget.wap.ColorView;
import com.ixdatro.wlcshop.widget.wap.OtherView;
import com.ixdatro.wlcshop.widget.wap.SizesView;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 产品详情页
 * 分享：QQ、QQ空间、微信、朋友圈
 * 颜色尺码拆分规格
 */
public class GoodsInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Button in the red packet overlay; alertPacket sizes it, and tapping it hides the overlay and
     * opens the share popup.
     */
    @BindView(R.id.btn_bb) Button mBtneB;
    @BindView(R.id.flip_la) public ViewFlipper mFlipper;
    /**
     * Holds the three pages added in onInit; curNum mirrors its current index so exitBack can tell
     * whether the goods page is showing.
     */
    @BindView(R.id.pager_ia) public IndexViewPager mPager;
    @BindView(R.id.group_a) RadioGroup mGroupA;
    @BindView(R.id.radio_a) RadioButton mRadioA;
    @BindView(R.id.radio_b) RadioButton mRadioB;
    @BindView(R.id.radio_c) RadioButton mRadioC;
    /**
     * Red packet overlay root, shown by alertPacket and hidden again by btn_ba or btn_bb.
     */
    @BindView(R.id.lay_ld) View mViewD;
    @BindView(R.id.lay_le) View mViewE;
    /**
     * Anchor view below which alertMenu drops the more-menu popup.
     */
    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.txt_tf) TextView mTextF;
    /**
     * Root of the address/region overlay; it is visible while isWindow is true, and clearAnim
     * hides it after its delay.
     */
    @BindView(R.id.spi_la) View mPopViewA;
    /**
     * Inner panel of the overlay that slides in with trans_int and out with trans_out.
     */
    @BindView(R.id.spi_lb) View mPopViewB;
    /**
     * mPopViewE and mPopViewG show the region picker, and mPopViewH shows the address list;
     * showPopRecyler, showRegion and showRegionWindow switch between the two sets.
     */
    @BindView(R.id.spi_le) View mPopViewE;
    @BindView(R.id.spi_lg) View mPopViewG;
    @BindView(R.id.spi_lh) View mPopViewH;
    @BindView(R.id.spi_ia) ImageView mPopLogoA;
    @BindView(R.id.spi_ib) ImageView mPopLogoB;
    @BindView(R.id.spi_id) ImageView mPopLogoD;
    /**
     * Labels of the province, city and area tabs; onClick treats the text "请选择" in mPopBoxA or
     * mPopBoxB as "nothing chosen yet" and refuses to move to a later tab.
     */
    @BindView(R.id.spi_td) public TextView mPopBoxC;
    @BindView(R.id.spi_tb) public TextView mPopBoxA;
    @BindView(R.id.spi_tc) public TextView mPopBoxB;
    /**
     * Pager of three CitysGoodsFragment pages; showRegion turns off swiping, so only tab clicks
     * and code move it.
     */
    @BindView(R.id.spi_pager) public IndexViewPager mPopRegionPager;
    @BindView(R.id.spi_bd) Button mPopBtnD;
    @BindView(R.id.spi_ta) TextView mPopTextA;
    @BindView(R.id.spi_ra) RecyclerView mPopRecycler;

    /**
     * Built once, on the first showRegionWindow(true), from addressList; later openings reuse it.
     */
    private PopAdapter mPopAdapter;   // 配送地

    /**
     * Set from outside through setDetailAdapter; loadGoodsDetail writes into it once and assumes
     * it is already set.
     */
    private RecyclerAdapter mDetailAdapter;
    /**
     * Kept in a field so that a second tap on the menu button dismisses the open menu instead of
     * stacking another.
     */
    private PopupWindow mMenuPopup;
    /**
     * The spec popup most recently opened by alertParams; the cart success callbacks dismiss it.
     */
    private PopupWindow mParamsPopup;
    /**
     * Share targets, filled on the first call to shareGoods and reused after that.
     */
    private SHARE_MEDIA mShareWX, mShareKJ, mSharePY, mShareQQ;

    /**
     * goodsId comes from the KEY_1 intent extra. stock holds the stock text of the current spec.
     * popId is the chosen address id, "" until one is known. mainColor and mainOther are the
     * comma-joined option lists built by alertParams.
     */
    public String goodsId, stock, popId, mainColor, mainOther;
    public List<CityModel> cityList;                  // 城市信息
    public List<AddressModel> addressList;            // 收货地址
    public CitysGoodsFragment mProvFg, mCityFg, mAreaFg;
    /**
     * specId is resolved by addCart and is not reset between calls; colorData and sizesData hold
     * the current choice, and null means that dimension is not chosen.
     */
    public String specId, colorData, sizesData;
    public GoodsService mGoodsService;
    private CartService mCartService;
    /**
     * Written by updateCitys when a province or city is tapped in the region pages.
     */
    public int provNum, cityNum;               // 省市选择
    public int indicateW, windowW;             // 界面大小
    private Animation mAnimation;              // 动画动效
    /**
     * isPop, when true, makes the next showRegionWindow(true) refresh the address checkmarks and
     * is then cleared; isDetail makes loadGoodsDetail run only once.
     */
    public boolean isPop, isDetail;            // 界面
    /**
     * Caches the region fragments under the keys "0", "1" and "2", so
     * FragmentRegionAdapter.getItem returns the same instance on each call.
     */
    private Map<String, Fragment> mFragMap;    // 碎片管理

    /**
     * mTextY and mTextZ are the cart badge views that loadCartAdd updates, passed in by
     * setGoodsUI; mAddress is the delivery label written by the address callbacks.
     */
    public TextView mTextY, mTextZ, mAddress;
    /**
     * Null until setGoodsUI supplies it; while it is null, the share, service, menu store link and
     * spec popup show "商品信息不存在" instead of acting.
     */
    public GoodsInfoResponse mGoodsInfoResponse;

    /**
     * Created on the first showRegion or showRegionWindow(false); both check for null, so the
     * region pager is wired up only once.
     */
    private FragmentRegionAdapter mPagerRegionAdapter;

    /**
     * Main-thread handler used for the delayed dismiss of the share popup and the delayed hide in
     * clearAnim.
     */
    private Handler mHandler;

    /**
     * Only the first entry of the packet list is kept, and getPacket claims it after a share.
     */
    private PacketModel mPacketModel;//红包
    /**
     * When its type is "1", addShare uses its description as the share text.
     */
    private VisitorModel shareData; //分享红包

    /**
     * True while the address/region overlay is open; onKeyDown and clearAnim read it.
     */
    public boolean isWindow;
    final int resId = R.mipmap.ic_icon;
    public boolean isFirst = true;

    @Override
    protected int getContentLayout() {
        return R.layout.act_goodsinfo;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // windowW holds the display width. indicateW is a third of it, one region
        // tab each, so 1080 gives 360.
        WindowManager mWindow = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A missing extra leaves goodsId null; it is passed to every page fragment and to the
        // follow, share and detail requests.
        goodsId = getIntent().getStringExtra("KEY_1");
        windowW = mWindow.getDefaultDisplay().getWidth();
        mGoodsService = WlcService.getGoodsService();
        mCartService = WlcService.getCartService();
        mFragMap = new HashMap<>();
        mHandler = new Handler();
        // Starting at "" rather than null lets PopAdapter.updateList call popId.equals before any
        // address is known.
        popId = "";
        indicateW = windowW / 3;
        Log.e("WindowManager", "goodsId=" + goodsId);

        // Page order is fixed: 0 goods, 1 detail, 2 comments. onPageSelected and onCheckedChanged
        // both rely on these indexes.
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.addFragment(GoodsOneFragment.newFragment(goodsId), getString(R.string.goods));
        mPagerAdapter.addFragment(GoodsTwoFragment.newFragment(goodsId), getString(R.string.detail));
        mPagerAdapter.addFragment(GoodsThrFragment.newFragment(goodsId), getString(R.string.comment));
        mPager.setAdapter(mPagerAdapter);
        // Swiping checks the matching radio, and checking a radio sets the page, so the two
        // listeners feed each other and settle on the same index.
        mPager.setOnPageChangeListener(new SimpleOnPageChangeListener());
        mGroupA.setOnCheckedChangeListener(this);
    }

    class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // All three tabs drop to 15 first, so only the selected tab ends up at 18.
            mRadioA.setTextSize(15);
            mRadioB.setTextSize(15);
            mRadioC.setTextSize(15);
            switch (position) {
                case 0:
                    mRadioA.setTextSize(18);
                    mRadioA.setChecked(true);
                    break;
                case 1:
                    // The first visit to the detail page fills the detail list. loadGoodsDetail
                    // returns without doing anything until the product response has arrived and
                    // after it has run once.
                    loadGoodsDetail();
                    mRadioB.setTextSize(18);
                    mRadioB.setChecked(true);
                    break;
                case 2:
                    mRadioC.setTextSize(18);
                    mRadioC.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Several views share one handler. lay_lc, lay_lf and txt_tc all share. btn_ba closes the
     * packet overlay, and btn_bb closes it and shares. txt_td and txt_te open the spec popup for
     * add-to-cart and buy-now.
     */
    @OnClick({R.id.lay_la, R.id.lay_lb, R.id.lay_lc, R.id.lay_lf, R.id.txt_tc, R.id.lay_lg, R.id.btn_ba,
            R.id.btn_bb, R.id.lay_lh, R.id.txt_td, R.id.txt_te, R.id.spi_bd, R.id.spi_tb, R.id.spi_tc,
            R.id.spi_td, R.id.spi_lg, R.id.spi_id})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                exitBack();
                break;
            case R.id.lay_lb:
                alertMenu();
                break;
            case R.id.lay_lc:
            case R.id.lay_lf:
            case R.id.txt_tc:
                alertShare();
                break;
            case R.id.lay_lg:
                enterService();
                break;
            case R.id.btn_ba:
                mViewD.setVisibility(View.GONE);
                break;
            case R.id.btn_bb:
                mViewD.setVisibility(View.GONE);
                alertShare();
                break;
            case R.id.lay_lh:
                loadFollow();
                break;
            case R.id.txt_td:
                // The flag decides the spec popup's confirm action: false leads to loadCartAdd and
                // true to loadCartNow.
                alertParams(false);
                break;
            case R.id.txt_te:
                alertParams(true);
                break;
            case R.id.spi_bd:
                // Passing true makes alertCitys switch the open overlay to the region picker
                // instead of opening the address list.
                alertCitys(true);
                break;
            case R.id.spi_tb:
                mPopRegionPager.setCurrentItem(0);
                break;
            case R.id.spi_tc:
                // The city tab needs a province first; the label still reading "请选择" means none
                // has been chosen.
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                    return;
                }
                mPopRegionPager.setCurrentItem(1);
                break;
            case R.id.spi_td:
                // The area tab needs both a province and a city to be chosen, checked in that
                // order, so the toast names the first one missing.
                if (mPopBoxA.getText().toString().equals("请选择")) {
                    showShortToast("请先选择省份");
                    return;
                }
                if (mPopBoxB.getText().toString().equals("请选择")) {
                    showShortToast("请先选择城市");
                    return;
                }
                mPopRegionPager.setCurrentItem(2);
                break;
            case R.id.spi_lg:
                showPopRecyler();
                break;
            case R.id.spi_id:
                // clearAnim waits 252 ms before hiding the overlay root, so the slide-out
                // animation is visible first.
                clearAnim(252);
                break;
            default:
                break;
        }
    }

    /**
     * A login event, delivered on the main thread, sends the user to the home activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoods(LoginEvent event) {
        enterIndex();
    }

    /**
     * Quantity as text, shared by the spec popup and both cart requests; it starts at "1" and
     * keeps its value between popup openings.
     */
    public String quantity = "1";//数量
    private void setPacket() {
        // All three requests run only for a logged-in user; otherwise addressList, mPacketModel
        // and shareData stay null.
        if (!TextUtils.isEmpty(userId())) {
            // Each request is bound to DESTROY, so its subscription is disposed when the activity
            // is destroyed and no callback reaches a dead screen.
            mGoodsService.getPacketList("2")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<PacketResponse>() {
                        @Override
                        public void onNext(PacketResponse packetResponse) {
                            if (packetResponse != null) {
                                // Only the first packet is used; an empty list leaves mPacketModel
                                // as it was.
                                if (packetResponse.reds.size() > 0) {
                                    mPacketModel = packetResponse.reds.get(0);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "getPacketList" + e.getMessage());
                        }
                    });
            // 商品收货地址
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            // The sign is the MD5 of a fixed action string joined with the user token; every
            // signed request in this class builds it the same way.
            map.put("sign", Algorithm.md5("HomeUseraddress_list" + APPUtil.token(this)));
            mGoodsService.getAddressList(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<AddressResponse>() {
                        @Override
                        public void onNext(AddressResponse addressResponse) {
                            AddressModel addressModel = null;
                            if (addressResponse.address_list != null) {
                                addressList = addressResponse.address_list;
                                // With no saved "Address" and a non-empty list, the first address
                                // is used. Otherwise the saved id is looked up and the last
                                // matching entry wins. If it is not found, popId still takes the
                                // saved id but the label and regionId are left unchanged.
                                if (address().length() == 0 && addressList.size() > 0) {
                                    addressModel = addressList.get(0);
                                    popId = addressModel.addr_id;
                                } else {
                                    popId = address();
                                    for (int i = 0; i < addressList.size(); i++) {
                                        if (addressList.get(i).addr_id.equals(popId)) {
                                            addressModel = addressList.get(i);
                                        }
                                    }
                                }
                                // A null addressModel here means either an empty list with no
                                // saved id, or a saved id that is missing from the list.
                                if (addressModel != null) {
                                    regionId = addressModel.region_id;
                                    // mAddress must be set before this callback runs; the
                                    // one-argument setGoodsUI stores it before calling setPacket.
                                    mAddress.setText(APPUtil.getAddress(addressModel.region_name) + addressModel.address);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "getAddressList=" + e.getMessage());
                        }
                    });
            // 分享红包
            mGoodsService.share_goods()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoldResponse>() {
                        @Override
                        public void onNext(GoldResponse goldResponse) {
                            if (goldResponse != null) {
                                if (goldResponse.result != null) {
                                    // Only a non-null result replaces shareData, so an empty
                                    // answer keeps the default share text in addShare.
                                    shareData = goldResponse.result;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "share_goods=" + e.getMessage());
                        }
                    });
        }
    }

    // 分享弹窗
    private void alertShare() {
        // Checks run in order: login first, then whether the product has loaded, and only then is
        // the popup built.
        if (!APPUtil.isUserLogin(this)) {
            login();
        } else if (mGoodsInfoResponse == null) {
            showShortToast("商品信息不存在");
        } else {
            View content = getLayoutInflater().inflate(R.layout.popup_c, null);
            // A new full-screen focusable popup is built on each call. Outside touches are off, so
            // it closes only through its own buttons or the delayed dismiss.
            final PopupWindow mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
            mPopupWindow.setBackgroundDrawable(drawable);

            TextView textA = (TextView) content.findViewById(R.id.txt_tf);
            final View viewC = content.findViewById(R.id.lay_le);
            final View viewA = content.findViewById(R.id.lay_la);
            final View viewB = content.findViewById(R.id.lay_ld);
            final View viewD = content.findViewById(R.id.lay_lf);
            viewA.setVisibility(View.VISIBLE);
            textA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) viewB.getLayoutParams();
            // Sizes the row to a fifth of the screen less 10; a 1080-wide screen gives 206 px.
            paramA.height = windowW / 5 - 10;
            viewB.setLayoutParams(paramA);

            // txt_tf reveals the lay_le panel and lay_lf hides it again.
            textA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewC.setVisibility(View.VISIBLE);
                }
            });
            viewD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewC.setVisibility(View.GONE);
                }
            });

            content.findViewById(R.id.txt_ta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 shares to QQ, 1 to QQ Zone, 2 to WeChat and 3 to WeChat Moments,
                    // following addShare's switch; the popup closes 1200 ms after the tap.
                    shareGoods(0);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }, 1200);
                }
            });

            content.findViewById(R.id.txt_tb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareGoods(1);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }, 1200);
                }
            });
            content.findViewById(R.id.txt_tc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareGoods(2);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }, 1200);
                }
            });

            content.findViewById(R.id.txt_td).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareGoods(3);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }, 1200);
                }
            });

            // The cancel button dismisses at once, unlike the share buttons, which wait 1200 ms.
            content.findViewById(R.id.btn_ba).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });

            // Shown over the decor view with bottom gravity; since it matches the parent it covers
            // the whole window with the translucent backdrop.
            mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    // 更多菜单
    private void alertMenu() {
        // The same button toggles the menu: it dismisses an open menu, or else builds a new one.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            final View content = LayoutInflater.from(this).inflate(R.layout.popup_d, null);
            mMenuPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.trans));
            mMenuPopup.setBackgroundDrawable(drawable);
            content.findViewById(R.id.spi_la).setVisibility(View.VISIBLE);

            content.findViewById(R.id.spi_ld).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    // The menu is dismissed before the login check, so the message entry closes
                    // the menu whether or not the user is logged in.
                    if (!APPUtil.isUserLogin(activity)) {
                        login();
                    } else {
                        startActivity(MessageActivity.class);
                    }
                }
            });

            content.findViewById(R.id.spi_le).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndex();
                }
            });

            content.findViewById(R.id.spi_lf).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    if (mGoodsInfoResponse == null) {
                        showShortToast("商品信息不存在");
                        return;
                    }
                    Bundle mBundle = new Bundle();
                    // ZestActivity gets the store id as KEY_3, a title as KEY_2 and the int 16 as
                    // KEY_1.
                    mBundle.putString("KEY_3", mGoodsInfoResponse.store.store_id);
                    mBundle.putString("KEY_2", "店铺简介");
                    mBundle.putInt("KEY_1", 16);
                    startActivity(ZestActivity.class, mBundle);
                }
            });

            // The menu drops down under mNullA and, being focusable with outside touch on, closes
            // when the user taps elsewhere.
            mMenuPopup.showAsDropDown(mNullA);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * 进入首页
     */
    protected void enterIndex() {
        // Clears the "yearNew" preference, then starts IndexActivity with CLEAR_TOP, which removes
        // the activities above an existing IndexActivity in the task.
        SPUtils.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 联系客服
     */
    private void enterService() {
        if (!APPUtil.isUserLogin(this)) {
            login();
        } else if (mGoodsInfoResponse == null) {
            showShortToast("商品信息不存在");
        } else {
            Bundle mBundle = new Bundle();
            CustomModel mModel = new CustomModel();
            // The store id and name fill a CustomModel, which is wrapped with Parceler and passed
            // as KEY_1 to the chat screen.
            mModel.receiverid = mGoodsInfoResponse.store.store_id;
            mModel.contact_name = mGoodsInfoResponse.store.store_name;
            mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));
            startActivity(ServiceActivity.class, mBundle);
        }
    }

    /**
     * 关注商品
     */
    private void loadFollow() {
        if (!APPUtil.isUserLogin(this)) {
            login();
        } else {
            // Sends the user id, goods id and sign. On success it toasts a confirmation; on
            // failure the base observer's onError runs first and then the message is toasted.
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("item_id", goodsId);
            map.put("sign", Algorithm.md5("HomeUserfavorite_goods_add" + APPUtil.token(this)));
            mGoodsService.getFollowGoods(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel commonModel) {
                            showShortToast(R.string.success_follow_goods);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "getFollowGoods=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * colorNum is the index of the chosen color in mainColor, and sizesNum the index of the chosen
     * size or other option. Neither is reset when the popup reopens, so the last choice is shown
     * again.
     */
    private int colorNum = 0;
    private int sizesNum = 0;
    public int assetNum = 0;
    /**
     * curNum is the current page index; curIndicateLeft is the x offset where the region tab
     * indicator last stopped.
     */
    public int curNum = 0;
    public int curIndicateLeft = 0;

    /**
     * 弹出框口
     */
    public void alertParams(final boolean isCartNow) {
        if (!APPUtil.isUserLogin(this)) {
            login();
        } else if (mGoodsInfoResponse == null) {
            showShortToast("商品信息不存在");
        } else {
            View content = LayoutInflater.from(this).inflate(R.layout.dialog_pa, null);
            // Each call builds a new popup and points mParamsPopup at it, so the cart callbacks
            // always dismiss the latest one.
            mParamsPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mParamsPopup.setOutsideTouchable(false);
            mParamsPopup.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#99000000"));
            mParamsPopup.setBackgroundDrawable(drawable);

            // 弹出框内容
            ColorView wrapColor = (ColorView) content.findViewById(R.id.wrap_pa);       // 颜色框
            final SizesView wrapSizes = (SizesView) content.findViewById(R.id.wrap_pb); // 尺码框
            OtherView wrapOther = (OtherView) content.findViewById(R.id.wrap_pc);       // 其他规格
            final TextView textC = (TextView) content.findViewById(R.id.txt_tc);        // 购买数量
            ImageView logoA = (ImageView) content.findViewById(R.id.img_ia);
            ImageView logoB = (ImageView) content.findViewById(R.id.img_ib);
            TextView textA = (TextView) content.findViewById(R.id.txt_ta);
            TextView textB = (TextView) content.findViewById(R.id.txt_tb);
            TextView textD = (TextView) content.findViewById(R.id.txt_td);
            TextView textE = (TextView) content.findViewById(R.id.txt_te);
            View viewA = content.findViewById(R.id.lay_la);
            View viewD = content.findViewById(R.id.lay_ld);
            View viewE = content.findViewById(R.id.lay_le);
            View viewF = content.findViewById(R.id.lay_lf);
            View viewG = content.findViewById(R.id.lay_lg);
            viewA.setVisibility(View.VISIBLE);
            // The spec list is read directly from the response and captured by the click handlers
            // below.
            final List<GoodsSpecs> mListA = mGoodsInfoResponse.goods._specs;
            Map<String, Map<Integer, String>> mapOne = new HashMap<>();
            Map<String, Map<Integer, String>> mapTwo = new HashMap<>();
            String color = "";
            String sizes = "";
            String other;
            int numA;
            int numB;

            // The product image is site_url followed by default_image, drawn with
            // GlideRoundImage(this, 8).
            final String url = mGoodsInfoResponse.site_url + mGoodsInfoResponse.goods.default_image;
            Glide.with(this).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideRoundImage(this, 8))).into(logoA);
            // textB is the plus control, textA the minus one, and textC the quantity label seeded
            // from quantity.
            textB.setSelected(true);
            textC.setText(quantity);
            // Groups specs by color. For (Red,S), (Red,M), (Blue,S): color is "Red,Blue," and
            // mapOne maps Red to {0:S,1:M} and Blue to {0:S}. sizes is "S,M,", and mapTwo maps S
            // to {1:S,2:S} and M to {1:M}. A spec with a null spec_1 is skipped entirely.
            for (int i = 0; i < mListA.size(); i++) {           // 拆分规格,放置相应的规格
                String spec_1 = mListA.get(i).spec_1;           // 颜色
                if (spec_1 == null) {
                    continue;
                }
                String spec_2 = mListA.get(i).spec_2;           // 尺码
                if (!mapOne.containsKey(spec_1)) {
                    color += spec_1 + ",";
                    Map<Integer, String> mapThr = new HashMap<>();
                    numA = 0;
                    for (int j = 0; j < mListA.size(); j++) {
                        // Sizes for one color are numbered from 0 in list order, so the keys line
                        // up with the loop index in setSizes.
                        if (spec_1.equals(mListA.get(j).spec_1) && mListA.get(j).spec_2 != null) {
                            mapThr.put(numA, mListA.get(j).spec_2);
                            numA++;
                        }
                    }
                    mapOne.put(spec_1, mapThr);
                }
                if (spec_2 != null && !mapTwo.containsKey(spec_2)) {
                    sizes += spec_2 + ",";
                    Map<Integer, String> mapFor = new HashMap<>();
                    numB = 0;
                    for (int j = 0; j < mListA.size(); j++) {
                        if (spec_2.equals(mListA.get(j).spec_2)) {
                            numB++;
                            mapFor.put(numB, mListA.get(j).spec_2);
                        }
                    }
                    mapTwo.put(spec_2, mapFor);
                }
            }

            // There are three layouts. With colors, the color and size panels are shown. Without
            // colors but with spec_2 values, those form a single "other" panel. With neither,
            // there is no spec panel and stock comes from the first spec.
            if (color.length() != 0) {                          // 颜色尺码分组
                viewF.setVisibility(View.GONE);
                viewD.setVisibility(View.VISIBLE);
                viewG.setVisibility(View.VISIBLE);
                // Drops the trailing comma, so "Red,Blue," becomes "Red,Blue".
                mainColor = color.substring(0, color.length() - 1);
                setColorWap(wrapColor, wrapSizes, viewE, logoA, logoB, textD, textE, mListA, mapOne);
            } else {
                viewE.setVisibility(View.GONE);                 // 无颜色规格
                viewD.setVisibility(View.GONE);
                other = "";
                // Every non-null spec_2 is listed in order with duplicates kept, numbered from 0,
                // so mapFor keys match the split indexes in setOtherWap.
                numA = 0;
                Map<Integer, String> mapFor = new HashMap<>();
                for (int i = 0; i < mListA.size(); i++) {
                    String spec_2 = mListA.get(i).spec_2;
                    if (spec_2 != null) {
                        other += spec_2 + ",";
                        mapFor.put(numA, spec_2);
                        numA++;
                    }
                }
                if (other.length() != 0) {
                    viewF.setVisibility(View.VISIBLE);
                    viewG.setVisibility(View.VISIBLE);
                    mainOther = other.substring(0, other.length() - 1);
                    setOtherWap(wrapOther, textD, textE, mListA, mapFor);
                } else {
                    viewF.setVisibility(View.GONE);             // 无规格
                    viewG.setVisibility(View.GONE);
                    // With no spec panel the first spec supplies the stock, so this branch needs
                    // at least one spec in the list.
                    stock = mListA.get(0).stock;
                    textD.setText("(库存量 : " + stock + ")");
                }
            }

            textA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBuyNumber(textC, false);
                }
            });
            textB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBuyNumber(textC, true);
                }
            });

            // Confirm passes on the buy-now flag captured when this popup was opened.
            content.findViewById(R.id.btn_ba).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCart(isCartNow, mListA);
                }
            });
            content.findViewById(R.id.lay_lc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mParamsPopup.dismiss();
                }
            });
            mParamsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Rebuilds the color thumbnails and marks the one at colorNum as chosen. The arguments arrive
     * under shifted names: logoB is the popup's main image, logoC the chosen-color image, viewA
     * the size section, textA the stock label and textB the size label.
     */
    protected void setColorWap(final ColorView wrapColor, final SizesView wrapSizes, final View viewA, ImageView logoB, final ImageView logoC, final TextView textA, final TextView textB, final List<GoodsSpecs> listA, final Map<String, Map<Integer, String>> mapA) {
        String[] split = mainColor.split(",");
        wrapColor.removeAllViews();
        for (int i = 0; i < split.length; i++) {
            ImageView logoA = new ImageView(this);
            // Each thumbnail is fixed at 50 by 40 px.
            logoA.setLayoutParams(new ViewGroup.LayoutParams(50, 40));
            if (i == colorNum) {                                     // 默认选中颜色
                colorData = split[i];
                // mapA holds every color that appears in mainColor, so this lookup finds an entry
                // for colorData.
                Map<Integer, String> sizesMap = mapA.get(colorData); // 商品规格
                logoC.setVisibility(View.VISIBLE);
                final String url = mGoodsInfoResponse.site_url + colorData;
                // The chosen-color image is loaded with disk caching off.
                Glide.with(this).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoC);
                // A color with sizes shows the size row and lets setSizes pick sizesData. A color
                // without sizes hides the row and clears sizesData, so addCart then matches on
                // color alone.
                if (sizesMap.size() > 0) {                           // 尺码规格
                    viewA.setVisibility(View.VISIBLE);
                    setSizes(wrapSizes, sizesMap, textA, textB, listA);
                } else {
                    viewA.setVisibility(View.GONE);
                    sizesData = null;
                    // If several specs share this color, the last one's stock is shown.
                    for (int j = 0; j < listA.size(); j++) {         // 获取库存
                        if (colorData.equals(listA.get(j).spec_1)) {
                            stock = listA.get(j).stock;
                        }
                    }
                    textA.setText("(库存量 : " + stock + ")");
                }
            }
            final String url = mGoodsInfoResponse.site_url + split[i];
            Glide.with(this).asBitmap().load(url).into(logoA);
            wrapColor.addView(logoA);
            // Each thumbnail gets a click handler that remembers its index and rebuilds this
            // panel.
            addColorClick(viewA, wrapColor, wrapSizes, logoA, logoB, logoC, textA, textB, listA, mapA, i, url);
        }
        wrapColor.setPos(colorNum);
        wrapColor.setLayout();
    }

    /**
     * 设置数量
     */
    protected void setBuyNumber(TextView mTextA, boolean isAdd) {
        // The label text is parsed, changed by one and written back. For example "3" with minus
        // gives "2", while "1" with minus stays at 1. There is no upper limit.
        String numStr = mTextA.getText().toString();
        Integer numA = Integer.valueOf(numStr);
        if (isAdd) {
            numA = numA + 1;
        } else {
            if (numA == 1) {
                return;
            }
            numA = numA - 1;
        }
        // quantity is updated together with the label, and the cart requests send this value.
        quantity = String.valueOf(numA);
        mTextA.setText(quantity);
    }

    /**
     * 添加购物车
     */
    protected void addCart(boolean isCartNow, List<GoodsSpecs> mListA) {
        // Resolves specId in order: by color and size together, then by size alone, then by color
        // alone. In each loop a later match overwrites an earlier one.
        if (colorData != null && sizesData != null) {
            for (int i = 0; i < mListA.size(); i++) {
                if (colorData.equals(mListA.get(i).spec_1) && sizesData.equals(mListA.get(i).spec_2)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        } else if (sizesData != null) {
            for (int i = 0; i < mListA.size(); i++) {
                if (sizesData.equals(mListA.get(i).spec_2)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        } else if (colorData != null) {
            for (int i = 0; i < mListA.size(); i++) {
                if (colorData.equals(mListA.get(i).spec_1)) {
                    specId = mListA.get(i).spec_id;
                }
            }
        }
        // When no loop matched and no earlier specId is left over, the first spec is used. A
        // specId from an earlier call stays in place if the current choice matches nothing.
        if (specId == null) {
            specId = mListA.get(0).spec_id;
        }
        // Spec resolution runs first, so both requests send the specId chosen above.
        if (isCartNow) {
            loadCartNow();
        } else {
            loadCartAdd();
        }
    }

    /**
     * 立即购买
     */
    private void loadCartNow() {
        // The instant-buy request sends the user id, spec id, quantity and a sign built the same
        // way as the others.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("spec_id", specId);
        map.put("quantity", quantity);
        map.put("sign", Algorithm.md5("HomeCartinstant_add" + APPUtil.token(this)));
        mCartService.nowCart(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse cartResponse) {
                        // An empty rec_id stops the flow with a toast and leaves the popup open.
                        if (TextUtils.isEmpty(cartResponse.rec_id)) {
                            showShortToast("数据rec_id不存在");
                        } else {
                            // On success it announces a cart change, opens payment with rec_id as
                            // KEY_1, saves popId as the "Address" preference and closes the spec
                            // popup.
                            EventBus.getDefault().post(new CartEvent(2));
                            Bundle mBundle = new Bundle();
                            mBundle.putString("KEY_1", cartResponse.rec_id);
                            startActivity(OrderPayActivity.class, mBundle);
                            // Saving popId makes the next setPacket choose this same address.
                            SPUtils.putString(activity, "Address", popId);
                            mParamsPopup.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the server message is toasted and the popup stays open, so
                        // the user can change the choice and retry.
                        showShortToast(e.getMessage());
                        Log.e("onError", "addCart=" + e.getMessage());
                    }
                });
    }

    /**
     * 加入购物车
     */
    private void loadCartAdd() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("spec_id", specId);
        map.put("quantity", quantity);
        // Same fields as instant buy, but signed with a different action string and posted to the
        // add-cart endpoint.
        map.put("sign", Algorithm.md5("HomeCartAdd" + APPUtil.token(this)));
        mCartService.addCart(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showShortToast(R.string.add_cart_ye);
                        EventBus.getDefault().post(new CartEvent(2));
                        // The badge shows the quantity just added, not a cart total. For example,
                        // 3 shows "3" in mTextY, 12 shows "12" in mTextZ, and 150 shows "99+".
                        if (Integer.parseInt(quantity) < 10) {
                            mTextZ.setVisibility(View.GONE);
                            mTextY.setVisibility(View.VISIBLE);
                            mTextY.setText(String.valueOf(quantity));
                        } else {// 购物车超过10显示特殊字符
                            mTextY.setVisibility(View.GONE);
                            mTextZ.setVisibility(View.VISIBLE);
                            int numA = Integer.parseInt(quantity);
                            String cartNum;
                            if (numA > 99) {        // 商品总数大于99显示'99+'
                                cartNum = "99+";
                            } else {
                                cartNum = "" + numA;
                            }
                            mTextZ.setText(cartNum);
                        }
                        // As with instant buy, the chosen address is saved and the spec popup is
                        // closed only on success.
                        SPUtils.putString(activity, "Address", popId);
                        mParamsPopup.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "addCart=" + e.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the size labels for the current color. Index i runs from 0, matching the keys of
     * the color's size map. The label at sizesNum turns red and sets sizesData, the stock label
     * and the size label; the others are grey.
     */
    private void setSizes(SizesView mWrapSizes, Map<Integer, String> sizesMap, TextView textB, TextView textC, List<GoodsSpecs> listA) {
        mWrapSizes.removeAllViews();
        for (int i = 0; i < sizesMap.size(); i++) {
            TextView textA = new TextView(this);
            if (i == sizesNum) {
                sizesData = sizesMap.get(i);
                textA.setTextColor(Color.parseColor("#FF0000"));
                for (int j = 0; j < listA.size(); j++) {
                    // colorData is non-null here, because setSizes is only reached from
                    // setColorWap after colorData has been set.
                    if (colorData.equals(listA.get(j).spec_1) && sizesData.equals(listA.get(j).spec_2)) {
                        stock = listA.get(j).stock;
                    }
                }
                textB.setText("(库存量 : " + stock + ")");
                textC.setText("" + sizesData);
            } else {
                textA.setTextColor(Color.parseColor("#909090"));
            }
            textA.setText(sizesMap.get(i));
            mWrapSizes.addView(textA);
            // Each label's click stores its index in sizesNum and rebuilds the row.
            addSizesClick(mWrapSizes, textA, textB, textC, sizesMap, listA, i);
        }
        mWrapSizes.setPos(sizesNum);
        mWrapSizes.setLayout();
    }

    /**
     * Rebuilds the option labels for specs without colors. split and mapFor come from the same
     * loop, so index i refers to the same option in both. The chosen label is white and the others
     * dark.
     */
    private void setOtherWap(OtherView wrapOther, TextView textB, TextView textC, List<GoodsSpecs> listA, Map<Integer, String> mapFor) {
        String[] split = mainOther.split(",");
        wrapOther.removeAllViews();
        for (int i = 0; i < split.length; i++) {
            TextView textA = new TextView(this);
            if (i == sizesNum) {
                sizesData = mapFor.get(i);
                textA.setTextColor(Color.parseColor("#FFFFFF"));
                // The stock shown is from the last spec whose spec_2 equals the chosen option.
                for (int j = 0; j < listA.size(); j++) {
                    if (split[i].equals(listA.get(j).spec_2)) {
                        stock = listA.get(j).stock;
                    }
                }
                textB.setText("(库存量 : " + stock + ")");
                textC.setText(mapFor.get(sizesNum) + "");
            } else {
                textA.setTextColor(Color.parseColor("#333333"));
            }
            textA.setText(mapFor.get(i));
            wrapOther.addView(textA);
            addOtherClick(wrapOther, textA, textB, textC, listA, mapFor, i);
        }
        // sizesNum is shared with the size panel, since only one of the two panels is shown for a
        // given product.
        wrapOther.setPos(sizesNum);
        wrapOther.setLayout();
    }

    private void addColorClick(final View viewA, final ColorView colorWrap, final SizesView sizesWrap, final ImageView logoA, final ImageView logoB, final ImageView logoC, final TextView textA, final TextView textB, final List<GoodsSpecs> listA, final Map<String, Map<Integer, String>> mapA, final int pos, final String url) {
        logoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a color resets sizesNum to 0, so the new color's first size starts out
                // chosen.
                colorNum = pos;
                sizesNum = 0;
                // The tapped color's image goes into the popup's main image with rounded corners,
                // falling back to the app icon if it fails to load.
                Glide.with(activity).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideRoundImage(activity, 8))).apply(RequestOptions.errorOf(R.mipmap.ic_icon)).into(logoB);
                setColorWap(colorWrap, sizesWrap, viewA, logoB, logoC, textA, textB, listA, mapA);
            }
        });
    }

    private void addSizesClick(final SizesView mWrapSizes, final TextView textA, final TextView textB, final TextView textC, final Map<Integer, String> sizesMap, final List<GoodsSpecs> listA, final int pos) {
        textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped index and redraws the row, which also refreshes stock and
                // sizesData.
                sizesNum = pos;
                setSizes(mWrapSizes, sizesMap, textB, textC, listA);
            }
        });
    }

    private void addOtherClick(final OtherView wrapOther, final TextView textA, final TextView textB, final TextView textC, final List<GoodsSpecs> listA, final Map<Integer, String> mapFor, final int pos) {
        textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the size row, for the options of specs without colors.
                sizesNum = pos;
                setOtherWap(wrapOther, textB, textC, listA, mapFor);
            }
        });
    }


    /**
     * Region id of the chosen delivery place. It is set from the loaded address, a tapped address,
     * or an area chosen in updateCitys.
     */
    public String regionId;

    /**
     * 分享商品
     */
    protected void shareGoods(final int which) {
        // The four platforms are resolved together the first time, when either cached field is
        // still null.
        if (mShareQQ == null || mShareWX == null) {
            mShareQQ = SHARE_MEDIA.QQ.toSnsPlatform().mPlatform;
            mShareKJ = SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform;
            mShareWX = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
            mSharePY = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
        }
        // The thumbnail is cached as a file per goods id under Constant.appPath. An existing file
        // is decoded directly; otherwise BitmapAsk downloads it first.
        String path = Constant.appPath + "wlcgoods" + mGoodsInfoResponse.goods.goods_id + ".jpeg";
        File file = new File(path);
        if (file.exists()) {
            // Decodes the cached file through compressImage with 200 by 200 bounds, then shares at
            // once on the main thread.
            Bitmap bitmap = APPUtil.compressImage(path, 200f, 200f);
            addShare(which, bitmap);
        } else {
            String goodsUrl = mGoodsInfoResponse.site_url + mGoodsInfoResponse.goods.default_image;
            // A new task per share, given the target index so the share continues after the
            // download.
            BitmapAsk bitmapAsk = new BitmapAsk(which, path);
            bitmapAsk.execute(goodsUrl);
        }
    }

    // 异步加载图片
    class BitmapAsk extends AsyncTask<String, Void, Bitmap> {

        private String path;

        private int which;

        /**
         * Keeps the target index and the file path that the download is saved to.
         */
        public BitmapAsk(int which, String path) {
            this.path = path;
            this.which = which;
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
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(path);
                int len;
                byte[] buffer = new byte[1024];
                while (-1 != (len = is.read(buffer))) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                // Setting fos to null after closing it keeps the finally block from closing it a
                // second time.
                fos = null;
                bitmap = APPUtil.compressImage(path, 200f, 200f);
            } catch (IOException e) {
                Log.e("onError", "BitmapAsk");
                APPUtil.closeQuietly(fos);
                fos = null;
                new File(path).delete();
            } finally {
                APPUtil.closeQuietly(is);
                APPUtil.closeQuietly(fos);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread with the decoded bitmap, or null after a failure; addShare
            // then uses the app icon.
            addShare(which, result);
        }
    }

    protected void addShare(int which, Bitmap bitmap) {
        // The shared link carries the goods id and the current user id as the referrer.
        String url = "http://www.shop.example/index.php?app=goods&id=" + goodsId + "&referid=" + userId();
        UMWeb mUMWeb = new UMWeb(url);
        mUMWeb.setTitle(mGoodsInfoResponse.goods.goods_name);
        // A null bitmap, from a failed download or decode, is replaced by the app icon as the
        // thumbnail.
        if (bitmap == null) {
            mUMWeb.setThumb(new UMImage(this, R.mipmap.ic_icon));
        } else {
            mUMWeb.setThumb(new UMImage(this, APPUtil.bmpToByteArray(bitmap, true)));
        }
        // The server's description is used only when shareData exists and its type is "1";
        // otherwise a fixed text is used.
        if (shareData != null && shareData.type.equals("1")) {
            mUMWeb.setDescription(shareData.description);
        } else {
            mUMWeb.setDescription("我在万里商城看到一个不错的商品,赶快来看看吧");
        }
        // which follows the share popup's buttons; any other value shares nothing.
        switch (which) {
            case 0:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareQQ).setCallback(shareListener).share();
                break;
            case 1:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareKJ).setCallback(shareListener).share();
                break;
            case 2:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareWX).setCallback(shareListener).share();
                break;
            case 3:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mSharePY).setCallback(shareListener).share();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for every share. Each one maps the platform to a display name, and any platform
     * other than WeChat, Moments or QQ is called QQ Zone.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else {
                type = "QQ空间";
            }
            // After a successful share it tries to claim the red packet and reports the share; the
            // two requests run independently.
            showShortToast("已分享至" + type);
            //领取红包
            getPacket();
            //统计
            addShareGoods();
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
            } else {
                type = "QQ空间";
            }
            // On failure the toast joins the platform name with the error message; no packet or
            // report follows.
            showShortToast(type + "分享失败" + t.getMessage());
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
            } else {
                type = "QQ空间";
            }
            showShortToast("取消了" + type + "分享");
        }
    };

    /**
     * 显示城市信息
     */
    public void alertCitys(final boolean isGet) {
        // isGet false with addresses loaded opens the address list. Otherwise the cached regions
        // are shown, in place when isGet is true or by opening the overlay when false. With no
        // cache, regions are fetched first. For example, spi_bd calls alertCitys(true), which
        // never shows the address list.
        if (addressList != null && !isGet) {
            showRegionWindow(true);
        } else if (cityList != null) {
            if (isGet) {
                showRegion();
            } else {
                showRegionWindow(false);
            }
        } else {
            mGoodsService.shops_region()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new LoadObserver<ShopResponse>(activity) {
                        @Override
                        public void onNext(ShopResponse shopResponse) {
                            // The region list is cached, so later calls skip this request.
                            cityList = shopResponse.region_list;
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
                            // On failure the base observer's onError runs, then the message is
                            // toasted; cityList stays null, so the next call tries again.
                            showShortToast(e.getMessage());
                            Log.e("onError", "shops_region=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Switches the open overlay back to the address list without animation; used by the back key
     * and spi_lg.
     */
    private void showPopRecyler() {
        mPopViewE.setVisibility(View.GONE);
        mPopViewG.setVisibility(View.GONE);
        mPopViewH.setVisibility(View.VISIBLE);
        mPopBtnD.setVisibility(View.VISIBLE);
        mPopTextA.setText("配送至");
    }

    /**
     * Switches the open overlay to the region picker in place; unlike showRegionWindow it sets no
     * flag and runs no animation.
     */
    protected void showRegion() {
        mPopBtnD.setVisibility(View.GONE);
        mPopViewH.setVisibility(View.GONE);
        mPopViewE.setVisibility(View.VISIBLE);
        mPopViewG.setVisibility(View.VISIBLE);
        mPopTextA.setText("请选择区域");
        if (mPagerRegionAdapter == null) {
            // The indicator is one tab wide; indicateW is a third of the screen width.
            RelativeLayout.LayoutParams paramA = (RelativeLayout.LayoutParams) mPopLogoB.getLayoutParams();
            paramA.width = indicateW;
            mPopLogoB.setLayoutParams(paramA);
            // The province tab starts highlighted, matching page 0.
            setBoxColor(true, false, false);
            mPagerRegionAdapter = new FragmentRegionAdapter(getSupportFragmentManager());
            mPopRegionPager.setAdapter(mPagerRegionAdapter);
            mPopRegionPager.setScroll(false);
            OnPageRegionListener mListener = new OnPageRegionListener();
            mPopRegionPager.setOnPageChangeListener(mListener);
            mPopRegionPager.setCurrentItem(0);
        }
    }

    protected void showRegionWindow(boolean isAddress) {
        // isWindow goes true before the panel slides in, so the back key and clearAnim know the
        // overlay is open.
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

            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mPopViewB.startAnimation(mAnimation);
            // The first opening builds the address adapter from addressList. Later openings
            // refresh the checkmarks only when isPop asks for it, then clear the flag.
            if (mPopAdapter == null) {
                mPopRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mPopAdapter = new PopAdapter(R.layout.wlc_life_topb);
                mPopAdapter.addData(addressList);
                mPopRecycler.setAdapter(mPopAdapter);
            } else if (isPop) {
                mPopAdapter.updateList();
                isPop = false;
            }
        } else {
            // The region view of the overlay hides the address list and confirm button, then
            // builds the region pager if it does not exist yet.
            mPopViewH.setVisibility(View.GONE);
            mPopBtnD.setVisibility(View.GONE);
            mPopViewE.setVisibility(View.VISIBLE);
            mPopTextA.setText("请选择区域");

            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mPopViewB.startAnimation(mAnimation);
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
     * 更新城市列表
     */
    public void updateCitys(int which, int num, String numStr) {
        // which selects the level. 0 stores the province index and refreshes the city page, and 1
        // stores the city index and refreshes the area page. 2 stores the area's region id and
        // saves popId as the "Address" preference.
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
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the region picker open returns to the address list; back with the overlay open
        // otherwise closes it; otherwise exitBack runs. super.onKeyDown is not called, so these
        // branches alone decide what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow && mPopViewG.getVisibility() == View.VISIBLE) {
                showPopRecyler();
            } else if (isWindow) {
                clearAnim(252);
            } else {
                exitBack();
            }
        }
        return false;
    }

    private void exitBack() {
        // From the detail or comment page, back returns to the goods page; only on the goods page
        // does it finish the activity.
        if (curNum != 0) {
            curNum = 0;
            mGroupA.check(R.id.radio_a);
            mPager.setCurrentItem(curNum);
        } else {
            finish();
        }
    }

    /**
     * 清除动画动效
     */
    public void clearAnim(int num) {
        // Does nothing when the overlay is closed. The flag is cleared at once, so a repeat call
        // during the delay is ignored, and the root is hidden num ms after the slide-out starts.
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

    /**
     * 收货地址列表适配器
     */
    class PopAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

        /**
         * Maps each addr_id to whether it is the chosen address; convert reads it to set the image
         * and radio state.
         */
        private Map<String, Boolean> mapOne = new HashMap<>();// 地址选中状态

        public PopAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
            updateList();
        }

        /**
         * Marks only the entry whose addr_id equals popId. It needs addressList to be loaded, and
         * it redraws only when isPop is set, since the constructor calls it before any rows exist.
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
            // setGone with true hides the lay_lb part of each row.
            helper.setGone(R.id.lay_lb, true);
            ImageView logoA = helper.getView(R.id.img_ia);
            // The row's image and radio button both follow the stored state, so only one row shows
            // as chosen.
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
                    // Single choice: every entry is cleared and the tapped one is marked. Then
                    // popId, regionId, the saved preference and the label are updated, and the
                    // overlay closes.
                    for (int i = 0; i < addressList.size(); i++) {
                        mapOne.put(addressList.get(i).addr_id, false);
                    }
                    mapOne.put(value.addr_id, true);
                    notifyDataSetChanged();
                    popId = value.addr_id;
                    regionId = value.region_id;
                    SPUtils.putString(activity, "Address", popId);
                    mAddress.setText(APPUtil.getAddress(value.region_name) + value.address);
                    clearAnim(252);
                }
            });
        }
    }

    /**
     * 设置标识颜色
     */
    protected void setBoxColor(boolean one, boolean two, boolean thr) {
        // Exactly one of the three tab labels is selected at a time, following the page index.
        mPopBoxA.setSelected(one);
        mPopBoxB.setSelected(two);
        mPopBoxC.setSelected(thr);
    }

    class OnPageRegionListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            moveAnimation(position);
            switch (position) {
                case 0:
                    setBoxColor(true, false, false);
                    break;
                case 1:
                    setBoxColor(false, true, false);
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
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private void moveAnimation(int position) {
            // Slides from the last stop to the new tab. With indicateW 360, going from tab 0 to
            // tab 2 moves from 0 to 720 in 50 ms. fillAfter keeps the indicator there, and
            // curIndicateLeft becomes 720 as the next start point.
            TranslateAnimation animation = new TranslateAnimation(curIndicateLeft, indicateW * position, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(50);
            animation.setFillAfter(true);
            mPopLogoB.startAnimation(animation);
            curIndicateLeft = indicateW * position;
        }
    }

    /**
     * 适配器
     */
    class FragmentRegionAdapter extends FragmentPagerAdapter {
        public FragmentRegionAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each level's fragment is made once, given this activity and its level through setUI, and
         * cached in mFragMap. Repeated calls return the same instance, so mProvFg, mCityFg and
         * mAreaFg stay pointed at the fragments in use.
         */
        @Override
        public CitysGoodsFragment getItem(int position) {
            CitysGoodsFragment fragment = null;
            switch (position) {
                case 0:
                    mProvFg = (CitysGoodsFragment) mFragMap.get("0");
                    if (mProvFg == null) {
                        mProvFg = new CitysGoodsFragment();
                        mProvFg.setUI(GoodsInfoActivity.this, 0);
                        mFragMap.put("0", mProvFg);
                    }
                    fragment = mProvFg;
                    break;
                case 1:
                    mCityFg = (CitysGoodsFragment) mFragMap.get("1");
                    if (mCityFg == null) {
                        mCityFg = new CitysGoodsFragment();
                        mCityFg.setUI(GoodsInfoActivity.this, 1);
                        mFragMap.put("1", mCityFg);
                    }
                    fragment = mCityFg;
                    break;
                case 2:
                    mAreaFg = (CitysGoodsFragment) mFragMap.get("2");
                    if (mAreaFg == null) {
                        mAreaFg = new CitysGoodsFragment();
                        mAreaFg.setUI(GoodsInfoActivity.this, 2);
                        mFragMap.put("2", mAreaFg);
                    }
                    fragment = mAreaFg;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always three levels: province, city and area.
            return 3;
        }
    }

    /**
     * 设置详情适配器
     */
    public void setDetailAdapter(RecyclerAdapter mDetailAdapter) {
        // Must be called before the detail page is first shown, because loadGoodsDetail writes
        // straight into this adapter.
        this.mDetailAdapter = mDetailAdapter;
    }

    /**
     * 设置界面数据: the first page's address label, which the member's address list (setPacket) fills
     */
    public void setGoodsUI(TextView mAddress) {
        // The label is stored first because setPacket's address callback writes into it.
        this.mAddress = mAddress;
        setPacket();
    }

    /**
     * 设置界面数据
     */
    public void setGoodsUI(GoodsInfoResponse mGoodsInfoResponse, boolean isFirst, TextView mTextY, TextView mTextZ) {
        // Stores the product response and the cart badge views; until this runs, actions that need
        // the product show the missing-product toast.
        this.mTextY = mTextY;
        this.mTextZ = mTextZ;
        this.isFirst = isFirst;
        this.mAddress = mAddress;
        this.mGoodsInfoResponse = mGoodsInfoResponse;
    }

    /**
     * 加载商品详情
     */
    protected void loadGoodsDetail() {
        // Runs once, after the product has loaded. The list gets a detail page link, the heading
        // "为你推荐", the recommended items and a closing "#", and site_url is set on the adapter
        // under COMMON_MODEL.
        if (mGoodsInfoResponse != null && !isDetail) {
            isDetail = true;
            List<Object> mList = new ArrayList<>();
            mList.add("http://www.shop.example/appserver/index.php?m=Home&c=Goods&a=detail&id=" + goodsId);
            mDetailAdapter.putField("COMMON_MODEL", mGoodsInfoResponse.site_url);
            mList.add("为你推荐");
            mList.addAll(mGoodsInfoResponse.info.recommend);
            mList.add("#");
            mDetailAdapter.addAll(mList);
        }
    }

    /**
     * 领取红包
     */
    protected void getPacket() {
        // Without a packet from setPacket nothing is requested and only a log line is written.
        if (mPacketModel == null) {
            Log.e("getRedPacket", "红包不存在");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("red_id", mPacketModel.id);
            map.put("sign", Algorithm.md5("HomeUserget_red" + APPUtil.token(this)));
            mGoodsService.getRedPacket(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<PacketResponse>() {
                        @Override
                        public void onNext(PacketResponse packetResponse) {
                            // A non-null prize opens the packet overlay with that text; any other
                            // answer is silent.
                            if (packetResponse.prize != null) {
                                alertPacket(packetResponse.prize);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "getRedPacket" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 提交分享商品记录
     */
    protected void addShareGoods() {
        // Reports the share with the user and goods ids. The response is not used, and errors are
        // only logged.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("goods_id", goodsId);
        map.put("sign", Algorithm.md5("HomeUseradd_share_goods" + APPUtil.token(this)));
        mGoodsService.getShareGoods(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoodsInfoResponse>() {
                    @Override
                    public void onNext(GoodsInfoResponse goodsResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "getShareGoods" + e.getMessage());
                    }
                });
    }

    /**
     * 弹出领取红包
     */
    protected void alertPacket(String price) {
        mViewD.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mViewE.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mBtneB.getLayoutParams();
        // Sizes scale with screen width. At 1080 the panel is 908 by 903, and the button is 642 by
        // 150 with a bottom margin of 157.
        paramA.width = (int) (windowW - windowW / 12.6315 * 2);
        paramA.height = (int) (windowW / 1.196);
        paramB.width = (int) (windowW / 1.6822);
        paramB.height = (int) (windowW / 7.2);
        paramB.bottomMargin = (int) (windowW / 6.8571);
        mViewE.setLayoutParams(paramA);
        mBtneB.setLayoutParams(paramB);
        mTextF.setText(price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI, which the share SDK uses to finish
        // shares and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the page index for the checked tab and moves the pager; exitBack reads curNum to
        // decide between returning to the goods page and finishing.
        switch (checkedId) {
            case R.id.radio_a:
                curNum = 0;
                break;
            case R.id.radio_b:
                curNum = 1;
                break;
            case R.id.radio_c:
                curNum = 2;
                break;
            default:
                break;
        }
        mPager.setCurrentItem(curNum);
    }
}
