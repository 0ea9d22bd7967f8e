/*
 * Shows a store web page in a WebView and sends its links back into the page, to native screens or
 * to external apps. onInit reads the URL, title and menu flag from the launching intent's extras,
 * sets up JavaScript, zoom, storage and caching, installs the web callbacks and loads the page.
 * HelloWebViewClient decides each navigation: store and search pages reload in place, goods links
 * open GoodsInfoActivity, and member, cart and home URLs return to IndexActivity with a code
 * string. The back key walks the web history first and only then leaves for the index screen,
 * while the top-bar menu offers messages or home.
 */
package com.ixdatro.ystxshop.activity.store;

import android.content.ActivityNotFoundException;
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
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;

public class StoreWeActivity extends BaseMainActivity {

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

	/**
	 * Rebuilt on every open in alertMenu and kept so that a second tap on the menu button
	 * dismisses the popup that is already showing.
	 */
	private PopupWindow mMenuPopup;

	/**
	 * Icon put on mBarIb when onInit enables the menu.
	 */
	final int resId = R.mipmap.ic_more_hb;

	/**
	 * Wired through the generated binding: bar_la closes this screen and bar_lb toggles the
	 * drop-down menu.
	 */
	@OnClick({ R.id.bar_la, R.id.bar_lb })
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

