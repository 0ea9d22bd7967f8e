package com.ixdatro.ystxshop;

import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.widget.MXBannerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:应用. Sets up the older screens' image loading (YstxApplication) and the WeChat API,
 * and keeps the home tab's shared state.
 */
public class MainApplication extends YstxApplication {

    /** 微信开放平台应用ID */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI mWxApi;

    /** 首页已加载 */
    public static boolean MAIN_BOL;

    /** 启动后首次打开我的: the main screen offers certification once */
    public static boolean MINE_APP = true;

    /** 首页轮播图个数, and the banners by their index */
    public static int MAIN_NUM;

    public static Map<Integer, MXBannerView> MAIN_MAP = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
    }
}
