/*
 * Runs the last step of a transfer. It shows the recipient and amount from a TransModel, sends an
 * SMS code, collects that code and a 6-digit pay password, and submits them. The type string
 * chooses which views are visible, which SMS endpoint is used, which amount field and sign go out,
 * and which submit endpoint is called. A successful SMS request stores msg_sign and starts a
 * 60-second countdown, driven by a background thread that posts to UIHandler. When the countdown
 * ends, msg_sign is cleared. A successful submit posts TransEvent(4), opens NotifyActivity and
 * finishes the host activity.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.NotifyActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.XalletActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class TransferLastFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.bar_nb)
    View mBarNb;
    /**
     * The value is "trans", "money" or anything else; any other value follows the branch that
     * sends "to_eoo".
     */
    private String typeStr;

    /**
     * isCodes and isPayPa record whether the code field and the password field hold text after
     * trimming. isBtnBb records whether the submit button is currently enabled, so its state
     * changes only when the combined condition flips.
     */
    private boolean isCodes;
    private boolean isPayPa;
    private boolean isBtnBb;

    /**
     * Comes from a successful SMS request and is required by submitTrans. UIHandler clears it when
     * the countdown reaches 0, so a code must be submitted before the countdown ends.
     */
    private String msgSign;
    private UIHandler mUIHandler;
    private Thread mTimeThread;
    private CashService mCashService;
    private TransModel mTransModel;

    /**
     * The model is parceled under "KEY_3", the type under "KEY_2" and the title under "KEY_1".
     * onViewCreated reads all three back.
     */
    public static TransferLastFragment getIntance(String title, String type, TransModel mModel) {
        TransferLastFragment mFragment = new TransferLastFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("KEY_3", Parcels.wrap(mModel));
        mBundle.putString("KEY_2", type);
        mBundle.putString("KEY_1", title);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = WlcService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_3"));
        String mString = getArguments().getString("KEY_1");
        typeStr = getArguments().getString("KEY_2");
        // A Handler created without a Looper binds to the current thread, which here is the main
        // thread, so the countdown updates run on the UI thread.
        mUIHandler = new UIHandler();
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(mString);
        // "trans" hides lay_la and txt_tb, shows txt_tg and leaves out the records button. The
        // other types show the records button and the recipient's name. "money" then hides txt_td,
        // and any other type hides txt_tb.
        if (typeStr.equals("trans")) {
            mViewA.setVisibility(View.GONE);
            mTextB.setVisibility(View.GONE);
            mTextG.setVisibility(View.VISIBLE);
        } else {
            mBarTb.setVisibility(View.VISIBLE);
            if (typeStr.equals("money")) {
                mTextD.setVisibility(View.GONE);
            } else {
                mTextB.setVisibility(View.GONE);
            }
            mBarTb.setText("转账记录");
            mTextA.setText(mTransModel.user_name);
        }
        // bank_pays is shown as the amount in every mode. The same value is later sent as
        // "integral", "to_money" or "to_eoo".
        mTextC.setText(mTransModel.bank_pays);
        // Index 0 drives isCodes and index 1 drives isPayPa inside the watcher.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_tranz;
    }

    @OnClick({R.id.bar_la, R.id.bar_tb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.bar_tb:
                enterXalletAct();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitTrans();
                break;
        }
    }

    private void enterXalletAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "转账记录");
        mBundle.putInt("KEY_1", 1);
        startActivity(XalletActivity.class, mBundle);
    }

    private void sendMessage() {
        Map mMap = new HashMap();
        mMap.put("user_id", userId());
        mMap.put("mobile", mTransModel.phone_use);
        // The encode field is the MD5 of the phone number placed between two fixed strings.
        mMap.put("encode", APPUtil.getMD5("YOUR_ENCODE_PREFIX_SALT" + mTransModel
                .phone_use + "YOUR_ENCODE_SUFFIX_SALT"));
        Observable mObservable;
        if (typeStr.equals("trans")) {
            mObservable = mCashService.tradefer_msg(mMap);
        } else {
            mObservable = mCashService.transfer_msg(mMap);
        }
        mObservable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(MessageResponse.class)).subscribe(new
                CommonObserver<MessageResponse>() {
            @Override
            public void onNext(MessageResponse value) {
                showShortToast(activity, "短信验证码发送成功");
                msgSign = value.msg_sign;
                // The empty message carries what = 60. UIHandler shows 60 and starts loadTime,
                // which then posts 59 down to 0.
                mUIHandler.sendEmptyMessage(60);
                mTextF.setVisibility(View.VISIBLE);
                mTextF.setText("已向" + APPUtil.getPhone(1, 1, mTransModel.phone_use) + "手机发送验证码");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("onError", "transfer_msg=" + e.getMessage());
                showShortToast(activity, e.getMessage());
            }
        });
    }

    private void submitTrans() {
        String mCode = mEditEa.getText().toString().trim();
        // A code shorter than 6 characters after trimming is rejected, for example "12345". So is
        // any attempt made before a successful SMS request or after the countdown has cleared
        // msgSign.
        if (mCode.length() < 6 || TextUtils.isEmpty(msgSign)) {
            showShortToast(activity, "请输入有效的验证码");
            return;
        }
        String mPass = mEditEb.getText().toString().trim();
        // The password must be exactly 6 characters after trimming, so "12345" and "1234567" are
        // both rejected.
        if (mPass.length() != 6) {
            showShortToast(activity, "请输入6位支付密码");
            return;
        }
        Map mMap = new HashMap();
        mMap.put("user_id", userId());
        mMap.put("msg_sign", msgSign);
        mMap.put("msg_code", mCode);
        mMap.put("zf_pass", mPass);
        // "trans" sends the amount as "integral" along with "trading_site". The other types send
        // the recipient's "to_id" and put the amount under "to_money" for "money" or "to_eoo"
        // otherwise.
        if (typeStr.equals("trans")) {
            mMap.put("integral", mTransModel.bank_pays);
            mMap.put("trading_site", mTransModel.bank_name);
        } else {
            mMap.put("to_id", mTransModel.user_id);
            if (typeStr.equals("money")) {
                mMap.put("to_money", mTransModel.bank_pays);
            } else {
                mMap.put("to_eoo", mTransModel.bank_pays);
            }
        }
        // An empty remark string is always sent when bank_type is null or empty, so the key is
        // always present.
        if (!TextUtils.isEmpty(mTransModel.bank_type)) {
            mMap.put("remark", mTransModel.bank_type);
        } else {
            mMap.put("remark", "");
        }
        // Each endpoint is paired with its own route string in the sign. The type checks here must
        // match the ones above, or the sign and the fields will disagree.
        Observable mObservable;
        if (typeStr.equals("trans")) {
            mMap.put("sign", Algorithm.md5("HomeMytradetrade" + userToken()));
            mObservable = mCashService.transfer_ecos(mMap);
        } else if (typeStr.equals("money")) {
            mMap.put("sign", Algorithm.md5("HomeMyaccounttransfer" + userToken()));
            mObservable = mCashService.transfer_cash(mMap);
        } else {
            mMap.put("sign", Algorithm.md5("HomeMyaccounttrans_eoo" + userToken()));
            mObservable = mCashService.transfer_eoos(mMap);
        }
        mObservable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(MessageResponse.class)).subscribe(new
                LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel value) {
                        // On success the loading dialog is closed. The notify screen then gets key
                        // 3 for "trans" and key 2 for the other types.
                        LoadDialog.dismiss(activity);
                        if (typeStr.equals("trans")) {
                            enterNotify(3);
                        } else {
                            enterNotify(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "transfer_cash=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Posts TransEvent(4) on the default bus, then opens NotifyActivity with the given key and
     * finishes the host activity. TransferFragment's handleTrans acts only on key 2.
     */
    protected void enterNotify(int key) {
        EventBus.getDefault().post(new TransEvent(4));
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", key);
        startActivity(NotifyActivity.class, mBundle);
        activity.finish();
    }

    /**
     * After each edit, the flag for this field is set from whether its trimmed text is empty. The
     * submit button is enabled only while both flags are true. For example, a typed code alone
     * leaves it disabled, adding the password enables it, and clearing the code disables it again.
     */
    private void addEditListener(EditText editText, final int which) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //编辑框内容改变之前会被执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框中的内容改变的时候会被执行
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框中的内容改变以后，会被执行
                if (s.toString().trim().length() == 0) {
                    switch (which) {
                        case 0:
                            isCodes = false;
                            break;
                        case 1:
                            isPayPa = false;
                            break;
                    }
                } else {
                    switch (which) {
                        case 0:
                            isCodes = true;
                            break;
                        case 1:
                            isPayPa = true;
                            break;
                    }
                }
                if (isCodes && isPayPa) {
                    // isBtnBb makes setEnabled and setSelected run only when the state actually
                    // changes, not on every keystroke.
                    if (!isBtnBb) { // EditText填入数据且按钮第一次变化
                        mBtnBb.setEnabled(true);
                        mBtnBb.setSelected(true);
                        isBtnBb = true;
                    }
                } else {
                    if (isBtnBb) { // EditText没有数据且按钮第一次变化
                        mBtnBb.setEnabled(false);
                        mBtnBb.setSelected(false);
                        isBtnBb = false;
                    }
                }
            }
        });
    }

    /**
     * Each loop pass sleeps one second and then posts i, from 59 down to 0, so the last message
     * arrives after about 60 seconds. An interrupt during the sleep ends the thread without
     * posting any more.
     */
    protected void loadTime() {
        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 59; i >= 0; i--) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    Message mMessage = new Message();
                    mMessage.what = i;
                    mUIHandler.sendMessage(mMessage);
                }
            }
        };
        mTimeThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting the thread stops the countdown, so no more messages are queued once the
        // fragment is destroyed.
        if (mTimeThread != null) mTimeThread.interrupt();
    }

    /**
     * Each message shows its value as the resend countdown and disables the button. A value of 60
     * starts the countdown thread. A value of 0 clears msgSign and restores the button's original
     * text and enabled state.
     */
    class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mBtnBa is null once the view has been unbound, so messages that arrive late are
            // ignored.
            if (mBtnBa == null) {
                return;
            }
            int mValue = msg.what;
            mBtnBa.setText(mValue + "秒后重发");
            mBtnBa.setSelected(true);
            mBtnBa.setEnabled(false);
            if (mValue == 60) {
                loadTime();
            } else if (mValue == 0) {
                // With msgSign cleared, submitTrans rejects any input until a new code is
                // requested.
                msgSign = null;
                mBtnBa.setText(R.string.code_gets);
                mBtnBa.setSelected(false);
                mBtnBa.setEnabled(true);
            }
        }
    }
}
