/*
 * Fills one goods row from a GoodsModel, getting the site URL from the adapter's BrandResponse.
 * The row shows the name, market and current prices, a discount built from the ratio of the two
 * prices, and a value chosen by the price's leading digits. Tapping mViewK opens GoodsDataActivity
 * for that goods id. It uses the same ryoto_topb layout that YogkMidaHolder inflates.
 */
package com.ixdatro.ystxshop.holder.yoto.yogk;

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
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class YogkTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.txt_sa)
    TextView mTexsA;

    @BindView(R.id.txt_tk)
    TextView mTextK;

    @BindView(R.id.txt_tl)
    TextView mTextL;

    @BindView(R.id.txt_tm)
    TextView mTextM;

    @BindView(R.id.txt_tn)
    TextView mTextN;

    @BindView(R.id.img_id)
    ImageView mLogoD;

    @BindView(R.id.lay_lk)
    View mViewK;

    @BindView(R.id.lay_lc)
    View mViewC;

    public YogkTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_topb, viewGroup, false));
    }

    @Override
    public void bindTo(int i, final GoodsModel bean, RecyclerAdapter adapter) {
        // This throws ClassCastException unless the adapter's model is a BrandResponse.
        BrandResponse brand = (BrandResponse) adapter.model;
        mViewC.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoD, bean.default_image, brand.site_url);
        mTextK.setText(bean.goods_name);
        mTextL.setText("市场价：¥" + bean.market_price);
        mTextM.setText(bean.price);
        // The discount text is price over market price on a ten-point scale, plus the suffix 折.
        mTextN.setText(cashData(bean.price, bean.market_price) + "折");
        mTexsA.setText(cashData(bean.price));
        // The listener is replaced on every bind, and it captures the final bean, so a recycled
        // row always opens the goods it shows now.
        mViewK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * 按价格前缀取对应数值
     */
    private String cashData(String price) {
        // price must not be null. "3980" has to be tested before "398", because anything starting
        // with "3980" also starts with "398". No match yields "0".
        String cash = "0";
        if (price.startsWith("499980")) {
            cash = "55";
        } else if (price.startsWith("199980")) {
            cash = "45";
        } else if (price.startsWith("19980")) {
            cash = "35";
        } else if (price.startsWith("3980")) {
            cash = "25";
        } else if (price.startsWith("398")) {
            cash = "20";
        }
        return cash;
    }

    /**
     * 折扣
     */
    private String cashData(String price, String market) {
        // Both strings must parse as doubles, or Double.valueOf throws NumberFormatException. For
        // example, price "80" and market "100" give 0.8 × 10 = 8.0, so "8.0". Price "2" and market
        // "3" give 6.666…, which becomes "6.6".
        String rate = ((Double.valueOf(price) / Double.valueOf(market)) * 10) + "";
        if (rate.length() > 3) {
            // Keeping the first three characters truncates rather than rounds. A value of 10 or
            // more keeps only its digits and the dot, so 12.5 gives "12.".
            rate = rate.substring(0, 3);
        }
        return rate;
    }

    /**
     * 输入参数进入商品详情
     */
    protected void enterGoods(String gid) {
        Bundle bundle = new Bundle();
        // The string "0" and the goods id travel under the keys KEY_3 and KEY_4 of the Bundle that
        // is handed to GoodsDataActivity.
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", gid);
        // The context comes from the bound view, and startActivity is the helper inherited from
        // BaseViewHolder.
        startActivity(mViewC.getContext(), GoodsDataActivity.class, bundle);
    }
}
