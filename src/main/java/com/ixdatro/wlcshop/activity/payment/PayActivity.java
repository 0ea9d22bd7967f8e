/*
 * Checkout screen for one order, offering payment from the wallet balance, from a coin balance,
 * through WeChat Pay or through Alipay. onInit reads the order id, price text and an order flag
 * from the intent, asks the server whether a payment password exists, and fills a four-row list
 * from the wallet balances. A PayEvent picks the method. Balance and coin payments open a slide-up
 * six-digit keypad whose digits collect in payMap, and the sixth digit submits the payment. WeChat
 * and Alipay first fetch order data from the server and then hand off to the SDK, and Alipay's
 * result returns through mHandler. Successful paths leave through enterOrderAct.
 */
package com.ixdatro.wlcshop.activity.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.order.OrderDetailActivity;
import com.ixdatro.wlcshop.activity.payment.holder.PayTopaHolder;
import com.ixdatro.wlcshop.activity.wallet.PayPwdActivity;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.wlcshop.event.wallet.PayEvent;
import com.ixdatro.wlcshop.event.wallet.PayResEvent;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.order.STOrderResponse;
import com.ixdatro.wlcshop.model.order.WXOrderModel;
import com.ixdatro.wlcshop.model.order.WXOrderResponse;
import com.ixdatro.wlcshop.model.order.ZFOrderModel;
import com.ixdatro.wlcshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.common.PayResult;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the base recycler activity for mAdapter, buildConfig and the refresh and recycler
 * setup calls used in onInit, and for the request helpers used below.
 */
public class PayActivity extends BaseRecyclerActivity {

