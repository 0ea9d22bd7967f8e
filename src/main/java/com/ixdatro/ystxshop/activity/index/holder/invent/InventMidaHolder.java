/*
 * Binds one GoodsModel into a product row of the goods_j layout: image, name, price, a
 * struck-through market price, an in-stock or sold-out state, and a claimed-percentage label with
 * one of two bar visuals. bindTo fills the views, then setProView picks the label and bar for the
 * proportion, and enterGoods is reached only from the click listener set on in-stock rows. The
 * adapter must hold a CommonModel under "COMMON_MODEL", since its site_url is read on every bind.
 */
package com.ixdatro.ystxshop.activity.index.holder.invent;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class InventMidaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.lay_nc)
    View mNullC;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.pro_ba)
    ProgressBar mProBar;

    public InventMidaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_j, group, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel bean, RecyclerAdapter adapter) {
        CommonModel zomed = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewB.setVisibility(View.VISIBLE);
        // Both percentage labels start hidden because setProView makes only one visible, and a
        // recycled row could still show the other.
        mTextE.setVisibility(View.INVISIBLE);
        mTextF.setVisibility(View.INVISIBLE);
        APPUtil.setImageData(3,mLogoB,bean.default_image,zomed.site_url);
        mTextD.setText(bean.goods_name);
        mTextG.setText("¥" + APPUtil.getCash(1,1,bean.price));
        mTextH.setText("¥" + APPUtil.getCash(1,1,bean.market_price));
        // OR-ing the flag keeps the paint's other flags, and on a recycled row the flag is simply
        // set again.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // Only the exact status "1" counts as in stock; any other value takes the sold-out branch.
        if (bean.stokc_status.equals("1")) {
            mNullB.setVisibility(View.GONE);
            mTextI.setText("马上抢");
            mTextI.setSelected(false);
            mViewB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterGoods(bean.goods_id);
                }
            });
        } else {
            mNullB.setVisibility(View.VISIBLE);
            mTextI.setText("已抢光");
            mTextI.setSelected(true);
            // Rows are recycled, so without clearing the listener a row last bound to an in-stock
            // item would still open that earlier item.
            mViewB.setOnClickListener(null);
        }
        setProView(bean.proportion);
    }

    private void setProView(String proportion) {
        // proportion must be whole-number decimal text; "12.5" or "" throws NumberFormatException
        // here.
        int credit = Integer.valueOf(proportion);
        // Below 50 the label goes in mTextF, from 50 up in mTextE; e.g. "30" shows "已抢30%" in
        // mTextF.
        if (credit < 50) {
            mTextF.setVisibility(View.VISIBLE);
            mTextF.setText("已抢" + proportion +"%");
        } else {
            mTextE.setVisibility(View.VISIBLE);
            mTextE.setText("已抢" + proportion +"%");
        }
        // The custom bar is 130 dp at 100 percent, so 50 gives 65 dp and 7 gives 9 dp, with
        // integer division dropping the .1.
        int barWidth = (credit * 130) / 100;
        // From 6 to 92 inclusive mNullC is sized and shown; outside that range, e.g. 3 or 95, the
        // ProgressBar shows the value instead.
        if (credit >= 6 && credit <= 92) {
            mProBar.setVisibility(View.GONE);
            mNullC.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mNullC.getLayoutParams();
            params.width = APPUtil.dp2px(mViewB.getContext(),barWidth);
            mNullC.setLayoutParams(params);
        } else {
            mNullC.setVisibility(View.GONE);
            mProBar.setVisibility(View.VISIBLE);
            mProBar.setProgress(credit);
        }
    }

    /**
     * Puts the fixed "0" under "KEY_3" and the goods id under "KEY_4", then opens
     * GoodsDataActivity from the row's context.
     */
    protected void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3","0");
        bundle.putString("KEY_4",goodsId);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
