/*
 * Shows the header row of a transfer screen. The bound string decides whether mViewA is shown and
 * whether mTextE is greyed. Two tappable entries lead to FriendActivity or to a YalletActivity
 * screen.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.friend.FriendActivity;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

public class TransTopbHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * mTextE's colors from its first bind, kept so a recycled holder can restore them after
     * showing a greyed "#1" row.
     */
    private ColorStateList mTextEColors;

    public TransTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.qiba_mida, parent, false));
    }

    @Override
    public void bindTo(int position, String model, RecyclerAdapter adapter) {
        // Defaults are restored on every bind. Only the exact model "#1" shows mViewA and turns
        // mTextE to #A4A4A4; any other string keeps the captured colors.
        mViewA.setVisibility(View.GONE);
        mViewE.setVisibility(View.VISIBLE);
        if (mTextEColors == null) mTextEColors = mTextE.getTextColors();
        mTextE.setTextColor(mTextEColors);

        if (model.equals("#1")) {
            mViewA.setVisibility(View.VISIBLE);
            mTextE.setTextColor(Color.parseColor("#A4A4A4"));
        }
    }

    @Override
    @OnClick({R.id.lay_lf, R.id.lay_lg})
    public void onClick(View v) {
        // lay_lf opens FriendActivity with no extras, and lay_lg opens YalletActivity; other ids
        // are ignored.
        switch (v.getId()) {
            case R.id.lay_lf:
                startActivity(mViewE.getContext(), FriendActivity.class);
                break;
            case R.id.lay_lg:
                enterYalletAct();
                break;
            default:
                break;
        }
    }

    /**
     * KEY_1 is 7 and KEY_2 is the title 转账交易所; unlike the row holders, no model is passed.
     */
    private void enterYalletAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "转账交易所");
        bundle.putInt("KEY_1", 7);
        startActivity(mViewE.getContext(), YalletActivity.class, bundle);
    }
}
