/*
 * Binds one bank entry in a selectable list. It shows the bank name and hides the divider above
 * the first row. The row is marked selected when its bank_code equals that of the BankModel held
 * in the adapter's shared model field. Tapping posts a BankEvent with code 9 on the default
 * EventBus, except when the row is already selected or its bankname_id is "21"; in the second case
 * a toast is shown instead. Nothing here changes the selection: the adapter's model drives the
 * highlight on later binds.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Notes: 自定义中间展示布局
 */

public class BankMidaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.txt_ta)
    TextView mTextA;

    public BankMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.next_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final BankModel m, final RecyclerAdapter mRecyclerAdapter) {
        // Both views are reset to visible on each bind, because a recycled holder would otherwise
        // keep the GONE set for position 0.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        mTextA.setText(m.bank_name);

        // When set, adapter.model is cast to BankModel; with no held model every row is
        // unselected. Selection is decided by bank_code equality alone, so two entries sharing a
        // code would both show as selected.
        if (mRecyclerAdapter.model != null) {
            BankModel hold = (BankModel) mRecyclerAdapter.model;
            if (hold.bank_code.equals(m.bank_code)) {
                mTextA.setSelected(true);
            } else {
                mTextA.setSelected(false);
            }
        } else {
            mTextA.setSelected(false);
        }

        mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked first, so an entry with bankname_id "21" never posts an event, even when
                // nothing is selected yet.
                if (m.bankname_id.equals("21")) {
                    ToastUtil.showShortToast(mViewA.getContext(), m.bank_name + "不支持");
                    return;
                }
                // Tapping the already-selected bank posts nothing, so the same choice is not
                // re-sent.
                if (mRecyclerAdapter.model != null) {
                    BankModel hold = (BankModel) mRecyclerAdapter.model;
                    if (!hold.bank_code.equals(m.bank_code)) {
                        EventBus.getDefault().post(new BankEvent(9, m));
                    }
                } else {
                    EventBus.getDefault().post(new BankEvent(9, m));
                }
            }
        });

    }
}
