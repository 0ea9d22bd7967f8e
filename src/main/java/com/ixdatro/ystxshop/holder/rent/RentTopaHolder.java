/*
 * Renders a wallet header from a RentModel, showing a formatted data_name and, only when data_type
 * is non-empty, a second section. Taps open BestActivity screens by index, XestActivity, or
 * RentTbActivity. Two of the four targets first check the user's status through userCery and
 * userBank. They send the user to XestActivity when userCery is "0", and to BestActivity index 8
 * when userCery is "1" and userBank is "0".
 */
package com.ixdatro.ystxshop.holder.rent;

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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 钱包
 */

public class RentTopaHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_ta)
    TextView mTextA;

    public RentTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_topa, root, false));
    }

    @Override
    public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
        // TextUtils.isEmpty treats null and "" alike, so both hide mViewE; the else branch also
        // undoes a VISIBLE left by an earlier bind of the same holder.
        mViewA.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(model.data_type)) {
            mViewE.setVisibility(View.VISIBLE);
            mTextA.setText(APPUtil.getZerData(7, model.data_type, ""));
        } else {
            mViewE.setVisibility(View.GONE);
        }
        mTextD.setText(APPUtil.getZerCash(9, 1, model.data_name));
    }

    /**
     * Every case funnels into one of the private navigation methods below; the two status-gated
     * targets are txt_tf and txt_th.
     */
    @OnClick({R.id.txt_te, R.id.txt_tf, R.id.txt_th, R.id.txt_ti})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_te:
                enterBestAct(24);
                break;
            case R.id.txt_tf:
                enterRentTb();
                break;
            case R.id.txt_th:
                setDataTh();
                break;
            case R.id.txt_ti:
                enterBestAct(26);
                break;
        }
    }

    /**
     * Trace: userCery "1" with userBank "0" opens index 8; userCery "0" opens XestActivity; any
     * other mix, such as "1" with "1" or "2", opens index 25. userCery is called again for the
     * second test rather than cached.
     */
    private void setDataTh() {
        if (userCery(mViewA.getContext()).equals("1") && userBank(mViewA.getContext()).equals("0")) {
            enterBestAct(8);
        } else if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
        } else {
            enterBestAct(25);
        }
    }

    /**
     * Same status gate as setDataTh, except the last branch opens RentTbActivity with only a title
     * in the bundle.
     */
    private void enterRentTb() {
        if (userCery(mViewA.getContext()).equals("1") && userBank(mViewA.getContext()).equals("0")) {
            enterBestAct(8);
        } else if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "提币");
            startActivity(mViewA.getContext(), RentTbActivity.class, bundle);
        }
    }


    /**
     * The title starts as the index 8 title, and the switch overrides it only for 24, 25 and 26,
     * so any other index also gets that default.
     */
    private void enterBestAct(int index) {
        String title = "我的银行卡";
        switch (index) {
            case 24:
                title = "兑换DNI生态币";
                break;
            case 25:
                title = "理财";
                break;
            case 26:
                title = "闪兑";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", index);
        bundle.putString("KEY_2", title);
        startActivity(mViewA.getContext(), BestActivity.class, bundle);
    }

    /**
     * Always opens XestActivity at index 5 with a fixed title; no model data is passed.
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }
}
