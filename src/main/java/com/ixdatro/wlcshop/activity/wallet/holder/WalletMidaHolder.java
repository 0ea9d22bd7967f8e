/*
 * Shows one row of up to three wallet shortcuts, each an icon with a label taken from parallel
 * arrays in a WalleuModel. bindTo fills the slots; slots 1 and 2 are blanked when their name is
 * null. Each shown slot gets a listener that picks a destination activity by matching the label
 * text exactly. The start methods put the label, and for cash withdrawal the stored wallet_cash,
 * into a Bundle for the target activity.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.wallet.CashActivity;
import com.ixdatro.wlcshop.activity.wallet.PayPwdActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.wallet.WalleuModel;
import com.ixdatro.ystxshop.R;

public class WalletMidaHolder extends BaseViewHolder<WalleuModel> {

    /**
     * Wallet cash from the last bind; read when the cash withdrawal screen is opened.
     */
    private String money;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    public WalletMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topb, parent, false));
    }

    @Override
    public void bindTo(int position, WalleuModel value, RecyclerAdapter adapter) {
        // Shifted down by one, so the first row of this kind is adapter position 1. For example,
        // adapter position 1 becomes 0, which shows mLineA.
        position = position - 1;

        mLineA.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);

        if (position == 0) {
            mLineA.setVisibility(View.VISIBLE);
        }
        mViewA.setVisibility(View.VISIBLE);

        money = value.wallet_cash;

        // wallet_logos and wallet_names must each have at least three entries, or the index
        // lookups below throw ArrayIndexOutOfBoundsException; names[0] must be non-null.
        Integer[] logos = value.wallet_logos;
        String[] names = value.wallet_names;

        // An empty slot is made INVISIBLE rather than GONE, so it keeps its space and the other
        // slots do not shift. Its listener is also cleared so that a recycled row cannot fire a
        // stale action.
        if (names[2] == null) {
            mViewD.setVisibility(View.INVISIBLE);
            mViewD.setOnClickListener(null);
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mLogoC.setImageResource(logos[2]);
            mTextC.setText(names[2]);
            addClickListener(mViewD, names[2]);
        }
        if (names[1] == null) {
            mViewC.setVisibility(View.INVISIBLE);
            mViewC.setOnClickListener(null);
        } else {
            mViewC.setVisibility(View.VISIBLE);
            mLogoB.setImageResource(logos[1]);
            mTextB.setText(names[1]);
            addClickListener(mViewC, names[1]);
        }

        // Slot 0 is filled without a null check, so it always shows.
        mLogoA.setImageResource(logos[0]);
        mTextA.setText(names[0]);
        addClickListener(mViewA, names[0]);
    }

    /**
     * Listeners are set on each bind, not through an annotation, and each new one replaces the
     * previous one. A label that matches none of the six strings gives a listener that does
     * nothing.
     */
    private void addClickListener(View view, final String name) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.equals("在线充值")) {
                    enterOnlineAct(name);
                } else if (name.equals("流水记录")) {
                    enterWalletNextAct(name, false);
                } else if (name.equals("在线转账")) {
                    enterWalletNextAct(name, true);
                } else if (name.equals("支付密码")) {
                    enterWalletPwdAct(name);
                } else if (name.equals("申请提现")) {
                    enterWalletCashAct(name);
                } else if (name.equals("我的银行卡")) {
                    enterWalletTranAct(name);
                }
            }
        });
    }

    /**
     * 在线充值
     */
    protected void enterOnlineAct(String name) {
        // ZestActivity gets the label under "KEY_2" and the int 0 under "KEY_1".
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", name);
        mBundle.putInt("KEY_1", 0);
        startActivity(mViewA.getContext(), ZestActivity.class, mBundle);
    }

    /**
     * 流水记录 | 在线转账
     */
    protected void enterWalletNextAct(String name, boolean isTrans) {
        // One screen serves two labels: "KEY_1" is true for 在线转账 and false for 流水记录.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_1", isTrans);
        mBundle.putString("KEY_2", name);
        startActivity(mViewA.getContext(), WalletNextActivity.class, mBundle);
    }

    /**
     * 支付密码
     */
    protected void enterWalletPwdAct(String name) {
        // PayPwdActivity gets only the label, under "KEY_1".
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", name);
        startActivity(mViewA.getContext(), PayPwdActivity.class, mBundle);
    }

    /**
     * 申请提现
     */
    protected void enterWalletCashAct(String name) {
        // "KEY_2" carries the wallet_cash value saved by bindTo, and "KEY_3" carries the literal
        // "money".
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", name);
        mBundle.putString("KEY_2", money);
        mBundle.putString("KEY_3", "money");
        startActivity(mViewA.getContext(), CashActivity.class, mBundle);
    }

    /**
     * 我的银行卡
     */
    private void enterWalletTranAct(String name) {
        // This opens the same screen as enterWalletNextAct, but "KEY_5" is true and "KEY_1" is not
        // set.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_5", true);
        mBundle.putString("KEY_2", name);
        startActivity(mViewA.getContext(), WalletNextActivity.class, mBundle);
    }
}
