/*
 * Hosts the shop's main screen: four tab fragments swapped into one container, a bottom label row,
 * and several overlay panels that are shown or hidden by taps, event-bus events and the back key.
 * pageNum records the open tab and drives label selection; cartNum feeds the cart badge; shareList
 * with packNum steps through share entries one panel at a time. For logged-in users, onInit starts
 * the profile, cart-count and share requests, and the results go into preferences and the panels.
 * The update path runs checkVersion, then alertUpdate fills the prompt panel, its button calls
 * updateDownload, the downloaded package must pass isSameSigner, and updateInstall hands it to the
 * system installer. A handler replays a rotate animation about every 4.5 seconds until onDestroy
 * clears it.
 */
package com.ixdatro.ystxshop.activity.index;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.MainApplication;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.frager.CartsFragment;
import com.ixdatro.ystxshop.activity.index.frager.CarysFragment;
import com.ixdatro.ystxshop.activity.index.frager.IndexFragment;
import com.ixdatro.ystxshop.activity.index.frager.MinesFragment;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.activity.zcery.CerzActivity;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.PacketModel;
import com.ixdatro.ystxshop.model.other.PacketResponse;
import com.ixdatro.ystxshop.model.search.SearchDb;
import com.ixdatro.ystxshop.model.splash.SplashResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.index.IndexService;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.utils.DataUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife fills the bound views from the act_index layout. The foot_l* views are overlay
 * panels that are toggled by visibility only, and txt_ta through txt_td are the four tab labels
 * that setViewData marks as selected.
 */
public class IndexActivity extends BaseMainActivity {

