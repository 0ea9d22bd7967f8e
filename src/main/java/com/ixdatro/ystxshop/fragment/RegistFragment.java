/*
 * Serves one of three screens chosen by key: -1 only inflates a layout, 0 is a registration form
 * and 1 is a profile and settings list. On the form, showCode asks DataUtils to send an SMS code
 * and the shared handler drives the button countdown, while regist validates the fields and
 * requestRegist posts them in an AsyncTask. The form is saved to a file in onStop and restored in
 * onStart. On the list, valMap holds each row's value under the same index as its title in
 * strData, and MyAdapter renders those pairs. Edits to nickname, sex, birthday or avatar update
 * valMap and are posted by upLoad, and enterActivity routes row taps to other screens.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.CompanyActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.model.RegistReq;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.utils.UploadUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册界面与用户详细数据界面
 */
@SuppressLint({ "UseSparseArrays", "InflateParams", "ShowToast" })
public class RegistFragment extends Fragment implements View.OnClickListener {

	/** 发送验证码按钮、头像 */
	private Button btnCode;
	private ImageView imgHead;
	private EditText mPhone, mCode, mName, mPwd, mVisitor;
	// Paired by index with mClearList and clearRes: phone, name, password and referrer, so the
	// three lists must keep the same order.
	private List<EditText> mEditList;
	private List<ImageView> mClearList;
	/** 手机号、电话验证码、密码、姓名、引荐人 */
	private String phone, code, pwd, name, visitor;
	// 公共类
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private UploadUtils mUploadUtils;
	private Const mConst;
	private SpUtil spUtil;
	private UserDb userDb;
	private UserData userData;
	private ReceiveDb receiveDb;
	private YstxService ystxService;
	private YstxApplication ystxApplication;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private View layout;
	// 用户详细数据
	private ListView mListView;
	private MyAdapter myAdapter;
	/** 用户详细页面数据<key = 标题位置, val = 标题值> */
	private Map<Integer, String> valMap;
	// Both are filled from DataUtils the first time their dialog opens and are reused afterwards.
	private String[] pictures, sexs;
	/** 第一页数据 */
	private String[] strData = { "用户名", "呢称", "性别", "出生年月", "0", "我要升级", "我的级别", "实名认证", "联系我们", "0", "地址管理", "公司介绍", "账户安全", "版本更新",
			"意见反馈", "1" };
	/** 请求数据、当前版本号 */
	private List<ReceiveInfo> receiveList;
	// Read once in initOne and shown as the value of row 13, which is also what the update check
	// compares against.
	private String currentVersion;

	// 自定义数据
	/** 用于标识每个页面 */
	private int key = -1;
	/** 点击的位置 */
	private int mainPos;

	// 第一页数据
	/** 时间控件 */
	private Calendar c = null;
	// Clear icons in the same order as mEditList, so clearRes[i] belongs to mEditList.get(i); the
	// code field has no clear icon.
	private int[] clearRes = { R.id.clear1, R.id.clear2, R.id.clear3, R.id.clear4 };

	// Leaves key at -1, so onCreateView inflates bin_az and runs no setup; a fragment that the
	// framework rebuilds is created through this constructor.
	public RegistFragment() {
	}

