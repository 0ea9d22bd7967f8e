/*
 * Binds one selectable row of a CashModel list. It shows the item's name, type and background, and
 * marks the row whose name matches the adapter's shared data value. Tapping the row moves that
 * shared selection to this item, redraws the list and posts a YotoEvent with code 2. Tapping
 * txt_sb opens a DialogBox for three specific names.
 */
package com.ixdatro.ystxshop.holder.yoto.yozp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.widget.common.DialogBox;

import org.greenrobot.eventbus.EventBus;

public class YozpBotaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_sa)
    TextView mTexsA;

    /**
     * Both fields are replaced on every bindTo because the holder is reused across positions, and
     * onClick reads them, so onClick relies on bindTo having run first.
     */
    private RecyclerAdapter mAdapter;
    private CashModel mModel;

    public YozpBotaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_mida, root, false));
    }

    @Override
    public void bindTo(int position, CashModel bean, RecyclerAdapter adapter) {
        this.mAdapter = adapter;
        this.mModel = bean;

        mViewA.setVisibility(View.VISIBLE);

        // data_name must be non-null here. For the one matching literal the label is INVISIBLE and
        // keeps its space in the layout; for every other name it is GONE and the row closes up
        // around it.
        if (bean.data_name.equals("易宝收款")) {
            mTexsA.setVisibility(View.INVISIBLE);
        } else {
            mTexsA.setVisibility(View.GONE);
        }

        // bean.integer is used directly as a drawable resource id.
        mNullA.setBackgroundResource(bean.integer);
        mTextA.setText(bean.data_name);
        mTextB.setText(bean.data_type);

        // adapter.data holds the selected name shared by all rows; if it is null, no row matches.
        if (bean.data_name.equals(adapter.data)) {
            mTextC.setSelected(true);
        } else {
            mTextC.setSelected(false);
        }
    }

    @OnClick({R.id.lay_la, R.id.txt_sb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                // Example: with data holding X, tapping row Y sets data to Y and rebinds every row
                // so that X loses its selected state; the event is posted once. Tapping Y again
                // does nothing.
                if (!mModel.data_name.equals(mAdapter.data)) {
                    mAdapter.data = mModel.data_name;
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new YotoEvent(2, mModel.data_name));
                }
                break;
            case R.id.txt_sb:
                // Each of the three names maps to its own dialog type, 1, 2 or 3; any other name
                // ignores the tap.
                if (mModel.data_name.equals("银联收款B")) {
                    showBank(1);
                } else if (mModel.data_name.equals("银联收款C")) {
                    showBank(2);
                } else if (mModel.data_name.equals("银联收款A")) {
                    showBank(3);
                }
                break;
        }
    }

    /**
     * Shows the bank dialog of the given type; either button dismisses it.
     *
     * @param type dialog type passed to DialogBox
     */
    private void showBank(int type) {
        final DialogBox dialogBox = new DialogBox(mViewA.getContext(), type,
                "", "", "");
        dialogBox.show();
        dialogBox.setClicklistener(new DialogBox.InterfaceClickListener() {
            @Override
            public void dialogNo(String item) {
                dialogBox.dismiss();
            }

            @Override
            public void dialogYe(String item) {
                dialogBox.dismiss();
            }
        });
    }
}
