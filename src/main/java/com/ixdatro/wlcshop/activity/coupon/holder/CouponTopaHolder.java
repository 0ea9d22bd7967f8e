/*
 * Renders one coupon row. The constructor inflates the row layout and reads the three format
 * strings once. bindTo fills the texts from a CouponModel and remembers that model, and a tap on
 * txt_te opens ShopNearbyActivity for the store of that coupon.
 */
package com.ixdatro.wlcshop.activity.coupon.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.R;

/**
 * 优惠券列表Holder
 */

public class CouponTopaHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * Holds the model last passed to bindTo, and holders are reused, so a click always acts on
     * whatever row was bound most recently.
     */
    private CouponModel mModel;

    private String mPriceFormat;
    private String mUseConditionFormat;
    private String mTimeLimitFormat;

    public CouponTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_coupon_topa, parent, false));

        mPriceFormat = context.getString(R.string.price_format);
        mUseConditionFormat = context.getString(R.string.use_if_format);
        mTimeLimitFormat = context.getString(R.string.time_limit_format);
    }

    @Override
    public void bindTo(int position, CouponModel value, RecyclerAdapter adapter) {
        mModel = value;
        // Both visibilities are reset on every bind because the holder is recycled. Without the
        // reset, a holder that last showed row 0 would keep mNullA visible when reused for row 5.
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }
        // Each format string goes to String.format with the model values as arguments, and the
        // time limit format takes two: start_time, then end_time.
        mTextA.setText(String.format(mPriceFormat, value.coupon_value));
        mTextB.setText(String.format(mUseConditionFormat, value.min_amount));
        mTextC.setText(value.store_name);
        mTextD.setText(String.format(mTimeLimitFormat, value.start_time, value.end_time));
    }

    @OnClick(R.id.txt_te)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_te:
                enterShopAct();
                break;
        }
    }

    /**
     * 进入附近门店Activity
     */
    private void enterShopAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mModel.store_id);
        // The row's own view supplies the context for the launch, and store_id travels under
        // KEY_1.
        startActivity(mViewA.getContext(), ShopNearbyActivity.class, mBundle);
    }
}
