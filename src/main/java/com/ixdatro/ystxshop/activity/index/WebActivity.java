/*
 * Shows a web page in a WebView, taking its URL, title and toolbar flag from the intent extras
 * KEY_1, KEY_2 and KEY_3. onInit sets up the toolbar, WebView settings and caching, then attaches
 * three handlers before loading the URL. The WebViewClient sends app-scheme links to outside apps
 * and keeps every other link inside this view. The chrome client asks the user about location
 * requests, and the download listener hands downloads to an outside app. The toolbar closes the
 * screen or toggles a popup menu that leads to messages (login required) or the index screen, and
 * the back key walks the page history before closing.
 */
package com.ixdatro.ystxshop.activity.index;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;

public class WebActivity extends BaseMainActivity {

    @BindView(R.id.bar_lm)
    View mBarLm;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.web_la)
    WebView mWebView;

    private PopupWindow mMenuPopup;
    /**
     * Icon for the toolbar menu button, set in onInit only when the toolbar is shown.
     */
    final int resId = R.mipmap.ic_more_hb;

    /** 初始化网页视图 */
    @Override
    protected void onInit() {
        // getExtras() must be non-null here. KEY_3 defaults to true when absent, but KEY_2 must be
        // present or string.equals below throws a NullPointerException.
        boolean isShal = getIntent().getExtras().getBoolean("KEY_3", true);
        String weburl = getIntent().getExtras().getString("KEY_1");
        String string = getIntent().getExtras().getString("KEY_2");
        // When the toolbar flag is true, the menu button is shown unless the title equals the
        // fixed string. When the flag is false, the bar and the line below it are hidden instead.
        if (isShal) {
            if (!string.equals("EOO规则说明")) {
                mBarLb.setVisibility(View.VISIBLE);
                mBarIb.setImageResource(resId);
            }
        }else {
            mBarLm.setVisibility(View.GONE);
            mLineA.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.VISIBLE);
        mTitle.setText(string);
        mWebView.getSettings().setJavaScriptEnabled(true);// 支持js。
        mWebView.getSettings().setSupportZoom(true); // 支持页面的缩放（true）。
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件。
        mWebView.getSettings().setUseWideViewPort(true);// 将图片调整到手机屏幕适合的大小。
        mWebView.getSettings().setLoadWithOverviewMode(true);// 适配手机屏幕大小。
        mWebView.getSettings().setDomStorageEnabled(true); // 开启DOM元素内置数据库。

        // Online, normal cache rules apply. Offline, a cached copy is used even if stale, and the
        // network is tried only when nothing is cached.
        if (APPUtil.isNetworkConnected(this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // A single directory under the app's private files holds the database, app cache and
        // geolocation storage.
        String path = getFilesDir().getAbsolutePath() + "/webcache";
        mWebView.getSettings().setDatabasePath(path); // 设置数据库缓存路径。
        mWebView.getSettings().setAppCachePath(path); // 设置缓存路径。
        mWebView.getSettings().setGeolocationDatabasePath(path); // 设置定位数据库路径。
        mWebView.getSettings().setAppCacheEnabled(true); // 开启本地缓存。
        // The handlers are attached before loadUrl so that the first load already goes through
        // them.
        mWebView.setWebViewClient(new HelloWebViewClient()); // 加载网页。
        mWebView.setDownloadListener(new MyWebViewDownLoadListener()); // 下载监听事件。
        mWebView.setWebChromeClient(new MyWebChromeViewClient());
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级。
        mWebView.loadUrl(weburl);
    }

    @OnClick({R.id.bar_la, R.id.bar_lb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.bar_lb:
                alertMenu();
                break;
        }
    }

    /**
     * Acts as a toggle: a tap while the popup is showing dismisses it, and otherwise a fresh popup
     * is inflated. The popup is focusable (fourth argument true), and with the background drawable
     * set, outside touches close it. It drops down under mLineA.
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
            mMenuPopup.setBackgroundDrawable(dw);
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            mMenuPopup.showAsDropDown(mLineA);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /** 我的消息 */
    protected void enterZestAct() {
        // An empty userId() means no one is logged in, so the user is sent to the login screen
        // instead of the messages screen.
        if (!TextUtils.isEmpty(userId())) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "我的消息");
            bundle.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    protected void enterIndexAct() {
        // Clears the "yearNew" preference first. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above an existing IndexActivity in the task, so the user returns to it rather than
        // stacking a new copy.
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps through the WebView's own history, for example from page C to
                // page B. Only when there is no earlier page does it close the activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_ordern;
    }


    // 自定义WebViewClient
    class HelloWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For a null URL, returning false leaves loading to the WebView.
            if (url == null)
                return false;
            // These schemes are handed to an outside app through an ACTION_VIEW intent. For
            // example, "tel:123" opens a dialer if one exists. Returning true stops the WebView
            // from trying to load them.
            if (url.startsWith("weixin:") //微信
                    || url.startsWith("alipays:") //支付宝
                    || url.startsWith("mailto:") // 邮箱
                    || url.startsWith("tel:")) {// 电话
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this scheme; the link is ignored.
                }
                return true;
            } else if (url.indexOf("wvjbscheme:") != -1) {//wvjbscheme
                return true;
            } else {
                // Every other link loads in this same view, so navigation stays in the activity
                // and builds the history the back key uses.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }


    class MyWebChromeViewClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Copied into finals so the anonymous dialog listeners can use them.
            final String geoOrigin = origin;
            final GeolocationPermissions.Callback geoCallback = callback;
            // Allow, deny and cancel each answer through the callback with retain set to false.
            // Dismissing the dialog therefore counts as a denial, and the same origin is asked
            // again next time.
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(geoOrigin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geoCallback.invoke(geoOrigin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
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


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }


    // 下载监听事件。
    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The app does not fetch the file itself. The download URL is passed as a VIEW intent
            // to whatever app handles it, such as a browser, and nothing happens if no app can.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app opens this link; the download is ignored.
            }
        }
    }
}
