/*
 * Shows one points record: an image, the goods name, a points figure cut from the record's remark
 * text, and the creation time. bindTo also toggles the adapter's mProIa view according to the
 * row's position.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 记录条目
 */
public class IntegralTopcHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_la)
    View mViewA;

    public IntegralTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.integral_topa, parent, false));
    }

    /**
     * @param position 当前位置
     * @param model    条目数据
     * @param adapter  适配器
     */
    @Override
    public void bindTo(int position, IntegralModel model, final RecyclerAdapter adapter) {
        /**
         * 过度样式
         */
        if (position > 14) {
            // Rows past position 14 show adapter.mProIa and earlier rows hide it; the visibility
            // changes only when it differs from the target state.
            if (adapter.mProIa.getVisibility() == View.GONE) {
                adapter.mProIa.setVisibility(View.VISIBLE);
            }
        } else {
            if (adapter.mProIa.getVisibility() == View.VISIBLE) {
                adapter.mProIa.setVisibility(View.GONE);
            }
        }
        // 显示
        mViewA.setVisibility(View.VISIBLE);
        // 图片加载
        String images_ia = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + model.img;
        // The URL is the adapter's shared site_url plus model.img. RESOURCE caches the decoded
        // image on disk.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoA.getContext()).load(images_ia).apply(options).into(mLogoA);
        // 名称描述
        mTextA.setText(model.goods_name);
        // 积分数额
        if (model.my_remark.indexOf("EOO") != -1) {
            // The points text is whatever precedes the first EOO, so a remark of 50EOO yields 50.
            // If EOO is absent, the text before 积分 is used; with neither marker the whole remark
            // is passed on. my_remark must be non-null.
            String integral = model.my_remark.substring(0, model.my_remark.indexOf("EOO"));
            mTextB.setText(APPUtil.getIntegral(integral));
        } else if (model.my_remark.indexOf("积分") != -1) {
            String integral = model.my_remark.substring(0, model.my_remark.indexOf("积分"));
            mTextB.setText(APPUtil.getIntegral(integral));
        } else {
            mTextB.setText(APPUtil.getIntegral(model.my_remark));
        }
        // 创建时间
        mTextD.setText(model.add_time);
    }

}
