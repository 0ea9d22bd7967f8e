/*
 * Binds one exchange record row. It loads the goods image from the adapter's site_url plus the
 * model's img path and shows the goods name and a trimmed remark. It also shows a fixed unit label
 * and add_time as given. No clicks are handled.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.R;

/**
 * 积分-积分记录
 */
public class IntegralTopcHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    public IntegralTopcHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_integral_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, IntegralModel value, RecyclerAdapter adapter) {

        mViewA.setVisibility(View.VISIBLE);

        // Requires a CommonModel stored in the adapter under "COMMON_MODEL".
        String url = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + value.img;
        // Disk caching is off, so the image is fetched again on each bind.
        Glide.with(mLogoA.getContext()).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        mTextA.setText(value.goods_name);

        // 备注只保留单位前面的部分
        if (value.my_remark.indexOf("生态币") != -1) {
            mTextB.setText(value.my_remark.substring(0, value.my_remark.indexOf("生态币")));

        } else if (value.my_remark.indexOf("积分") != -1) {
            mTextB.setText(value.my_remark.substring(0, value.my_remark.indexOf("积分")));

        } else {
            mTextB.setText(value.my_remark);
        }

        mTextF.setText("生态币");

        // add_time is shown exactly as received, with no formatting applied.
        mTextD.setText(value.add_time);
    }

}
