/*
 * Runs a checkout screen for one order passed in as a TransModel. onInit starts two parallel
 * requests, one for wallet figures and one for the order's payment switches; each callback bumps
 * count, and the second one to arrive makes loadComplete build a list with the order header plus
 * each payment channel that is allowed. The chosen channel name is kept in dataId, which holds the
 * first listed channel unless a CheckEvent with key 0 replaces it. The pay button then hands off
 * to WeChat, to Alipay on a worker thread that reports back through mHandler, or to a six-digit
 * PIN pad whose last digit submits a balance or DNI payment. Successful paths post OrderEvent(0)
 * and open the result page with the updated model, and every exit through enterOrderAct finishes
 * this screen.
 */
package com.ixdatro.ystxshop.activity.check;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.MainApplication;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.CheckEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.wallet.PaysEvent;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.check.CheckMidaHolder;
import com.ixdatro.ystxshop.holder.check.CheckTopaHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.common.PayResult;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.order.STOrderResponse;
import com.ixdatro.ystxshop.model.order.WXOrderModel;
import com.ixdatro.ystxshop.model.order.WXOrderResponse;
import com.ixdatro.ystxshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class CheckActivity extends BaseMainActivity {

    /**
     * Holds the most recent slide-in or slide-out animation for the PIN panel; it is reloaded on
     * each open and close.
     */
    private Animation mAnimation;
    /**
     * PIN digits keyed by position 0 to 5. Keys are always filled in order, so size() equals the
     * number of digits typed and the next free key. yeOrder and stOrder join the digits by key
     * order.
     */
    private Map<Integer, String> mapPwd;
    /**
     * Set by loadComplete when any of the three fetched models is null; the back key then leaves
     * for the order pages instead of showing the leave prompt.
     */
    private boolean isDataMissing;
    /**
     * True while the PIN panel is open; onKeyDown uses it to close the panel before anything else.
     */
    private boolean isWindow;
    /**
     * Chosen by alertCash: true routes the sixth PIN digit to yeOrder (balance), false to stOrder
     * (DNI).
     */
    private boolean isCash;

    /**
     * Formatted wallet balance from mCashModel.money. alertCash parses it with Double.valueOf to
     * compare against the order amount, and the balance row shows it.
     */
    private String cashId;
    /**
     * Remaining payment time formatted by APPUtil.getTime. exitBack splits it on ":" and reads the
     * first two parts as hours and minutes.
     */
    private String timeId;
    /**
     * Counts how many of the two startup requests have finished, whether they succeeded or failed;
     * loadComplete acts only when it reaches 2.
     */
    private int count;

    /**
     * Pairs of title and subtitle, one pair per channel in payIcons order: 0-1 WeChat, 2-3 Alipay,
     * 4-5 balance, 6-7 DNI. The first entry of each pair is also the value dataId holds and
     * submitBtn compares against.
     */
    final String[] payNames = new String[]{"微信支付", "微信安全支付",
            "支付宝支付", "支付宝安全支付", "余额支付",
            "可用余额", "DNI支付", "可用"};
    /**
     * One icon per channel. Its length of 4 drives the loop in loadComplete, and index i picks the
     * matching payNames pair.
     */
    final int[] payIcons = {R.mipmap.ic_pay_wx, R.mipmap.ic_pay_fb, R.mipmap.ic_pay_ye, R.mipmap.ic_usdt_ea};

    /**
     * Payment switches from order_payment; a field equal to "0" makes loadComplete offer that
     * channel.
     */
    private MinbModel mTypeModel;
    /**
     * Wallet figures from charge_zx: money, integral and integral_seller are read by loadComplete
     * and alertCash.
     */
    private TransModel mCashModel;
    /**
     * The order being paid, taken from the launch extras. Payment callbacks write the trade fields
     * into it before it is passed on to the result page.
     */
    private TransModel mTransModel;
    /**
     * Order details from order_payment, supplying remaining_time, type and the exchange figures.
     */
    private RentModel mRentModel;

    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    private RecyclerAdapter mAdapter;
    /**
     * Leave-confirmation panel; onKeyDown acts only while it is hidden.
     */
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_tb)
    TextView mMainTb;
    @BindView(R.id.foot_ba)
    Button mMainBa;
    @BindView(R.id.foot_bb)
    Button mMainBb;
    @BindView(R.id.foot_bc)
    Button mMainBc;

    /**
     * PIN-pad panel. mFootLc is the part that slides, and mFootTd through mFootTi are the six
     * digit markers, shown one per digit typed.
     */
    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lc)
    View mFootLc;
    @BindView(R.id.spi_ta)
    TextView mFootTa;
    @BindView(R.id.spi_tb)
    TextView mFootTb;
    @BindView(R.id.spi_tc)
    TextView mFootTc;
    @BindView(R.id.spi_td)
    TextView mFootTd;
    @BindView(R.id.spi_te)
    TextView mFootTe;
    @BindView(R.id.spi_tf)
    TextView mFootTf;
    @BindView(R.id.spi_tg)
    TextView mFootTg;
    @BindView(R.id.spi_th)
    TextView mFootTh;
    @BindView(R.id.spi_ti)
    TextView mFootTi;

    /**
     * Client for every request on this screen; set in _onCreate before any request is made.
     */
    private OrderService mOrderService;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar drawn over the layout
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Set status bar color
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Translucent status bar
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Before Lollipop the status bar cannot be coloured directly, so SystemBarTintManager
            // paints a tint view behind it.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(ColorUtil.getColor(-1));
            tintManager.setStatusBarTintEnabled(true);
        }
        // Must be set before loadPay issues requests from onInit.
        mOrderService = ApiService.getOrderService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_recs;
    }

    @Override
    protected void onInit() {
        // Requires extras carrying a Parceler-wrapped TransModel under KEY_5; without extras, b is
        // null and the unwrap call fails.
        Bundle b = getIntent().getExtras();
        mTransModel = Parcels.unwrap(b.getParcelable("KEY_5"));
        mapPwd = new HashMap<>();
        count = 0;
        mBarNa.setVisibility(View.VISIBLE);
        mBarLb.setVisibility(View.VISIBLE);
        // integer 8 marks the exchange flow. It changes the title, adds type=exchange to the
        // payment-list request, and hides the DNI row and the order-centre link.
        if (mTransModel.integer == 8) {
            mBarTa.setText("支付");
        } else {
            mBarTa.setText(R.string.payment_view);
        }
        // Only flows below 8 get the order-centre shortcut. Its tap opens the same confirm panel
        // as the back arrow, with different wording.
        if (mTransModel.integer < 8) {
            mBarTb.setVisibility(View.VISIBLE);
            mBarTb.setText("订单中心");
        }
        // Maps each list model type to a row holder: TransModel for the order header, CashModel
        // for each channel row, NullModel for the placeholder shown when data is missing.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(TransModel.class, CheckTopaHolder.class);
        builder.bind(CashModel.class, CheckMidaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        mAdapter = new RecyclerAdapter(this);
        for (Map.Entry<?, ?> entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(this));
        mRecyA.setAdapter(mAdapter);
        // The list stays empty until both requests in loadPay have answered.
        loadPay();
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.foot_la, R.id.spi_la, R.id.spi_tj, R.id.foot_ba, R.id.foot_bb, R.id.foot_bc,
            R.id.spi_ld, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll,
            R.id.spi_lm, R.id.spi_ln, R.id.spi_lo})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                // The back arrow does not leave the screen; it opens the leave-confirmation panel.
                exitBack(false);
                break;
            case R.id.bar_tb: //订单中心
                exitBack(true);
                break;
            // These panel backgrounds are bound only so that taps on them do nothing here.
            case R.id.foot_la:
            case R.id.spi_la:
                break;
            case R.id.foot_ba:
                submitBtn();
                break;
            // "Continue paying" closes the confirm panel and brings back the pay button.
            case R.id.foot_bb:
                mMainLa.setVisibility(View.GONE);
                mMainBa.setVisibility(View.VISIBLE);
                break;
            // Confirming leaves through the unpaid path, which may open an order page and always
            // finishes this screen.
            case R.id.foot_bc:
                mMainLa.setVisibility(View.GONE);
                mMainBa.setVisibility(View.VISIBLE);
                enterOrderAct("支付失败");
                break;
            case R.id.spi_tj: //重置密码
                enterZestAct();
                break;
            // Closes the PIN pad; the panel is hidden and the digits cleared once the 252 ms
            // slide-out has run.
            case R.id.spi_ld:
                exitWindow(252);
                break;
            // Keypad digits. Each press appends one digit, and the sixth submits the payment.
            case R.id.spi_le:
                pointFoot("1");
                break;
            case R.id.spi_lf:
                pointFoot("2");
                break;
            case R.id.spi_lg:
                pointFoot("3");
                break;
            case R.id.spi_lh:
                pointFoot("4");
                break;
            case R.id.spi_li:
                pointFoot("5");
                break;
            case R.id.spi_lj:
                pointFoot("6");
                break;
            case R.id.spi_lk:
                pointFoot("7");
                break;
            case R.id.spi_ll:
                pointFoot("8");
                break;
            case R.id.spi_lm:
                pointFoot("9");
                break;
            case R.id.spi_ln:
                pointFoot("0");
                break;
            case R.id.spi_lo:
                pointFoot("del");
                break;
        }
    }

    /**
     * Runs on the main thread. Key 0 replaces the selected channel name, key 9 returns to the
     * index screen, and other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheck(CheckEvent event) {
        switch (event.key) {
            case 0:
                dataId = event.value;
                break;
            case 9:
                enterIndexAct();
                break;
        }
    }

    /**
     * Any PaysEvent is treated as a successful payment and opens the success result page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePay(PaysEvent event) {
        enterOrderAct("支付成功");
    }

    /**
     * Starts both startup requests without waiting on either. Each callback increments count
     * before calling loadComplete, so the list is built exactly once, after the later reply, even
     * if one request fails. Both requests are dropped if the activity is destroyed.
     */
    private void loadPay() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // Each request's sign is the MD5 of an endpoint-specific prefix joined to the user token.
        map.put("sign", Algorithm.md5("mywalletexchange_index" + userToken()));
        mOrderService.charge_zx(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse response) {
                        count++;
                        mCashModel = response.info;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_zx=" + e.getMessage());
                        count++;
                        loadComplete();
                    }
                });

        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("order_ids", mTransModel.data_id);
        // The exchange flow asks the server for the exchange variant of the payment list.
        if (mTransModel.integer == 8) {
            param.put("type", "exchange");
        }
        param.put("sign", Algorithm.md5("cashierorder_payment_list" + userToken()));
        Log.e("errorMsg", "order_payment=" + mTransModel.data_id);
        mOrderService.order_payment(param).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        count++;
                        mRentModel = response.info;
                        mTypeModel = response.payment;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "order_payment=" + e.getMessage());
                        // Only this request shows its error to the user; a charge_zx failure is
                        // just logged.
                        showToast(e.getMessage());
                        count++;
                        loadComplete();
                    }
                });
    }

    protected void loadWxp() {
        // If WeChat is missing, the user is offered a download page opened through an ACTION_VIEW
        // intent; no order request is made in that case.
        if (!MainApplication.mWxApi.isWXAppInstalled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notify)
                    .setMessage("是否下载并安装微信完成支付?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("http://shouji.baidu.com/software/22095760.html");
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            // Requests a WeChat prepay order for the same order ids, with the payment code for the
            // WeChat app channel.
            Map<String, String> param = new HashMap<>();
            param.put("user_id", userId());
            param.put("payment_code", "epaywxapp");
            param.put("order_ids", mTransModel.data_id);
            param.put("sign", Algorithm.md5("cashierthirdparty_pay" + userToken()));
            mOrderService.order_wx(param).compose(applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(handleResult(WXOrderResponse.class))
                    .subscribe(new LoadObserver<WXOrderResponse>(activity) {
                        @Override
                        public void onNext(WXOrderResponse response) {
                            // Copies the trade details into mTransModel so the result page can
                            // show them. Orders of type "upgrade" also carry the goods name and
                            // list.
                            if (response.order_info != null) {
                                mTransModel.data_jylx = response.order_info.type;
                                mTransModel.data_jybh = response.order_info.order_sn;
                                mTransModel.data_jyfs = response.order_info.payment_name;
                                mTransModel.data_rent = response.order_info.buy_get_integral;
                                if (mTransModel.data_jylx.equals("upgrade")) {
                                    mTransModel.data_jymc = response.order_info.goods_name;
                                    mTransModel.data_jysp = response.order_info.goods_list;
                                }
                            }
                            WXOrderModel wxModel = response.response;
                            if (wxModel != null) {
                                // Builds the WeChat SDK app-pay request. The timestamp is the
                                // current Unix time in seconds, "Sign=WXPay" is the package value
                                // the SDK expects, and the signature is computed locally over
                                // these fields. sendReq only hands the request to the WeChat app;
                                // this method does not receive the outcome.
                                PayReq request = new PayReq();
                                request.appId = wxModel.appid;
                                request.partnerId = wxModel.mch_id;
                                request.prepayId = wxModel.prepay_id;
                                request.nonceStr = wxModel.nonce_str;
                                request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                                request.packageValue = "Sign=WXPay";
                                request.sign = APPUtil.wxpSign(request);
                                MainApplication.mWxApi.sendReq(request);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.e("errorMsg", "order_wx=" + e.getMessage());
                            showToast(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Requests signed Alipay order parameters for the same order ids and, if both parts come back,
     * starts the Alipay SDK through alertZfb.
     */
    protected void loadZfb() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("order_ids", mTransModel.data_id);
        param.put("payment_code", "epayalipayapp");
        param.put("sign", Algorithm.md5("cashierthirdparty_pay" + userToken()));
        mOrderService.order_zf(param).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(ZFOrderResponse.class))
                .subscribe(new LoadObserver<ZFOrderResponse>(activity) {
                    @Override
                    public void onNext(ZFOrderResponse response) {
                        // Closes the loading dialog right away, before the SDK's own UI appears.
                        LoadDialog.dismiss(activity);
                        if (response.order_info != null) {
                            mTransModel.data_jylx = response.order_info.type;
                            mTransModel.data_jybh = response.order_info.order_sn;
                            mTransModel.data_jyfs = response.order_info.payment_name;
                            mTransModel.data_rent = response.order_info.buy_get_integral;
                            if (mTransModel.data_jylx.equals("upgrade")) {
                                mTransModel.data_jymc = response.order_info.goods_name;
                                mTransModel.data_jysp = response.order_info.goods_list;
                            }
                        }
                        // Both the order string and its signature must be present; otherwise the
                        // user sees a data-error toast and no payment starts.
                        if (!TextUtils.isEmpty(response.response.return_str) &&
                                !TextUtils.isEmpty(response.response.signed_str)) {
                            alertZfb(response.response.return_str, response.response.signed_str);
                        } else {
                            showToast("数据有误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_zf=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Pays from the wallet balance with the typed PIN. For example, keys 0 to 5 holding
     * "1","2","3","4","5","6" produce zf_pass "123456".
     */
    private void yeOrder() {
        String zfPass = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            zfPass += mapPwd.get(i);
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("zf_pass", zfPass);
        param.put("order_ids", mTransModel.data_id);
        param.put("sign", Algorithm.md5("cashierbalance_pay" + userToken()));
        mOrderService.order_ye(param).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(STOrderResponse.class))
                .subscribe(new LoadObserver<STOrderResponse>(activity) {
                    @Override
                    public void onNext(STOrderResponse response) {
                        // On success the order lists are told to refresh through OrderEvent(0),
                        // the trade fields are copied, and the success page opens.
                        LoadDialog.dismiss(activity);
                        showToast("余额支付成功");
                        EventBus.getDefault().post(new OrderEvent(0));
                        mTransModel.data_jylx = response.type;
                        mTransModel.data_jybh = response.order_sn;
                        mTransModel.data_jyfs = response.payment_name;
                        mTransModel.data_rent = response.buy_get_integral;
                        if (mTransModel.data_jylx.equals("upgrade")) {
                            mTransModel.data_jymc = response.goods_name;
                            mTransModel.data_jysp = response.goods_list;
                        }
                        enterOrderAct("支付成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A rejected payment, such as a wrong PIN, empties the pad so the user can
                        // type all six digits again.
                        clearPwd();
                        Log.e("errorMsg", "order_ye=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Pays with DNI using the typed PIN, built the same way as in yeOrder. On success only the
     * serial number, payment name and points are copied into the model, so the type and goods
     * fields are left as they were.
     */
    private void stOrder() {
        String zfPass = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            zfPass += mapPwd.get(i);
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("zf_pass", zfPass);
        param.put("order_ids", mTransModel.data_id);
        param.put("sign", Algorithm.md5("cashierintegral_pay" + userToken()));
        mOrderService.order_st(param).compose(applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(STOrderResponse.class))
                .subscribe(new LoadObserver<STOrderResponse>(activity) {
                    @Override
                    public void onNext(STOrderResponse response) {
                        LoadDialog.dismiss(activity);
                        showToast("DNI支付成功");
                        EventBus.getDefault().post(new OrderEvent(0));
                        mTransModel.data_jybh = response.order_sn;
                        mTransModel.data_jyfs = response.payment_name;
                        mTransModel.data_rent = response.buy_get_integral;
                        enterOrderAct("支付成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        clearPwd();
                        Log.e("errorMsg", "order_st=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Name of the selected channel, matching one of payNames 0, 2, 4 or 6. An empty value means no
     * channel is selected, and submitBtn then refuses to pay.
     */
    private String dataId;

    /**
     * Does nothing until count is 2. If any of the three models is missing, the list shows only a
     * NullModel placeholder and isDataMissing is set. Otherwise the header is followed by each
     * allowed channel in icon order. The first channel added becomes the default selection through
     * setPay.
     */
    protected void loadComplete() {
        if (count == 2) {
            isDataMissing = false;
            List<Object> lister = new ArrayList<>();
            if (mCashModel != null && mTypeModel != null && mRentModel != null) {
                mTransModel.time = mRentModel.remaining_time;
                // The remaining time is kept both on the model, for the header row, and as timeId,
                // for the leave prompt.
                timeId = APPUtil.getTime(mTransModel.time);
                if (mRentModel.type.equals("exchange")) {
                    mTransModel.exchange_get_rate = mRentModel.exchange_get_rate;
                    mTransModel.exchange_get_integral = mRentModel.exchange_get_integral;
                }
                mBarNh.setVisibility(View.VISIBLE);
                mMainBa.setVisibility(View.VISIBLE);
                // Format mode 0 gives the balance string that alertCash later parses; mode 1 gives
                // the order amount used in the greater-than-zero tests below.
                cashId = APPUtil.getCash(0, 1, mCashModel.money);
                String cashOrder = APPUtil.getCash(1, 1, mTransModel.data_cash);
                lister.add(mTransModel);
                for (int i = 0; i < payIcons.length; i++) {
                    CashModel model = new CashModel();
                    if (i == 0) {
                        // WeChat, like Alipay below, is listed only for a positive amount, with
                        // its switch at "0" and data_a below 2. For example, an amount formatting
                        // to "0.00" hides both, leaving only balance or DNI.
                        if (Double.valueOf(cashOrder) > 0 && mTypeModel.epaywxapp.equals("0") && mTransModel.data_a < 2) {
                            model.key = payIcons[i];
                            model.data_name = payNames[0];
                            model.data_type = payNames[1];
                            setPay(model);
                            lister.add(model);
                        }
                    } else if (i == 1) {
                        if (Double.valueOf(cashOrder) > 0 && mTypeModel.epayalipayapp.equals("0") && mTransModel.data_a < 2) {
                            model.key = payIcons[i];
                            model.data_name = payNames[2];
                            model.data_type = payNames[3];
                            setPay(model);
                            lister.add(model);
                        }
                    } else if (i == 2) {
                        // Balance is listed when its switch is "0" and data_a is anything but 1.
                        // Its subtitle shows the available balance in yuan.
                        if (mTypeModel.zjgl.equals("0") && mTransModel.data_a != 1) {
                            model.key = payIcons[i];
                            model.data_name = payNames[4];
                            String money = APPUtil.getCash(1, 1, cashId);
                            model.data_type = payNames[5] + money + "元";
                            setPay(model);
                            lister.add(model);
                        }
                    } else {
                        // DNI is listed only outside the exchange flow and when its switch is "0".
                        // Its subtitle shows the DNI balance.
                        if (mTransModel.integer < 8 && mTypeModel.integral_zf.equals("0")) {
                            model.key = payIcons[i];
                            model.data_name = payNames[6];
                            String integral = APPUtil.getCash(2, 1, mCashModel.integral);
                            model.data_type = payNames[7] + integral + "枚DNI";
                            setPay(model);
                            lister.add(model);
                        }
                    }
                }
            } else {
                isDataMissing = true;
                lister.add(new NullModel());
            }
            // Replaces the adapter contents with the header and channel rows.
            mAdapter.update(lister, true);
        }
    }

    /**
     * Dispatches on the selected channel name. WeChat and Alipay go straight to their SDK flows,
     * while balance and every other name open the PIN pad; any name not matched earlier is treated
     * as DNI.
     */
    private void submitBtn() {
        if (TextUtils.isEmpty(dataId)) {
            showToast("支付通道不存在");
            return;
        }
        if (dataId.equals("微信支付")) {
            loadWxp();
        } else if (dataId.equals("支付宝支付")) {
            loadZfb();
        } else if (dataId.equals("余额支付")) {
            alertCash(true);
        } else {
            alertCash(false);
        }
    }

    /**
     * Only the first channel offered sets dataId, and the adapter's type is kept equal to it.
     * Later rows, and any selection already made through handleCheck, are left unchanged.
     */
    private void setPay(CashModel model) {
        if (TextUtils.isEmpty(dataId)) {
            dataId = model.data_name;
            mAdapter.type = dataId;
        }
    }

    /**
     * The local count here is the map key and shadows the field. Delete removes the highest key,
     * size - 1, and hides its marker; with nothing typed it does nothing. A digit goes in at key
     * size while fewer than six are typed. Key 5 completes the PIN and submits at once; the full
     * map then ignores further digits until clearPwd runs.
     */
    private void pointFoot(String pointId) {
        if ("del".equals(pointId)) {
            if (mapPwd.size() > 0) {
                int count = mapPwd.size() - 1;
                mapPwd.remove(count);
                switch (count) {
                    case 0:
                        mFootTd.setVisibility(View.GONE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.GONE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.GONE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.GONE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.GONE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            if (mapPwd.size() < 6) {
                int count = mapPwd.size();
                mapPwd.put(count, pointId);
                switch (count) {
                    case 0:
                        mFootTd.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.VISIBLE);
                        if (isCash) {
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
     * Records isCash before the checks, then opens the PIN pad only if funds suffice. Balance
     * example: cashId "50.00" against data_cash "80" fails with a toast. DNI example: an amount of
     * 80 at integral_seller 2.5 costs 200, so a DNI balance of 150 fails. data_jyfs is set to the
     * payment label for the result page.
     */
    protected void alertCash(boolean isCash) {
        this.isCash = isCash;
        if (isCash) {
            if (Double.valueOf(cashId) < Double.valueOf(mTransModel.data_cash)) {
                showToast("余额不足");
                return;
            }
            mTransModel.data_jyfs = "余额支付";
            mFootTc.setText("可用余额" + cashId + "元");
        } else {
            double balance = Double.valueOf(mCashModel.integral);
            double cost = Double.valueOf(mTransModel.data_cash) * Double.valueOf(mCashModel.integral_seller);
            if (balance < cost) {
                showToast("DNI生态币不足");
                return;
            }
            mTransModel.data_jyfs = "DNI支付";
            mFootTc.setText("本次交易将使用" + APPUtil.getCash(2, 1, cost + "") + "枚DNI等额支付");
        }
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mMainBa.setVisibility(View.GONE);
        // Slides the pad in and fills the amount lines using getCash formats 3 and 4.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootTa.setText(APPUtil.getCash(3, 1, mTransModel.data_cash));
        mFootTb.setText(APPUtil.getCash(4, 4, mTransModel.data_cash));
    }

    /**
     * "支付失败" (payment failed) is the unpaid exit. For integer 1 it opens the order list, for
     * integers below 1 it opens this order's detail, and for integers 2 and above it opens
     * nothing. Any other title is a success: the model is stamped with today's date and the result
     * page opens. The screen finishes in every case.
     */
    private void enterOrderAct(String orderId) {
        if (orderId.equals("支付失败")) {
            if (mTransModel.integer < 2) {
                Bundle bundle = new Bundle();
                if (mTransModel.integer == 1) {
                    bundle.putInt("KEY_7", 1);
                    bundle.putInt("KEY_1", 14);
                    bundle.putString("KEY_2", "我的订单");
                    startActivity(ZestActivity.class, bundle);
                } else {
                    bundle.putInt("KEY_1", 1);
                    bundle.putString("KEY_2", "订单详情");
                    bundle.putString("KEY_3", mTransModel.data_id);
                    startActivity(YestActivity.class, bundle);
                }
            }
        } else {
            mTransModel.data_jysj = APPUtil.getCurTime("yyyy.MM.dd");
            enterYestAct(orderId);
        }
        finish();
    }

    /**
     * Clears the "eoos" preference and brings IndexActivity forward with CLEAR_TOP, which closes
     * the activities above it when it is already in the task.
     */
    private void enterIndexAct() {
        SPUtil.putString(this, "eoos", "");
        Intent intent = new Intent(this, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens the result page in mode 20 with the title and the updated order model.
     */
    private void enterYestAct(String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 20);
        bundle.putString("KEY_2", title);
        bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
        startActivity(YestActivity.class, bundle);
    }

    /**
     * Opens the reset-payment-password screen, mode 22.
     */
    private void enterZestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 22);
        b.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, b);
    }

    /**
     * Appends the signature and sign_type to the server's order string in quoted key="value" form.
     * PayTask.pay blocks until the Alipay UI returns, so it runs on a new thread; its result comes
     * back to mHandler as message 0 for the main thread to handle.
     */
    protected void alertZfb(String orderInfo, String sign) {
        final String orderString = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CheckActivity.this);
                String result = alipay.pay(orderString, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread with the activity, so handleMessage and the delayed runnables
     * from exitWindow run there. A resultStatus of "9000" is the value this code treats as
     * success.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success dialog cannot be cancelled, so the user must confirm, which
                        // refreshes the orders and opens the result page.
                        new AlertDialog.Builder(activity).setCancelable(false)
                                .setTitle("支付结果通知").setMessage("支付成功")
                                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        EventBus.getDefault().post(new OrderEvent(0));
                                        enterOrderAct("支付成功");
                                    }
                                }).create().show();
                    } else {
                        showToast(R.string.zfb_result);
                    }
                    break;
            }
        }
    };

    /**
     * Acts only while the leave panel is hidden. Missing data leaves at once through the unpaid
     * path, an open PIN pad closes first, and otherwise the leave prompt appears. Returns false in
     * every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mMainLa.getVisibility() == View.GONE) {
            if (isDataMissing) {
                mMainLa.setVisibility(View.GONE);
                mMainBa.setVisibility(View.VISIBLE);
                enterOrderAct("支付失败");
            } else {
                if (isWindow) {
                    exitWindow(252);
                } else {
                    exitBack(false);
                }
            }
        }
        return false;
    }

    /**
     * isWindow is cleared at once, but the panel stays visible until the slide-out delay has
     * passed. The delayed step skips its work if the bound view has become null.
     */
    private void exitWindow(int delay) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLc.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLa != null) {
                    mFootLa.setVisibility(View.GONE);
                    mMainBa.setVisibility(View.VISIBLE);
                    clearPwd();
                }
            }
        }, delay);
    }

    /**
     * Shows the confirm panel and hides the pay button. Outside the exchange flow the message
     * includes the time left; for example, timeId "1:30" reads as 1 hour 30 minutes. The confirm
     * button always goes through the unpaid exit; isOrder changes only the wording.
     */
    private void exitBack(boolean isOrder) {
        mMainLa.setVisibility(View.VISIBLE);
        mMainBa.setVisibility(View.GONE);
        if (mTransModel.integer < 8 && !TextUtils.isEmpty(timeId)) {
            String[] s = timeId.split(":");
            int H = Integer.valueOf(s[0]);
            int m = Integer.valueOf(s[1]);
            mMainTb.setText("您的订单在" + H + "小时" + m + "分钟内未支付将被取消，请尽快完成支付。");
        } else {
            mMainTb.setText("您的订单尚未支付，请尽快完成支付");
        }
        if (isOrder) {
            mMainTa.setText("确认要进入订单中心吗？");
            mMainBb.setText("我再想想");
            mMainBc.setText("确定进入");
        } else {
            mMainTa.setText("确认要离开收银台吗？");
            mMainBb.setText("继续支付");
            mMainBc.setText("确认离开");
        }
    }

    /**
     * Empties the PIN and hides all six markers so the next six digits start again from key 0.
     */
    protected void clearPwd() {
        mapPwd.clear();
        mFootTd.setVisibility(View.GONE);
        mFootTe.setVisibility(View.GONE);
        mFootTf.setVisibility(View.GONE);
        mFootTg.setVisibility(View.GONE);
        mFootTh.setVisibility(View.GONE);
        mFootTi.setVisibility(View.GONE);
    }

    /**
     * Pairs with the register call in onInit so the bus stops delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
