/*
 * Shows one product card in one of several layouts chosen by the adapter's type string. bindTo
 * first hides every optional section and loads the logo with the shared CommonModel's site URL. It
 * then fills either the typed lay_le section or the default lay_ld section, never both. Within
 * lay_le, the type decides which price block appears.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.text.TextUtils;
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

public class IndexBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.lay_lf)
    View mViewF;

    @BindView(R.id.lay_lg)
    View mViewG;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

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

    @BindView(R.id.txt_tj)
    TextView mTextJ;

    public IndexBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, parent, false));
        bindListener();
    }

    @Override
    public void bindTo(int index, GoodsModel model, RecyclerAdapter adapter) {
        // Every section is reset first because a recycled holder keeps the visibility set by its
        // previous bind.
        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);
        mViewF.setVisibility(View.GONE);
        mViewG.setVisibility(View.GONE);
        CommonModel host = (CommonModel) adapter.getField("COMMON_MODEL");
        APPUtil.setLogoData(mLogoA, model.default_image, host.site_url);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing type falls through to
        // the default lay_ld section with name, subname, price and sales.
        if (!TextUtils.isEmpty(adapter.type)) {
            mViewE.setVisibility(View.VISIBLE);
            mTextF.setText(model.goods_name);
            // Type "27" shows the lay_lg price and hides mTextJ. A type starting with "18", such
            // as "185", shows the lay_lf price instead. Any other non-empty type shows no price at
            // all.
            if (adapter.type.equals("27")) {
                mViewG.setVisibility(View.VISIBLE);
                mTextI.setText("¥" + APPUtil.getCash(1, 1, model.price));
                mTextJ.setVisibility(View.GONE);
            } else if (adapter.type.startsWith("18")) {
                mViewF.setVisibility(View.VISIBLE);
                mTextG.setText("¥" + APPUtil.getCash(1, 1, model.price));
            }
            // The sales line is filled for every non-empty type, whichever price block was chosen.
            mTextH.setText("已分销 " + APPUtil.getCash(0, 1, model.sales));
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mTextB.setText(model.goods_name);
            mTextC.setText(APPUtil.getName(0, 5, model.goods_subname));
            mTextD.setText(APPUtil.getCash(1, 1, model.price));
            mTextE.setText("已分销 " + APPUtil.getCash(0, 1, model.sales));
        }
    }

}
