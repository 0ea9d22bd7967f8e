/*
 * Binds the account summary row, showing the total integral through getCash and the adapter's
 * typeStr in a scrolling AutoTextView. When the model carries goods, it fills a grid with an
 * ADA_EoosGoodsZer adapter. The grid is built at most once per adapter: the adapter's isBool flag
 * guards it, and this holder clears that flag. Taps on three layout areas open IntegralActivity,
 * open it with KEY_1 set to true, or show a rule dialog.
 */
package com.ixdatro.ystxshop.holder.eoos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.integal.IntegralActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.eoos.ADA_EoosGoodsZer;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.eoos.EoosModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

/**
 * 账户基本数据
 */
public class EoosTopaHolder extends BaseViewHolder<EoosModel> {

    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.lay_lh) View mViewH;

    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_ua) AutoTextView mAutoA;
    @BindView(R.id.grid_la) NoScrollGridView mGridA;

    public EoosTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_botb, parent, false));
    }

    @Override
    public void bindTo(int position, EoosModel model, RecyclerAdapter adapter) {

        // info is cast from the adapter's COMMON_MODEL field and is only dereferenced, for
        // site_url, when the grid is built, so a null info fails only on that path.
        CommonModel info = (CommonModel) adapter.getField("COMMON_MODEL");

        // 显示总积分
        mViewC.setVisibility(View.VISIBLE);
        mAutoA.setScrollMode(2);
        mAutoA.setText(adapter.typeStr);
        mTextD.setText(APPUtil.getCash(2, 1, model.integral));

        // 判断是否显示可兑换的商品
        if (null != model.goods) {

            // 显示可兑换商品区域，列表只创建一次
            mViewH.setVisibility(View.VISIBLE); if (adapter.isBool) {

                // 显示可兑换商品列表
                ADA_EoosGoodsZer mAdapter = new ADA_EoosGoodsZer(mViewC.getContext(), info.site_url, model.integral);
                // After isBool is false, later binds skip this block and the grid keeps whatever
                // adapter it already has, so a new goods list or integral value is not applied to
                // it.
                mGridA.setAdapter(mAdapter); mAdapter.update(model.goods, true);
                adapter.isBool = false;
            }

        } else {mViewH.setVisibility(View.GONE);}
    }

    @Override
    @OnClick({R.id.lay_le, R.id.lay_lf, R.id.lay_lg})
    public void onClick(View view) {
        // Each case matches one of the three ids listed in @OnClick; any other id does nothing.
        switch (view.getId()) {
            case R.id.lay_le: // 积分明细
                startActivity(mViewC.getContext(), IntegralActivity.class);
                break;
            case R.id.lay_lf: // 历史兑换
                enterIntegralExchangeAct();
                break;
            case R.id.lay_lg: // 积分规则
                alertIntegralRule();
                break;
        }
    }

    // 进入历史兑换
    private void enterIntegralExchangeAct() {

        // Here IntegralActivity receives KEY_1 as true, while the details entry opens it with no
        // Bundle at all.
        Bundle mBundle = new Bundle(); mBundle.putBoolean("KEY_1", true);
        startActivity(mViewC.getContext(), IntegralActivity.class, mBundle);
    }

    // 显示积分规则
    private void alertIntegralRule() {

        // 取消按钮关闭对话框，确认按钮不做处理
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewC.getContext(), 3, "", "", "", "", "");
        mConfirmDialog.show();

        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String content) {

            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }
}
