/*
 * Binds one goods item into the mine_topa card: image, name, subtitle, sales text, price and
 * pro_type, plus a tap that opens the goods detail screen. The first position gets a different set
 * of spacer views from all the others. It reads the adapter's BrandResponse for the image URL base
 * and sets the adapter's shared arrow view on every bind.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class MakeMidcHolder extends BaseViewHolder<GoodsModel> {

    /**
     * Receives the click listener and supplies the Context for enterGoods; mViewA is the view
     * forced visible in bindTo.
     */
    @BindView(R.id.lay_lc)
    View mViewC; // 布局
    @BindView(R.id.lay_la)
    View mViewA; // 布局
    @BindView(R.id.img_ia)
    ImageView mLogoA; // 图文
    @BindView(R.id.txt_ta)
    TextView mTextA; // 名称
    @BindView(R.id.txt_tb)
    TextView mTextB; // 副标题
    @BindView(R.id.txt_tc)
    TextView mTextC; // 销量
    @BindView(R.id.txt_td)
    TextView mTextD; // 价格
    @BindView(R.id.txt_te)
    TextView mTextE; // 属性
    /**
     * Three spacers with complementary visibility: A and B show only at position 0, and C shows at
     * every other position.
     */
    @BindView(R.id.lay_na)
    View mNullA; // 空行
    @BindView(R.id.lay_nb)
    View mNullB; // 空行
    @BindView(R.id.lay_nc)
    View mNullC; // 空行

    public MakeMidcHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_topa, viewGroup, false));
    }

    @Override
    public void bindTo(final int pos, final GoodsModel goods, RecyclerAdapter adapter) {
        // The adapter model must be a BrandResponse, or the cast throws.
        BrandResponse brand = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // Position 11 or higher shows the adapter's arrow, and 10 or lower hides it; the last
            // row bound sets its final state.
            if (pos > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewA.setVisibility(View.VISIBLE);
        // All three spacers are set in both branches, so a recycled holder never keeps the layout
        // of its previous position. For example, moving from position 0 to 3 hides A and B and
        // shows C.
        if (pos == 0) {
            mNullC.setVisibility(View.GONE);
            mNullA.setVisibility(View.VISIBLE);
            mNullB.setVisibility(View.VISIBLE);
        } else {
            mNullA.setVisibility(View.GONE);
            mNullB.setVisibility(View.GONE);
            mNullC.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mLogoA, goods.default_image, brand.site_url);
        mTextA.setText(goods.goods_name);
        mTextB.setText(goods.goods_subname);
        // Sales are concatenated directly between the two labels, with no getCash formatting,
        // unlike MakeMidbHolder.
        mTextC.setText("已分销" + goods.sales + "件");
        mTextD.setText(APPUtil.getCash(1, 1, goods.price));
        mTextE.setText(goods.pro_type);
        // The listener is attached to mViewC, not to mViewA, and is replaced on each bind to
        // capture the current goods.
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(goods.goods_id);
            }
        });
    }

    /**
     * Puts "0" under KEY_3 and the goods id under KEY_4, then starts GoodsDataActivity from
     * mViewC's Context.
     */
    protected void enterGoods(String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", sid);
        startActivity(mViewC.getContext(), GoodsDataActivity.class, bundle);
    }

}
