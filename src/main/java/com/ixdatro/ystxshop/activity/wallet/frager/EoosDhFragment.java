/*
 * Drives a screen that exchanges the user's EOO balance for cash paid to a chosen bank card. When
 * the view is created, it reads the title and type from the arguments and loads the rate, service
 * charge, balance and bank cards from the cash service, picking the first card by default. A
 * slide-up footer list lets the user switch cards. Submitting checks the amount, the trade
 * password and the SMS code, then fills a confirmation panel whose confirm button posts the
 * exchange. The SMS button requests a code and starts a 60-second countdown: a worker thread posts
 * ticks to a Handler on the UI thread. Fields such as the selected card, the SMS sign and the
 * amount carry state from one step to the next.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.ZalletActivity;
import com.ixdatro.ystxshop.activity.zcery.CeryActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.CeryDialog;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EoosDhFragment extends BaseMainFragment {

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_tb)
    TextView mMainTb;
    @BindView(R.id.foot_tc)
    TextView mMainTc;
    @BindView(R.id.foot_td)
    TextView mMainTd;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.bar_nb)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    // 底部
    @BindView(R.id.foot_lb)
    FrameLayout mMainLb;
    @BindView(R.id.foot_la)
    View mMainLa;
    /**
     * mFootLa is the cover behind the footer list, and tapping it closes the list; mFootLd is the
     * panel that slides in and out; mFootRecy shows the cards.
     */
    private View mFootLa;
    private View mFootLd;
    private RecyclerView mFootRecy;
    // 动画
    private Animation mAnimation;

    /**
     * nameId is the title and the prefix of the success toast; typeId is sent as "type" in both
     * the list request and the confirm request. eoosId, pwdsId and codeId are filled by submitBtn
     * and read by confirmEoos, so confirming depends on a prior submit.
     */
    private String nameId, eoosId, pwdsId, codeId, typeId;
    /**
     * rateId and charId come from loadComplete and feed the confirmation text. signId is the
     * msg_sign returned by the SMS request and is sent as "encode" on confirm; submitBtn refuses
     * to go on while it is empty.
     */
    private String rateId, charId,signId;
    /**
     * Balance text from the list response. It stays null until a response with user_data arrives,
     * and while it is null submitBtn rejects every amount.
     */
    private String maxeId;
    private CashService mCashService;
    /**
     * The card currently chosen: the first in the list by default, replaced by a tap in the footer
     * list. It also decides which row is marked as selected.
     */
    private BankModel mBankModel;
    private List<BankModel> mBankList;
    /**
     * isEdit stops the TextWatcher from re-entering when it calls s.replace itself. isWindow
     * records whether the footer list is open, for exitBack.
     */
    private boolean isEdit, isWindow;
    /**
     * Mirrors whether the watcher last enabled the SMS button, so the watcher only toggles the
     * button when the field changes between empty and non-empty.
     */
    private boolean isBtnA;
    private UIHandler mUIHandler;
    private Thread mTimeThread;
    /**
     * Placeholder and error image for every bank logo, in the header and in the list.
     */
    final int resId = R.mipmap.ic_bank_mr;

    /**
     * Stores the title under KEY_1 and the exchange type under KEY_2. onViewCreated reads both
     * back, so a fragment built without this factory gets null for both.
     */
    public static EoosDhFragment getIntance(String name, String type) {
        EoosDhFragment fragment = new EoosDhFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        bundle.putString("KEY_2", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate so that it exists before onViewCreated calls loadBank.
        mCashService = WlcService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameId = getArguments().getString("KEY_1");
        typeId = getArguments().getString("KEY_2");
        // A Handler built with no looper argument binds to the current thread; here that is the UI
        // thread, so countdown messages from the worker thread update the button safely. It must
        // exist before sendMessage posts 60.
        mUIHandler = new UIHandler();
        mTitle.setText(nameId);
        // The footer is built before the bank list loads, because showBank uses the RecyclerView
        // that initFooter finds.
        initFooter();
        loadBank();
        addEditListener();
    }

    private void initFooter() {
        View mBottomView = getLayoutInflater().inflate(R.layout.footer_g, null);
        mFootLa = mBottomView.findViewById(R.id.spi_la);
        mFootLd = mBottomView.findViewById(R.id.spi_ld);
        mFootRecy = mBottomView.findViewById(R.id.spi_recy);
        mMainLb.addView(mBottomView);
        mFootLa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWindow(252);
            }
        });
        // Setting even a null listener makes the panel clickable, so taps on it are consumed there
        // instead of closing the list.
        mFootLd.setOnClickListener(null);
    }

    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.btn_bb, R.id.foot_ba, R.id.foot_bb, 2131296434, R.id.lay_ld, R.id.lay_le})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
            case R.id.foot_ba:
                mMainLa.setVisibility(View.GONE);
                break;
            case R.id.foot_bb:
                confirmEoos();
                break;
            case R.id.lay_ld:
                showBank();
                break;
            case R.id.lay_le:
                // lay_le is shown only when there are no cards. If userCery() returns "0", the
                // user is first offered the CeryActivity screen; otherwise they are offered the
                // screen for adding a card.
                if (userCery().equals("0")) {
                    alertCery();
                } else {
                    alertBank();
                }
                break;
        }
    }

    // 网络请求返回银行列表
    private void loadBank() {
        // With no network nothing is requested, and the views that loadComplete reveals stay as
        // the layout left them.
        if (APPUtil.isNetworkConnected(activity)) {
            Map<String, String> commonMap = new HashMap<>();
            commonMap.put("user_id", userId());
            commonMap.put("type", typeId);
            // The sign is the MD5 of a fixed action string joined with the user token.
            // bindUntilEvent drops the response once the view is destroyed, so callbacks do not
            // touch views that are gone.
            commonMap.put("sign", Algorithm.md5("HomeMyintegraleoo_put_forward" + userToken()));
            mCashService.eoos_cashPut(commonMap)
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                    .subscribe(new CommonObserver<CashResponse>() {
                        @Override
                        public void onNext(CashResponse data) {
                            loadComplete(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, so the balance and card sections are not
                            // revealed.
                            Log.e("onError", "bank_card=" + e.getMessage());
                        }
                    });
        }
    }

    // 网络请求发送短信验证码
    private void sendMessage() {
        // The code goes to the stored phone number, so an invalid number stops here with no
        // request made.
        if (!APPUtil.getPhoneNumberValid(userPhone())) {
            showShortToast(activity, "手机号码有误,请去修改手机号");
            return;
        }
        Map<String, String> commonMap = new HashMap<>();
        commonMap.put("user_id", userId());
        commonMap.put("mobile", userPhone());
        commonMap.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + userPhone() + "YOUR_ENCODE_SALT_SUFFIX"));
        commonMap.put("sign", Algorithm.md5("HomeMyintegralsend_msg"));
        mCashService.send_message(commonMap)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MessageResponse>handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse data) {
                        showShortToast(activity, R.string.msg_send_ok);
                        signId = data.msg_sign;
                        // 60 is the value UIHandler treats as the start signal for the countdown
                        // thread.
                        mUIHandler.sendEmptyMessage(60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(activity, e.getMessage());
                        Log.e("onError", "send_message=" + e.getMessage());
                    }
                });
    }


    // 网络请求确认
    private void confirmEoos() {
        // Runs only from the confirmation panel, which submitBtn opens after its checks, so the
        // amount, password, code and sign all come from that last submit.
        if (TextUtils.isEmpty(mBankModel.bank_type)) {
            showShortToast(activity, "银行卡信息有误,请选择其它银行卡");
            return;
        }
        Map<String, String> commonMap = new HashMap<>();
        commonMap.put("user_id", userId());
        commonMap.put("type", typeId);
        commonMap.put("code", codeId);
        commonMap.put("encode", signId);
        commonMap.put("integral", eoosId);
        commonMap.put("bank_no", mBankModel.bank_num);
        commonMap.put("bank_type", mBankModel.bank_type);
        // The trade password is sent as its MD5 hash, never as plain text.
        commonMap.put("zf_pass", APPUtil.getMD5(pwdsId));
        commonMap.put("sign", Algorithm.md5("HomeMyintegralput_forward_submit"));
        mCashService.eoos_charge(commonMap)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MessageResponse>handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel data) {
                        showShortToast(activity, nameId + "成功");
                        // On success the whole activity closes; on failure the panel stays open
                        // and the server message is shown.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(activity, e.getMessage());
                        Log.e("onError", "eoos_charge=" + e.getMessage());
                    }
                });
    }

    // 数据返回成功
    protected void loadComplete(CashResponse data) {
        mBarNa.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        rateId = data.rate;
        charId = data.service_charge;
        // When there are cards, the first one is preselected and shown in the header; otherwise
        // only the add-card entry (lay_le) is made visible.
        if (data.bank_list != null && data.bank_list.size() > 0) {
            mViewD.setVisibility(View.VISIBLE);
            mBankList = data.bank_list;
            mBankModel = data.bank_list.get(0);
            RequestOptions options = new RequestOptions().bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(resId).error(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(activity).load(mBankModel.bank_logo).apply(options).into(mLogoA);
            // The account name is appended in full-width brackets only when it is non-empty.
            if (!TextUtils.isEmpty(mBankModel.account_name)) {
                mTextA.setText(APPUtil.getName(4, 0, mBankModel.bank_name) + "（" + mBankModel.account_name + "）");
            } else {
                mTextA.setText(APPUtil.getName(4, 0, mBankModel.bank_name));
            }
            mTextC.setText(mBankModel.bank_num);
        } else {
            mViewE.setVisibility(View.VISIBLE);
        }
        // The balance is read from integral_use, but only when user_data is present.
        if (data.user_data != null) {
            maxeId = data.integral_use;
            mTextB.setText("我的EOO余额：" + maxeId + "个");
        }
    }

    // 提交按钮
    private void submitBtn() {
        // Checks run in this order: amount present, at least 1000, not above the balance, then
        // password, code and sign. For example, "999.5" fails the minimum, and "1500" against a
        // balance of "1200" fails as insufficient.
        eoosId = mEditEa.getText().toString().trim();
        if (eoosId.length() == 0) {
            showShortToast(activity, "请输入兑换数量");
            return;
        }
        double eo = Double.valueOf(eoosId);
        if (eo < 1000) {
            showShortToast(activity, "兑换数量不低于1000");
            return;
        }
        if (maxeId == null || eo > Double.valueOf(maxeId)) {
            showShortToast(activity, "可兑换EOO不足");
            return;
        }
        // After the checks, the amount is normalised by APPUtil.getIntegral; that value is what
        // gets displayed and sent.
        eoosId = APPUtil.getIntegral(eoosId);
        pwdsId = mEditEb.getText().toString().trim();
        if (pwdsId.length() == 0) {
            showShortToast(activity, "请输入交易密码");
            return;
        }
        codeId = mEditEc.getText().toString().trim();
        if (codeId.length() == 0) {
            showShortToast(activity, "请输入短信验证码");
            return;
        }
        // An SMS must already have been sent (signId set), and the code must pass
        // APPUtil.isCodeValid.
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(codeId)) {
            showShortToast(activity, "请输入有效的验证码");
            return;
        }
        // Only the confirmation panel is shown here; nothing is sent until foot_bb is tapped.
        mMainLa.setVisibility(View.VISIBLE);
        // The cash figure comes from APPUtil.getRateCash, applied to the normalised amount and the
        // rate from the server.
        mMainTa.setText(APPUtil.getRateCash(eoosId, rateId));
        mMainTb.setText(mBankModel.bank_num);
        mMainTc.setText("你将用" + eoosId + "枚EOO数字现金)");
        mMainTd.setText("兑换等值人民币(已为您扣除" + APPUtil.getName(8, 0, charId) + "元银行转账手续费)");
    }

    // 显示银行列表
    private void showBank() {
        // Each opening builds a new layout manager and adapter from the current list, so the
        // selection marker reflects the latest mBankModel. lay_ld is only shown when the list has
        // cards.
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
        mFootRecy.setLayoutManager(new LinearLayoutManager(activity));
        MyAdapter mMidaAdapter = new MyAdapter(R.layout.bank_mida);
        // mBankList is set only when the response had cards, which is also the only case where
        // lay_ld, the control that calls this method, is made visible.
        mMidaAdapter.addData(mBankList);
        mFootRecy.setAdapter(mMidaAdapter);
    }

    // 添加银行卡
    private void alertBank() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "您未添加信银行卡，是否添加？", getString(R.string.cancel),
                getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String name) {
                mConfirmDialog.dismiss();
                // Confirming opens ZalletActivity; this screen stays underneath.
                enterZalletAct();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    // 弹框选择
    protected void alertCery() {
        // CeryDialog is opened with argument 0; confirming goes to CeryActivity.
        final CeryDialog mCeryDialog = new CeryDialog(activity, 0);
        mCeryDialog.show();
        mCeryDialog.setClicklistener(new CeryDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                mCeryDialog.dismiss();
                enterCeryAct();
            }

            @Override
            public void doCancel() {
                mCeryDialog.dismiss();
            }
        });
    }

    // 进入实名认证界面
    protected void enterCeryAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "实名认证");
        startActivity(CeryActivity.class, mBundle);
    }

    // 跳转添加银行卡界面
    protected void enterZalletAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "我的银行卡");
        // ZalletActivity receives an int under KEY_1 and its title string under KEY_2, the reverse
        // of the keys used for this fragment's own arguments.
        mBundle.putInt("KEY_1", 0);
        startActivity(ZalletActivity.class, mBundle);
    }

    // 限制输入相关
    protected void addEditListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires afterTextChanged again; the isEdit flag makes that nested
                // call return at once.
                if (isEdit) {
                    return;
                }
                String temp = s.toString().trim();
                isEdit = true;
                // Drops the last character when a second dot appears or the decimals reach five
                // digits, so typing keeps at most four decimals. For example, "12.3456" plus "7"
                // becomes "12.34567", whose five-digit decimal part is cut back to "12.3456";
                // "1.2." goes back to "1.2".
                if (temp.indexOf(".") != -1) {
                    String decimal = temp.substring(temp.indexOf(".") + 1);
                    if (decimal.indexOf(".") != -1 || decimal.length() == 5) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                }
                // An empty field or a leading dot clears the text and disables the SMS button; any
                // other text enables it. Before the first edit the button keeps the state set in
                // the layout.
                if (temp.length() == 0 || temp.startsWith(".")) {
                    s.replace(0, s.length(), "");
                    isEdit = false;
                    if (isBtnA) {
                        mBtnBa.setSelected(false);
                        mBtnBa.setEnabled(false);
                        isBtnA = false;
                    }
                } else {
                    s.replace(0, s.length(), temp);
                    isEdit = false;
                    if (!isBtnA) {
                        mBtnBa.setSelected(true);
                        mBtnBa.setEnabled(true);
                        isBtnA = true;
                    }
                }
            }
        });
    }

    /**
     * Back is handled in layers: close the confirmation panel first, then the card list, and only
     * then finish the activity.
     */
    public void exitBack() {
        if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLa.setVisibility(View.GONE);
        } else {
            if (isWindow) {
                exitWindow(252);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * isWindow is cleared at once, while the cover is hidden only after the delay (252 ms at every
     * call here), so the slide-out animation is visible while it plays.
     */
    protected void exitWindow(int delay) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLa != null) {
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, delay);
    }

    // 开启线程,倒计时
    protected void startTime() {
        // Each pass sleeps one second, then posts the count from 59 down to 0, so 0 arrives about
        // 60 seconds after the first tick and re-enables the button.
        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 59; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    Message msg = new Message();
                    msg.what = i;
                    mUIHandler.sendMessage(msg);
                }
            }
        };
        mTimeThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting breaks the sleep so the thread stops; messages already queued can still
        // reach the handler, which checks mBtnBa for null.
        if (mTimeThread != null) mTimeThread.interrupt();
    }


    // 倒计时处理
    protected class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every tick disables the button and shows the seconds left. 60 also starts the worker
            // thread, and 0 restores the default label and enables the button again.
            if (mBtnBa != null) {
                int what = msg.what;
                mBtnBa.setText(what + "秒后重发");
                mBtnBa.setSelected(true);
                mBtnBa.setEnabled(false);
                if (what == 60) {
                    startTime();
                } else if (what == 0) {
                    mBtnBa.setText(R.string.code_gets);
                    mBtnBa.setSelected(false);
                    mBtnBa.setEnabled(true);
                }
            }
        }
    }

    // 底部适配器
    protected class MyAdapter extends BaseQuickAdapter<BankModel, BaseViewHolder> {

        public MyAdapter(int per) {
            super(per);
        }

        @Override
        protected void convert(BaseViewHolder holder, final BankModel value) {
            // setGone with true makes lay_la visible rather than gone, so each row shows its
            // clickable area.
            holder.setGone(R.id.lay_la, true);
            ImageView img_ia = holder.getView(R.id.img_ia);
            TextView txt_tc = holder.getView(R.id.txt_tc);
            RequestOptions options = new RequestOptions().bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(resId).error(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(activity).load(value.bank_logo).apply(options).into(img_ia);
            holder.setText(R.id.txt_ta, APPUtil.getName(4, 0, value.bank_name) + "（" + value.account_name + "）");
            holder.setText(R.id.txt_tb, value.bank_num);
            // The row whose bank_num matches the selected card gets a selected marker.
            if (mBankModel.bank_num.equals(value.bank_num)) {
                txt_tc.setSelected(true);
            } else {
                txt_tc.setSelected(false);
            }
            holder.setOnClickListener(R.id.lay_la, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different card replaces the selection and updates the header logo,
                    // name and number; tapping the card already selected only closes the list.
                    if (!mBankModel.bank_num.equals(value.bank_num)) {
                        mBankModel = value;
                        RequestOptions options = new RequestOptions().bitmapTransform(new GlideCircleTransform(activity))
                                .placeholder(resId).error(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(activity).load(value.bank_logo).apply(options).into(mLogoA);
                        mTextA.setText(APPUtil.getName(4, 0, value.bank_name) + "（" + value.account_name + "）");
                        mTextC.setText(value.bank_num);
                    }
                    exitWindow(252);
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        // Layout inflated by BaseMainFragment for this screen.
        return R.layout.act_eoos;
    }

}