    /**
     * Target of the rotate animation started by UIHandler; the handler checks it for null before
     * using it.
     */
    @BindView(R.id.lay_ng)
    View mNullG;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    /**
     * Cart badge; countCart alone decides whether it shows and what text it carries.
     */
    @BindView(R.id.txt_tf)
    TextView mTextF;
    /**
     * Made visible in onInit; the delayed runnables check it for null as a sign that the views are
     * still bound before they touch UI.
     */
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_li)
    View mViewI;
    /**
     * Panel opened by UserEvent key 0 when isNewYear() is true; foot_bd, enterYestAct, the back
     * key and ExitEvent 0 close it.
     */
    @BindView(R.id.foot_lb)
    View mMainLb;
    /**
     * Panel carrying the userRent count; onInit shows it and foot_be closes it.
     */
    @BindView(R.id.foot_lc)
    View mMainLc;
    /**
     * Update prompt panel, filled by alertUpdate and hidden by foot_bf or when updateDownload
     * starts.
     */
    @BindView(R.id.foot_ld)
    View mMainLd;
    /**
     * Panel that showCery shows with resId loaded into mMainId; foot_nd and foot_bh close it.
     */
    @BindView(R.id.foot_le)
    View mMainLe;
    @BindView(R.id.foot_id)
    ImageView mMainId;
    /**
     * Share panel whose two texts, mMainTh and mMainTi, showShare fills from shareList.
     */
    @BindView(R.id.foot_lf)
    View mMainLf;
    @BindView(R.id.foot_tb)
    TextView mMainTb;
    @BindView(R.id.foot_tc)
    TextView mMainTc;
    @BindView(R.id.foot_td)
    TextView mMainTd;
    @BindView(R.id.foot_te)
    TextView mMainTe;
    @BindView(R.id.foot_th)
    TextView mMainTh;
    @BindView(R.id.foot_ti)
    TextView mMainTi;
    /**
     * Panel opened by UserEvent key 8 and closed by foot_bn or the back key.
     */
    @BindView(R.id.foot_lg)
    View mMainLg;

    /**
     * Assigned in _onCreate; each request method below calls through one of these two services
     * without a null check.
     */
    public IndexService mIndexService;
    public UserService mUserService;

    /**
     * Created only below Lollipop, so selectedBar tints the status bar only on those versions and
     * does nothing otherwise.
     */
    private SystemBarTintManager mTintManager;
    /**
     * The four tab fragments are created lazily on first selection and then reused, so a tab keeps
     * its instance across switches.
     */
    private IndexFragment mIndexFg;
    private CarysFragment mCarysFg;
    private CartsFragment mCartsFg;
    private MinesFragment mMinesFg;
    private Animation mAnimation;
    /**
     * Main-thread handler that runs the animation loop and every delayed runnable; onDestroy
     * removes all its pending work.
     */
    private UIHandler mUIHandler;
    /**
     * Image that showCery loads into mMainId on the certification panel.
     */
    final int resId = R.mipmap.ic_cery_ia;

    public IndexResponse mIndexResponse;
    /**
     * Set only when loadMine runs with showToast true.
     */
    public MineModel mMineResponse;

    /**
     * Filled by loadShare; showShare reads the entry at packNum.
     */
    private List<PacketModel> shareList;
    public String colorM;
    /**
     * Set by alertUpdate and read on the download's background thread as the package address.
     */
    public String versionUrl;
    /**
     * Index of the open tab, from 0 to 3; selectedFragment writes it and setViewData, onClick and
     * the back key read it.
     */
    public int pageNum;
    /**
     * Index of the next share entry to show; loadShare resets it to 0 and showShare advances it
     * after each entry it shows.
     */
    public int packNum;
    /**
     * True for one second after the first back press on the home tab; a second press inside that
     * window ends the process.
     */
    public boolean isExit;
    public boolean isMain;
    /**
     * Cart count behind the badge; countCart overwrites it, and handleMessage adjusts it by one.
     */
    public int cartNum;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // On 5.0 and later, content is laid out behind a transparent status bar that the window
        // draws itself; no tint manager is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // On 4.4 a translucent status bar is used instead, and SystemBarTintManager paints a
            // colour view behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // 创建状态栏的管理实例
            mTintManager = new SystemBarTintManager(this);
        }
        // The services are assigned before delegating to super, so they are already set for
        // anything the base class runs from there.
        mIndexService = ApiService.getIndexService();
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Receives the user, cart, message and exit events (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        // The boolean KEY_1 extra decides whether the version check runs on this start; it
        // defaults to false when absent.
        boolean showDialog = getIntent().getBooleanExtra("KEY_1", false);

        SearchDb searchDb = new SearchDb(this);
        mUIHandler = new UIHandler();
        pageNum = 0;
        cartNum = 0;
        Log.e("errorMsg", "searchDb=" + searchDb);
        // mkdir creates only the last path segment, so this succeeds only if the parent of
        // Constant.APP_PATH already exists.
        File sDir = new File(Constant.APP_PATH);
        if (!sDir.exists()) {
            sDir.mkdir();
        }
        // A stored user id with no stored level is treated as an inconsistent session, and all
        // preferences are cleared.
        if (!TextUtils.isEmpty(userId()) && TextUtils.isEmpty(userLevel())) {
            SPUtil.clear(this);
        }
        if (showDialog) {
            checkVersion();
        }
        mViewD.setVisibility(View.VISIBLE);
        mViewI.setVisibility(View.VISIBLE);

        // The stored userTe value picks the start tab once: "3", "2" or "1" open that tab and
        // reset the value to "0", so the next start opens the home tab. For "3", selectedFragment
        // may open the login or phone screen without switching tabs, but the value is still reset.
        if (userTe().equals("3")) {
            selectedFragment(3);
            selectedBar(ColorUtil.getColor(1));
            SPUtil.putString(this, "userTe", "0");
        } else if (userTe().equals("2")) {
            selectedFragment(2);
            selectedBar(ColorUtil.getColor(-1));
            SPUtil.putString(this, "userTe", "0");
        } else if (userTe().equals("1")) {
            selectedFragment(1);
            selectedBar(ColorUtil.getColor(-1));
            SPUtil.putString(this, "userTe", "0");
        } else {
            selectedFragment(0);
            selectedBar(ColorUtil.getColor(25));
        }
        // A non-empty userRent shows its count on the mMainLc panel and then writes an empty
        // "eoos" preference.
        if (!TextUtils.isEmpty(userRent())) {
            mMainLc.setVisibility(View.VISIBLE);
            mMainTb.setText(userRent() + "枚");
            SPUtil.putString(this, "eoos", "");
        }
        // These three requests all sign with the user token, so they run only when a user id is
        // stored.
        if (!TextUtils.isEmpty(userId())) {
            loadMine(false, null);
            cartCount();
            loadShare();
        }
        // Starts the animation loop: message 0 makes UIHandler animate mNullG and call loadTime,
        // which sends message 0 again after 4.5 seconds.
        mUIHandler.sendEmptyMessage(0);
    }

    @OnClick({R.id.lay_le, R.id.lay_lf, R.id.lay_lg, R.id.lay_lh, R.id.lay_li,
            R.id.foot_bc, R.id.foot_bd, R.id.foot_be, R.id.foot_bf, R.id.foot_bg, R.id.foot_bh, R.id.foot_bi,
            R.id.foot_bj, R.id.foot_bm, R.id.foot_bn, R.id.foot_nd, R.id.foot_lb, R.id.foot_lc,
            R.id.foot_ld, R.id.foot_le, R.id.foot_lf, R.id.foot_lg})
    void onClick(View view) {
        // The four tab ids switch only when a different tab is tapped, so tapping the open tab
        // does not rebuild its fragment or repost the bar colour.
        switch (view.getId()) {
            case R.id.lay_le:
                if (pageNum != 0) {
                    selectedFragment(0);
                    selectedBar(ColorUtil.getColor(25));
                }
                break;
            case R.id.lay_lf:
                if (pageNum != 1) {
                    selectedFragment(1);
                    selectedBar(ColorUtil.getColor(-1));
                }
                break;
            case R.id.lay_lg:
                if (pageNum != 2) {
                    selectedFragment(2);
                    selectedBar(ColorUtil.getColor(-1));
                }
                break;
            case R.id.lay_lh:
                if (pageNum != 3) {
                    selectedFragment(3);
                    selectedBar(ColorUtil.getColor(-1));
                }
                break;
            // Logged in: an uncertified user ("0") goes to real-name verification, a certified
            // user without a bank card goes to the bank-card screen, and anyone else goes to
            // YotoActivity. Without a user id, the login screen opens.
            case R.id.lay_li:
                if (!TextUtils.isEmpty(userId())) {
                    if (userCery().equals("0")) {
                        enterXestAct();
                    } else {
                        if (userBank().equals("0")) {
                            enterBestAct();
                        } else {
                            enterYoto();
                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // popup
            case R.id.foot_nd:
                mMainLe.setVisibility(View.GONE);
                enterXestAct();
                break;
            case R.id.foot_bc:
                enterYestAct();
                break;
            case R.id.foot_bd:
                mMainLb.setVisibility(View.GONE);
                break;
            case R.id.foot_be:
                mMainLc.setVisibility(View.GONE);
                break;
            case R.id.foot_bf:
                mMainLd.setVisibility(View.GONE);
                break;
            case R.id.foot_bg:
                // Starts the download of the package whose address alertUpdate stored in
                // versionUrl.
                updateDownload();
                break;
            case R.id.foot_bh:
                mMainLe.setVisibility(View.GONE);
                break;
            case R.id.foot_bi:
                // Type 1 also opens the invite screen; both types hide the panel and show the next
                // share entry, if one remains, 600 ms later.
                showShare(1);
                break;
            case R.id.foot_bj:
                showShare(2);
                break;
            case R.id.foot_bm:
                // Same certification and bank-card ladder as lay_li, except that it ends at
                // CerzActivity and has no login check.
                if (userCery().equals("0")) {
                    enterXestAct();
                } else {
                    if (userBank().equals("0")) {
                        enterBestAct();
                    } else {
                        enterCerz();
                    }
                }
                break;
            case R.id.foot_bn:
                mMainLg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        // Key 0 refreshes the cart count and profile, and shows mMainLb once when isNewYear()
        // holds by storing false under "yearNew". Key 1 refreshes only the cart, and key 8 opens
        // mMainLg.
        switch (event.key) {
            case 0:
                if (isNewYear()) {
                    mMainLb.setVisibility(View.VISIBLE);
                    SPUtil.putBoolean(activity, "yearNew", false);
                }
                cartCount();
                loadMine(false, null);
                break;
            case 1:
                cartCount();
                break;
            case 8:
                mMainLg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCart(CartEvent event) {
        // Keys 2 and 8 recount the cart only for a logged-in user; key 9 returns to the home tab
        // without reposting the status bar colour.
        switch (event.key) {
            case 2:
            case 8:
                if (!TextUtils.isEmpty(userId())) {
                    cartCount();
                }
                break;
            case 9:
                selectedFragment(0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        // Adjusts the badge locally by one, with no server request. For example, a count of 1
        // receiving key 2 becomes 0, and countCart hides the badge.
        switch (event.key) {
            case 1:
                cartNum++;
                countCart(cartNum);
                break;
            case 2:
                cartNum--;
                countCart(cartNum);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExit(ExitEvent event) {
        // Key 0 is also posted by this activity's own exitLogin on success, and this handler
        // receives it because the activity is registered. It hides mMainLb, zeroes the badge and,
        // 60 ms later, leaves the mine tab if it is open.
        switch (event.key) {
            case 0:
                if (mMainLb.getVisibility() == View.VISIBLE) {
                    mMainLb.setVisibility(View.GONE);
                }
                cartNum = 0;
                countCart(cartNum);

                mUIHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (mViewD == null) return;
                        if (pageNum == 3) {
                            selectedFragment(0);
                        }
                    }
                }, 60);
                break;
            default:
                break;
        }
    }


    /**
     * 检查版本更新
     */
    protected void checkVersion() {
        // Skipped entirely when offline. bindUntilEvent ties the request to the activity, so it is
        // disposed on DESTROY.
        if (!APPUtil.isNetworkConnected(this)) return;
        mIndexService.app_version()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SplashResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "app_version=" + e.getMessage());
                    }

                    @Override
                    public void onNext(SplashResponse verResponse) {
                        // The prompt appears only when DataUtils.compareVersions returns a
                        // positive result for the server version against the installed one and the
                        // description lacks the marker prefix; getCurrentVersion yields "" if the
                        // lookup fails.
                        if (DataUtils.compareVersions(verResponse.result.version, getCurrentVersion()) > 0 &&
                                !verResponse.result.version_desc.startsWith("测试中")) {
                            alertUpdate(verResponse.result.version, verResponse.result.version_desc
                                    , verResponse.result.url_android);
                        }
                    }
                });
    }

    /**
     * The sign is the MD5 of a fixed route string followed by the token, the same pattern the
     * other requests use with their own route strings. Every call refreshes the stored profile;
     * showToast also marks callers that pass a refresh view and expect the mine fragment to be
     * updated.
     */
    public void loadMine(boolean showToast, SwipeRefreshLayout refresh) {
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("user_id", userId());
        mapValue.put("sign", Algorithm.md5("memberindex" + userToken()));
        Log.e("errorMsg", "mine_home=" + mapValue.toString());
        mUserService.mine_home(mapValue)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>(){
                    @Override
                    public void onNext(final MineModel mineResponse) {
                        SPUtil.putString(activity, "payPwd", mineResponse.zf_pass);
                        SPUtil.putString(activity, "shops", mineResponse.has_store);
                        SPUtil.putString(activity, "userName", mineResponse.user_name);
                        SPUtil.putString(activity, "userCery", mineResponse.is_certified);
                        SPUtil.putString(activity, "dpmt", mineResponse.is_shop_photo);
                        SPUtil.putString(activity, "cerx", mineResponse.is_person_photo);
                        SPUtil.putString(activity, "bank", mineResponse.is_bind_bankcard);
                        // Empty or null optional fields are written as "" and a missing grade as
                        // "0", so no value from an earlier profile is left in preferences.
                        if (!TextUtils.isEmpty(mineResponse.email)) {
                            SPUtil.putString(activity, "email", mineResponse.email);
                        } else {
                            SPUtil.putString(activity, "email", "");
                        }
                        if (!TextUtils.isEmpty(mineResponse.real_name)) {
                            SPUtil.putString(activity, "realName", mineResponse.real_name);
                        } else {
                            SPUtil.putString(activity, "realName", "");
                        }
                        if (!TextUtils.isEmpty(mineResponse.phone_mob)) {
                            SPUtil.putString(activity, "phone", mineResponse.phone_mob);
                        } else {
                            SPUtil.putString(activity, "phone", "");
                        }
                        if (mineResponse.ugrade != null) {
                            SPUtil.putString(activity, "level", mineResponse.ugrade.grade_id);
                        } else {
                            SPUtil.putString(activity, "level", "0");
                        }
                        if (mineResponse.certified_info != null && !TextUtils.isEmpty(mineResponse.certified_info.card_id)) {
                            SPUtil.putString(activity, "card", mineResponse.certified_info.card_id);
                        } else {
                            SPUtil.putString(activity, "card", "");
                        }
                        // Only these callers get UI updates. mMinesFg is dereferenced without a
                        // check, so passing true requires the mine fragment to have been created.
                        if (showToast) {
                            if (refresh != null) {
                                refresh.setRefreshing(false);
                            }
                            mMineResponse = mineResponse;
                            mMinesFg.loadComplete();
                            showCery();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                        // Without showToast, errors are only logged. With it, one exact server
                        // message logs the user out through the server, and a message containing
                        // the other marker only clears local preferences.
                        if (showToast) {
                            showToast(e.getMessage());
                            if (refresh != null) {
                                refresh.setRefreshing(false);
                            }
                            if ("账户未获得权限".equals(e.getMessage())) {
                                exitLogin();
                            } else if (e.getMessage() != null && e.getMessage().indexOf("未通过验证") != -1) {
                                SPUtil.clear(activity);
                            }
                        }
                    }
                });
    }

    private void cartCount() {
        // When offline or when total is empty, the badge keeps its last value.
        if (!APPUtil.isNetworkConnected(this)) return;
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("user_id", userId());
        mapValue.put("sign", Algorithm.md5("cartget_cart_count" + userToken()));
        mIndexService.cart_num(mapValue)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PacketResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "cart_num=" + e.getMessage());
                    }

                    @Override
                    public void onNext(final PacketResponse packetResponse) {
                        if (!TextUtils.isEmpty(packetResponse.total)) {
                            // The server's total string is parsed into the badge; for example,
                            // "120" reaches countCart as 120 and is shown as "99+".
                            countCart(Integer.valueOf(packetResponse.total));
                        }
                    }
                });
    }

    /**
     * 退出登录
     */
    protected void exitLogin() {
        // Local data is wiped only after the server confirms the logout. On failure, a toast is
        // shown and the session stays as it is.
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("user_id", userId());
        mapValue.put("token", userToken());
        mapValue.put("sign", Algorithm.md5("memberlogout" + userToken()));
        mIndexService.exit_login(mapValue)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "exit_login=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(final CommonModel commonModel) {
                        // Preferences and cached image folders are cleared before ExitEvent(0) is
                        // posted, so subscribers that react to it see the logged-out state.
                        SPUtil.clear(activity);
                        APPUtil.delete(Constant.TOP_PATH);
                        APPUtil.deleteFile(new File(Constant.PIC_PATH));
                        EventBus.getDefault().post(new ExitEvent(0));
                        startActivity(LoginActivity.class);
                    }
                });
    }

    private void loadShare() {
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("user_id", userId());
        mapValue.put("sign", Algorithm.md5("memberget_share_profit" + userToken()));
        mIndexService.share_data(mapValue)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PacketResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "share_data=" + e.getMessage());
                    }

                    @Override
                    public void onNext(final PacketResponse packetResponse) {
                        // A non-empty list replaces any earlier one, restarts at its first entry
                        // and shows it immediately.
                        if (packetResponse.logs != null && packetResponse.logs.size() > 0) {
                            shareList = packetResponse.logs;
                            packNum = 0;
                            showShare(0);
                        }
                    }
                });
    }

    /**
     * Type 0 shows the current entry at once. A positive type first dismisses the panel and shows
     * the next entry after 600 ms if one remains. Example with two entries: loadShare shows entry
     * 0 and packNum becomes 1; foot_bj hides it and later shows entry 1, making packNum 2; the
     * next foot_bj finds 2 equals the size and leaves the panel hidden.
     */
    protected void showShare(int type) {
        if (type > 0) {
            mMainLf.setVisibility(View.GONE);
            if (type == 1) {
                enterSharePy();
            }
            mUIHandler.postDelayed(new Runnable() {
                public void run() {
                    if (mMainLf == null) return;
                    if (packNum < shareList.size()) {
                        mMainLf.setVisibility(View.VISIBLE);
                        mMainTh.setText(shareList.get(packNum).remark);
                        mMainTi.setText(shareList.get(packNum).point);
                        packNum++;
                    }
                }
            }, 600);
        } else {
            mMainLf.setVisibility(View.VISIBLE);
            mMainTh.setText(shareList.get(packNum).remark);
            mMainTi.setText(shareList.get(packNum).point);
            packNum++;
        }
    }

    protected void showCery() {
        // MINE_APP works as a one-shot flag: it is cleared whether or not the panel was shown, so
        // the panel can appear at most once until something sets the flag true again.
        if (MainApplication.MINE_APP) {
            if (userCery().equals("0")) {
                mMainLe.setVisibility(View.VISIBLE);
                // RESOURCE caches the decoded, transformed image on disk, so reopening skips
                // decoding the mipmap.
                RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(resId).apply(options).into(mMainId);
            }
            MainApplication.MINE_APP = false;
        }
    }

    /**
     * Stores the count and maps it to the badge: below 1, including negative values, the badge is
     * hidden; 1 to 99 show the number; above 99 shows "99+". For example, 150 is shown as "99+".
     */
    public void countCart(int cartNum) {
        this.cartNum = cartNum;
        if (cartNum < 1) {
            mTextF.setVisibility(View.GONE);
        } else {
            mTextF.setVisibility(View.VISIBLE);
            if (cartNum > 99) {
                mTextF.setText("99+");
            } else {
                mTextF.setText(cartNum + "");
            }
        }
    }

    /**
     * 状态栏颜色
     */
    private void selectedBar(final int color) {
        // Applies only where the tint manager exists, pre-Lollipop. The 500 ms delay is checked
        // against mViewD so nothing runs after the views are gone.
        if (mTintManager != null) {
            mUIHandler.postDelayed(new Runnable() {
                public void run() {
                    if (mViewD == null) return;
                    mTintManager.setStatusBarTintColor(color);
                    mTintManager.setStatusBarTintEnabled(true);
                }
            }, 500);
        }
    }

    /**
     * 询问更新对话框
     */
    protected void alertUpdate(String vernName, String vernDesc, String vernUrl) {
        // Stores the address for updateDownload and fills the prompt panel; nothing is downloaded
        // until its button is tapped.
        versionUrl = vernUrl;
        mMainLd.setVisibility(View.VISIBLE);

        mMainTc.setText(vernName);
        mMainTd.setText("更新内容");
        mMainTe.setText(vernDesc);
    }

    protected void selectedFragment(int index) {
        // The mine tab requires a stored user id and a bound phone. Otherwise the login screen or
        // the phone-binding screen (KEY_1 19) opens and pageNum stays unchanged.
        if (index == 3) {
            if (TextUtils.isEmpty(userId())) {
                startActivity(LoginActivity.class);
                return;
            }
            if (TextUtils.isEmpty(userPhone())) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_1", 19);
                bundle.putString("KEY_2", "绑定手机");
                startActivity(YestActivity.class, bundle);
                return;
            }
        }
        pageNum = index;
        setViewData();
        // Leaving the home tab calls setData on the existing home fragment, if there is one.
        if (index != 0) {
            if (mIndexFg != null) {
                mIndexFg.setData();
            }
        }
        switch (index) {
            case 0:
                isMain = false;
                if (mIndexFg == null) {
                    mIndexFg = new IndexFragment();
                }
                // commitAllowingStateLoss lets the switch run from event callbacks even after
                // state has been saved, without throwing; such a transaction may be lost if the
                // activity is restored.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, mIndexFg)
                        .commitAllowingStateLoss();
                break;
            case 1:
                if (mCarysFg == null) {
                    mCarysFg = new CarysFragment();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, mCarysFg)
                        .commitAllowingStateLoss();
                break;
            case 2:
                if (mCartsFg == null) {
                    mCartsFg = new CartsFragment();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, mCartsFg)
                        .commitAllowingStateLoss();
                break;
            case 3:
                if (mMinesFg == null) {
                    mMinesFg = new MinesFragment();
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, mMinesFg)
                        .commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Each enter* helper passes a label string under KEY_2, and some also pass an int under KEY_1,
     * to the screen it opens.
     */
    private void enterCerz() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "商家收款认证");
        startActivity(CerzActivity.class, bundle);
    }


    private void enterYoto() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "oto收银");
        startActivity(YotoActivity.class, bundle);
    }

    private void enterSharePy() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "邀请好友");
        startActivity(SharePyActivity.class, bundle);
    }

    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, bundle);
    }

    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(XestActivity.class, bundle);
    }

    private void enterYestAct() {
        // The panel that offers this screen is hidden before the screen opens.
        mMainLb.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 7);
        bundle.putString("KEY_2", "新人专享");
        startActivity(YestActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first visible overlay in the order Lg, Lf, Le, Lb, Lc; the update prompt
        // Ld is not in this chain. With no overlay open, a non-home tab goes back to home.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainLg.getVisibility() == View.VISIBLE) {
                mMainLg.setVisibility(View.GONE);
            } else if (mMainLf.getVisibility() == View.VISIBLE) {
                mMainLf.setVisibility(View.GONE);
            } else if (mMainLe.getVisibility() == View.VISIBLE) {
                mMainLe.setVisibility(View.GONE);
            } else if (mMainLb.getVisibility() == View.VISIBLE) {
                mMainLb.setVisibility(View.GONE);
            } else if (mMainLc.getVisibility() == View.VISIBLE) {
                mMainLc.setVisibility(View.GONE);
            } else {
                if (pageNum != 0) {
                    selectedFragment(0);
                } else {
                    // On the home tab, the first press shows a toast and arms isExit; the timer
                    // disarms it after one second. A second press inside that second ends the
                    // process with System.exit.
                    if (!isExit) {
                        isExit = true;
                        showToast(R.string.exit_app);
                        Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long time) throws Exception {
                                isExit = false; //取消退出
                            }
                        });
                    } else {
                        System.exit(0);
                    }
                }
            }
        }
        return false;
    }

    protected void setViewData() {
        // All four labels are cleared first, so exactly one is selected for pageNum 0 to 3 and
        // none for any other value.
        mTextA.setSelected(false);
        mTextB.setSelected(false);
        mTextC.setSelected(false);
        mTextD.setSelected(false);
        switch (pageNum) {
            case 0:
                mTextA.setSelected(true);
                break;
            case 1:
                mTextB.setSelected(true);
                break;
            case 2:
                mTextC.setSelected(true);
                break;
            case 3:
                mTextD.setSelected(true);
                break;
            default:
                break;
        }
    }

    protected void loadTime() {
        // Sleeping on a separate thread keeps the main thread free; the message it sends goes to
        // the main-thread handler, which restarts the animation and calls this again.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(4500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mUIHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued animation messages and delayed runnables. A loadTime thread already
        // sleeping can still send one more message, which the handler ignores if mNullG is null.
        mUIHandler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onInit.
        EventBus.getDefault().unregister(this);
    }

    // 动画显示
    protected class UIHandler extends Handler {
        /**
         * Created in onInit with no looper argument, so it runs on the looper of the thread that
         * created it.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mNullG == null) {
                    return;
                }
                mAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_int);  //转动效果
                mNullG.startAnimation(mAnimation);
                loadTime();
            }
        }
    }

    /**
     * 得到当前包版本
     */
    protected String getCurrentVersion() {
        // Returns "" if the package lookup throws, and checkVersion then compares the server
        // version against "".
        PackageManager packageManager = getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("errorMsg", "getCurrentVersion");
        }
        return versionName;
    }

    /**
     * 下载版本更新
     */
    protected void updateDownload() {
        // The prompt is hidden before the task starts, so the button cannot be tapped again while
        // it runs.
        mMainLd.setVisibility(View.GONE);
        new AsyncTask<Object, Object, Object>() {
            String mErrMsg = "";
            private ProgressDialog mDialog = null;

            @Override
            protected void onPreExecute() {
                mDialog = new ProgressDialog(activity);
                mDialog.setCancelable(false);
                mDialog.setTitle(getString(R.string.updating));
                mDialog.setMessage(getString(R.string.waite));
                // The maximum stays 0 until the response length is known.
                mDialog.setMax(0);
                mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mDialog.show();
            }

            @Override
            protected Object doInBackground(Object... params) {
                InputStream in = null;
                FileOutputStream out = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(versionUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // Each 8-second timeout turns a stalled connect or read into a
                    // SocketTimeoutException, which the catch below maps to its own message.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        in = conn.getInputStream();
                        File file = new File(Constant.SD_FILE, "ystxshop.apk");
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[1024 * 2];
                        int readByte;
                        int index = 0;
                        // Progress is counted in KB. For a 5,242,880-byte package the maximum is
                        // 5120, and after 1,048,576 bytes the bar shows 1024. An unknown length of
                        // -1 gives 0 through integer division.
                        mDialog.setMax(conn.getContentLength() / 1024);
                        while ((readByte = in.read(buffer)) != -1) {
                            out.write(buffer, 0, readByte);
                            index += readByte;
                            mDialog.setProgress(index / 1024);
                        }
                        out.flush();
                        out.close();
                        in.close();
                    } else {
                        // A non-200 status produces an error message that includes the code, and
                        // nothing is written to the file.
                        mErrMsg = "下载失败(" + conn.getResponseCode() + ")";
                    }
                } catch (Exception e) {
                    mErrMsg = e.getMessage();
                    if (e.toString().indexOf("SocketTimeoutException") != -1) {
                        mErrMsg = getString(R.string.soft_update_timeout);
                    }
                } finally {
                    // The streams may already be closed on the success path; closing them again
                    // here is harmless, and any exception is ignored.
                    try {
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (in != null) in.close();
                    } catch (Exception ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
                // Only a completed download is verified; a package that fails verification is
                // deleted and reported instead of installed.
                if (TextUtils.isEmpty(mErrMsg)) {
                    File apk = new File(Constant.SD_FILE, "ystxshop.apk");
                    if (!isSameSigner(apk)) {
                        apk.delete();
                        mErrMsg = "安装包校验失败";
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // An empty mErrMsg means the download and the signature check both passed, so
                // installation starts; any other message is shown in a dialog.
                mDialog.cancel();
                if (mErrMsg.length() != 0) {
                    new AlertDialog.Builder(activity)
                            .setCancelable(true)
                            .setMessage(mErrMsg)
                            .setPositiveButton(R.string.confirm, null)
                            .create()
                            .show();
                } else {
                    updateInstall();
                }
            }
        }.execute();
    }

    /**
     * 安装包与当前应用包名及签名一致
     */
    private boolean isSameSigner(File apk) {
        // Rejects the archive if it cannot be parsed, carries no signatures, or declares a
        // different package name. Otherwise Arrays.equals compares the installed and archive
        // signature arrays element by element, in order. Any exception counts as a mismatch.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装更新版本
     */
    protected void updateInstall() {
        // From Android N on, the installer receives a FileProvider content URI granted for
        // reading; the authority string must match the provider declared for the app. Older
        // versions receive a plain file URI. The activity finishes once the installer is launched.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(Constant.SD_FILE, "ystxshop.apk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(this,
                    "com.ixdatro.ystxshop.fileProvider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

}
