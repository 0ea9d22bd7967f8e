/*
 * Hosts one of several single-fragment screens, chosen by the int extra "which" read in onCreate.
 * Each init method fills the header title, may show the editok button, and adds exactly one
 * fragment to R.id.container. Values with no case add nothing. The chosen value stays in which, so
 * onClick and exitBack later act on the same mode. Values 7 and 17 forward editok taps to their
 * CodeFragment, and 14 lets the AddressFragment handle back instead of finishing.
 */
package com.ixdatro.ystxshop.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.fragment.AddressFragment;
import com.ixdatro.ystxshop.fragment.AppSearchFragment;
import com.ixdatro.ystxshop.fragment.CodeFragment;
import com.ixdatro.ystxshop.fragment.LevelFragment;
import com.ixdatro.ystxshop.fragment.OpinionFragment;
import com.ixdatro.ystxshop.fragment.OtoOrderFragment;
import com.ixdatro.ystxshop.fragment.SignFragment;
import com.ixdatro.ystxshop.fragment.WdzlFragment;

public class AbtActivity extends FragmentActivity implements View.OnClickListener {
	private AddressFragment addressFragment;
	/**
	 * At most one of these is set per instance: shopCodeFragment for which 7 and codeFragment for
	 * which 17. onClick reads only the one that matches which.
	 */
	private CodeFragment codeFragment , shopCodeFragment;
	/**
	 * Holds -1 only until onCreate overwrites it with the extra. A missing extra gives 0, which
	 * opens the initPerson screen.
	 */
	private int which = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always built fresh below, so it is not restored from saved state.
		super.onCreate(null);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_two);
		findViewById(R.id.back).setOnClickListener(this);
		which = getIntent().getIntExtra("which", 0);
		switch (which) {
		case 0:
			initPerson();
			break;
		case 1:
			initLevel();
			break;
		case 2:
			initOtoOrder();
			break;
		case 3:
			initOpinion();
			break;
		case 7:
			initShare(true);
			break;
		case 11:
			initSearch();
			break;
		case 14:
			initAddress();
			break;
		case 15:
			initUserName();
			break;
		case 16:
			initEditShop();
			break;
		case 17:
			initShare(false);
			break;
		default:
			break;
		}
	}

	private void initSearch() {
		YstxApplication mApplication = YstxApplication.getInstance();
		mApplication.addMain(this);
		// Registers this activity through addMain and hides the lay_aa view before adding the
		// search fragment.
		findViewById(R.id.lay_aa).setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new AppSearchFragment(0)).commit();
	}

	private void initEditShop() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		// key defaults to -1 when the caller omits it and goes straight to OpinionFragment with
		// the save button. onClick ignores editok in this mode, so the button is handed to the
		// fragment.
		int key = getIntent().getIntExtra("key", -1);
		String oneTitle = getIntent().getStringExtra("title");
		mTitle.setText(oneTitle);
		mSubmit.setVisibility(View.VISIBLE); mSubmit.setText("保存");
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new OpinionFragment(key, mSubmit)).commit();
	}

	/**
	 * Called with true for which 7 and false for which 17. The fragment is stored in the field
	 * onClick will read, and the listener set at the end routes editok taps there.
	 */
	private void initShare(boolean isCode) {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		mSubmit.setVisibility(View.VISIBLE); mSubmit.setText("分享");
		if (isCode) {
			mTitle.setText(R.string.wode);
			shopCodeFragment = new CodeFragment(0);
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, shopCodeFragment).commit();
		} else {
			// Only the which 17 variant passes lay_aa to its fragment.
			View mainView = findViewById(R.id.lay_aa);
			mTitle.setText(R.string.wdewm);
			codeFragment = new CodeFragment(1, mainView);
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, codeFragment).commit();
		}
		mSubmit.setOnClickListener(this);
	}

	private void initOtoOrder() {
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.jiaoyichaxun);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new OtoOrderFragment(0)).commit();
	}

	private void initLevel() {
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.wodejb);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new LevelFragment()).commit();
	}

	private void initUserName() {
		String title = getIntent().getStringExtra("title");
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		mTitle.setText("修改"+title);
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("保存");
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new SignFragment(1, mSubmit)).commit();
	}

	private void initPerson() {
		((TextView) findViewById(R.id.orderSpmc)).setText("我的资料");
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new WdzlFragment(0)).commit();
	}

	private void initAddress() {
		YstxApplication mApplication = YstxApplication.getInstance();
		mApplication.addRecive(this);
		((TextView) findViewById(R.id.orderSpmc)).setText(R.string.xjshdz);
		// Kept in a field because exitBack, clearAnim and updateCitys call into it. Nothing else
		// assigns it, so those calls need which 14.
		addressFragment = new AddressFragment(1);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, addressFragment).commit();
	}

	private void initOpinion() {
		TextView mTitle = (TextView) findViewById(R.id.orderSpmc);
		TextView mSubmit = (TextView) findViewById(R.id.editok);
		// The button is shown but gets no listener from this activity; it is passed to
		// OpinionFragment with key 0.
		mSubmit.setVisibility(View.VISIBLE);
		mTitle.setText(getString(R.string.fangui));
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, new OpinionFragment(0, mSubmit)).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack();
			break;
		// This activity attaches its listener to editok only in initShare, so only which 17 and 7
		// act here. The share flag is true for the shop code fragment and false for the other.
		case R.id.editok:
			switch (which) {
			case 17:
				codeFragment.shareData(false);
				break;
			case 7:
				shopCodeFragment.shareData(true);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through the same exitBack as the on-screen back view, so both
		// behave the same in every mode.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack();
		}
		return false;
	}

	private void exitBack() {
		// For which 14 the back press becomes addressFragment.clearAnim(257) and the activity
		// stays open; every other mode finishes.
		switch (which) {
		case 14:
			addressFragment.clearAnim(257);
			break;

		default:
			this.finish();
			break;
		}
	}

	public void updateData(String[] tabTitle) {}

	/**
	 * This and updateCitys are public pass-throughs to addressFragment and work only after
	 * initAddress has run.
	 */
	public void clearAnim() {
		addressFragment.clearAnim(60);
	}

	public void updateCitys(int deep) {
		addressFragment.updateCitys(deep);
	}
}
