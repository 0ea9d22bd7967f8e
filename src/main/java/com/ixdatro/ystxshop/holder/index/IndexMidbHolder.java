/*
 * Binds one goods entry into the goods_m row layout and opens the goods detail page on a tap. The
 * adapter's model must be a GoodsSearchResponse, which supplies the image base URL, and the
 * adapter's num offset decides which spacer shows. Each bind attaches a fresh listener that
 * captures that row's goods_id, so a tap follows the item bound last.
 */
package com.ixdatro.ystxshop.holder.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class IndexMidbHolder extends BaseViewHolder<GoodsModel> {

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_la) View mViewA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_na) View mNullA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_ng) View mNullG;

    /**
     * 图片信息类
     */
    @BindView(R.id.img_ia) ImageView mLogoA;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_ta) TextView mTextA;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_tb) TextView mTextB;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_td) TextView mTextD;

    /**
     * 布局信息类
     * @param context 环境类
     * @param parent  父布局
     */
    public IndexMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_m, parent, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        GoodsSearchResponse response = (GoodsSearchResponse) adapter.model;
        // Even offsets from num show mNullA and odd ones show mNullG; for example, num 2 and
        // position 5 give 3, so mNullG shows.
        position = position - adapter.num;
        // Both spacers are hidden first because a recycled holder may still show the one from an
        // earlier row.
        mNullG.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        if (position % 2 == 0) {
            mNullA.setVisibility(View.VISIBLE);
        } else {
            mNullG.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mLogoA, bean.default_image, response.site_url);
        mTextA.setText(bean.goods_name);
        mTextB.setText(APPUtil.getCash(1, 1, bean.price));
        // The sales count goes through APPUtil.getCash with a first argument of 0 rather than the
        // 1 used for the price.
        mTextD.setText("月售" + APPUtil.getCash(0, 1, bean.sales));
        mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }


    /**
     * 商品详情跳转方法
     * @param goodsId 标识
     */
    protected void enterGoods(String goodsId) {
        // KEY_3 is fixed to "0" and the goods id goes under KEY_4, the same keys
        // IndexBotaHolder.enterGoods uses.
        Bundle b = new Bundle();
        b.putString("KEY_3", "0");
        b.putString("KEY_4", goodsId);
        startActivity(mViewA.getContext(), GoodsDataActivity.class, b);
    }
}
