/*
 * Shows one product card whose shared adapter object is a CommonModel. bindTo fills the image,
 * name, current price and struck-through market price from the GoodsModel, and builds the image
 * address from the host's site URL. The lay_na view is shown at every position except index 1.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoldBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ic)
    ImageView mLogoC;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    @BindView(R.id.txt_tg)
    TextView mTextG;

    @BindView(R.id.txt_th)
    TextView mTextH;

    public GoldBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_f, parent, false));
        bindListener();
    }

    @Override
    public void bindTo(int index, GoodsModel model, RecyclerAdapter adapter) {
        // The adapter's COMMON_MODEL field must hold a CommonModel, or this cast throws.
        CommonModel host = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        // Only position 1 hides lay_na. Visibility is reset just above, so a holder recycled from
        // position 1 shows it again at any other position.
        if (index == 1) {
            mNullA.setVisibility(View.GONE);
        }
        APPUtil.setLogoData(mLogoC, model.default_image, host.site_url);
        mTextF.setText(model.goods_name);
        mTextG.setText("¥" + APPUtil.getCash(1, 1, model.price));
        mTextH.setText("¥" + APPUtil.getCash(1, 1, model.market_price));
        // Strike-through is added to the paint's flags again on every bind.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
