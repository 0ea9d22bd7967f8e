/*
 * Lets the user type a payment amount on an on-screen number pad, then either opens a face-payment
 * screen or asks the server for a QR code for that amount. Digit, point and delete presses go
 * through onClick to numberBtn and deleteNum. Both of these edit numberMap and decimalOneSet and
 * rewrite mTextB, so the displayed text is the amount that gets sent. A confirm press goes to
 * wxpData, which branches on nameId. Face-payment mode opens YotzActivity; any other mode runs
 * paySm and then paySn, and hands the reply to YestActivity.
 */
package com.ixdatro.ystxshop.frager.yoto;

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
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotzActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class YotoSmFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ka)
    View mViexA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Set through getInstance, which also stores it in arguments; compared against "刷脸支付" to pick
     * the mode.
     */
    private String nameId;
    /**
     * Obtained in onCreate, before the view exists, so it is set before any click can send a
     * request.
     */
    private YotoService mYotoService;
    //-1:整数部分 10:小数点 11/12:小数位
    private Map<Integer, String> numberMap;
    // Whether the first decimal place has been entered, even if it is 0.
    private boolean decimalOneSet;

    /**
     * The field serves at once, and the arguments copy lets onCreate restore nameId when the
     * system recreates the fragment through its no-argument constructor.
     */
    public static YotoSmFragment getInstance(String param) {
        YotoSmFragment fragment = new YotoSmFragment();
        fragment.nameId = param;
        Bundle args = new Bundle();
        args.putString("nameId", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        mYotoService = ApiService.getYotoService();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotv;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt on each view creation, so a recreated view starts from integer part "0" with no
        // point and both decimal slots at "0". numberBtn and deleteNum read these keys without
        // null checks.
        numberMap = new HashMap<>();
        numberMap.put(-1, "0");
        numberMap.put(11, "0");
        numberMap.put(12, "0");
        decimalOneSet = false;

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        mBarTa.setText(nameId);
        // The order number is the current time to the second followed by APPUtil.zerRandom(). It
        // is only shown and is not sent with either request.
        mTextA.setText("订单号：" + APPUtil.getCurTime("yyyyMMddHHmmss")
                + APPUtil.zerRandom());

        // The face-payment mode relabels the two option texts; only the other modes make lay_ka
        // visible.
        if (nameId.equals("刷脸支付")) {
            mTextC.setText("青蛙刷脸");
            mTextD.setText("蜻蜓刷脸");
        } else {
            mViexA.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bar_lb, R.id.lay_lk, R.id.txt_te, R.id.txt_tf, R.id.txt_tg,
            R.id.txt_th, R.id.txt_ti, R.id.txt_tj, R.id.txt_tk, R.id.txt_tl,
            R.id.txt_tm, R.id.txt_tn, R.id.txt_to, R.id.txt_sa, R.id.txt_tc,
            R.id.txt_td})
    public void onClick(View view) {
        // txt_sa, txt_tc and txt_td are all confirm keys and take the same path, whichever one was
        // pressed.
        switch (view.getId()) {
            case R.id.bar_lb://返回
                activity.finish();
                break;

            case R.id.txt_sa:
            case R.id.txt_tc:
            case R.id.txt_td:
                wxpData();
                break;

            case R.id.lay_lk://删除
                deleteNum();
                break;

            case R.id.txt_to://0
                numberBtn(0);
                break;

            case R.id.txt_tk://1
                numberBtn(1);
                break;

            case R.id.txt_tl://2
                numberBtn(2);
                break;

            case R.id.txt_tm://3
                numberBtn(3);
                break;

            case R.id.txt_th://4
                numberBtn(4);
                break;

            case R.id.txt_ti://5
                numberBtn(5);
                break;

            case R.id.txt_tj://6
                numberBtn(6);
                break;

            case R.id.txt_te://7
                numberBtn(7);
                break;

            case R.id.txt_tf://8
                numberBtn(8);
                break;

            case R.id.txt_tg://9
                numberBtn(9);
                break;

            case R.id.txt_tn://.
                // Only marks that a point was typed. The display changes on the next digit, and
                // pressing the point again rewrites the same key.
                numberMap.put(10, ".");
                break;
        }
    }

    private void paySm() {
        // Read back from the display, for example "12.50".
        final String total = mTextB.getText().toString();
        if (TextUtils.isEmpty(total)) {
            showToast(activity, "收款金额不能小于10元");
            return;
        }
        // An empty field and any amount under 10 get the same message: "9.99" stops here, and
        // "10.00" passes.
        if (Double.valueOf(total) < 10) {
            showToast(activity, "收款金额不能小于10元");
            return;
        }

        // The dialog stays open across both requests. paySm closes it only on error; on success
        // paySn closes it on either outcome.
        LoadDialog.show(activity);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        // The sign is the MD5 of a fixed method string plus the user token, so the two requests
        // carry different signs.
        params.put("sign", Algorithm.md5("memberget_up_customer_number" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so no
        // callback runs after that point.
        mYotoService.yeepay_sm(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        paySn(total);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(activity);
                        Log.e("errorMsg", "yeepay_sm=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void paySn(String total) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("amount", total);
        params.put("sign", Algorithm.md5("memberget_up_receive_api" + userToken()));
        mYotoService.yeepay_up(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse response) {
                        LoadDialog.dismiss(activity);

                        // Copies the reply's type, code_url and request_id into data_type,
                        // data_text and data_rate.
                        CashModel model = new CashModel();
                        model.data_type = response.type;
                        model.data_text = response.code_url;
                        model.data_rate = response.request_id;
                        enterYestAct(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.dismiss(activity);
                        Log.e("errorMsg", "yeepay_up=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    //数字按钮
    private void numberBtn(int value) {
        // Appends one digit. Before a point it extends the integer part; after a point it fills a
        // decimal slot. Either way the display shows two decimals.
        String number = "";
        String isNumber;
        String totalNumber = numberMap.get(-1);
        // The integer part holds at most 9 digits. At "123456789" any further digit, even one
        // meant for the decimals, is refused.
        if (totalNumber.length() > 8) {
            showToast(activity, "金额过大");

        } else if (numberMap.containsKey(10)) {
            String one = mTextB.getText().toString();
            // Reads the first decimal digit from the display: "12.50" gives "5". If that slot has
            // not been entered yet the digit goes to 11; otherwise it goes to 12,
            // overwriting it on each later press.
            String indexStr = one.substring(one.indexOf(".") + 1, one.length() - 1);
            // The flag is needed because a typed 0 leaves the display looking unset. "12", then
            // the point, then 0 gives "12.00" and sets the flag, so a following 5 goes to slot 12
            // and shows "12.05".
            if (!decimalOneSet && "0".equals(indexStr)) {
                decimalOneSet = true;
                isNumber = "" + value;
                numberMap.put(11, isNumber);
                number = totalNumber + "." + value + "0";
            } else {
                isNumber = "" + value;
                numberMap.put(12, isNumber);
                number = totalNumber + "." + numberMap.get(11) + isNumber;
            }
            mTextB.setText(number);

        } else {
            isNumber = "" + value;
            numberMap.put(value, isNumber);
            String isStr = numberMap.get(-1);
            // A "0" integer part is replaced rather than extended: "0" then 1 gives "1.00", and
            // then 2 gives "12.00". Pressing 0 at "0" keeps "0".
            if ("0".equals(isStr)) {
                number = numberMap.get(value);
            } else {
                number = isStr + numberMap.get(value);
            }
            numberMap.put(-1, number);
            mTextB.setText(number + ".00");
        }
    }

    //删除数字
    private void deleteNum() {
        // Removes input from the right: first the second decimal, then the first decimal, then the
        // point together with the last integer digit.
        String number = "";
        if (numberMap.containsKey(10)) {
            //已存在，先删小数
            String isTwo = numberMap.get(12);
            String isOne = numberMap.get(11);
            // A slot holding "0" counts as empty, so for "12.50" the first press clears slot 11
            // and shows "12.00".
            if (!isTwo.equals("0")) {
                numberMap.put(12, "0");
                number = numberMap.get(-1) + "." + isOne + "0";
            } else if (!isOne.equals("0")) {
                numberMap.put(11, "0");
                decimalOneSet = false;
                number = numberMap.get(-1) + ".00";
            } else {
                // With both decimals at "0", the point and the last integer digit go in one press:
                // "12.00" becomes "1.00".
                numberMap.remove(10);
                decimalOneSet = false;
                String isStr = numberMap.get(-1);
                // A single remaining digit becomes "0", never an empty string, which keeps
                // numberBtn's replace-the-zero rule working.
                isStr = isStr.length() == 1 ? "0" : isStr.substring(0, isStr.length() - 1);
                numberMap.put(-1, isStr);
                number = isStr + ".00";
            }
        } else {
            //不存在，先删整数
            String isStr = numberMap.get(-1);
            isStr = isStr.length() == 1 ? "0" : isStr.substring(0, isStr.length() - 1);
            numberMap.put(-1, isStr);
            number = isStr + ".00";
        }

        mTextB.setText(number);
    }

    private void wxpData() {
        // Face-payment mode sends no request and passes "青蛙刷脸" whichever confirm key was pressed.
        if (nameId.equals("刷脸支付")) {
            enterYotz("青蛙刷脸");
        } else {
            paySm();
        }
    }

    private void enterYotz(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", str);
        startActivity(YotzActivity.class, bundle);
    }

    protected void enterYestAct(CashModel result) {
        // A null result becomes an empty CashModel, so the next screen always receives a model.
        CashModel params = result == null ? new CashModel() : result;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 83);
        bundle.putString("KEY_2", "二维码收款");
        bundle.putParcelable("KEY_5", Parcels.wrap(params));
        startActivity(YestActivity.class, bundle);
    }

}
