/*
 * Fills a transaction row inflated from next_mida with a CashModel: description, a formatted
 * amount, a bracketed type name, a fixed status and a formatted time. The views are the fields
 * that RecordTopaHolder_ViewBinding assigns by id. bindTo also reads two pieces of adapter state,
 * mArrow and type. Because it changes the adapter's arrow view according to the row position, one
 * bind can affect a view outside this row.
 */
package com.ixdatro.ystxshop.holder.record;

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
import com.ixdatro.ystxshop.model.wallet.CashModel;

/**
 * 交易记录Holder
 */
public class RecordTopaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mContentView;

    @BindView(R.id.lay_na)
    View mDivider;

    @BindView(R.id.txt_tb)
    TextView mDescText;

    @BindView(R.id.txt_tc)
    TextView mAmountText;

    @BindView(R.id.txt_td)
    TextView mTypeText;

    @BindView(R.id.txt_te)
    TextView mStatusText;

    @BindView(R.id.txt_tf)
    TextView mTimeText;

    public RecordTopaHolder(Context context, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params without adding
        // it, because RecyclerView attaches item views itself.
        super(LayoutInflater.from(context).inflate(R.layout.next_mida, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel data, RecyclerAdapter adapter) {

        // The arrow belongs to the adapter, so its visibility follows whichever row was bound
        // last: binding position 13 shows it, and a later bind of position 5 hides it again.
        if (adapter.mArrow != null) {

            if (position > 12) {
                adapter.mArrow.setVisibility(View.VISIBLE);

            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }

        mContentView.setVisibility(View.VISIBLE);
        // Only row 0 hides its divider, and the else branch restores it when a recycled holder
        // moves from position 0 to another row.
        if (position == 0) mDivider.setVisibility(View.GONE);
        else mDivider.setVisibility(View.VISIBLE);

        mDescText.setText(data.des);
        // equals is called on adapter.type, so type must not be null; "1" selects the first amount
        // format and any other value selects the second format with the 枚 suffix.
        if (adapter.type.equals("1")) {
            mAmountText.setText(APPUtil.getCash(1, 1, data.amount));
        } else {
            mAmountText.setText(APPUtil.getCash(2, 1, data.amount) + "枚");
        }

        mTypeText.setText("[" + APPUtil.getName(0, 5, data.type) + "]");
        // The status text is the same for every record, whatever the model holds.
        mStatusText.setText("已完成");
        mTimeText.setText(APPUtil.getTime(2, data.add_time));
    }
}
