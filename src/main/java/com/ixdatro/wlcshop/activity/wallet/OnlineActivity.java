/*
 * Shows a recharge confirmation screen for the amount passed in the intent and pays it through the
 * WeChat Pay or Alipay SDK. onInit reads the KEY_1, KEY_2 and KEY_3 extras and fills a list with a
 * summary row and a payment-method header row. An IndexEvent sets payType, which click reads when
 * the pay button is pressed. payWx gets a prepay order from the server and hands a signed PayReq
 * to the WeChat SDK. payZf gets order text and a key, signs it, and runs the Alipay PayTask on a
 * worker thread whose result returns through mHandler to setZfbRes.
 */
package com.ixdatro.wlcshop.activity.wallet;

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
import android.view.View;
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
import com.ixdatro.wlcshop.activity.main.other.holder.OnlineTopaHolder;
import com.ixdatro.wlcshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.wlcshop.event.wallet.PayResEvent;
import com.ixdatro.wlcshop.model.order.WXOrderModel;
import com.ixdatro.wlcshop.model.order.WXOrderResponse;
import com.ixdatro.wlcshop.model.order.ZFOrderModel;
import com.ixdatro.wlcshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.common.PayResult;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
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
 * 充值页面
 */

public class OnlineActivity extends BaseRecyclerActivity {


    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Selected payment method. A value of 1 sends click to payWx and 2 sends it to payZf. It
     * starts at 1 and changes only in handleOnline.
     */
    private int payType = 1;

    /**
     * Recharge amount taken from the KEY_1 extra. It is shown in mTextB and sent unchanged as the
     * money field of both recharge requests.
     */
    private String money;
    private IWXAPI mIWXAPI;

    private WalletService mWalletService;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_online;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The IWXAPI handle is created and registered under the same app id before payWx calls
        // isWXAppInstalled or sendReq on it.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWalletService = WlcService.getWalletService();
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle holding KEY_1 to KEY_3.
        String integral = getIntent().getExtras().getString("KEY_3");
        String mul = getIntent().getExtras().getString("KEY_2");
        money = getIntent().getExtras().getString("KEY_1");

