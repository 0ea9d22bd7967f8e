/*
 * Shows a withdrawal transaction from a TransModel: two formatted renderings of data_cash, then a
 * footer chosen by the integer field. Codes 8 and 9 show a text note and leave the countdown area
 * hidden. Any other code shows the countdown and starts it with the model's time.
 */
package com.ixdatro.ystxshop.holder.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.widget.CountCheckView;

/**
 * 交易提现
 */
public class CheckTopaHolder extends BaseViewHolder<TransModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.time_cc)
    CountCheckView mTimeM;

    public CheckTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.check_topa, parent, false));
    }

    @Override
    public void bindTo(int position, TransModel bean, RecyclerAdapter adapter) {
        // Both optional areas are reset to hidden first, because a recycled holder may still show
        // whichever one its previous row turned on.
        mViewD.setVisibility(View.GONE);
        mTextC.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);


        mTextA.setText(APPUtil.getCash(3, 1, bean.data_cash));
        String balance = APPUtil.getCash(4, 4, bean.data_cash);
        // A two-character result gets "0" appended, making three characters; results of any other
        // length pass through unchanged.
        if (balance.length() == 2) {
            mTextB.setText(balance + "0");
        } else {
            mTextB.setText(balance);
        }

        switch (bean.integer) {
            case 8:
                mTextC.setVisibility(View.VISIBLE);
                // The rate string is parsed and multiplied by 100 before formatting, e.g. "0.5"
                // becomes 50.0 and is passed on as "50.0"; a null or non-numeric rate makes
                // Double.valueOf throw.
                mTextC.setText("备注：补贴" + APPUtil.getCash(1, 1, "" + Double.valueOf(bean.exchange_get_rate) * 100) +
                        "%，您将获得" + APPUtil.getCash(2, 1, bean.exchange_get_integral) + "枚DNI生态币");
                mTextC.setTextColor(ColorUtil.getColor(7));
                break;
            case 9:
                mTextC.setVisibility(View.VISIBLE);
                mTextC.setText("支付升级合伙人订单金额");
                mTextC.setTextColor(ColorUtil.getColor(10));
                break;
            default:
                mViewD.setVisibility(View.VISIBLE);
                mTimeM.setTextTime(bean.time);
                mTimeM.start();
                break;
        }


    }

}
