/*
 * Row holder for CashModel entries that reflects each bean's check flag in mTextK's selected state
 * and toggles that flag when mTextK is tapped.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class FancyMidcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tk)
    TextView mTextK;

    public FancyMidcHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_midb, root, false));
    }

    @Override
    public void bindTo(final int position, final CashModel bean, final RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        // Both branches set the state so that a recycled row never shows the previous bean's
        // selection.
        if (bean.check) {
            mTextK.setSelected(true);
        } else {
            mTextK.setSelected(false);
        }
        // A new listener is set on each bind so it captures the current position and bean. A tap
        // flips bean.check in the model itself and asks the whole adapter to rebind, and that
        // rebind is what redraws mTextK.
        mTextK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("errorMsg", position + "=aa=" + bean.check);
                if (bean.check) {
                    bean.check = false;
                } else {
                    bean.check = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
