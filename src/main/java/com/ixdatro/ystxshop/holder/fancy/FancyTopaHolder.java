/*
 * Header holder for a RentModel that shows formatted gain totals and rates, plus a three-tab
 * selector whose state comes from adapter.data. bindTo stores the adapter, fills the texts through
 * APPUtil, and highlights the tab matching data through viewData. Tapping a different tab only
 * posts a FancyEvent on EventBus; the highlight changes when this holder is bound again with a new
 * adapter.data. The two lay_ click targets open other screens, passing a Bundle.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.rency.FancyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.FancyEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class FancyTopaHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lo)
    View mViewO;
    @BindView(R.id.lay_ni)
    View mLineI;
    @BindView(R.id.lay_nj)
    View mLineJ;
    @BindView(R.id.lay_nk)
    View mLineK;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;
    /**
     * Set in bindTo and read by updateData, so tab taps depend on bindTo having run first.
     */
    private RecyclerAdapter mAdapter;

    public FancyTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ream_bota, root, false));
    }

    @Override
    public void bindTo(int position, RentModel bean, RecyclerAdapter adapter) {
        mAdapter = adapter;
        // The adapter's arrow view is hidden whenever this holder binds.
        if (mAdapter.mArrow != null) {
            mAdapter.mArrow.setVisibility(View.GONE);
        }
        // mViewO is hidden first and shown only when adapter.bool is false, so each bind derives
        // its visibility from the current flag.
        mViewO.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        if (!mAdapter.bool) {
            mViewO.setVisibility(View.VISIBLE);
        }
        mTextA.setText(APPUtil.getZerCash(2, 3, bean.gain_total));
        // When integral_seller is empty, mTextB is cleared.
        if (!TextUtils.isEmpty(bean.integral_seller)) {
            // The formatted seller value is shown after a fixed prefix.
            mTextB.setText("1DNI≈¥"+APPUtil.getZerData(4, bean.integral_seller,""));
        } else {
            mTextB.setText("");
        }
        mTextC.setText(APPUtil.getZerCash(2, 3, bean.gain_today));
        mTextD.setText(APPUtil.getZerCash(2, 3, bean.gain_month));
        // The exchange rate is formatted and wrapped in fixed text on both sides, ending with a
        // percent sign.
        mTextN.setText("每天"+APPUtil.getZerCash(1, 2, bean.integral_exchange_rate)+"%释放");
        // adapter.data must not be null here. "0" and "1" pick the first and second tab, and any
        // other value, not only "2", picks the third.
        if (mAdapter.data.equals("0")) {
            viewData(true, false, false);
        } else if (mAdapter.data.equals("1")) {
            viewData(false, true, false);
        } else {
            viewData(false, false, true);
        }
    }

    @OnClick({R.id.lay_lg, R.id.lay_lh, R.id.txt_to, R.id.txt_tp, R.id.txt_tq})
    public void onClick(View view) {
        // The two lay_ cases open other screens; the three tab texts map to the states "0", "1"
        // and "2" that bindTo reads.
        switch (view.getId()) {
            case R.id.lay_lg://合约之王
                enterFancy();
                break;
            case R.id.lay_lh://合约理财
                enterCestAct();
                break;
            case R.id.txt_to:
                updateData("0");
                break;
            case R.id.txt_tp:
                updateData("1");
                break;
            case R.id.txt_tq:
                updateData("2");
                break;
        }
    }

    private void updateData(String state) {
        // Tapping the tab that already matches adapter.data posts nothing. Otherwise a FancyEvent
        // with code 0 and the new state is posted for a subscriber to act on.
        if (!mAdapter.data.equals(state)) {
            EventBus.getDefault().post(new FancyEvent(0, state));
        }
    }

    /**
     * Each call from bindTo sets exactly one flag to true. Unselected underlines use INVISIBLE so
     * the tabs keep their widths, and the matching tab text is marked selected.
     */
    private void viewData(boolean isA, boolean isP, boolean isQ) {
        if (isA) {
            mLineI.setVisibility(View.VISIBLE);
        } else {
            mLineI.setVisibility(View.INVISIBLE);
        }
        if (isP) {
            mLineJ.setVisibility(View.VISIBLE);
        } else {
            mLineJ.setVisibility(View.INVISIBLE);
        }
        if (isQ) {
            mLineK.setVisibility(View.VISIBLE);
        } else {
            mLineK.setVisibility(View.INVISIBLE);
        }
        mTextO.setSelected(isA);
        mTextP.setSelected(isP);
        mTextQ.setSelected(isQ);
    }

    /**
     * 进入合约之王
     */
    private void enterFancy() {
        // Opens FancyActivity with a title string under KEY_2, using the row's context.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "合约之王");
        startActivity(mViewA.getContext(), FancyActivity.class, bundle);
    }

    /**
     * 进入合约理财
     */
    private void enterCestAct() {
        // Same pattern with CestActivity, adding an int under KEY_1.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "合约理财");
        startActivity(mViewA.getContext(), CestActivity.class, bundle);
    }
}