    /* 标题名称 */
    @BindView(R.id.bar_ta)
    TextView mTitle;
    /* 支付价格 */
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.lay_lc)
    View mViewC;

    /* 脚部弹窗--密码框 */
    @BindView(R.id.spi_lc)
    View mFootLc;
    /**
     * Inner panel of the keypad popup that slides in with trans_int and out with trans_out, while
     * mFootLc, its container, is only switched between visible and gone.
     */
    @BindView(R.id.spi_ld)
    View mFootLd;
    /**
     * Caption line of the keypad panel, rewritten by alertMoney for each password-based method.
     */
    @BindView(R.id.spi_tr)
    TextView mFootTr;
    /**
     * Shows the amount to pay, always set to priceId when the panel opens.
     */
    @BindView(R.id.spi_tb)
    TextView mFootTb;
    /**
     * The six digit indicators, one for each password position 0 to 5. addFootNum shows the one at
     * the position just filled and hides it again when that digit is deleted.
     */
    @BindView(R.id.spi_tc)
    TextView mNumTa;
    @BindView(R.id.spi_td)
    TextView mNumTb;
    @BindView(R.id.spi_te)
    TextView mNumTc;
    @BindView(R.id.spi_tf)
    TextView mNumTd;
    @BindView(R.id.spi_tg)
    TextView mNumTe;
    @BindView(R.id.spi_th)
    TextView mNumTf;

    private OrderService mOrderService;         // 服务

    /**
     * Handler created with the activity, so it runs on the main thread. The Alipay worker thread
     * sends what=0 with the raw result string here, and setGiveUp uses postDelayed on it to hide
     * the keypad later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setZfbRes((String) msg.obj);        // 支付宝返回的数据
                    break;
            }
        }
    };

    /**
     * Created and registered in _onCreate. wxOrder uses it to check that WeChat is installed and
     * to send the pay request.
     */
    private IWXAPI mWXAPI;
    /**
     * Holds whichever slide animation was last started on mFootLd.
     */
    private Animation mAnimation;

    /**
     * Read from KEY_3, defaulting to false. When true, enterOrderAct opens the order detail screen
     * before finishing.
     */
    private boolean isOrder;
    /**
     * True while the keypad panel is up. onKeyDown uses it to choose between closing the panel and
     * leaving the screen.
     */
    private boolean isWindow;
    /**
     * Set true in onInit and cleared when the server reports a password or a WalletEvent with key
     * 0 arrives. While true, choosing balance or coin asks the user to set a password instead of
     * opening the keypad.
     */
    private boolean isNoPay;
    /**
     * Chooses what the sixth keypad digit submits: yeOrder when true, stOrder when false.
     * alertMoney sets it each time the panel opens.
     */
    private boolean isMoney;
    /**
     * Sent as order_ids in every payment request and passed on to the order detail screen.
     */
    private String orderId;
    /**
     * Price text from KEY_2. onInit drops its first character, and the rest is displayed and, for
     * coin payments, parsed as a double.
     */
    private String priceId;
    /**
     * Entered digits keyed by position. Digits are always added at size() and removed at size() -
     * 1, so the keys stay 0..size-1 with no gaps, and reading get(0) to get(size-1) returns the
     * digits in the order they were typed.
     */
    private Map<Integer, String> payMap;

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The same app id string goes to both createWXAPI and registerApp. This happens before the
        // base class's _onCreate continues.
        mWXAPI = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
        mOrderService = WlcService.getOrderService();
        mWXAPI.registerApp("YOUR_WX_APP_ID");
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Expects the launching intent to carry extras with KEY_1 and KEY_2. KEY_3 is optional.
        orderId = getIntent().getExtras().getString("KEY_1");
        priceId = getIntent().getExtras().getString("KEY_2");
        isOrder = getIntent().getExtras().getBoolean("KEY_3", false);
        payMap = new HashMap<>();
        isNoPay = true;

        // Removes the leading character. For example, a value of one symbol followed by 25.00
        // leaves "25.00", which is shown as ￥25.00元.
        priceId = priceId.substring(1);
        mBarNb.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.payment_view);
        mTextA.setText("￥" + priceId + "元");

        // RecyclerView显示初始化
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, PayTopaHolder.class).layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        // List items are Strings drawn by PayTopaHolder in a vertical list with refresh turned
        // off. The list stays empty until loadWallet calls back.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        queryPwds();                    // 判断是否已设置支付密码
        // Runs alongside queryPwds. Either request may finish first.
        loadWallet();
    }

    @OnClick({R.id.bar_la, R.id.spi_le, R.id.spi_ti, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li,
            R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.spi_lp})
    void onClick(View view) {
        // Keys lf to lo enter digits 1 to 9 and then 0, and lp deletes the last digit. le asks
        // whether to abandon the keypad, ti opens password setup, and la is the title-bar back
        // button.
        switch (view.getId()) {
            case R.id.bar_la:
                exitBack();
                break;
            case R.id.spi_le:
                exitWindow();
                break;
            case R.id.spi_ti:
                enterPayPwd();
                break;
            case R.id.spi_lf:
                addFootNum("1");
                break;
            case R.id.spi_lg:
                addFootNum("2");
                break;
            case R.id.spi_lh:
                addFootNum("3");
                break;
            case R.id.spi_li:
                addFootNum("4");
                break;
            case R.id.spi_lj:
                addFootNum("5");
                break;
            case R.id.spi_lk:
                addFootNum("6");
                break;
            case R.id.spi_ll:
                addFootNum("7");
                break;
            case R.id.spi_lm:
                addFootNum("8");
                break;
            case R.id.spi_ln:
                addFootNum("9");
                break;
            case R.id.spi_lo:
                addFootNum("0");
                break;
            case R.id.spi_lp:
                addFootNum("del");
                break;
        }
    }

    /**
     * 支付密码事件处理
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePwd(WalletEvent event) {
        // Only key 0 matters here. It marks the password as set, so later balance or coin choices
        // open the keypad. Other keys are ignored.
        switch (event.key) {
            case 0:
                isNoPay = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePay(PayEvent event) {
        // Balance and coin share the same password check and keypad, and differ only in the flag
        // passed to alertMoney.
        switch (event.key) {
            case 0:          // 余额
                if (isNoPay) {
                    alertCashPwd();         // 弹出提示设置支付密码
                } else {
                    alertMoney(true);       // 显示密码输入框
                }
                break;
            case 1:          // 微信
                wxOrder();
                break;
            case 2:          // 支付宝
                zfOrder();
                break;
            case 3:          // 生态币
                if (isNoPay) {
                    alertCashPwd();         // 弹出提示设置支付密码
                } else {
                    alertMoney(false);      // 显示密码输入框
                }
                break;
        }
    }

    /**
     * 支付成功事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayRes(PayResEvent event) {
        // Any PayResEvent leaves the screen through enterOrderAct. The event's contents are not
        // read.
        enterOrderAct();
    }

    /**
     * 查询用户是否设置支付密码
     */
    private void queryPwds() {
        // Every request in this class signs with an MD5 of a fixed action string followed by the
        // user's token. Only the action string changes from one endpoint to the next.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountis_zf_set" + APPUtil.token(this)));
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so these
        // callbacks stop once the screen is gone.
        mOrderService.pay_pwd(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
            @Override
            public void onNext(BankResponse bankResponse) {
                // Only a non-null is_set other than "2" clears isNoPay. For example, "1" clears
                // it, while "2", a null field or a null response leaves the password treated as
                // unset.
                if (bankResponse != null && bankResponse.is_set != null) {
                    if (!bankResponse.is_set.equals("2")) {
                        isNoPay = false;
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // isNoPay stays true on failure, so balance and coin choices will show the
                // set-password prompt.
                showShortToast(e.getMessage());
                Log.e("onError", "bank_list=" + e.getMessage());
            }
        });
    }

    /**
     * 加载账户余额数据
     */
    private void loadWallet() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountindex" + APPUtil.token(this)));
        mOrderService.wallet_my(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
            @Override
            public void onNext(WalletResponse walletResponse) {
                // A missing info object and a failed request both lead to loadPayRes(null), so the
                // list is still built, with zero amounts.
                if (walletResponse.info != null) {
                    loadPayRes(walletResponse.info);
                } else {
                    loadPayRes(null);
                }
            }
            @Override
            public void onError(Throwable e) {
                loadPayRes(null);
                Log.e("onError", "wallet_my=" + e.getMessage());
            }
        });
    }

    /**
     * 加载货币数据
     *
     * @param mModel 货币
     */
    protected void loadPayRes(WalletModel mModel) {
        // Always adds four rows: the balance first, two "#" entries, and the integral figure last.
        // Without a model, both amounts read 0.00.
        List<Object> mList = new ArrayList<>();
        if (mModel != null) {
            mList.add(mModel.money);
            mList.add("#");
            mList.add("#");
            mList.add(mModel.integral);
        } else {
            mList.add("0.00");
            mList.add("#");
            mList.add("#");
            mList.add("0.00");
        }
        mAdapter.addAll(mList);
    }

    /**
     * 点击余额支付方式
     *
     * @param isMoney true为余额支付
     */
    private void alertMoney(boolean isMoney) {
        // Stores the method for addFootNum and sets the caption and amount. It then shows the
        // container and starts the slide-in on the inner panel.
        this.isMoney = isMoney;
        if (isMoney) {      // 余额支付方式
            mFootTr.setTextSize(18);
            mFootTr.setText("本次余额支付金额");
        } else {            // 生态币支付方式
            mFootTr.setTextSize(15);
            // Coin cost is ten times the price. For priceId "25.50", numA is 255.0, which
            // APPUtil.getPrice formats for the caption. Text that isn't a number makes parseDouble
            // throw here.
            double numA = Double.parseDouble(priceId)*10;
            mFootTr.setText("本次交易将使用" + APPUtil.getPrice(numA + "") + "生态币，支付等额" + priceId + "元订单");
        }
        mFootTb.setText(priceId);           // 设置金额
        // From here on, the back key goes to exitWindow instead of exitBack.
        isWindow = true;
        mFootLc.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    /**
     * 余额付款
     */
    private void yeOrder() {
        // Joins the digits in typed order. The only caller is addFootNum when the sixth digit
        // arrives, so pwd holds six characters.
        String pwd = "";
        for (int i = 0; i < payMap.size(); i++) {
            pwd += payMap.get(i);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_ids", orderId);
        map.put("zf_pass", pwd);
        map.put("sign", Algorithm.md5("HomeMyaccountpayment_post" + APPUtil.token(this)));
        mOrderService.yeOrder(map).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                showShortToast("余额支付成功");
                // Broadcasts OrderEvent(0) when the server accepts the payment. Leaving the screen
                // happens in onComplete, which follows a successful onNext and is not reached
                // after onError.
                EventBus.getDefault().post(new OrderEvent(0));
            }
            @Override
            public void onComplete() {
                super.onComplete();
                enterOrderAct();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A rejected payment clears the digits and indicators but leaves the panel open,
                // so the user can type the password again.
                clearPwd();                 // 清除密码
                showShortToast(e.getMessage());
                Log.e("onError", "yeOrder=" + e.getMessage());
            }
        });
    }

    /**
     * 微信付款
     */
    private void wxOrder() {
        // If WeChat isn't installed, no order request is made. A dialog instead offers to open a
        // download page in the browser.
        if (!mWXAPI.isWXAppInstalled()) {
            new AlertDialog.Builder(PayActivity.this).setTitle("提示")
                    .setMessage("是否下载并安装微信完成支付?").setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent action = new Intent(Intent.ACTION_VIEW);
                    action.setData(Uri.parse("http://shouji.baidu.com/software/22095760.html"));
                    startActivity(action);
                }
            }).setNegativeButton("取消", null).show();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("order_ids", orderId);
            map.put("payment_name", "wxpay_app");
            map.put("sign", Algorithm.md5("HomeCashierpost_order" + APPUtil.token(this)));
            mOrderService.wxOrder(map).compose(applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(handleResult(WXOrderResponse.class))
                    .subscribe(new LoadObserver<WXOrderResponse>(activity) {
                @Override
                public void onNext(WXOrderResponse wxOrderResponse) {
                    // The server's app id, merchant id, prepay id and nonce fill the SDK request.
                    // The timestamp is the current time in whole seconds, so 12,345,678 ms becomes
                    // "12345".
                    WXOrderModel response = wxOrderResponse.response;
                    // A null response ends without a message and without calling WeChat.
                    if (response != null) {
                        PayReq req = new PayReq();
                        req.appId = response.appid;
                        req.partnerId = response.mch_id;
                        req.prepayId = response.prepay_id;
                        req.nonceStr = response.nonce_str;
                        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                        req.packageValue = "Sign=WXPay";
                        // createSign is given the finished request, so it runs only after every
                        // other field has been set.
                        req.sign = APPUtil.createSign(req);
                        mWXAPI.sendReq(req);                                    // 发送微信的请求
                    }
                }
                @Override
                public void onComplete() {
                    super.onComplete();
                }
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showShortToast(e.getMessage());
                    Log.e("onError", "wxOrder=" + e.getMessage());
                }
            });
        }
    }

    /**
     * 支付宝付款
     */
    private void zfOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_ids", orderId);
        map.put("payment_name", "alipay_app");
        map.put("sign", Algorithm.md5("HomeCashierpost_order" + APPUtil.token(this)));
        mOrderService.zfOrder(map).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(ZFOrderResponse.class))
                .subscribe(new LoadObserver<ZFOrderResponse>(activity) {
            @Override
            public void onNext(ZFOrderResponse zfOrderResponse) {
                // The server returns the order string and the signing key, and alertZfb signs the
                // string locally before launching the SDK. A null response does nothing.
                ZFOrderModel response = zfOrderResponse.response;
                if (response != null) {
                    alertZfb(response.return_str, response.private_key);
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortToast(e.getMessage());
                Log.e("onError", "wxOrder=" + e.getMessage());
            }
        });
    }

    /**
     * 生态币付款
     */
    private void stOrder() {
        // Builds the password the same way as yeOrder. Only the endpoint, the sign action string
        // and the success text differ.
        String pwd = "";
        for (int i = 0; i < payMap.size(); i++) {
            pwd += payMap.get(i);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_ids", orderId);
        map.put("zf_pass", pwd);
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_goods_order" + APPUtil.token(this)));
        mOrderService.stOrder(map).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(STOrderResponse.class))
                .subscribe(new LoadObserver<STOrderResponse>(activity) {
            @Override
            public void onNext(STOrderResponse stOrderResponse) {
                showShortToast("生态币支付成功");
                // As with balance payment, the broadcast happens in onNext and leaving the screen
                // in onComplete.
                EventBus.getDefault().post(new OrderEvent(0));
            }
            @Override
            public void onComplete() {
                super.onComplete();
                enterOrderAct();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure resets the keypad for another try and keeps the panel open.
                clearPwd();                 // 清除密码
                showShortToast(e.getMessage());
                Log.e("onError", "stOrder=" + e.getMessage());
            }
        });
    }

    /**
     * 弹出支付宝支付
     *
     * @param return_str 总信息
     */
    protected void alertZfb(String return_str, String private_key) {
        // The signature is URL-encoded as UTF-8. If that encoding threw, the unencoded signature
        // would be used as is.
        String sign = APPUtil.createSign(return_str, private_key);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("payZf", "payZfbBtn");
        }
        // Appends the quoted signature and sign_type="RSA" to the server's order string, giving
        // the full parameter string PayTask expects.
        final String payInfo = return_str + "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a new
                // thread. The result is passed to mHandler with what=0 so setZfbRes runs on the
                // main thread.
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);      // 在子线程中发起支付
        payThread.start();
    }

    /**
     * 支付宝的返回数据
     */
    protected void setZfbRes(String result) {
        String msg = "";
        PayResult payResult = new PayResult(result);
        // Only resultStatus "9000" counts as success. Any other status shows a toast and leaves
        // the screen open.
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            msg = "支付成功";
        } else {
            showShortToast(R.string.zfb_result);
        }
        // msg stays empty when payment fails, so no dialog is built.
        if (!"".equals(msg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
            // The dialog can't be dismissed without pressing its button, so success always goes
            // through the button handler.
            builder.setCancelable(false);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            final String data = msg;
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // data is a final copy of msg so the listener can read it. Pressing the button
                    // broadcasts OrderEvent(0) and then leaves through enterOrderAct.
                    if ("支付成功".equals(data)) {
                        EventBus.getDefault().post(new OrderEvent(0));
                        enterOrderAct();
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * 跳转密码
     */
    protected void enterPayPwd() {
        // Passes the title for the password screen under KEY_1. This screen stays open underneath.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "支付密码");
        startActivity(PayPwdActivity.class, mBundle);
    }

    /**
     * 提示设置密码
     */
    protected void alertCashPwd() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this,
                "您还没有设置支付密码，请设置支付密码?", getString(R.string.cancel),
                getString(R.string.confirm));
        mConfirmDialog.show();
        // Confirming goes to password setup through enterPayPwd. Cancelling only closes the
        // dialog.
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                enterPayPwd();
            }
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 单击添加脚部数字
     *
     * @param number 数字
     */
    private void addFootNum(String number) {
        // "del" removes the highest filled position and hides its indicator. For example, with
        // three digits, num is 2 and mNumTc hides. Deleting from an empty map does nothing.
        if ("del".equals(number)) {
            if (payMap.size() > 0) {
                int num = payMap.size()-1;
                payMap.remove(num);
                switch (num) {
                    case 0:
                        mNumTa.setVisibility(View.GONE);
                        break;
                    case 1:
                        mNumTb.setVisibility(View.GONE);
                        break;
                    case 2:
                        mNumTc.setVisibility(View.GONE);
                        break;
                    case 3:
                        mNumTd.setVisibility(View.GONE);
                        break;
                    case 4:
                        mNumTe.setVisibility(View.GONE);
                        break;
                    case 5:
                        mNumTf.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // A digit is added at position size() only while fewer than six are stored, so taps
            // after the sixth are ignored.
            if (payMap.size() < 6) {
                int num = payMap.size();
                payMap.put(num, number);
                switch (num) {
                    case 0:
                        mNumTa.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mNumTb.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mNumTc.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mNumTd.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mNumTe.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mNumTf.setVisibility(View.VISIBLE);
                        // Once the sixth indicator shows, the payment is sent at once. On success
                        // the screen finishes, and on failure clearPwd empties payMap.
                        if (isMoney) {
                            yeOrder();
                        } else {
                            stOrder();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 放弃窗口
     */
    private void exitWindow() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要放弃支付？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                // Starts closing the panel, with 252 as the delay in milliseconds before it is
                // hidden.
                setGiveUp(252);
            }
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 放弃执行
     *
     * @param num 时间(ms)
     */
    protected void setGiveUp(int num) {
        // isWindow is cleared right away, so the back key goes to exitBack during the slide-out.
        // After num ms the digits are cleared and the container is hidden.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task skips its work if mFootLc is null by the time it runs.
                if (mFootLc != null) {
                    clearPwd();                     // 清除密码
                    mFootLc.setVisibility(View.GONE);
                }
            }
        }, num);
    }

    /**
     * 清除密码
     */
    protected void clearPwd() {
        // Empties the entered digits and hides all six indicators. Called after a failed password
        // payment and when the panel closes.
        payMap.clear();
        mNumTa.setVisibility(View.GONE);
        mNumTb.setVisibility(View.GONE);
        mNumTc.setVisibility(View.GONE);
        mNumTd.setVisibility(View.GONE);
        mNumTe.setVisibility(View.GONE);
        mNumTf.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the abandon-keypad prompt while the panel is open and the leave-checkout
        // prompt otherwise. The method returns false for every key and never calls
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow();
            } else {
                exitBack();
            }
        }
        return false;
    }

    /**
     * 返回退出
     */
    private void exitBack() {
        // The confirm button is labelled to leave and the cancel button to keep paying. Leaving
        // uses enterOrderAct, the same exit as after payment, so an unpaid order still opens its
        // detail screen when isOrder is set.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this,
                "确认要离开收银台吗？", "继续支付", "确认离开");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                enterOrderAct();
            }
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 跳转到订单详情或退出当前页面
     */
    protected void enterOrderAct() {
        // When isOrder is true, opens OrderDetailActivity with orderId under KEY_1. The screen
        // finishes in both cases.
        if (isOrder) {
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", orderId);
            startActivity(OrderDetailActivity.class, mBundle);
        }
        finish();
    }

}
