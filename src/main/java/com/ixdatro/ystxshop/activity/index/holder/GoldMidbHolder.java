/*
 * Shows a single ad image: bindTo makes lay_lb visible and loads the DataModel's ad_pic with the
 * site URL from the adapter's shared CommonModel, whatever the position.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoldMidbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.lay_lb)
    View mViewB;

    public GoldMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_botb, parent, false));
    }

    @Override
    public void bindTo(int index, DataModel model, RecyclerAdapter adapter) {
        CommonModel host = (CommonModel) adapter.getField("COMMON_MODEL");
        // lay_lb is shown on every bind, so no earlier visibility state can leave the ad hidden.
        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoB, model.ad_pic, host.site_url);
    }

}
