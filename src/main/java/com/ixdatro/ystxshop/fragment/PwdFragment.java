/*
 * A fragment whose layout and behaviour are picked by the key given to its constructor: -1 shows a
 * placeholder, 0 resets a password with an SMS code, 1 lists Assesst records for one merId, and 2
 * edits a set of goods-detail pictures held in the static PublicWay.goodsPics. onCreateView
 * inflates the matching layout and runs initView, initOne or initTwo, which set the fields that
 * onClick, onResume, setData and the adapter later use. Other screens see the results through
 * SpUtil values such as the login number (7, 8) and the update flag (5, 2), and through the
 * PublicWay lists. The handler drives the countdown on the SMS-code button.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.PictureActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ImageItem;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.BitMapUtil;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Silences lint for views inflated with a null parent (the bin_bj footer and the bin_an rows) and
 * for the HashMap keyed by Integer (picsMap).
 */
@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class PwdFragment extends Fragment implements OnClickListener {
	private View layout;
	private Const mConst;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;

	// Only the constructors set this, so the no-argument constructor leaves -1, which selects the
	// placeholder layout.
	private int key = -1;
	/** 是否切换密码的显示方式 */
	private boolean isImg;
	// isUpdate takes the phone number from the saved username shown in txtPhone instead of the
	// editable field. isWindow is true while the bottom photo menu is open, and exitBack reads it.
	private boolean isUpdate, isWindow;
	// clear2 is the send-code button and clear4 is the countdown label shown next to it.
	private TextView txtPhone, clear2, clear4;
	/** 编辑界面 */
	private EditText mPhone, mPwd, mCode;
	private ImageView mImgPwd, clear1, clear3;

	/* Key为2时初始化的数据 */
	private ListView mListView;
	private AppUtils mAppUtils;
	private DisplayMetrics metric;

	// Modes 1 and 2 share this adapter; getCount and getView branch on key.
	private MyAdapter myAdapter;
	private SpUtil spUtil;
	// loginNum keeps the SpUtil login number read in initTwo so onResume can restore it. editNum
	// counts image downloads still running.
	private int loginNum, editNum;
	private View mFootView, mViewNull;
	private DataUtils mDataUtils;
	/** 编辑标题 */
	private EditText mEditGoods;
	/** 底部菜单布局 */
	private View popView;
	private String fileName;
	/** key为0的变量start */
	private String phone, code, pwd;
	private CustomProgressDialog mDialog;
	/** key为1的变量start */
	private int num;
	// Holds the position passed to setData as a string and is used as the key into allMap; "3"
	// adds extra rows to each list item.
	private String merId;
	private UserData userData;
	private String title;
	// Holds the countdown thread so onDestroy can interrupt it.
	private Thread mTimeThread;
	/** 短信验证码倒计时 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what carries either the start signal 121 or the number of seconds left, from 120
			// down to 0.
			int sencond = msg.what;
			// 121 lies outside the 0..120 range the countdown posts, so it can start the countdown
			// without being mistaken for a tick. This handler is passed to getSendMsm in btnClear.
			if (sencond == 121) {
				dumiao();
			} else {
				// For a tick of 45 the label reads "短信验证(45s)" and the button stays disabled. At 0
				// the button is enabled again and the label is hidden.
				clear4.setVisibility(View.VISIBLE);
				clear4.setText("短信验证(" + sencond + "s)");
				clear2.setEnabled(false);
				if (sencond == 0) {
					clear2.setEnabled(true);
					clear4.setVisibility(View.GONE);
				}
			}
		}
	};

	// Record lists keyed by merId, supplied through setData; null until setData is called.
	private Map<String, List<Assesst>> allMap;
	/** 图片信息 */
	private Map<Integer, ImageItem> picsMap;

	// Leaves key at -1, so onCreateView inflates only the placeholder.
	public PwdFragment() {
	}

	/**
	 * 资金明细布局
	 * 
	 * @param key
	 * @param yApplication
	 */
	public PwdFragment(int key, YstxApplication yApplication) {
		this.key = key;
	}

	/**
	 * 参数信息
	 * 
	 * @param key
	 * @param title
	 * @param isUpdate
	 */
	public PwdFragment(int key, String title, boolean isUpdate) {
		// title feeds the empty-list text in initOne ("暂无" + title). isUpdate decides where
		// btnClear and btnUpdatePwd read the phone number from.
		this.key = key;
		this.title = title;
		this.isUpdate = isUpdate;
	}

	// Stores the list data and turns pos into merId, for example 3 becomes "3". If the view
	// already exists it switches between the empty view and the list and then refreshes the rows.
	// If called earlier, it only stores the values, and initOne reads them later.
	public void setData(int num, Map<String, List<Assesst>> allMap, int pos) {
		this.num = num;
		this.allMap = allMap;
		this.merId = pos + "";
		// myAdapter is null until initOne or initTwo has run, so before view creation this block
		// is skipped.
		if (myAdapter != null) {
			if (allMap.size() == 0 || allMap.get(merId).size() == 0) {
				mViewNull.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				mViewNull.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Key -1 sets no fields, so the click, resume and destroy branches that use them do not
		// act in that mode.
		switch (key) {
		case -1:// 暂无数据
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:// 修改密码
			layout = inflater.inflate(R.layout.bin_pwd, container, false);
			initView();
			break;
		case 1:// 资金明细列表
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initOne();
			break;
		case 2:// 添加宝贝详情
			layout = inflater.inflate(R.layout.bin_ap, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	/** 修改密码 */
	private void initView() {
		// These helpers are shared by btnClear, btnUpdatePwd and updatePwd, so this setup must
		// finish before any click.
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		this.mDataUtils = DataUtils.getInstance();
		this.mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		txtPhone = (TextView) layout.findViewById(R.id.textPhone);
		mPhone = (EditText) layout.findViewById(R.id.wjPhone);
		mPwd = (EditText) layout.findViewById(R.id.pwd);
		mCode = (EditText) layout.findViewById(R.id.code);
		mImgPwd = (ImageView) layout.findViewById(R.id.pwd_no);

		clear1 = (ImageView) layout.findViewById(R.id.clear1);
		clear2 = (TextView) layout.findViewById(R.id.clear2);
		clear3 = (ImageView) layout.findViewById(R.id.clear3);
		clear4 = (TextView) layout.findViewById(R.id.clears);
		// Only the send-code button, the password-visibility icon and the submit view react to
		// clicks in this mode.
		clear2.setOnClickListener(this);
		mImgPwd.setOnClickListener(this);
		layout.findViewById(R.id.result).setOnClickListener(this);
		// disPlay reads spUtil and mDataUtils, so it must run after they are set above.
		disPlay();
	}

	/** 资金明细 */
	private void initOne() {
		spUtil = SpUtil.getInstance(getActivity());
		UserDb userDb = new UserDb(getActivity());
		// userData supplies the payee name that getView shows on every row.
		userData = userDb.selectInfo(spUtil.getUsername());
		mListView = (ListView) layout.findViewById(R.id.listView2);
		mViewNull = layout.findViewById(R.id.lay_null);
		TextView mTxtNull = (TextView) layout.findViewById(R.id.txt);
		mTxtNull.setText("暂无" + title);
		// Without setData, allMap is null and only the empty view is shown. The list keeps the
		// visibility set in its layout.
		if (allMap == null) {
			mViewNull.setVisibility(View.VISIBLE);
		} else {
			if (allMap.size() == 0 || allMap.get(merId).size() == 0) {
				mViewNull.setVisibility(View.VISIBLE);
			} else {
				mListView.setVisibility(View.VISIBLE);
			}
		}
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
	}

	/** 添加商品信息 */
	private void initTwo() {
		mConst = Const.getInstance();
		metric = new DisplayMetrics();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		// Fills metric with the screen size; getView decodes each picture at the screen width and
		// half that height.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		mDialog = CustomProgressDialog.createDialog(getActivity());
		spUtil.setIsLogo(false);
		// Saved so onResume can put the login number back after another screen sets it to 7.
		loginNum = spUtil.getLoginNum();
		// The host activity's "value" extra preloads the title. "暂无" means there is no title, so
		// the field is left empty.
		String value = getActivity().getIntent().getStringExtra("value");
		mFootView = layout.findViewById(R.id.lay_bg);
		popView = layout.findViewById(R.id.ll_popup);
		mEditGoods = (EditText) layout.findViewById(R.id.dd_edit);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		/** 底部填充框 */
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bj, null);
		View footOne = footer.findViewById(R.id.cc_null);
		footOne.setVisibility(View.VISIBLE);
		mListView.addFooterView(footer);
		if ("暂无".equals(value)) {
			mEditGoods.setText("");
		} else {
			mEditGoods.setText(value);
		}
		layout.findViewById(R.id.foot_de).setOnClickListener(this);
		layout.findViewById(R.id.foot_df).setOnClickListener(this);
		layout.findViewById(R.id.layout_all).setOnClickListener(this);
		layout.findViewById(R.id.paizhao).setOnClickListener(this);
		layout.findViewById(R.id.visitImage).setOnClickListener(this);
		layout.findViewById(R.id.cancel).setOnClickListener(this);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		/** 显示更改界面数据 */
		if (!"".equals(spUtil.getAddGoods())) {
			String[] editData = spUtil.getAddGoods().split("_.");
			// Update flag 5 means saved pictures are being edited. GoodsAsk changes it to 2 once
			// every download has finished.
			if (spUtil.getUdapte() == 5) {// 编辑图片
				picsMap = new HashMap<Integer, ImageItem>();
				String[] split = editData[1].split(";");
				// The first entry after splitting is skipped. For "x;a.jpg;b.jpg" the split gives
				// 3 parts, so editNum is 2 and the progress dialog is shown.
				editNum = split.length - 1;
				if (editNum > 0) {
					mDialog.show();
				}
				for (int i = 1; i < split.length; i++) {
					int num = i - 1;
					// Each saved path becomes a URL by prefixing the server address. The cache
					// file is named after the last path segment, for example ".../p/a.jpg" is
					// cached as a.jpg.
					split[i] = mConst.getIp() + mDataUtils.getSubImage(split[i]);
					String pic = mAppUtils.getCachePath() + split[i].substring(split[i].lastIndexOf("/") + 1);
					// Slot numbers run from 0 to editNum-1, so GoodsAsk can rebuild the pictures
					// in their saved order whatever order the downloads finish in.
					new GoodsAsk(num, pic, 1000, 1200).execute(split[i]);
				}
			}
		}
	}

	/***
	 * 是否显示过渡字段。
	 */
	private void disPlay() {
		// When isUpdate is set, the phone field is replaced by a read-only label showing the
		// stored username.
		if (isUpdate) {
			mPhone.setVisibility(View.GONE);
			txtPhone.setVisibility(View.VISIBLE);
			txtPhone.setText(spUtil.getUsername());
		}
		// Links each input to its clear icon.
		mDataUtils.addEditListener(mPhone, clear1);
		mDataUtils.addEditListener(mPwd, clear3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear2:
			btnClear();
			break;
		case R.id.pwd_no:
			setPwdVisit();
			break;
		case R.id.layout_all: // 关闭默认界面。
			// The argument is the delay in milliseconds before the overlay is hidden. Closing the
			// menu waits 257, while the photo actions below wait 60.
			btnGiveUp(257);
			break;
		case R.id.paizhao:// 拍照加载图片
			takePhoto();
			btnGiveUp(60);
			break;
		case R.id.visitImage:// 查询图片库信息
			openAlbum();
			btnGiveUp(60);
			break;
		case R.id.cancel:// 取消显示数据
			btnGiveUp(257);
			break;
		case R.id.foot_de:// 弹出菜单界面
			showPhoto();
			break;
		case R.id.foot_df:// 点击确定。
			okPhoto();
			break;
		case R.id.result:// 修改密码
			btnUpdatePwd();
			break;
		}
	}

	/** 重置界面 */
	private void btnGiveUp(int num) {
		// isWindow is cleared at once, so Back no longer treats the menu as open even while the
		// slide-out animation is still playing.
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
		popView.startAnimation(anim);
		// Hides the overlay only after the delay so the slide-out animation stays visible. The
		// post goes through the countdown handler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootView.setVisibility(View.GONE);
			}
		}, num);
	}

	// 当界面从其他界面回到这界面，数据更新操。
	@Override
	public void onResume() {
		super.onResume();
		if (key == 2) {
			Log.e("onResume", "onResume");
			// Another screen sets login number 7 to mark that the pictures changed. The list is
			// then refreshed and the number is restored to the value saved in initTwo.
			if (spUtil.getLoginNum() == 7) {
				myAdapter.notifyDataSetChanged();
				spUtil.setLoginNum(loginNum);
			}
		}
	}

	/** 点击确定或退出 */
	private void okPhoto() {
		String trim = mEditGoods.getText().toString().trim();
		// At least one picture is required. Login number 8 and the title ("暂无" when blank) are
		// saved before the screen closes.
		if (PublicWay.goodsPics.size() != 0) {
			spUtil.setLoginNum(8);
			if (trim.length() == 0) {
				spUtil.setGoodsLeim("暂无");
			} else {
				spUtil.setGoodsLeim(trim);
			}
			getActivity().finish();
		} else {
			mAppUtils.showToast(getActivity(), "请选择需上传宝贝详情图片");
		}
	}

	/** 弹出透明遮罩界面 */
	private void showPhoto() {
		// Shows the overlay and slides the menu in. isWindow makes Back close the menu instead of
		// the screen.
		isWindow = true;
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
		popView.startAnimation(anim);
	}

	/** 预览图库图片。 */
	protected void enterPhoto(int pos) {
		// Opens AdtActivity in view 6 with editing on, at the tapped picture's position.
		Intent intent = new Intent(getActivity(), AdtActivity.class);
		intent.putExtra("which", 6);
		intent.putExtra("isEdit", true);
		intent.putExtra("id", pos);
		startActivity(intent);
	}

	/** 调用照相机 */
	protected void takePhoto() {
		// The path is kept in a field because onActivityResult reopens it. The camera writes its
		// picture to this file through EXTRA_OUTPUT, and request code 0 matches the case handled
		// there.
		fileName = mDataUtils.getEditTime();
		// 确保缓存目录存在
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		fileName = mAppUtils.getCachePath() + fileName + ".jpg";
		File photo = new File(fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, 0);
	}

	/** 进入图片库 */
	protected void openAlbum() {
		// 确保缓存目录存在
		File file = new File(mAppUtils.getCachePath());
		if (!file.exists()) {
			file.mkdir();
		}
		// Started without a request code, so onActivityResult is never called for the album.
		Intent intent = new Intent(getActivity(), PictureActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the camera, is handled.
		switch (requestCode) {
		case 0:
			File tempFile = new File(fileName);
			if (resultCode == Activity.RESULT_OK) {
				// A null result from savaPhoto is treated as a failed capture.
				Bitmap bitmap = BitMapUtil.savaPhoto(getActivity(), Uri.fromFile(tempFile), false);
				if (bitmap == null) {
					mAppUtils.showToast(getActivity(), "用户捕获图片失败");
				} else {
					// The file is rewritten, scaled to fit 320x355 at quality 90. The item keeps
					// the bitmap from savaPhoto together with the rewritten file's path.
					Bitmap bitMap = mAppUtils.compressImage(fileName, 320, 355);
					mDataUtils.saveBitmap(bitMap, fileName, 90);
					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bitmap);
					takePhoto.setImagePath(fileName);
					// cacheLogos is cleared so it holds only this photo when AdtActivity opens in
					// view 6.
					PublicWay.cacheLogos.clear();
					PublicWay.cacheLogos.add(takePhoto);
					Intent intent = new Intent(getActivity(), AdtActivity.class);
					intent.putExtra("which", 6);
					startActivity(intent);
				}
			} else {
				mAppUtils.showToast(getActivity(), "用户取消操作");
			}
			break;
		}
	}

	/** 密码显示方式 */
	private void setPwdVisit() {
		// Each tap flips between showing the password in plain text and masking it, and swaps the
		// icon to match.
		isImg = !isImg;
		if (isImg) {
			mImgPwd.setImageResource(R.drawable.pwd_yes);
			mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mImgPwd.setImageResource(R.drawable.pwd_no);
			mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/** 120秒倒计时 */
	protected void dumiao() {
		// Posts 120 down to 0, one per second, so the first tick shows 120 after one second and
		// the button unlocks about 121 seconds after the start. An interrupt, sent in onDestroy,
		// ends the count.
		mTimeThread = new Thread() {
			@Override
			public void run() {
				for (int i = 120; i >= 0; i--) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
					Message msg = new Message();
					msg.what = i;
					handler.sendMessage(msg);
				}
				super.run();
			}
		};
		mTimeThread.start();
	}

	/** 点击Back按键 **/
	public void exitBack() {
		// Called on Back: it closes the photo menu if open, otherwise it finishes the activity.
		if (isWindow) {
			btnGiveUp(257);
		} else {
			getActivity().finish();
		}
	}

	/** 发送短信验证码 */
	private void btnClear() {
		if (isUpdate) {
			// With isUpdate, the stored username is used as the phone number and is not validated.
			phone = txtPhone.getText().toString();
		} else {
			phone = mPhone.getText().toString().trim();
			if (phone.length() == 0) {
				mAppUtils.showToast(getActivity(), R.string.phone_error);
				return;
			} else if (!mDataUtils.getPhoneNumberValid(phone)) {
				mAppUtils.showToast(getActivity(), R.string.mobile_error);
				return;
			}
		}
		// Passes the phone number with the code "2", along with the handler and the progress
		// dialog.
		mDataUtils.getSendMsm(getActivity(), mAppUtils, mConst, mYstxHttp, ystxService, handler, mDialog, phone, "2");
	}

	/** 修改密码 */
	private void btnUpdatePwd() {
		// Kept in fields because the background task reads them when building the request.
		code = mCode.getText().toString().trim();
		pwd = mPwd.getText().toString().trim();
		if (isUpdate) {
			phone = txtPhone.getText().toString();
		} else {
			phone = mPhone.getText().toString().trim();
			if (phone.length() == 0) {
				mAppUtils.showToast(getActivity(), R.string.phone_error);
				return;
			} else if (!mDataUtils.getPhoneNumberValid(phone)) {
				mAppUtils.showToast(getActivity(), R.string.mobile_error);
				return;
			}
		}
		// Checks run in order (phone, then code, then password), and only the first failure is
		// shown.
		if (code.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.code_error);
		} else if (pwd.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.pwd_error);
		} else {
			updatePwd(getActivity());
		}
	}

	/** 更改密码 */
	private void updatePwd(final Context context) {
		boolean network = mAppUtils.isNetworkConnected(context);
		// With no network, a toast is shown and no request is sent.
		if (!network) {
			mAppUtils.showToast(context, R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... arg0) {
					JSONObject jsonRecord = null;
					try {
						Map<String, String> params = new HashMap<String, String>();
						params.put("mobile", phone);
						params.put("code", code);
						params.put("pwd", pwd);
						// Posts mobile, code and pwd to the changuserpwd action. Any exception
						// leaves null, which onPostExecute reports as bad data.
						jsonRecord = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=changuserpwd", params, "UTF-8");
					} catch (Exception e) {
					}
					return jsonRecord;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// The dialog is dismissed before the result is checked, so it closes on every
					// outcome.
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							OrderInfoResp mainInfo = new OrderInfoResp();
							mainInfo.setParams(result);
							// Error 0 means success: the text returned by getOrderId is shown and
							// the screen closes. Any other code shows errorMsg, and parse
							// exceptions are only logged.
							if (mainInfo.getError() == 0) {
								mAppUtils.showToast(context, mainInfo.getOrderId());
								getActivity().finish();
							} else {
								mAppUtils.showToast(context, mainInfo.getErrorMsg());
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
		}
	}

	/** 关闭进度窗口 */
	protected void exitDialog() {
		// mDialog is created only in modes 0 and 2, so it may be null here.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The interrupt wakes the countdown thread from sleep so it returns without posting more
		// ticks.
		if (mTimeThread != null) mTimeThread.interrupt();
		// Detaches the list adapter in the two list modes, and in mode 2 also empties picsMap.
		switch (key) {
		case 1:
			mListView.setAdapter(null);
			break;
		case 2:
			mListView.setAdapter(null);
			if (picsMap != null) {
				picsMap.clear();
			}
			break;
		}
	}

	/** 下载图片 */
	class GoodsAsk extends AsyncTask<String, Void, Bitmap> {
		private int pid;
		private String logo;
		private float width, height;

		public GoodsAsk(int pid, String logo, float width, float height) {
			this.pid = pid;
			this.logo = logo;
			this.width = width;
			this.height = height;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			URL url;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				String imagePath = params[0];
				url = new URL(imagePath);
				is = url.openStream();
				File file = new File(logo);
				// Creates any missing parent folders before the file is opened for writing.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				fos = new FileOutputStream(logo);
				byte[] buffer = new byte[1024];
				int len;
				// Copies in 1 KB chunks until read returns -1.
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
				// The stream is nulled after closing so the finally block does not close it again.
				fos = null;
				bitmap = mAppUtils.compressImage(logo, width, height);
			} catch (Exception e) {
				Log.e("httpPost", "Exception");
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception e) {
				}
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			ImageItem takePhoto = new ImageItem();
			takePhoto.setBitmap(result);
			takePhoto.setImagePath(logo);
			// The slot comes from pid, not from the order in which downloads finish.
			picsMap.put(pid, takePhoto);
			editNum--;
			if (editNum == 0) {
				Log.e("picsMap", picsMap.toString());
				// Walks slots from 0 upward. If pids 1 then 0 finish, goodsPics still receives 0
				// then 1.
				for (int i = 0; i < picsMap.size(); i++) {
					PublicWay.goodsPics.add(picsMap.get(i));
				}
				// Update flag 2 marks that the saved pictures have been loaded.
				spUtil.setUdapte(2);
				myAdapter.notifyDataSetChanged();
				exitDialog();
			}
		}
	}

	/** 设置 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int size = 0;
			switch (key) {
			case 2:
				size = PublicWay.goodsPics.size();
				break;
			default:
				if (allMap == null || allMap.size() == 0) {
					size = 0;
				} else {
					size = allMap.get(merId).size();
				}
				break;
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// One row layout holds both variants. The holder caches only the views for the current
			// key and is reused through the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_an, null);
				if (key == 2) {// 加载图片
					holder.view = convertView.findViewById(R.id.lay_bb);
					holder.logo = (ImageView) convertView.findViewById(R.id.bb_img);
				} else {
					holder.view = convertView.findViewById(R.id.lay_aa);
					holder.orderid = (TextView) convertView.findViewById(R.id.orderid);
					holder.name = (TextView) convertView.findViewById(R.id.name);
					holder.money = (TextView) convertView.findViewById(R.id.money);
					holder.yjPay = (TextView) convertView.findViewById(R.id.commison);
					holder.payStae = (TextView) convertView.findViewById(R.id.paysta);
					holder.addTime = (TextView) convertView.findViewById(R.id.time);
					holder.payTime = (TextView) convertView.findViewById(R.id.tx_time);
					holder.sysMsg = (TextView) convertView.findViewById(R.id.sys_msg);
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the sub-layout for the current mode is made visible; the other stays as
			// inflated.
			holder.view.setVisibility(View.VISIBLE);
			if (key == 2) {
				// pos is a final copy so the listener opens the tapped picture.
				final int pos = position;
				// The picture is decoded from its file, at the screen width and half that height,
				// each time a row is bound.
				Bitmap bitmap = BitMapUtil.getBitmap(PublicWay.goodsPics.get(pos).getImagePath(), metric.widthPixels, (int) (metric.widthPixels * 0.5));
				holder.logo.setImageBitmap(bitmap);
				holder.view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// 查看图片详情
						enterPhoto(pos);
					}
				});
			} else {
				List<Assesst> list = allMap.get(merId);
				Assesst assesst = list.get(position);
				holder.orderid.setText("订单号 : " + assesst.getMerId());
				// num 1 also shows the commission view. The amount always gets a "+" prefix.
				if (num == 1) {
					holder.yjPay.setVisibility(View.VISIBLE);
					holder.money.setText("+" + assesst.getContent());
				} else {
					holder.money.setText("+" + assesst.getContent());
				}
				holder.name.setText("收款人    " + userData.getRealName());
				// merId "3" shows the creation time and sysMsg. A withdrawal-time line is added
				// unless the record's name is "0".
				if (merId.equals("3")) {
					holder.sysMsg.setVisibility(View.VISIBLE);
					holder.addTime.setText("创建时间 : " + assesst.getAddTime());
					holder.sysMsg.setText(assesst.getAddTime());
					if ("0".equals(assesst.getName())) {
						holder.payTime.setVisibility(View.GONE);
					} else {
						holder.payTime.setVisibility(View.VISIBLE);
						holder.payTime.setText("提现时间 : " + assesst.getContent());
					}
				} else {
					holder.addTime.setText(assesst.getAddTime());
					holder.payTime.setVisibility(View.GONE);
					holder.sysMsg.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

	// Holds views for both row variants; only those for the current key are set.
	class ViewHolder {
		View view;
		// 资金明细
		TextView orderid, name, money, yjPay, payStae, addTime, payTime, sysMsg;
		ImageView logo;
	}
}
