/*
 * Binds the header row of the list. It makes the container visible and shows a currency amount
 * prefixed with ¥, which APPUtil.getZerCash computes from the adapter's type value; the DataModel
 * bean and position are not read.
 */
package com.ixdatro.ystxshop.holder.yoto.yozp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class YozpTopaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.txt_te)
    TextView mTextE;

    public YozpTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_midb, root, false));
    }

    @Override
    public void bindTo(int position, DataModel bean, RecyclerAdapter adapter) {
        this.mViewC.setVisibility(View.VISIBLE);

        // The text depends only on adapter.type, so every row of this kind shows the same amount.
        this.mTextE.setText("¥" + APPUtil.getZerCash(1, 2, adapter.type));
    }
}
