/*
 * Shows the goods for an id passed in the intent, using the "key" extra to choose between two
 * server queries and two fragments. Key 0 runs initView, which fetches tre_goods and shows a
 * WorldFragment. Key 1 runs initOne, which fetches moduledate by typeid and shows a
 * StickyListFragment. Any other key only sets the layout. Both paths show a progress dialog and
 * pass the parsed list to updateData when msgcode is "00", or show the empty view otherwise.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.StickyListFragment;
import com.ixdatro.ystxshop.fragment.WorldFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 商品分类
 */
@SuppressLint("InflateParams")
public class RecyleActivity extends FragmentActivity implements View.OnClickListener{
    
	/**
	 * Read once in onCreate and again in updateData, so the loader and the fragment always match.
	 */
	private int key;
	private Context context;
	private JsonUtils mJsonUtils;
	/**
	 * Shown only when the server answers with a msgcode other than "00".
	 */
	private View viewNull;//空的点击刷新
	private Const mConst;
	private AppUtils mAppUtils;
	private CustomProgressDialog mDialog;
	private YstxService ystxService;
	private YstxApplication ystxApplication;
	private List <FenData>fenList;
	private WorldFragment worldFragment;
	private List <GoodsInfo>mModels;
	private YstxHttpClientHelper mYstxHttp;
	/**
	 * Keeps the task that was started so that onDestroy can cancel it.
	 */
	private AsyncTask<Object, JSONObject, JSONObject> mTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment is always built fresh once the goods have loaded, so it is not restored from
		// saved state.
		super.onCreate(null);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Defaults to 0, the tre_goods path, when the extra is absent.
		key=this.getIntent().getIntExtra("key", 0);
		setContentView(R.layout.act_recyle);
		switch (key) {
		case 0:
			initView();
			break;
		case 1:
			initOne();
			break;
		}
	}

	private void initView(){
		 TextView mTitle=(TextView) this.findViewById(R.id.orderSpmc);
		 String title=this.getIntent().getStringExtra("name");
		 mTitle.setText(title);
		 this.findViewById(R.id.back).setOnClickListener(this);
		 mAppUtils = AppUtils.getInstance();
	     // When offline, only the title and the back button are set up, and mDialog and mModels
	     // stay null; exitDialog and onDestroy check for that.
	     if (!mAppUtils.isNetworkConnected(this)) {
	    	 mAppUtils.showToast(this, R.string.bad_network);
	     }else{
	    	 // Kept for the toasts shown from onPostExecute.
	    	 context=this;
	    	 ystxApplication = YstxApplication.getInstance();
	    	 ystxApplication.addMain(this);
	         mConst = Const.getInstance();
	         ystxService = new YstxService(this);
	         mJsonUtils = JsonUtils.getInstance();
	         mDialog = CustomProgressDialog.createDialog(this);
	    	 mYstxHttp = YstxHttpClientHelper.getInstance();
			 mModels=new ArrayList<GoodsInfo>();
			 String id=this.getIntent().getStringExtra("id");
			 viewNull=this.findViewById(R.id.lay_ab);
			 initData(id);
	     }
	}
	
	/**
	 * Matches initView step for step, except that it loads through oneData.
	 */
	private void initOne(){
		 TextView mTitle=(TextView) this.findViewById(R.id.orderSpmc);
		 String title=this.getIntent().getStringExtra("name");
		 mTitle.setText(title);
		 this.findViewById(R.id.back).setOnClickListener(this);
		 mAppUtils = AppUtils.getInstance();
	     if (!mAppUtils.isNetworkConnected(this)) {
	    	 mAppUtils.showToast(this, R.string.bad_network);
	     }else{
	    	 context=this;
	    	 ystxApplication = YstxApplication.getInstance();
	    	 ystxApplication.addMain(this);
	         mConst = Const.getInstance();
	         ystxService = new YstxService(this);
	         mJsonUtils = JsonUtils.getInstance();
	         mDialog = CustomProgressDialog.createDialog(this);
	    	 mYstxHttp = YstxHttpClientHelper.getInstance();
			 mModels=new ArrayList<GoodsInfo>();
			 String id=this.getIntent().getStringExtra("id");
			 viewNull=this.findViewById(R.id.lay_ab);
			 oneData(id);
	     }
	}

	private void initData(final String id) {
		// The dialog is shown before the task starts, and onPostExecute dismisses it first in
		// every outcome.
		mDialog.show();
		mTask = new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject j = null;
				try {
					// Any exception leaves j null, which onPostExecute reports with the bad_data
					// toast.
					j = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=index&a=tre_goods&id="+id);
				} catch (Exception e) {}
				return j;
			}
			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						// If msgcode is missing, getString throws and the error is only logged, so
						// neither a fragment nor the empty view appears.
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getModelGoods(result.getJSONArray("result"),mModels);
							updateData(true);
						}else{
							updateData(false);
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception22");
					}
				}
			}
		}.execute();
	}
	
	/**
	 * Mirrors initData but queries moduledate by typeid.
	 */
	private void oneData(final String id) {
		mDialog.show();
		mTask = new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject j = null;
				try {
					j = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=index&a=moduledate&typeid="+id);
				} catch (Exception e) {}
				return j;
			}
			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getModelGoods(result.getJSONArray("result"),mModels);
							updateData(true);
						}else{
							updateData(false);
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception11");
					}
				}
			}
		}.execute();
	}
	
	/**
	 * On success, adds the fragment chosen by key into the container, filled with mModels.
	 * commitAllowingStateLoss lets the commit go through even if the asynchronous result arrives
	 * after the state has been saved.
	 */
	protected void updateData(boolean is) {
		if (is) {
			switch (key) {
			case 0:
				worldFragment=new WorldFragment(1, mAppUtils, mConst);
		        worldFragment.setData(mModels);
		        getSupportFragmentManager().beginTransaction().add(R.id.container, worldFragment).commitAllowingStateLoss();
				break;
			case 1:
				StickyListFragment stickyListFragment=new StickyListFragment(0, mConst, mAppUtils);
				stickyListFragment.setData(mModels);
				getSupportFragmentManager().beginTransaction().add(R.id.container, stickyListFragment).commitAllowingStateLoss();
				break;
			}
		}else{
			viewNull.setVisibility(View.VISIBLE);
		}
	}
	
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// A task cancelled this way does not reach onPostExecute, so no fragment or toast follows
		// after destruction.
		if (mTask != null) {
			mTask.cancel(true);
		}
		super.onDestroy();
		// These lists can be null when the activity was opened offline, hence the checks.
		if (mModels != null) {
			mModels.clear();
	    }
		if (fenList != null) {
			fenList.clear();
	    }
	}
}
