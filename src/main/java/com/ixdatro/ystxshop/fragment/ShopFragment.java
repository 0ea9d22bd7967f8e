/*
 * Drives a shop-owner screen whose content depends on the `key` passed at construction: -1 shows a
 * bare layout, 0 a shop dashboard, 1 a form for editing an existing shop, and 2 a form for
 * creating one. Each form row opens another activity with startActivityForResult, and
 * onActivityResult writes the returned "data" string into `valueMap`, the per-row value store that
 * the adapter draws from and the submit code validates. Photos come from the camera (request 0) or
 * the gallery (request 1), are compressed, saved to files, and their paths kept in `valueMap` or
 * the shop path. Submitting runs an AsyncTask upload; after a successful creation, a Handler
 * message fetches the new store and opens ShopActivity. The fields `select`, `photoName`,
 * `isWindow`, `isCheck` and `isOver` are shared between click handlers, the photo chooser and the
 * result callbacks.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AllGoodsActivity;
import com.ixdatro.ystxshop.activity.EditShopActivity;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.ListActivity;
import com.ixdatro.ystxshop.activity.OneYuanShopOrderActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.adapter.OvelImageAsk;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single OnClickListener, this fragment, serves the list header and footer, the photo-chooser
 * buttons and the host's submit button, and it dispatches on the view id and then on `key`.
 */
@SuppressLint({ "InflateParams", "UseSparseArrays", "ShowToast" })
public class ShopFragment extends Fragment implements OnClickListener {

	// 初始化工具类
	private Const mConst;
	// These helpers are assigned only by the init method matching `key`, so for key -1, or when
	// initOne/initTwo return early because the device is offline, they stay null.
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private UploadUtils uploadUtils;
	private JsonUtils mJsonUtils;
	private SpUtil spUtil;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;

	// Progress dialog shown around network calls and closed through exitDialog, which tolerates it
	// being null.
	private CustomProgressDialog mDialog;

	// 声明UI控件
	private View layout;
	// mTitle exists only on the key 0 dashboard header. mSubmit belongs to the host and is passed
	// in through the constructor; keys 1 and 2 attach this fragment as its click listener.
	private TextView mTitle, mSubmit;
	// mShopLogo is the dashboard avatar (key 0), footImg is the signboard preview in the creation
	// footer (key 2), and headImg is the avatar in the edit header (key 1).
	private ImageView mShopLogo, footImg, headImg;
	private ListView mListView;
	// Shop snapshot read from AppUtils in initView; the dashboard actions and the key 0 refresh in
	// updateShop read its id, category and bank fields.
	private ShopData saveShop;
	// initView declares its own local adapter, so this field is set only for keys 1 and 2;
	// onDestroy checks it before clearing those lists.
	private MyAdapter myAdapter;
	// 点击添加图像处控件
	private View footView;
	// Sliding panel inside the overlay that the in/out animations run on.
	private View popView;

	// 声明数据
	private String[] photoName;
	// `select` is the photoName slot the chooser is currently serving and must be set before
	// takePicture or a result handler indexes photoName with it. `key` picks the screen.
	private int select = -1, key = -1;
	// Row values keyed by list position. For key 1: 0 name, 1 WeChat, 2 phone, 3 introduction, 4
	// shipping address, 5 return address, plus "" or "-1" for the toggled rows. For key 2: 0 logo
	// file path, 1 name, 2 WeChat, 3 category as "id,name", 4 signboard file path.
	private HashMap<Integer, String> valueMap;
	private Map<String, String> valMap;

	// Leaves `key` at -1, so onCreateView only inflates bin_az and runs no init.
	public ShopFragment() {
	}

	// `key` chooses which of the screens is built.
	public ShopFragment(int key, YstxApplication ystxApplication, TextView mSubmit) {
		this.key = key;
		this.mSubmit = mSubmit;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keys 0 to 2 share the bin_list layout; only the init call differs, and each init wires a
		// different ListView id and header or footer.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	// Builds the key 0 dashboard: a header with the shop name, logo and three figures, a footer, a
	// four-row adapter, and a silent prefetch of the category tree.
	private void initView() {
		// 初始化工具类
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		// The host intent must carry "value" as at least three comma-separated parts, otherwise
		// the split indexing below throws. For example, "120.5,8,3" displays "￥ 120.5", "8" and
		// "3".
		String value = getActivity().getIntent().getStringExtra("value");
		saveShop = mAppUtils.getSaveShop();
		// Kept so onResume can restore the login number after the edit screen has temporarily set
		// it to 12.
		loginNum = spUtil.getLoginNum();
		String[] split = value.split(",");
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mListView.setBackgroundColor(Color.parseColor("#EEEEEE"));
		mListView.setVisibility(View.VISIBLE);

		// Header and footer inflate the same bin_ad layout but each reveals a different section
		// (lay_aa versus aa_null).
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ad, null);
		header.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		mTitle = (TextView) header.findViewById(R.id.title);
		mShopLogo = (ImageView) header.findViewById(R.id.circleNull);
		TextView mSalay = (TextView) header.findViewById(R.id.txt_ze);
		TextView mPerson = (TextView) header.findViewById(R.id.txt_fw);
		TextView mOrder = (TextView) header.findViewById(R.id.txt_dd);
		mListView.addHeaderView(header);
		// In key 0, onClick routes a tap on lay_bc to enterShop().
		header.findViewById(R.id.lay_bc).setOnClickListener(this);

		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ad, null);
		footer.findViewById(R.id.aa_null).setVisibility(View.VISIBLE);
		mListView.addFooterView(footer);

