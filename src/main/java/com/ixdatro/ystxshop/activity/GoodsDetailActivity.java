/*
 * Shows one product full-screen in portrait as three swipeable pages (goods, detail and reviews),
 * built on demand by an inner pager adapter and cached in fragMap. initView wires the header tabs,
 * footer buttons and popup menu. It also reads the GoodsInfo from the launching intent and
 * resolves the user id before the adapter is attached, because the pages are initialised with
 * both. Tab clicks and swipes both move the pager, and the page listener keeps point and the tab
 * highlight in step. Most footer actions and the back key are forwarded to the goods page, which
 * also receives the shared views, handler and share controller.
 */
package com.ixdatro.ystxshop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.SpinerAdapter;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.AssessFragment;
import com.ixdatro.ystxshop.fragment.DetailFragment;
import com.ixdatro.ystxshop.fragment.GoodsFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.SlideShowView;
import com.ixdatro.ystxshop.view.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @ClassName: GoodsDetailActivity
 * @Description: 商品详情页面
 */
public class GoodsDetailActivity
        extends FragmentActivity
        implements View.OnClickListener
{
    private CartDb                              cartDb;         // 数据库
    private Const                               mConst;         // 常数
    private Handler                             handler;        // 延时
    private View                                popView;        // 菜单
    private View                                mFootView;      // 底部视图
    /**
     * Created here and only handed on, together with assetList, to the goods page through setData.
     */
    private Vector                              urlList;        // 图片列表
    private TextView                            mTopTxt;        // 上部菜单
    /**
     * openId is resolved by getOpenId before the pager is attached; both values are passed to the
     * goods page when it is built.
     */
    private String                              openId, gentPhone; // 用户编号、电话
    private DataUtils                           mDataUtils;     // 工具类
    private JsonUtils                           mJsonUtils;     // Json解析
    private ListView                            mListView;      // 下拉列表
    private ImageView                           saveImage;      // 收藏
    private ViewPager                           mPageVp;        // 翻动区域
    private GoodsFragment                       mGoodsFg;       // 商品
    private DetailFragment                      mDetailFg;      // 详情
    private AssessFragment                      mAssessFg;      // 评价
    private SlideShowView                       mShowView;      // 广告区
    private TextView                            joinCart;       // 加入购物车
    private GoodsInfo                           goodsInFo;      // 商品详情
    private YstxService                         ystxService;    // 逻辑
    /**
     * Both dialogs are created in initView and handed only to the goods page's constructor.
     */
    private CustomProgressDialog                dialog, mDialog; // 加载
    private SpUtil                              spUtil;         // 缓存
    private YstxApplication                     ystxApplication; // 应用
    private List<Assesst>                       assetList;      // 评价
    /**
     * viewList holds the three tab underlines and txtList the three tab labels, both in tab order,
     * so index i of each matches pager page i.
     */
    private List<View>                          viewList;      // 标题
    private List<TextView>                      txtList;       // 标题文字
    private SpinerPopWindow                     popSpiner;      // 下拉框
    private YstxHttpClientHelper                mYstxHttp;      // HTTP
    private AppUtils                            mAppUtils;      // 工具
    /**
     * Keys are "0", "1" and "2", one per pager position, so each page is constructed at most once
     * per activity.
     */
    private Map<String, Fragment>               fragMap;        // 页面集合
    /**
     * Obtained once per activity instance, configured with platforms in initShare and then passed
     * to the goods page for sharing.
     */
    final UMSocialService                       mController = UMServiceFactory.getUMSocialService("com.umeng.share"); // 分享

    private String[]                            menus =
                                                      {
       "首页", "搜索", "分享"                                };

    /**
     * Grouped by position: indexes 0 to 2 are the tab containers, 3 to 5 the underlines and 6 to 8
     * the labels; initView splits the array by these ranges.
     */
    private int[]                               titles =
                                                       {
        R.id.lay_ab, R.id.lay_ac, R.id.lay_ad, R.id.line_ab,
            R.id.line_ac, R.id.line_ad, R.id.txt_ab, R.id.txt_ac,
            R.id.txt_ad            };

    /**
     * Mirrors the pager's current page (0 to 2); tab clicks compare against it to skip moving to
     * the page already shown, and onPageSelected keeps it current.
     */
    private int                                 point = 0;     // 选中

    /**
     * 创建
     */
    @Override
    protected void onCreate(Bundle arg0)
    {
        // requestWindowFeature must stay before setContentView below; the window rejects feature
        // requests once content has been added. The pages are always built fresh, so they are not
        // restored from saved state.
        super.onCreate(null);
        // 设置全屏，不显示状态栏
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
            LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   // 显示竖屏
        setContentView(R.layout.act_spdetail);
        initView();
        // Runs after initView because the platform methods read credentials from mConst, which
        // initView assigns.
        initShare();   // 分享
    }

    /**
     * 界面
     */
    private void initView()
    {
        ystxApplication = YstxApplication.getInstance();
        ystxApplication.addMain(this);
        handler = new Handler();
        cartDb = new CartDb(this);
        mConst = Const.getInstance();
        spUtil = SpUtil.getInstance(this);
        mAppUtils = AppUtils.getInstance();
        ystxService = new YstxService(this);
        mJsonUtils = JsonUtils.getInstance();
        mDataUtils = DataUtils.getInstance();
        mYstxHttp = YstxHttpClientHelper.getInstance();
        urlList = new Vector();
        assetList = new ArrayList<Assesst>();
        viewList = new ArrayList<View>();
        txtList = new ArrayList<TextView>();
        // 加载框
        dialog = CustomProgressDialog.createDialog(this, false);
        mDialog = CustomProgressDialog.createDialog(this);
        fragMap = new HashMap<String, Fragment>();
        // The launching intent must carry a GoodsInfo under the key "goods"; the chain relies on
        // extras being present.
        goodsInFo = (GoodsInfo) this.getIntent()
            .getExtras()
            .get("goods");
        Log.e("goodsInFo", goodsInFo.toString());
        // For example, i = 1 wires the lay_ac container as a click target, i = 4 adds the line_ac
        // underline, and i = 7 adds the txt_ac label.
        for (int i = 0; i < titles.length; i++)
        {
            if (i < 3)
            {
                findViewById(titles[i]).setOnClickListener(this);
            }
            else
            {
                if (i > 2 && i < 6)
                {
                    viewList.add(findViewById(titles[i]));
                }
                else
                {
                    txtList.add((TextView) findViewById(titles[i]));
                    if (i == 6)
                    {
                        // When i is 6 the list holds exactly one label, so this marks the goods
                        // tab as selected before any page event arrives.
                        txtList.get(0)
                            .setSelected(true);
                    }
                }
            }
        }

        // Must come before the adapter is set below, since building the goods and review pages
        // passes openId.
        getOpenId();
        mTopTxt = (TextView) findViewById(R.id.top_txt);
        mFootView = findViewById(R.id.spi_bb);
        popView = findViewById(R.id.spi_bc);
        mListView = (ListView) findViewById(R.id.spi_list);
        saveImage = (ImageView) findViewById(R.id.img_Shoucang);
        joinCart = (TextView) findViewById(R.id.join_cart);
        mPageVp = (ViewPager) findViewById(R.id.id_page);
        mShowView = (SlideShowView) findViewById(R.id.slideshowView);
        // Pages are requested through getItem only after mPageVp, saveImage, mFootView and the
        // other views above are found, because the goods page receives them in setUI.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(
            getSupportFragmentManager());
        mPageVp.setAdapter(mFragmentAdapter);
        OnPageListener mListener = new OnPageListener();
        mPageVp.setOnPageChangeListener(mListener);
        mPageVp.setCurrentItem(0);
        mFootView.setOnClickListener(this);
        joinCart.setOnClickListener(this);
        findViewById(R.id.go_buy).setOnClickListener(this);
        findViewById(R.id.tab_msg).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.cart).setOnClickListener(this);
        findViewById(R.id.foot_aa).setOnClickListener(this);
        findViewById(R.id.foot_ab).setOnClickListener(this);
        findViewById(R.id.foot_ac).setOnClickListener(this);
        // The popup's rows come from menus, and it is shown under the top text by playAnim.
        SpinerAdapter popAdapter = new SpinerAdapter(this, 0, menus);
        popSpiner = new SpinerPopWindow(this);
        popSpiner.setAdatper(popAdapter);
    }

    /**
     * 分享
     */
    private void initShare()
    {
        // Registers single-sign-on handlers with the controller's config, then adds the remaining
        // platforms through the two helper methods.
        mController.getConfig()
            .setSsoHandler(new SinaSsoHandler());
        mController.getConfig()
            .setSsoHandler(new TencentWBSsoHandler());
        addQQQZonePlatform();
        addWXPlatform();
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v)
    {
        // The three header tabs move the pager and update point themselves. Every other action is
        // routed either to this activity or to the goods page.
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.lay_ad:
                if (point != 2)
                {
                    mPageVp.setCurrentItem(2);
                    point = 2;
                    if (mAssessFg != null)
                    {
                        // Passes the goods page again to a review page that already exists, so it
                        // refers to the current goods instance even if it was built earlier.
                        mAssessFg.setData(mGoodsFg);
                    }
                }
                break;
            case R.id.lay_ac:
                if (point != 1)
                {
                    mPageVp.setCurrentItem(1);
                    point = 1;
                }
                break;
            case R.id.cart:
                enterCart();
                break;
            case R.id.lay_ab:
                if (point != 0)
                {
                    mPageVp.setCurrentItem(0);
                    point = 0;
                }
                break;
            // This and the following footer cases delegate to mGoodsFg, so they rely on page 0
            // having already been created by the adapter.
            case R.id.foot_aa:
                mGoodsFg.callPhone();
                break;
            case R.id.tab_msg:
                playAnim();
                break;
            case R.id.join_cart:
                // joinCart(false) adds the item to the cart, while the go_buy case below calls the
                // same method with true.
                mGoodsFg.joinCart(false);
                break;
            case R.id.foot_ab:
                mGoodsFg.enterMyShop();
                break;
            case R.id.foot_ac:
                mGoodsFg.saveGoodsItem();
                break;
            case R.id.go_buy:
                mGoodsFg.joinCart(true);
                break;
            case R.id.spi_bb:
                // This is the same call the back key makes when the goods page reports getExit as
                // true.
                mGoodsFg.clearAnim();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back first asks the goods page whether it has something open to clear: if so, it
            // clears it and stays; otherwise it finishes. Only the back key is acted on, and false
            // is returned for every key.
            boolean isTrue = mGoodsFg.getExit();
            if (isTrue)
            {
                mGoodsFg.clearAnim();
            }
            else
            {
                finish();
            }
        }
        return false;
    }

    /* FragmentPagerAdapter 适配器 */
    class FragmentAdapter
            extends FragmentPagerAdapter
    {
        /**
         * Each position first looks in fragMap and only constructs on a miss, so repeated calls
         * for the same position return the same instance and reassign the matching field.
         */
        @Override
        public Fragment getItem(int arg0)
        {
            Fragment fragment = null;
            switch (arg0)
            {
                case 0:
                    mGoodsFg = (GoodsFragment) fragMap.get("0");
                    if (mGoodsFg == null)
                    {
                        // For the goods page the order is constructor, then setUI, setData and
                        // initGoodsFg; the views and shared data are in place before the goods and
                        // user are supplied.
                        mGoodsFg = new GoodsFragment(0, spUtil, mAppUtils,
                            mConst, mDataUtils, mJsonUtils, ystxService,
                            mYstxHttp, dialog, mDialog, cartDb);
                        mGoodsFg.setUI(mPageVp, saveImage, mFootView, popView,
                            mListView, mShowView);
                        mGoodsFg.setData(mController, handler, urlList,
                            assetList);
                        mGoodsFg.initGoodsFg(goodsInFo, openId, gentPhone,
                            true);
                        fragMap.put("0", mGoodsFg);
                    }
                    fragment = mGoodsFg;
                    break;
                case 1:
                    mDetailFg = (DetailFragment) fragMap.get("1");
                    if (mDetailFg == null)
                    {
                        mDetailFg = new DetailFragment(0, mAppUtils);
                        mDetailFg.setData(goodsInFo);
                        fragMap.put("1", mDetailFg);
                    }
                    fragment = mDetailFg;
                    break;
                case 2:
                    mAssessFg = (AssessFragment) fragMap.get("2");
                    if (mAssessFg == null)
                    {
                        mAssessFg = new AssessFragment(0, mAppUtils, mConst,
                            mDataUtils, mJsonUtils, ystxService, mYstxHttp);
                        // Receives mGoodsFg as it stands at this moment; the lay_ad tab click
                        // hands it over again later.
                        mAssessFg.setData(mGoodsFg);
                        mAssessFg.initAssessFg(goodsInFo, openId);
                        fragMap.put("2", mAssessFg);
                    }
                    fragment = mAssessFg;
                    break;
            }
            return fragment;
        }

        public FragmentAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Fixed at three, matching the three tabs, the three case labels in getItem and the
            // loop bound in onPageSelected.
            return 3;
        }
    }

    /**
     * 页面切换监听器
     */
    class OnPageListener
            implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageSelected(int arg0)
        {
            // For example, swiping to page 2 sets point to 2, shows only the third underline and
            // selects only the third label, so the header matches whichever way the page changed.
            point = arg0;
            for (int i = 0; i < 3; i++)
            {
                if (i == arg0)
                {
                    viewList.get(i)
                        .setVisibility(View.VISIBLE);
                    txtList.get(i)
                        .setSelected(true);
                }
                else
                {
                    viewList.get(i)
                        .setVisibility(View.INVISIBLE);
                    txtList.get(i)
                        .setSelected(false);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {}

        @Override
        public void onPageScrollStateChanged(int arg0)
        {}
    }

    /**
     * 进入购物车
     */
    private void enterCart()
    {
        Intent intent = new Intent(this, ActActivity.class);
        // Opens the cart through ActActivity, choosing it with the extra "which" set to 6 and
        // request code 0.
        intent.putExtra("which", 6);
        startActivityForResult(intent, 0);
    }

    /**
     * 播放动画
     */
    private void playAnim()
    {
        // Matches the popup width to the top text view and drops it down directly beneath it.
        popSpiner.setWidth(mTopTxt.getWidth());
        popSpiner.showAsDropDown(mTopTxt);
    }

    /**
     * @Title: getOpenId
     * @Description: 获取用户编号
     */
    private void getOpenId()
    {
        // A non-empty password means the stored username is used; otherwise the stored openId is
        // used. For example, an empty password with an openId saved yields that openId, and both
        // empty yields "".
        if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId()))
        {
            openId = "";
        }
        else if (!"".equals(spUtil.getPassword()))
        {
            openId = spUtil.getUsername();
        }
        else
        {
            openId = spUtil.getOpenId();
        }
    }

    /**
     * @Title: addQQQZonePlatform
     * @Description: 添加QQ和QQ空间平台支持
     */
    private void addQQQZonePlatform()
    {
        // The same app id and key are used for both handlers below.
        String appId = mConst.getQQAppId();
        String appKey = mConst.getQQAppKey();
        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
        qqSsoHandler.addToSocialSDK();
        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,
            appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * @Title: addWXPlatform
     * @Description: 添加微信会话和微信朋友圈平台支持
     */
    private void addWXPlatform()
    {
        String appId = mConst.getWXAPP_ID();
        String appSecret = mConst.getWXAPP_SECRET();
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        // Both handlers share the same id and secret; only this second one is flagged for the
        // circle feed, so the two are registered as separate share targets.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the cached pages and the shared lists the activity created, so nothing keeps
        // references to them after destruction.
        fragMap.clear();
        assetList.clear();
        viewList.clear();
        txtList.clear();
    }
}
