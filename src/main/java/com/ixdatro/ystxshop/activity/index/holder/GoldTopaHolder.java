/*
 * Fills one list row with a goods entry and opens the goods detail screen when its lay_lc area is
 * tapped. bindTo stores the bound GoodsModel in mModel, switches the spacer views by position,
 * loads the image with Glide and writes the text fields. onClick later reads mModel to get the
 * goods id. GoldTopaHolder_ViewBinding fills the view fields and routes the lay_lc click to
 * onClick, so bindTo must run before any click.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 功能：商品列表条目
 */
public class GoldTopaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * 信息体
     */
    private GoodsModel mModel;

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.lay_nc)
    View mNullC;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param parent  控件组
     */
    public GoldTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topa, parent, false));
    }

    @Override
    public void bindTo(int pos, GoodsModel data, RecyclerAdapter self) {

        // Kept so that enterGoods can read goods_id on a later click; a click before the first
        // bind would dereference null.
        mModel = data;

        mViewA.setVisibility(View.VISIBLE);

        // Row 0 shows spacers A and B and hides C, and every other row shows only C. Both branches
        // set all three spacers, so a recycled holder never keeps the previous row's state.
        if (pos == 0) {
            mNullC.setVisibility(View.GONE);
            mNullA.setVisibility(View.VISIBLE);
            mNullB.setVisibility(View.VISIBLE);
        } else {
            mNullA.setVisibility(View.GONE);
            mNullB.setVisibility(View.GONE);
            mNullC.setVisibility(View.VISIBLE);
        }

        // The URL is site_url and default_image joined with no separator. The adapter must hold a
        // CommonModel under "COMMON_MODEL", or the cast fails.
        String logo = ((CommonModel) self.getField("COMMON_MODEL")).site_url + data.default_image;
        // RESOURCE caches the decoded, transformed image rather than the original download.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewA.getContext()).load(logo).apply(options).into(mLogoA);
        mTextA.setText(data.goods_name);
        mTextB.setText(data.goods_subname);
        // The sales count is wrapped in fixed label text, and the price is formatted by
        // APPUtil.getCash with mode 1.
        mTextC.setText("已分销" + data.sales + "件");
        mTextD.setText(APPUtil.getCash(1, data.price)); //数额
        mTextE.setText(data.pro_type);
    }

    @Override
    @OnClick({R.id.lay_lc})
    public void onClick(View view) {
        // Only lay_lc is handled; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.lay_lc: //进入商品
                enterGoods();
                break;
        }
    }

    /**
     * 进入商品详情
     */
    private void enterGoods() {
        // The detail screen receives the goods id under "KEY_1".
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsInfoActivity.class, bundle);
    }
}
