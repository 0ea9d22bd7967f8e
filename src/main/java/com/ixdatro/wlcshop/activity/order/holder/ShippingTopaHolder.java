/*
 * Renders one shipping option as a list row. The constructor inflates the row layout and reads the
 * price format string once, and bindTo fills the row from a ShippingModel each time the adapter
 * reuses the holder.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.shipping.ShippingModel;
import com.ixdatro.ystxshop.R;

public class ShippingTopaHolder extends BaseViewHolder<ShippingModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    private String mPriceFormat;

    public ShippingTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_topa, parent, false));
        mPriceFormat = context.getString(R.string.price_format);
    }

    @Override
    public void bindTo(int position, ShippingModel value, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(value.shipping_name);
        // The format string is applied to shipping_total_price, so its placeholder must match that
        // field's type or String.format throws at bind time.
        mTextB.setText(String.format(mPriceFormat, value.shipping_total_price));
    }

}
