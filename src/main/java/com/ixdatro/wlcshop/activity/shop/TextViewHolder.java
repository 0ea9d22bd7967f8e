/*
 * A RecyclerView holder that inflates one layout holding two alternative blocks and, for each
 * bound string key, shows exactly one of them.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class TextViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;

    public TextViewHolder(Context context, ViewGroup container) {
        // attachToRoot is false because RecyclerView adds item views to its parent itself.
        super(LayoutInflater.from(context)
                .inflate(R.layout.store_midb, container, false));
    }

    @Override
    public void bindTo(int position, String key, RecyclerAdapter adapter) {
        // Only the key "0" shows A; any other non-null key shows B. The block not chosen
        // is hidden.
        if (key.equals("0")){
            mViewA.setVisibility(View.VISIBLE);
            mViewB.setVisibility(View.GONE);
        }else {
            mViewB.setVisibility(View.VISIBLE);
            mViewA.setVisibility(View.GONE);
        }
    }
}
