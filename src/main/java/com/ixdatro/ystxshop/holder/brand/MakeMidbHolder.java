/*
 * Binds one goods item into the goods_c row: image, name, sales count and price, plus a tap that
 * opens the goods detail screen. It works like the other brand goods holders. It reads the
 * adapter's BrandResponse for the image URL base and the list size, and it sets the adapter's
 * shared arrow view on every bind.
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

public class MakeMidbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lc)
    View mViewC; // 布局
    @BindView(R.id.img_ib)
    ImageView mLogoB; // 图文
    @BindView(R.id.txt_tk)
    TextView mTextK; // 名称
    @BindView(R.id.txt_tl)
    TextView mTextL; // 分销
    @BindView(R.id.txt_tm)
    TextView mTextM; // 价格
    /**
     * Separator view; it is hidden only for the row whose position equals the size of the brand's
     * goods list.
     */
    @BindView(R.id.lay_na)
    View mLineA; // 分隔线

    public MakeMidbHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, viewGroup, false));
    }

    @Override
    public void bindTo(final int pos, final GoodsModel goods, final RecyclerAdapter adapter) {
        // The adapter model must be a BrandResponse, and its goods list must be non-null, because
        // its size is read below.
        BrandResponse brand = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // The arrow is visible after position 10 (11 and up) and gone at 10 and below; the
            // last bound row decides.
            if (pos > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewC.setVisibility(View.VISIBLE);
        // The separator is reset before it is tested, so a recycled holder does not carry a hidden
        // separator to another position. With 5 goods, only the holder bound at position 5 hides
        // it.
        mLineA.setVisibility(View.VISIBLE);
        if (pos == brand.goods.size()) {
            mLineA.setVisibility(View.GONE);
        }
        APPUtil.setLogoData(mLogoB, goods.default_image, brand.site_url);
        mTextK.setText(goods.goods_name);
        // The sales figure goes through APPUtil.getCash with first argument 0, not 1 as for the
        // price, and is prefixed with the "已分销 " label.
        mTextL.setText("已分销 " + APPUtil.getCash(0, 1, goods.sales));
        // Unlike MakeMidaHolder, the price is shown without a "¥" prefix.
        mTextM.setText(APPUtil.getCash(1, 1, goods.price));
        // A new listener per bind, so it captures the goods currently shown in this recycled row.
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(goods.goods_id);
            }
        });
    }

    /**
     * Same extras as the other goods holders: "0" under KEY_3 and the goods id under KEY_4,
     * started from the row's Context.
     */
    protected void enterGoods(String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", sid);
        startActivity(mViewC.getContext(), GoodsDataActivity.class, bundle);
    }
}
