/*
 * Binds one GoodsModel into the goods_l row, which shows an image, a name, a sales count and two
 * price texts. Tapping the row opens GoodsDataActivity. Each bind also shows or hides the
 * adapter's shared mArrow view, depending on the row's position.
 */
package com.ixdatro.ystxshop.holder.brand;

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

public class MakeBotaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la)
    View mViewA;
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

    public MakeBotaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_l, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        // adapter.model is cast to BrandResponse without a check. Its site_url is passed with
        // default_image to load the row image.
        BrandResponse response = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // Positions 0 to 10 hide the arrow and positions 11 and up show it, so the row bound
            // last decides its state. For example, binding position 11 shows it, and then
            // rebinding position 3 while scrolling back hides it again.
            if (position > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setImageData(3, mLogoA, bean.default_image, response.site_url);
        mTextA.setText(bean.goods_name);
        mTextB.setText("月售" + APPUtil.getCash(0, 1, bean.sales) + "件");
        mTextC.setText(APPUtil.getCash(bean.price, bean.money, bean.integral_max_exchange));
        mTextD.setText(APPUtil.getCash(1, 1, bean.price));
        // A new listener is set on every bind and captures this bind's bean, so a recycled row
        // opens the goods it currently shows.
        mViewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * Passes the goods id under KEY_4 and a fixed "0" under KEY_3, then starts GoodsDataActivity
     * through the inherited startActivity, using the row's context.
     */
    protected void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goodsId);
        startActivity(mViewA.getContext(), GoodsDataActivity.class, bundle);
    }

}
