/*
 * Binds a list row, inflated from bank_topa, that shows one tappable text view and ignores the
 * bound String item. Tapping the text opens CestActivity with a Bundle of fixed values. mTextY is
 * assigned by BankBotaHolder_ViewBinding, which must have run before bindTo is called.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

/**
 * @ Notes: 自定义底部展示布局
 */

public class BankBotaHolder extends BaseViewHolder<String> {

    @BindView(R.id.txt_ty)
    TextView mTextY;

    public BankBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final String s, final RecyclerAdapter mRecyclerAdapter) {
        // Set visible on every bind, so the row does not depend on the layout's default visibility
        // for this view.
        mTextY.setVisibility(View.VISIBLE);
        mTextY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Bundle is built on each tap. Every value, including the KEY_1 value of 4
                // and the KEY_2 title, is a constant, so every row opens the same screen.
                Bundle mBundle = new Bundle();
                mBundle.putInt("KEY_1", 4);
                mBundle.putString("KEY_3", "#");
                mBundle.putString("KEY_4", "1");
                mBundle.putString("KEY_2", "安全验证");
                startActivity(mTextY.getContext(), CestActivity.class, mBundle);
            }
        });
    }
}
