/*
 * Runs an exchange screen. loadData fetches a ChargeResponse with the user's assets and exchange
 * rates, and updateData shows the balance and rate for the selected asset (caryId) and multiplies
 * the typed amount by that rate. The confirm flow opens a summary panel, then a six-slot keypad
 * panel. Entering the sixth digit submits the amount, the asset and the digits through submitBtn.
 * A picker panel lists the fetched asset names, and a UsdtEvent with key 16 switches caryId and
 * re-renders. isWindow records whether any overlay is open, so exitBack closes that overlay
 * instead of finishing the activity.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.holder.rent.RentMidfHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentSdFragment extends BaseMainFragment {

    /**
     * Payment-password digits keyed by entry position 0 to 5. pointFoot keeps the keys contiguous,
     * so size() is both the count and the next free key.
     */
    private Map<Integer, String> mapPwd;
    /**
     * True while the summary, picker or keypad overlay is open.
     */
    private boolean isWindow;
    /**
     * Created in onViewCreated and used by exitWindow to hide a panel after its out-animation has
     * had time to run.
     */
    private Handler mHandler;
    private CashService mCashService;
    /**
     * Last successful fetch result; it stays null if loadData fails, and updateData handles that
     * case.
     */
    private ChargeResponse mChargeResponse;
    /**
     * The property_list entry whose name equals caryId. updateData replaces it only when it finds
     * a matching entry.
     */
    private CashModel mCashModel;
    /**
     * Balance string of the selected asset. It caps the typed amount and feeds the exchangeable
     * total.
     */
    private String cashMax;
    /**
     * Re-entrancy guard, because s.replace inside afterTextChanged fires the watcher again.
     */
    private boolean boolM;
    /**
     * Rate for caryId from quick_exchange_rate. A value of 0 means no rate, and every conversion
     * is then skipped.
     */
    private double rateD = 0d;
    /**
     * Name of the selected asset, matched against CashModel.name and used as the rate map key.
     */
    private String caryId;
    private String nameId;
    private Animation mAnimation;

    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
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
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.edit_ea)
    EditText mEditA;
    @BindView(R.id.foot_bg)
    Button mMainBg;

    /**
     * mMainLb is the summary panel and mMainLe is its animated body. mMainLa is the picker panel
     * and mMainLd is its animated body.
     */
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_lb)
    View mMainLb;
    @BindView(R.id.foot_ld)
    View mMainLd;
    @BindView(R.id.foot_le)
    View mMainLe;
    @BindView(R.id.foot_li)
    View mMainLi;
    @BindView(R.id.foot_lj)
    View mMainLj;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_tg)
    TextView mMainTg;
    @BindView(R.id.foot_th)
    TextView mMainTh;
    @BindView(R.id.foot_ti)
    TextView mMainTi;
    @BindView(R.id.foot_tj)
    TextView mMainTj;
    @BindView(R.id.foot_tk)
    TextView mMainTk;
    @BindView(R.id.foot_tn)
    TextView mMainTn;
    @BindView(R.id.foot_to)
    TextView mMainTo;

    /**
     * mFootLa is the keypad panel and mFootLc is its animated body. mFootTd through mFootTi are
     * the six entry indicators, shown in that order.
     */
    @BindView(R.id.spi_la)
    View mFootLa;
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
    @BindView(R.id.spi_lz)
    View mFootLz;
    @BindView(R.id.spi_tz)
    TextView mFootTz;
    @BindView(R.id.spi_lc)
    View mFootLc;
    @BindView(R.id.spi_tx)
    TextView mFootTx;
    @BindView(R.id.foot_recy)
    RecyclerView mMainRecy;

    /**
     * Puts nameId into the arguments Bundle so it survives fragment re-creation; onCreate reads it
     * back.
     */
    public static RentSdFragment getInstance(String nameId) {
        RentSdFragment sf = new RentSdFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_roct;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, nameId stays null and the title bar text is set to null.
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new Handler();
        mapPwd = new HashMap<>();
        // caryId must be set before loadData, because updateData calls caryId.equals and would
        // throw on null.
        caryId = "EOOC";
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mBarTb.setText("闪兑记录");
        addEditListener();
        // updateData runs on both success and failure, so the asset labels appear even without
        // data.
        loadData();
    }

    @OnClick({R.id.foot_bg, R.id.spi_la, R.id.btn_bc, R.id.txt_tg, R.id.spi_tj, R.id.bar_lb, R.id.bar_tb, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.foot_la, R.id.foot_lb, R.id.foot_lo, R.id.foot_na, R.id.spi_ld})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foot_na:
            case R.id.foot_lo:
            case R.id.spi_ld:
            case R.id.foot_la:
            case R.id.foot_lb:
                // Every close target waits 252 ms before hiding the panel, giving the
                // out-animation time to play.
                exitWindow( 252);
                break;
            case R.id.spi_tj:
                enterZestAct();
                break;
            case R.id.btn_bc:
                showCharge();
                break;
            case R.id.foot_bg:
                showPass();
                break;
            case R.id.txt_tg:
                showCary();
                break;
            case R.id.bar_tb:
                enterCestAct();
                break;
            // Binding a listener makes the keypad backdrop clickable, so taps on it are absorbed
            // instead of reaching the views beneath.
            case R.id.spi_la:
                break;
            case R.id.bar_lb:
                activity.finish();
                break;

            // Each keypad cell passes its digit to pointFoot. spi_lo passes "del" to remove the
            // last digit.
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
     * Delivered on the main thread. Only key 16 is handled. Setting the text to "" runs the
     * watcher, which leaves the field empty. updateData then recomputes the labels for the new
     * asset, and exitWindow closes the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCash(UsdtEvent event) {
        if (event.key == 16) {
            caryId = event.name;
            mEditA.setText("");
            updateData();
            exitWindow(252);
        }
    }

    /**
     * The sign is an MD5 of a fixed prefix joined with the user token. bindUntilEvent drops the
     * callbacks once the view is destroyed.
     */
    private void loadData() {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());
        mapData.put("sign", Algorithm.md5("mywalletquick_exchange" + userToken()));
        mCashService.charge_sd(mapData)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<ChargeResponse>() {
            @Override
            public void onNext(ChargeResponse response) {
                mChargeResponse = response;
                updateData();
            }

            @Override
            public void onError(Throwable t) {
                Log.e("errorMsg", "charge_sd=" + t.getMessage());
                showToast(activity, t.getMessage());
                updateData();
            }
        });
    }

    /**
     * Joins the digits in key order, so presses 1,2,3,4,5,6 become "123456". The amount is sent as
     * the trimmed raw text of the input.
     */
    private void submitBtn() {
        String psdStr = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            psdStr = psdStr + mapPwd.get(i);
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());

        mapData.put("type", caryId);
        mapData.put("zf_pass", psdStr);
        mapData.put("money_out", mEditA.getText().toString().trim());
        mapData.put("sign", Algorithm.md5("mywalletquick_exchange" + userToken()));
        mCashService.charge_psd(mapData)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult()).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel response) {
                // The load dialog is dismissed explicitly. The record screen opens for caryId, and
                // then this activity finishes.
                LoadDialog.dismiss(activity);
                enterCestAct();
                activity.finish();
            }

            @Override
            public void onError(Throwable t) {
                // After the base observer's error handling, clearPwd empties the keypad so the
                // user can enter the password again.
                super.onError(t);
                Log.e("errorMsg", "charge_psd=" + t.getMessage());
                showToast(activity, t.getMessage());
                clearPwd();
            }
        });
    }

    /**
     * Example: with rate 2.5 and balance "10", the exchangeable total is 25. A typed "4" gives 10
     * in mTextI. Both are formatted by APPUtil.getZerCash.
     */
    protected void updateData() {
        if (mChargeResponse != null) {
            if (mChargeResponse.property_list != null && mChargeResponse.property_list.size() > 0) {
                // Takes the first entry whose name equals caryId.
                for (CashModel model : mChargeResponse.property_list) {
                    if (caryId.equals(model.name)) {
                        mCashModel = model;
                        break;
                    }
                }
            }
            if (mCashModel != null) {
                cashMax = mCashModel.money;
                APPUtil.setImageData(8, mLogoA, mCashModel.icon, mChargeResponse.site_url);
                mTextA.setText("1.0000");
                mTextC.setText("余额：" + APPUtil.getZerCash(2, 3, cashMax));
            }
            // A missing rate resets rateD to 0 and clears the rate and total labels, which also
            // stops the conversions below.
            if (mChargeResponse.quick_exchange_rate != null && mChargeResponse.quick_exchange_rate.containsKey(caryId)) {
                rateD = mChargeResponse.quick_exchange_rate.get(caryId);
                mTextD.setText(APPUtil.getZerCash(2, 3, rateD + ""));
            } else {
                rateD = 0d;
                mTextD.setText("");
                mTextF.setText("");
            }
        }

        mTextB.setText(caryId);
        if (!TextUtils.isEmpty(cashMax) && rateD > 0d) {
            double moneyD = rateD * Double.valueOf(cashMax);
            mTextF.setText("可兑换：" + APPUtil.getZerCash(2, 3, moneyD + ""));
        }
        mTextG.setText(caryId + " 兑换 DNI");
        mTextH.setText("兑换" + caryId + ":");
        String cashD = mEditA.getText().toString().trim();
        // The watcher strips leading dots and extra decimals, so the text here is expected to be
        // numeric.
        if (cashD.length() != 0 && rateD > 0d) {
            double moneyD = rateD * Double.valueOf(cashD);
            mTextI.setText(APPUtil.getZerCash(2, 3, moneyD + ""));
        } else {
            mTextI.setText("0.0000");
        }
        // The notes text is rebuilt on every call because it embeds caryId.
        mTextJ.setText("1." + caryId + "兑换DNI，需要整个网络节点的确认，15次网络确认到账。\n" +
                "2.请务必确认电脑及浏览器安全，防止信息被篡改或者泄密。\n" +
                "3." + caryId + "兑换成功之后将转换为示例平台等值的DNI资产。");
    }

    /**
     * Opens the summary panel, but only when an asset entry was matched and an amount was typed;
     * otherwise it shows a toast and returns.
     */
    private void showCharge() {
        if (mCashModel == null) {
            showToast(activity, "闪兑数据有误");
            return;
        }
        String cashD = mEditA.getText().toString().trim();
        if (cashD.length() == 0) {
            showToast(activity, "请输入兑换数量");
            return;
        }

        isWindow = true;
        mMainLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);

        // The summary panel hides two rows before it fills the asset, label and payment-address
        // rows.
        mMainLj.setVisibility(View.GONE);
        mMainLi.setVisibility(View.GONE);
        mMainTg.setText(caryId);
        mMainTh.setText("DNI");
        mMainTi.setText("闪兑");
        mMainTj.setText("付款地址");
        mMainTk.setText(mCashModel.contractAddr);
        mMainTn.setText("闪兑金额");
        mMainTo.setText(APPUtil.getZerCash(2, 3, cashD) + " " + caryId);
        // Marks the confirm button selected; its click leads to showPass.
        mMainBg.setSelected(true);
    }

    /**
     * Swaps the summary panel for the keypad panel, keeping isWindow true throughout the change.
     */
    private void showPass() {
        mMainLb.setVisibility(View.GONE);
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootLz.setVisibility(View.GONE);
        mFootTz.setVisibility(View.VISIBLE);
        mFootTx.setText("闪兑");
    }

    /**
     * Returns when there is no response or no asset list. Otherwise it builds an adapter that
     * binds String items to RentMidfHolder and fills it with the asset names.
     */
    private void showCary() {
        if (mChargeResponse == null || mChargeResponse != null && mChargeResponse.property_list == null) {
            return;
        }
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mMainLd.startAnimation(mAnimation);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(String.class, RentMidfHolder.class);
        RecyclerAdapter adapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            adapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mMainRecy.setLayoutManager(new LinearLayoutManager(activity));
        mMainRecy.setAdapter(adapter);
        // With more than five assets, the list height is fixed to dp_280 instead of keeping its
        // layout height.
        if (mChargeResponse.property_list.size() > 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMainRecy.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_280);
            mMainRecy.setLayoutParams(params);
        }
        mMainTa.setText("选择币种");
        List<String> nameList = new ArrayList<>();
        for (CashModel model : mChargeResponse.property_list) {
            nameList.add(model.name);
        }
        // The adapter receives the current caryId through its type field before the names are
        // loaded.
        adapter.type = caryId;
        List<Object> objectList = new ArrayList<>();
        objectList.addAll(nameList);
        adapter.update(objectList, true);
    }

    /**
     * "del" removes the highest key and hides that slot's indicator; for example, {0:"1",1:"2"}
     * becomes {0:"1"} and mFootTe is hidden. A digit is stored at key size() and its indicator is
     * shown.
     */
    private void pointFoot(String numStr) {
        if ("del".equals(numStr)) {
            if (mapPwd.size() > 0) {
                int key = mapPwd.size() - 1;
                mapPwd.remove(key);
                switch (key) {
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
            // Once six digits are stored, further digits are ignored until clearPwd runs, so one
            // request is in flight per full entry.
            if (mapPwd.size() < 6) {
                int key = mapPwd.size();
                mapPwd.put(key, numStr);
                switch (key) {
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
                        // The sixth digit triggers submission right away; there is no separate
                        // confirm key.
                        submitBtn();
                        break;
                }
            }
        }
    }

    /**
     * Runs after a failed submission and when the keypad panel closes.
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
     * Opens CestActivity with KEY_1 set to 20 and KEY_2 set to the selected asset.
     */
    private void enterCestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 20);
        bundle.putString("KEY_2", caryId);
        startActivity(CestActivity.class, bundle);
    }

    /**
     * Opens ZestActivity with KEY_1 set to 22 and a title string in KEY_2.
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * If an overlay is open, it is closed; otherwise the activity finishes.
     */
    public void exitBack() {
        if (isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    /**
     * Chooses the panel by priority: summary, then picker, then keypad. It animates that panel now
     * and hides it after the delay. The runnable checks visibility in the same order, so it hides
     * the same panel unless visibility changed during the delay.
     */
    protected void exitWindow(int delayed) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        if (mMainLb.getVisibility() == View.VISIBLE) {
            mMainLe.startAnimation(mAnimation);
        } else if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLd.startAnimation(mAnimation);
        } else {
            mFootLc.startAnimation(mAnimation);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMainLa != null) {
                    if (mMainLb.getVisibility() == View.VISIBLE) {
                        mMainLb.setVisibility(View.GONE);
                    } else if (mMainLa.getVisibility() == View.VISIBLE) {
                        mMainLa.setVisibility(View.GONE);
                    } else {
                        // Closing the keypad also discards any partly entered digits.
                        clearPwd();
                        mFootLa.setVisibility(View.GONE);
                    }
                }
            }
        }, delayed);
    }

    protected void addEditListener() {
        mEditA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most four decimals and caps the amount at the available balance
            @Override
            public void afterTextChanged(Editable s) {
                // Nested calls caused by s.replace return here at once.
                if (boolM) return;
                String cashD = s.toString().trim();
                boolM = true;
                // For example, "1.23456" has five decimals and is cut to "1.2345", and "1.2." has
                // a second dot and is cut to "1.2". Only the last character is removed.
                if (cashD.indexOf(".") != -1) {
                    String cashT = cashD.substring(cashD.indexOf(".") + 1);
                    if (cashT.indexOf(".") != -1 || cashT.length() == 5) {
                        cashD = cashD.substring(0, cashD.length() - 1);
                    }
                }
                // Drops a leading zero before a digit, so "05" becomes "5", while "0." is kept.
                if (cashD.length() == 2 && cashD.startsWith("0")) {
                    if (!cashD.startsWith("0.")) {
                        cashD = cashD.substring(1);
                    }
                }
                // A leading dot is removed, so ".5" becomes "5".
                if (cashD.startsWith(".")) {
                    cashD = cashD.substring(1);
                }
                if (cashD.length() != 0) {
                    // An amount above the balance is replaced with cashMax reformatted by
                    // APPUtil.getZerCash.
                    if (!TextUtils.isEmpty(cashMax) && Double.valueOf(cashD) > Double.valueOf(cashMax)) {
                        cashD = APPUtil.getZerCash(9, 1, cashMax);
                    }
                    s.replace(0, s.length(), cashD);
                } else {
                    // An empty field counts as 0 for the conversion below.
                    cashD = "0";
                    s.replace(0, s.length(), "");
                }
                // When no rate is known, mTextI keeps its previous text.
                if (rateD > 0d) {
                    double moneyD = rateD * Double.valueOf(cashD);
                    mTextI.setText(APPUtil.getZerCash(2, 3, moneyD + ""));
                }
                boolM = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
