/*
 * A fragment for composing and sending a red packet. The user picks a packet type and a receive
 * mode, then enters an amount, a count and a message. Each amount edit is cleaned, capped at the
 * balance and divided into the send amount shown in mTextC. Submitting validates the fields and
 * slides up a six-digit password pad. The sixth digit sends the request, and on success the
 * fragment opens PackActivity and finishes the host. The digit map and isWindow are shared by the
 * pad's open, close, entry and reset steps.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.user.PackActivity;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class ChargeHbFragment extends BaseMainFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Stores the title under KEY_1 and the Parceler-wrapped TransModel under KEY_2. onViewCreated
     * reads both back from the arguments, so the fragment should be built through this method.
     */
    public static ChargeHbFragment getInstance(String title, TransModel mTransModel) {
        ChargeHbFragment fragment = new ChargeHbFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putParcelable("KEY_2", Parcels.wrap(mTransModel));
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;

    @BindView(R.id.bar_ta)
    TextView mBarTa;                //标题

    @BindView(R.id.group_a)
    RadioGroup mGroupA;             //红包类型

    @BindView(R.id.txt_ta)
    TextView mTextA;                //总金额/普通红包文字

    @BindView(R.id.edit_ea)
    EditText mEditA;                //总金额/普通红包金额

    @BindView(R.id.txt_tb)
    TextView mTextB;                //可转积分

    @BindView(R.id.edit_eb)
    EditText mEditB;                //红包个数
    @BindView(R.id.edit_ec)
    EditText mEditC;                //红包留言
    @BindView(R.id.txt_tc)
    TextView mTextC;                //发包金额
    @BindView(R.id.group_b)
    RadioGroup mGroupB;              //发包方式
    @BindView(R.id.lay_la)
    View mViewA;                       //子布局1

    @BindView(R.id.spi_la)
    View mFootLa;                     //面板页

    @BindView(R.id.spi_lc)
    View mFootLc;                    //动画布局

    @BindView(R.id.spi_lz)
    View mFootLz;     //密码+红点

    @BindView(R.id.spi_td)
    TextView mFootTd;                   //圆点黑色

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

    @BindView(R.id.spi_tz)
    TextView mFootTz;

    @BindView(R.id.spi_tx)
    TextView mFootTx;                   //发包

    /**
     * Set in onCreate and used only by submitData.
     */
    private CashService mCashService;
    private TransModel mTransModel;        //上一级传递过来的实体
    /**
     * Keys are digit positions 0 to 5 in entry order. The map's size is both the digit count and
     * the key for the next digit, and submitData reads keys 0..size-1.
     */
    private Map<Integer, String> mapPwd;   //隐藏密码
    private Handler mHandler;              //延时动画,动画
    private Animation mAnimation;          //包装动画
    /**
     * Set true when submitBtn raises the pad and false at the start of exitWindow. exitBack reads
     * it to decide between closing the pad and finishing the activity.
     */
    private boolean isWindow = false;       //是否掀起
    /**
     * afterTextChanged calls s.replace, which fires the watcher again. This flag makes that nested
     * call return at once.
     */
    private boolean isUpdating;             //防止输入处理时重复回调
    /**
     * Sent as receive_type. It starts at "6" and is changed by radio_c and radio_d.
     */
    private String typeId = "6";

    @Override
    protected int getContentView() {
        return R.layout.act_pack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unwrapped model supplies integral, which is the balance and the amount cap, and
        // integral_seller, which is the divisor for the send amount.
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        String title = getArguments().getString("KEY_1");

        mapPwd = new HashMap<>();
        mHandler = new Handler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        mBarTa.setText(title);
        // Shows the balance through the same APPUtil.getCash formatting that afterTextChanged uses
        // as the cap value.
        mTextB.setText(APPUtil.getCash(2, 1, mTransModel.integral));
        // Both groups share one listener, and onCheckedChanged tells them apart only by the
        // checked radio id.
        mGroupA.setOnCheckedChangeListener(this);
        mGroupB.setOnCheckedChangeListener(this);
        addEditListener();                            //发包金额
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.spi_tj, R.id.spi_la, R.id.spi_ld, R.id.spi_lh, R.id.spi_le,
            R.id.spi_lf, R.id.spi_lg, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo})
    public void onClick(View view) {
        // spi_la is handled but does nothing, so taps on the raised panel are absorbed. spi_le to
        // spi_ln enter digits 1 to 9 and 0, and spi_lo deletes the last digit.
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.spi_la:
                break;
            case R.id.spi_tj:
                enterZestAct();
                break;
            case R.id.spi_ld:
                // The panel is hidden 252 ms later, after the slide-out animation has been
                // started.
                exitWindow(252);
                break;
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

    // 提交发包
    private void submitBtn() {
        // mTextC holds the send amount computed by the text watcher. The checks run in order
        // (amount, count, message), and the first failure shows a toast and returns without
        // raising the pad.
        if (Double.valueOf(mTextC.getText().toString()) <= 0) {
            showToast(activity, "红包金额大于0元");
            return;
        }
        if (mEditB.getText().toString().trim().length() == 0) {
            showToast(activity, "请输入红包个数");
            return;
        }
        if (mEditC.getText().toString().trim().length() == 0) {
            showToast(activity, "请输入红包留言");
            return;
        }
        // The flag is set before the pad shows, so a back press from here closes the pad instead
        // of the activity.
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootLz.setVisibility(View.GONE);
        mFootTz.setVisibility(View.VISIBLE);
        mFootTx.setText("发红包");
    }

    // 数据提交
    protected void submitData() {
        // Joins the digits by key, so entering 1,2,3,4,5,6 gives "123456". This only runs once the
        // sixth digit is stored, so six digits are joined.
        String strValue = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            strValue += mapPwd.get(i);
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The type comes from the label text that onCheckedChanged sets. The radio_a label gives
        // "2", and any other label, including the layout's initial text, gives "1".
        if (mTextA.getText().toString().equals("红包总金额")) {
            map.put("type", "2");                   //总金额 type=2 普通红包 type=1
        } else {
            map.put("type", "1");
        }
        map.put("zf_pass", strValue);
        map.put("receive_type", typeId);
        map.put("amount", mEditA.getText().toString().trim());  //总金额/普通红包金额
        map.put("red_num", mEditB.getText().toString().trim()); //红包个数
        map.put("description", mEditC.getText().toString().trim());
        // The sign is the MD5 of a fixed string joined with the user token; none of the other
        // request fields go into it.
        map.put("sign", Algorithm.md5("mywalletsend_redbag" + userToken()));

        // The request is tied to DESTROY_VIEW, so its callbacks stop once the view is destroyed.
        // It then passes through the shared scheduler and result transformers.
        mCashService.charge_hb(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse bean) {
                        // This local model shadows the field. It carries the returned redbag_id,
                        // the shown send amount and the message to PackActivity under KEY_5, and
                        // the host activity then finishes.
                        TransModel mTransModel = new TransModel();
                        mTransModel.data_id = bean.redbag_id;
                        mTransModel.data_cash = mTextC.getText().toString();
                        mTransModel.data_name = mEditC.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
                        startActivity(PackActivity.class, bundle);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_hb=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    // 输入密码
    private void pointFoot(String item) {
        // Deleting removes the highest key and hides its dot. For example, with three digits key 2
        // is removed and mFootTf is hidden. On an empty map nothing happens.
        if ("del".equals(item)) {
            if (mapPwd.size() > 0) {
                int value = mapPwd.size() - 1;
                mapPwd.remove(value);           //key删除
                switch (value) {                //value消失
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
            // Digits past the sixth are ignored. Each new digit is stored at key size and its dot
            // is shown.
            if (mapPwd.size() < 6) {
                int value = mapPwd.size();
                mapPwd.put(value, item);
                switch (value) {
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
                    // The sixth dot is shown and the request is sent at once, with no separate
                    // confirm step.
                    case 5:
                        mFootTi.setVisibility(View.VISIBLE);
                        submitData();
                        break;
                }
            }
        }
    }

    // 返回键
    public void exitBack() {
        // Public back handling: closes the pad if it is raised, otherwise finishes the host
        // activity.
        if (isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    // 延时收起
    private void exitWindow(int millis) {
        // isWindow is cleared immediately, but the panel is hidden and the digits cleared only
        // when the delayed runnable runs.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLc.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the view reference is null when the delayed runnable runs, the hide and reset
                // are skipped.
                if (mFootLa != null) {
                    mFootLa.setVisibility(View.GONE);
                    clearPwd();
                }
            }
        }, millis);
    }

    // 密码重置
    protected void clearPwd() {
        // Clears every digit and every dot together, so the map size and the visible dots stay in
        // step for the next entry.
        mapPwd.clear();
        mFootTd.setVisibility(View.GONE);
        mFootTe.setVisibility(View.GONE);
        mFootTf.setVisibility(View.GONE);
        mFootTg.setVisibility(View.GONE);
        mFootTh.setVisibility(View.GONE);
        mFootTi.setVisibility(View.GONE);
    }

    // 跳转重置密码
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        // Opens ZestActivity with the int 22 under KEY_1 and a title under KEY_2.
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    // 发包金额
    protected void addEditListener() {
        mEditA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isUpdating) {
                    return;
                }
                String value = s.toString().trim();
                isUpdating = true;
                // Limits decimals by dropping the last character when the part after the first dot
                // holds another dot or reaches five characters. For example, "1.2345" plus "6"
                // gives "23456", which is trimmed back to "1.2345", and "1.2." becomes "1.2".
                if (value.indexOf(".") != -1) {
                    final String substring = value.substring(value.indexOf(".") + 1);
                    if (substring.indexOf(".") != -1 || substring.length() == 5) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                // Removes a leading zero from two-character input, so "05" becomes "5" and "00"
                // becomes "0", while "0." is kept.
                if (value.length() == 2 && value.startsWith("0") && !value.startsWith("0.")) {
                    value = value.substring(1);
                }
                // A leading dot is dropped, so ".5" becomes "5".
                if (value.startsWith(".")) {
                    value = value.substring(1);
                }
                if (value.length() != 0) {
                    // Input above the balance is replaced by the formatted balance. With integral
                    // "100", typing "150" gives whatever getCash(2, 1, "100") returns.
                    if (Double.valueOf(value) > Double.valueOf(mTransModel.integral)) {
                        value = APPUtil.getCash(2, 1, mTransModel.integral);
                    }
                    // The write-back re-enters this watcher, which returns at once because
                    // isUpdating is still true.
                    s.replace(0, s.length(), value);
                } else {
                    // Empty input clears the field and sets value to "0", so the send amount
                    // becomes 0, which submitBtn rejects.
                    s.replace(0, s.length(), "");
                    value = "0";
                }
                // 修改发包金额
                double v = Double.valueOf(value) / Double.valueOf(mTransModel.integral_seller);
                mTextC.setText(APPUtil.getCash(1, 1, "" + v));
                // The flag is cleared last, so the next edit by the user is processed normally.
                isUpdating = false;
            }
        });
    }

    // 红包类型
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio_a and radio_b set the label that submitData maps to type and clear the amount.
        // Clearing runs the watcher and resets the send amount to 0. radio_c and radio_d only
        // change typeId.
        switch (checkedId) {
            case R.id.radio_a:
                mTextA.setText("红包总金额");
                mEditA.setText("");
                break;
            case R.id.radio_b:
                mTextA.setText("普通红包");
                mEditA.setText("");
                break;
            case R.id.radio_c:
                typeId = "6";
                break;
            case R.id.radio_d:
                typeId = "7";
                break;
        }
    }

}
