/*
 * Shows or hides the single view mViewH in a row inflated from qiba_topb, based only on the bound
 * string item. The index and the adapter are ignored.
 */
package com.ixdatro.ystxshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

public class ZeroBotbHolder extends BaseViewHolder<String>{

    /**
     * This is the only view the string item controls.
     */
    @BindView(R.id.lay_lh)
    View mViewH;

    public ZeroBotbHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.qiba_topb, viewGroup, false));

    }

    @Override
    public void bindTo(int index, String test, RecyclerAdapter ra) {

        // The string must not be null. Any value other than "#1" shows mViewH; "#1" hides it.
        if(!test.equals("#1")){

            mViewH.setVisibility(View.VISIBLE);
        }else{
            mViewH.setVisibility(View.GONE);
        }
    }
}
