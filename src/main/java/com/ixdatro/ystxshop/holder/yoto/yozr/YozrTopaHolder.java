/*
 * Row holder whose only job is to make its lay_na view visible; it ignores the bean, position and
 * adapter and keeps no state.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class YozrTopaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_na)
    View mNullA;

    public YozrTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_bota, root, false));
    }

    @Override
    public void bindTo(int position, DataModel bean, RecyclerAdapter adapter) {
        // Visibility is set on every bind, so the view is shown whatever state the reused row had.
        mNullA.setVisibility(View.VISIBLE);
    }
}
