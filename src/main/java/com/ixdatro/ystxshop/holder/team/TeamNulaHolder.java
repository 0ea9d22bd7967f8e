/*
 * Shows one row of account figures from a DataModel and launches four actions from it. bindTo
 * hides the adapter's mArrow, formats each non-empty value with APPUtil.getZerData and data_rate,
 * and shows adapter.data with dashes turned into dots. onClick maps txt_tf to CestActivity, txt_tg
 * to enterRentTb, txt_th to setDataTh, and txt_ti to posting TeamEvent(0). The two gated paths
 * check userCery and userBank first. They may send the user to BestActivity with type 8 or to
 * XestActivity instead of the requested screen.
 */
package com.ixdatro.ystxshop.holder.team;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.TeamEvent;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class TeamNulaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_la)
    View mContainer;
    @BindView(R.id.txt_ta)
    TextView mNameText;
    @BindView(R.id.txt_td)
    TextView mTypeText;
    @BindView(R.id.txt_te)
    TextView mCashText;
    @BindView(R.id.txt_tj)
    TextView mDateText;
    @BindView(R.id.txt_tk)
    TextView mIncomeText;

    public TeamNulaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ream_nula, parent, false));
    }

    @Override
    public void bindTo(int i, DataModel data, RecyclerAdapter adapter) {
        if (adapter.mArrow != null) {
            adapter.mArrow.setVisibility(View.GONE);
        }
        mContainer.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null as empty. An empty value leaves the view's previous text
        // in place, so a recycled row can keep text from an earlier bind.
        if (!TextUtils.isEmpty(data.data_name)){
            mNameText.setText(APPUtil.getZerData(5, data.data_rate, data.data_name));
        }
        if (!TextUtils.isEmpty(data.data_type)){
            mTypeText.setText(APPUtil.getZerData(5, data.data_rate, data.data_type));
        }
        if (!TextUtils.isEmpty(data.data_cash)){
            mCashText.setText(APPUtil.getZerData(5, data.data_rate, data.data_cash));
        }
        // adapter.data must not be null. Every dash is replaced, for example "1-2-3" becomes
        // "1.2.3".
        mDateText.setText(adapter.data.replace("-", "."));
        if (!TextUtils.isEmpty(data.data_sign)){
            mIncomeText.setText("收入："+APPUtil.getZerData(5, data.data_rate, data.data_sign));
        }
    }

    @OnClick({R.id.txt_tf,R.id.txt_tg,R.id.txt_th,R.id.txt_ti})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_tf://兑换
                enterCestAct();
                break;
            case R.id.txt_tg://提现
                enterRentTb();
                break;
            case R.id.txt_th:
                setDataTh();
                break;
            case R.id.txt_ti:
                // No screen opens here. The tap is only posted as a TeamEvent on the default
                // EventBus.
                EventBus.getDefault().post(new TeamEvent(0));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order. userCery "1" with userBank "0" opens BestActivity with type 8.
     * Otherwise userCery "0" opens XestActivity, and any other value opens BestActivity with type
     * 25. For example, userCery "1" with userBank "1" gives type 25. equals is called on
     * userCery's result, so it must not return null.
     */
    private void setDataTh(){
        if (userCery(mContainer.getContext()).equals("1")&&userBank(mContainer.getContext()).equals("0")){
            enterBestAct(8);
            return;
        }
        if (userCery(mContainer.getContext()).equals("0")){
            enterXestAct();
        }else {
            enterBestAct(25);
        }
    }

    /**
     *  未绑定银行卡    进入银行卡管理
     *  再判断是否成功实名
     */
    private void enterRentTb(){
        // Same first two checks as setDataTh, but the fallback opens RentTbActivity rather than
        // BestActivity with type 25.
        if (userCery(mContainer.getContext()).equals("1")&&userBank(mContainer.getContext()).equals("0")){
            enterBestAct(8);
        }else if (userCery(mContainer.getContext()).equals("0")){
            enterXestAct();
        }else {
            Bundle bundle=new Bundle();
            bundle.putString("KEY_2","提币");
            startActivity(mContainer.getContext(), RentTbActivity.class,bundle);
        }
    }

    /**
     * type goes to KEY_1 as an int. The title keeps its default string unless type is 8.
     */
    private void enterBestAct(int type) {
        String title = "理财";
        if (type == 8) {
            title = "我的银行卡";
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        startActivity(mContainer.getContext(), BestActivity.class, bundle);
    }

    private void enterCestAct() {
        Bundle bundle = new Bundle();
        // CestActivity is always opened with type 11 under KEY_1.
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_2", "兑换DNI生态币");
        startActivity(mContainer.getContext(), CestActivity.class, bundle);
    }

    private void enterXestAct() {
        Bundle bundle = new Bundle();
        // XestActivity is always opened with type 5 under KEY_1.
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mContainer.getContext(), XestActivity.class, bundle);
    }
}
