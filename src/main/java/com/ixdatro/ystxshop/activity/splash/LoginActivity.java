/*
 * Login screen with two modes switched by one control: account-and-password login and
 * phone-plus-SMS-code login. isLogin decides which inputs are shown and validated, and isPwd
 * records whether the password is shown in clear so that the matching toggle icon comes back after
 * a mode switch. Requesting a code stores the server's msg_sign in signId and sends 60 to
 * UIHandler. UIHandler then starts a background thread that posts 59 down to 0, one per second, to
 * drive the resend label. A successful login saves the user's details through SPUtil, posts a
 * UserEvent and an ExitEvent on EventBus, and closes the screen; an ExitEvent with key 3 from
 * elsewhere also closes it.
 */
package com.ixdatro.ystxshop.activity.splash;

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
import android.view.View;
import android.view.WindowManager;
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
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.login.LoginModel;
import com.ixdatro.ystxshop.model.login.LoginResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>功能描述：</b>登录<br>
 */
public class LoginActivity extends BaseMainActivity {

    /**
     * These views are injected by LoginActivity_ViewBinding and become null after its unbind.
     */
    @BindView(R.id.bar_lm)View mBarLm;
    @BindView(R.id.bar_na)View mBarNa;
    @BindView(R.id.bar_ia)ImageView mBarIa;

    @BindView(R.id.bar_ta)TextView mTitle;
    @BindView(R.id.lay_na)View mNullA;

    @BindView(R.id.lay_nb)View mNullB;
    @BindView(R.id.lay_nc)View mNullC;

    @BindView(R.id.lay_nd)View mNullD;
    @BindView(R.id.lay_ne)View mNullE;

    @BindView(R.id.txt_ta)TextView mTextA;
    @BindView(R.id.txt_sa)TextView mTexsA;

    @BindView(R.id.edit_ea)ClearEditText mEditEa;
    @BindView(R.id.edit_eb)ClearEditText mEditEb;

    @BindView(R.id.edit_ec)EditText mEditEc;
    @BindView(R.id.edit_ed)ClearEditText mEditEd;

    /**
     * mUIHandler is created in onInit and receives messages from both the SMS callback and the
     * countdown thread; onDestroy clears its queue.
     */
    private UIHandler mUIHandler;
    /**
     * mTimeThread is the countdown worker started by loadTime; onDestroy interrupts it so that it
     * stops posting.
     */
    private Thread mTimeThread;
    private UserService mUserService;

    //验证码标识
    private String signId;

    /**
     * isLogin is set true in onInit, which starts the screen in account mode. isPwd starts false.
     */
    private boolean isLogin,isPwd;

    //0返回图标；1用户图标；2会员图标
    final int[] resId={R.mipmap.ic_arrow_lb,R.mipmap.ic_user_mm,R.mipmap.ic_user_wm};

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {

        // On Lollipop and later the status bar is made transparent with content laid out beneath
        // it. onInit then sizes mBarNa to the status bar height and paints it with colour 26 so
        // that it fills that strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0);

        }else {

            // Below Lollipop, KitKat additionally gets a translucent status bar. In both older
            // cases SystemBarTintManager paints colour 26 under the status bar.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(ColorUtil.getColor(26));
            tintManager.setStatusBarTintEnabled(true);

        }

