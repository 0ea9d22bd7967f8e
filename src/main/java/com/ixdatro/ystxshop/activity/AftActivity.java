/*
 * Hosts one of fourteen screens, chosen by the int "which" extra that onCreate reads once. Each
 * init method sets the header: it either hides lay_aa or writes a title into orderSpmc, sometimes
 * shows the editok button, and adds one fragment to R.id.container. Fields keep the fragments that
 * later handle back and footer actions, and onClick and exitBack switch on which again to reach
 * them. In recharge-confirm mode the public msgMap is shared with PersonFragment and is cleared on
 * destroy. From the balance-recharge screen, editok reopens this activity with which 1.
 */
package com.ixdatro.ystxshop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.fragment.BankFragment;
import com.ixdatro.ystxshop.fragment.FindUserFrament;
import com.ixdatro.ystxshop.fragment.FreshFrament;
import com.ixdatro.ystxshop.fragment.PersonFragment;
import com.ixdatro.ystxshop.fragment.WalletFragment;
import com.ixdatro.ystxshop.fragment.WdzlFragment;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.HashMap;

public class AftActivity extends FragmentActivity implements OnClickListener {
	/**
	 * Read in onCreate and switched on again by onClick and exitBack, so those cases must match
	 * the fields each init method fills.
	 */
	private int which;
	private YstxApplication ystxApplication;
	private SpUtil spUtil;
	/**
	 * Created and handed to PersonFragment through setUI only in mode 6, initPrice(true); it stays
	 * null in every other mode, which is why onDestroy checks it.
	 */
	public HashMap<String, String> msgMap;
	/**
	 * Set only by initPrice(true); the spi_bb, img_exit and ok_text cases in onClick and case 6 in
	 * exitBack dereference it.
	 */
	private PersonFragment personFragment;
	/**
	 * Set by initSeabed (which 9) with argument 1 and by initFresh (which 11) with argument 0;
	 * exitBack uses it for both modes.
	 */
	private FreshFrament freshFrament;
	/**
	 * Each is set only by its own init method: teaFrament by initFarm (10), babyFrament by
	 * initBaby (13) and skinFrament by initSkin (12).
	 */
	private FindUserFrament teaFrament, babyFrament, skinFrament;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen's fragment is always built fresh below, so it is not restored from saved state.
		super.onCreate(null);
		// 全屏、无标题栏、竖屏
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_two);
		// The title-bar back view and the hardware back key both end in exitBack.
		findViewById(R.id.back).setOnClickListener(this);
		// 界面类别
		which = getIntent().getIntExtra("which", -1);
		// A missing extra gives -1, which matches no case, so no fragment is added and back simply
		// finishes.
		switch (which) {
		case 0:/** 开票 **/
			initTicket(false);
			break;
		case 1:/** 充值记录 **/
			initMoney();
			break;
		case 2:/** 余额充值 **/
			initPrice(false);
			break;
		case 3:/** 过往积分 **/
			initIntegration();
			break;
		case 4:/** 往期参与 **/
			initPast();
			break;
		case 5:// 开票记录
			initTicket(true);
			break;
		case 6:/** 充值确认 **/
			initPrice(true);
			break;
		case 7:/** 修改密码 **/
			initPwd();
			break;
		case 8:/** 设置支付密码 **/
			initPayPwd();
			break;
		case 9:/** 深海捕捞 **/
			initSeabed();
			break;
		case 10:/** 种养基地 **/
			initFarm();
			break;
		case 11:
			initFresh();
			break;
		case 12:/** 美白护肤 **/
			initSkin();
			break;
		case 13:/** 宝贝安全 **/
			initBaby();
			break;
		}
	}

	private void initFresh() {
		// The fragment-only modes hide lay_aa and set no title; the password, recharge, ticket and
		// record modes keep it and write orderSpmc instead.
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		freshFrament = new FreshFrament(0);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, freshFrament).commit();
	}

	/** 美白护肤 **/
	private void initSkin() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		skinFrament = new FindUserFrament(3);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, skinFrament).commit();
	}

	/** 宝贝安全 **/
	private void initBaby() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		babyFrament = new FindUserFrament(2);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, babyFrament).commit();
	}

	/** 种养基地 **/
	private void initFarm() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		teaFrament = new FindUserFrament(1);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, teaFrament).commit();
	}

	/** 深海捕捞 **/
	private void initSeabed() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		freshFrament = new FreshFrament(1);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, freshFrament).commit();
	}

	/** 设置支付密码 **/
	private void initPayPwd() {
		ystxApplication = YstxApplication.getInstance();
		// Registers this activity through addPwd, as initPwd also does.
		ystxApplication.addPwd(this);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText("支付密码");
		// Same fragment class as initPwd, built with 2 instead of 1, and given the application
		// object through setUtil.
		WalletFragment walletFragment = new WalletFragment(2);
		walletFragment.setUtil(ystxApplication);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, walletFragment).commit();
	}

	/** 修改登录密码 **/
	private void initPwd() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addPwd(this);
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		mTitle.setText("密码管理");
		WalletFragment walletFragment = new WalletFragment(1);
		walletFragment.setUtil(ystxApplication);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, walletFragment).commit();
	}

	/** 往期参与 **/
	private void initPast() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new BankFragment(3)).commit();
	}

	/** 过往积分 **/
	private void initIntegration() {
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new BankFragment(2)).commit();
	}

	/** 充值确认（isTrue）或余额充值 **/
	private void initPrice(boolean isTrue) {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		if (isTrue) {
			// A new map for each recharge-confirm screen, passed by reference to personFragment
			// and cleared in onDestroy.
			msgMap = new HashMap<String, String>();
			// 初始化控件啊
			View mFootView = findViewById(R.id.spi_bb);
			View popView = findViewById(R.id.spi_bc);
			ListView mListView = (ListView) findViewById(R.id.spi_list);
			View mFootOne = findViewById(R.id.frame_anim);
			View mFootTwo = findViewById(R.id.linear_anim);

			TextView mPayWay = (TextView) findViewById(R.id.pay_way);
			TextView mPayPrice = (TextView) findViewById(R.id.price);

			personFragment = new PersonFragment(1, mListView, mFootView,
					popView);
			personFragment.setUI(mFootOne, mFootTwo, mPayPrice, mPayWay, msgMap);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, personFragment).commit();
			mTitle.setText("充值确认");
			mFootView.setOnClickListener(this);
			findViewById(R.id.img_exit).setOnClickListener(this);
			findViewById(R.id.ok_text).setOnClickListener(this);
			// onClick has no case for lay_null, so taps on it are taken without any further
			// action.
			findViewById(R.id.lay_null).setOnClickListener(this);
		} else {
			// The balance-recharge mode registers through addMain, unlike the password modes,
			// which use addPwd.
			YstxApplication ystxApplication = YstxApplication.getInstance();
			ystxApplication.addMain(this);
			// spUtil is assigned only here, in mode 2, and mode 2 is the only mode whose editok
			// click reaches enterFaPiao.
			spUtil = SpUtil.getInstance(this);
			TextView mSubmit = (TextView) findViewById(R.id.editok);
			mSubmit.setVisibility(View.VISIBLE);
			mTitle.setText("余额充值");
			mSubmit.setText("历史( 发票 )");
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, new BankFragment(1, spUtil)).commit();
			mSubmit.setOnClickListener(this);
		}
	}

	/** 开票记录 **/
	private void initTicket(boolean isTrue) {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		if (isTrue) {
			mTitle.setText("开票记录");
		} else {
			TextView mSubmit = (TextView) findViewById(R.id.editok);
			mSubmit.setVisibility(View.VISIBLE);
			mTitle.setText("开票");
			mSubmit.setText("开票记录");
		}
		// Both ticket modes show WdzlFragment(1); they differ only in the title and in whether
		// editok is shown.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new WdzlFragment(1)).commit();
	}

	/** 充值记录 **/
	private void initMoney() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		mSubmit.setVisibility(View.VISIBLE);
		mTitle.setText("充值记录");
		mSubmit.setText("发票");
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, new WdzlFragment(2)).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack();
			break;
		case R.id.editok:
			// Only mode 2 acts on editok; modes 0 and 1 also show the button but match no case
			// here.
			switch (which) {
			case 2:
				enterFaPiao();
				break;
			}
			break;
		case R.id.spi_bb:
			// Listeners for these three ids are registered only by initPrice(true), so
			// personFragment is set whenever these cases run.
			personFragment.exitBack();
			break;
		case R.id.img_exit:
			personFragment.alertWinow();
			break;
		case R.id.ok_text:
			personFragment.payOk();
			break;
		}
	}

	private void enterFaPiao() {
		Intent intent;
		// Login is required only when the stored password and openId are both empty; a user with
		// either one goes to the recharge-record screen, a new AftActivity with which 1.
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			intent = new Intent(this, LoginActivity.class);
		} else {
			intent = new Intent(this, AftActivity.class);
			intent.putExtra("which", 1);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgMap != null)
			msgMap.clear();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is sent to exitBack instead of super.onKeyDown, and false reports the key as not
		// handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exitBack();
		return false;
	}

	private void exitBack() {
		// In modes 6 and 9 to 13 the hosted fragment handles back through its own exitBack; every
		// other mode, including -1, finishes the activity.
		switch (which) {
		case 6:
			personFragment.exitBack();
			break;
		case 9:
			freshFrament.exitBack();
			break;
		case 10:
			teaFrament.exitBack();
			break;
		case 11:
			freshFrament.exitBack();
			break;
		case 12:
			skinFrament.exitBack();
			break;
		case 13:
			babyFrament.exitBack();
			break;
		default:
			finish();
			break;
		}
	}
}