	// 0 builds the registration form and 1 builds the profile list; every later lifecycle method
	// branches on this value.
	public RegistFragment(int key) {
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A key other than -1, 0 or 1 leaves layout null, and that null is returned as the view.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_al, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initOne();
			break;
		}
		return layout;
	}

	// -----------------------------------初始化数据-----------------------------------------

	/** 初始化注册页面数据 */
	private void initView() {
		// Helpers are created before the views are looked up, because initEdit at the end uses
		// mDataUtils and the two lists.
		ystxService = new YstxService(getActivity());
		mClearList = new ArrayList<ImageView>();
		mEditList = new ArrayList<EditText>();
		mDataUtils = new DataUtils();
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		mPhone = (EditText) layout.findViewById(R.id.phone);
		mCode = (EditText) layout.findViewById(R.id.ed_code);
		mName = (EditText) layout.findViewById(R.id.realname);
		mPwd = (EditText) layout.findViewById(R.id.mima);
		mVisitor = (EditText) layout.findViewById(R.id.visitor_num);
		btnCode = (Button) layout.findViewById(R.id.btn_code);
		btnCode.setOnClickListener(this);
		layout.findViewById(R.id.regist).setOnClickListener(this);
		initEdit();
	}

	/** 初始化第一页的相关数据 */
	private void initOne() {
		mConst = Const.getInstance();
		userDb = new UserDb(getActivity());
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mUploadUtils = UploadUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		ystxApplication = YstxApplication.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		// Must run before valMap is filled, since row 13 shows this version.
		currentVersion = mDataUtils.getCurrentVersion(getActivity());
		valMap = new HashMap<Integer, String>();
		View footView = layout.findViewById(R.id.foot_ac);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		footView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.VISIBLE);
		// Defaults for every index first, so the adapter and upLoad never read a missing key; rows
		// 4 and 9 are the "0" separator titles and stay empty.
		valMap.put(0, "传播大使");
		valMap.put(1, "传播大使");
		valMap.put(2, "保密");
		valMap.put(3, "");
		valMap.put(4, "");
		valMap.put(5, "传播大使");
		valMap.put(6, "传播大使");
		valMap.put(7, "立即认证");
		valMap.put(8, "");
		valMap.put(9, "");
		valMap.put(10, "");
		valMap.put(11, "");
		valMap.put(12, "可修改密码");
		valMap.put(13, currentVersion);
		valMap.put(14, "");
		valMap.put(15, "");
		valMap.put(16, "");
		// An empty stored password is how the whole class tells a guest from a registered user;
		// only registered users get their row values from UserDb.
		if (!"".equals(spUtil.getPassword())) {
			userData = userDb.selectInfo(spUtil.getUsername());
			Log.e("userData", userData.toString());
			if (!"".equals(userData.getRealName())) {
				valMap.put(0, userData.getRealName());
				valMap.put(1, userData.getRealName());
			}
			if (!userData.getUserTher().equals("")) {
				// userTher packs nickname, sex and optional birthday joined by the literal "_."
				// (the regex escapes the dot); for example "Tom_.男" gives nickname Tom and sex 男,
				// and a third part would fill row 3.
				String[] split = userData.getUserTher().split("_\\.");
				valMap.put(1, split[0]);
				if (split.length > 1) {
					valMap.put(2, split[1]);
				}
				if (split.length == 3) {
					valMap.put(3, split[2]);
				}
			}
			// Fills rows 5 and 6 from the level id before the certification row is decided.
			setLevel();
			// Only level "7" with isOk "0" shows the "立即认证" prompt; every other combination shows
			// "已认证".
			if (userData.getLevelId().equals("7") && userData.getIsOk().equals("0")) {
				valMap.put(7, "立即认证");
			} else {
				valMap.put(7, "已认证");
			}
		} else {
			String qqName = spUtil.getQQName();
			// The separator check guarantees split yields at least two parts before split[1] is
			// read; without "_." the guest keeps the default nickname and sex.
			if (qqName.indexOf("_.") != -1) {
				String[] split = qqName.split("_\\.");
				valMap.put(1, split[0]);
				valMap.put(2, split[1]);
			}
		}
		// The header reuses the row layout bin_am but shows only its lay_bc avatar block, which
		// onClick routes to showHead.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
		View headOne = header.findViewById(R.id.lay_bc);
		imgHead = (ImageView) header.findViewById(R.id.bb_img);
		mListView.addHeaderView(header);
		headOne.setVisibility(View.VISIBLE);
		// Loads the saved head image scaled to 180 and draws it as a 150 round bitmap; with no
		// usable file the placeholder stays.
		Bitmap bitmap = mAppUtils.compressImage(mAppUtils.getHeadPath(), 180, 180);
		if (bitmap != null) {
			imgHead.setImageBitmap(mDataUtils.toRoundBitmap(150, 150, bitmap));
		}
		headOne.setOnClickListener(this);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		footView.setOnClickListener(this);
	}

	/** 设置清除文本相关的数据 */
	private void initEdit() {
		// Order here fixes the pairing with clearRes; DataUtils.addEditListener receives each
		// field with its icon, and the icons start hidden.
		mEditList.add(mPhone);
		mEditList.add(mName);
		mEditList.add(mPwd);
		mEditList.add(mVisitor);
		for (int i = 0; i < clearRes.length; i++) {
			mClearList.add((ImageView) layout.findViewById(clearRes[i]));
			mClearList.get(i).setVisibility(View.GONE);
			mDataUtils.addEditListener(mEditList.get(i), mClearList.get(i));
		}
	}

	// -----------------------------------点击事件-----------------------------------------

	@Override
	public void onClick(View v) {
		// Handles ids from both layouts; only the views given this listener in initView or initOne
		// reach it.
		switch (v.getId()) {
		case R.id.foot_ac:
			exitUser();
			break;
		case R.id.lay_bc:
			showHead();
			break;
		case R.id.btn_code:
			showCode();
			break;
		case R.id.regist:
			regist();
			break;
		}
	}

	/** 选择头像 */
	private void showHead() {
		// Guests are sent to LoginActivity instead of the picture dialog.
		if (!"".equals(spUtil.getPassword())) {
			alertDialog();
		} else {
			Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

	/** 选择图片方式提示弹窗 */
	protected void alertDialog() {
		if (pictures == null) {
			pictures = mDataUtils.pictures();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("修改头像");
		builder.setItems(pictures, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The network is checked before either picture source is opened, because each
				// result is uploaded straight away.
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					// The first item starts the camera; any other item opens the gallery.
					if (which == 0) {
						takePicture();
					} else {
						openAlbum();
					}
				}
			}
		});
		builder.create().show();
	}

	/** 打开相册 */
	protected void openAlbum() {
		// Makes sure the getCodePath directory exists; the gallery result returns with request
		// code 1 and is handled by selectImage.
		File file = new File(mAppUtils.getCodePath());
		if (!file.exists()) {
			file.mkdir();
		}
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	/** 拍照 */
	protected void takePicture() {
		File file = new File(mAppUtils.getCodePath());
		if (!file.exists()) {
			file.mkdir();
		}
		// The camera writes straight to getHeadPath, and onActivityResult case 0 reads the image
		// back from that same path.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAppUtils.getHeadPath())));
		startActivityForResult(intent, 0);
	}

	// ----------------------------------注册的相关数据-----------------------------------------

	private Thread mTimeThread;
	/** 倒计时 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int sencond = msg.what;
			if (sencond > 120) {
				switch (sencond) {
				case 121:
					dumiao();
					break;
				case 122:
					clearData();
					// Sent by requestRegist after a successful registration: the form is emptied
					// and the hosting activity closes.
					getActivity().finish();
					break;
				}
			} else {
				// Each tick shows the remaining seconds and keeps the button disabled; at 0 the
				// original label returns and the button is enabled again.
				btnCode.setText("短信验证码(" + sencond + "s)");
				btnCode.setEnabled(false);
				if (sencond == 0) {
					btnCode.setText("动态验证码");
					btnCode.setEnabled(true);
				}
			}
		}
	};

	/** 返回实现120秒倒计时 */
	protected void dumiao() {
		// Posts 120 down to 0, one message after each second of sleep, so the first visible value
		// is 120 and the last arrives after about 121 seconds. An interrupt, as sent by onDestroy,
		// ends the loop without posting further messages.
		mTimeThread = new Thread() {
			@Override
			public void run() {
				for (int i = 120; i >= 0; i--) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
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

	/** 发送验证码 */
	private void showCode() {
		// Only the phone number is checked here; the handler is passed so DataUtils can post back
		// to it.
		phone = mPhone.getText().toString().trim();
		if (phone.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.phone_error);
		} else if (!mDataUtils.getPhoneNumberValid(phone)) {
			mAppUtils.showToast(getActivity(), R.string.mobile_error);
		} else {
			mDataUtils.getSendMsm(getActivity(), mAppUtils, mConst, mYstxHttp, ystxService, handler, mDialog, phone, "1");
		}
	}

	/** 注册按钮点击：验证手机号是否正确、推荐人手机号是否正确 */
	private void regist() {
		// Checks run in order and stop at the first failure: phone present, phone valid, code
		// present, password present, password of at least six characters. For example, password
		// "12345" shows passwordlength_error. The name is not checked, and the referrer is
		// optional but must be a valid phone number when filled.
		phone = mPhone.getText().toString().trim();
		code = mCode.getText().toString().trim();
		pwd = mPwd.getText().toString().trim();
		name = mName.getText().toString().trim();
		visitor = mVisitor.getText().toString().trim();
		if (phone.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.phone_error);
		} else if (!mDataUtils.getPhoneNumberValid(phone)) {
			mAppUtils.showToast(getActivity(), R.string.mobile_error);
		} else if (code.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.code_error);
		} else if (pwd.length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.password_error);
		} else if (pwd.length() < 6) {
			mAppUtils.showToast(getActivity(), R.string.passwordlength_error);
		} else if (visitor.length() > 0) {
			if (!mDataUtils.getPhoneNumberValid(visitor)) {
				mAppUtils.showToast(getActivity(), R.string.referrals_error);
			} else {
				requestRegist(getActivity());
			}
		} else {
			requestRegist(getActivity());
		}
	}

	/** 服务器请求注册 */
	private void requestRegist(final Context context) {
		// The background task reads the phone, code, pwd, name and visitor fields that regist set
		// just before, and not the edit boxes.
		if (!mAppUtils.isNetworkConnected(context)) {
			mAppUtils.showToast(context, R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						RegistReq req = new RegistReq();
						req.setPhone(phone);
						req.setCode(code);
						req.setPwd(pwd);
						req.setName(name);
						req.setVisitor(visitor);
						// Any exception leaves object null, which onPostExecute reports as the
						// registration error toast.
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, req.toString(context, mAppUtils, mConst));
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// The progress dialog is closed before the result is examined, so it also
					// closes on failure.
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(context, R.string.zhuce_error);
					} else {
						try {
							// "00" shows the success toast and sends 122 to the handler; any other
							// code shows the server's own "result" text.
							if (result.getString("msgcode").equals("00")) {
								mAppUtils.showToast(context, R.string.zhuce_success);
								handler.sendEmptyMessage(122);
							} else {
								mAppUtils.showToast(context, result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
				}
			}.execute();
		}
	}

	/** 清空注册的数据 */
	protected void clearData() {
		// The password field is not cleared.
		mPhone.setText("");
		mCode.setText("");
		mName.setText("");
		mVisitor.setText("");
	}

	@Override
	public void onStart() {
		// Restores the draft that onStop saved. This relies on initView having set mAppUtils and
		// the fields in onCreateView, which runs earlier. A missing or unreadable file, as on
		// first use, is only logged.
		if (key == 0) {
			try {
				FileInputStream fis = new FileInputStream(mAppUtils.getRegistTxt());
				try {
					ObjectInputStream ois = AppUtils.savedReader(fis, RegistReq.class);
					RegistReq registInfo = (RegistReq) ois.readObject();
					mPhone.setText(registInfo.getPhone());
					mName.setText(registInfo.getName());
					mVisitor.setText(registInfo.getVisitor());
				} finally {
					fis.close();
				}
			} catch (Exception e) {
				Log.e("httpPost", "Exception" + e.getMessage());
			}
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		// Row 0 is reloaded from UserDb only when the stored login number is 9.
		super.onResume();
		if (key == 1) {
			if (spUtil.getLoginNum() == 9) {
				userData = userDb.selectInfo(spUtil.getUsername());
				valMap.put(0, userData.getRealName());
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStop() {
		// Saves phone, name and referrer as a serialized RegistReq so onStart can refill them; the
		// password and code are never written.
		if (key == 0) {
			String phone = mPhone.getText().toString().trim();
			String name = mName.getText().toString().trim();
			String visitor = mVisitor.getText().toString().trim();
			RegistReq regist = new RegistReq();
			regist.setPhone(phone);
			regist.setName(name);
			regist.setVisitor(visitor);
			try {
				FileOutputStream fos = new FileOutputStream(mAppUtils.getRegistTxt());
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(regist);
				// 关闭时写出缓冲中的数据
				oos.close();
			} catch (Exception e) {
				Log.e("httpPost", "Exception" + e.getMessage());
			}

		}
		super.onStop();
	}

	// Maps the level id to a title for both row 5 and row 6; an id other than "3", "8", "2", "9"
	// or "4" falls back to "传播大使".
	private void setLevel() {
		if (userData.getLevelId().equals("3")) {
			valMap.put(5, "全国总代");
			valMap.put(6, "全国总代");
		} else if (userData.getLevelId().equals("8")) {
			valMap.put(5, "区县联合创始人");
			valMap.put(6, "区县联合创始人");
		} else if (userData.getLevelId().equals("2")) {
			valMap.put(5, "联合创始人");
			valMap.put(6, "联合创始人");
		} else if (userData.getLevelId().equals("9")) {
			valMap.put(5, "品牌供应商");
			valMap.put(6, "品牌供应商");
		} else if (userData.getLevelId().equals("4")) {
			valMap.put(5, "金牌代理");
			valMap.put(6, "金牌代理");
		} else {
			valMap.put(5, "传播大使");
			valMap.put(6, "传播大使");
		}
	}

	// -------------------------------------------------------------------

	/** 点击Item条目获取选择的位置 */
	@SuppressLint("ShowToast")
	protected void enterActivity(int mainPos) {
		// Stores the tapped row so alertSexDialog and enterLevel can read it later. Positions are
		// strData indexes, and rows 0, 4, 9 and 15 have no case and do nothing.
		this.mainPos = mainPos;
		Intent intent;
		switch (mainPos) {
		case 1:// 第二页面的昵称设置
				// 更换昵称时的跳转页面
			if (!"".equals(spUtil.getPassword())) {
				intent = new Intent(getActivity(), AbtActivity.class);
				intent.putExtra("which", 15);
				intent.putExtra("title", strData[mainPos]);
				intent.putExtra("str", valMap.get(mainPos));
				// The result returns as request code 3, and onActivityResult accepts it only with
				// result code 1 and a "data" extra.
				startActivityForResult(intent, 3);
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case 2:// 第二页面的性别设置
			if (!"".equals(spUtil.getPassword())) {
				alertSexDialog();
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case 3:// 第二页面的出生年月修改
			if (!"".equals(spUtil.getPassword())) {
				showTimeDialog();
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		case 5:// 我要升级
			enterLevel(false);
			break;
		case 6:// 我的级别
			enterLevel(true);
			break;
		case 7:// 实名认证
			if (!"".equals(spUtil.getPassword())) {
				intent = new Intent(getActivity(), AbtActivity.class);
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
			}
			startActivity(intent);
			break;
		case 8:// 联系我们
			intent = new Intent(getActivity(), AdtActivity.class);
			intent.putExtra("which", 3);
			intent.putExtra("url", Const.getInstance().url("http://www.mall.example/shji/rhxlxwm.html"));
			intent.putExtra("title", "联系我们");
			startActivity(intent);
			break;
		case 10:// 地址管理
			// Set up on the first tap only; readQuest and enterAddress then depend on receiveDb,
			// mJsonUtils and receiveList being present.
			if (receiveDb == null) {
				receiveDb = new ReceiveDb(getActivity());
				mJsonUtils = JsonUtils.getInstance();
				receiveList = receiveDb.getReceive();
			}
			// Registered users are looked up by username and guests by their stored open id.
			if (!"".equals(spUtil.getPassword())) {
				readQuest(spUtil.getUsername());
			} else {
				readQuest(spUtil.getOpenId());
			}
			break;
		case 11:// 公司介绍
			intent = new Intent(getActivity(), CompanyActivity.class);
			startActivity(intent);
			break;
		case 12:// 账户安全
			if (!"".equals(spUtil.getPassword())) {
				intent = new Intent(getActivity(), AftActivity.class);
				intent.putExtra("which", 7);
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
			}
			startActivity(intent);
			break;
		case 13:// 检测更新
			mDataUtils.checkVersion(getActivity(), mAppUtils, mConst, mYstxHttp, ystxService, ystxApplication, mDialog, currentVersion);
			break;
		case 14:// 意见反馈
			if (!"".equals(spUtil.getPassword())) {
				intent = new Intent(getActivity(), AbtActivity.class);
				intent.putExtra("which", 3);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "请先注册示例平台会员", Toast.LENGTH_LONG).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	// ----------------------------------地址管理-----------------------------------------

	/** 读取服务器地址 */
	private void readQuest(final String phone) {
		// The phone value goes straight into the query string. On code "00" the server list
		// replaces receiveList and the address list opens; any other code opens the empty
		// add-address screen. A null result shows bad_data.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=index&a=receive&phone=" + phone + "&type=3");
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						try {
							if (result.getString("msgcode").equals("00")) {
								receiveList.clear();
								mJsonUtils.getReceiveInfo(phone, mAppUtils, result.getJSONArray("result"), receiveList);
								enterAddress();
							} else {
								createAddress();
							}
						} catch (Exception e) {
							Log.e("httpPost", "Excsada");
						}
					}
				}
			}.execute();
		}
	}

	/** 当地址管理没有数据时，创建地址添加页面 */
	protected void createAddress() {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);
	}

	/** 将持久化的数据与选择的排序 */
	protected void enterAddress() {
		// The entry returned by selectInfo("0") must be read before delReceive wipes the table,
		// because it decides which new entry gets shId "0". Everything is then written back in
		// server order.
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		receiveDb.delReceive();
		if (mReceive == null) {// 默认选择的地址
			// Nothing was stored, so shIds are simply 0 to n-1 in list order.
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				receiveInfo.setShId(i + "");
				receiveDb.addReceive(receiveInfo, 0);
			}
		} else {
			// A stored entry with no merId gives the first item shId 0; otherwise the item with
			// the matching merId gets 0 and every other item gets i+1. Example: three items with
			// the match at index 1 get 1, 0 and 3.
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				if (mReceive.getMerId() == null && i == 0) {
					receiveInfo.setShId(0 + "");
				} else {
					if (mReceive.getMerId() != null && mReceive.getMerId().equals(receiveInfo.getMerId())) {
						receiveInfo.setShId(0 + "");
					} else {
						receiveInfo.setShId((i + 1) + "");
					}
				}
				receiveDb.addReceive(receiveInfo, 0);
			}
		}
		// 进入地址列表页面
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 22);
		startActivity(intent);
	}

	// ----------------------------------更换头像-----------------------------------------

	/** 处理拍照、相册和昵称修改的返回结果 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 0 is the camera, 1 the gallery and 3 the nickname editor.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// 照相机程序返回
			if (resultCode == Activity.RESULT_OK) {
				// The camera image is reread from the head path, compressed, shown round and saved
				// back at quality 100. Setting row 16 makes upLoad attach the file, and
				// upLoad(false) leaves the local userTher untouched.
				Bitmap bitmap = mAppUtils.compressImage(mAppUtils.getHeadPath(), 180, 180);
				if (bitmap != null) {
					imgHead.setImageBitmap(mDataUtils.toRoundBitmap(180, 180, bitmap));
					mDataUtils.saveBitmap(bitmap, mAppUtils.getHeadPath(), 100);
					valMap.put(16, mAppUtils.getHeadPath());
					spUtil.setLoginNum(6);
					upLoad(false);
				} else {
					mAppUtils.showToast(getActivity(), "不能用的图片");
				}
			} else {
				mAppUtils.showToast(getActivity(), "用户取消操作");
			}
			break;
		case 1:
			selectImage(resultCode, data);
			break;
		case 3:
			// Result code 1 is the only one handled, and the intent is read without a null check.
			if (resultCode == 1) {
				String str = data.getStringExtra("data");
				valMap.put(1, str);
				myAdapter.notifyDataSetChanged();
				upLoad(true);
			}
			break;
		}
	}

	/** 选择图库中的头像 */
	private void selectImage(int resultCode, Intent data) {
		// Each missing piece (no intent, no Uri, no cursor or no path) ends in the same "不能用的图片"
		// toast.
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				mAppUtils.showToast(getActivity(), "不能用的图片");
			} else {
				Uri photoUri = data.getData();
				if (photoUri == null) {
					mAppUtils.showToast(getActivity(), "不能用的图片");
				} else {
					String[] pojo = { MediaStore.Images.Media.DATA };
					// Resolves the content Uri to a file path through the DATA column; only the
					// first row is read.
					Cursor cursor = getActivity().managedQuery(photoUri, pojo, null, null, null);
					String imagePath = null;
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
						cursor.moveToFirst();
						imagePath = cursor.getString(columnIndex);
					}
					if (imagePath != null) {
						Bitmap bitmap = mAppUtils.compressImage(imagePath, 180, 180);
						if (bitmap != null) {
							imgHead.setImageBitmap(mDataUtils.toRoundBitmap(180, 180, bitmap));
							// The picked image is saved over the head path, so the upload always
							// sends that file and never the gallery original.
							mDataUtils.saveBitmap(bitmap, mAppUtils.getHeadPath(), 100);
							valMap.put(16, mAppUtils.getHeadPath());
							spUtil.setLoginNum(6);
							upLoad(false);
						} else {
							mAppUtils.showToast(getActivity(), "不能用的图片");
						}
					} else {
						mAppUtils.showToast(getActivity(), "不能用的图片");
					}
				}
			}
		} else {
			mAppUtils.showToast(getActivity(), "用户取消操作");
		}
	}

	/** 上传图片、性别、昵称、生日、手机号 */
	private void upLoad(final boolean isCan) {
		// isCan is true for text edits (nickname, sex, birthday) and false for avatar changes;
		// only text edits refresh the locally stored userTher.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					String postFile;
					Map<String, String> data = new HashMap<String, String>();
					data.put("phone", spUtil.getUsername());
					data.put("nickname", valMap.get(1));
					data.put("sex", valMap.get(2));
					data.put("brithday", valMap.get(3));
					// Row 16 stays set once an avatar is chosen, so from then on every later text
					// edit also re-sends the image.
					if ("".equals(valMap.get(16))) {
						data.put("img", "");
						postFile = ystxService.sendStringResult(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=edituserinfo", data, "UTF-8");
					} else {
						data.put("img", "1");
						Map<String, File> files = new HashMap<String, File>();
						files.put("filename[0]", new File(mAppUtils.getHeadPath()));
						postFile = mUploadUtils.postGoodsFile(mConst.getDataIp() + "?m=index&a=edituserinfo", data, files, 1024);
						// Drops everything before the first "{" so only the JSON part is parsed; a
						// response with no "{" makes substring throw, and the catch turns that
						// into a null result.
						postFile = postFile.substring(postFile.indexOf("{"));
					}
					object = new JSONObject(postFile);
					Log.e("postFile", "result=" + object);
				} catch (Exception e) {
					object = null;
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							if (!"".equals(spUtil.getPassword()) && isCan) {
								// Rebuilds the same "_."-joined form that initOne splits, adding
								// the birthday only when it is set: nickname Tom, sex 男 and no
								// birthday give "Tom_.男".
								String userTher = valMap.get(1) + "_." + valMap.get(2);
								if (!valMap.get(3).equals("")) {
									userTher += "_." + valMap.get(3);
								}
								Log.e("onPostExecute", "userTher=" + userTher);
								userData.setUserTher(userTher);
								userDb.update(userData, 1);
							}
						} else {
							mAppUtils.showToast(getActivity(), result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "asdas");
					}
				}
			}
		}.execute();
	}

	// ----------------------------------更新用户数据-----------------------------------------

	// 性别

	/** 性别选择弹界面 */
	private void alertSexDialog() {
		// Writes the choice to valMap[mainPos], which is 2 when opened from enterActivity, then
		// refreshes the list and uploads.
		if (sexs == null) {
			sexs = mDataUtils.sexs();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("修改性别");
		builder.setItems(sexs, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				valMap.put(mainPos, sexs[which]);
				myAdapter.notifyDataSetChanged();
				upLoad(true);
			}
		});
		builder.create().show();
	}

	// 级别

	/** 我的级别、我要升级 */
	private void enterLevel(boolean isLevel) {
		// Passes the displayed title as "level"; a value that is none of the five compared titles
		// is sent as "联合创始人".
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 1);
		intent.putExtra("key", 0);
		intent.putExtra("isLevel", isLevel);
		if (valMap.get(mainPos).equals("传播大使")) {
			intent.putExtra("level", "传播大使");
		} else if (valMap.get(mainPos).equals("金牌代理")) {
			intent.putExtra("level", "金牌代理");
		} else if (valMap.get(mainPos).equals("全国总代")) {
			intent.putExtra("level", "全国总代");
		} else if (valMap.get(mainPos).equals("区县联合创始人")) {
			intent.putExtra("level", "区县联合创始人");
		} else if (valMap.get(mainPos).equals("品牌供应商")) {
			intent.putExtra("level", "品牌供应商");
		} else {
			intent.putExtra("level", "联合创始人");
		}
		startActivity(intent);
	}

	// 时间

	/** 设置日期 */
	private void showTimeDialog() {
		/** 保存日历信息 */
		c = Calendar.getInstance();
		// Opens on today's date taken from c.
		Dialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
				String mon;
				String dayOfMon;
				// DatePicker months start at 0, so 1 is added and month and day are zero-padded to
				// two digits: month 8 and day 3 become "09" and "03".
				int i = month + 1;
				if (i < 10) {
					mon = "0" + i;
				} else {
					mon = "" + i;
				}
				if (dayOfMonth < 10) {
					dayOfMon = "0" + dayOfMonth;
				} else {
					dayOfMon = "" + dayOfMonth;
				}
				String time = year + "-" + mon + "-" + dayOfMon;
				valMap.put(3, time);
				myAdapter.notifyDataSetChanged();
				upLoad(true);
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The dialog title comes from DataUtils.getRegistTime.
		dialog.setTitle(mDataUtils.getRegistTime());
		dialog.show();
	}

	/** 退出 */
	@SuppressLint("ShowToast")
	protected void exitUser() {
		// Clearing the password is what the rest of the class reads as logged out; after that the
		// login client held by MainActivity is logged out, the login screen opens and
		// YstxApplication.exitMain(0) is called.
		spUtil.setOpenId("");
		spUtil.setIsWx(false);
		spUtil.setPassword("");
		spUtil.setLoginNum(11);
		MainActivity.mTencent.logout(getActivity());
		Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
		ystxApplication.exitMain(0);
	}

	// ----------------------------------清屏-----------------------------------------

	@Override
	public void onDestroy() {
		// Interrupting the countdown thread stops it posting to the handler after the fragment is
		// gone; receiveList stays null unless the address row was used, hence the check.
		super.onDestroy();
		if (mTimeThread != null) mTimeThread.interrupt();
		switch (key) {
		case 0:
			mClearList.clear();
			mEditList.clear();
			break;
		case 1:
			mListView.setAdapter(null);
			valMap.clear();
			if (receiveList != null) {
				receiveList.clear();
			}
			break;
		}
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// -----------------------------------第一页的适配器-----------------------------------------

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One row per strData title; valMap uses the same indexes, so row i shows strData[i]
			// and valMap.get(i).
			return strData.length;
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
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View inflate;
			if (convertView == null) {
				holder = new ViewHolder();
				// Rows reuse the bin_am layout, the same layout as the header; the holder caches
				// the views found in it.
				inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bin_am, null);
				holder.viewTwo = inflate.findViewById(R.id.lay_bd);
				holder.viewThr = inflate.findViewById(R.id.bb_null);
				holder.viewFor = inflate.findViewById(R.id.be_null);
				holder.viewFiv = inflate.findViewById(R.id.bf_null);
				holder.imgArrow = (ImageView) inflate.findViewById(R.id.bb_arrow);
				holder.txtName = (TextView) inflate.findViewById(R.id.bd_txt);
				holder.txtValue = (TextView) inflate.findViewById(R.id.be_txt);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			// Every part is reset on each call because a recycled row keeps the visibility it had
			// for its previous position.
			holder.viewTwo.setVisibility(View.GONE);
			holder.viewThr.setVisibility(View.GONE);
			holder.viewFor.setVisibility(View.GONE);
			holder.viewFiv.setVisibility(View.GONE);
			holder.imgArrow.setVisibility(View.VISIBLE);
			final int pos2 = pos;
			TextView txtValue = holder.txtValue;
			// The last row ("1") shows only viewFor and leaves the name and value texts unset.
			if (pos2 == strData.length - 1) {
				holder.viewFor.setVisibility(View.VISIBLE);
			} else {
				// Rows titled "0" show only the separator view.
				if ("0".equals(strData[pos2])) {
					holder.viewThr.setVisibility(View.VISIBLE);
				} else if ("用户名".equals(strData[pos2])) {
					holder.viewTwo.setVisibility(View.VISIBLE);
					holder.imgArrow.setVisibility(View.INVISIBLE);
				} else if ("我要升级".equals(strData[pos2]) && !"".equals(spUtil.getPassword())) {
					if (userData.getLevelId().equals("3") || userData.getLevelId().equals("8") || userData.getLevelId().equals("2")) {
						holder.viewFiv.setVisibility(View.VISIBLE);
					} else {
						holder.viewTwo.setVisibility(View.VISIBLE);
					}
				} else {
					holder.viewTwo.setVisibility(View.VISIBLE);
				}
				holder.txtName.setText(strData[pos2]);
				txtValue.setText(valMap.get(pos2));
			}
			// Taps are taken only on viewTwo and passed to enterActivity with this row's position.
			holder.viewTwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterActivity(pos2);
				}
			});
			return inflate;
		}
	}

	// Cached sub-views of one bin_am row, kept as the row view's tag.
	class ViewHolder {
		View viewTwo;
		View viewThr;
		View viewFor;
		View viewFiv;
		TextView txtName;
		TextView txtValue;
		ImageView imgArrow;
	}

}
