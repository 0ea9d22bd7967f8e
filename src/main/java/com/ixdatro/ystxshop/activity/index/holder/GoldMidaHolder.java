/*
 * Shows a titled section from a DataModel. Every position gets an icon and title row. Position 0
 * also shows an ad image and a container rebuilt with one goods_h row per GoodsModel, filled by
 * twoView when the adapter type starts with "18" and by oneView otherwise. Tapping a row's lay_lb
 * area calls enterGoods, which opens GoodsDataActivity for that goods id. The site URL from the
 * adapter's shared CommonModel prefixes every image address.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoldMidaHolder extends BaseViewHolder<DataModel> {

    /**
     * Kept from the constructor's context so that bindTo can inflate goods_h rows into mLinearLa.
     */
    private LayoutInflater mInflater;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    public GoldMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_midb, parent, false));
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int index, DataModel model, RecyclerAdapter adapter) {
        CommonModel host = (CommonModel) adapter.getField("COMMON_MODEL");
        // All three sections are reset on every bind, so a holder recycled from position 0 does
        // not carry the ad and goods sections to another position.
        mViewB.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        // 设置"图标"
        Drawable drawableA = mViewA.getContext().getResources().getDrawable(model.data_size);
        // setCompoundDrawables does not size the drawable itself; without these bounds it would
        // keep empty bounds and draw nothing.
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        // 将图标设置到TextView
        mTextA.setCompoundDrawables(drawableA, null, null, null);
        // 设置"标题"
        mTextA.setText(model.data_name);
        // Only position 0 carries the ad and the goods rows; any other position shows just the
        // icon and the title.
        if (index == 0) {
            mViewD.setVisibility(View.VISIBLE);
            // The ad image is shown for every adapter type except "#".
            if (!adapter.type.equals("#")) {
                mViewB.setVisibility(View.VISIBLE);
                APPUtil.setLogoData(mLogoA, model.ad_pic, host.site_url);
            }
            // 处理循环中的商品事件
            mLinearLa.removeAllViews();
            int childCount = mLinearLa.getChildCount();
            int addA = (childCount > model.goods.size()) ? model.goods.size() : childCount;
            int index1 = 0;
            for (index1 = 0; index1 < addA; index1++) {
                View view = mLinearLa.getChildAt(index1);
                if (adapter.type.startsWith("18")) {
                    twoView(view, model.goods.get(index1), host.site_url);
                } else {
                    oneView(view, model.goods.get(index1), host.site_url);
                }
            }
            if (childCount > model.goods.size()) {
                for (; index1 > childCount; index1--) {
                    mLinearLa.removeViewAt(index1 - 1);
                }
                return;
            }
            // mLinearLa was emptied above, so childCount is 0 and index1 is still 0 here. This
            // loop therefore inflates one fresh row per good: three rows for three goods, and none
            // for an empty list.
            for (; index1 < model.goods.size(); index1++) {
                View view = mInflater.inflate(R.layout.goods_h, mLinearLa, false);
                if (adapter.type.startsWith("18")) {
                    twoView(view, model.goods.get(index1), host.site_url);
                } else {
                    oneView(view, model.goods.get(index1), host.site_url);
                }
                mLinearLa.addView(view);
            }
        }
    }

    /** 处理商品的点击事件 */
    private void oneView(View view, final GoodsModel bean, String url) {
        // Sales style: hides lay_na and lay_lh, shows lay_lg, and writes the name, the raw sales
        // value and the price. The listener captures this row's bean, so each row opens its own
        // goods.
        ImageView mLogoB = view.findViewById(R.id.img_ib);
        TextView mTextD  = view.findViewById(R.id.txt_td);
        TextView mTextE  = view.findViewById(R.id.txt_te);
        TextView mTextF  = view.findViewById(R.id.txt_tf);
        View mViewB = view.findViewById(R.id.lay_lb);
        View mViewG = view.findViewById(R.id.lay_lg);
        View mViewH = view.findViewById(R.id.lay_lh);
        view.findViewById(R.id.lay_na).setVisibility(View.GONE);
        mViewH.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mViewG.setVisibility(View.VISIBLE);
        mLogoB.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoB, bean.default_image, url);
        mTextD.setText(bean.goods_name);
        mTextE.setText("已分销 " + bean.sales);
        mTextF.setText(APPUtil.getCash(1, 1, bean.price));
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /** 处理商品的点击事件 */
    private void twoView(View view, final GoodsModel bean, String url) {
        // Price style: the opposite of oneView, it hides lay_lg and shows lay_lh and lay_na, so a
        // shared goods_h row displays only one style at a time.
        ImageView mLogoB = view.findViewById(R.id.img_ib);
        TextView mTextD  = view.findViewById(R.id.txt_td);
        TextView mTextG  = view.findViewById(R.id.txt_tg);
        TextView mTextH  = view.findViewById(R.id.txt_th);
        View mViewB = view.findViewById(R.id.lay_lb);
        View mViewG = view.findViewById(R.id.lay_lg);
        View mViewH = view.findViewById(R.id.lay_lh);
        View mLineA = view.findViewById(R.id.lay_na);
        mViewG.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        mViewH.setVisibility(View.VISIBLE);
        mLogoB.setVisibility(View.VISIBLE);
        // The address is the site URL and default_image joined directly. Glide's RESOURCE strategy
        // stores only the decoded image on disk, not the original download.
        String load = url + bean.default_image;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoB.getContext()).load(load).apply(options).into(mLogoB);
        mTextD.setText(bean.goods_name);
        mTextG.setText("¥" + APPUtil.getCash(1, 1, bean.price));
        mTextH.setText("¥" + APPUtil.getCash(1, 1, bean.market_price));
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /** 处理商品跳转逻辑 */
    protected void enterGoods(String id) {
        // KEY_3 is always "0" and KEY_4 carries the goods id; the holder's mViewB supplies the
        // context for the start call.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", id);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
