/*
 * Hosts a six-digit payment-password keypad for a wallet screen, working in one of two modes
 * chosen by the bank id passed to getIntance: with an id, entering the sixth digit sends a
 * card-unbind request; without one, it sends a password check and, on success, opens BankActivity.
 * Keypad clicks reach onClick, which passes a digit or delete to addFootNum; that method keeps
 * payMap and the six dot views in step and calls delBank or isPayPwd once six digits are held.
 * Both requests reset the keypad through clearData whatever their result.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.wallet.BankActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SaftFragment extends BaseMainFragment {
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    /**
     * mTextB through mTextG are the dots for payMap positions 0 to 5, in that order.
     */
    @BindView(R.id.txt_tb)
    TextView mTextB;
    /**
     * A label, not a digit dot; onViewCreated retitles it only in unbind mode.
     */
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;
    private CashService mCashService;
    /**
     * Read from KEY_3 in onViewCreated; null or empty selects password-check mode, anything else
     * selects unbind mode.
     */
    private String bankId;
    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lq)
    View mFootLq;
    /**
     * Digits keyed by position; addFootNum only inserts at key size and removes key size-1, so
     * keys stay contiguous from 0 and the request builders can read them back in order.
     */
    private Map<Integer, String> payMap;
    /**
     * Forwarded to BankActivity as KEY_1 after a successful password check.
     */
    private String payName;

    /**
     * Stores the title, the name passed on to BankActivity and the bank id as arguments;
     * onViewCreated reads them back under the same three keys, so a renamed key must change in
     * both places.
     */
    public static SaftFragment getIntance(String name, String payName, String id) {
        SaftFragment fragment = new SaftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        bundle.putString("KEY_2", payName);
        bundle.putString("KEY_3", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once per fragment instance, before any view exists, so it is ready whenever a
        // sixth digit triggers a request.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("KEY_1");
        payName = getArguments().getString("KEY_2");
        bankId = getArguments().getString("KEY_3");
        // A new map on each view creation means a recreated view starts with no digits entered.
        payMap = new HashMap<>();
        mBarNb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mFootLa.setVisibility(View.VISIBLE);
        mFootLq.setVisibility(View.GONE);
        // ARGB with zero alpha, so the footer is drawn transparent.
        mFootLa.setBackgroundColor(Color.parseColor("#00000000"));
        mTitle.setText(name);
        // Only unbind mode changes this label; otherwise it keeps the layout's text.
        if (!TextUtils.isEmpty(bankId)) {
            mTextA.setText("解绑银行卡");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bankz;
    }

    /**
     * One handler for thirteen views: the back button finishes the host activity, the text link
     * starts password recovery, and the eleven keypad keys feed addFootNum with a digit or the
     * literal "del".
     */
    @OnClick({R.id.bar_la, R.id.txt_th, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh,
            R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.txt_th:
                forgetPwd();
                break;
            case R.id.spi_le:
                addFootNum("1");
                break;
            case R.id.spi_lf:
                addFootNum("2");
                break;
            case R.id.spi_lg:
                addFootNum("3");
                break;
            case R.id.spi_lh:
                addFootNum("4");
                break;
            case R.id.spi_li:
                addFootNum("5");
                break;
            case R.id.spi_lj:
                addFootNum("6");
                break;
            case R.id.spi_lk:
                addFootNum("7");
                break;
            case R.id.spi_ll:
                addFootNum("8");
                break;
            case R.id.spi_lm:
                addFootNum("9");
                break;
            case R.id.spi_ln:
                addFootNum("0");
                break;
            case R.id.spi_lo:
                addFootNum("del");
                break;
        }
    }

    /**
     * Without a stored email it asks the user to bind one and opens FriendZeActivity; with one, a
     * payPwd() of exactly "1" opens ZestActivity with the reset title, and any other value opens
     * YestActivity with the set title.
     */
    private void forgetPwd() {
        if (!TextUtils.isEmpty(userEmail())) {
            if (payPwd().equals("1")) {
                enterZestAct();
            } else {
                enterYestAct();
            }
        } else {
            showShortToast(activity, "请先绑定您的电子邮箱");
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", "绑定邮箱");
            bundle.putString("KEY_2", "电子邮箱绑定");
            startActivity(FriendZeActivity.class, bundle);
        }
    }

    /**
     * Both password screens get a title under KEY_2 and an int under KEY_1; this one sends 22,
     * enterYestAct sends 2.
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "重置支付密码");
        bundle.putInt("KEY_1", 22);
        startActivity(ZestActivity.class, bundle);
    }

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "设置支付密码");
        bundle.putInt("KEY_1", 2);
        startActivity(YestActivity.class, bundle);
    }

    // Adds or removes one digit of the six-digit pay password and updates the dots
    private void addFootNum(String num) {
        // Delete removes the highest key and hides that position's dot; e.g. with
        // {0:"1",1:"2",2:"3"}, size becomes 2, key 2 is removed and mTextD is hidden. On an empty
        // map it does nothing.
        if ("del".equals(num)) {
            if (payMap.size() > 0) {
                int size = payMap.size() - 1;
                payMap.remove(size);
                switch (size) {
                    case 0:
                        mTextB.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTextC.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTextD.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTextE.setVisibility(View.GONE);
                        break;
                    case 4:
                        mTextF.setVisibility(View.GONE);
                        break;
                    case 5:
                        mTextG.setVisibility(View.GONE);
                        break;
                }
            }
        } else if (payMap.size() < 6) {
            int size = payMap.size();
            // The new digit goes at the current count, so a "4" after two digits is stored under
            // key 2 and shows mTextD.
            payMap.put(size, num);
            switch (size) {
                case 0:
                    mTextB.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTextC.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTextD.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTextE.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mTextF.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mTextG.setVisibility(View.VISIBLE);
                    // Last digit entered: unbind the card or verify the password
                    if (!TextUtils.isEmpty(bankId)) {
                        delBank();
                    } else {
                        isPayPwd();
                    }
                    break;
            }
        }
    }

    /**
     * Joins digits in key order, e.g. keys 0 to 5 holding 1 to 6 give "123456", and sends them
     * with the user id and a sign made as the MD5 of a fixed prefix followed by the user's token.
     */
    private void isPayPwd() {
        String pay = "";
        for (int i = 0; i < payMap.size(); i++) pay = pay + payMap.get(i);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("zf_pass", pay);
        map.put("sign", Algorithm.md5("membercheck_zf_pass" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) drops the callbacks once the view is destroyed, so they
        // never touch unbound views; the result then passes through the base class's
        // applySchedulers and handleResult.
        mCashService.pay_ispwd(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel value) {
                        showShortToast(activity, "验证成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_1", payName);
                        startActivity(BankActivity.class, bundle);
                        clearData();
                        activity.finish();
                    }
                    @Override
                    public void onError(Throwable error) {
                        Log.e("onError", "pay_ispwd=" + error.getMessage());
                        showShortToast(activity, "支付密码有误");
                        // Emptying payMap and hiding the dots lets the user start over after a
                        // wrong password.
                        clearData();
                    }
                });
    }

    /**
     * Same digit joining as isPayPwd, plus the bank id and a sign built from a different prefix,
     * sent to bank_drop.
     */
    private void delBank() {
        String pay = "";
        for (int i = 0; i < payMap.size(); i++) pay = pay + payMap.get(i);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("zf_pass", pay);
        map.put("bank_id", bankId);
        map.put("sign", Algorithm.md5("memberbank_drop" + userToken()));
        mCashService.bank_drop(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel value) {
                        showShortToast(activity, "解绑银行卡成功");
                        // Posted on the default EventBus so subscribers elsewhere learn a card was
                        // removed before this screen closes.
                        EventBus.getDefault().post(new BankEvent(0));
                        clearData();
                        activity.finish();
                    }
                    @Override
                    public void onError(Throwable error) {
                        Log.e("onError", "bank_drop=" + error.getMessage());
                        // Unlike isPayPwd, the error's own message is shown to the user.
                        showShortToast(activity, error.getMessage());
                        clearData();
                    }
                });
    }

    /**
     * Hides all six dots and empties payMap together, restoring the rule that the number of
     * visible dots equals the map size.
     */
    protected void clearData() {
        mTextB.setVisibility(View.GONE);
        mTextC.setVisibility(View.GONE);
        mTextD.setVisibility(View.GONE);
        mTextE.setVisibility(View.GONE);
        mTextF.setVisibility(View.GONE);
        mTextG.setVisibility(View.GONE);
        payMap.clear();
    }
}
