/*
 * Binds a footer row to a code string using only a container view and one text view from the
 * empty_d layout. Each bind hides both views, then shows one of them according to the code. Every
 * branch registers the same pair as the adapter's mFootLa and mFootTa.
 */
package com.ixdatro.ystxshop.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class ZooterHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_ta)
    TextView mTextA;


    public ZooterHolder(Context context, ViewGroup ViewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.empty_d, ViewGroup, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter RYAdapter) {
        mViewA.setVisibility(View.GONE);
        mTextA.setVisibility(View.GONE);

        // 控制显示信息
        if (value.equals("*2")) {
            mViewA.setVisibility(View.VISIBLE);
            mViewA.setBackgroundColor(ColorUtil.getColor(39));
            RYAdapter.mFootLa = mViewA;
            RYAdapter.mFootTa = mTextA;
        } else if (value.equals("#0")) {
            mTextA.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewA;
            RYAdapter.mFootTa = mTextA;
        } else {
            mViewA.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewA;
            RYAdapter.mFootTa = mTextA;
        }
    }
}
