/*
 * Binds one GoodsModel into the goods_c row and picks one of two blocks inside it from the
 * RecyclerAdapter's type string. With a non-empty type, the mViewE block shows the name and the
 * distribution count, plus a price block chosen by the type value. With a null or empty type, the
 * mViewD block shows the name, subtitle, price and count. A tap opens GoodsDataActivity for the
 * bound goods, and each bind sets the adapter's shared arrow by position.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class MakeBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;

    public MakeBotbHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        BrandResponse response = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // The arrow threshold here is 8: positions 0 to 8 hide it, and positions 9 and up show
            // it.
            if (position > 8) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewB.setVisibility(View.VISIBLE);
        // All optional blocks are hidden first, so a recycled row never keeps the block chosen for
        // its previous item. Only the branches below turn one back on.
        mViewD.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        mViewG.setVisibility(View.GONE);
        // Unlike the goods_l row, the image goes through setLogoData, again with the response's
        // site_url.
        APPUtil.setLogoData(mLogoA, bean.default_image, response.site_url);
        // TextUtils.isEmpty treats null and an empty string alike, so both take the else branch.
        if (!TextUtils.isEmpty(adapter.type)) {
            mViewE.setVisibility(View.VISIBLE);
            mTextF.setText(bean.goods_name);
            // An exact type of "27" shows the mViewG price and hides mTextJ. A type starting with
            // "18", such as "18" or "180", shows mViewF instead. Any other non-empty type, such as
            // "270", shows neither price block, but it still gets the name and the count.
            if (adapter.type.equals("27")) {
                mViewG.setVisibility(View.VISIBLE);
                mTextI.setText("¥" + APPUtil.getCash(1, 1, bean.price));
                mTextJ.setVisibility(View.GONE);
            } else if (adapter.type.startsWith("18")) {
                mViewF.setVisibility(View.VISIBLE);
                mTextG.setText("¥" + APPUtil.getCash(1, 1, bean.price));
            }
            mTextH.setText("已分销 " + APPUtil.getCash(0, 1, bean.sales));
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mTextB.setText(bean.goods_name);
            mTextC.setText(APPUtil.getName(0, 5, bean.goods_subname));
            mTextD.setText(APPUtil.getCash(1, 1, bean.price));
            mTextE.setText("已分销 " + APPUtil.getCash(0, 1, bean.sales));
        }
        // A new listener is set on every bind, so a recycled row opens the goods of its current
        // bean.
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * Passes the goods id under KEY_4 with a fixed "0" under KEY_3, the same values the goods_l
     * row sends.
     */
    protected void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goodsId);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