	private void alertMenu() {
		if (mMenuPopup != null && mMenuPopup.isShowing()){
			mMenuPopup.dismiss();
		} else {
			View view = LayoutInflater.from(this).inflate(R.layout.alert_mida, null);
			// The last constructor argument makes the popup focusable, so it takes touch and key
			// input while shown.
			mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mMenuPopup.setOutsideTouchable(true);
			mMenuPopup.setTouchable(true);
			// A transparent background is set so the popup draws nothing behind its own layout.
			ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.trans));
			mMenuPopup.setBackgroundDrawable(drawable);
			view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
			view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mMenuPopup.dismiss();
					enterZestAct();
				}
			});
			view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mMenuPopup.dismiss();
					enterIndexAct("0");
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

	protected void enterZestAct() {
		// A non-empty user id counts as signed in; without one the user goes to LoginActivity
		// instead of the message screen.
		if (!TextUtils.isEmpty(userId())){
			// KEY_2 carries the screen title and KEY_1 the number 23 for ZestActivity.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_2", "我的消息");
			bundle.putInt("KEY_1", 23);
			startActivity(ZestActivity.class,bundle);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	protected void enterIndexAct(String userTe) {
		// Both preferences are written before IndexActivity starts, so the code is already saved
		// when it opens; for example, enterIndexAct("3") stores "3" under userTe.
		SPUtil.putBoolean(this,"yearNew", false);
		SPUtil.putString(this,"userTe",userTe);
		Intent intent = new Intent(this, IndexActivity.class);
		// CLEAR_TOP finishes the activities above an existing IndexActivity in the task, this one
		// included, before the intent is delivered.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history, and only on the first page does it leave for
		// IndexActivity with code "0".
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			}else {
				enterIndexAct("0");
			}

		}
		return false;
	}


	/**
	 * Hands each download URL to an app that can view it through ACTION_VIEW instead of
	 * downloading inside the WebView.
	 */
	class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app opens this link; the download is ignored.
			}
		}

	}
	class MyWebChromeViewClient extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
													   GeolocationPermissions.Callback callback) {

			String host = origin == null ? null : Uri.parse(origin).getHost();
			boolean allow = "www.store.example".equalsIgnoreCase(host);
			callback.invoke(origin, allow, false);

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
		public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
								   JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}
	class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A null URL returns false, which leaves the WebView to handle it.
			if(url==null) return false;



			// These schemes cannot load in a WebView, so they go to an external app, and true
			// stops the WebView whether or not an app was found.
			if(url.startsWith("weixin:") || url.startsWith("alipays:") ||
					url.startsWith("mailto:") || url.startsWith("tel:")){//微信、支付宝、邮件或拨号交给外部应用处理
				Intent intent= new Intent("android.intent.action.VIEW", Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No installed app handles this scheme; the link is ignored.
				}
				return true;
			}
			// Store and store-search pages load in this same view; these are prefix matches, so
			// trailing parameters are kept.
			if (url.startsWith("http://www.store.example/mobile/index.php?app=store&act=search&id=") ||
					url.startsWith("http://www.store.example/mobile/index.php?app=store&id=")){
				view.loadUrl(url);
			} else if (url.startsWith("http://www.store.example/mobile/index.php?app=goods&id=")){
				// Takes the first "id=" up to the next '&'. For example, "...app=goods&id=42&x=1"
				// gives "42".
				String gid = url.substring(url.indexOf("id=") + 3).split("&")[0];
				enterGoodsAct(gid);
			} else if (url.equals("http://www.store.example/mobile/index.php?app=member")){
				enterIndexAct("3");
			} else if (url.equals("http://www.store.example/mobile/index.php?app=cart")){
				enterIndexAct("2");
			} else if (url.equals("http://www.store.example/")){
				enterIndexAct("0");
			}

			// Member, cart and the site root must match exactly, so a URL with extra parameters
			// falls through to here. Returning true for every unmatched URL means that URL is not
			// loaded at all.
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		@Override
		public void onPageFinished(WebView view, String url) {

		}

	}

	private void enterGoodsAct(String gid) {
		Bundle bundle = new Bundle();
		// The goods id goes under KEY_1 for GoodsInfoActivity.
		bundle.putString("KEY_1", gid);
		startActivity(GoodsInfoActivity.class,bundle);
	}

	private void enterSearchAct(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_2", "8");
		bundle.putBoolean("KEY_3", true);
		startActivity(SearchDataActivity.class,bundle);
	}

	@Override
	protected void onInit() {
		// getExtras() must be non-null here, with KEY_1 holding the page URL and KEY_2 the title;
		// KEY_3 defaults to true, which shows the menu.
		boolean show = getIntent().getExtras().getBoolean("KEY_3", true);
		String url = getIntent().getExtras().getString("KEY_1");
		String title = getIntent().getExtras().getString("KEY_2");

		// With the menu off, the whole mBarLm group and the divider are hidden, not just the menu
		// button.
		if (show) {
			mBarLb.setVisibility(View.VISIBLE);
			mBarIb.setImageResource(resId);

		} else {
			mBarLm.setVisibility(View.GONE);
			mLineA.setVisibility(View.GONE);
		}
		mWebView.setVisibility(View.VISIBLE);

		mTitle.setText(title);

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setSupportZoom(true);
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);

			//缓存
			mWebView.getSettings().setDomStorageEnabled(true);
			// Online, normal HTTP caching applies; offline, cached copies are used even if stale,
			// and the network is tried only when no copy exists.
			if (APPUtil.isNetworkConnected(this)) {
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			} else {
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

			// Database, app cache and geolocation data all share one directory under the app's
			// private files.
			String appCacheDir = this.getFilesDir().getAbsolutePath() + "/webcache";
			mWebView.getSettings().setDomStorageEnabled(true);//打开本地存储供JS调用
			mWebView.getSettings().setDatabaseEnabled(true);
			mWebView.getSettings().setDatabasePath(appCacheDir);
			mWebView.getSettings().setAppCachePath(appCacheDir);
			mWebView.getSettings().setGeolocationDatabasePath(appCacheDir);
			mWebView.getSettings().setAppCacheEnabled(true);

			//WebChromeClient主要用来打开js alert弹框、打开网页时显示缓冲进度条等等
			//WebViewClient主要用来辅助WebView处理各种通知、请求事件
			mWebView.setWebViewClient(new HelloWebViewClient());


			// Clients and listener are set before loadUrl below, so the first page's navigations,
			// downloads and prompts already go through them.
			mWebView.setDownloadListener(new MyWebViewDownLoadListener());
			mWebView.setWebChromeClient(new MyWebChromeViewClient());


		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.loadUrl(url);
	}
	@Override
	protected int getContentLayout() {
		// Layout holding the bar views and the web_la WebView bound above.
		return R.layout.act_ordern;
	}

}