        // mUserService is used by both network calls on this screen; the base class's _onCreate
        // supplies the return value.
        mUserService=ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {

        // The no-argument Handler binds to the calling thread's looper. Messages posted from the
        // countdown thread are therefore handled on that same thread, so they can touch views.
        mUIHandler=new UIHandler();
        isLogin=true;

        mBarNa.setVisibility(View.VISIBLE);
        // The cast requires mBarNa's parent to be a LinearLayout; otherwise a ClassCastException
        // occurs here.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)mBarNa.getLayoutParams();
        params.height= APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(params);

        mBarNa.setBackgroundColor(ColorUtil.getColor(26));
        mBarLm.setBackgroundColor(ColorUtil.getColor(26));
        mBarIa.setImageResource(resId[0]);

        mTitle.setText("用户登录");
        mTitle.setTextColor(Color.WHITE);

        // The account field is prefilled from userNick() only when it returns non-empty text, and
        // the cursor is placed at the end.
        String userNick=userNick();
        if(!TextUtils.isEmpty(userNick)){

            mEditEa.setText(userNick);
            mEditEa.setSelection(mEditEa.length());
        }
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.bar_la,R.id.lay_lc,R.id.lay_ld,R.id.txt_tb,R.id.txt_tc,R.id.btn_ba})
    void onClick(View v){

        // Every id in the @OnClick list arrives here. lay_lc and lay_ld act differently depending
        // on the current mode.
        switch(v.getId()){

            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                loginBtn();
                break;
            case R.id.lay_lc:
                changeLc();
                break;
            case R.id.lay_ld:
                changeLd();
                break;
            case R.id.txt_tb:
                startActivity(RegistActivity.class);
                break;
            case R.id.txt_tc:
                enterZestAct();
                break;
            default:
                break;
        }
    }

    /**
     * <b>功能描述:</b>订阅事件处理方法<br>
     * key为3时关闭当前页面
     *
     * @param event 登录退出事件
     */
    @Subscribe(priority=100,threadMode=ThreadMode.MAIN)
    public void handleLogin(ExitEvent event) {

        // Only key 3 closes this screen, so the ExitEvent(2) this activity posts after login does
        // not. Priority 100 makes this handler run ahead of lower-priority subscribers to the same
        // event.
        if(event.key==3)finish();
    }

    private void changeLc(){//显示、隐藏密码或发送验证码

        // In password mode the control toggles whether the password is visible. In SMS mode the
        // same control requests a code, but only when mTextA reads exactly that string. While the
        // countdown shows "N秒后重发", a second request is therefore blocked.
        if(isLogin){

            // Example: with isPwd false, one tap sets it true, hides lay_na, shows lay_nb and
            // unmasks the password. A second tap reverses all three.
            isPwd=!isPwd;
            if(isPwd){

                mNullA.setVisibility(View.GONE);
                mNullB.setVisibility(View.VISIBLE);
                mEditEb.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            }else{

                mNullB.setVisibility(View.GONE);
                mNullA.setVisibility(View.VISIBLE);
                mEditEb.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // This keeps the cursor at the end after the transformation method changes.
            mEditEb.setSelection(mEditEb.length());

        }else if(mTextA.getText().toString().equals("获取验证码")){

            sendMesssage();
        }
    }

    private void changeLd(){//改变登录状态

        // Each call swaps the two sets of inputs. lay_nc and lay_nd use INVISIBLE instead of GONE,
        // so they keep their space in the layout.
        isLogin=!isLogin;
        if(isLogin){

            mTextA.setVisibility(View.GONE);
            mEditEc.setVisibility(View.GONE);
            mEditEd.setVisibility(View.GONE);
            mNullC.setVisibility(View.INVISIBLE);
            // Only the toggle icon that matches isPwd is shown again, so the reveal state survives
            // a trip through SMS mode.
            if(isPwd)
                mNullB.setVisibility(View.VISIBLE);
            else
                mNullA.setVisibility(View.VISIBLE);
            mNullD.setVisibility(View.VISIBLE);

            mEditEa.setVisibility(View.VISIBLE);
            mEditEb.setVisibility(View.VISIBLE);
            mNullE.setBackgroundResource(resId[1]);
            mTexsA.setText(R.string.login_msg);

        }else{

            // This hides whichever password toggle is currently visible, mirroring the branch
            // above.
            if(isPwd)
                mNullB.setVisibility(View.GONE);
            else
                mNullA.setVisibility(View.GONE);
            mEditEb.setVisibility(View.GONE);
            mEditEa.setVisibility(View.GONE);
            mNullD.setVisibility(View.INVISIBLE);

            mEditEd.setVisibility(View.VISIBLE);
            mNullC.setVisibility(View.VISIBLE);
            mTextA.setVisibility(View.VISIBLE);
            mEditEc.setVisibility(View.VISIBLE);
            mNullE.setBackgroundResource(resId[2]);
            mTexsA.setText("银商会员登录");
        }
    }

    private void sendMesssage(){//点击发送验证码按钮

        // The phone number is checked for emptiness and then for format, and a request is made
        // only if both checks pass.
        String phone=mEditEd.getText().toString().trim();

        if(phone.length()==0)
            showToast("请输入您的手机号码");
        else if(!APPUtil.isPhoneValid(phone))
            showToast("请输入正确的手机号码");
        else{

            Map<String,String> params=new HashMap<>();
            params.put("phone_mob",phone);
            params.put("type","login");
            // The phone number is placed between two fixed strings, and the APPUtil.getMD5 result
            // is sent as "encode". The request therefore carries a value derived from that exact
            // number.
            String pwd="YOUR_SMS_SALT_PREFIX"+phone+"YOUR_SMS_SALT_SUFFIX";
            params.put("encode",APPUtil.getMD5(pwd));
            // bindUntilEvent(DESTROY) disposes of the request if the screen is destroyed first, so
            // the callbacks do not run on a destroyed activity.
            mUserService.message_code(params)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(MessageResponse.class))
                    .subscribe(new CommonObserver<MessageResponse>() {

                        @Override
                        public void onNext(MessageResponse response) {

                            showToast(R.string.msg_send_ok);
                            // signId must be kept, because loginBtn refuses SMS login while it is
                            // empty and sends it as msg_sign. Sending 60 shows the full count and
                            // starts the countdown thread.
                            signId=response.msg_sign;
                            //Button发生改变
                            mUIHandler.sendEmptyMessage(60);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure no countdown starts, so the label is left unchanged and
                            // the user can request again.
                            Log.e("errorMsg","message_code="+e.getMessage());
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    private void enterZestAct(){//点击忘记密码按钮

        Bundle bundle=new Bundle();
        bundle.putInt("KEY_1",11);
        bundle.putString("KEY_3","+");
        bundle.putString("KEY_2","忘记密码");
        startActivity(ZestActivity.class,bundle);
    }

    private void loginBtn(){//点击登录按钮 先判断输入参数是否正确

        // Validation returns with a toast at the first failed check. No request is made until
        // every check for the current mode passes.
        if(isLogin){

            String userName=mEditEa.getText().toString().trim();
            if(userName.length()==0){

                showToast("请输入登录账号");
                return;
            }

            String pwd=mEditEb.getText().toString().trim();
            if(pwd.length()==0){

                showToast("请输入登录密码");
                return;
            }
            if(!APPUtil.isPassValid(pwd)){

                showToast("输入的密码有误");
                return;
            }

        }else{

            String phone=mEditEd.getText().toString().trim();
            if(phone.length()==0){

                showToast("请输入您的手机号码");
                return;
            }
            if(!APPUtil.isPhoneValid(phone)){

                showToast("请输入正确的手机号码");
                return;
            }

            // An SMS login is possible only after a code request has succeeded on this screen,
            // because only that success sets signId.
            String msgCode=mEditEc.getText().toString().trim();
            if(msgCode.length()==0){

                showToast("请输入短信验证码");
                return;
            }

            //验证码标识为空或验证码无效
            if(TextUtils.isEmpty(signId)||!APPUtil.isCodeValid(msgCode)){

                showToast("请输入有效的验证码");
                return;
            }
        }

        Map<String,String> params=new HashMap<>();

        // Both modes use the same login_user call; the keys in the params map differ between the
        // two kinds of login.
        if(isLogin){//用户登录

            params.put("user_name",mEditEa.getText().toString());
            params.put("password",mEditEb.getText().toString());

        }else{//会员登录

            params.put("phone_mob",mEditEd.getText().toString());
            params.put("msg_code",mEditEc.getText().toString());
            params.put("msg_sign",signId);
        }

        // LoadObserver is given the activity. onNext dismisses LoadDialog itself, while onError
        // calls super.onError before logging and showing the message.
        mUserService.login_user(params)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<LoginResponse>(activity) {

                    @Override
                    public void onNext(LoginResponse response) {

                        LoadDialog.dismiss(activity);
                        showToast(R.string.login_ye);

                        APPUtil.delete(Constant.TOP_PATH);

                        //保存用户信息
                        LoginModel userInfo=response.user_info;

                        // These keys are written on every successful login. realName is written
                        // only when non-empty; otherwise any value stored earlier stays as it was.
                        SPUtil.putString(activity,"userId", userInfo.user_id);
                        SPUtil.putString(activity,"token",userInfo.token);
                        SPUtil.putString(activity,"level",userInfo.ugrade);
                        SPUtil.putString(activity,"userName", userInfo.user_name);
                        SPUtil.putString(activity,"phone", userInfo.phone_mob);

                        if(!TextUtils.isEmpty(userInfo.real_name))
                            SPUtil.putString(activity,"realName", userInfo.real_name);

                        // yearNew is true when last_login is empty or "0", and false for any other
                        // value.
                        if(TextUtils.isEmpty(userInfo.last_login)||userInfo.last_login.equals("0"))
                            SPUtil.putBoolean(activity,"yearNew",true);
                        else
                            SPUtil.putBoolean(activity,"yearNew",false);

                        // UserEvent(0) and ExitEvent(2) go to other EventBus subscribers.
                        // handleLogin here ignores key 2, so it is finish() that closes this
                        // screen.
                        EventBus.getDefault().post(new UserEvent(0));
                        EventBus.getDefault().post(new ExitEvent(2));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg","login_user="+e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Each message's what field is the number of seconds left, and it is shown as "N秒后重发".
     */
    class UIHandler extends Handler{//验证码倒计时处理

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mTextA is null after unbind, so messages that arrive late are ignored.
            if(mTextA !=null){

                // Trace: the SMS success sends 60, which shows "60秒后重发" and starts loadTime. The
                // thread then sends 59, 58, … 0 one second apart. At 0 the label is set to
                // R.string.code_get.
                int time=msg.what;
                mTextA.setText(time+"秒后重发");

                if (time==60)
                    loadTime();
                else if(time==0)
                    mTextA.setText(R.string.code_get);
            }
        }
    }

    protected void loadTime(){

        mTimeThread=new Thread(){

            @Override
            public void run() {
                super.run();

                // The thread sleeps before each post, so 59 arrives one second after 60 is shown
                // and 0 arrives about 60 seconds after the request.
                for(int i=59;i>=0;i--){

                    try {
                        Thread.sleep(1000);
                    }   catch(InterruptedException e){
                        e.printStackTrace();
                        return;
                    }
                    Message msg=new Message();
                    msg.what=i;
                    mUIHandler.sendMessage(msg);
                }
            }
        };
        mTimeThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeThread stays null until a code is requested, which is why it is checked before the
        // interrupt.
        if (mTimeThread != null) mTimeThread.interrupt();
        EventBus.getDefault().unregister(this);
        // This drops ticks the thread queued before the interrupt took effect, so none are handled
        // after destruction.
        mUIHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentLayout() {
        // The layout must contain every id that LoginActivity_ViewBinding looks up, or binding
        // fails.
        return R.layout.act_logio;
    }
}