        mBarNb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.recharge_confirm);
        mTextB.setText(money);
        // String rows are rendered by OnlineTopaHolder. Pull-to-refresh is switched off because
        // the rows are fixed.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, OnlineTopaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        // The config is applied before the refresh layout and recycler view are set up, and rows
        // are added only after both.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        List<Object> list = new ArrayList<>();
        // Three values are packed into one comma-joined row. For example, money 100, mul 2 and
        // integral 200 give "+100,2,200". The second row starts with '#'.
        list.add("+" + money + "," + mul + "," + integral);
        list.add("#支付方式");
        mAdapter.addAll(list);
    }

    @OnClick({R.id.bar_la, R.id.btn_ba})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                // Any payType other than 1 or 2 does nothing.
                switch (payType) {
                    case 1:
                        payWx();
                        break;
                    case 2:
                        payZf();
                        break;
                }
                break;
        }
    }

    /**
     * Maps IndexEvent position 0 to WeChat (payType 1) and position 1 to Alipay (payType 2). Any
     * other position keeps the current choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOnline(IndexEvent event) {
        switch (event.position) {
            case 0:
                payType = 1;
                break;
            case 1:
                payType = 2;
                break;
        }
    }

    /**
     * Any PayResEvent closes the screen, whatever result it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayRes(PayResEvent event) {
        finish();
    }


    /**
     * 微信支付提交
     */
    private void payWx() {
        // If the WeChat app is missing, the user is offered a download page in a browser and no
        // order is requested.
        if (!mIWXAPI.isWXAppInstalled()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否下载并安装微信完成支付?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("http://shouji.baidu.com/software/22095760.html"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }

        // The request body has the same shape as in payZf; only payment_name differs. sign is the
        // MD5 of a fixed action string followed by the user token.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("money", money);
        map.put("payment_name", "wxpay_app");
        map.put("sign", Algorithm.md5("HomeMyaccountrecharge" + APPUtil.token(this)));
        // The chain runs on the base class schedulers, drops the subscription when the activity is
        // destroyed, and unwraps the body as WXOrderResponse before onNext.
        mWalletService.wxRecharge(map)
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(WXOrderResponse.class))
                .subscribe(new LoadObserver<WXOrderResponse>(activity) {
                    @Override
                    public void onNext(final WXOrderResponse wxOrderResponse) {
                        final WXOrderModel response = wxOrderResponse.response;
                        // A null response body ends the flow without any message.
                        if (response != null) {
                            PayReq req = new PayReq();
                            req.appId = response.appid;
                            req.partnerId = response.mch_id;
                            req.prepayId = response.prepay_id;
                            req.nonceStr = response.nonce_str;
                            // The timestamp is the device clock in whole seconds, e.g. 12345678 ms
                            // becomes "12345".
                            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                            req.packageValue = "Sign=WXPay";
                            // The signature is computed over the filled request, so appId,
                            // partnerId, prepayId, nonceStr, timeStamp and packageValue must all
                            // be set before this call.
                            req.sign = APPUtil.createSign(req);
                            // sendReq only starts the payment. The screen is closed later by
                            // handlePayRes when a PayResEvent arrives.
                            mIWXAPI.sendReq(req);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "wxRecharge=" + e.getMessage());
                    }
                });
    }

    /**
     * 支付宝支付提交
     */
    private void payZf() {
        // Same request as payWx except for payment_name and the zfRecharge endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("money", money);
        map.put("payment_name", "alipay_app");
        map.put("sign", Algorithm.md5("HomeMyaccountrecharge" + APPUtil.token(this)));
        mWalletService.zfRecharge(map)
                .compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(ZFOrderResponse.class))
                .subscribe(new LoadObserver<ZFOrderResponse>(activity) {
                    @Override
                    public void onNext(ZFOrderResponse zfOrderResponse) {
                        ZFOrderModel response = zfOrderResponse.response;
                        if (response != null) {
                            // return_str is the unsigned order string and private_key is the key
                            // that alertZfb signs it with.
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
                        Log.e("onError", "wxRecharge=" + e.getMessage());
                    }
                });
    }


    /**
     * 签名并调起支付宝支付
     *
     * @param return_str  待签名的订单信息
     * @param private_key 密钥
     */
    protected void alertZfb(String return_str, String private_key) {
        String sign = APPUtil.createSign(return_str, private_key);
        try {
            // If encoding fails, the raw signature is kept and the failure is only logged.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("payZf", "payZfbBtn");
        }
        // The quoted sign and sign_type are appended, e.g. order "a=1" with sign "xyz" becomes
        // a=1&sign="xyz"&sign_type="RSA".
        final String payInfo = return_str + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        //开启一个新的线程去获取支付宝支付信息，因为网络是不能放在主线程中的。
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the Alipay flow finishes, so it runs on this worker
                // thread. Passing true asks the SDK to show its loading indicator.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // The result string goes back to the main thread through mHandler, because
                // setZfbRes builds dialogs and toasts.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();  //开始执行
    }

    //支付宝支付返回
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setZfbRes((String) msg.obj);
                    break;
            }
        }

    };

    /**
     * 支付宝返回结果
     */
    protected void setZfbRes(String result) {
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        Log.e("resultStatus", "" + resultStatus);
        String msg = "";
        // "9000" is the only status treated as success. Any other status shows the zfb_result
        // toast and no dialog.
        if (TextUtils.equals(resultStatus, "9000")) {
            msg = "支付成功";
        } else {
            showShortToast(R.string.zfb_result);
        }
        // msg stays empty on failure, so the dialog is built only after a success.
        if (!"".equals(msg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the user must press the button to close it.
            builder.setCancelable(false);
            builder.setTitle("支付结果通知");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            final String data = msg;
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After a success, an OrderEvent(0) is posted to the EventBus and the activity
                    // finishes.
                    if ("支付成功".equals(data)) {
                        EventBus.getDefault().post(new OrderEvent(0));
                        OnlineActivity.this.finish();
                    }
                }
            });
            builder.create().show();
        }
    }
}
