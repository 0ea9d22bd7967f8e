/*
 * Fills a transaction row inflated from next_midb with a TransModel: name and cash as given, plus
 * a rent value that APPUtil.getZerRent derives from integral_seller and the adapter's type. bindTo
 * also hides the adapter's arrow view on every call. The four views come from
 * RecordTopbHolder_ViewBinding.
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
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

/**
 * 交易记录 Holder
 */
public class RecordTopbHolder extends BaseViewHolder<TransModel> {

    @BindView(R.id.lay_la)
    View mContentView;

    @BindView(R.id.txt_ta)
    TextView mNameText;

    @BindView(R.id.txt_tb)
    TextView mCashText;

    @BindView(R.id.txt_tc)
    TextView mRentText;

    public RecordTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.next_midb, parent, false));
    }

    @Override
    public void bindTo(int position, TransModel data, RecyclerAdapter adapter) {

        if (adapter.mArrow != null) {
            // The arrow is hidden whatever the position, unlike RecordTopaHolder, which toggles it
            // by position.
            adapter.mArrow.setVisibility(View.GONE);
        }

        mContentView.setVisibility(View.VISIBLE);
        // When data_name is null or empty, the three texts are cleared so a recycled holder
        // does not keep the previous row's values.
        if (!TextUtils.isEmpty(data.data_name)) {

            mNameText.setText(data.data_name);
            // data_cash is shown as it arrives, with no formatting.
            mCashText.setText(data.data_cash);

            // getZerRent is only called when adapter.type has text; with data_name "A" and an
            // empty type, the row shows "A", the cash and "?".
            if (!TextUtils.isEmpty(adapter.type)) {
                mRentText.setText(APPUtil.getZerRent(1, data.integral_seller, adapter.type));
            } else {
                mRentText.setText("?");
            }
        } else {
            mNameText.setText("");
            mCashText.setText("");
            mRentText.setText("");
        }
    }
}
