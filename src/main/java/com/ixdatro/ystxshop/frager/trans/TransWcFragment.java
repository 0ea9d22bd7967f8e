/*
 * Shows a prepared transfer and sends it once the user enters the pay password. The TransModel
 * arrives as a Parceler-wrapped argument and is unwrapped in onViewCreated; its data_type decides
 * both the unit shown and the request key for the amount. On success the same model gets the
 * server's message and a local timestamp, then goes on to the result page. On failure the password
 * field is cleared so the next try starts empty.
 */
package com.ixdatro.ystxshop.frager.trans;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 确认转账: the transfer TransOnFragment prepared (KEY_2: TransModel with user_id, data_type
 * "money"/"dni", data_cash, data_mark) is sent with the pay password through transfer_data. On
 * success TransOnFragment is closed (TransEvent 4) and XestActivity 13 shows the finished
 * transfer; a wrong password or an amount above the balance shows the server's message.
 */
public class TransWcFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Created in onCreate, before any click can use it.
     */
    private CashService mCashService;
    /**
     * Set in onViewCreated and amended in onNext before it is passed on.
     */
    private TransModel mTransModel;

    /**
     * The only source of the arguments; onViewCreated reads both keys without a null check, so the
     * fragment must be created here.
     */
    public static TransWcFragment getInstance(String title, TransModel model) {
        TransWcFragment fragment = new TransWcFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putParcelable("KEY_2", Parcels.wrap(model));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_trans_wc;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parcels.unwrap turns the KEY_2 parcel back into the TransModel that getInstance wrapped.
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(getArguments().getString("KEY_1"));
        // 收款人: 昵称 (手机号)
        mTextA.setText(mTransModel.user_name + "（" + mTransModel.phone_mob + "）");
        // Example: data_cash 100 with data_type dni shows 100 枚DNI; any other type, including
        // null, shows 100 元.
        mTextB.setText(mTransModel.data_cash + (isDni() ? " 枚DNI" : " 元"));
        mTextC.setText(mTransModel.data_mark);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                submitTrans();
                break;
        }
    }

    /**
     * Only the exact string dni counts; null or any other value is treated as a balance transfer.
     */
    private boolean isDni() {
        return "dni".equals(mTransModel.data_type);
    }

    /**
     * 转账: to_money for a balance transfer, to_integral for DNI.
     */
    private void submitTrans() {
        String pass = mEditEa.getText().toString().trim();
        // Only the length is checked: 12345 is rejected here, while any six characters are sent to
        // the server.
        if (pass.length() != 6) {
            showShortToast(activity, "请输入6位支付密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("to_id", mTransModel.user_id);
        // data_cash goes under to_integral for DNI and under to_money otherwise.
        map.put(isDni() ? "to_integral" : "to_money", mTransModel.data_cash);
        map.put("zf_pass", pass);
        // A null note is sent as an empty string, so the map never holds null.
        map.put("remark", mTransModel.data_mark == null ? "" : mTransModel.data_mark);
        // sign is an MD5 of a fixed endpoint string joined with the user token.
        map.put("sign", Algorithm.md5("mywallettransfer" + userToken()));
        // Bound to DESTROY_VIEW, so a reply that arrives after the view is destroyed is not
        // delivered.
        mCashService.transfer_data(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel value) {
                        // Closes the LoadDialog for this activity before the screen moves on.
                        LoadDialog.dismiss(activity);
                        // 交易编号, 方式, 时间 for the finished-transfer page
                        mTransModel.data_jybh = value.message == null ? "" : String.valueOf(value.message);
                        mTransModel.data_jyfs = isDni() ? "DNI转账" : "余额转账";
                        mTransModel.data_jysj = APPUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        EventBus.getDefault().post(new TransEvent(4));
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_1", 13);
                        bundle.putString("KEY_2", "转账成功");
                        // The three data_ fields are set above before wrapping, so the result page
                        // receives them.
                        bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
                        startActivity(XestActivity.class, bundle);
                        // Finishing removes this screen, so pressing back on the result page does
                        // not return to the password entry.
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "transfer_data=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                        // Clearing the field means the user must retype all six characters after a
                        // wrong password or any other error.
                        mEditEa.setText("");
                    }
                });
    }
}
