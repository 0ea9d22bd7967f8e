/*
 * Shows one web page in a WebView, chosen by the key given to the constructor. Key 0 loads the
 * detail page for the GoodsInfo passed to setData, and key 1 loads a fixed page; the default key
 * -1 only inflates a placeholder layout. Both web paths swap the visible container, enable
 * JavaScript, DOM storage and database/app cache under the app files directory, and pick the cache
 * mode from the network state that AppUtils reports. Non-http links and downloads go to other apps
 * through ACTION_VIEW intents, while http(s) links stay in this WebView.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;

public class DetailFragment extends Fragment{
	
	private View layout;
	/**
	 * Selects the page in onCreateView; it stays -1 when the no-argument constructor is used,
	 * which gives the placeholder layout.
	 */
	private int key=-1;
	private WebView mWebView ;
	private AppUtils mAppUtils ;
	/**
	 * Must be set through setData before onCreateView runs with key 0, because initWebView reads
	 * its goods id.
	 */
	private GoodsInfo goodsInFo ;
	private String url;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	
	/**
	 * Leaves key at -1 and mAppUtils null, so only the placeholder branch can run safely.
	 */
	public DetailFragment() {
	}
	
	
	public void setData(GoodsInfo goods){
		goodsInFo = goods ;
	}
	
	public DetailFragment(int key,AppUtils util) {
		this.key = key;
		mAppUtils = util ;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Only 0 and 1 create a WebView; any other key keeps whatever layout already holds, which
		// is null on a first creation.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az,container,false);
			break;
		case 0:	//商品详情
			layout = inflater.inflate(R.layout.act_two,container,false);
			initWebView();
			break;
		case 1:	//计算详情
			layout = inflater.inflate(R.layout.act_two,container,false);
			initOne();
			break;
		default:
			break;
		}
		return layout;
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initOne(){
		View mainView = layout.findViewById(R.id.lay_aa);
		View mainOne = layout.findViewById(R.id.lay_web);
		mainView.setVisibility(View.GONE);
		mainOne.setVisibility(View.VISIBLE);
		// The fixed page address goes through Const.url before loading, so Const decides the final
		// address.
		url=Const.getInstance().url("http://www.shop.example/shji/rhxlxwm.html");
		
		mWebView = (WebView)layout.findViewById(R.id.webView1);
		WebSettings set = mWebView.getSettings();
		set.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new HelloWebViewClient()); // 让webview不要用自带的webviewclient打开网页
		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		mWebView.setWebChromeClient(new MyWebChromeViewClient());
		// With a connection the page follows its cache-control headers; offline, cached copies are
		// used first, so a page seen before can still open.
		if (mAppUtils.isNetworkConnected(getActivity())) {
			// 根据cache-control决定是否从网络上取数据
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 没网，离线加载，优先加载缓存
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		// The database and app cache share one folder, for example the files directory followed by
		// "/webcache".
		String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setAppCacheEnabled(true);
		// 加载url
		mWebView.loadUrl(url);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		View mainView = layout.findViewById(R.id.lay_aa);
		View mainOne = layout.findViewById(R.id.lay_web);
		mainView.setVisibility(View.GONE);
		mainOne.setVisibility(View.VISIBLE);
		// The goods id is appended after Const.url has processed the base address, so that
		// transform never sees the id.
		url=Const.getInstance().url("http://www.shop.example/Bank/MicroShop.php?m=share&a=comdetail&id=")+goodsInFo.getGoodsId();
		
		mWebView = (WebView)layout.findViewById(R.id.webView1);
		WebSettings set = mWebView.getSettings();
		set.setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new HelloWebViewClient()); // 让webview不要用自带的webviewclient打开网页
		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		mWebView.setWebChromeClient(new MyWebChromeViewClient());
		if (mAppUtils.isNetworkConnected(getActivity())) {
			// 根据cache-control决定是否从网络上取数据
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// 没网，离线加载，优先加载缓存
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setAppCacheEnabled(true);
		// 加载url
		mWebView.loadUrl(url);
	}
	
	
	@SuppressLint("DefaultLocale")
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The prefix check is case-insensitive and also matches "https", so only other
			// schemes, such as tel: or app links, leave the WebView.
			if (url != null && !url.toLowerCase().startsWith("http")) {
				// non-http schemes are handed to other apps
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
				} catch (Exception e) {

				}
				// Returns true even when no activity could take the intent, so the WebView never
				// tries to load the unknown scheme itself.
				return true;
			} else {
				// Loads the link in this same view and returns true, so the page is not opened in
				// an external browser.
				view.loadUrl(url);
				return true;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {

			// The download details are only logged; the file itself is handed to whichever app
			// handles the URL.
			Log.e("tag", "url=" + url);
			Log.e("tag", "userAgent=" + userAgent);
			Log.e("tag", "contentDisposition=" + contentDisposition);
			Log.e("tag", "mimetype=" + mimetype);
			Log.e("tag", "contentLength=" + contentLength);

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// If no app can view the URI, ActivityNotFoundException is caught and the download
			// does nothing.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}

		}
	}

	private class MyWebChromeViewClient extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			consoleMessage.message().contains("Uncaught ReferenceError");
			return super.onConsoleMessage(consoleMessage);
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Confirms the alert straight away without showing a dialog; returning true tells the
			// WebView the alert is handled, so script execution continues.
			result.confirm();
			return true;
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}
	
	/**
	 * Appended to the files directory path, so it must start with a separator.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	
}
