/*
 * Binds one IndexModel entry into the next_topa row, which shows a title, a description and a grid
 * of the entry's children. The grid and its mViewC block appear only when children_module has
 * items. The grid's adapter is built only while the shared RecyclerAdapter's isBool flag is true,
 * and this bind then clears that flag.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.brand.ADA_BrandCaryZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class BrandTopaHolder extends BaseViewHolder<IndexModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    public BrandTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.next_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, IndexModel bean, RecyclerAdapter adapter) {
        // The common model is read from the adapter's field store under COMMON_MODEL. Only
        // site_url is used, and only when the grid adapter is built, so the model must be stored
        // before the first bind that has children.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewB.setVisibility(View.VISIBLE);
        mTextB.setText(bean.ad_name);
        mTextC.setText(APPUtil.getName(0, 0, bean.ad_description));
        if (bean.children_module != null && bean.children_module.size() > 0) {
            mGridA.setVisibility(View.VISIBLE);
            mViewC.setVisibility(View.VISIBLE);
            // isBool works as a one-shot latch on the outer adapter. The first bind with children
            // fills a grid and clears the flag. Later binds, including rebinds of this holder,
            // skip the build, so the grid keeps its earlier adapter or has none.
            if (adapter.isBool) {
                ADA_BrandCaryZer brandCaryZer = new ADA_BrandCaryZer(mViewB.getContext(), model.site_url);
                mGridA.setAdapter(brandCaryZer);
                brandCaryZer.update(bean.children_module, true);
                adapter.isBool = false;
            }
        } else {
            mGridA.setVisibility(View.GONE);
            mViewC.setVisibility(View.GONE);
        }
    }

}
