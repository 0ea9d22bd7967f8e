/*
 * Runs a screen for exchanging one token for another. loadData fetches the user's asset list and a
 * rate map, and leftData and righData then pick the source and target entries by name, show them
 * and work out the displayed rate. The user can change either side through a bottom list, which
 * reports the choice back through a RentEvent, or swap the two sides. A typed amount is checked
 * and capped as it is entered and then confirmed in a sheet. A six-digit keypad collects the
 * password, and the sixth digit sends the exchange request.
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
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.holder.rent.RentMidgHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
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

public class RentBdFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.edit_ea)
    EditText mEditA;

    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_ld)
    View mMainLd;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_recy)
    RecyclerView mMainRecy;

    @BindView(R.id.foot_lb)
    View mMainLb;
    @BindView(R.id.foot_le)
    View mMainLe;
    @BindView(R.id.foot_lh)
    View mMainLh;
    @BindView(R.id.foot_li)
    View mMainLi;
    @BindView(R.id.foot_lj)
    View mMainLj;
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
    @BindView(R.id.foot_tl)
    TextView mMainTl;
    @BindView(R.id.foot_tm)
    TextView mMainTm;
    @BindView(R.id.foot_tn)
    TextView mMainTn;
    @BindView(R.id.foot_to)
    TextView mMainTo;
    @BindView(R.id.foot_bg)
    Button mMainBg;

    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lc)
    View mFootLc;
    @BindView(R.id.spi_lz)
    View mFootLz;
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
    @BindView(R.id.spi_tx)
    TextView mFootTx;
    @BindView(R.id.spi_tz)
    TextView mFootTz;

    private Animation mAnimation;
    private Handler mHandler;
    /**
     * Keys run from 0 up to size-1 with no gaps, because pointFoot always puts the next digit at
     * key size() and deletes key size()-1; submitBtn depends on this to join the digits in order.
     */
    private Map<Integer, String> mapPwd;//6位密码

    private RentResponse mRentResponse;
    private CashService mCashService;

    private CashModel leftM;
    private CashModel righM;
    /**
     * isWindow is true while any bottom panel is shown, so exitBack closes that panel instead of
     * finishing the activity; boolM guards the text watcher against re-entering itself.
     */
    private boolean isWindow, boolM;
    /**
     * caryId is "left" or "righ", set by showLeft or showRigh, and tells handleRent and showFoot
     * which side a list choice applies to.
     */
    private String leftId, righId, caryId, nameId;
    /**
     * Rate text for one unit of leftId in righId; righData resets it to "0.0000" when no matching
     * key is found, and the text watcher parses it to work out the estimate.
     */
    private String rateId = "0.0000";

    /**
     * Stores the three ids both in the arguments Bundle and directly in the fields; onCreate reads
     * them again from the arguments, so they are restored when the framework recreates the
     * fragment with its no-arg constructor.
     */
    public static RentBdFragment getInstance(String name, String left, String righ) {
        RentBdFragment fragment = new RentBdFragment();
        Bundle args = new Bundle();
        args.putString("nameId", name);
        args.putString("leftId", left);
        args.putString("righId", righ);
        fragment.setArguments(args);
        fragment.nameId = name;
        fragment.leftId = left;
        fragment.righId = righ;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_coix;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            leftId = args.getString("leftId");
            righId = args.getString("righId");
        }
        // Registration here is paired with the unregister in onDestroy, so handleRent receives
        // events for the whole life of the fragment and not only while its view exists.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle s) {
        super.onViewCreated(view, s);
        mHandler = new Handler();
        // A new map each time the view is created, so no digits entered earlier carry over to a
        // new view.
        mapPwd = new HashMap<>();

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mBarTb.setText("兑换记录");
        addEditListener();
        loadData();
    }

    /**
     * Handles only key 3, a token picked from the bottom list, and ignores every other key. The
     * picked name replaces leftId or righId depending on caryId. Both sides are then rebuilt,
     * because the rate depends on both ids, and the list panel is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(RentEvent w) {
        switch (w.key) {
            case 3: {
                if (caryId.equals("left")) {
                    leftId = w.name;
                } else {
                    righId = w.name;
                }
                leftData();
                righData();
                exitWindow(252);
            }
            break;
        }
    }

    /**
     * 加载Token数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // Uses the same signature as submitBtn: the MD5 of a fixed prefix joined with the user's
        // token.
        map.put("sign", Algorithm.md5("mywalletcurrency_coin" + userToken()));
        // The binding to DESTROY_VIEW stops results from arriving after the view is gone, so
        // onNext never touches views that are no longer bound.
        mCashService.rent_coin(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse response) {
                        // The response is kept because leftData, righData, showLeft, showRigh and
                        // showFoot all read it later; until it arrives, those methods do nothing
                        // or show the default rate.
                        mRentResponse = response;
                        leftData();
                        righData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_coin=" + e.getMessage());
                    }
                });
    }

    /**
     * 提交兑换
     */
    private void submitBtn() {
        // Joins the digits by key order 0..size-1; pressing 1,2,3,4,5,6 gives "123456".
        String pass = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            pass = pass + mapPwd.get(i);
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("zf_pass", pass);
        map.put("toType", righId);
        map.put("fromType", leftId);
        map.put("fromMoney", mEditA.getText().toString().trim());
        map.put("sign", Algorithm.md5("mywalletcurrency_coin" + userToken()));
        mCashService.draw_pency(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel response) {
                        // On success the loading dialog is closed, the records screen is opened,
                        // and the host activity is finished.
                        LoadDialog.dismiss(activity);
                        enterCestAct();
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "draw_pency=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        // On failure the entered digits and dots are cleared so the user can type
                        // the password again on the keypad, which stays open.
                        clearPwd();
                    }
                });
    }

    /**
     * 设置转出Token
     */
    protected void leftData() {
        // Takes the first entry whose name equals leftId. If none matches, leftM keeps whatever it
        // held before, and the views are updated only when leftM is non-null.
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            for (CashModel cashModel : mRentResponse.property_list) {
                if (cashModel.name.equals(leftId)) {
                    leftM = cashModel;
                    break;
                }
            }
        }

        if (leftM != null) {
            APPUtil.setLogoData(mLogoA, leftM.icon, mRentResponse.site_url);
            mTextA.setText(leftM.name);
        }
    }

    /**
     * 设置转入Token
     */
    protected void righData() {
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            for (CashModel cashModel : mRentResponse.property_list) {
                if (cashModel.name.equals(righId)) {
                    righM = cashModel;
                    break;
                }
            }
        }

        if (righM != null) {
            APPUtil.setLogoData(mLogoB, righM.icon, mRentResponse.site_url);
            mTextB.setText(righM.name);
        }

        // The rate is found by substring search over the map keys, and the first key in the map's
        // iteration order that matches wins. With one side "USDT", a single key containing both
        // ids gives the rate directly. Its form depends on whether the key begins with leftId: a
        // key such as "BTCUSDT" with leftId "BTC" takes the getZerCash path, while "USDTBTC" takes
        // getZerData(4, ...).
        boolean rateFound = false;
        if (leftId.equals("USDT") || righId.equals("USDT")) {//转换一次后的价格
            if (mRentResponse != null && mRentResponse.currency_coin_rate != null) {
                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(leftId) != -1 && key.indexOf(righId) != -1) {
                        if (key.startsWith(leftId)) {
                            rateId = APPUtil.getZerCash(2, 3, mRentResponse.currency_coin_rate.get(key));
                        } else {
                            rateId = APPUtil.getZerData(4, mRentResponse.currency_coin_rate.get(key), "");
                        }
                        rateFound = true;
                        break;
                    }
                }
            }
        } else {//转换两次后的价格
            String endId = "0";
            if (mRentResponse != null && mRentResponse.currency_coin_rate != null) {
                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(leftId) != -1) {
                        if (key.startsWith(leftId)) {
                            endId = mRentResponse.currency_coin_rate.get(key);
                        } else {
                            endId = APPUtil.getZerData(13, mRentResponse.currency_coin_rate.get(key), "");
                        }
                        break;
                    }
                }

                for (String key : mRentResponse.currency_coin_rate.keySet()) {
                    if (key.indexOf(righId) != -1) {
                        if (key.startsWith("USDT")) {
                            rateId = APPUtil.getZerData(10, mRentResponse.currency_coin_rate.get(key), endId);
                        } else {
                            rateId = APPUtil.getZerData(11, mRentResponse.currency_coin_rate.get(key), endId);
                        }
                        rateFound = true;
                        break;
                    }
                }
            }
        }

        if (!rateFound) {
            rateId = "0.0000";
        }
        // Clearing the amount fires the text watcher with an empty string, which hides the
        // estimate in mTextC, so a stale estimate is never shown against the new rate.
        mTextF.setText("1 " + leftId + " = " + rateId + " " + righId);
        mEditA.setText("");
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.lay_ld, R.id.lay_le, R.id.lay_na, R.id.btn_bd,
            R.id.foot_la, R.id.foot_lb, R.id.foot_lo, R.id.foot_na, R.id.foot_bg, R.id.spi_la,
            R.id.spi_ld, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li,
            R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.spi_tj})
    public void onClick(View view) {
        // Bar, exchange and swap clicks route to the flow methods. The foot_ and spi_ddismiss
        // clicks all close the open panel through exitWindow. spi_le to spi_ln enter the digits
        // 1-9 and 0, spi_lo deletes one digit, and spi_tj opens the password reset screen.
        switch (view.getId()) {
            case R.id.bar_lb: {
                activity.finish();
            }
            break;
            case R.id.bar_tb: {//兑换记录
                enterCestAct();
            }
            break;
            case R.id.btn_bd: {// 兑换
                showRent();
            }
            break;
            case R.id.lay_na: {// 兑换交换
                chargeBb();
            }
            break;
            case R.id.lay_ld: {// 选择左边Token
                showLeft();
            }
            break;
            case R.id.lay_le: {// 选择右边Token
                showRigh();
            }
            break;
            case R.id.foot_la:
            case R.id.foot_lb: {
                exitWindow(252);
            }
            break;
            case R.id.foot_bg: {
                showPass();
            }
            break;

            case R.id.spi_ld: {
                exitWindow(252);
            }
            break;
            case R.id.spi_le: {
                pointFoot("1");
            }
            break;
            case R.id.spi_lf: {
                pointFoot("2");
            }
            break;
            case R.id.spi_lg: {
                pointFoot("3");
            }
            break;
            case R.id.spi_lh: {
                pointFoot("4");
            }
            break;
            case R.id.spi_li: {
                pointFoot("5");
            }
            break;
            case R.id.spi_lj: {
                pointFoot("6");
            }
            break;
            case R.id.spi_lk: {
                pointFoot("7");
            }
            break;
            case R.id.spi_ll: {
                pointFoot("8");
            }
            break;
            case R.id.spi_lm: {
                pointFoot("9");
            }
            break;
            case R.id.spi_ln: {
                pointFoot("0");
            }
            break;
            case R.id.spi_lo: {
                pointFoot("del");
            }
            break;

            case R.id.spi_tj: {//忘记密码
                enterZestAct();
            }
            break;
            case R.id.foot_lo: {
                exitWindow(252);
            }
            break;
            case R.id.foot_na: {
                exitWindow(252);
            }
            break;
        }
    }

    /**
     * 交换数据
     */
    private void chargeBb() {
        // After the swap both sides are rebuilt; righData recomputes the rate for the new
        // direction and clears the amount.
        String temp = leftId;
        leftId = righId;
        righId = temp;
        leftData();
        righData();
    }

    /**
     * 弹出左Token
     */
    private void showLeft() {
        // The token now on the right is left out, so the same token cannot be chosen on both
        // sides; showRigh does the mirror of this.
        if (mRentResponse != null && mRentResponse.property_list != null
                && mRentResponse.property_list.size() > 0) {
            List<CashModel> listM = new ArrayList<>();
            for (CashModel cashModel : mRentResponse.property_list) {
                if (!cashModel.name.equals(righId)) {
                    listM.add(cashModel);
                }
            }
            // Must be set before showFoot, which reads caryId to pick the adapter type, and it
            // stays set for handleRent when the choice comes back.
            caryId = "left";
            showFoot(listM);
        }
    }

    /**
     * 弹出右Token
     */
    private void showRigh() {
        if (mRentResponse != null && mRentResponse.property_list != null
                && mRentResponse.property_list.size() > 0) {
            List<CashModel> listM = new ArrayList<>();
            for (CashModel cashModel : mRentResponse.property_list) {
                if (!cashModel.name.equals(leftId)) {
                    listM.add(cashModel);
                }
            }
            caryId = "righ";
            showFoot(listM);
        }
    }

    /**
     * 弹出底部列表
     */
    private void showFoot(List<CashModel> list) {
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mMainLd.startAnimation(mAnimation);
        mMainTa.setText("选择Token");

        // A new adapter is built on each opening, with CashModel rows bound to RentMidgHolder.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CashModel.class, RentMidgHolder.class);
        RecyclerAdapter adapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            adapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mMainRecy.setLayoutManager(new LinearLayoutManager(activity));
        mMainRecy.setAdapter(adapter);

        // Lists of more than four entries get a fixed height of dp_280 so the panel stays bounded;
        // shorter lists keep the layout's own height.
        if (list.size() > 4) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMainRecy.getLayoutParams();
            params.height = this.getResources().getDimensionPixelSize(R.dimen.dp_280);
            mMainRecy.setLayoutParams(params);
        }
        if (caryId.equals("left")) {
            // The id currently on the chosen side is passed to the adapter as its type.
            adapter.type = leftId;
        } else {
            adapter.type = righId;
        }
        adapter.model = mRentResponse;
        List<Object> listM = new ArrayList<>();
        listM.addAll(list);
        adapter.update(listM, true);
    }

    /**
     * 弹出密码弹框
     */
    private void showPass() {
        // The confirmation sheet is hidden first. exitWindow checks mMainLb before the other
        // panels, so hiding it lets exitWindow reach the keypad branch when this panel is closed.
        mMainLb.setVisibility(View.GONE);

        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootLz.setVisibility(View.GONE);
        mFootTz.setVisibility(View.VISIBLE);
        mFootTx.setText("兑换");
    }

    /**
     * 点击密码
     */
    private void pointFoot(String cell) {
        // "del" removes the highest key and hides its dot; it does nothing when no digits have
        // been entered. Other input is ignored once six digits are held.
        if ("del".equals(cell)) {
            if (mapPwd.size() > 0) {
                int tag = mapPwd.size() - 1;
                mapPwd.remove(tag);
                switch (tag) {
                    case 0: {
                        mFootTd.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        mFootTe.setVisibility(View.GONE);
                    }
                    break;
                    case 2: {
                        mFootTf.setVisibility(View.GONE);
                    }
                    break;
                    case 3: {
                        mFootTg.setVisibility(View.GONE);
                    }
                    break;
                    case 4: {
                        mFootTh.setVisibility(View.GONE);
                    }
                    break;
                    case 5: {
                        mFootTi.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } else if (mapPwd.size() < 6) {
            int tag = mapPwd.size();
            mapPwd.put(tag, cell);
            switch (tag) {
                case 0: {
                    mFootTd.setVisibility(View.VISIBLE);
                }
                break;
                case 1: {
                    mFootTe.setVisibility(View.VISIBLE);
                }
                break;
                case 2: {
                    mFootTf.setVisibility(View.VISIBLE);
                }
                break;
                case 3: {
                    mFootTg.setVisibility(View.VISIBLE);
                }
                break;
                case 4: {
                    mFootTh.setVisibility(View.VISIBLE);
                }
                break;
                // The sixth digit submits at once, with no separate confirm step; for example, the
                // digits 1,2,3,4,5 and then 6 cause submitBtn to send "123456".
                case 5: {
                    mFootTi.setVisibility(View.VISIBLE);
                    submitBtn();
                }
                break;
            }
        }
    }

    /**
     * 弹出兑换提示
     */
    private void showRent() {
        // Rejects an empty amount and an amount of zero or less before the confirmation sheet is
        // shown; the text watcher has already limited the digits and decimals.
        String valList = mEditA.getText().toString().trim();
        if (valList.length() == 0) {
            showToast(activity, "请输入兑换转出数量");
            return;
        }
        if (Double.valueOf(valList) <= 0) {
            showToast(activity, "兑换转出数量不能小于0");
            return;
        }

        isWindow = true;
        mMainLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);
        mMainLj.setVisibility(View.GONE);
        mMainLi.setVisibility(View.GONE);
        mMainLh.setVisibility(View.GONE);
        mMainTg.setText(leftId);
        mMainTh.setText(righId);

        mMainTi.setText("兑换");
        mMainTn.setText("提出金额");
        // The confirmation shows the amount being sent out in leftId units, formatted through
        // getZerCash.
        mMainTo.setText(APPUtil.getZerCash(2, 3, valList) + " " + leftId);
        mMainBg.setSelected(true);
    }

    /**
     * 进入记录
     */
    protected void enterCestAct(){
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 21);
        bundle.putString("KEY_2", leftId);
        this.startActivity(CestActivity.class, bundle);
    }

    /**
     * 设置重置独立密码
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        this.startActivity(ZestActivity.class, bundle);
    }

    /**
     * Closes the open bottom panel if there is one; otherwise it finishes the host activity.
     */
    public void exitBack() {
        if (isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    /**
     * 关闭弹出页
     */
    protected void exitWindow(int times) {
        // Picks the panel to animate out in this order: confirmation sheet, then token list, then
        // keypad. The delayed hide below checks the panels in the same order so that it hides the
        // same one.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        if (mMainLb.getVisibility() == View.VISIBLE) {
            mMainLe.startAnimation(mAnimation);
        } else if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLd.startAnimation(mAnimation);
        } else {
            mFootLc.startAnimation(mAnimation);
        }

        // The panel is hidden only after `times` milliseconds so the exit animation can play.
        // Closing the keypad also clears the digits entered so far.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the hide when the bound view field is null by the time the delayed task
                // runs.
                if (mMainLb != null) {
                    if (mMainLb.getVisibility() == View.VISIBLE) {
                        mMainLb.setVisibility(View.GONE);
                    } else if (mMainLa.getVisibility() == View.VISIBLE) {
                        mMainLa.setVisibility(View.GONE);
                    } else {
                        mFootLa.setVisibility(View.GONE);
                        clearPwd();
                    }
                }
            }
        }, times);
    }

    /**
     * 清理密码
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
     * 输入框输入事件
     */
    protected void addEditListener() {
        mEditA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // editable.replace below fires afterTextChanged again; boolM makes that nested
                // call return at once, which prevents endless recursion.
                if (boolM) {
                    return;
                }
                String strTemp = editable.toString().trim();
                boolM = true;
                //排除分割线后的字符串,是否还有分割线,或者长度是否为5
                if (strTemp.indexOf(".") != -1) {
                    String decimals = strTemp.substring(strTemp.indexOf(".") + 1);
                    if (decimals.indexOf(".") != -1 || decimals.length() == 5) {
                        strTemp = strTemp.substring(0, strTemp.length() - 1);
                    }
                }
                //判断0的个数,并清楚0
                if (strTemp.length() == 2) {
                    if (strTemp.startsWith("0")) {
                        if (!strTemp.startsWith("0.")) {
                            strTemp = strTemp.substring(1);
                        }
                    }
                }
                //判断分割线的位置
                if (strTemp.startsWith(".")) {
                    strTemp = strTemp.substring(1);
                }

                if (strTemp.length() != 0) {
                    if (leftM != null && leftM.money != null && !TextUtils.isEmpty(leftM.money)) {
                        // An amount above the balance in leftM.money is replaced with the balance
                        // passed through getZerCash(9, 1, ...) after a toast; no cap is applied
                        // while leftM is null or its money is empty.
                        if (Double.valueOf(strTemp) > Double.valueOf(leftM.money)) {
                            showToast(activity, leftM.name + "最多只能转出" + leftM.money + "枚");
                            strTemp = APPUtil.getZerCash(9, 1, leftM.money);
                        }
                    }
                    editable.replace(0, editable.length(), strTemp);
                    mTextC.setVisibility(View.VISIBLE);
                    // The estimate is the rate times the amount; with rateId "2.5000" and amount
                    // "4", t is 10.0, and "10.0" is passed to getZerCash for display.
                    double t = Double.valueOf(rateId) * Double.valueOf(strTemp);
                    mTextC.setText(APPUtil.getZerCash(2, 3, t + ""));
                } else {
                    editable.replace(0, editable.length(), "");
                    mTextC.setVisibility(View.GONE);
                }
                boolM = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the fragment stops receiving RentEvent once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
