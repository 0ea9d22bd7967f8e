/*
 * Shows one help question as text above a web view that loads its answer page from the server
 * root. The page name is built from the "type" extra: type 3 loads /help/problem3.html, and a
 * missing extra gives 0, so problem0.html.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;

/**
 * One question of the one-yuan help ("problem" extra) and its answer, the help page numbered by
 * the "type" extra on the shop's site.
 */
public class ProblemDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		int type = getIntent().getIntExtra("type", 0);
		String problem = getIntent().getStringExtra("problem");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		layout.addView(AppUtils.getInstance().titleBar(this, "问题详情"));
		TextView question = new TextView(this);
		// A missing "problem" extra leaves the question line empty.
		question.setText(problem);
		question.setTextSize(16);
		question.setTextColor(Color.BLACK);
		question.setPadding(pad, pad, pad, pad);
		layout.addView(question);
		WebView answer = new WebView(this);
		answer.setWebViewClient(new WebViewClient());
		// Height 0 with weight 1 gives the answer all the space left below the title and the
		// question.
		layout.addView(answer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		answer.loadUrl(Const.getInstance().getIp() + "/help/problem" + type + ".html");
	}
}
