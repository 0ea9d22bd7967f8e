/*
 * Binds one goods card: a cover image from default_image with the GoodsResponse site_url, the
 * name, a shortened subname, a formatted price and a sales-count label. Exactly one of two
 * layouts, mLayoutD or mLayoutE, is shown, chosen by the parity of the position. Tapping the card
 * opens GoodsDataActivity for that goods id.
 */
package com.ixdatro.ystxshop.holder.goods;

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
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoodsTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ib)
    ImageView mCoverImage;
    @BindView(R.id.txt_te)
    TextView mNameText;
    @BindView(R.id.txt_tf)
    TextView mSubnameText;
    @BindView(R.id.txt_tg)
    TextView mPriceText;
    @BindView(R.id.txt_th)
    TextView mSalesText;
    @BindView(R.id.lay_nd)
    View mLayoutD;
    @BindView(R.id.lay_ne)
    View mLayoutE;
    @BindView(R.id.lay_lb)
    View mItemView;

    public GoodsTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_p, parent, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        // The cast requires adapter.model to be a GoodsResponse, or it throws ClassCastException.
        GoodsResponse response = (GoodsResponse) adapter.model;
        mItemView.setVisibility(View.VISIBLE);
        mLayoutE.setVisibility(View.GONE);
        mLayoutD.setVisibility(View.GONE);
        // Java's % keeps the sign. Position 2 gives 0, so D is shown; 3 gives 1, so E; 1 gives -1,
        // so E; 0 gives -2 % 2 = 0, so D. In effect, even positions show D and odd ones show E.
        if ((position - 2) % 2 == 0) {
            mLayoutD.setVisibility(View.VISIBLE);
        } else {
            mLayoutE.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mCoverImage, bean.default_image, response.site_url);
        mNameText.setText(bean.goods_name);
        mSubnameText.setText(APPUtil.getName(0, 5, bean.goods_subname));
        mPriceText.setText(APPUtil.getCash(1, 1, bean.price));
        // sales is joined between a fixed prefix and suffix by string concatenation, so a null
        // sales shows as "null".
        mSalesText.setText("已分销" + bean.sales + "件");
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * Protected, so a subclass may override where the card leads. KEY_3 always carries "0" and
     * KEY_4 the goods id, both as strings.
     */
    protected void enterGoods(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goods_id);
        startActivity(mItemView.getContext(), GoodsDataActivity.class, bundle);
    }
}
