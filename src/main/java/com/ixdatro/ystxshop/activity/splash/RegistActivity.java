/*
 * Runs the phone registration screen: it styles the status bar, requests an SMS code, validates
 * the form and submits it, then stores the returned login data. A code request saves the returned
 * msg_sign in signId and sends message 120 to UIHandler, which starts loadTime's background
 * thread. That thread posts 119 down to 0 once per second, and the handler keeps the code button
 * disabled and relabelled until 0 re-enables it. submitData needs signId from an earlier
 * successful code request. onDestroy interrupts the countdown thread and clears queued handler
 * messages, so no countdown update reaches the screen after it is gone.
 */
package com.ixdatro.ystxshop.activity.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.login.LoginModel;
import com.ixdatro.ystxshop.model.login.LoginResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends BaseMainActivity {

	@BindView(R.id.bar_ia)
	ImageView mBarIa; // 返回
	@BindView(R.id.bar_ta)
	TextView mTitle; // 标题
	@BindView(R.id.bar_lm)
	View mBarLm;
	@BindView(R.id.bar_na)
	View mBarNa; // 状态栏占位

	@BindView(R.id.edit_ea)
	ClearEditText mEditEa; // 邀请人
	@BindView(R.id.edit_eb)
	ClearEditText mEditEb; // 用户名
	@BindView(R.id.edit_ec)
	ClearEditText mEditEc; // 手机号
	@BindView(R.id.edit_ed)
	EditText mEditEd; // 验证码号码
	@BindView(R.id.edit_ee)
	ClearEditText mEditEe; // 密码
	@BindView(R.id.edit_ef)
	ClearEditText mEditEf; // 确认密码
	@BindView(R.id.btn_ba)
	Button mBtnBa; // 验证码按钮

	@BindView(R.id.lay_na)
	View mNullA;
	@BindView(R.id.lay_nb)
	View mNullB;
	@BindView(R.id.lay_nc)
	View mNullC;
	@BindView(R.id.lay_nd)
	View mNullD;

	@BindView(R.id.txt_ta)
	TextView mTextA;

	// 尾部布局
	@BindView(R.id.foot_la)
	View mMainLa;
	@BindView(R.id.foot_ta)
	TextView mMainTa;

	/**
	 * Agreement checkbox state, flipped by changeLg; submitData refuses to register while it is
	 * false.
	 */
	private boolean isBoxA;
	/**
	 * True while the password field shows plain text; flipped by changeLc, with isPwdD doing the
	 * same for the confirm field in changeLd.
	 */
	private boolean isPwdC; // 密码A
	private boolean isPwdD; // 密码B
	/**
	 * Signature returned by the SMS code request. It stays empty until a code request succeeds,
	 * and submitData rejects the form while it is empty.
	 */
	private String signId;
	private UserService mUserService; // 用户接口

	/**
	 * Created in onInit, so it runs on the looper of the thread that calls onInit; each
	 * Message.what it receives is a number of seconds left.
	 */
	private UIHandler mUIHandler;
	/**
	 * Most recent countdown thread started by loadTime; onDestroy interrupts only this one.
	 */
	private Thread mTimeThread; // 时钟线程

	/**
	 * Index 0 is the back arrow icon, 1 is the code button background while it is enabled, and 2
	 * is its background while counting down.
	 */
	final int[] resId = {
		R.mipmap.ic_arrow_lb,
		R.drawable.bredx_03dp_corn,
		R.drawable.blackc_03dp_corn
	};

	@Override
	protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
		// On Lollipop and later the status bar is made transparent and the layout extends under
		// it; onInit sizes mBarNa to the status bar height to fill that space.
		if (Build.VERSION.SDK_INT
			>= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
			// Before Lollipop the status bar is painted by SystemBarTintManager with the same
			// color 26 used for mBarNa and mBarLm. This runs for every pre-Lollipop level,
			// including those below KitKat.
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintColor(ColorUtil.getColor(26));
			tintManager.setStatusBarTintEnabled(true);
		}
		// 获取服务
		mUserService = ApiService.getUserService();
		return super._onCreate(savedInstanceState);
	}

	@Override
	protected void onInit() {
		mUIHandler = new UIHandler();
		mBarNa.setVisibility(View.VISIBLE);
		// The cast requires mBarNa's parent to be a LinearLayout. Its height is replaced with the
		// status bar height so the placeholder covers exactly the bar area.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
		params.height = APPUtil.getStatusBarHeight(this);
		mBarNa.setLayoutParams(params);
		mBarNa.setBackgroundColor(ColorUtil.getColor(26));
		mBarLm.setBackgroundColor(ColorUtil.getColor(26));
		mBarIa.setImageResource(resId[0]);
		mTitle.setText(R.string.regist);
		mTitle.setTextColor(Color.WHITE);
	}

	/**
	 * 监听事件
	 */
	@OnClick({ R.id.bar_la, R.id.foot_ba, R.id.foot_bb, R.id.foot_la
	, R.id.btn_ba, R.id.btn_bb, R.id.lay_lc, R.id.lay_ld, R.id.lay_lg })
	void onClick(View v) {
		// Every id handled here comes from the @OnClick list; the back arrow and foot_ba both just
		// close the screen.
		switch (v.getId()) {
			case R.id.bar_la:
			case R.id.foot_ba:
				finish();
				break;
			case R.id.btn_ba:
				sendMessage();
				break;
			case R.id.foot_bb:
				enterXestAct();
				break;
			case R.id.lay_lc:
				changeLc();
				break;
			case R.id.lay_ld:
				changeLd();
				break;
			case R.id.lay_lg:
				changeLg();
				break;
			case R.id.btn_bb:
				submitData();
				break;
		}
	}

	/**
	 * 发送短信
	 */
	private void sendMessage() {
		// The phone is trimmed and checked for emptiness before its format, so each problem gets
		// its own toast and no request is sent.
		String phone = mEditEc.getText().toString().trim();
		if (phone.length() == 0) {
			showToast("请输入您的登录手机账号");
			return;
		}
		if (!APPUtil.isPhoneValid(phone)) {
			showToast("请输入正确的手机账号");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("phone_mob", phone);
		params.put("type", "register");
		// 短信签名: MD5(前缀 + 手机号 + 后缀)
		params.put("encode", APPUtil.getMD5("YOUR_SMS_SIGN_PREFIX" + phone + "YOUR_SMS_SIGN_SUFFIX"));
		// Disposal on DESTROY keeps onNext and onError from running after the screen is gone.
		mUserService.message_code(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
		.compose(applySchedulers()).compose(handleResult(MessageResponse.class)).subscribe(new CommonObserver<MessageResponse>() {
			@Override public void onNext(MessageResponse result) {
				showToast(R.string.msg_send_ok);
				signId = result.msg_sign;
				// 120 tells UIHandler to start the countdown. The countdown thread itself never
				// sends 120, because it begins at 119.
				mUIHandler.sendEmptyMessage(120);
			}

			@Override public void onError(Throwable ex) {
				Log.e("errorMsg", "message_code=" + ex.getMessage());
				showToast(ex.getMessage());
			}
		});
	}

	/**
	 * 提交数据
	 */
	private void submitData() {
		// Checks run in form order and stop at the first failure, each with its own toast, so at
		// most one message shows per tap.
		String invit = mEditEa.getText().toString().trim();
		if (invit.length() == 0) {
			showToast("请输入邀请人数字码");
			return;
		}
		String user = mEditEb.getText().toString().trim();
		if (user.length() == 0) {
			showToast("请输入您的用户名呢称");
			return;
		}
		String phone = mEditEc.getText().toString().trim();
		if (phone.length() == 0) {
			showToast("请输入您的登录手机账号");
			return;
		}
		if (!APPUtil.isPhoneValid(phone)) {
			showToast("请输入正确的手机账号");
			return;
		}
		String code = mEditEd.getText().toString().trim();
		if (code.length() == 0) {
			showToast("请输入短信验证码");
			return;
		}
		// A code is accepted only after a successful code request has filled signId, and it must
		// also pass APPUtil.isCodeValid.
		if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
			showToast("请输入有效的验证码");
			return;
		}
		String pwdA = mEditEe.getText().toString().trim();
		if (pwdA.length() == 0) {
			showToast("请输入您的账户密码");
			return;
		}
		if (!APPUtil.isPassValid(pwdA)) {
			showToast("请输入6位以上的账户密码");
			return;
		}
		String pwdB = mEditEf.getText().toString().trim();
		if (pwdB.length() == 0) {
			showToast("请确认您的账户密码");
			return;
		}
		if (!APPUtil.isPassValid(pwdB)) {
			showToast("请输入6位以上的确认密码");
			return;
		}
		// The two passwords are compared only after each has passed isPassValid, and the
		// comparison uses the trimmed values.
		if (!pwdB.equals(pwdA)) {
			showToast("两次输入的密码不一致");
			return;
		}
		if (!isBoxA) {
			showToast("请勾选同意注册协议");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("msg_code", code);
		params.put("user_name", user);
		params.put("password", pwdA);
		params.put("msg_sign", signId);
		params.put("phone_mob", phone);
		params.put("refer_phone", invit);
		params.put("password_confirm", pwdB);
		mUserService.regist_result(params).compose(applySchedulers()).compose(handleResult())
		.subscribe(new CommonObserver<LoginResponse>() {
			@Override public void onNext(LoginResponse result) {
				showToast("注册成功");
				// Once foot_la is shown, exitBack stops acting, because it only handles back while
				// that layout is hidden.
				mMainLa.setVisibility(View.VISIBLE);
				LoginModel user = result.user_info;
				SPUtil.putString(activity, "userId", user.user_id);
				SPUtil.putString(activity, "token", user.token);
				SPUtil.putString(activity, "level", user.ugrade); // V 等级
				SPUtil.putString(activity, "userName", user.user_name);
				// yearNew is true when last_login is empty, null or "0", and false otherwise. For
				// example, "0" stores true and any other non-empty value stores false.
				if (TextUtils.isEmpty(user.last_login) || user.last_login.equals("0")) {
					SPUtil.putBoolean(activity, "yearNew", true);
				} else {
					SPUtil.putBoolean(activity, "yearNew", false);
				}
				EventBus.getDefault().post(new UserEvent(0));
				EventBus.getDefault().post(new ExitEvent(3));
			}

			@Override public void onError(Throwable ex) {
				Log.e("errorMsg", "regist_result=" + ex.getMessage());
				showToast(ex.getMessage());
			}
		});
	}

	/**
	 * 切换密码显示
	 */
	private void changeLc() {
		isPwdC = !isPwdC;
		if (isPwdC) {
			mNullA.setVisibility(View.GONE);
			mNullB.setVisibility(View.VISIBLE);
			mEditEe.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			mNullB.setVisibility(View.GONE);
			mNullA.setVisibility(View.VISIBLE);
			mEditEe.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// Moves the cursor back to the end after the transformation is swapped, so typing
		// continues after the existing text.
		mEditEe.setSelection(mEditEe.length());
	}

	/**
	 * 切换确认密码显示
	 */
	private void changeLd() {
		isPwdD = !isPwdD;
		if (isPwdD) {
			mNullC.setVisibility(View.GONE);
			mNullD.setVisibility(View.VISIBLE);
			mEditEf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			mNullD.setVisibility(View.GONE);
			mNullC.setVisibility(View.VISIBLE);
			mEditEf.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		mEditEf.setSelection(mEditEf.length());
	}

	/**
	 * 切换勾选框
	 */
	private void changeLg() {
		// mTextA's selected state always mirrors isBoxA after this toggle.
		isBoxA = !isBoxA;
		if (isBoxA) {
			mTextA.setSelected(true);
		} else {
			mTextA.setSelected(false);
		}
	}

	/**
	 * 前往 实名认证
	 */
	protected void enterXestAct() {
		// XestActivity receives 5 under KEY_1 and the title text under KEY_2. This screen then
		// finishes, so going back from there does not return here.
		Bundle results = new Bundle();
		results.putInt("KEY_1", 5);
		results.putString("KEY_2", "实名认证");
		startActivity(XestActivity.class, results);
		finish();
	}

	private void exitBack() {
		// Acts only while the post-registration footer is hidden; once the footer is shown, back
		// does nothing here.
		if (mMainLa.getVisibility() != View.VISIBLE) {
			String invit = mEditEa.getText().toString().trim();
			String user = mEditEb.getText().toString().trim();
			String phone = mEditEc.getText().toString().trim();
			String code = mEditEd.getText().toString().trim();
			String pwdA = mEditEe.getText().toString().trim();
			String pwdB = mEditEf.getText().toString().trim();
			// If any trimmed field has text, the user must confirm before the screen closes; an
			// all-empty form closes at once.
			if (invit.length() != 0 || user.length() != 0 || phone.length() != 0
					|| code.length() != 0 || pwdA.length() != 0 || pwdB.length() != 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("退出手机快速注册");
				builder.setNegativeButton("取消", null);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to exitBack; the base onKeyDown is never called for any key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBack();
		}
		return false;
	}

	/**
	 * 加载时钟
	 */
	protected void loadTime() {
		mTimeThread = new Thread() {
			@Override public void run() {
				super.run();
				// Counts 119 down to 0 and sleeps one second before each post, so 0 arrives about
				// 120 seconds after the start.
				for (int i = 119; i >= 0; i--) {
					try {
						// An interrupt from onDestroy lands here and ends the thread without any
						// further posts.
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
					Message message = new Message();
					message.what = i;
					mUIHandler.sendMessage(message);
				}
			}
		};
		mTimeThread.start();
	}

	/**
	 * 更新视图
	 */
	protected class UIHandler extends Handler {

		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mBtnBa is null after unbind, so late messages are ignored instead of touching a
			// cleared field.
			if (mBtnBa != null) {
				int times = msg.what;
				// Every message, including 0, first shows the label and disables the button, and 0
				// then restores it. For example, 120 shows "120秒后重发" and starts the thread, 37
				// shows "37秒后重发", and 0 resets the text to code_get and re-enables the button.
				mBtnBa.setText(times + "秒后重发");
				mBtnBa.setBackgroundResource(resId[2]);
				mBtnBa.setEnabled(false);
				if (times == 120) {
					loadTime(); // 开始时钟
				} else if (times == 0) {
					mBtnBa.setText(R.string.code_get);
					mBtnBa.setBackgroundResource(resId[1]);
					mBtnBa.setEnabled(true);
				}
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Interrupting stops the countdown during its current sleep; without it the thread would
		// keep posting for up to 120 seconds.
		if (mTimeThread != null) {
			mTimeThread.interrupt();
		}
		// The null token removes every pending message and callback, including countdown values
		// already queued.
		mUIHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.act_regist;
	}


}
