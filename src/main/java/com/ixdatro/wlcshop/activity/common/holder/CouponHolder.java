/*
 * Shows one coupon row in a RecyclerView and, when its action view is tapped, posts the coupon
 * shown in that row to the default EventBus as a CouponEvent. bindTo fills four text views from a
 * CouponModel and keeps the model for the click handler.
 */
package com.ixdatro.wlcshop.activity.common.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.CouponEvent;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */

public class CouponHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    @BindView(R.id.lay_lb)
    View mViewB;

    private String mPriceFormat;
    private String mUseIfFormat;
    private String mTimeLimitFormat;

    private CouponModel mModel;

    public CouponHolder(Context context, ViewGroup root) {
        // Inflated with attachToRoot false, as the RecyclerView adds the row itself.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_coupon_topa, root, false));
        // The three format strings are read once per holder and reused on each bind.
        mPriceFormat = context.getString(R.string.price_format);
        mUseIfFormat = context.getString(R.string.use_if_format);
        mTimeLimitFormat = context.getString(R.string.time_limit_format);
    }

    @Override
    public void bindTo(int position, CouponModel value, RecyclerAdapter adapter) {
        // Stored so the click handler posts the coupon currently bound, as holders are recycled
        // across positions.
        mModel = value;
        mViewB.setVisibility(View.VISIBLE);
        mTextF.setText(String.format(mPriceFormat, value.coupon_value));
        mTextG.setText(String.format(mUseIfFormat, value.min_amount));
        mTextH.setText(value.coupon_name);
        // The time-limit format takes two arguments, the start time then the end time.
        mTextI.setText(String.format(mTimeLimitFormat, value.start_time, value.end_time));
    }

    @OnClick(R.id.txt_tj)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tj:
                EventBus.getDefault().post(new CouponEvent(mModel));
                break;
            default:
                break;
        }
    }
}
