/*
 * Lets a user sign in with a phone number and password, or hand off to QQ or WeChat sign-in.
 * Password login checks the input and sends the request on an AsyncTask. When the request
 * succeeds, the user goes to handler case 0, which saves the credentials, wipes the previous
 * account's local data if the account changed, stores the user and closes the main screen and this
 * activity. QQ results come back through onActivityResult into loginListener, which stores the
 * token and asks for the profile. The profile reply reaches handler case 1, which clears local
 * data and calls the qqwxlogin endpoint. The remaining listeners check for a prize after a QQ
 * share.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
@SuppressLint("ShowToast")
public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText mUser,mPwd;
	private ImageView mClearUser,mClearPwd,mImgPwd,mImgLogin;
	private Button mBtnLogin;
	private TextView mImgQQ,mImgWX;
	/**
	 * Starts false (hidden), so the first tap on the eye icon reveals the password.
	 */
	private boolean isImg;
	private DataUtils mDataUtils;
	private String phone,pwd;
	/**
	 * Username stored before this login, read once in initView; clearUserData compares it with the
	 * new username to decide whether the account changed.
	 */
	private String prePhone;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private JsonUtils jsonUtils;
	private UserDb userDb;
	private CartDb cartDb;
	private ReceiveDb receiveDb;
	private Const mConst;
	private DisplayMetrics metric;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private YstxApplication ystxApplication;
	private CustomProgressDialog mDialog;
	
	//QQ登录、微信登录
	private UserInfo mInfo;//QQ登录用户信息查询
	private IWXAPI mWeixinAPI;
	/**
	 * Filled from the QQ profile reply in handler case 1, then put as-is into the query built by
	 * QQWeiXinLogin.
	 */
	private String openid,nickname,gender,figureurl;
	@SuppressLint("HandlerLeak") 
	private Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// The credentials must be saved before clearUserData, because it reads them
					// back to compare with prePhone and to restore them after clearAllData.
					spUtil.setUsername(phone);
					spUtil.setPassword(pwd);
					mUser.setText(spUtil.getUsername());
					UserData userInfo=(UserData)msg.obj;
					clearUserData();
					// clearUserData calls finish, but finish only schedules closing the activity,
					// so the user row is still added here afterwards.
					userDb.addUser(userInfo);
					Log.e("userDb",""+userDb.selectInfo(spUtil.getUsername()));
					break;
				case 1:
					// clearQQ runs first because it may call clearAllData; the openid, avatar and
					// name parsed below are saved after that wipe and so survive it.
					clearQQ();
					JSONObject response=(JSONObject)msg.obj;
					Log.e("response","response="+response.toString());
					try {
						if(response.has("openid")) {
							openid=response.getString("openid");
							spUtil.setOpenId(openid);//保存openid
						}
						if(response.has("figureurl")) {
							figureurl=response.getString("figureurl_qq_2");
							spUtil.setQQURL(figureurl);//保存头像url
						}
						if(response.has("nickname")&&response.has("gender")) {
							nickname=response.getString("nickname");
							gender=response.getString("gender");
							// Example: nickname "Tom" and gender "男" are stored as "Tom_.男_.",
							// then gender becomes "1" for the server; any other gender text
							// becomes "0".
							String username=nickname+"_."+gender+"_.";
							//保存QQ昵称及性别
							spUtil.setQQName(username);
							if("男".equals(gender)) {
								gender="1";
							} else {
								gender="0";
							}
						}
					} catch (JSONException e) {
						Log.e("httpPost","Exception"+e.getMessage());
					}
					// Marks this as a non-WeChat login before the server call, so wxLogin does not
					// treat the user as already signed in through WeChat.
					spUtil.setIsWx(false);//非微信登录
					QQWeiXinLogin();
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise the platform throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_login);
		initView();
	}
	
	private void initView(){
		//获取单例对象
		ystxApplication=YstxApplication.getInstance();//全局单例
		ystxService=new YstxService(this);//数据处理类
		spUtil=SpUtil.getInstance(this);//存储上次登录名
		// Read before any login overwrites the stored username; this is the value clearUserData
		// compares against.
		prePhone=spUtil.getUsername();
		mDataUtils=new DataUtils();//数据工具类
		mAppUtils=AppUtils.getInstance();//app工具类，用于网络判断等
		mConst=Const.getInstance();//常量文件
		jsonUtils=JsonUtils.getInstance();//json数据处理类
		userDb=new UserDb(this);//用户数据库
		cartDb=new CartDb(this);//购物车数据库
		receiveDb=new ReceiveDb(this);//收货地址数据库
		mYstxHttp=YstxHttpClientHelper.getInstance();//网络连接类
		mDialog=CustomProgressDialog.createDialog(this);//进度条对话框
		
		//初始化控件
		mUser=(EditText)findViewById(R.id.et_user);//用户名
		mPwd=(EditText)findViewById(R.id.ed_mima);//密码
		mClearUser=(ImageView)findViewById(R.id.clear1);//清除用户名
		mClearPwd=(ImageView)findViewById(R.id.clear2);//清除密码
		mImgPwd=(ImageView)findViewById(R.id.pwd_no);//密码可见或不可见
		mImgLogin=(ImageView)findViewById(R.id.img_logins);//登录图片
		mImgQQ=(TextView)findViewById(R.id.qqdl);//QQ登录
		mImgWX=(TextView)findViewById(R.id.wxdl);//微信登录
		mBtnLogin=(Button)findViewById(R.id.btn_logins);//登录
		RelativeLayout layout_xx=(RelativeLayout)findViewById(R.id.layout_xx);//背景
		
		mImgPwd.setOnClickListener(this);//让密码可见或不可见
		mBtnLogin.setOnClickListener(this);//登录
		mImgQQ.setOnClickListener(this);//QQ登录
		mImgWX.setOnClickListener(this);//微信登录
		
		findViewById(R.id.tv_regists).setOnClickListener(this);//注册
		findViewById(R.id.wjmm).setOnClickListener(this);//忘记密码
		
		//输入事件等
		addLoginListener(false,mUser,mClearUser);//用户名检测
		addLoginListener(true,mPwd,mClearPwd);//密码检测
		
		//QQ、微信动画
		Animation anim=AnimationUtils.loadAnimation(this,R.anim.text_login_go);//获取动画
		mImgWX.startAnimation(anim);//微信登录动画
		// Shows the QQ label 200 ms after the WeChat animation starts, so the two animate one
		// after the other; the Runnable runs on the main thread through the handler.
		handler.postDelayed(new Runnable() {
			public void run() {
				Animation qqAnim=AnimationUtils.loadAnimation(LoginActivity.this,R.anim.text_login_go);//获取动画
				mImgQQ.setVisibility(View.VISIBLE);
				mImgQQ.startAnimation(qqAnim);//QQ登录动画
			} 
		},200);
		
		//登录界面背景
		metric=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Decodes the background sampled down to screen width by 30% of that width; for example, a
		// 1080 px wide screen asks for 1080 x 324.
		Bitmap bitmap=mDataUtils.decodeSampledBitmapFromResource(getResources(),R.drawable.loginbg,metric.widthPixels,((int)(metric.widthPixels*0.3)));
		BitmapDrawable bd=mDataUtils.setBitmapBackground(this,bitmap);
		layout_xx.setBackgroundDrawable(bd);
		// The watcher is already attached, so setting the remembered username shows its clear
		// icon. The password is still empty, so the login button stays hidden.
		mUser.setText(prePhone);
	}

	public void onClick(View v) {
		switch (v.getId()) {
    	case R.id.pwd_no:
    		setPwdVisit();//改变密码输入的可视性
            break;
    	case R.id.btn_logins:
    		login();//登录
            break;
    	case R.id.tv_regists:
    		enterRegist();//注册
    		break;
    	case R.id.wjmm:
    		enterPwd();//忘记密码
            break;
    	case R.id.wxdl:
    		wxLogin();//微信登录
    		break;
    	case R.id.qqdl:
    	    QQLogin();//QQ登录
            break;
        default:
        	break;
		}
	}
	
	//忘记密码
	private void enterPwd(){
		// which=1 with isUpdate=false opens the password-recovery flow rather than a password
		// change.
		Intent intent=new Intent(this,ActActivity.class);
		intent.putExtra("which",1);//找回密码
		intent.putExtra("isUpdate",false);//不修改密码
		startActivity(intent);
	}
	
	//注册
	private void enterRegist() {
		Intent intent=new Intent(this,ActActivity.class);
		startActivity(intent);
	}
	
	//微信第三方登录
	private void wxLogin() {
    	if(!mAppUtils.isNetworkConnected(this)){//无网络
    		mAppUtils.showToast(this,R.string.bad_network);//网络连接失败
    	} else {
    		// The stored WeChat flag stops a second authorisation request while a WeChat login is
    		// recorded.
    		if(spUtil.getIsWx()){//已经微信登录成功
    			Toast.makeText(this,"您已通过微信登录",Toast.LENGTH_LONG).show();//提示已通过微信登录
    		} else {//微信登录
    			mAppUtils.showToast(this,"获取微信登录权限...");
        		loginWithWeixin();
    		}
    	}
	}
	
	/**
	 * Each tap flips the state and swaps both the icon and the input variation, keeping
	 * TYPE_CLASS_TEXT so the field stays a text field.
	 */
	private void setPwdVisit(){//看密码
		isImg=!isImg;
		if(isImg){//更改密码输入类型
			mImgPwd.setImageResource(R.drawable.pwd_yes);//密码可见
			mPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mImgPwd.setImageResource(R.drawable.pwd_no);//密码不可见
			mPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	//添加输入监听器
	private void addLoginListener(final boolean isPwd,final EditText mEditText,final ImageView mImageView){
		mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s,int start,int count,int after) {
            }
            
            // Each change binds the clear icon to empty this field and hide itself. Emptying the
            // field then runs afterTextChanged, which hides the login button.
            public void onTextChanged(CharSequence s,int start,int before,int count) {
            	mImageView.setOnClickListener(new View.OnClickListener(){
    				@Override
    				public void onClick(View v) {
    					mEditText.setText("");
    					mImageView.setVisibility(View.GONE);
    				}
            	});
            }

            public void afterTextChanged(Editable s) {
            	// Whitespace-only input counts as empty. The button shows only when both fields
            	// are non-blank; for example, a user "138…" with password "   " keeps the image in
            	// place of the button.
            	if("".equals(s.toString().trim())) {
            		mImageView.setVisibility(View.GONE);
            		mBtnLogin.setVisibility(View.GONE);
            		mImgLogin.setVisibility(View.VISIBLE);
            	} else {
            		mImageView.setVisibility(View.VISIBLE);
					if(isPwd){
            			if(mUser.getText().toString().trim().length()==0){
            				mBtnLogin.setVisibility(View.GONE);
            				mImgLogin.setVisibility(View.VISIBLE);
            			} else {
            				mBtnLogin.setVisibility(View.VISIBLE);
            				mImgLogin.setVisibility(View.GONE);
            			}
            		} else {
            			if(mPwd.getText().toString().trim().length()==0){
            				mBtnLogin.setVisibility(View.GONE);
            				mImgLogin.setVisibility(View.VISIBLE);
            			} else {
            				mBtnLogin.setVisibility(View.VISIBLE);
            				mImgLogin.setVisibility(View.GONE);
            			}
            		}
            	}
            }
        });
	}
	
	// QQ第三方登录
	private void QQLogin() {
		// Nothing happens if MainActivity has not created the Tencent instance. With a valid
		// session, login is skipped and the profile is fetched directly.
		if(MainActivity.mTencent!=null){
	        if(!MainActivity.mTencent.isSessionValid()){
	        	// The result comes back through onActivityResult, which routes it to
	        	// loginListener.
	        	MainActivity.mTencent.login(this,"all",loginListener);
	        } else {
	        	Toast.makeText(LoginActivity.this,"您已通过QQ登录",Toast.LENGTH_LONG).show();//提示已通过QQ登录
	        	updateUserInfo();//获取用户信息
	        }
		}
    }
	
	// 微信第三方登陆
	private void loginWithWeixin() {
		// The API object is created on the first tap and reused after that. If WeChat is not
		// installed, nothing further happens.
		if(mWeixinAPI==null){//首次获取
			mWeixinAPI=WXAPIFactory.createWXAPI(this,mConst.getWXAPP_ID(),false);
		}
		if(mWeixinAPI.isWXAppInstalled()){//已安装微信
			mWeixinAPI.registerApp(mConst.getWXAPP_ID());//将应用的appId注册到微信
			SendAuth.Req req=new SendAuth.Req();
			req.scope="snsapi_userinfo";
			req.state="wechat_sdk_demo";
			mWeixinAPI.sendReq(req);//向微信发送请求
			// Result code 1 tells the caller that WeChat was chosen; this activity closes straight
			// after sending the request, without waiting for a reply.
			setResult(1);//1代表微信登录
			finish(); 
		}
    }
	
	//登录请求
	private void login() {
		phone=mUser.getText().toString().trim();//电话号码
		pwd=mPwd.getText().toString().trim();//密码
		// Phone is checked first, then password length after trimming, inclusive: "12345" is
		// rejected, "123456" and a 16-character password pass.
		if(!mDataUtils.getPhoneNumberValid(phone)){//判断手机号码
			mAppUtils.showToast(this,R.string.mobile_error);//提示请输入正确的手机号码
		} else if(!(pwd.length()>=6&&pwd.length()<=16)) {//密码长度
			mAppUtils.showToast(this,R.string.passwordlength_error);//提示请填写密码(6-16位数字或字母)
		} else {
			requestLogin(this);//网络请求登录
		}
	}
	
	//登录请求
	public void requestLogin(Context context) {
		// Uses the phone and pwd fields that login() has just set, so it must be called after
		// them.
		if(!mAppUtils.isNetworkConnected(context)){//无网络
			mAppUtils.showToast(context,R.string.bad_network);//网络连接失败
		} else {
			mDialog.show();
			new AsyncTask<Object,JSONObject,JSONObject>(){
				@Override
				protected JSONObject doInBackground(Object...params) {
					JSONObject jsonObject=null;
					try{
						DataResp req=new DataResp();
						req.setPhone(phone);//用户名
						req.setPwd(pwd);//密码
						// Runs off the main thread; any exception leaves the result null, which
						// onPostExecute reports as a data-loading failure.
						jsonObject=ystxService.getJSONObject(mAppUtils,mConst,mYstxHttp,req.loginString(mAppUtils));//JSON数据
						Log.e("doLoginRequest","result="+jsonObject);
					} catch (Exception e) {
						jsonObject=null;
					}
					return jsonObject;
				}
				@Override
				protected void onPostExecute(JSONObject result) {
					// The dialog is dismissed before the result is inspected, so it closes
					// whatever the outcome.
					exitDialgo();
					if(result==null) {
						mAppUtils.showToast(context,R.string.bad_data);//加载数据失败
					} else {
						try{
							// msgcode "00" means success; any other code shows the server's
							// "result" text. A parse error is only logged.
							if(result.getString("msgcode").equals("00")){
								UserData userInfo=jsonUtils.getUserInfo(result.getJSONObject("result"),phone);
								// Only check state "2" proceeds to sign-in; any other value is
								// treated as a closed account.
								if(userInfo.getCheckSatae().equals("2")){
									Message msg=new Message();
									msg.what=0;
									msg.obj=userInfo;
									handler.sendMessage(msg);
								} else {
									mAppUtils.showToast(context,"该用户已被关闭，请联系客服...");//该用户已被关闭
								}
							} else {
								mAppUtils.showToast(context,result.getString("result"));//提示服务器返回信息
							}
						} catch (Exception e) {
							Log.e("httpPost","Exception"+e.getMessage());
						}
					}
				}
			}.execute();
		}
	}
	
	//结束对话框
	protected void exitDialgo() {
		if(mDialog!=null){
			mDialog.dismiss();
		} 
	}
	
	//清除用户数据
	protected void clearUserData() {
		// Case 0 has already stored the new credentials, so savePhone is the account just logged
		// in. It counts as the same user only when it equals prePhone and a password is stored.
		String savePhone=spUtil.getUsername();//当前登录用户名
		String savePassword=spUtil.getPassword();//当前登录密码
		if(savePhone.equals(prePhone)&&!"".equals(savePassword)){//同一用户
			// Same user: only cart rows tagged with this phone are deleted, and other stored data
			// is kept.
			List<GoodsInfo> cart=cartDb.getCart();//获取购物车商品
			if(cart.size()>0){
				for(int i=0;i<cart.size();i++){
					if(savePhone.equals(cart.get(i).getPhone())){//登录用户名与购物车用户名相等
						cartDb.delCart(cart.get(i));//删除本用户购物车商品
					}
				}
			}
		} else {//不同用户
			// Different user: the previous user's cart, addresses, shop file and cached folders
			// are removed, for example when prePhone was 13800000000 and 13900000000 now logs in.
			cartDb.delCart(prePhone);//清空上一用户购物车
			MainActivity.isText.setVisibility(View.GONE);//购物车商品数字
			receiveDb.delReceive();//清空收货地址
			mAppUtils.delete(mAppUtils.getShopTxt());//清空店铺
			//清空文件夹
			mAppUtils.deleteFiles(new File(mAppUtils.getCodePath()));//清空图片文件夹
			mAppUtils.deleteFiles(new File(mAppUtils.getCachePath()));//清空编辑器文件夹
			// clearAllData also erases the new credentials, so they are written back right after
			// it.
			spUtil.clearAllData();//清空所有数据
			spUtil.setUsername(savePhone);//重新设置登录用户名
			spUtil.setPassword(savePassword);//重新设置登录密码
		}
		// Runs in both branches. It resets the image-download setting, deletes the avatar, drops
		// any QQ or WeChat sign-in state, closes the main screen and finishes this activity.
		spUtil.setUdapte(5);//重置下载图片
		mAppUtils.delete(mAppUtils.getHeadPath());//清空头像
		spUtil.setOpenId("");//清空openId
		spUtil.setIsWx(false);//非微信登录
		MainActivity.mTencent.logout(LoginActivity.this);//注销退出QQ登录
		spUtil.setLoginNum(1);//登录退出第一次进入
		ystxApplication.exitMain(0);//退出主界面
		LoginActivity.this.finish();
	}
	
	//清除QQ数据
	protected void clearQQ() {
		// A local variable that shadows the phone field. The wipe runs only when a username is
		// stored; an empty name skips straight to the reset below.
		String phone=spUtil.getUsername();//当前登录用户名
		if (phone.length()>0) {
			spUtil.clearAllData();//清空所有数据
			mAppUtils.delete(mAppUtils.getShopTxt());//清空店铺
			// Unlike clearUserData, this also deletes the user's database row, and it does not
			// finish the activity.
			userDb.delUser(phone);//清空该用户数据
			cartDb.delCart(phone);//清空该用户购物车
			MainActivity.isText.setVisibility(View.GONE);//购物车商品数字
			receiveDb.delReceive();//清空收货地址
			//清空文件夹
			mAppUtils.deleteFiles(new File(mAppUtils.getCodePath()));//清空图片文件夹
			mAppUtils.deleteFiles(new File(mAppUtils.getCachePath()));//清空编辑器文件夹
		} 
		spUtil.setUdapte(5);//重置下载图片
		ystxApplication.exitMain(0);//退出主界面
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The registration text file is removed whenever this screen is destroyed.
		mAppUtils.delete(mAppUtils.getRegistTxt());
	}
	
	private void QQWeiXinLogin() {
    	if(!mAppUtils.isNetworkConnected(this)){
    		mAppUtils.showToast(this,R.string.bad_network);
    	} else {
    		new AsyncTask<Object,JSONObject,JSONObject>(){
    			@Override
    			protected JSONObject doInBackground(Object...params) {
    				JSONObject object=null;
    				try{
    					// typeid=1 with the QQ openid, nickname, avatar URL and gender code set in
    					// handler case 1, joined into the query without further processing.
    					object=ystxService.getJSONObject(mAppUtils,mConst,mYstxHttp,"?m=index&a=qqwxlogin&typeid=1&openid="+openid+"&username="+nickname+"&img="+figureurl+"&sex="+gender);
    				} catch (Exception e) {
    				}
    				return object;
    			}
    			
    			@Override
    			protected void onPostExecute(JSONObject result) {
    			}
    		}.execute();
    	}
	}
	
	/**
	 * After BaseUiListener has checked the reply, this stores the token and openid and then
	 * requests the QQ profile.
	 */
	IUiListener loginListener=new BaseUiListener(){
        @Override
        protected void doComplete(JSONObject values){
        	initOpenidAndToken(values);
        	updateUserInfo();
        }
    };
    
    //更新用户信息
   	private void updateUserInfo(){
   		// The same listener serves both calls, so handler case 1 runs once for each reply that
   		// completes. Each run saves only the keys present in that reply.
   		if(MainActivity.mTencent!=null&&MainActivity.mTencent.isSessionValid()){
   			IUiListener listener=new IUiListener(){
   				@Override
   				public void onError(UiError e){
   				}

   				@Override
   				public void onComplete(final Object response){
   					Message msg=new Message();
   					msg.obj=response;
   					msg.what=1;
   					handler.sendMessage(msg);
   				}

   				@Override
   				public void onCancel(){
   				}
   			};
   			mInfo=new UserInfo(this,MainActivity.mTencent.getQQToken());
   			mInfo.getUserInfo(listener);
   			mInfo.getOpenId(listener);
   		}
   	}
   	
   	/**
   	 * Shared QQ login callback. A null or empty reply shows a failure dialog and stops. Otherwise
   	 * it checks for a prize, runs the subclass hook, records login number 11 and finishes the
   	 * activity.
   	 */
   	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response){
			if(null==response){
				mAppUtils.showResultDialog(LoginActivity.this,"返回为空","登录失败");
				return;
			}
			JSONObject jsonResponse=(JSONObject)response;
			if(null!=jsonResponse&&jsonResponse.length()==0){
				mAppUtils.showResultDialog(LoginActivity.this,"返回为空","登录失败");
				return;
			}
			Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_LONG).show();
			handlePrizeShare();
			doComplete((JSONObject)response);
			spUtil.setLoginNum(11);//QQ登录第一次进入
			finish();
		}
		protected void doComplete(JSONObject values){
		}
		@Override
		public void onError(UiError e){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"登录失败: "+e.errorDetail);
			LoginActivity.this.mAppUtils.dismissDialog();
		}
		@Override
		public void onCancel(){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"取消登录");
			LoginActivity.this.mAppUtils.dismissDialog();
		}
	}
   	
   	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		//QQ登录及应用吧请求码
		if(requestCode==11101 || requestCode==10102) {
			Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
		}
		super.onActivityResult(requestCode,resultCode,data);
	} 
   	
   	/**
	 * 处理分享成功回来的mPrizeIntent，查询是否有奖品
	 */
	private void handlePrizeShare(){
		// Both a pending share intent and a Tencent instance are needed; without either, no prize
		// check is made.
		if(MainActivity.mPrizeIntent==null||MainActivity.mTencent==null){
            return;
        }
		boolean success=MainActivity.mTencent.checkPrizeByIntent(LoginActivity.this,MainActivity.mPrizeIntent);
		if(success){
		    mAppUtils.showConfirmCancelDialog(LoginActivity.this,"有奖品领取","请使用QQ登录后，领取奖品！",prizeShareConfirmListener);
		}
	}
	
   	/**
   	 * Positive button: with a valid session, ask for unexchanged prizes; otherwise start a QQ
   	 * login first.
   	 */
   	private DialogInterface.OnClickListener prizeShareConfirmListener=new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog,int which){
			switch(which){
			case DialogInterface.BUTTON_POSITIVE:
				boolean isLogin=MainActivity.mTencent.isSessionValid();
				if(isLogin){
					if(MainActivity.mPrizeIntent!=null){
						MainActivity.mTencent.queryUnexchangePrize(LoginActivity.this,MainActivity.mPrizeIntent.getExtras(),prizeQueryUnexchangeListener);
					}
				} else{
					LoginActivity.this.QQLogin();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Token and openid are set only when all three values are non-empty. A missing key throws, is
	 * logged, and leaves the Tencent session unchanged.
	 */
	public static void initOpenidAndToken(JSONObject jsonObject){
		try{
			String token=jsonObject.getString("access_token");
			String expires=jsonObject.getString("expires_in");
			String openId=jsonObject.getString("openid");
			if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(expires)&&!TextUtils.isEmpty(openId)){
				MainActivity.mTencent.setAccessToken(token,expires);
				MainActivity.mTencent.setOpenId(openId);
			}
		} catch (Exception e) {
			Log.e("httpPost","Exception"+e.getMessage());
		}
	}
	
	/**
	 * On success, shows the raw reply in an exchange dialog and clears the share intent so it is
	 * not checked again.
	 */
	private IUiListener prizeQueryUnexchangeListener=new IUiListener(){
		public void onError(UiError e){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"登录失败: "+e.errorDetail);
			LoginActivity.this.mAppUtils.dismissDialog();
		}
		public void onCancel(){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"取消登录");
			LoginActivity.this.mAppUtils.dismissDialog();
		}
		
		public void onComplete(Object response){
			LoginActivity.this.mAppUtils.showConfirmCancelDialog(LoginActivity.this,"兑换奖品",response.toString(),new PrizeClickExchangeListener(response.toString()));
			MainActivity.mPrizeIntent=null;
		}
	};

	private IUiListener prizeExchangeListener=new IUiListener(){
		public void onError(UiError e){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"登录失败: "+e.errorDetail);
			LoginActivity.this.mAppUtils.dismissDialog();
		}

		public void onCancel(){
			LoginActivity.this.mAppUtils.toastMessage(LoginActivity.this,"取消登录");
			LoginActivity.this.mAppUtils.dismissDialog();
		}

		public void onComplete(Object response){
		}
	};

	/**
	 * Holds the prize-query reply so the positive button can pull a share id from it.
	 */
	private class PrizeClickExchangeListener implements DialogInterface.OnClickListener{
		String response="";

		PrizeClickExchangeListener(String strResponse){
			this.response=strResponse;
		}

		public void onClick(DialogInterface dialog,int which){
			switch (which){
			// -1 is DialogInterface.BUTTON_POSITIVE. Only the first share id is sent for exchange.
			case -1:
				if(MainActivity.mTencent!=null){
					Bundle params=new Bundle();
					ArrayList<String> shareIdList=handlePrizeResponse(this.response);
					if(shareIdList!=null&&!shareIdList.isEmpty()){
						ArrayList<String> list=new ArrayList<String>();
						list.add(shareIdList.get(0));
						params.putStringArrayList("shareid_list",list);
						MainActivity.mTencent.exchangePrize(LoginActivity.this,params,prizeExchangeListener);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Returns null for empty input, non-zero ret or subCode, or a parse error; otherwise returns
	 * every shareId in order. For example, a reply with ret 0, subCode 0 and prizes with shareIds
	 * "a" and "b" gives ["a","b"], and the exchange sends only "a".
	 */
	private ArrayList<String> handlePrizeResponse(String response){
		ArrayList<String> shareIdList=new ArrayList<String>();
		if (TextUtils.isEmpty(response)){
			shareIdList=null;
		} else {
			try{
				JSONObject obj=new JSONObject(response);
				int code=obj.getInt("ret");
				int subCode=obj.getInt("subCode");
				if((code==0)&&(subCode==0)){
					JSONArray prizeList=obj.getJSONObject("data").getJSONArray("prizeList");
					int size=prizeList.length();
					for (int i=0;i<size;i++){
						JSONObject prize=prizeList.getJSONObject(i);
						if(prize!=null){
							shareIdList.add(prize.getString("shareId"));
						}
					}
				} else{
					shareIdList=null;
				}
			} catch (Exception e) {
				shareIdList=null;
			}
		}
		return shareIdList;
	}
}
