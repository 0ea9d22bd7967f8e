/*
 * Ties together three sheets layered over the form: an address-history list, a confirm summary and
 * a six-digit keypad. Until the charge_tb response arrives, rateId stays "0" and maxId empty, so
 * the fee shows as zero and the fill-all tap does nothing. The address can be typed, scanned via
 * CaptureActivity and onActivityResult, or picked from the history list, which reports back
 * through a UsdtEvent with key 17. isWindow records that a sheet is open; exitWindow closes the
 * topmost visible one after its out-animation, and closing the keypad also clears the typed
 * digits.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.CaptureActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.holder.rent.RentMideHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提币: sends DNI from the member's coin account to an outside address, written from its binding
 * and its callers (KEY_2 "提币"). charge_tb (GET chain_withdraw) gives the account, the fee rate and
 * the address history; the amount and address are confirmed in a sheet, the six-digit pay password
 * is typed on the keypad and draw_pcoin (POST chain_withdraw) submits it. Same pattern as
 * RentZzActivity (转账).
 */
public class RentTbActivity extends BaseMainActivity {

    /**
     * Extra name onActivityResult reads the scanned text from.
     */
    private static final String KEY_DATA = "codedContent";
    /**
     * Request code passed to CaptureActivity; onActivityResult only acts on this code.
     */
    private static final int SCAN_CODE = 0;