		mSalay.setText("￥ " + split[0]);
		mPerson.setText(split[1]);
		mOrder.setText(split[2]);
		mTitle.setText(saveShop.getShopName());
		// Logo URL is the server IP plus the path that DataUtils.getPath derives from the stored
		// shop URL; OvelImageAsk loads it into mShopLogo off the main thread.
		String imageUrl = mConst.getIp() + mDataUtils.getPath(saveShop.getShopUrl(), 0);
		new OvelImageAsk(mAppUtils, mDataUtils, false, mShopLogo).execute(imageUrl);
		MyAdapter myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);

		// Prefetches and caches the category tree without a dialog, so enterGoodsManage can
		// usually open the goods screen directly.
		sendGoods(false);
	}

	// Builds the key 1 edit form. When offline it only shows a toast and returns, leaving the
	// list, adapter and helpers unset.
	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mDataUtils = DataUtils.getInstance();
		uploadUtils = UploadUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		valueMap = new HashMap<Integer, String>();

		// Makes the host's submit button visible, labelled "编辑".
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("编辑");
		mListView = (ListView) layout.findViewById(R.id.listView3);
		mListView.setVisibility(View.VISIBLE);
		footView = layout.findViewById(R.id.lay_bg);
		popView = layout.findViewById(R.id.ll_popup);

		// The header row shows the current shop avatar; a tap on lay_bc opens the photo chooser
		// through onClick.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
		View headOne = header.findViewById(R.id.lay_bc);
		headOne.setVisibility(View.VISIBLE);
		TextView headTxt = (TextView) header.findViewById(R.id.bb_txt);
		headImg = (ImageView) header.findViewById(R.id.bb_img);
		headTxt.setTextColor(Color.parseColor("#3C3C3C"));
		headTxt.setText("店铺头像");
		headImg.setImageResource(R.drawable.logistics_selfservice_addr_max);
		mListView.addHeaderView(header);
		headOne.setOnClickListener(this);

		// Seeds all 14 rows with "" so that twoType and udateShop, which call methods on
		// valueMap.get(pos), never get null for a row the server did not fill.
		for (int i = 0; i < alltitle.length; i++) {
			valueMap.put(i, "");
		}
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mSubmit.setOnClickListener(this);
		layout.findViewById(R.id.layout_all).setOnClickListener(this);
		layout.findViewById(R.id.paizhao).setOnClickListener(this);
		layout.findViewById(R.id.visitImage).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		// Loads the current shop into valueMap; isSave=false selects the form-filling branch of
		// updateShop.
		getEditShop(false);
	}

	// Builds the key 2 creation form. It returns early when offline, in the same way as initOne.
	private void initTwo() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		mConst = Const.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		uploadUtils = UploadUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		// Two slots, indexed by `select`, for the logo and signboard file paths.
		photoName = new String[2];
		valueMap = new HashMap<Integer, String>();

		mListView = (ListView) layout.findViewById(R.id.listView1);
		mListView.setBackgroundColor(Color.WHITE);
		mListView.setVisibility(View.VISIBLE);
		footView = layout.findViewById(R.id.lay_bg);
		popView = layout.findViewById(R.id.ll_popup);

		// The footer holds the signboard preview; a tap on lay_ab sets select=1 in onClick before
		// the chooser opens.
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.foot_two, null);
		View footOne = footer.findViewById(R.id.lay_aa);
		footOne.setVisibility(View.VISIBLE);
		footImg = (ImageView) footer.findViewById(R.id.zhaopai);
		footer.findViewById(R.id.lay_ab).setOnClickListener(this);
		mListView.addFooterView(footer);

		// Indices 0 to 3 back the four strData rows and index 4 holds the signboard path;
		// upLoadShop tests these entries against "".
		valueMap.put(0, "");
		valueMap.put(1, "");
		valueMap.put(2, "");
		valueMap.put(3, "");
		valueMap.put(4, "");
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mSubmit.setOnClickListener(this);
		layout.findViewById(R.id.layout_all).setOnClickListener(this);
		layout.findViewById(R.id.paizhao).setOnClickListener(this);
		layout.findViewById(R.id.visitImage).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The same id serves the key 0 header (open the shop) and the key 1 avatar header (open
		// the photo chooser).
		case R.id.lay_bc:
			switch (key) {
			case 0:
				enterShop();
				break;
			case 1:
				alearWindow();
				break;
			}
			break;
		// Key 1 runs edit validation and confirmation; any other key runs the creation upload.
		case R.id.editok:
			if (key == 1) {
				udateShop();
			} else {
				upLoadShop();
			}
			break;
		case R.id.lay_ab:
			// Fixes the destination before the chooser opens, because takePicture and both result
			// handlers read photoName[select].
			select = 1;
			photoName[select] = mAppUtils.getCodePath() + "shopbg.jpg";
			alearWindow();
			break;
		case R.id.layout_all:
			// Closing without a choice waits 257 ms before hiding the overlay, so the slide-out
			// animation can finish.
			btnGiveUp(257);
			break;
		case R.id.paizhao:
			// The camera or gallery is launched first and the overlay hides after only 60 ms,
			// since another activity is coming to the front.
			takePicture();
			btnGiveUp(60);
			break;
		case R.id.visitImage:
			openAlbum();
			btnGiveUp(60);
			break;
		case R.id.cancel:
			btnGiveUp(257);
			break;
		}
	}

	// Checks logo path, name, category and signboard in that order and stops at the first empty
	// one with a toast; WeChat (index 2) may be empty. The dialog shown here stays open on success
	// until getShopData finishes.
	private void upLoadShop() {
		Log.e("upLoadShop", valueMap.toString());
		if (valueMap.get(0).equals("")) {
			mAppUtils.showToast(getActivity(), "店铺Logo不能没有图标");
		} else if (valueMap.get(1).equals("")) {
			mAppUtils.showToast(getActivity(), "店铺名称不能为空");
		} else if (valueMap.get(3).equals("")) {
			mAppUtils.showToast(getActivity(), "店铺分类不能为空");
		} else if (valueMap.get(4).equals("")) {
			mAppUtils.showToast(getActivity(), "店铺招牌不能没有图片");
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			upLoadPhoto("?m=index&a=getStore");
		}
	}

	// Uploads name, WeChat and the category id (the part of "id,name" before the first comma, e.g.
	// "12" from "12,服装"), plus the logo and signboard files as filename[0] and filename[1].
	private void upLoadPhoto(final String way) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			public JSONObject doInBackground(Object... arg0) {
				JSONObject json = null;
				try {
					Map<String, String> aMap = new HashMap<String, String>();
					aMap.put("Phone", spUtil.getUsername());
					aMap.put("StoreName", valueMap.get(1));
					aMap.put("WeChat", valueMap.get(2));
					aMap.put("pid", valueMap.get(3).split(",")[0]);
					Map<String, File> fMap = new HashMap<String, File>();
					fMap.put("filename[0]", new File(valueMap.get(0)));
					fMap.put("filename[1]", new File(valueMap.get(4)));
					String httpUrl = mConst.getDataIp() + way;
					String value = uploadUtils.postFile(httpUrl, aMap, fMap, 1024);
					// Drops anything before the first "{", e.g. "ok{\"msgcode\":\"00\"}" becomes
					// "{\"msgcode\":\"00\"}". A reply with no "{" gives substring(-1), which
					// throws and ends with a null result.
					value = value.substring(value.indexOf("{"));
					json = new JSONObject(value);
					Log.e("doInBackground", "json:" + json);
				} catch (Exception e) {
				}
				return json;
			}

			// msgcode "00" means success; the dialog is then left open and Handler message 0
			// starts getShopData. Any other code, or a parse failure, closes the dialog.
			protected void onPostExecute(JSONObject json) {
				if (json == null) {
					exitDialog();
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (json.getString("msgcode").equals("00")) {
							mAppUtils.showToast(getActivity(), "上传成功");
							handler.sendEmptyMessage(0);
						} else {
							exitDialog();
							mAppUtils.showToast(getActivity(), json.getString("result"));
						}
					} catch (Exception e) {
						exitDialog();
						Log.e("httpPost", "Exception341");
					}
				}
			}
		}.execute();
	}

	// True while the photo chooser is shown; exitBack uses it to close the chooser before leaving
	// the screen.
	private boolean isWindow;

	private void alearWindow() {
		isWindow = true;
		footView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
		popView.startAnimation(anim);
	}

	// Creates the code directory if needed (mkdir makes only the last level), then opens the image
	// picker; the result arrives as request 1 in selectImage.
	private void openAlbum() {
		File file = new File(mAppUtils.getCodePath());
		if (!file.exists()) {
			file.mkdir();
		}
		final Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	// The camera writes straight to a file: for key 1 to AppUtils.getShopPath(), otherwise to
	// photoName[select], so `select` must already be 0 or 1. The result arrives as request 0.
	private void takePicture() {
		File file = new File(mAppUtils.getCodePath());
		if (!file.exists()) {
			file.mkdir();
		}
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (key == 1) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAppUtils.getShopPath())));
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoName[select])));
		}
		startActivityForResult(intent, 0);
	}

	// The slide-out animation starts at once, and the overlay is hidden `num` milliseconds later
	// through the Handler, which onDestroy clears.
	private void btnGiveUp(int num) {
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				footView.setVisibility(View.GONE);
			}
		}, num);
	}

	// Validates the edit form in order: name (0), phone (2), introduction (3), and both addresses
	// (4, 5). An address is rejected when it is empty or still contains "null", which is the text
	// a missing part gets in getEditShop. WeChat (1) is not checked.
	private void udateShop() {
		if ("".equals(valueMap.get(0))) {
			mAppUtils.showToast(getActivity(), "请输入店铺名称");
		} else if ("".equals(valueMap.get(2))) {
			mAppUtils.showToast(getActivity(), "请输入手机号");
		} else if ("".equals(valueMap.get(3))) {
			mAppUtils.showToast(getActivity(), "请输入店铺介绍");
		} else if ("".equals(valueMap.get(4)) || valueMap.get(4).indexOf("null") != -1) {
			mAppUtils.showToast(getActivity(), "请输入发货地址");
		} else if ("".equals(valueMap.get(5)) || valueMap.get(5).indexOf("null") != -1) {
			mAppUtils.showToast(getActivity(), "请输入退货地址");
		} else {
			AlertDialog.Builder ber = new AlertDialog.Builder(getActivity());
			ber.setTitle("提示");
			ber.setMessage("确定要编辑店铺信息?");
			ber.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// AppUtils.getAddress converts each stored "_."-joined address under its own
					// field prefix before the network check and the upload.
					String shAddress = mAppUtils.getAddress(valueMap.get(4), "address");
					String thAddress = mAppUtils.getAddress(valueMap.get(5), "address2");
					if (!mAppUtils.isNetworkConnected(getActivity())) {
						mAppUtils.showToast(getActivity(), R.string.bad_network);
					} else {
						udateShop("?m=index&a=getUpdateStore", shAddress, thAddress);
					}
				}
			});
			ber.setNegativeButton("取消", null);
			ber.create().show();
		}
	}

	// Sends name, both converted addresses, the introduction, and the avatar file at getShopPath
	// as scrollphoto[0]. The dialog opened here is closed first thing in onPostExecute.
	protected void udateShop(final String way, final String shAddress, final String thAddress) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			public JSONObject doInBackground(Object... arg0) {
				JSONObject jsons = null;
				try {
					Map<String, String> aMap = new HashMap<String, String>();
					aMap.put("Phone", spUtil.getUsername());
					aMap.put("StoreName", valueMap.get(0));
					aMap.put("Receipt_address", shAddress);
					aMap.put("Return_address", thAddress);
					aMap.put("shop_about", valueMap.get(3));
					Map<String, File> fMap = new HashMap<String, File>();
					fMap.put("scrollphoto[0]", new File(mAppUtils.getShopPath()));
					String httpUrl = mConst.getDataIp() + way;
					String value = uploadUtils.postGoodsFile(httpUrl, aMap, fMap, 1024 * 4);
					// Keeps the text from the last "{" through the last "}", so surrounding noise
					// is dropped, e.g. "{\"msgcode\":\"00\"}\n" becomes "{\"msgcode\":\"00\"}".
					// Any exception leaves the result null.
					value = value.substring(value.lastIndexOf("{"), value.lastIndexOf("}") + 1);
					jsons = new JSONObject(value);
				} catch (Exception e) {
				}
				return jsons;
			}

			protected void onPostExecute(JSONObject json) {
				exitDialog();
				if (json == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (json.getString("msgcode").equals("00")) {
							Toast.makeText(getActivity(), "编辑店铺信息成功", Toast.LENGTH_LONG).show();
							// 12 flags a finished edit. The key 0 dashboard sees it in onResume,
							// reloads the avatar and shop data, and then restores its saved login
							// number.
							spUtil.setLoginNum(12);
						} else {
							mAppUtils.showToast(getActivity(), json.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception505");
					}
				}
			}
		}.execute();
	}

	// Created on the main thread, so messages and posted Runnables run there. Message 0 follows a
	// successful creation upload, and btnGiveUp posts its delayed hide here too.
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				getShopData();
				break;
			}
		}
	};
	// Login number saved in initView; onResume writes it back once the flag value 12 has been
	// handled.
	private int loginNum;

	@Override
	public void onResume() {
		super.onResume();
		// Only the dashboard (key 0) reacts to resuming.
		switch (key) {
		case 0:
			if (spUtil.getLoginNum() == 12) {
				// The avatar saved by the edit screen is compressed to fit 180x180 and shown as a
				// 150x150 round bitmap.
				Bitmap bitmap = mAppUtils.compressImage(mAppUtils.getShopPath(), 180f, 180f);
				if (bitmap != null) {
					mShopLogo.setImageBitmap(mDataUtils.toRoundBitmap(150, 150, bitmap));
					// The flag is reset before the refresh, so the reload happens once per edit;
					// if the image cannot be decoded, the flag stays 12 and the check repeats on
					// the next resume.
					spUtil.setLoginNum(loginNum);
					if (!mAppUtils.isNetworkConnected(getActivity())) {
						mAppUtils.showToast(getActivity(), R.string.bad_network);
					} else {
						// isSave=true makes updateShop refresh the title and the stored shop copy
						// rather than a form.
						getEditShop(true);
					}
				} else {
					mAppUtils.showToast(getActivity(), "不能用的图片");
				}
			}
			break;
		}
	}

	// Back handling: a tap first closes an open photo chooser, and only otherwise finishes the
	// host activity.
	public void exitBack() {
		if (isWindow) {
			btnGiveUp(257);
		} else {
			getActivity().finish();
		}
	}

	// Only reached through Handler message 0 after a creation upload, so the mJsonUtils set in
	// initTwo is available. It fetches the user's store record with type "1".
	protected void getShopData() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			public JSONObject doInBackground(Object... arg0) {
				JSONObject json = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", spUtil.getUsername());
					data.put("type", "1");
					String httpUrl = mConst.getDataIp() + "?m=index&a=getStoreUser";
					json = ystxService.sendPostRequest(mAppUtils, mYstxHttp, httpUrl, data, "UTF-8");

				} catch (Exception e) {
				}
				return json;
			}

			protected void onPostExecute(JSONObject json) {
				// Ends the progress that upLoadShop opened and the upload left showing.
				exitDialog();
				if (json == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// A reply containing the key "1" is ignored; any other reply is parsed as
						// a ShopData and opens the shop.
						if (!json.has("1")) {
							ShopData shopData = mJsonUtils.getWdInfo(json);
							enterShop(shopData);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception43");
					}
				}
			}
		}.execute();
	}

	// Saves the new shop id and data, opens ShopActivity with isCreat=true, and finishes the host
	// so Back does not return to the creation form.
	protected void enterShop(ShopData shopData) {
		spUtil.setShopId(shopData.getShopId());
		mAppUtils.savaShop(shopData);
		Intent intent = new Intent(getActivity(), ShopActivity.class);
		intent.putExtra("isCreat", true);
		intent.putExtra("phone", spUtil.getUsername());
		intent.putExtra("shopId", shopData.getShopId());
		intent.putExtra("shopName", shopData.getShopName());
		intent.putExtra("shopUrl", shopData.getShopUrl());
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages and delayed overlay hides, so none of them run against this
		// fragment's views after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		switch (key) {
		case 0:
			mListView.setAdapter(null);
			break;
		case 1:
			// myAdapter is null when initOne or initTwo returned early for lack of network; in
			// that case mListView and valueMap were never created either.
			if (myAdapter != null) {
				mListView.setAdapter(null);
				valueMap.clear();
			}
			break;
		case 2:
			if (myAdapter != null) {
				mListView.setAdapter(null);
				valueMap.clear();
			}
			break;
		}
	}

	// Fetches the current user's store. The result either fills the key 1 form or refreshes the
	// key 0 dashboard, depending on isSave.
	private void getEditShop(final boolean isSave) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			public JSONObject doInBackground(Object... arg0) {
				JSONObject json = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", spUtil.getUsername());
					String httpUrl = mConst.getDataIp() + "?m=index&a=getUserStoreOne";
					json = ystxService.sendPostRequest(mAppUtils, mYstxHttp, httpUrl, data, "UTF-8");
				} catch (Exception e) {
				}
				return json;
			}

			protected void onPostExecute(JSONObject json) {
				if (json == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// Joins the seven address parts from 6 down to 0 with "_." between them. A
						// part stored as JSON null comes back from getString as the text "null",
						// and later checks look for that; a missing key throws JSONException and
						// nothing is updated.
						String shAddress = json.getString("Receipt_address6") + "_." + json.getString("Receipt_address5") + "_." + json.getString("Receipt_address4") + "_."
								+ json.getString("Receipt_address3") + "_." + json.getString("Receipt_address2") + "_." + json.getString("Receipt_address1") + "_."
								+ json.getString("Receipt_address0");
						String thAddress = json.getString("Return_address6") + "_." + json.getString("Return_address5") + "_." + json.getString("Return_address4") + "_."
								+ json.getString("Return_address3") + "_." + json.getString("Return_address2") + "_." + json.getString("Return_address1") + "_."
								+ json.getString("Return_address0");
						if (isSave) {
							updateShop(json, shAddress, thAddress, true);
						} else {
							updateShop(json, shAddress, thAddress, false);
						}
					} catch (JSONException e) {
						Log.e("JSONException", "Exception111");
					}
				}
			}
		}.execute();
	}

	// With isTrue set, only the title and AppUtils' stored shop change: the name, WeChat and
	// introduction come from the reply, addresses containing "null" become "", and category, bank
	// and status are kept from saveShop. Otherwise the key 1 form is filled.
	protected void updateShop(JSONObject json, String shAddress, String thAddress, boolean isTrue) throws JSONException {
		if (isTrue) {
			mTitle.setText(json.getString("StoreName"));
			String s = shAddress;
			if (s.indexOf("null") != -1) {
				s = "";
			}
			String s1 = thAddress;
			if (s1.indexOf("null") != -1) {
				s1 = "";
			}
			mAppUtils.editShop(saveShop.getShopId(), json.getString("StoreName"), json.getString("WeChat"), saveShop.getFenId(), saveShop.getBank(), saveShop.getBankId(), saveShop.getStatus(),
					saveShop.getFenName(), json.getString("shop_about"), s, s1);
		} else {
			String imageUrl = mConst.getIp() + mDataUtils.getPath(json.getString("StorePath"), 0);
			new OvelImageAsk(mAppUtils, mDataUtils, false, headImg).execute(imageUrl);
			// Server fields map onto rows 0 to 3 of alltitle: StoreName, WeChat, StoreUserName
			// (phone) and shop_about.
			valueMap.put(0, json.getString("StoreName"));
			valueMap.put(1, json.getString("WeChat"));
			valueMap.put(2, json.getString("StoreUserName"));
			valueMap.put(3, json.getString("shop_about"));
			// An incomplete address is not copied and its row keeps "", so udateShop will require
			// it.
			if (shAddress.indexOf("null") == -1) {
				valueMap.put(4, shAddress);
			}
			if (thAddress.indexOf("null") == -1) {
				valueMap.put(5, thAddress);
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	// One adapter serves all three list screens. getView builds a row with the UI method for the
	// current key and stores a ViewHolder in its tag; every bind, new or recycled, goes through
	// the matching type method. Since `key` never changes, a recycled row always came from the
	// same UI method.
	class MyAdapter extends BaseAdapter {
		/**
		 * Logo preview for key 2 row 0; it stays null until setBitmap is called, and the row shows
		 * a placeholder until then.
		 */
		private Bitmap bitmap;

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			View v = null;
			ViewHolder hodler;
			if (view == null) {
				hodler = new ViewHolder();
				switch (key) {
				case 0:
					v = oneUI(hodler);
					break;
				case 1:
					v = twoUI(hodler);
					break;
				case 2:
					v = thrUI(hodler);
					break;
				}
				v.setTag(hodler);
			} else {
				v = view;
				hodler = (ViewHolder) v.getTag();
			}
			int pos = position;
			switch (key) {
			case 0:
				oneType(hodler, pos);
				break;
			case 1:
				twoType(hodler, pos);
				break;
			case 2:
				thrType(hodler, pos);
				break;
			}
			return v;
		}

		@Override
		public int getCount() {
			// Key 0 has four fixed rows, key 1 one row per alltitle entry (14), and key 2 one per
			// strData entry (4).
			int count = 0;
			switch (key) {
			case 0:
				count = 4;
				break;
			case 1:
				count = alltitle.length;
				break;
			case 2:
				count = strData.length;
				break;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Stores the dashboard row's four section containers (view to view3) and its four tile
		 * containers with their labels (views/txts).
		 */
		private View oneUI(ViewHolder hodler) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
			hodler.view = v.findViewById(R.id.lay_be);
			hodler.view1 = v.findViewById(R.id.bd_null);
			hodler.view2 = v.findViewById(R.id.bb_null);
			hodler.view3 = v.findViewById(R.id.bc_null);
			hodler.views = v.findViewById(R.id.lay_bf);
			hodler.views1 = v.findViewById(R.id.lay_bg);
			hodler.views2 = v.findViewById(R.id.lay_bh);
			hodler.views3 = v.findViewById(R.id.lay_bi);

			hodler.txts = (TextView) v.findViewById(R.id.bf_txt);
			hodler.txts1 = (TextView) v.findViewById(R.id.bg_txt);
			hodler.txts2 = (TextView) v.findViewById(R.id.bh_txt);
			hodler.txts3 = (TextView) v.findViewById(R.id.bi_txt);
			return v;
		}

		/**
		 * Because rows are recycled, every bind first hides all sections and resets the
		 * backgrounds. Row 0 shows the titleOne tiles (action group 0), row 1 only bd_null, row 2
		 * the titleTwo tiles (group 2), and row 3 the titleThr tiles (group 3).
		 */
		private void oneType(ViewHolder hodler, int pos) {
			hodler.view.setVisibility(View.GONE);
			hodler.view1.setVisibility(View.GONE);
			hodler.view2.setVisibility(View.GONE);
			hodler.view3.setVisibility(View.GONE);
			hodler.view2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			hodler.view3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			if (pos == 0) {
				hodler.view.setVisibility(View.VISIBLE);
				hodler.view3.setVisibility(View.VISIBLE);
				setTxtValue(hodler.views, hodler.txts, 0);
				setTxtValue(hodler.views1, hodler.txts1, 1);
				setTxtValue(hodler.views2, hodler.txts2, 2);
				setTxtValue(hodler.views3, hodler.txts3, 3);
			} else if (pos == 1) {
				hodler.view1.setVisibility(View.VISIBLE);
			} else if (pos == 2) {
				hodler.view2.setVisibility(View.VISIBLE);
				hodler.view.setVisibility(View.VISIBLE);
				hodler.view3.setVisibility(View.VISIBLE);
				setTwoValue(hodler.views, hodler.txts, 0);
				setTwoValue(hodler.views1, hodler.txts1, 1);
				setTwoValue(hodler.views2, hodler.txts2, 2);
				setTwoValue(hodler.views3, hodler.txts3, 3);
			} else {
				hodler.view.setVisibility(View.VISIBLE);
				hodler.view3.setVisibility(View.VISIBLE);
				setThrValue(hodler.views, hodler.txts, 0);
				setThrValue(hodler.views1, hodler.txts1, 1);
				setThrValue(hodler.views2, hodler.txts2, 2);
				setThrValue(hodler.views3, hodler.txts3, 3);
			}
		}

		/**
		 * Stores the key 1 row parts: the main row (view1), its label and value texts, the arrow,
		 * and the toggle image.
		 */
		private View twoUI(ViewHolder hodler) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
			hodler.view1 = v.findViewById(R.id.lay_bd);
			hodler.view2 = v.findViewById(R.id.bg_null);
			hodler.view3 = v.findViewById(R.id.bf_null);

			hodler.logo1 = (ImageView) v.findViewById(R.id.bb_img);
			hodler.arrowImg = (ImageView) v.findViewById(R.id.bb_arrow);
			hodler.srollImg = (ImageView) v.findViewById(R.id.img_sroll);

			hodler.txts1 = (TextView) v.findViewById(R.id.bb_txt);
			hodler.txts2 = (TextView) v.findViewById(R.id.bd_txt);
			hodler.txts3 = (TextView) v.findViewById(R.id.be_txt);
			return v;
		}

		/**
		 * Visibility, background, colours and arrow are reset on every bind because rows are
		 * recycled. Index 7 (length-7) is the toggle, 8 and 9 are hidden while their value is
		 * "-1", 6 and 10 are greyed headers, and 11 to 13 also show view2.
		 */
		private void twoType(ViewHolder hodler, final int pos) {
			hodler.view1.setVisibility(View.GONE);
			hodler.view2.setVisibility(View.GONE);
			hodler.view3.setVisibility(View.GONE);
			final ImageView srollImg = hodler.srollImg;

			hodler.view1.setVisibility(View.VISIBLE);
			hodler.view1.setBackgroundResource(R.drawable.bg_color_one);
			hodler.txts2.setTextColor(Color.parseColor("#3C3C3C"));
			hodler.arrowImg.setVisibility(View.VISIBLE);
			hodler.srollImg.setVisibility(View.GONE);
			if (pos == alltitle.length - 7) {
				hodler.arrowImg.setVisibility(View.INVISIBLE);
				hodler.srollImg.setVisibility(View.VISIBLE);
				if (isCheck) {
					srollImg.setImageResource(R.drawable.scroll1);
				} else {
					srollImg.setImageResource(R.drawable.scroll2);
				}
			}
			if (pos == alltitle.length - 6 || pos == alltitle.length - 5) {
				hodler.view1.setBackgroundResource(R.drawable.bg_color_two);
				hodler.arrowImg.setVisibility(View.INVISIBLE);
				// Row values are seeded with "" in initOne, so equals is never called on null
				// here.
				if (valueMap.get(pos).equals("-1")) {
					hodler.view1.setVisibility(View.GONE);
					hodler.view3.setVisibility(View.VISIBLE);
				} else {
					hodler.view3.setVisibility(View.GONE);
					hodler.view1.setVisibility(View.VISIBLE);
				}
			}
			if (pos >= alltitle.length - 3) {
				hodler.view2.setVisibility(View.VISIBLE);
			}
			hodler.txts2.setText(alltitle[pos]);
			// Address rows store the "_."-joined server form, so only the first segment is
			// displayed.
			if (pos == 4 || pos == 5) {
				if (valueMap.get(pos).indexOf("_.") == -1) {
					hodler.txts3.setText(valueMap.get(pos));
				} else {
					// The row shows only the first segment, which is the Receipt/Return_address6 part.
					String[] split = valueMap.get(pos).split("_\\.");
					// A value made only of separators, such as "_._._._._._.", splits to an empty
					// array because Java drops trailing empty strings; hence this guard.
					if (split.length == 0) {
						hodler.txts3.setText("");
					} else {
						hodler.txts3.setText(split[0]);
					}
				}
			} else {
				hodler.txts3.setText(valueMap.get(pos));
			}
			if (alltitle[pos].equals("允许附近发现的地址信息")) {
				hodler.view1.setBackgroundColor(Color.parseColor("#E2E2E2"));
				hodler.arrowImg.setVisibility(View.INVISIBLE);
				hodler.txts2.setTextColor(Color.parseColor("#88000000"));
			} else if (alltitle[pos].equals("其他")) {
				hodler.view1.setBackgroundColor(Color.parseColor("#E2E2E2"));
				hodler.arrowImg.setVisibility(View.INVISIBLE);
				hodler.txts2.setTextColor(Color.parseColor("#88000000"));
			}
			// Flipping the toggle sets rows 8 and 9 to "" (shown) or "-1" (hidden) and redraws, so
			// their visibility follows isCheck.
			srollImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					isCheck = !isCheck;
					int num1 = alltitle.length - 6;
					int num2 = alltitle.length - 5;
					if (isCheck) {
						valueMap.put(num1, "");
						valueMap.put(num2, "");
					} else {
						valueMap.put(num1, "-1");
						valueMap.put(num2, "-1");
					}
					myAdapter.notifyDataSetChanged();
				}
			});
			// Tapping a row opens its editor; enterTwoActvity handles only rows 0, 2, 3, 4 and 5.
			hodler.view1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					enterTwoActvity(pos);
				}
			});
		}

		/**
		 * Stores the key 2 row parts: the logo section (view, logo1, txts1) and the text section
		 * (view1, txts2, txts3).
		 */
		private View thrUI(ViewHolder hodler) {
			View v = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
			hodler.view = v.findViewById(R.id.lay_bc);
			hodler.view1 = v.findViewById(R.id.lay_bd);

			hodler.logo1 = (ImageView) v.findViewById(R.id.bb_img);
			hodler.txts1 = (TextView) v.findViewById(R.id.bb_txt);
			hodler.txts2 = (TextView) v.findViewById(R.id.bd_txt);
			hodler.txts3 = (TextView) v.findViewById(R.id.be_txt);
			return v;
		}

		/**
		 * Row 0 is the logo picker, drawn as a 180x180 round bitmap once one is chosen; rows 1 to
		 * 3 are text rows labelled from strData.
		 */
		private void thrType(ViewHolder hodler, final int pos) {
			hodler.view.setVisibility(View.GONE);
			hodler.view1.setVisibility(View.GONE);
			if (pos == 0) {
				hodler.view.setVisibility(View.VISIBLE);
				hodler.txts1.setText(strData[pos]);
				if (bitmap == null) {
					hodler.logo1.setImageResource(R.drawable.logistics_selfservice_addr_max);
				} else {
					hodler.logo1.setImageBitmap(mDataUtils.toRoundBitmap(180, 180, bitmap));
				}
			} else {
				hodler.view1.setVisibility(View.VISIBLE);
				hodler.txts2.setText(strData[pos]);
			}
			if (pos == 3) {
				// The category value is "id,name" and the row shows the name, e.g. "12,服装" shows
				// "服装"; a value without a comma is shown unchanged.
				if (valueMap.get(pos).indexOf(",") == -1) {
					hodler.txts3.setText(valueMap.get(pos));
				} else {
					String[] split = valueMap.get(pos).split(",");
					hodler.txts3.setText(split[1]);
				}
			} else {
				hodler.txts3.setText(valueMap.get(pos));
			}
			// The logo section chooses photo slot 0 (shoplogo.jpg) and then opens the chooser,
			// mirroring lay_ab for the signboard.
			hodler.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					select = 0;
					photoName[select] = mAppUtils.getCodePath() + "shoplogo.jpg";
					alearWindow();
				}
			});
			hodler.view1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					enterActivty(pos);
				}
			});
		}

		/**
		 * In the third dashboard row only tiles 0 and 1 are visible and clickable; tiles 2 and 3
		 * keep their space but lose their listeners, because the views are recycled.
		 */
		private void setThrValue(View views, TextView txts, final int pos) {
			views.setVisibility(View.VISIBLE);
			if (pos > 1) {
				views.setVisibility(View.INVISIBLE);
				views.setOnClickListener(null);
			} else {
				addViewClick(views, 3, pos);
			}
			// imgThr and titleThr are parallel arrays indexed by tile position.
			Drawable nav_up = getResources().getDrawable(imgThr[pos]);
			// 这一步必须要做,否则不会显示.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			txts.setCompoundDrawables(null, nav_up, null, null);
			txts.setText(titleThr[pos]);
		}

		/**
		 * In group 2 all four tiles are clickable.
		 */
		private void setTwoValue(View views, TextView txts, final int pos) {
			views.setVisibility(View.VISIBLE);
			addViewClick(views, 2, pos);
			Drawable nav_up = getResources().getDrawable(imgTwo[pos]);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			txts.setCompoundDrawables(null, nav_up, null, null);
			txts.setText(titleTwo[pos]);
		}

		/**
		 * In group 0 all four tiles are clickable.
		 */
		private void setTxtValue(View views, TextView txts, final int pos) {
			views.setVisibility(View.VISIBLE);
			addViewClick(views, 0, pos);
			Drawable nav_up = getResources().getDrawable(imgOne[pos]);
			// 这一步必须要做,否则不会显示.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			txts.setCompoundDrawables(null, nav_up, null, null);
			txts.setText(titleOne[pos]);
		}

		/**
		 * Stores the chosen logo and redraws, so thrType repaints row 0 with it.
		 */
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			notifyDataSetChanged();
		}

	}

	// `pos` is the tile group and `which` is the tile index. Group 0 maps to view shop, publish
	// goods, goods management and orders; group 2 to edit, settings, promotion and brand goods;
	// any other group (3) to a "not open" toast for tile 0 and one-yuan orders for tile 1.
	protected void addViewClick(View views, final int pos, final int which) {
		views.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (pos == 0) {
					switch (which) {
					case 0:
						enterShop();
						break;
					case 1:
						enterSendGoods();
						break;
					case 2:
						enterGoodsManage();
						break;
					case 3:
						shopOrders();
						break;
					}
				} else if (pos == 2) {
					switch (which) {
					case 0:
						enterEditShop();
						break;
					case 1:
						enterSetShop();
						break;
					case 2:
						enterExtend();
						break;
					case 3:
						enterBandGoods();
						break;
					}
				} else {
					switch (which) {
					case 0:
						mAppUtils.showToast(getActivity(), "暂无开放此功能...");
						break;
					case 1:
						enterYuanOrder();
						break;
					}
				}
			}
		});
	}

	// Opens ActActivity screen 2 with the shop's category id as "pid".
	protected void enterSendGoods() {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 2);
		intent.putExtra("pid", saveShop.getFenId());
		startActivity(intent);
	}

	// An empty cached category tree is fetched first, with a dialog, and sendGoods(true) then
	// opens the goods screen; otherwise the screen opens at once.
	protected void enterGoodsManage() {
		if (spUtil.getSendFen().equals("")) {
			sendGoods(true);
		} else {
			Intent intent = new Intent(getActivity(), AllGoodsActivity.class);
			intent.putExtra("isShow", true);
			startActivity(intent);
		}
	}

	protected void shopOrders() {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			// isOver stays false while a request is in flight, so repeated taps start no second
			// request; onPostExecute sets it back on every outcome.
			if (isOver) {
				isOver = false;
				mDialog.show();
				new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					public JSONObject doInBackground(Object... arg0) {
						JSONObject json = null;
						try {
							Map<String, String> data = new HashMap<String, String>();
							data.put("phone", spUtil.getUsername());
							data.put("type", "1");
							data.put("shopid", saveShop.getShopId());
							Log.e("data", "" + data.toString());
							String httpUrl = mConst.getDataIp() + "?m=index&a=" + "ordercount";
							json = ystxService.sendPostRequest(mAppUtils, mYstxHttp, httpUrl, data, "UTF-8");
						} catch (Exception e) {
						}
						return json;
					}

					protected void onPostExecute(JSONObject json) {
						exitDialog();
						if (json != null) {
							try {
								if (json.getString("msgcode").equals("00")) {
									Intent intent = new Intent(getActivity(), YstxOrderActivity.class);
									intent.putExtra("object", 1);
									// The server's "result" is passed on as the order "count".
									intent.putExtra("count", json.getString("result"));
									startActivity(intent);
								} else {
									mAppUtils.showToast(getActivity(), json.getString("result"));
								}
							} catch (Exception e) {
								Log.e("JSONException", "Exception222");
							}
						} else {
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
						isOver = true;
					}
				}.execute();
			}
		}
	}

	// Opens the shop editor and also clears the shared PublicWay.editShopPics list.
	protected void enterEditShop() {
		Intent intent = new Intent(getActivity(), EditShopActivity.class);
		startActivity(intent);
		if (PublicWay.editShopPics.size() > 0) {
			PublicWay.editShopPics.clear();
		}
	}

	// Opens ActActivity screen 17 for a result under request code 6.
	protected void enterSetShop() {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 17);
		intent.putExtra("key", 1);
		startActivityForResult(intent, 6);
	}

	protected void enterExtend() {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 11);
		startActivity(intent);
	}

	protected void enterBandGoods() {
		Intent intent = new Intent(getActivity(), ListActivity.class);
		intent.putExtra("type", "申请品牌分销");
		startActivity(intent);
	}

	protected void enterYuanOrder() {
		Intent intent = new Intent(getActivity(), OneYuanShopOrderActivity.class);
		intent.putExtra("key", 0);
		startActivity(intent);
	}

	// Row labels for key 2; each index matches valueMap slots 0 to 3.
	private String[] strData = { "店铺Logo", "店铺名称", "微信号", "店铺分类" };
	// imgOne and titleOne are parallel tile icons and labels for dashboard group 0, indexed by
	// tile position.
	private int[] imgOne = { R.drawable.dp_one_ckdp, R.drawable.dp_one_fbbb, R.drawable.dp_one_bbgl, R.drawable.dp_one_ddgl };
	private String[] titleOne = { "查看店铺", "发布宝贝", "宝贝管理", "订单管理" };

	private int[] imgTwo = { R.drawable.dp_one_ddbj, R.drawable.dp_one_dpsz, R.drawable.dp_one_yxtg, R.drawable.dp_one_ppsq };
	private String[] titleTwo = { "店铺编辑", "店铺设置", "营销推广", "品牌申请" };
	private int[] imgThr = { R.drawable.dp_one_ysxy, R.drawable.dp_one_ddgl, R.drawable.dp_one_yxtg, R.drawable.dp_one_ppsq };
	private String[] titleThr = { "银商学院", "一元订单", "营销推广", "品牌申请" };

	// Key 2 text rows 1 to 3 open AbtActivity (which=16) with keys 6, 7 and 8 under request codes
	// 3, 4 and 5; onActivityResult maps those codes back to valueMap 1, 2 and 3. Row 0 is handled
	// by the logo click.
	protected void enterActivty(int pos) {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		switch (pos) {
		case 1:
			intent.putExtra("which", 16);
			intent.putExtra("title", strData[pos]);
			intent.putExtra("key", 6);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 3);
			break;
		case 2:
			intent.putExtra("which", 16);
			intent.putExtra("key", 7);
			intent.putExtra("title", strData[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 4);
			break;
		case 3:
			intent.putExtra("which", 16);
			intent.putExtra("key", 8);
			intent.putExtra("title", strData[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 5);
			break;
		}
	}

	private boolean isOver = true;
	// Starts true, so the two rows governed by the toggle are shown at first.
	private boolean isCheck = true;

	// Requests the category tree for the shop's category id. isTrue=true adds a progress dialog
	// and opens the goods screen on success; false only refreshes the cache.
	protected void sendGoods(final boolean isTrue) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			if (isTrue) {
				mDialog.show();
			}
			new AsyncTask<Object, String, String>() {
				@Override
				public String doInBackground(Object... arg0) {
					String value = null;
					try {
						String httpUrl = mConst.getDataIp() + "?m=index&a=goodstwotre";
						httpUrl += "&id=" + saveShop.getFenId();
						value = ystxService.doStrRequest(mAppUtils, mYstxHttp, httpUrl);
					} catch (Exception e) {
					}
					return value;
				}

				protected void onPostExecute(String value) {
					if (isTrue) {
						exitDialog();
					}
					// The raw reply string is cached as the category tree once it parses, and the
					// goods screen is opened only when the user asked for it.
					JSONArray fen = null;
					try {
						// A null or non-array reply makes the JSONArray constructor throw, which
						// leaves fen null and shows the bad-data toast.
						fen = new JSONArray(value);
					} catch (Exception e) {
					}
					if (fen == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						spUtil.setSendFen(value);
						if (isTrue) {
							Intent intent = new Intent(getActivity(), AllGoodsActivity.class);
							intent.putExtra("isShow", true);
							startActivity(intent);
						}
					}
				}
			}.execute();
		}
	}

	// 关闭进度框
	protected void exitDialog() {
		// The dialog can be null for key -1, or when an init returned early while offline.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// Opens the shop from the saved snapshot; unlike enterShop(ShopData), it leaves the host
	// activity running.
	protected void enterShop() {
		Intent intent = new Intent(getActivity(), ShopActivity.class);
		intent.putExtra("phone", spUtil.getUsername());
		intent.putExtra("shopId", saveShop.getShopId());
		intent.putExtra("shopName", saveShop.getShopName());
		intent.putExtra("shopUrl", saveShop.getShopUrl());
		startActivity(intent);
	}

	protected void enterGoodsDetail(GoodsInfo goodsData) {
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		// Only goods whose getKu() is "1" get the "gent" extra, taken from valMap's "phone" entry.
		if ("1".equals(goodsData.getKu())) {
			intent.putExtra("gent", valMap.get("phone"));
		}
		intent.putExtra("goods", goodsData);
		startActivity(intent);
	}

	// Holds the widget slots for all three row layouts; each UI method fills only the slots its
	// layout uses.
	class ViewHolder {

		View view, view1, view2, view3;
		View views, views1, views2, views3;

		SimpleDraweeView logo;

		ImageView logo1, arrowImg, srollImg;

		TextView title, price, promt, name;
		TextView txts, txts1, txts2, txts3;
	}

	// Key 1 rows 0, 2, 3, 4 and 5 open AbtActivity (which=16) under request codes 2, 4, 5, 6 and
	// 7, and each result lands at valueMap index (code - 2); a tap on any other row launches
	// nothing.
	protected void enterTwoActvity(int pos) {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		switch (pos) {
		case 0:
			intent.putExtra("which", 16);
			intent.putExtra("key", 6);
			intent.putExtra("title", alltitle[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 2);
			break;
		case 2:
			intent.putExtra("which", 16);
			intent.putExtra("key", 2);
			intent.putExtra("title", alltitle[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 4);
			break;
		case 3:
			intent.putExtra("which", 16);
			intent.putExtra("key", 3);
			intent.putExtra("title", alltitle[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 5);
			break;
		case 4:
			intent.putExtra("which", 16);
			intent.putExtra("key", 4);
			intent.putExtra("title", alltitle[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 6);
			break;
		case 5:
			intent.putExtra("which", 16);
			intent.putExtra("key", 5);
			intent.putExtra("title", alltitle[pos]);
			intent.putExtra("str", valueMap.get(pos));
			startActivityForResult(intent, 7);
			break;
		}
	}

	// Rows of the key 1 list. Positions 0 to 5 are editable fields backed by valueMap, and twoType
	// gives positions 6 to 13 their special roles by offsets from the array length, so inserting
	// an entry shifts those roles.
	private String[] alltitle = { "店铺名称", "微信号", "手机号", "店铺介绍", "发货地址", "退货地址", "允许附近发现的地址信息", "允许附近可见", "使用发货地址", "使用退货地址", "其他", "消息设置",
			"保证金", "帮助与反馈" };

	// Resolves the picked image's Uri to a file path through MediaStore's DATA column and
	// compresses it to fit 180x180. For key 1 it becomes the round avatar saved to the shop path;
	// for key 2, `select` decides whether it is the signboard (slot 1) or the logo (slot 0), and
	// its path goes into valueMap.
	private void selectImage(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				mAppUtils.showToast(getActivity(), "选择图片文件出错");
			} else {
				Uri photoUri = data.getData();
				if (photoUri == null) {
					mAppUtils.showToast(getActivity(), "选择图片文件出错");
				} else {
					String[] pojo = { MediaStore.Images.Media.DATA };
					@SuppressWarnings("deprecation")
					Cursor cursor = getActivity().managedQuery(photoUri, pojo, null, null, null);
					String imagePath = null;
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
						// Assumes the query returned a row; getString reads the DATA column of the
						// first one.
						cursor.moveToFirst();
						imagePath = cursor.getString(columnIndex);
					}
					if (imagePath != null) {
						Bitmap bitmap = mAppUtils.compressImage(imagePath, 180f, 180f);
						if (key == 1) {
							headImg.setImageBitmap(mDataUtils.toRoundBitmap(180, 180, bitmap));
							mDataUtils.saveBitmap(bitmap, mAppUtils.getShopPath(), 80);
						} else {
							if (select == 1) {
								footImg.setImageBitmap(bitmap);
								valueMap.put(4, photoName[select]);
							} else {
								myAdapter.setBitmap(bitmap);
								valueMap.put(0, photoName[select]);
							}
							mDataUtils.saveBitmap(bitmap, photoName[select], 80);
						}
					} else {
						mAppUtils.showToast(getActivity(), "选择图片文件出错");
					}
				}
			}
		} else {
			mAppUtils.showToast(getActivity(), "用户取消操作");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the camera, 1 the gallery, and 2 to 7 text editors; an editor's result
		// counts only when resultCode is 1 with a "data" extra, which goes to valueMap index
		// requestCode - 2.
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				Bitmap bitmap;
				// For key 1 the camera wrote to the shop path; the photo is recompressed, shown
				// round, and written back over that file, and the break skips the save below.
				if (key == 1) {
					bitmap = mAppUtils.compressImage(mAppUtils.getShopPath(), 180f, 180f);
					if (bitmap != null) {
						headImg.setImageBitmap(mDataUtils.toRoundBitmap(180, 180, bitmap));
						mDataUtils.saveBitmap(bitmap, mAppUtils.getShopPath(), 80);
					} else {
						mAppUtils.showToast(getActivity(), "不能用的图片");
					}
					break;
				} else if (select == 1) {
					// The signboard is compressed to fit 250x200, the logo below to 150x150, each
					// read from the file the camera wrote.
					bitmap = mAppUtils.compressImage(photoName[select], 250f, 200f);
					if (bitmap != null) {
						footImg.setImageBitmap(bitmap);
						valueMap.put(4, photoName[select]);
					} else {
						mAppUtils.showToast(getActivity(), "不能用的图片");
					}
				} else {
					bitmap = mAppUtils.compressImage(photoName[select], 150f, 150f);
					if (bitmap != null) {
						myAdapter.setBitmap(bitmap);
						valueMap.put(0, photoName[select]);
					} else {
						mAppUtils.showToast(getActivity(), "不能用的图片");
					}
				}
				// The compressed bitmap overwrites the camera's full-size file at the same path.
				mDataUtils.saveBitmap(bitmap, photoName[select], 80);
			} else {
				mAppUtils.showToast(getActivity(), "用户取消操作");
			}
			break;
		case 1:
			selectImage(resultCode, data);
			break;
		case 2:
			if (resultCode == 1) {
				valueMap.put(0, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			if (resultCode == 1) {
				valueMap.put(1, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 4:
			if (resultCode == 1) {
				valueMap.put(2, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			if (resultCode == 1) {
				valueMap.put(3, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 6:
			if (resultCode == 1) {
				valueMap.put(4, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 7:
			if (resultCode == 1) {
				valueMap.put(5, data.getStringExtra("data"));
				myAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
