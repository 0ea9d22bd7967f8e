/*
 * Shows a recharge confirmation screen for an amount passed in the intent extras, then starts a
 * WeChat or Alipay payment for that amount. If the caller already supplied the points value, the
 * summary list is drawn at once; otherwise the server is asked for the rate and points first. The
 * payment method is switched by IndexEvent posts, and the pay button dispatches on the current
 * choice. An Alipay payment runs on a worker thread, and its result comes back through mHandler to
 * resultFb. A PaysEvent, or a confirmed Alipay success, closes the screen.
 */
package com.ixdatro.ystxshop.activity.charge;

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
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.MainApplication;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.index.holder.PrintTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.event.wallet.PaysEvent;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.PayResult;
import com.ixdatro.ystxshop.model.order.WXOrderModel;
import com.ixdatro.ystxshop.model.order.WXOrderResponse;
import com.ixdatro.ystxshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户充值
 */
public class ChargeActivity extends BaseRecyActivity {

    // 视图绑定
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    // 数据对象
    private String money;
    private String rates;
    private String integral;
    /**
     * 1 means WeChat and 2 means Alipay, as set by handleCash. It starts at 1, so the pay button
     * uses WeChat until an IndexEvent selects otherwise.
     */
    private int payType = 1;
    private CashService mCashService;


