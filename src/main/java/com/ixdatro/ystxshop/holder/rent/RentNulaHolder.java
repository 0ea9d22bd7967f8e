/*
 * Binds a DataModel into a header row with four filter tabs. The row shows a formatted data_name
 * and an approximate yuan value taken from data_cash. The chosen tab is kept as a string code,
 * "-1", "0", "1" or "2", in the adapter's shared type. bindTo passes that code to viewData, which
 * draws the tab state. A tap goes through onClick to dataEdit, which stores the new code, re-binds
 * the list and posts a RentEvent with code 6.
 */
package com.ixdatro.ystxshop.holder.rent;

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
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class RentNulaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.lay_nd)
    View mLineD;
    @BindView(R.id.lay_ne)
    View mLineE;
    @BindView(R.id.lay_nf)
    View mLineF;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * Kept from the last bind so that the click handlers, which get no adapter argument, can reach
     * the shared type.
     */
    private RecyclerAdapter mAdapter;

    public RentNulaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_nula, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final DataModel bean, RecyclerAdapter adapter) {
        mAdapter = adapter;
        // mArrow may be absent; when it is present, it is hidden every time this row binds.
        if (mAdapter.mArrow != null) {
            mAdapter.mArrow.setVisibility(View.GONE);
        }
        mViewA.setVisibility(View.VISIBLE);
        mTextC.setText(APPUtil.getZerCash(2,3,bean.data_name));
        mTextD.setText("≈¥" + APPUtil.getZerCash(1,2,bean.data_cash));
        viewData(mAdapter.type);
    }

    @OnClick({R.id.txt_te, R.id.txt_tf, R.id.txt_tg, R.id.txt_th})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_te:
                dataEdit("-1");
                break;
            case R.id.txt_tf:
                dataEdit("0");
                break;
            case R.id.txt_tg:
                dataEdit("1");
                break;
            case R.id.txt_th:
                dataEdit("2");
                break;
        }
    }

    /**
     *  线条显示
     */
    private void viewData(String type) {
        mLineC.setVisibility(View.INVISIBLE);
        mLineD.setVisibility(View.INVISIBLE);
        mLineE.setVisibility(View.INVISIBLE);
        mLineF.setVisibility(View.INVISIBLE);

        // Every tab starts selected and the chosen one is then unselected. The chosen tab is
        // therefore the one with selected false and its line visible.
        mTextE.setSelected(true);
        mTextF.setSelected(true);
        mTextG.setSelected(true);
        mTextH.setSelected(true);
        if (type.equals("-1")) {
            mLineC.setVisibility(View.VISIBLE);
            mTextE.setSelected(false);
        }else if (type.equals("0")) {
            mLineD.setVisibility(View.VISIBLE);
            mTextF.setSelected(false);
        }else if (type.equals("1")) {
            mLineE.setVisibility(View.VISIBLE);
            mTextG.setSelected(false);
        }else {
            mLineF.setVisibility(View.VISIBLE);
            mTextH.setSelected(false);
        }
    }

    /**
     *  切换类型
     */
    private void dataEdit(String type) {
        // Tapping the tab that is already chosen does nothing. Otherwise the refresh makes bindTo
        // call viewData with the new code.
        if (!mAdapter.type.equals(type)) {
            mAdapter.type = type;
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new RentEvent(6,type));
        }
    }

}
