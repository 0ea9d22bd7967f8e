/*
 * Builds a plain screen in code, a vertical column with the shared title bar over a web view that
 * fills the rest, then loads the about page from the server root that Const holds.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;

/**
 * 公司介绍: the shop's "about us" page from its site, under a title bar with a back button.
 */
public class CompanyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(AppUtils.getInstance().titleBar(this, "公司介绍"));
		WebView web = new WebView(this);
		// With its own WebViewClient set, links followed inside the page load in this view rather
		// than being handed to another app.
		web.setWebViewClient(new WebViewClient());
		layout.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		web.loadUrl(Const.getInstance().getIp() + "/help/about.html");
	}
}
