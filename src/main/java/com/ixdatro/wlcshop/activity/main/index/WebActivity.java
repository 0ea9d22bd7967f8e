/*
 * Shows one web page in a WebView, taking the URL and title from the intent extras KEY_1 and
 * KEY_2. JavaScript, zoom, DOM storage, database and app cache are enabled, with cache files under
 * the app's files directory and a cache mode chosen from the network state at start. Three nested
 * handlers shape the page: HelloWebViewClient hands the weixin:, alipays:, mailto: and tel:
 * schemes to other apps and loads every other link in place, the download listener passes file
 * links to an outside viewer, and the chrome client asks the user before sharing location. The
 * title-bar button toggles a popup menu leading to messages or back home.
 */
package com.ixdatro.wlcshop.activity.main.index;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.bar_ib)
    ImageView mBarIb;

    @BindView(R.id.bar_lb)
    View mBarLb;

    @BindView(R.id.lay_nb)
    View mNullB;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_lf)
    View mViewF;

    @BindView(R.id.web_la)
    WebView mWebView;

    private PopupWindow mMenuPopup;
    /**
     * Icon for the title bar's right button, which opens the menu.
     */
    final int resId = R.mipmap.ic_more;

    @Override
    protected int getContentLayout() {
        return R.layout.act_web;
    }

    @Override
    protected void onInit() {
        // The launching intent must carry extras; KEY_1 holds the URL and KEY_2 the title.
        String webUrl = getIntent().getExtras().getString("KEY_1");
        String names = getIntent().getExtras().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mViewF.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mTitle.setText(names);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Online the normal cache rules apply; offline, cached copies are used even when stale,
        // falling back to the network. The mode is chosen once here and is not updated if
        // connectivity changes.
        if (APPUtil.isNetworkConnected(this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // 缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        // One directory serves the database, the app cache and the geolocation database.
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        // 启用地理定位
        mWebView.getSettings().setGeolocationDatabasePath(cacheDirPath);
        // 启用app缓存
        mWebView.getSettings().setAppCacheEnabled(true);


        mWebView.setWebViewClient(new HelloWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setWebChromeClient(new MyWebChromeViewClient());

        /**
         * WebSettings.RenderPriority.HIGH :
         * 优先加载可视范围内的。
         */
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.loadUrl(webUrl);
    }

    @OnClick({R.id.bar_la, R.id.bar_lb})
    void onClick(View view) {
        switch (view.getId()) {
            // bar_la closes the page; bar_lb toggles the menu.
            case R.id.bar_la:
                finish();
                break;
            case R.id.bar_lb:
                alertMenu();
                break;
        }
    }

    /**
     * Toggles the menu: a showing popup is dismissed, otherwise a new popup is inflated each time
     * and anchored under mNullB. spi_lg opens login when logged out and messages otherwise; spi_lh
     * starts IndexActivity with CLEAR_TOP, which closes activities above an existing instance in
     * the task.
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {

            View content = LayoutInflater.from(activity).inflate(R.layout.popup_d, null);
            mMenuPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // A background drawable is set because older platforms only dismiss on outside touch
            // when the popup has one.
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
            mMenuPopup.setBackgroundDrawable(drawable);

            content.findViewById(R.id.spi_lc).setVisibility(View.VISIBLE);

            View.OnClickListener mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    if (!APPUtil.isUserLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MessageActivity.class);
                    }
                }
            };
            content.findViewById(R.id.spi_lg).setOnClickListener(mOnClickListener);
            content.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    Intent intent = new Intent(activity, IndexActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            mMenuPopup.showAsDropDown(mNullB);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * Every download link is handed to an ACTION_VIEW intent; if no app can open it, the URL is
     * only logged.
     */
    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("onDownloadStart", "" + url);
            }
        }
    }

    private class MyWebChromeViewClient extends WebChromeClient {

        /**
         * Alerts and confirms keep WebChromeClient's default behaviour.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Asks with a dialog: OK grants location to this origin, while Cancel or cancelling the
         * dialog denies it, and the false retain flag means no answer is remembered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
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

            }
            return super.onConsoleMessage(consoleMessage);
        }

    }

    private class HelloWebViewClient extends WebViewClient {

        /**
         * Returns true for every non-null URL: the four external schemes start an ACTION_VIEW
         * intent, and if that throws, false lets the WebView load the URL itself; all other URLs
         * are loaded into the same view. A null url returns false. Example: "tel:" opens the
         * dialer.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean override = false;
            if (url != null) {
                try {
                    if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return override;
                }
                view.loadUrl(url);
                override = true;
            }
            return override;
        }

        /**
         * Only logs each page start; nothing is done when a page finishes.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("onPageStarted", "" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

}
