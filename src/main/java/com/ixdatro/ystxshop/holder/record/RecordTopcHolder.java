/*
 * Fills a rent-flow row inflated from rency_topb with a RentModel, showing a value and an
 * approximate yuan amount. The adapter's type chooses the source. For "提币" the row shows money and
 * cny as given; for any other type, integral is formatted and the converted figure is computed
 * from integral_seller and integral through APPUtil. On every bind the detail view and the
 * adapter's arrow are hidden.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 租金流水 Holder
 */
public class RecordTopcHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mContentView;

    @BindView(R.id.lay_ld)
    View mDetailView;

    @BindView(R.id.txt_tc)
    TextView mValueText;

    @BindView(R.id.txt_td)
    TextView mConvertedText;

    public RecordTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_topb, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel data, RecyclerAdapter adapter) {

        if (adapter.mArrow != null) {
            adapter.mArrow.setVisibility(View.GONE);
        }

        mContentView.setVisibility(View.VISIBLE);
        // The detail view is hidden on each bind, so a recycled row cannot keep it visible.
        mDetailView.setVisibility(View.GONE);

        // equals is called on adapter.type, so type must not be null here.
        if (adapter.type.equals("提币")) {
            mValueText.setText(data.money);
            mConvertedText.setText("≈ ¥ " + data.cny);
        } else {
            mValueText.setText(APPUtil.getZerCash(2, 3, data.integral));

            // getZerData is reached only when both strings have text; for example, integral "10"
            // with an empty integral_seller gives the fixed "≈ ¥ 0.00".
            if (!TextUtils.isEmpty(data.integral) && !TextUtils.isEmpty(data.integral_seller)) {
                mConvertedText.setText("≈ ¥ " + APPUtil.getZerData(5, data.integral_seller, data.integral));
            } else {
                mConvertedText.setText("≈ ¥ 0.00");
            }
        }
    }
}
