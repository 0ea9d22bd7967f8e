/*
 * Hosts the fragment for posting a new item or editing an existing one, titled by whether the
 * add-goods value kept in SpUtil is empty. The on-screen back button and the hardware back key
 * both go through backExit. It leaves only when the fragment's backGoods() returns true, and when
 * posting a new item it first saves the fragment's draft data.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.fragment.SetGoodsFragment;
import com.ixdatro.ystxshop.utils.SpUtil;

/**
 * 发布宝贝和编辑宝贝
 */
@SuppressLint("InflateParams")
public class SendGoodsActivity extends FragmentActivity implements OnClickListener {
	private SetGoodsFragment setGoodsFragment;
	private YstxApplication ystxApplication;
	private SpUtil spUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always built fresh below, so it is not restored from saved state.
		super.onCreate(null);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_two);
		initView();
	}
	
	/** 加载监听点击事件 */
	private void initView() {
		ystxApplication = YstxApplication.getInstance(); 
		ystxApplication.addMain(this);
		spUtil = SpUtil.getInstance(this);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		// The submit view belongs to this activity's layout but is handed to the fragment along
		// with the application and SpUtil.
		setGoodsFragment = new SetGoodsFragment(0, ystxApplication, spUtil, mSubmit);
		getSupportFragmentManager().beginTransaction().add(R.id.container, setGoodsFragment).commit();
		findViewById(R.id.back).setOnClickListener(this);
		// An empty value means a new item; anything else means editing.
		if (spUtil.getAddGoods().equals("")) {
			mTitle.setText("发布宝贝");
		} else {
			mTitle.setText("编辑宝贝");
		}
	}
	
	/** 监听点击 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			backExit();
			break;
		}
	}
	
	/** 返回退出 */
	private void backExit() {
		// The fragment decides whether leaving is allowed; when it returns false the activity
		// stays open.
		boolean isTrue = setGoodsFragment.backGoods();
		if (isTrue) {
			// The draft is cached only for a new item; when editing, nothing is saved on exit.
			if (spUtil.getAddGoods().equals("")) {
				setGoodsFragment.saveDataCache();			// 保存所有临时数据
			}
			finish();
		}
	}
	
	/** 保存数据 */
	public void saveDataCache() {
		setGoodsFragment.saveDataCache();
	}
	
	/** 监听返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to backExit, the same path as the on-screen button; the method returns
		// false for every key and does not call super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backExit();
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
