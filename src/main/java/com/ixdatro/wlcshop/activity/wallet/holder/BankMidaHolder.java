/*
 * A list row that shows the txt_tc link only for the item whose value is exactly "#1", and opens
 * BankActivity with no extras when the link is tapped.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.wallet.BankActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class BankMidaHolder extends BaseViewHolder<String> {

    @BindView(R.id.txt_tc)
    TextView mTextC;

    public BankMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_mida, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Holders are recycled, so the link is hidden first and then shown again only for the "#1"
        // item; without the reset, a recycled row would keep the visibility set for an earlier
        // item. A null value throws NullPointerException at the equals call.
        mTextC.setVisibility(View.GONE);
        if (value.equals("#1")) {
            mTextC.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.txt_tc})
    public void onClick(View v) {
        // Only txt_tc has a listener bound, so this is the only case that can occur.
        switch (v.getId()) {
            case R.id.txt_tc:
                startActivity(mTextC.getContext(), BankActivity.class);
                break;
        }
    }
}
