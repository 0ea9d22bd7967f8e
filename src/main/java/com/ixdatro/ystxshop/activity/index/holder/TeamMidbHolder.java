/*
 * Renders a commission summary card from a CashModel and handles its taps. It shows four
 * commission amounts and marks which of two fan tabs, "直属粉丝" or "间接粉丝", is active according to
 * adapter.type. Tab taps post UsdtEvent messages on the default EventBus instead of changing
 * adapter.type themselves. The withdraw button routes to BestActivity, XestActivity or
 * CashActivity depending on the user's state. bindTo stores the adapter and model in fields so the
 * click path can reach them later.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.CashActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class TeamMidbHolder extends BaseViewHolder<CashModel> {

    /**
     * Set in bindTo and read by onClick and enterCashAct, so a click before the first bind would
     * throw NullPointerException.
     */
    private RecyclerAdapter adapter;
    private CashModel model;


    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mNullB;

    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;

    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;

    public TeamMidbHolder(Context context, ViewGroup parent) {

        super(LayoutInflater.from(context).inflate(R.layout.cash_topb, parent, false));
    }

    @Override
    public void bindTo(int position, final CashModel detail, RecyclerAdapter adapter) {

        this.adapter = adapter;
        this.model = detail;

        mViewB.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);

        // Both markers start INVISIBLE, keeping their layout space, and the branch below then
        // makes exactly one of them visible.
        mNullA.setVisibility(View.INVISIBLE);
        mNullB.setVisibility(View.INVISIBLE);

        mTextH.setText(detail.commission_shopping);
        mTextI.setText(detail.commission_expect);
        mTextJ.setText(detail.commission_withdrawing);
        mTextK.setText(detail.commission_withdraw);


        // Any type other than "直属粉丝", including "间接粉丝", takes the else branch; adapter.type must
        // be non-null.
        if (adapter.type.equals("直属粉丝")) {

            mNullA.setVisibility(View.VISIBLE);

            mTextP.setText("直属粉丝");
            mTextQ.setText("");

        } else {

            mNullB.setVisibility(View.VISIBLE);

            mTextP.setText("");
            mTextQ.setText("间接粉丝");
        }

    }

    @Override
    @OnClick({R.id.lay_ld, R.id.txt_to, R.id.txt_tm, R.id.txt_tn, R.id.btn_ba})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_ba:

                enterCashAct();
                break;

            case R.id.lay_ld:
                break;

            case R.id.txt_to:

                // Tapping txt_to acts only while the "直属粉丝" tab is active: it shows mViewD and
                // posts event code 9 with the "间接粉丝" label. txt_tn below is the mirror case, which
                // hides mViewD.
                if (adapter.type.equals("直属粉丝")) {

                    mViewD.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new UsdtEvent(9, "间接粉丝"));
                }
                break;

            case R.id.txt_tm:

                EventBus.getDefault().post(new UsdtEvent(8));
                break;

            case R.id.txt_tn:

                if (adapter.type.equals("间接粉丝")) {

                    mViewD.setVisibility(View.GONE);
                    EventBus.getDefault().post(new UsdtEvent(9, "直属粉丝"));
                }
                break;
        }

    }

    protected void enterCashAct() {

        // Checks run in order: userCery "1" with userBank "0" opens BestActivity, userCery "0"
        // opens XestActivity, and any other combination opens CashActivity.
        if (userCery(mViewC.getContext()).equals("1") && userBank(mViewC.getContext()).equals("0")) {

            enterBestAct();

        } else if (userCery(mViewC.getContext()).equals("0")) {

            enterXestAct();

        } else {

            // The CaryModel carries the shopping commission balance, its commission_tx value and
            // both withdraw fees as strings to CashActivity under KEY_5, wrapped with Parcels.
            CaryModel cary = new CaryModel();
            cary.data_type = "commission_shopping";
            cary.data_name = model.commission_shopping;
            cary.data_desc = model.commission_tx;
            cary.data_sign = model.shopping_withdraw_fee + "";
            cary.data_rate = model.shopping_withdraw_fee2 + "";

            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "提现");
            bundle.putParcelable("KEY_5", Parcels.wrap(cary));

            startActivity(mViewC.getContext(), CashActivity.class, bundle);
        }
    }

    private void enterBestAct() {

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "我的银行卡");

        startActivity(mViewC.getContext(), BestActivity.class, bundle);
    }

    private void enterXestAct() {

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");

        startActivity(mViewC.getContext(), XestActivity.class, bundle);
    }
}
