/*
 * Binds a plain String into the txt_ta label of a header row inflated from wlc_cary_topb; the
 * position and adapter arguments are ignored.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class CaryTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.txt_ta)
    TextView mNames;

    public CaryTopaHolder(Context context, ViewGroup mRoot) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_cary_topb, mRoot, false));
    }

    @Override
    public void bindTo(int position, String model, RecyclerAdapter adapter) {
        // No default is applied, so the caller's string is shown as given.
        mNames.setText(model);
    }

}
