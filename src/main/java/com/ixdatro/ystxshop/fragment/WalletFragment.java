/*
 * Shows one of three wallet screens, chosen by the key given to the constructor: 0 is a balance
 * header with a tabbed list, 1 is a pay-password status screen, and 2 is a form to set or change
 * the pay password. Each network call runs in an AsyncTask that builds a DataResp request, sends
 * it through YstxService in the background and updates views in onPostExecute. The header clicks
 * and MyAdapter share the type field, which picks the tab the list draws, plus moneyList and
 * userMoney, which hold the loaded data. On screen 2 the isCode flag and a Handler-driven
 * countdown decide when the password can be submitted.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.OrderData;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.entity.UserMoney;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 我的钱包界面
 */
@SuppressLint("InflateParams")
public class WalletFragment extends Fragment implements View.OnClickListener {
	/**
	 * layout is the inflated root for every key; mainView is only bound for key 1 and mainTwo only
	 * for key 2, so code that touches them must run on the matching screen.
	 */
	private View layout, mainView, mainTwo;
	private ListView mListView;
	private MyAdapter myAdapter;
	private Const mConst;
	private AppUtils mAppUtils;
	private CustomProgressDialog mDialog;
	private YstxHttpClientHelper mYstxHttp;
	private YstxApplication ystxApplication;
	private YstxService ystxService;
	private SpUtil spUtil;
	/**
	 * The six header views are only looked up in updateWallet(false, ...) for key 0; setColor
	 * dereferences all of them, so it must not run before that lookup.
	 */
	private TextView mJinbi, mJinbiNum, mJifen, mJifenNum, mShouk, mShoukNum,
			mPayPwd, mTxtCode;
	private EditText mAigiPwd, mEnewPwd, mEditPwd, mEditCode;
	private UserDb userDb;

	/**
	 * Labels for tab 1, three per row: row 0 uses indices 0 to 2 and row 1 uses pos+2 to pos+4,
	 * which is 3 to 5.
	 */
	private String[] jfStrs = { "累计积分", "直接收益", "间接收益", "已提现", "已兑换", "可兑换" };
	/**
	 * Labels for tab 2, three per row: row 1 uses pos-1 to pos+1, which is 0 to 2, and row 2 uses
	 * pos+1 to pos+3, which is 3 to 5.
	 */
	private String[] monStrs = { "累计收款", "累计佣金", "待确认", "已提现", "可提现", "提现中" };
	private List<OrderData> moneyList;
	private DecimalFormat format;
	/**
	 * key picks the layout (-1 means no setup); type is the selected tab 0, 1 or 2 and stays -1
	 * until initView sets it; loginNum is the stored login count read once in initView.
	 */
	private int key = -1, loginNum, type = -1;
	/**
	 * isCode is true from a successful code request until the countdown reaches 0, and pwdResult
	 * refuses to submit without it; isPwd holds the result of loadPwd and is forwarded to
	 * AftActivity.
	 */
	private boolean isOne, isUpdate, isCode, isPwd;
	/**
	 * isCondition fills these from the form, and the background task in pwdResult reads them
	 * later.
	 */
	private String oldPwd, aigiPwd, payPwd, code;

	public WalletFragment() {
	}

	/**
	 * When the system recreates a fragment it calls the empty constructor, so key goes back to -1
	 * and only the bare bin_az layout is inflated.
	 */
	public WalletFragment(int key) {
		super();
		this.key = key;
	}

