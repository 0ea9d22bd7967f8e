/*
 * Fills a wallet summary from a RentModel plus two adapter fields, bool and type, and sends taps
 * to invite-record, team, detail and dialog actions or to an event. The activation state lives
 * only in mTextQ's text: bindTo writes it from adapter.bool, and the txt_tq click reads it back to
 * decide whether to post RentEvent(1) on the default EventBus. mModel, stored by bindTo, is read
 * by three click actions, so binding must come first.
 */
package com.ixdatro.ystxshop.holder.rent;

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
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 钱包
 */

public class RentTopbHolder extends BaseViewHolder<RentModel> {

    /**
     * Last bound model; integral_seller, refer_direct and refer_count are read from it at click
     * time.
     */
    private RentModel mModel;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;
    @BindView(R.id.txt_tr)
    TextView mTextR;
    @BindView(R.id.txt_tu)
    TextView mTextU;
    @BindView(R.id.txt_ts)
    TextView mTextS;
    @BindView(R.id.txt_tt)
    TextView mTextT;

    public RentTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_bota, root, false));
    }

    @Override
    public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
        this.mModel = model;

        mViewB.setVisibility(View.VISIBLE);
        // The label text doubles as state: the txt_tq handler compares it with the not-activated
        // string, so the two strings must stay identical.
        if (adapter.bool) {
            mTextQ.setText("已激活");
        } else {
            mTextQ.setText("未激活");
        }
        // integral_seller is formatted by getZerRent with mode 0 here, and with mode 1 together
        // with adapter.type for mTextU below.
        mTextP.setText("CNY: " + APPUtil.getZerRent(0, model.integral_seller, ""));
        mTextR.setText(APPUtil.getZerCash(9, 1, model.integral_total));
        mTextS.setText(model.refer_direct);
        mTextT.setText(model.refer_count);
        // Without a type from the adapter, mTextU shows a full-width question mark instead of a
        // computed value.
        if (!TextUtils.isEmpty(adapter.type)) {
            mTextU.setText(APPUtil.getZerRent(1, model.integral_seller, adapter.type));
        } else {
            mTextU.setText("？");
        }
    }

    @OnClick({R.id.lay_lo, R.id.lay_lp, R.id.lay_lq, R.id.lay_nh, R.id.txt_to, R.id.txt_tq})
    public void onClick(View view) {
        switch (view.getId()) {
            // lay_lo and lay_lp fall through to the same action.
            case R.id.lay_lo:
            case R.id.lay_lp:
                enterXestAct();
                break;
            case R.id.lay_lq:
                enterBestAct();
                break;
            case R.id.lay_nh:
                alertRule();
                break;
            case R.id.txt_to:
                enterCestAct();
                break;
            case R.id.txt_tq:
                // When the label already reads as activated, nothing happens; otherwise the event
                // goes to whichever subscribers listen for RentEvent.
                if (mTextQ.getText().toString().equals("未激活")) {
                    EventBus.getDefault().post(new RentEvent(1));
                }
                break;
        }
    }

    /**
     * Shows the reciprocal of integral_seller: for "4", 1.0 / 4.0 = 0.25, which becomes the string
     * "0.25" before getZerCash mode 9 formats it. Only cancel closes the dialog.
     */
    private void alertRule() {
        String content = APPUtil.getZerCash(9, 1, (1.0 / Double.valueOf(mModel.integral_seller)) + "");
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewB.getContext(), 5, content, "", "", "", "");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String pass) {
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 29);
        bundle.putString("KEY_2", "团队业绩");
        startActivity(mViewB.getContext(), BestActivity.class, bundle);
    }

    /**
     * Passes integral_seller as a string under KEY_3, beside index 19 and the title.
     */
    private void enterCestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 19);
        bundle.putString("KEY_2", "DNI明细");
        bundle.putString("KEY_3", mModel.integral_seller);
        startActivity(mViewB.getContext(), CestActivity.class, bundle);
    }

    /**
     * refer_direct and refer_count travel in TransModel's data_name and data_cash fields alongside
     * integral_seller, and the whole object is parcel-wrapped under KEY_5.
     */
    private void enterXestAct() {
        TransModel trans = new TransModel();
        trans.data_name = mModel.refer_direct;
        trans.data_cash = mModel.refer_count;
        trans.integral_seller = mModel.integral_seller;

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 6);
        bundle.putString("KEY_2", "邀请记录");
        bundle.putParcelable("KEY_5", Parcels.wrap(trans));
        startActivity(mViewB.getContext(), XestActivity.class, bundle);
    }
}
