/*
 * Shows a web page inside the app, with a title bar styled from a page name passed in the intent,
 * and connects shop pages to native screens. onInit reads the page name and address, styles the
 * bar through selectedBar, and then loads the page through webOver. For store addresses with a
 * logged-in user, loadData first asks the store service whether the store is followed and appends
 * that flag to the address. After loading, MyWebViewClient intercepts links. On "模板" and "店铺"
 * pages, follow and unfollow links go to collectAdd or collectDel, and goods, cart, member and
 * home links open native activities. Follow results are written back into the page by running
 * JavaScript.
 */
package com.ixdatro.ystxshop.activity.user;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseMainActivity {

    @BindView(R.id.bar_la)
    View mBarContainer;
    @BindView(R.id.bar_lb)
    View mBarBack;
    @BindView(R.id.bar_na)
    View mStatusBar;
    @BindView(R.id.bar_ia)
    ImageView mBarIcon;
    @BindView(R.id.bar_ta)
    TextView mBarTitle;
    @BindView(R.id.web_la)
    WebView mWebView;

    final int arrowResId = R.mipmap.ic_arrow_lb;
    private String pageName;
    /**
     * Holds the address to load, and query parameters are appended to it before webOver runs. For
     * the "银联收款A" page, webOver passes it to loadDataWithBaseURL as HTML markup rather than
     * loading it as an address.
     */
    private String url;

    private SystemBarTintManager mTintManager;
    /**
     * Assigned in _onCreate, and used by loadData, collectAdd and collectDel.
     */
    private StoreService mStoreService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_ordern;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle state) {
        // Chooses how the status bar is drawn for each OS level. From Lollipop up, the window
        // draws its own transparent status bar behind the layout. On KitKat, the bar is
        // translucent and tinted by SystemBarTintManager. Below KitKat, only the tint manager is
        // created. So mTintManager is non-null only below Lollipop, and selectedBar uses that to
        // pick its colouring path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mTintManager = new SystemBarTintManager(this);
        } else {
            mTintManager = new SystemBarTintManager(this);
        }
        mStoreService = ApiService.getStoreService();
        return super._onCreate(state);
    }

    @Override
    protected void onInit() {
        // The intent must carry extras holding both KEY_2 and KEY_3. pageName and url are
        // dereferenced directly below.
        pageName = getIntent().getExtras().getString("KEY_2");
        url = getIntent().getExtras().getString("KEY_3");
        // "模板", "商城" and "店铺" pages hide the whole bar and keep only the status-bar spacer. Other
        // pages show the back button and use the page name as the title. The three payment page
        // names also get a coloured bar, a different arrow icon and a white title.
        if (pageName.equals("模板") || pageName.equals("商城") || pageName.equals("店铺")) {
            selectedBar(ColorUtil.getColor(-1));
            mBarContainer.setVisibility(View.GONE);
        } else {
            mBarBack.setVisibility(View.VISIBLE);
            mBarTitle.setText(pageName);
            if (pageName.equals("银联收款A") || pageName.equals("银联收款B") || pageName.equals("易宝收款")) {
                selectedBar(ColorUtil.getColor(0x22));
                mBarContainer.setBackgroundColor(ColorUtil.getColor(0x22));
                mBarIcon.setImageResource(arrowResId);
                mBarTitle.setTextColor(0xFFFFFFFF);
            } else {
                selectedBar(ColorUtil.getColor(-1));
            }
        }
        // "store&id=" is 9 characters long, so the id is everything after it. For example,
        // "...app=store&id=15" gives "15". Any later parameters would stay in storeId too.
        // Logged-in users wait for loadData. Others load at once with is_collect set to 0.
        if (url.indexOf("store&id=") != -1) {
            storeId = url.substring(url.indexOf("store&id=") + 9);
            if (!TextUtils.isEmpty(userId()))
                loadData();
            else {
                url = url + "&from=android&is_collect=" + 0;
                webOver();
            }
        } else
            webOver();
    }

    @OnClick(R.id.bar_lb)
    void onClick(View v) {
        if (v.getId() == R.id.bar_lb) finish();
    }

    private String storeId;

    /**
     * Asks the store service whether the current user follows storeId. The result is appended as
     * "&from=android&is_collect=N", where N comes from the model on success and is 0 on error.
     * Either way, webOver runs once, so the page still loads when the request fails. The
     * subscription is tied to DESTROY, so a late reply after the activity is destroyed does not
     * load the page.
     */
    protected void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("store_id", storeId);
        mStoreService.store_detail(param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<StoreModel>() {
                    @Override
                    public void onNext(StoreModel model) {
                        url = url + "&from=android&is_collect=" + model.is_collect;
                        webOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "store_detail=" + e.getMessage());
                        url = url + "&from=android&is_collect=" + 0;
                        webOver();
                    }
                });
    }

    /**
     * Follows the store. It does nothing without a storeId, and it opens LoginActivity instead
     * when no user is logged in. The sign is the MD5 of "membercollect_add" joined with the user
     * token.
     */
    protected void collectAdd() {
        if (TextUtils.isEmpty(storeId)) return;
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("type", "store");
        param.put("item_id", storeId);
        param.put("sign", Algorithm.md5("membercollect_add" + userToken()));
        mStoreService.collect_add(param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel bean) {
                        showToast(R.string.success_follow_store);
                        // Updates the page's own state in place, so the follow flag becomes 1 and
                        // the count rises by one without a reload. This relies on the loaded page
                        // defining a global "that.store_info".
                        mWebView.loadUrl("javascript:(function() { that.store_info.is_collect = 1;\n" +
                                "that.store_info.collect_count = Number(that.store_info.collect_count) + 1;})()");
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
     * Mirrors collectAdd for unfollowing. It has the same storeId and login guards, and it signs
     * with "membercollect_drop" plus the user token.
     */
    protected void collectDel() {
        if (TextUtils.isEmpty(storeId)) return;
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("type", "store");
        param.put("item_id", storeId);
        param.put("sign", Algorithm.md5("membercollect_drop" + userToken()));
        mStoreService.collect_del(param)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel bean) {
                        showToast("已取消店铺关注");
                        // Sets the page's follow flag to 0 and lowers its count by one. Number()
                        // turns the count into a number first, because a string count would
                        // otherwise be concatenated rather than added to.
                        mWebView.loadUrl("javascript:(function() { that.store_info.is_collect = 0;\n" +
                                "that.store_info.collect_count = Number(that.store_info.collect_count) - 1;})()");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "collect_del=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Configures the WebView and starts the load. JavaScript and DOM storage are needed by the
     * pages that collectAdd and collectDel script. With no network, the cache mode prefers cached
     * content so previously seen pages can still show. Database, app cache and geolocation data
     * share one directory under the app's files dir.
     */
    protected void webOver() {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        if (APPUtil.isNetworkConnected(this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        String dir = getFilesDir().getAbsolutePath() + "/webcache";
        mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setAppCachePath(dir);
        mWebView.getSettings().setGeolocationDatabasePath(dir);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new MyDownloadListener());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // "银联收款A" passes its content to loadDataWithBaseURL with a null base URL, while every
        // other page is loaded as an address.
        if (pageName.equals("银联收款A")) {
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(url);
        }

    }

    protected class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Returns false only for a null URL, which lets the WebView load it itself. Every other
         * URL is handled here and returns true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            //阻拦以下开头的url跳转
            if (url.startsWith("weixin:") || url.startsWith("alipays:")
                    || url.startsWith("mailto:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this scheme; the link is ignored.
                }
                return true;
            }
            //拦截js中的"wvjbscheme:"+url
            if (url.indexOf("wvjbscheme:") != -1) {
                return true;
            }

            // Only "模板" and "店铺" pages are routed to native screens. Every other page, including
            // "商城", simply navigates inside the view. In this branch, URLs that match none of the
            // cases are dropped: nothing loads, and true is still returned.
            if (pageName.equals("模板") || pageName.equals("店铺")) {
                if (url.indexOf("app=collect_store&is_collect") != -1) {
                    // "is_collect=" is 11 characters, so the flag is the rest of the URL. Exactly
                    // "0" unfollows. Any other value, such as "1" or "0&x", follows.
                    String flag = url.substring(url.indexOf("is_collect=") + 11);
                    if (flag.equals("0")) collectDel();
                    else collectAdd();
                } else if (url.startsWith("http://www.shop.example/mobile/index.php?app=store&act=search&id=") || url.startsWith("http://www.shop.example/mobile/index.php?app=store&id=")) {
                    view.loadUrl(url);
                } else {
                    if (url.startsWith("http://www.shop.example/mobile/index.php?app=goods&id=")) {
                        // The goods id runs from the first "id=" up to the next '&'. Example:
                        // "...app=goods&id=7&from=x" gives "7".
                        String flag = url.substring(url.indexOf("id=") + 3).split("&")[0];
                        enterGoods(flag);
                    } else if (url.equals("http://www.shop.example/mobile/index.php?app=member")) {
                        // The tab index string is stored for IndexActivity: "3" for the member
                        // link, "2" for the cart and "0" for the home page. The site root closes
                        // this activity.
                        enterIndexAct("3");
                    } else if (url.equals("http://www.shop.example/mobile/index.php?app=cart")) {
                        enterIndexAct("2");
                    } else if (url.equals("http://www.shop.example/mobile/index.php")) {
                        enterIndexAct("0");
                    } else if (url.equals("http://www.shop.example/")) {
                        finish();
                    }
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Downloads are not handled in the WebView. The link is handed to another app with
     * ACTION_VIEW.
     */
    protected class MyDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app opens this link; the download is ignored.
            }
        }
    }

    protected class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user before a page may read the location. The dialog cannot be cancelled,
            // so one of the two buttons must answer the callback. The last argument, false, means
            // the choice is not remembered.
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String message = consoleMessage.message();
            if (message.contains("Uncaught ReferenceError")) {
                // 检查js有没有出错
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    /**
     * Opens the goods screen for the given goods id under KEY_4, with KEY_3 set to "0".
     */
    protected void enterGoods(String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", flag);
        startActivity(GoodsDataActivity.class, bundle);
    }

    /**
     * Saves the tab index under "userTe" before starting IndexActivity. FLAG_ACTIVITY_CLEAR_TOP
     * removes activities stacked above an existing IndexActivity, including this one.
     */
    protected void enterIndexAct(String text) {
        SPUtil.putString(this, "userTe", text);
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sizes the spacer view to the status-bar height so content starts below it. With a tint
     * manager, the colour is applied after 500 ms. Otherwise the spacer itself is painted.
     */
    private void selectedBar(final int color) {
        mStatusBar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusBar.
                getLayoutParams();
        params.height = APPUtil.getStatusBarHeight(this);
        mStatusBar.setLayoutParams(params);
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task may run after unbinding has set mStatusBar to null, and
                    // then it does nothing.
                    if (mStatusBar != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mStatusBar.setBackgroundColor(color);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back first walks the WebView history, and it closes the activity only when no earlier
        // page remains.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }
}
