/*
 * Shows a short description of running a shop and a button that leads to the shop form. The click
 * hands AppUtils.getCodeUrl() to AppUtils.delete, then opens ActActivity with which 17 and key 2.
 * It then finishes this screen, so back from the form does not return here.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.utils.AppUtils;

/**
 * 我要开店: what a shop offers, and the button that opens the shop form (ActActivity which 17,
 * key 2, as the "my shop" entry does for a user without a shop).
 */
public class OpenshopActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 12 dp in pixels, for example 36 px at density 3.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(AppUtils.getInstance().titleBar(this, "我要开店"));
		TextView about = new TextView(this);
		about.setText("开一家自己的微店：\n1. 从商城货源中挑选宝贝，一键上架\n2. 分享店铺二维码，好友下单即得佣金\n3. 佣金进入钱包，可随时提现");
		about.setTextColor(Color.BLACK);
		about.setPadding(pad, pad, pad, pad);
		layout.addView(about);
		Button open = new Button(this);
		open.setText("立即开店");
		// The click handler fetches AppUtils itself because the activity keeps no reference to it.
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils mAppUtils = AppUtils.getInstance();
				mAppUtils.delete(mAppUtils.getCodeUrl());
				Intent intent = new Intent(OpenshopActivity.this, ActActivity.class);
				intent.putExtra("which", 17);
				intent.putExtra("key", 2);
				startActivity(intent);
				finish();
			}
		});
		layout.addView(open);
		setContentView(layout);
	}
}
