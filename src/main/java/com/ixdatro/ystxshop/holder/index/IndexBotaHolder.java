/*
 * Binds one goods entry of a RecyclerView list into the goods_o row layout and, on a tap, opens
 * either the goods detail page or the search page. bindTo keeps the model in mModel and takes the
 * image base URL from the IndexResponse held by the adapter, so an adapter whose model is of
 * another type fails at the cast. Both tap handlers read mModel, so they depend on bindTo having
 * run first.
 */
package com.ixdatro.ystxshop.holder.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.search.SearchDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class IndexBotaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_la) View mViewA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_na) View mNullA;

    /**
     * 布局信息类
     */
    @BindView(R.id.lay_nd) View mNullD;

    /**
     * 图片信息类
     */
    @BindView(R.id.img_ia) ImageView mLogoA;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_ta) TextView mTextA;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_tb) TextView mTextB;

    /**
     * 文本信息类
     */
    @BindView(R.id.txt_td) TextView mTextD;

    /**
     * 布局信息类
     * @param context 环境类
     * @param parent  父布局
     */
    public IndexBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_o, parent, false));
    }

    /**
     * 对象信息类
     */
    private GoodsModel mModel;

    @Override
    public void bindTo(int position, GoodsModel model, RecyclerAdapter adapter) {
        IndexResponse response = (IndexResponse) adapter.model;
        // Subtracts the adapter's num to get the index within this run of goods, and its parity
        // picks the spacer. Example: num 3 and position 4 give 1, which is odd, so mNullD shows
        // and mNullA stays hidden.
        position = position - adapter.num;
        mModel = model;
        // All three views are reset before the parity choice because a recycled holder may still
        // carry the visibility of an earlier row.
        mViewA.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.GONE);
        mNullD.setVisibility(View.GONE);
        if (position % 2 == 0) {
            mNullA.setVisibility(View.VISIBLE);
        } else {
            mNullD.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mLogoA, mModel.default_image, response.site_url);
        mTextA.setText(mModel.goods_name);
        mTextB.setText(APPUtil.getCash(1, 1, mModel.price));
        // The sales count is appended as it comes, while the price above goes through
        // APPUtil.getCash.
        mTextD.setText("月售" + mModel.sales);
    }

    @OnClick({R.id.lay_la, R.id.txt_tf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                enterGoods();
                break;
            case R.id.txt_tf:
                enterSearchData();
                break;
            default:
                break;
        }
    }

    /**
     * 商品详情跳转方法
     */
    protected void enterGoods() {
        Bundle b = new Bundle();
        b.putString("KEY_3", "0");
        // KEY_3 is fixed to the string "0" and the bound goods_id goes under KEY_4, the same keys
        // IndexMidbHolder.enterGoods uses.
        b.putString("KEY_4", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsDataActivity.class, b);
    }

    /**
     * 搜索页跳转方法
     */
    private void enterSearchData() {
        Bundle b = new Bundle();
        b.putBoolean("KEY_3", true);
        // Passes the bound model's cate_id_3 under KEY_2, with KEY_3 here a boolean rather than
        // the string used for the goods page.
        b.putString("KEY_2", mModel.cate_id_3);
        startActivity(mViewA.getContext(), SearchDataActivity.class, b);
    }
}
