package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.entity.Const;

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
		TextView title = new TextView(this);
		title.setText("〈  公司介绍");
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0xFFDB3652);
		title.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		title.setPadding(pad, pad, pad, pad);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(title);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		layout.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		web.loadUrl(Const.getInstance().getIp() + "/help/about.html");
	}
}
