/*
 * Binds one banner entry (a DataModel) into the host_botb row by loading its ad_pic against the
 * brand's site_url. It always hides the adapter's shared arrow and sets no click handling.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class MakeTopaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)
    View mViewB; // 布局
    @BindView(R.id.img_ib)
    ImageView mLogoB; // 图文

    public MakeTopaHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.host_botb, viewGroup, false));
    }

    @Override
    public void bindTo(int pos, final DataModel data, RecyclerAdapter adapter) {
        // The adapter model must be a BrandResponse; only its site_url is used.
        BrandResponse brand = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // This row type hides the arrow at every position, unlike the goods holders, which
            // show it after position 10.
            adapter.mArrow.setVisibility(View.GONE);
        }
        // The root view is set visible on each bind so a recycled holder always shows its row.
        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoB, data.ad_pic, brand.site_url);
    }
}