	/**
	 * Must be called before a successful pwdResult and, for key 1, before onDestroy, because both
	 * dereference ystxApplication.
	 */
	public void setUtil(YstxApplication ystxApplication) {
		this.ystxApplication = ystxApplication;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		// Inflates the same layout as key 1 but does no setup, so no listeners or data are
		// attached.
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_ar, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	private void initView() {
		mAppUtils = AppUtils.getInstance();
		// When offline none of the helpers are created; onResume checks spUtil for null so it
		// skips the refresh in that case.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			spUtil = SpUtil.getInstance(getActivity());
			ystxService = new YstxService(getActivity());
			mConst = Const.getInstance();
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			// Always two decimals with at least one integer digit, so 5 becomes "5.00" and 0.5
			// becomes "0.50"; updateWallet compares against "0.00".
			format = new DecimalFormat("#########0.00");
			loginNum = spUtil.getLoginNum();
			mListView = (ListView) layout.findViewById(R.id.listView1);
			mListView.setBackgroundColor(Color.parseColor("#F3F3F3"));
			// type is set to 1 first so the header highlights the middle tab, and
			// updateWallet(false, ...) builds the views and adapter before loadWallet's callback
			// uses mShoukNum and myAdapter.
			type = 1;
			updateWallet(false, null);
			loadWallet(1, true);
		}
	}

	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(getActivity());
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			mainView = layout.findViewById(R.id.lay_cc);
			mPayPwd = (TextView) layout.findViewById(R.id.txt_cc);
			layout.findViewById(R.id.lay_cd).setOnClickListener(this);
			layout.findViewById(R.id.lay_ce).setOnClickListener(this);
			// mainView stays hidden until loadPwd's result reaches updatePwd.
			loadPwd();
		}
	}

	/**
	 * Unlike the other two setups there is no network check here; the check happens per request in
	 * pwdCode and pwdResult.
	 */
	private void initTwo() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		userDb = new UserDb(getActivity());
		UserData userData = userDb.selectInfo(spUtil.getUsername());
		// Read from the hosting activity's intent under "isPwd", the extra name setLayCd writes;
		// true means change mode, which needs the old password.
		isUpdate = getActivity().getIntent().getBooleanExtra("isPwd", false);
		mainTwo = layout.findViewById(R.id.lay_de);
		TextView mName = (TextView) layout.findViewById(R.id.txt_df);
		TextView mPhone = (TextView) layout.findViewById(R.id.txt_de);
		mEnewPwd = (EditText) layout.findViewById(R.id.edit_cd);
		mAigiPwd = (EditText) layout.findViewById(R.id.edit_ce);
		mEditCode = (EditText) layout.findViewById(R.id.edit_cf);
		mTxtCode = (TextView) layout.findViewById(R.id.txt_dg);
		TextView mSave = (TextView) layout.findViewById(R.id.txt_dd);
		mName.setText("用户名：" + userData.getRealName());
		mPhone.setText("你的手机号码为： " + spUtil.getUsername());
		// The old-password field is only bound in change mode; otherwise its row is hidden and
		// mEditPwd stays null, which isCondition respects by only reading it when isUpdate is
		// true.
		if (isUpdate) {
			mEditPwd = (EditText) layout.findViewById(R.id.edit_cc);
			mSave.setText("确认修改");
		} else {
			layout.findViewById(R.id.lay_df).setVisibility(View.GONE);
		}
		// Each field watches the other, so the mismatch hint can clear no matter which field is
		// edited.
		addTextChanged(mEnewPwd, mAigiPwd, 1);
		addTextChanged(mAigiPwd, mEnewPwd, 2);
		mTxtCode.setOnClickListener(this);
		mSave.setOnClickListener(this);
	}

	/**
	 * 两次输入一致或有一项为空时隐藏不一致提示
	 */
	private void addTextChanged(EditText mPwd, final EditText mPwdd, int which) {
		mPwd.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only ever hides the hint that isCondition shows: when either field is empty or
				// both match, for example when the confirm field is typed up to "abc123" and the
				// new field already holds "abc123".
				if (mainTwo.getVisibility() == View.VISIBLE) {
					String data = s.toString();
					String trim = mPwdd.getText().toString().trim();
					if (data.equals("") || trim.length() == 0) {
						mainTwo.setVisibility(View.GONE);
					} else {
						if (trim.equals(data)) {
							mainTwo.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	/**
	 * Shows the dialog, asks the server for this phone number's pay-password status, and passes
	 * the verdict to updatePwd.
	 */
	private void loadPwd() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(spUtil.getUsername());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp,
							req.pwdStr(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				mDialog.dismiss();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// 抽取数据
						OrderInfoResp resp = new OrderInfoResp();
						resp.setPwdParams(result);
						// Error code 0 becomes isPwd true and any other code becomes false; the
						// server message is shown in both cases.
						if (resp.getError() == 0) {
							updatePwd(true, resp.getErrorMsg());
						} else {
							updatePwd(false, resp.getErrorMsg());
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception31");
					}
				}
			}
		}.execute();
	}

	/**
	 * Reveals the status row, stores the flag that setLayCd later passes on, and shows the
	 * message.
	 */
	protected void updatePwd(boolean isPwd, String msg) {
		mainView.setVisibility(View.VISIBLE);
		this.isPwd = isPwd;
		mPayPwd.setText(msg);
	}

	/**
	 * noUpdate is true for the first load, which shows the progress dialog, and false for the
	 * silent refresh started from onResume.
	 */
	private void loadWallet(final int typeId, final boolean noUpdate) {
		if (noUpdate) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setType(typeId + "");
					req.setPhone(spUtil.getUsername());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req
									.walletStr(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (noUpdate) {
					mDialog.dismiss();
				}
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// 抽取数据
						OrderInfoResp resp = new OrderInfoResp();
						// Gets the same moneyList the adapter reads, so the list contents come
						// from this response.
						resp.setWalletParams(result, moneyList);
						if (resp.getError() == 0) {
							// Only after a silent refresh, the snapshot taken in initView is
							// written back. Example: snapshot 1, stored value later set to 4;
							// onResume refreshes and success stores 1 again, so the next onResume
							// skips the refresh.
							if (!noUpdate) {
								spUtil.setLoginNum(loginNum);
							}
							// The first call puts the total in the header and gives the adapter
							// its money data; the overload then fills the other two header
							// numbers.
							updateWallet(true, resp.getModel());
							updateWallet(resp.getYsModel());
						} else {
							mAppUtils.showToast(getActivity(),
									resp.getErrorMsg());
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception321");
					}
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_cd:
			setLayCd();
			break;
		case R.id.lay_ce:
			setLayCe();
			break;
		// lay_cf is only wired in the key 0 header; switching tab only redraws, it does not
		// reload.
		case R.id.lay_cf:
			if (type != 2) {
				type = 2;
				setColor(false, false, true);
				myAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.txt_dg:// 获取验证码
			pwdCode();
			break;
		case R.id.txt_dd:// 设置或修改支付密码
			pwdResult();
			break;
		}
	}

	/**
	 * isUpdate为true时刷新金额，否则初始化头部与列表
	 */
	private void updateWallet(boolean isUpdate, UserMoney userMoney) {
		if (isUpdate) {
			String allSalay = mAppUtils.allSalay(userMoney, format);
			// A zero total is shown as a bare "0" rather than "0.00".
			if (allSalay.equals("0.00")) {
				mShoukNum.setText("0");
			} else {
				mShoukNum.setText(allSalay);
			}
			myAdapter.updateMoney(userMoney);
		} else {
			// Setup branch: binds the header, highlights the tab for the current type, and starts
			// with an empty moneyList and a new adapter.
			mListView.setVisibility(View.VISIBLE);
			View headOne = layout.findViewById(R.id.lay_cc);
			headOne.setVisibility(View.VISIBLE);
			mJinbi = (TextView) layout.findViewById(R.id.txt_cc);
			mJinbiNum = (TextView) layout.findViewById(R.id.txt_cd);
			mJifen = (TextView) layout.findViewById(R.id.txt_ce);
			mJifenNum = (TextView) layout.findViewById(R.id.txt_cf);
			mShouk = (TextView) layout.findViewById(R.id.txt_cg);
			mShoukNum = (TextView) layout.findViewById(R.id.txt_ch);
			layout.findViewById(R.id.lay_cd).setOnClickListener(this);
			layout.findViewById(R.id.lay_ce).setOnClickListener(this);
			layout.findViewById(R.id.lay_cf).setOnClickListener(this);
			switch (type) {
			case 0:
				setColor(true, false, false);
				break;
			case 1:
				setColor(false, true, false);
				break;
			case 2:
				setColor(false, false, true);
				break;
			}
			moneyList = new ArrayList<OrderData>();
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
		}
	}

	protected void updateWallet(UserMoney userMoney) {
		mJinbiNum.setText(userMoney.getCenter());
		mJifenNum.setText(userMoney.getSucess());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only on the wallet screen, only when initView got past the network check, and
		// only when the stored login count has become 4 while the snapshot was something else.
		if (key == 0 && spUtil != null && spUtil.getLoginNum() == 4
				&& loginNum != 4) {
			loadWallet(1, false);
		}
	}

	/**
	 * 获取验证码
	 */
	private void pwdCode() {
		// Runs the same form checks as submission before asking for a code; type "2" requests a
		// code for a change and "1" for a first setup.
		boolean condition = isCondition();
		if (condition) {
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					protected JSONObject doInBackground(Object... arg0) {
						JSONObject object = null;
						try {
							DataResp req = new DataResp();
							req.setPhone(spUtil.getUsername());
							if (isUpdate) {
								req.setType("2");
							} else {
								req.setType("1");
							}
							object = ystxService.getJSONObject(mAppUtils,
									mConst, mYstxHttp,
									req.payCodePwd(mAppUtils, mConst));
						} catch (Exception e) {
						}
						return object;
					}

					@Override
					protected void onPostExecute(JSONObject result) {
						mDialog.dismiss();
						if (result == null) {
							mAppUtils
									.showToast(getActivity(), R.string.bad_data);
						} else {
							try {
								// This call treats "msgcode" equal to "00" as success; sending 121
								// to the handler starts the countdown, and isCode allows
								// submission.
								if (result.getString("msgcode").equals("00")) {
									mAppUtils.showToast(getActivity(),
											"获取短信验证码成功，请查收");
									handler.sendEmptyMessage(121);
									isCode = true;
								} else {
									mAppUtils.showToast(getActivity(),
											result.getString("result"));
								}
							} catch (Exception e) {
								Log.e("httpPost", "Exception213");
							}
						}
					}
				}.execute();
			}
		}
	}

	private Thread mTimeThread;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int sencond = msg.what;
			mTxtCode.setText(sencond + "s");
			mTxtCode.setEnabled(false);
			if (sencond == 121) {
				// 开始倒计时
				dumiao();
			} else if (sencond == 0) {
				isCode = false;
				mTxtCode.setEnabled(true);
				mTxtCode.setText("获取验证码");
			}
		}
	};

	/**
	 * 判断条件
	 */
	private boolean isCondition() {
		// Returns false after showing a toast for the first failed rule. "[0-9]*" matches a
		// password made only of digits and "[a-zA-Z]*" one made only of letters, so "123456" and
		// "abcdef" are rejected, "abc123" passes, and "abc12!" also passes because neither pattern
		// matches it.
		boolean z = false;
		Pattern p = Pattern.compile("[0-9]*");
		Pattern p1 = Pattern.compile("[a-zA-Z]*");
		if (isUpdate) {
			oldPwd = mEditPwd.getText().toString().trim();
			if (oldPwd.length() == 0) {
				mAppUtils.showToast(getActivity(), "请输入原始密码");
				return z;
			} else if (oldPwd.length() < 6) {
				mAppUtils.showToast(getActivity(), "密码长度不能少于6位");
				return z;
			}
		}
		payPwd = mEnewPwd.getText().toString().trim();
		aigiPwd = mAigiPwd.getText().toString().trim();
		if (payPwd.length() == 0 || aigiPwd.length() == 0) {
			mAppUtils.showToast(getActivity(), "请输入两次支付密码");
		} else if (payPwd.length() < 6 || aigiPwd.length() < 0) {
			mAppUtils.showToast(getActivity(), "密码长度不能少于6位");
		} else if (!payPwd.equals(aigiPwd)) {
			mAppUtils.showToast(getActivity(), "两次输入支付密码不一致");
			// This is the only place that shows the mismatch hint; the text watchers only hide it.
			mainTwo.setVisibility(View.VISIBLE);
		} else {
			Matcher m = p.matcher(payPwd);
			Matcher m1 = p.matcher(aigiPwd);
			Matcher m2 = p1.matcher(payPwd);
			Matcher m3 = p1.matcher(aigiPwd);
			if (m.matches() || m1.matches() || m2.matches() || m3.matches()) {
				mAppUtils.showToast(getActivity(), "支付密码必须由数字与字母组合而成");
			} else {
				z = true;
			}
		}
		return z;
	}

	/**
	 * Submits only after the form passes, a code has been typed, and a code was requested during
	 * the current countdown.
	 */
	private void pwdResult() {
		boolean condition = isCondition();
		if (condition) {
			code = mEditCode.getText().toString().trim();
			if (code.length() == 0) {
				mAppUtils.showToast(getActivity(), "验证码不能为空");
			} else if (!isCode) {
				mAppUtils.showToast(getActivity(), "验证码已失效，重新获取验证码");
			} else if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					protected JSONObject doInBackground(Object... arg0) {
						JSONObject object = null;
						try {
							DataResp req = new DataResp();
							req.setPhone(spUtil.getUsername());
							// payPwd and oldPwd were stored by the isCondition call just above; in
							// change mode the old password is sent as well.
							req.setPwd(payPwd);
							req.setCode(code);
							if (isUpdate) {
								req.setType("2");
								req.setOldPwd(oldPwd);
							} else {
								req.setType("1");
							}
							object = ystxService.getJSONObject(
									mAppUtils,
									mConst,
									mYstxHttp,
									req.payResPwd(mAppUtils, mConst, isUpdate));
						} catch (Exception e) {
						}
						return object;
					}

					@Override
					protected void onPostExecute(JSONObject result) {
						mDialog.dismiss();
						if (result == null) {
							mAppUtils
									.showToast(getActivity(), R.string.bad_data);
						} else {
							try {
								// This response uses "msgCode" equal to "000", a different key and
								// value from the code request; on success the application's
								// exitPwd is called.
								if (result.getString("msgCode").equals("000")) {
									if (isUpdate) {
										mAppUtils.showToast(getActivity(),
												"修改支付密码成功");
									} else {
										mAppUtils.showToast(getActivity(),
												"设置支付密码成功");
									}
									ystxApplication.exitPwd();
								} else {
									if (isUpdate) {
										mAppUtils.showToast(getActivity(),
												"修改支付密码失败");
									} else {
										mAppUtils.showToast(getActivity(),
												"设置支付密码失败");
									}
								}
							} catch (Exception e) {
								Log.e("httpPost", "Exception123");
							}
						}
					}
				}.execute();
			}
		}
	}

	/**
	 * On the wallet screen it selects tab 0; on the status screen it opens AftActivity with which
	 * 8 and the isPwd status from loadPwd.
	 */
	private void setLayCd() {
		switch (key) {
		case 0:
			if (type != 0) {
				type = 0;
				setColor(true, false, false);
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			Intent intent = new Intent(getActivity(), AftActivity.class);
			intent.putExtra("which", 8);
			intent.putExtra("isPwd", isPwd);
			startActivity(intent);
			break;
		}
	}

	/**
	 * On the wallet screen it selects tab 1; on the status screen it opens ActActivity with which
	 * 1 and isUpdate true.
	 */
	private void setLayCe() {
		switch (key) {
		case 0:
			if (type != 1) {
				type = 1;
				setColor(false, true, false);
				myAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			Intent intent = new Intent(getActivity(), ActActivity.class);
			intent.putExtra("which", 1);
			intent.putExtra("isUpdate", true);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Marks one label and number pair in the header as selected so its styling shows the active
	 * tab; exactly one flag is true at each call site.
	 */
	private void setColor(boolean b, boolean c, boolean d) {
		mJinbi.setSelected(b);
		mJinbiNum.setSelected(b);
		mJifen.setSelected(c);
		mJifenNum.setSelected(c);
		mShouk.setSelected(d);
		mShoukNum.setSelected(d);
	}

	/**
	 * Sleeps one second before each message, so the button text goes from 120s to 0s over about
	 * 121 seconds; an interrupt ends the loop without sending 0.
	 */
	protected void dumiao() {
		mTimeThread = new Thread() {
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

	/**
	 * Draws rows only for key 0; its row count and layout depend on the fragment's type, moneyList
	 * and the userMoney given through updateMoney.
	 */
	class MyAdapter extends BaseAdapter implements View.OnClickListener {
		private UserMoney userMoney;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View inflate = null;
			// New rows are inflated and their holder stored as the tag; recycled rows reuse the
			// holder, and oneKey resets them before each use.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (key) {
				case 0:
					inflate = getActivity().getLayoutInflater().inflate(
							R.layout.bin_as, null);
					holder.view = inflate.findViewById(R.id.aa_null);
					holder.view1 = inflate.findViewById(R.id.ab_null);
					holder.view2 = inflate.findViewById(R.id.lay_ab);
					holder.view3 = inflate.findViewById(R.id.lay_ac);
					holder.view4 = inflate.findViewById(R.id.lay_ad);
					holder.view5 = inflate.findViewById(R.id.lay_ae);
					holder.view6 = inflate.findViewById(R.id.ad_null);
					holder.view7 = inflate.findViewById(R.id.lay_af);
					holder.view8 = inflate.findViewById(R.id.lay_ag);
					holder.view9 = inflate.findViewById(R.id.lay_ah);
					holder.value = (TextView) inflate.findViewById(R.id.txt_ab);
					holder.value1 = (TextView) inflate
							.findViewById(R.id.txt_ad);
					holder.value2 = (TextView) inflate
							.findViewById(R.id.txt_af);
					holder.value3 = (TextView) inflate
							.findViewById(R.id.pic_money);
					holder.value4 = (TextView) inflate.findViewById(R.id.txt_aa);
					holder.value5 = (TextView) inflate.findViewById(R.id.txt_ac);
					holder.value6 = (TextView) inflate.findViewById(R.id.txt_ae);
					holder.value7 = (TextView) inflate
							.findViewById(R.id.salay_all);
					holder.time = (TextView) inflate.findViewById(R.id.txt_aee);
					holder.price = (TextView) inflate.findViewById(R.id.txt_aeg);
					holder.promt = (TextView) inflate.findViewById(R.id.txt_aeh);
					holder.title = (TextView) inflate.findViewById(R.id.txt_acc);
					holder.title1 = (TextView) inflate
							.findViewById(R.id.txt_acd);
					holder.view3.setOnClickListener(this);
					holder.title.setOnClickListener(this);
					holder.title1.setOnClickListener(this);
					holder.value3.setOnClickListener(this);
					holder.value3.setOnClickListener(this);
					break;
				}
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			int pos = position;
			switch (key) {
			case 0:
				oneKey(holder, pos);
				break;
			}
			return inflate;
		}

		/**
		 * Every section is hidden and the three amounts are set to "0" first, because a recycled
		 * row may still show another tab's content.
		 */
		private void oneKey(ViewHolder holder, int pos) {
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.view2.setVisibility(View.GONE);
			holder.view3.setVisibility(View.GONE);
			holder.view4.setVisibility(View.GONE);
			holder.view5.setVisibility(View.GONE);
			holder.view6.setVisibility(View.GONE);
			holder.view7.setVisibility(View.GONE);
			holder.view8.setVisibility(View.GONE);
			holder.view9.setVisibility(View.GONE);
			holder.value.setText("0");
			holder.value1.setText("0");
			holder.value2.setText("0");
			switch (type) {
			case 0:
				// An empty list still gets one placeholder row, matching the count of 1 in
				// getCount.
				if (moneyList.size() == 0) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view4.setVisibility(View.VISIBLE);
					holder.view9.setVisibility(View.VISIBLE);
				} else {
					// pos always comes from getCount, which returns moneyList.size() when the list
					// is not empty, so this is true for every row there.
					if (pos < moneyList.size()) {
						holder.view6.setVisibility(View.VISIBLE);
					}
					if (pos == 0) {
						holder.view.setVisibility(View.VISIBLE);
						holder.view4.setVisibility(View.VISIBLE);
					}
					holder.view5.setVisibility(View.VISIBLE);
					holder.time.setText(moneyList.get(pos).getAddTime());
					holder.price.setText(moneyList.get(pos).getBalance());
					holder.promt.setText("-" + moneyList.get(pos).getPrice());
				}
				if (isOne) {
					holder.title.setSelected(false);
					holder.title1.setSelected(true);
				} else {
					holder.title.setSelected(true);
					holder.title1.setSelected(false);
				}
				break;
			// Tab 1 has three rows: row 0 shows labels 0 to 2, row 1 shows labels 3 to 5, and row
			// 2 holds lay_ac, whose click opens the detail screen.
			case 1:
				if (pos == 0) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view2.setVisibility(View.VISIBLE);
					holder.value4.setText(jfStrs[pos]);
					holder.value5.setText(jfStrs[pos + 1]);
					holder.value6.setText(jfStrs[pos + 2]);
				} else if (pos == 2) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view3.setVisibility(View.VISIBLE);
				} else {
					holder.view1.setVisibility(View.VISIBLE);
					holder.view2.setVisibility(View.VISIBLE);
					holder.value4.setText(jfStrs[pos + 2]);
					holder.value5.setText(jfStrs[pos + 3]);
					holder.value6.setText(jfStrs[pos + 4]);
				}
				break;
			// Tab 2 has four rows: row 0 is the total, rows 1 and 2 show labels with amounts 0 to
			// 2 and 3 to 5 from getSalay, and row 3 shows the view3 and view8 sections.
			case 2:
				if (pos == 0) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view7.setVisibility(View.VISIBLE);
					if (userMoney != null) {
						holder.value7
								.setText("￥"
										+ mAppUtils.allSalay(userMoney, format));
					}
				} else if (pos == 1) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view2.setVisibility(View.VISIBLE);
					holder.value4.setText(monStrs[pos - 1]);
					holder.value5.setText(monStrs[pos]);
					holder.value6.setText(monStrs[pos + 1]);
					if (userMoney != null) {
						holder.value.setText("￥"
								+ mAppUtils.getSalay(userMoney, 0, format));
						holder.value1.setText("￥"
								+ mAppUtils.getSalay(userMoney, 1, format));
						holder.value2.setText("￥"
								+ mAppUtils.getSalay(userMoney, 2, format));
					}
				} else if (pos == 3) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view3.setVisibility(View.VISIBLE);
					holder.view8.setVisibility(View.VISIBLE);
				} else {
					holder.view1.setVisibility(View.VISIBLE);
					holder.view2.setVisibility(View.VISIBLE);
					holder.value4.setText(monStrs[pos + 1]);
					holder.value5.setText(monStrs[pos + 2]);
					holder.value6.setText(monStrs[pos + 3]);
					if (userMoney != null) {
						holder.value.setText("￥"
								+ mAppUtils.getSalay(userMoney, 3, format));
						holder.value1.setText("￥"
								+ mAppUtils.getSalay(userMoney, 4, format));
						holder.value2.setText("￥"
								+ mAppUtils.getSalay(userMoney, 5, format));
					}
				}
				break;
			}
		}

		@Override
		public int getCount() {
			int count = 0;
			switch (key) {
			case 0:
				if (type == 0) {
					if (moneyList.size() == 0) {
						count = 1;
					} else {
						count = moneyList.size();
					}
				} else if (type == 1) {
					count = 3;
				} else {
					count = 4;
				}
				break;
			}
			return count;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Stores the latest money data and redraws, so tab 2 amounts and picMoney use the newest
		 * response.
		 */
		public void updateMoney(UserMoney userMoney) {
			this.userMoney = userMoney;
			myAdapter.notifyDataSetChanged();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lay_ac:// 查看明细
				enterWalletDetail();
				break;
			case R.id.txt_acc:
				// Clears the flag that swaps the selected state of the two tab 0 titles, then
				// redraws.
				if (isOne) {
					isOne = false;
				}
				myAdapter.notifyDataSetChanged();
				break;
			case R.id.txt_acd:
				enterChongz();
				break;
			case R.id.pic_money:// 我要提现
				picMoney();
				break;
			}
		}

		private void enterChongz() {
			Intent intent = new Intent(getActivity(), AftActivity.class);
			intent.putExtra("which", 2);
			startActivity(intent);
		}

		/**
		 * Amount index 4 lines up with monStrs[4], the withdrawable label; it is passed to
		 * AdtActivity as "txPrice" with key 1.
		 */
		private void picMoney() {
			if (userMoney == null) {
				mAppUtils.showToast(getActivity(), "余额不足，无法提现");
			} else {
				// 可提现金额
				String salay = mAppUtils.getSalay(userMoney, 4, format);
				Log.e("salay", salay + "");
				Intent intent = new Intent(getActivity(), AdtActivity.class);
				intent.putExtra("key", 1);
				intent.putExtra("txPrice", salay);
				startActivity(intent);
			}
		}

		private void enterWalletDetail() {
			Intent intent = new Intent(getActivity(), AdtActivity.class);
			intent.putExtra("which", 1);
			startActivity(intent);
		}

	}

	class ViewHolder {
		TextView price;
		TextView promt;
		TextView time;
		TextView title;
		TextView title1;
		TextView value;
		TextView value1;
		TextView value2;
		TextView value3;
		TextView value4;
		TextView value5;
		TextView value6;
		TextView value7;
		View view;
		View view1;
		View view2;
		View view3;
		View view4;
		View view5;
		View view6;
		View view7;
		View view8;
		View view9;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown thread and drops queued countdown messages so the handler does not
		// touch mTxtCode after the fragment is destroyed.
		if (mTimeThread != null) mTimeThread.interrupt();
		handler.removeCallbacksAndMessages(null);
		switch (key) {
		case 0:
			// moneyList is only non-null after updateWallet(false, ...) ran, which also means
			// mListView was bound.
			if (moneyList != null) {
				mListView.setAdapter(null);
				moneyList.clear();
			}
			break;
		case 1:
			// The status screen relies on setUtil having been called, because ystxApplication is
			// dereferenced here.
			ystxApplication.clearPwd();
			break;
		}
	}

}
