/*
 * Displays one category item: its value as the label and its cate_logo image loaded through
 * APPUtil with the adapter's shared site URL.
 */
package com.ixdatro.ystxshop.activity.index.holder;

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
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 分类项
 */

public class CaryMidaHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_ta)
    TextView mTextA;

    public CaryMidaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, group, false));
    }

    @Override
    public void bindTo(int position, CaryModel value, RecyclerAdapter mRecyAdapter) {
        // The cast assumes the adapter holds a CommonModel under COMMON_MODEL; its site_url goes
        // to APPUtil.setLogoData together with the logo path.
        CommonModel model = (CommonModel) mRecyAdapter.getField("COMMON_MODEL");
        // Made visible on each bind so the item shows whatever state the view was left in.
        mViewA.setVisibility(View.VISIBLE);
        // 名
        mTextA.setText(value.value);
        // 图片
        APPUtil.setLogoData(mLogoC, value.cate_logo, model.site_url);
    }
}
