/*
 * Hosts one of several single-fragment screens, chosen by the int extra "which" read in onCreate;
 * for which 3 it shows an embedded WebView instead. Most init methods set the header title and add
 * one fragment to R.id.container, while the payment modes hand the title view to their fragment.
 * The stored which then drives exitBack. Both the on-screen back view (isRes false) and the
 * hardware back key (isRes true) call it. The web screen steps back through page history, modes 7,
 * 9 and 16 pass back to their fragment, and the rest finish. Three inner classes handle the
 * WebView's navigation, JavaScript dialogs and downloads.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.fragment.BankFragment;
import com.ixdatro.ystxshop.fragment.CertyFragment;
import com.ixdatro.ystxshop.fragment.MoneyFragment;
import com.ixdatro.ystxshop.fragment.OtoDetailFragment;
import com.ixdatro.ystxshop.fragment.OtoYltyFragment;
import com.ixdatro.ystxshop.fragment.RecodeFragment;
import com.ixdatro.ystxshop.fragment.SetGoodsFragment;
import com.ixdatro.ystxshop.fragment.SignFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

@SuppressLint({
	"InflateParams", "SetJavaScriptEnabled"})
public class AdtActivity extends FragmentActivity implements View.OnClickListener {
	// Appended to getFilesDir() to build the single directory used for both WebView database and
	// app-cache storage.
	private final String APP_CACAHE_DIRNAME = "/webcache";
	private CertyFragment certyFragment;
	private CustomProgressDialog mDialog;
	// Shared by which 9 (fragment mode 0) and which 7 (fragment mode 1). exitBack relies on it
	// being set for those two values.
	private OtoYltyFragment otoYltyFragment;
	private SetGoodsFragment setGoodsFragment;
	private int which;
	private WebView mWebView;
	// Nothing in this class changes isWhich from 0, so onJsAlert always takes its auto-confirm
	// branch.
	private int isWhich = 0;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always built fresh below, so it is not restored from saved state.
		super.onCreate(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_two);
		View back = findViewById(R.id.back);
		back.setOnClickListener(this);
		which = getIntent().getIntExtra("which", 0);
		switch (which) {
		case 0:
			initExample();
			break;
		case 1:
			initWalletDetail();
			break;
		case 2:
			initSign();
			break;
		case 3:
			initContact();
			break;
		case 4:
			initWalletFen();
			break;
		case 5:
			initOtoOrderDetail();
			break;
		case 6:
			initBitmap();
			break;
		case 7:
			initCodePay();
			break;
		case 9:
			initUnionPay();
			break;
		case 10:
			initFenItem();
			break;
		case 15:
			initBank();
			break;
		case 16:
			initPic();
			break;

		default:
			break;
		}
	}

	private void initFenItem() {
		YstxApplication mApplication = YstxApplication.getInstance();
		mApplication.addMain(this);
		((TextView) findViewById(R.id.orderSpmc)).setText("宝贝分类");
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new RecodeFragment(0)).commit();
	}

	private void initBitmap() {
		YstxApplication mApplication = YstxApplication.getInstance();
		mApplication.addSend(this);
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		// A true isEdit gives SetGoodsFragment mode 2; false or a missing extra gives mode 1. In
		// both cases the application object is handed to the fragment.
		boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
		if (isEdit) {
			setGoodsFragment = new SetGoodsFragment(2, mApplication);
		} else {
			setGoodsFragment = new SetGoodsFragment(1, mApplication);
		}
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, setGoodsFragment).commit();
	}

	private void initWalletFen() {
		// The name extra is both the header text and MoneyFragment's second argument, so a missing
		// extra passes null to both.
		String title = getIntent().getStringExtra("name");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(title);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new MoneyFragment(1, title)).commit();
	}

	private void initWalletDetail() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(getString(R.string.wodezd));
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new MoneyFragment(0)).commit();
	}

	private void initOtoOrderDetail() {
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.dingdanxiangqing);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new OtoDetailFragment(0)).commit();
	}

	private void initExample() {
		// key 0, which is also the default, shows CertyFragment mode 1. Any other value, for
		// example 5, shows mode 2. Each has its own fixed title.
		int key = getIntent().getIntExtra("key", 0);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		if (key == 0) {
			mTitle.setText("认证实例");
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new CertyFragment(1)).commit();
		} else {
			mTitle.setText("我要提现");
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new CertyFragment(2)).commit();
		}
	}

	private void initPic() {
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.zjrz);
		// Stored because exitBack forwards back presses for which 16 to certyFragment.backExit().
		certyFragment = new CertyFragment(0);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, certyFragment).commit();
	}

	private void initBank() {
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.yinhk);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new BankFragment(0)).commit();
	}

	private void initContact() {
		String title = getIntent().getStringExtra("title");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(title);
		// This mode adds no fragment; the WebView inside lay_web is shown and loaded instead.
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		AppUtils mAppUtils = AppUtils.getInstance();
		url = getIntent().getStringExtra("url");
		findViewById(R.id.lay_web).setVisibility(View.VISIBLE);
		mWebView = (WebView) findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.setWebViewClient(new HelloWebViewClient());
		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		mWebView.setWebChromeClient(new MyWebChromeViewClient());
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Use the cache only when offline
		if (mAppUtils.isNetworkConnected(this)) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		// Both the database and app-cache paths point at the same files-dir subfolder, for example
		// <filesDir>/webcache.
		String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.loadUrl(url);
		// loadUrl only starts the load. onPageStarted, which shows mDialog, runs on a later
		// main-thread callback, after this line has assigned it.
		mDialog = CustomProgressDialog.createDialog(this);
	}

	private void initSign() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText(getString(R.string.sign));
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new SignFragment(0)).commit();
	}

	private void initUnionPay() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		// Uses mode 0 here and mode 1 in initCodePay. This method sets no title text itself; the
		// title view is handed to the fragment.
		otoYltyFragment = new OtoYltyFragment(0, mTitle);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, otoYltyFragment).commit();
	}

	private void initCodePay() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		otoYltyFragment = new OtoYltyFragment(1, mTitle);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, otoYltyFragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// false marks the on-screen back view. Only which 9 treats it differently from the
			// hardware key.
			exitBack(false);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack(true);
		}
		return false;
	}

	private void exitBack(boolean isRes) {
		switch (which) {
		case 3:
			// On the web screen, back first walks the WebView history and finishes only when no
			// earlier page remains.
			if(mWebView.canGoBack()){
				mWebView.goBack();
			} else {
				this.finish();
			}
			break;
		case 7:
			otoYltyFragment.backExit(false);
			break;
		case 9:
			// Only this mode uses isRes: the hardware key passes true to backExit and the
			// on-screen back view passes false. Mode 7 always passes false.
			if(isRes) otoYltyFragment.backExit(true);
			else otoYltyFragment.backExit(false);
			break;
		case 16:
			certyFragment.backExit();
			break;

		default:
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("DefaultLocale")
	private class HelloWebViewClient extends WebViewClient {  
		@Override  
		public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			boolean isWhat = true;
			// Non-http schemes are handed to other apps
			if (url != null && !url.toLowerCase().startsWith("http")) {
				// Any exception from parsing or startActivity, such as no app resolving the
				// intent, is swallowed and the current page stays.
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);   
					Uri content_url = Uri.parse(url);   
					intent.setData(content_url);   
					AdtActivity.this.startActivity(intent);
				} catch (Exception e) {}
			} else {
				// http and https links are loaded in this same WebView, and the base
				// implementation's result is returned.
				view.loadUrl(url);
				isWhat = super.shouldOverrideUrlLoading(view, url);
			}
			return isWhat;  
		}  

		@Override  
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Every page start shows the progress dialog, including links followed inside this
			// WebView, and onPageFinished dismisses it.
			mDialog.show();
		}  

		@Override  
		public void onPageFinished(WebView view, String url) {
			mDialog.dismiss();
		}  
	}  

	private class MyWebChromeViewClient extends WebChromeClient{  
		@Override  
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			consoleMessage.message().contains("Uncaught ReferenceError");
			return super.onConsoleMessage(consoleMessage);  
		}  

		@Override 
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// When isWhich is 1 the default alert dialog appears. Otherwise the alert is confirmed
			// at once, and returning true tells the WebView it was handled, so no dialog shows and
			// the script continues.
			if (isWhich == 1) {
				return super.onJsAlert(view, url, message, result);
			} else {
				result.confirm();
				return true;
			}
		}

		@Override  
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}  
	}  

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override  
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			// Download details are logged under the tag "tag", then the URL goes to whatever app
			// resolves ACTION_VIEW instead of being fetched here.
			Log.e("tag","url="+url);  
			Log.e("tag","userAgent="+userAgent);  
			Log.e("tag","contentDisposition="+contentDisposition);  
			Log.e("tag","mimetype="+mimetype);  
			Log.e("tag","contentLength="+contentLength);
			Uri uri = Uri.parse(url);     
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);     
			AdtActivity.this.startActivity(intent);
		}
	}
}
