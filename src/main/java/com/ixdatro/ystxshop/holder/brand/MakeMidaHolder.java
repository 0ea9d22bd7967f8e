/*
 * Binds one goods item of a brand page list into the goods_f row: image, name, price and a
 * crossed-out market price, plus a tap that opens the goods detail screen. bindTo reads the
 * adapter's shared BrandResponse for the image base URL. It also sets the adapter's shared arrow
 * view, so every bind changes state outside this row. The view fields are filled by
 * MakeMidaHolder_ViewBinding and must be bound before bindTo runs.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.graphics.Paint;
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

public class MakeMidaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * Root of the row; it receives the click listener and supplies the Context for opening the
     * detail screen.
     */
    @BindView(R.id.lay_lb)
    View mViewB; // 布局
    @BindView(R.id.img_ic)
    ImageView mLogoC; // 图文
    @BindView(R.id.txt_tf)
    TextView mTextF; // 名称
    @BindView(R.id.txt_tg)
    TextView mTextG; // 价格
    @BindView(R.id.txt_th)
    TextView mTextH; // 市场
    @BindView(R.id.lay_na)
    View mNullA; // 空白

    public MakeMidaHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_f, viewGroup, false));
    }

    @Override
    public void bindTo(final int pos, final GoodsModel goods, RecyclerAdapter adapter) {
        // The adapter's model must be a BrandResponse, or this cast throws ClassCastException.
        BrandResponse brand = (BrandResponse) adapter.model;
        // The arrow belongs to the adapter, not the row, so it reflects the most recently bound
        // position: binding position 11 shows it, position 10 hides it.
        if (adapter.mArrow != null) {
            if (pos > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        // Visibility is reset to VISIBLE on each bind because holders are recycled; without this,
        // a holder last used at position 1 would keep its blank view hidden elsewhere.
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        if (pos == 1) {
            mNullA.setVisibility(View.GONE);
        }
        // The image path is passed together with the brand's site_url, which comes from the
        // adapter's model rather than from the goods item.
        APPUtil.setLogoData(mLogoC, goods.default_image, brand.site_url);
        mTextF.setText(goods.goods_name);
        mTextG.setText("¥" + APPUtil.getCash(1, 1, goods.price));
        mTextH.setText("¥" + APPUtil.getCash(1, 1, goods.market_price));
        // Adds strike-through to the paint flags so the market price shows crossed out;
        // repeating this on rebind leaves the same state.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is set on every bind so that it captures the current goods; a recycled
        // row therefore opens the item it now shows.
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(goods.goods_id);
            }
        });
    }

    /**
     * Opens GoodsDataActivity with the goods id under KEY_4 and the fixed value "0" under KEY_3,
     * using the row's Context.
     */
    protected void enterGoods(String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", sid);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
