/*
 * Footer row for a RecyclerView whose bound string decides whether one view is shown.
 */
package com.ixdatro.wlcshop.activity.common.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class FooterHolder extends BaseViewHolder<String> {

    @BindView(R.id.spi_na)
    View mNullA;

    public FooterHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_footer_a, root, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Hidden first so a recycled holder does not keep a previous row's state; only the exact
        // string "#1" shows it, and value must not be null.
        mNullA.setVisibility(View.GONE);
        if (value.equals("#1")) mNullA.setVisibility(View.VISIBLE);
    }
}
