/*
 * Shows a fixed block. The constructor inflates cash_bota, and bindTo only makes the lay_lb view
 * visible, reading none of the position, DataModel or adapter it is given.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class TeamNulbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    public TeamNulbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_bota, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter adapter) {
        // Visibility is set on every bind, so the block is shown even if the layout starts it
        // hidden or gone.
        mViewB.setVisibility(View.VISIBLE);
    }

}
