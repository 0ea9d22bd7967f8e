/*
 * Shows the wallet summary header and turns taps on its sections into navigation. bindTo copies
 * the balance strings from a WalletModel into their text views, with the supplement label fixed to
 * 补贴50%. onClick maps each tapped layout id to a page title and a record type name. It opens
 * WalletNextActivity with those values in a Bundle. Every type name it passes is one of the
 * strings WalletMidbHolder.bindTo dispatches on.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.ystxshop.R;

public class WalletTopaHolder extends BaseViewHolder<WalletModel> {

    /*内容显示视图*/
    @BindView(R.id.lay_lb)
    View mRootView;
    /*总金额*/
    @BindView(R.id.txt_tc)
    TextView mTotalMoneyText;
    /*可提现金额*/
    @BindView(R.id.txt_td)
    TextView mMoneyText;
    /*生态币*/
    @BindView(R.id.txt_te)
    TextView mIntegralText;
    /*自己分销*/
    @BindView(R.id.txt_tf)
    TextView mCommissionDistText;
    /*冻结金额*/
    @BindView(R.id.txt_tg)
    TextView mMoneyDjText;
    /*红包金额*/
    @BindView(R.id.txt_th)
    TextView mRedText;
    /*团队佣金*/
    @BindView(R.id.txt_ti)
    TextView mCommissionGroupText;
    /*补贴*/
    @BindView(R.id.txt_tj)
    TextView mSupplementText;

    public WalletTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_topa, parent, false));
    }

    @Override
    public void bindTo(int position, WalletModel value, RecyclerAdapter adapter) {
        // The root is made visible on every bind; the values are shown exactly as the model holds
        // them, with no sign or price formatting added, unlike the list rows.
        mRootView.setVisibility(View.VISIBLE);
        mTotalMoneyText.setText(value.total_money);
        mMoneyText.setText(value.money);
        mIntegralText.setText(value.integral);
        mCommissionDistText.setText(value.commission_distribution);
        mMoneyDjText.setText(value.money_dj);
        mRedText.setText(value.red);
        mCommissionGroupText.setText(value.commission_group);
        // This label ignores the model and is always the same literal text.
        mSupplementText.setText("补贴50%");
    }

    /**
     * Six layout ids are handled, one case each; two ids share the title 推广佣金 and two share 我的余额,
     * so the second argument is what tells those destinations apart.
     */
    @Override
    @OnClick({R.id.lay_lf, R.id.lay_lg, R.id.lay_ld, R.id.lay_le, R.id.lay_lh, R.id.lay_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lf:
                enterWalletNextAct("推广佣金", "自己分销", true);
                break;
            case R.id.lay_li:
                enterWalletNextAct("推广佣金", "团队佣金", true);
                break;
            case R.id.lay_lh:
                enterWalletNextAct("红包金额", "分销产品", true);
                break;
            case R.id.lay_le:
                enterWalletNextAct("生态币", "获得记录", true);
                break;
            case R.id.lay_lg:
                enterWalletNextAct("我的余额", "冻结金额", true);
                break;
            case R.id.lay_ld:
                enterWalletNextAct("我的余额", "可提现金额", true);
                break;
        }
    }

    /**
     * Packs title under KEY_2, isCash under KEY_3 and the type name under KEY_4; every caller in
     * this class passes true for isCash.
     */
    private void enterWalletNextAct(String title, String name, boolean isCash) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_3", isCash);
        mBundle.putString("KEY_2", title);
        mBundle.putString("KEY_4", name);
        // The Context for starting the activity is taken from mRootView, the bound root of this
        // header.
        startActivity(mRootView.getContext(), WalletNextActivity.class, mBundle);
    }
}