    @Override
    protected int getContentLayout() {
        return R.layout.act_online;
    }


    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        //初始化对象
        mCashService = WlcService.getCashService();
        return super._onCreate(savedInstanceState);
    }


    @Override
    protected void onInit() {
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        //封装参数
        this.integral = getIntent().getExtras().getString("KEY_3");
        this.rates = getIntent().getExtras().getString("KEY_2");
        this.money = getIntent().getExtras().getString("KEY_1");
        //初始化视图
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.recharge_confirm);
        // A non-empty points value means the caller already has the discount figures, so no server
        // lookup is made.
        if (!TextUtils.isEmpty(integral)) {
            loadComplete();
        } else {
            loadCharge();
        }
    }


    @OnClick({R.id.bar_la, R.id.btn_ba})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                // payType is only ever 1 or 2, so exactly one branch runs.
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
     * 支付方式选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCash(IndexEvent event) {
        // Any key other than 0 or 1 leaves the current choice unchanged.
        switch (event.key) {
            case 0:
                payType = 1;
                break;
            case 1:
                payType = 2;
                break;
        }
    }

    /**
     * 刷新退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePay(PaysEvent event) {
        // Any PaysEvent closes the screen, whatever it carries.
        finish();
    }


    /**
     * 折扣计算
     */
    private void loadCharge() {
        //参数封装
        Map<String, String> map = new HashMap<>();
        map.put("amount", money);
        mCashService.charge_eoo(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<ChargeResponse>() {
            @Override
            public void onNext(ChargeResponse value) {
                ChargeActivity.this.rates = value.rate;
                ChargeActivity.this.integral = value.point;
                loadComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, loadComplete never runs, so the summary stays hidden and only a
                // toast appears.
                Log.e("onError", "online_eoo=" + e.getMessage());
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 刷新视图
     */
    protected void loadComplete() {
        //初始化视图
        this.mViewB.setVisibility(View.VISIBLE);
        this.mTextB.setText(money);
        // String items are bound to PrintTopbHolder, and pull-to-refresh is turned off.
        final RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(String.class, PrintTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false)
                .build();
        //添加类型
        this.buildConfig(config);
        //加载视图
        this.setupRefreshLayout();
        this.setupRecyclerView();
        //添加数据
        List<String> list = new ArrayList<>();
        // Amount, rate and points are packed into one comma-separated row with a "+" prefix. For
        // example, money "100", rates "0.9" and integral "90" give "+100,0.9,90". The second row
        // is marked with "#" instead.
        list.add("+" + money + "," + rates + "," + integral);
        list.add("#支付方式");
        mAdapter.addAll(list);
    }

    /**
     * 微信支付
     */
    private void payWx() {
        //检查安装
        if (!MainApplication.mWxApi.isWXAppInstalled()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否下载并安装微信完成支付?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent action = new Intent(Intent.ACTION_VIEW);
                    action.setData(Uri.parse("http://shouji.baidu.com/software/22095760.html"));
                    ChargeActivity.this.startActivity(action);
                }
            }).setNegativeButton(R.string.cancel, null).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("money", money);
        map.put("payment_code", "epaywxapp");
        // The sign is the MD5 of a fixed string followed by the user token. payZf builds it the
        // same way.
        map.put("sign", Algorithm.md5("HomeMyaccountrecharge" + userToken()));
        mCashService.charge_wx(map).compose(applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(handleResult(WXOrderResponse.class)).subscribe(new LoadObserver<WXOrderResponse>(activity) {
            @Override
            public void onNext(WXOrderResponse value) {
                WXOrderModel wxOrder = value.response;
                // A null order body is silently ignored, and no request is sent to WeChat.
                if (wxOrder != null) {
                    final PayReq req = new PayReq();
                    req.appId = wxOrder.appid;
                    req.partnerId = wxOrder.mch_id;
                    req.prepayId = wxOrder.prepay_id;
                    req.nonceStr = wxOrder.nonce_str;
                    // The timestamp is in whole seconds, truncated. For example, 12345 ms becomes
                    // "12".
                    req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                    req.packageValue = "Sign=WXPay";
                    // The signature is computed over the filled request, so every other field must
                    // be set before this line.
                    req.sign = APPUtil.wxpSign(req);
                    MainApplication.mWxApi.sendReq(req);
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
                Log.e("onError", "charge_wx=" + e.getMessage());
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payZf() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("money", money);
        map.put("payment_code", "epayalipayapp");
        map.put("sign", Algorithm.md5("HomeMyaccountrecharge" + userToken()));
        mCashService.charge_fb(map).compose(applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(handleResult(ZFOrderResponse.class)).subscribe(new LoadObserver<ZFOrderResponse>(activity) {
            @Override
            public void onNext(ZFOrderResponse value) {
                // The loading dialog is dismissed here, before any toast or the Alipay screen
                // appears.
                LoadDialog.dismiss(activity);
                // Both strings are required; if either is empty, no payment is started.
                if (TextUtils.isEmpty(value.response.return_str) || TextUtils.isEmpty(value.response.signed_str)) {
                    showShortToast("数据有误");
                } else {
                    alertZfb(value.response.return_str, value.response.signed_str);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("onError", "charge_fb=" + e.getMessage());
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 唤醒支付宝
     */
    protected void alertZfb(final String returnStr, final String signedStr) {
        // This line appends the quoted signature and signature type. For example, returnStr "a=1"
        // and signedStr "xyz" give a=1&sign="xyz"&sign_type="RSA".
        final String payInfo = returnStr + "&sign=\"" + signedStr + "\"&sign_type=\"RSA\"";
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a
                // separate thread.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // The result is passed back to the main thread, because resultFb shows dialogs and
                // toasts.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 结果处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 is the only message kind posted, and it comes from alertZfb.
            if (msg.what == 0) {
                resultFb((String) msg.obj);
            }
        }
    };

    /**
     * 结果信息
     */
    protected void resultFb(String result) {
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        // Only status "9000" is treated as success. Any other status, including null, shows the
        // generic zfb_result toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            // The dialog is not cancelable, so the OrderEvent is posted and the screen closes only
            // after the user confirms.
            new AlertDialog.Builder(this).setCancelable(false).setTitle("支付结果通知").setMessage("支付成功").setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new OrderEvent(0));
                    finish();
                }
            }).create().show();
        } else {
            showShortToast(R.string.zfb_result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the activity, matching the register call in onInit.
        EventBus.getDefault().unregister(this);
    }
}
