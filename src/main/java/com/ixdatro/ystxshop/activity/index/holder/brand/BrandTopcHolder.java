/*
 * Row that shows the lay_lb section of the shared host_bota layout with a logo, a name and a
 * formatted amount from a DataModel. The logo uses site_url from the CommonModel the adapter keeps
 * under COMMON_MODEL. That field must hold a CommonModel before any row binds, or the cast throws.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class BrandTopcHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;

    public BrandTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_bota, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter adapter) {
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");

        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoA, model.ad_pic, commonModel.site_url);
        mTextC.setText(model.data_name);
        // data_cash goes through APPUtil.getName with the same 0, 0 arguments that the sibling
        // holders use for their description texts.
        mTextD.setText(APPUtil.getName(0, 0, model.data_cash));
    }

}
