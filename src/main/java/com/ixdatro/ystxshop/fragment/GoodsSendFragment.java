/*
 * Shows one of two layouts chosen by the constructor's key. With key 0, tapping an agreement
 * checkbox loads a category list and opens ActActivity with it. The list is parsed from the JSON
 * cached in SpUtil's send-fen value when that is non-empty; otherwise it is fetched by an
 * AsyncTask request built from the "pid" intent extra. Both paths fill fenItems and show mDialog,
 * and enterFenItem later dismisses the dialog and unchecks mBoxSele.
 */
package com.ixdatro.ystxshop.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class GoodsSendFragment extends Fragment {
	/**
	 * onCreateView switches on this value: -1 (kept by the no-argument constructor) inflates
	 * bin_az with no listeners, and 0 inflates bin_fiv and runs initView; any other value returns
	 * whatever layout already holds, null on first creation.
	 */
	private int key = -1; // 标识变量
	private View layout;
	private AppUtils mAppUtils;
	private Const mConst;
	private JsonUtils mJsonUtils;
	private SpUtil spUtil;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private Handler handler;

	private String pid;
	/**
	 * Flipped on each tap in the network branch of enterSendGoods; only a flip to true starts the
	 * request.
	 */
	private boolean isChecked;
	private List<FenData> fenItems;
	private CheckBox mBoxSele;

	public GoodsSendFragment() {
	}

	public GoodsSendFragment(int key) {
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_fiv, container, false);
			initView();
			break;
		}
		return layout;
	}

	private void initView() {
		mAppUtils = AppUtils.getInstance();
		mConst = Const.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		pid = getActivity().getIntent().getStringExtra("pid");
		// A non-empty add-goods value makes this screen clear the stored add/save goods strings
		// and both PublicWay goods lists before the user picks a category.
		if (!"".equals(spUtil.getAddGoods())) {
			spUtil.setAddGoods("");
			spUtil.setSaveGoods("");
			PublicWay.goodsLogos.clear();
			PublicWay.goodsPics.clear();
		}

		layout.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		TextView mTxtExit = (TextView) layout.findViewById(R.id.txt);
		mBoxSele = (CheckBox) layout.findViewById(R.id.box);
		mTxtExit.setText(R.string.agreement);
		mBoxSele.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				enterSendGoods();
			}
		});
	}

	protected void enterSendGoods() {
		// An empty cached string means no list has been fetched yet; anything else is reused
		// without touching the network.
		if (spUtil.getSendFen().equals("")) {
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				isChecked = !isChecked;
				mBoxSele.setChecked(isChecked);
				if (isChecked) {
					mDialog.show();
					getShopCareory();
				}
			}
		} else {
			try {
				JSONArray json = new JSONArray(spUtil.getSendFen());
				fenItems = mJsonUtils.getFenData(json);
				// The dialog is shown only after parsing succeeds, so a parse failure just logs
				// and leaves the UI unchanged.
				mDialog.show();
				enterFenItem();
			} catch (Exception e) {
				Log.e("httpPost", "Exception222");
			}
		}
	}

	/**
	 *  获取所有分类
	 */
	private void getShopCareory() {
		new AsyncTask<Object, String, String>() {

			@Override
			protected String doInBackground(Object... arg0) {
				// Stays null if the request throws, which onPostExecute treats the same as no
				// response.
				String out = null;
				try {
					out = ystxService.doStrRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=goodstwotre&id=" + pid);
				} catch (Exception e) {
				}
				return out;
			}

			@Override
			protected void onPostExecute(String out) {
				if (out != null) {
					try {
						JSONArray json = new JSONArray(out);
						fenItems = mJsonUtils.getFenData(json);
						// The raw response is cached once it parses, so later taps skip the request.
						spUtil.setSendFen(out);
						enterFenItem();
					} catch (Exception e) {
						Log.e("httpPost", "Exception111");
						mDialog.dismiss();
						mBoxSele.setChecked(false);
					}
				} else {
					// Each failure path dismisses the dialog and unchecks the box, leaving the
					// screen ready for another tap.
					mDialog.dismiss();
					mBoxSele.setChecked(false);
				}
			}
		}.execute();
	}

	private void enterFenItem() {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 5);
		intent.putExtra("name", "宝贝类目");
		// The cast compiles for any List, but it succeeds at run time only if the list object
		// returned by getFenData implements Serializable.
		intent.putExtra("list", (Serializable) fenItems);
		startActivity(intent);
		// Created on the first call and reused on later ones.
		if (handler == null) {
			handler = new Handler();
		}
		// The reset runs 500 ms after startActivity, so the dialog and checked box stay visible
		// until then.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mDialog.dismiss();
				mBoxSele.setChecked(false);
			}
		}, 500);
	}
}