    @BindView(R.id.bar_lb) View mBarLb;
    @BindView(R.id.bar_na) View mBarNa;
    @BindView(R.id.bar_nh) View mBarNh;
    @BindView(R.id.bar_ta) TextView mBarTa;
    @BindView(R.id.bar_tb) TextView mBarTb;
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tg) TextView mTextG;
    @BindView(R.id.txt_th) TextView mTextH;
    @BindView(R.id.txt_ti) TextView mTextI;
    @BindView(R.id.txt_tx) TextView mTextX;
    @BindView(R.id.txt_ty) TextView mTextY;
    @BindView(R.id.btn_bh) Button mBtnBh;
    @BindView(R.id.edit_ea) ClearEditText mEditA;
    @BindView(R.id.edit_eb) EditText mEditB;
    @BindView(R.id.edit_ec) EditText mEditC;
    @BindView(R.id.edit_ed) EditText mEditD;

    @BindView(R.id.spi_la) View mFootLa;
    @BindView(R.id.spi_lc) View mFootLc;
    @BindView(R.id.spi_lz) View mFootLz;
    @BindView(R.id.spi_tx) TextView mFootTx;
    @BindView(R.id.spi_tz) TextView mFootTz;
    @BindView(R.id.spi_td) TextView mFootTd;
    @BindView(R.id.spi_te) TextView mFootTe;
    @BindView(R.id.spi_tf) TextView mFootTf;
    @BindView(R.id.spi_tg) TextView mFootTg;
    @BindView(R.id.spi_th) TextView mFootTh;
    @BindView(R.id.spi_ti) TextView mFootTi;

    @BindView(R.id.foot_la) View mMainLa;
    @BindView(R.id.foot_lb) View mMainLb;
    @BindView(R.id.foot_ld) View mMainLd;
    @BindView(R.id.foot_le) View mMainLe;
    @BindView(R.id.foot_ta) TextView mMainTa;
    @BindView(R.id.foot_tg) TextView mMainTg;
    @BindView(R.id.foot_tk) TextView mMainTk;
    @BindView(R.id.foot_tm) TextView mMainTm;
    @BindView(R.id.foot_to) TextView mMainTo;
    @BindView(R.id.foot_tq) TextView mMainTq;
    @BindView(R.id.foot_bg) Button mMainBg;
    @BindView(R.id.foot_recy) RecyclerView mMainRecy;

    /**
     * While true, the back key closes a sheet instead of finishing the activity.
     */
    private boolean isWindow;
    private Animation mAnimation;
    private Handler mHandler;
    // 支付密码输入, keys 0 to size-1
    private Map<Integer, String> mapPwd;
    private CashService mCashService;
    private String nameId;
    // 手续费率, 可用数量
    private String rateId = "0";
    /**
     * Filled from response.info.integral; while empty the fill-all tap does nothing.
     */
    private String maxId = "";
    /**
     * Null until loadData succeeds; showFoot checks it before reading the address history.
     */
    private ChargeResponse mChargeResponse;

    /**
     * Assigned before delegating to the base class, so the service exists before any later step
     * such as onInit's loadData uses it.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mCashService = ApiService.getCashService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_rent_tb;
    }

    @Override
    protected void onInit() {
        // Receives the chosen history address (UsdtEvent 17); unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Callers must put extras with KEY_2: getExtras() returns null on an intent without
        // extras.
        nameId = getIntent().getExtras().getString("KEY_2");
        mHandler = new Handler();
        mapPwd = new HashMap<>();
        mBarLb.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mBarTb.setText("提币记录");
        mTextA.setText("DNI");
        mTextG.setText("可用：0 DNI");
        mEditA.setHint("请输入提币地址");
        mEditB.setHint("请输入提币数量");
        loadData();
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.txt_th, R.id.txt_tb, R.id.lay_na, R.id.btn_bh, R.id.foot_bg,
            R.id.foot_lo, R.id.foot_na, R.id.spi_ld, R.id.spi_tj, R.id.spi_le, R.id.spi_lf, R.id.spi_lg,
            R.id.spi_lh, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln,
            R.id.spi_lo, R.id.foot_la, R.id.foot_lb, R.id.spi_la})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.bar_tb:
                enterCestAct();
                break;
            case R.id.txt_th:
                // 全部
                if (!TextUtils.isEmpty(maxId)) {
                    mEditB.setText(maxId);
                    mEditB.setSelection(mEditB.length());
                }
                break;
            case R.id.txt_tb:
                showFoot();
                break;
            case R.id.lay_na:
                enterPhoto();
                break;
            case R.id.btn_bh:
                showRent();
                break;
            case R.id.foot_bg:
                showPass();
                break;
            case R.id.foot_lo:
            // All three ids close whichever sheet is on top.
            case R.id.foot_na:
            case R.id.spi_ld:
                exitWindow(252);
                break;
            case R.id.spi_tj:
                enterZestAct();
                break;
            case R.id.spi_le:
                // Digits travel as one-character strings so submitBtn can join them directly.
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
            // Taps on the sheet bodies are absorbed.
            case R.id.foot_la:
            case R.id.foot_lb:
            case R.id.spi_la:
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler set the EditText; key 17 filters out other UsdtEvent
     * posts, and the history sheet is then closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(UsdtEvent event) {
        if (event.key == 17) {
            mEditA.setText(event.name);
            mEditA.setSelection(mEditA.length());
            exitWindow(252);
        }
    }

    private void loadData() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());
        // Same sign value as submitBtn uses: MD5 of a fixed prefix joined with the user token.
        mapData.put("sign", Algorithm.md5("mywalletchain_withdraw" + userToken()));
        // bindUntilEvent disposes the request if the activity is destroyed first; on error only a
        // toast is shown and the defaults for rate and available amount remain.
        mCashService.charge_tb(mapData)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(ChargeResponse.class))
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_tb=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    protected void loadComplete(ChargeResponse response) {
        mChargeResponse = response;
        // Rate is kept at its previous value when the response gives an empty one; a non-numeric
        // rate would make Double.valueOf throw on the next line.
        if (!TextUtils.isEmpty(response.rate)) {
            rateId = response.rate;
        }
        if (response.info != null) {
            maxId = APPUtil.getIntegral(response.info.integral);
        }
        mTextG.setText("可用：" + maxId + " DNI");
        // Rate is shown as a percentage: "0.02" times 100 gives 2.0, passed as the string "2.0" to
        // APPUtil.getCash.
        mTextI.setText("手续费：" + APPUtil.getCash(1, 1, (Double.valueOf(rateId) * 100) + "") + "%");
        mTextX.setText("我的地址");
        mTextY.setText(response.wallet_address);
    }

    // 地址历史
    private void showFoot() {
        if (mChargeResponse == null || mChargeResponse.address_history == null
                || mChargeResponse.address_history.size() == 0) {
            showToast("暂无提币地址");
            return;
        }
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mMainLd.startAnimation(mAnimation);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(String.class, RentMideHolder.class);
        RecyclerAdapter mAdapter = new RecyclerAdapter(this);
        // Copies the builder's class bindings into the adapter, so each String address in the list
        // is drawn by RentMideHolder.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mMainRecy.setLayoutManager(new LinearLayoutManager(this));
        mMainRecy.setAdapter(mAdapter);
        mMainTa.setText("选择提币地址");
        String adress = mEditA.getText().toString().trim();
        // Adapter's type gets the address currently typed, or "#" when the field is empty, so it
        // is never an empty string.
        mAdapter.type = adress.length() != 0 ? adress : "#";
        List<Object> objects = new ArrayList<>();
        objects.addAll(mChargeResponse.address_history);
        mAdapter.update(objects, true);
    }

    // 确认提币
    private void showRent() {
        String adress = mEditA.getText().toString().trim();
        if (adress.length() == 0) {
            showToast("请输入提币地址");
            return;
        }
        String money = mEditB.getText().toString().trim();
        // Written as !(x > 0) so zero, negatives and NaN are all rejected; text Double.valueOf
        // cannot parse throws instead.
        if (money.length() == 0 || !(Double.valueOf(money) > 0)) {
            showToast("请输入提币数量");
            return;
        }
        double fee = Double.valueOf(money) * Double.valueOf(rateId);
        isWindow = true;
        mMainLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);
        mMainTg.setText("DNI");
        mMainTk.setText(adress);
        mMainTm.setText(APPUtil.getIntegral(money) + " DNI");
        mMainTo.setText(APPUtil.getIntegral(fee + "") + " DNI");
        mMainTq.setText(APPUtil.getIntegral((Double.valueOf(money) - fee) + "") + " DNI");
        mMainBg.setSelected(true);
    }

    // 显示支付密码
    private void showPass() {
        // Confirm sheet is hidden at once with no animation, so after this only the keypad is
        // visible and exitWindow will close the keypad.
        mMainLb.setVisibility(View.GONE);
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootLz.setVisibility(View.GONE);
        mFootTz.setVisibility(View.VISIBLE);
        mFootTx.setText("DNI提币");
    }

    /**
     * Reads the digits by index 0 to size-1 because HashMap iteration order is not entry order;
     * pointFoot keeps these keys contiguous.
     */
    private void submitBtn() {
        String zf_pass = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            zf_pass += mapPwd.get(i);
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());
        mapData.put("zf_pass", zf_pass);
        mapData.put("money", mEditB.getText().toString().trim());
        mapData.put("to_address", mEditA.getText().toString().trim());
        mapData.put("remark", mEditC.getText().toString().trim());
        mapData.put("sign", Algorithm.md5("mywalletchain_withdraw" + userToken()));
        // On failure the digits are cleared but the keypad stays open, so the user can type the
        // password again without reopening it.
        mCashService.draw_pcoin(mapData)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(this) {
                    @Override
                    public void onNext(CommonModel model) {
                        // Dismisses the loading dialog before finishing, so it does not outlive
                        // the activity.
                        LoadDialog.dismiss(activity);
                        showToast("提币申请已提交");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "draw_pcoin=" + e.getMessage());
                        showToast(e.getMessage());
                        clearPwd();
                    }
                });
    }

    // 虚拟数字键盘: the sixth digit submits
    private void pointFoot(String epoint) {
        // Dot order matches key positions: dots[0] marks the first digit, dots[5] the sixth.
        TextView[] dots = {mFootTd, mFootTe, mFootTf, mFootTg, mFootTh, mFootTi};
        if ("del".equals(epoint)) {
            // Removing only the highest key keeps keys 0 to size-1 without gaps; delete on an
            // empty entry does nothing.
            if (mapPwd.size() > 0) {
                int position = mapPwd.size() - 1;
                mapPwd.remove(position);
                dots[position].setVisibility(View.GONE);
            }
        } else if (mapPwd.size() < 6) {
            int position = mapPwd.size();
            mapPwd.put(position, epoint);
            dots[position].setVisibility(View.VISIBLE);
            if (position == 5) {
                submitBtn();
            }
        }
    }

    /**
     * Resets both the stored digits and all six dots so the two stay in step.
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

    // 提币记录
    private void enterCestAct() {
        // CestActivity receives KEY_1 20 and the label "提币" for its KEY_2.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 20);
        bundle.putString("KEY_2", "提币");
        startActivity(CestActivity.class, bundle);
    }

    // 扫描地址二维码
    protected void enterPhoto() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "提币");
        // Uses the request-code overload, so the scan result comes back to onActivityResult.
        startActivity(CaptureActivity.class, mBundle, SCAN_CODE);
    }

    // 忘记密码
    private void enterZestAct() {
        // ZestActivity receives KEY_1 22 along with its title in KEY_2.
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 22);
        mBundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(KEY_DATA);
            if (result != null) {
                // Drops everything from "?type=" on: "abc123?type=x" becomes "abc123"; text
                // without the marker is used whole.
                mEditA.setText(result.indexOf("?type=") != -1 ? result.substring(0, result.indexOf("?type=")) : result);
                mEditA.setSelection(mEditA.length());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes a sheet or finishes; the method returns false for every key and never calls
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                finish();
            }
        }
        return false;
    }

    // 退出动画框
    protected void exitWindow(int time) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        if (mMainLb.getVisibility() == View.VISIBLE) {
            mMainLe.startAnimation(mAnimation);
        } else if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLd.startAnimation(mAnimation);
        } else {
            mFootLc.startAnimation(mAnimation);
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Visibility is checked again when the delayed task runs; the task does nothing if
                // the bound field has been cleared by then.
                if (mMainLa != null) {
                    if (mMainLb.getVisibility() == View.VISIBLE) {
                        mMainLb.setVisibility(View.GONE);
                    } else if (mMainLa.getVisibility() == View.VISIBLE) {
                        mMainLa.setVisibility(View.GONE);
                    } else {
                        // Only closing the keypad clears the digits, so a reopened keypad starts
                        // empty.
                        mFootLa.setVisibility(View.GONE);
                        clearPwd();
                    }
                }
            }
        }, time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so the destroyed activity no longer receives
        // UsdtEvent posts.
        EventBus.getDefault().unregister(this);
    }
}
