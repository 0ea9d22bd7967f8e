/*
 * Binds a CaryModel's cate_index into a header row of the host_mida layout: a logo from nav_img
 * resolved against the shared site_url, a caption, and a countdown widget shown only for the ad id
 * "211". Like the goods row, it reads a CommonModel from the adapter field "COMMON_MODEL".
 */
package com.ixdatro.ystxshop.activity.index.holder.invent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.CountVentView;

public class InventTopaHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.time_cv)
    CountVentView mTimeM;

    public InventTopaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.host_mida, group, false));
    }

    @Override
    public void bindTo(int position, CaryModel bean, RecyclerAdapter adapter) {
        CommonModel zomed = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewC.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoA, bean.cate_index.nav_img, zomed.site_url);
        // The description wins when non-empty; a null or empty one falls back to ad_name.
        if (!TextUtils.isEmpty(bean.cate_index.ad_description)) {
            mTextB.setText(bean.cate_index.ad_description);
        } else {
            mTextB.setText(bean.cate_index.ad_name);
        }
        // Calling equals on the literal keeps a null ad_id on the hidden branch; a matching row
        // resets and restarts its timer on every bind.
        if ("211".equals(bean.cate_index.ad_id)) {
            mTimeM.setVisibility(View.VISIBLE);
            mTimeM.setTextTime();
            mTimeM.start();
        } else {
            mTimeM.setVisibility(View.GONE);
        }
    }

}
