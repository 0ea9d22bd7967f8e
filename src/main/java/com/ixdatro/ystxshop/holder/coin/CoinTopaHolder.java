/*
 * Shows the coin summary header from a RentModel: a scrolling text taken from the adapter's type
 * string, the formatted integral and, when the model has goods, a grid of them. The grid adapter
 * is created only while the adapter's shared isBool flag is set. The flag is cleared right after,
 * so later rebinds reuse the grid as it is. Taps on lay_lf open CoinActivity with a flag in the
 * bundle.
 */
package com.ixdatro.ystxshop.holder.coin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.CoinActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.incoin.ADA_CoinGoodsZer;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

public class CoinTopaHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_ua)
    AutoTextView mAutoA;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    public CoinTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_botb, parent, false));
    }


    @Override
    public void bindTo(int position, RentModel bean, RecyclerAdapter adapter) {
        // The cast expects COMMON_MODEL to hold a CommonModel; its site_url is used only when the
        // grid adapter is built.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");

        mViewA.setVisibility(View.VISIBLE);
        mAutoA.setScrollMode(2);
        mAutoA.setText(adapter.type);
        mTextA.setText(APPUtil.getCash(2, 1, bean.integral));

        if (bean.goods != null) {
            mViewH.setVisibility(View.VISIBLE);
            // Clearing isBool makes this a one-shot setup; to rebuild the grid with new goods, the
            // flag must be set to true again before the next bind.
            if (adapter.isBool) {
                ADA_CoinGoodsZer mCoinGAdp = new ADA_CoinGoodsZer(mViewA.getContext(), model.site_url, bean.integral);
                mGridA.setAdapter(mCoinGAdp);
                mCoinGAdp.update(bean.goods, true);
                adapter.isBool = false;
            }
        } else {
            mViewH.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.lay_lf, R.id.lay_lg})
    public void onClick(View view) {
        // Both lay_lf and lay_lg are routed here; only a lay_lf tap leads to the coin screen.
        if (view.getId() == R.id.lay_lf) {
            enterCoinAct();
        }
    }

    /**
     * 进入DNI生态币界面
     */
    private void enterCoinAct(){
        // KEY_1 set to true is passed to CoinActivity in the bundle handed to startActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        startActivity(mViewA.getContext(), CoinActivity.class, bundle);
    }

    /**
     * 弹出规则
     */
    private void alertCoinRule(){
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewA.getContext(), 3, "", "", "", "", "");
        mConfirmDialog.show();
        // The listener is attached after show; cancel dismisses the dialog and confirm does
        // nothing.
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }

            @Override
            public void doConfirm(String text) {
            }
        });
    }
}
