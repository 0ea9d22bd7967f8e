/*
 * Shows one summary row and opens BestActivity with the adapter's shared data when tapped. Labels
 * and values come from the row's CashModel, and the trimmed label decides whether the last text
 * shows a formatted data_desc or a yuan estimate. A tap hands on recy.data, recy.bean (cast to
 * RentModel) and recy.model (cast to List), the last two wrapped with Parceler so they fit in one
 * Bundle.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.List;

import org.parceler.Parcels;

public class RentBotbHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.txt_th)
    TextView mTextH;

    @BindView(R.id.txt_ti)
    TextView mTextI;

    @BindView(R.id.txt_tj)
    TextView mTextJ;

    @BindView(R.id.txt_tk)
    TextView mTextK;

    @BindView(R.id.txt_tl)
    TextView mTextL;


    public RentBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, parent, false));

    }

    @Override
    public void bindTo(int position, final CashModel model, final RecyclerAdapter recy) {

        // Drops the first two characters of data_text, so data_text must have at least two
        // characters or substring throws StringIndexOutOfBoundsException; a 6-character data_text
        // gives a 4-character label. The click still sends the full data_text.
        final String data = model.data_text.substring(2);

        mViewB.setVisibility(View.VISIBLE);

        mTextH.setText(data);
        mTextI.setText(model.data_type);
        mTextJ.setText(model.data_name);
        mTextK.setText(model.data_sign);

        // For the "可用算力" label the value is data_desc formatted by getZerCash, with "+" before it
        // and "指定" after it; any other label shows a yuan estimate from data_name and data_rate,
        // and data_rate must parse as a double or Double.valueOf throws.
        if (data.equals("可用算力")) {
            mTextL.setText("+" + APPUtil.getZerCash(2, 3, model.data_desc) + "指定");
        } else {
            mTextL.setText("≈¥" + APPUtil.getCash(model.data_name, Double.valueOf(model.data_rate)));
        }

        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the four listed labels open BestActivity, all with the same arguments; a
                // row with any other label ignores taps.
                if (data.equals("可用算力")) {
                    enterBestAct(model.data_text, recy);
                } else if (data.equals("合约算力")) {
                    enterBestAct(model.data_text, recy);
                } else if (data.equals("市场算力")) {
                    enterBestAct(model.data_text, recy);
                } else if (data.equals("消费算力")) {
                    enterBestAct(model.data_text, recy);
                }
            }
        });


    }

    protected void enterBestAct(String tips, RecyclerAdapter recy) {
        // The raw List and RentModel casts throw ClassCastException if the adapter holds other
        // types in model or bean.
        List model = (List) recy.model;
        RentModel response = (RentModel) recy.bean;

        final Bundle bundle = new Bundle();
        // KEY_1 holds the fixed code 23, KEY_2 the untrimmed data_text and KEY_3 the adapter's
        // data string; KEY_5 and KEY_6 carry the wrapped RentModel and list, and no KEY_4 is set.
        bundle.putInt("KEY_1", 23);
        bundle.putString("KEY_2", tips);
        bundle.putString("KEY_3", recy.data);
        bundle.putParcelable("KEY_5", Parcels.wrap(response));
        bundle.putParcelable("KEY_6", Parcels.wrap(model));
        startActivity(mViewB.getContext(), BestActivity.class, bundle);
    }
}
