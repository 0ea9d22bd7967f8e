/*
 * Category header row that inflates the shared host_bota layout, shows its lay_la section and
 * fills two texts from the CaryModel's cate_index entry. Both texts read from cate_index, so a
 * null cate_index throws NullPointerException. position and adapter are not used.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class BrandTopbHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;

    public BrandTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_bota, parent, false));
    }

    @Override
    public void bindTo(int position, CaryModel object, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(object.cate_index.ad_name);
        // Only the description passes through APPUtil.getName; the name is shown as it is.
        mTextB.setText(APPUtil.getName(0, 0, object.cate_index.ad_description));
    }

}
