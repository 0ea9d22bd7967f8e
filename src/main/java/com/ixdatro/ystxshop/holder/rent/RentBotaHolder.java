/*
 * Shows one currency row in a list: logo, name, quoted price, balance and its yuan estimate, and
 * opens BestActivity for that currency when tapped. The adapter's shared model must be a
 * RentResponse, whose site_url is passed along with the row's icon to load the logo; every other
 * value comes from the row's own CashModel.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class RentBotaHolder extends BaseViewHolder<CashModel> {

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

    @BindView(R.id.txt_td)
    TextView mTextD;


    public RentBotaHolder(Context context, ViewGroup parent) {
        // Inflates rency_mida without attaching it, because the RecyclerView adds the row itself;
        // passing parent still lets the layout's own size parameters apply.
        super(LayoutInflater.from(context).inflate(R.layout.rency_mida, parent, false));
    }

    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter recy) {

        mViewA.setVisibility(View.VISIBLE);

        // Nothing is filled in until the adapter holds its model; until then the texts and click
        // listener stay as an earlier binding of this reused row left them, though the row is
        // already made visible.
        if (recy.model != null) {
            // The cast throws ClassCastException if the adapter's model is of any other type.
            RentResponse model = (RentResponse) recy.model;
            APPUtil.setLogoData(mLogoA, bean.icon, model.site_url);
            mTextA.setText(bean.name);
            mTextB.setText("¥" + bean.market_quotation);
            mTextC.setText(APPUtil.getZerCash(2, 3, bean.money));
            mTextD.setText("≈¥" + APPUtil.getZerCash(1, 2, bean.cny));


            // The listener captures this bind's bean, so a reused row opens the currency it
            // currently shows.
            mViewA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterBestAct(bean);
                }
            });

        }
    }

    private void enterBestAct(CashModel model) {
        // KEY_1 carries the fixed code 27 and KEY_2 the currency name; mViewA only supplies the
        // Context for the launch.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 27);
        bundle.putString("KEY_2", model.name);
        startActivity(mViewA.getContext(), BestActivity.class, bundle);
    }

}
