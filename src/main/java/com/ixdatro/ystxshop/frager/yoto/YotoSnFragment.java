/*
 * Shows a payment QR code built from the cash model's data_text beside the member's avatar and
 * display name, then polls the server until it reports the payment as received. onViewCreated
 * loads member data through mine_home and starts the Chronometer 50 ms later. Each tick goes to
 * onChronometerTick, which calls loadData when the loadAllowed gate is open and the next second is
 * a multiple of 6. A reply with state "1" opens XestActivity with the transaction details and
 * finishes the host activity; any other reply, or an error, reopens the gate and restarts the
 * count. Both requests are signed with an MD5 of a fixed prefix joined to the user token.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * The fragment registers itself as the tick listener, so the chronometer's once-per-second ticks
 * drive the polling.
 */
public class YotoSnFragment extends BaseMainFragment implements Chronometer.OnChronometerTickListener {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ik)
    ImageView mLogoK;
    @BindView(R.id.img_il)
    ImageView mLogoL;
    @BindView(R.id.txt_tu)
    TextView mTextU;
    @BindView(R.id.txt_tv)
    TextView mTextV;

    @BindView(R.id.chro_ca)
    Chronometer mChroA;

    /**
     * Shown as the title text in the top bar; set only by getInstance.
     */
    private String nameId;
    private UserService mUserService;
    final int resId = R.mipmap.ic_arrow_lb;
    /**
     * Supplies the QR payload (data_text) and, for each poll, the type (data_type) and request id
     * (data_rate); it is set only by getInstance and read without a null check, so the fragment
     * must be created through it.
     */
    private CashModel mCashModel;
    /**
     * Lets at most one receive-info request be pending: the tick closes it before loadData, and
     * only a non-"1" reply or an error opens it again.
     */
    private boolean loadAllowed = true;

    /**
     * 实例化对象
     */
    public static YotoSnFragment getInstance(String id, CashModel mCashModel) {
        YotoSnFragment fragment = new YotoSnFragment();
        fragment.nameId = id;
        fragment.mCashModel = mCashModel;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotv;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, because loadMine uses it as soon as the view exists.
        mUserService = ApiService.getUserService();
    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarLa.setBackgroundColor(ColorUtil.getColor(26));
        mBarIa.setImageResource(resId);
        mBarTa.setText(nameId);
        mBarTa.setTextColor(Color.WHITE);
        mChroA.setOnChronometerTickListener(this);
        loadMine();
        // The start is deferred by 50 ms; the null check covers the case where unbind has already
        // cleared mChroA by the time the runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mChroA) {
                    mChroA.start();
                }
            }
        }, 50);
        // postDelayed takes a relative delay, unlike postAtTime.
    }

    @OnClick({R.id.bar_lb, R.id.txt_tv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_lb) {
            activity.finish();
        } else if (id == R.id.txt_tv) {
            saveBitmap();
        }
    }

    /**
     * 获取会员中心数据
     */
    private void loadMine() {
        // Sends user_id and a sign of MD5("memberindex" + token); bindUntilEvent drops the request
        // if the view is destroyed first.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        String stringBuilder = "memberindex" +
                userToken();
        map.put("sign", Algorithm.md5(stringBuilder));
        mUserService.mine_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel data) {
                        overYoto(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged; polling still runs because the chronometer is
                        // started independently of this request.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * 获取收款信息
     */
    private void loadData() {
        // Asks whether the payment tied to the cash model has arrived, with the sign
        // MD5("memberget_receive_info" + token).
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", mCashModel.data_type);
        map.put("request_id", mCashModel.data_rate);
        String stringBuilder = "memberget_receive_info" +
                userToken();
        map.put("sign", Algorithm.md5(stringBuilder));
        mUserService.yoto_data(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse data) {
                        // State "1" counts as paid; loadAllowed stays closed, so no further poll
                        // starts before the activity finishes.
                        if (data.state.equals("1")) {
                            enterXestAct(data);
                        } else {
                            // Resetting the base restarts the display at 00:00, so the next poll
                            // comes when it reaches 00:05, about five seconds later.
                            mChroA.setBase(SystemClock.elapsedRealtime());
                            loadAllowed = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_data=" + e.getMessage());
                        // Same recovery as a non-"1" reply, so a network error does not end the
                        // polling.
                        mChroA.setBase(SystemClock.elapsedRealtime());
                        loadAllowed = true;
                    }
                });
    }

    protected void overYoto(MineModel data) {
        APPUtil.setHeadLogo(mLogoK, data.portrait, data.site_url);
        // The display name falls back in order to real_name, then store, then user_name; the first
        // two are skipped when null or empty.
        if (!TextUtils.isEmpty(data.real_name)) {
            mTextU.setText(data.real_name);
        } else if (!TextUtils.isEmpty(data.store)) {
            mTextU.setText(data.store);
        } else {
            mTextU.setText(data.user_name);
        }
        // The QR image depends only on data_text, yet it is set only here, so it appears only
        // after mine_home succeeds.
        Bitmap bitmap = APPUtil.createQrCodeBitmap(mCashModel.data_text, 360, 360, 0);
        mLogoL.setImageBitmap(bitmap);
    }

    /**
     * 保存二维码截图
     */
    private void saveBitmap() {
        // A null capture and a failed save both end in the same failure toast.
        Bitmap bitmap = APPUtil.cropView(getActivity());
        if (null != bitmap) {
            if (APPUtil.saveImage(activity, bitmap, Constant.OTO_PATH, 80)) {
                Log.e("errorMsg", "保存图片二维码至" + Constant.OTO_PATH);
                showToast(activity, "保存图片二维码至" + Constant.OTO_PATH);
            } else {
                showToast(activity, "保存图片二维码失败");
            }
        } else {
            showToast(activity, "保存图片二维码失败");
        }
    }

    /**
     * 进入交易信息页
     */
    protected void enterXestAct(YotoResponse data) {
        // Changes the txt_tv label before leaving, then copies amount, request id and time from
        // the reply into a TransModel.
        mTextV.setText("支付成功");
        TransModel mTransModel = new TransModel();
        mTransModel.data_cash = data.amount;
        mTransModel.data_jybh = data.request_id;
        // Only type "unionpay" gets the UnionPay barcode label; every other type is labelled as QR
        // code payment.
        if (data.type.equals("unionpay")) {
            mTransModel.data_jyfs = "银联条码支付";
        } else {
            mTransModel.data_jyfs = "二维码支付";
        }
        mTransModel.data_jysj = data.add_time;
        Bundle bundle = new Bundle();
        // KEY_1, KEY_2 and KEY_5 carry a number, a title and the Parceler-wrapped TransModel to
        // XestActivity.
        bundle.putInt("KEY_1", 62);
        bundle.putString("KEY_2", "二维码收款");
        bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
        startActivity(XestActivity.class, bundle);
        // Finishing the host activity removes the QR screen, so going back from the result screen
        // does not return to it.
        activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the ticks, and with them the polling, when the screen is shown again.
        if (null != mChroA) {
            mChroA.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the chronometer halts the ticks, so no poll is sent while the screen is hidden.
        mChroA.stop();
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Poll the payment result every 6 seconds while no request is pending
        String text = chronometer.getText().toString();
        // Chronometer text is MM:SS, so index 1 holds the seconds; for "00:05", time is "05" and
        // nextSecond is 6, which triggers a poll.
        String time = text.split(":")[1];
        long nextSecond = Integer.valueOf(time) + 1;
        // Displays 00:05, 00:11, 00:17 and so on qualify; a qualifying tick while a request is
        // pending is skipped, not queued.
        if (nextSecond % 6 == 0 && loadAllowed) {
            loadAllowed = false;
            loadData();
        }
    }
}
