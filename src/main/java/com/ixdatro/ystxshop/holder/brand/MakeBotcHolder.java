/*
 * Binds one GoodsModel into the goods_f row, which shows an image, a name, a current price and a
 * struck-through market price. Tapping the row opens GoodsDataActivity. Each bind also toggles the
 * adapter's shared arrow by position and hides a spacer view only for the row at position 1.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.graphics.Paint;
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

public class MakeBotcHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    public MakeBotcHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_f, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        BrandResponse response = (BrandResponse) adapter.model;
        if (adapter.mArrow != null) {
            // As in the goods_l row, positions 0 to 10 hide the arrow and 11 and up show it.
            if (position > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewB.setVisibility(View.VISIBLE);
        // mNullA is reset to visible first, so a recycled row that once sat at position 1 shows it
        // again. Only position 1 hides it; positions 0 and 2, for example, keep it.
        mNullA.setVisibility(View.VISIBLE);
        if (position == 1) mNullA.setVisibility(View.GONE);
        APPUtil.setLogoData(mLogoC, bean.default_image, response.site_url);
        mTextF.setText(bean.goods_name);
        mTextG.setText("¥" + APPUtil.getCash(1, 1, bean.price));
        mTextH.setText("¥" + APPUtil.getCash(1, 1, bean.market_price));
        // The strike-through bit is OR-ed into the paint's existing flags, so the other flags stay
        // set. Applying it again on rebind has no further effect because the bit is already on.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * Sends the goods id under KEY_4, but KEY_3 is "9" here, while the other goods rows in this
     * package send "0".
     */
    protected void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "9");
        bundle.putString("KEY_4", goodsId);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
