/*
 * Binds one goods row with image, name, price, sales and a cart count, plus buttons that lower or
 * raise that count. Counts are kept as decimal strings in the shopMap of the adapter's
 * "COMMON_MODEL", keyed by goods_id, so all rows and the host screen read the same map. bindTo has
 * to run before a click, because it sets mModel and mapOne. Each click rewrites the count in the
 * map and posts NearbyEvent(0) so the fragment redraws the rows and reprices.
 */
package com.ixdatro.wlcshop.activity.store.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.nearby.NearbyEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近商家二级页面
 */
public class NearbyTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_ld) View mViewD;

    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.img_ib) ImageView mLogoB;

    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_tf) TextView mTextF;

    /**
     * The common model's shopMap object itself, so a write here is visible to every row and to the
     * host.
     */
    private Map<String, String> mapOne;
    private CommonModel mCommonModel;

    private GoodsModel mModel;
    private String mPriceFormat;

    public NearbyTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.store_topa, parent, false));

        // The price format is read once per holder and reused on every bind.
        mPriceFormat = context.getResources().getString(R.string.price_format);
    }

    /**
     * 绑定
     */
    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mModel = value;

        // StoreOneFragment stores its StoreIndexResponse under this key; it is read back here as a
        // CommonModel.
        mCommonModel = (CommonModel) adapter.getField("COMMON_MODEL");

        mapOne = mCommonModel.shopMap;

        // Goods not yet in the map start at "0", so the get calls below and in addCart find a
        // value that Integer.parseInt can read.
        if (!mapOne.containsKey(value.goods_id)) {
            mapOne.put(value.goods_id, "0");
        }

        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);

        // A count of "0" hides the count text and the minus button, so a new row shows only the
        // plus button; after one plus tap the map holds "1" and both show on the next bind.
        if (mapOne.get(value.goods_id).equals("0")) {

            mTextF.setVisibility(View.GONE);
            mLogoB.setVisibility(View.GONE);

        } else {

            mTextF.setVisibility(View.VISIBLE);
            mLogoB.setVisibility(View.VISIBLE);
        }

        // The URL is site_url joined with default_image; disk caching is off for this load.
        Glide.with(mLogoA.getContext())
                .asBitmap().load(mCommonModel.site_url + value.default_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        mTextB.setText(value.goods_name);
        // price is formatted with the price_format string resource.
        mTextC.setText(String.format(mPriceFormat, value.price));
        mTextD.setText("已售出 : " + " " +  value.sales + "件");

        // Shows the count as stored, e.g. "2".
        mTextF.setText(mapOne.get(value.goods_id));
    }

    /*--事件监听--*/

    @OnClick({ R.id.img_ib , R.id.img_ic }) @Override public void onClick(View view) {
        switch (view.getId()) {

            // Minus lowers the count by one.
            case R.id.img_ib: addCart(false); break; // 减
            // Plus raises the count by one.
            case R.id.img_ic: addCart(true); break; // 加
        }
    }

    /**
     * 加减购物车
     */
    private void addCart(boolean isAdd) {

        // For a stored "2", minus gives 1 and plus gives 3, and the result is written back as the
        // string "1" or "3".
        String numStr = mapOne.get(mModel.goods_id);
        int num;
        if (isAdd) {
            num = Integer.parseInt(numStr) + 1;
        } else {
            num = Integer.parseInt(numStr) - 1;
        }

        numStr = num + "";
        mapOne.put(mModel.goods_id, numStr);
        mCommonModel.shopMap = mapOne;

        // Key 0 makes StoreOneFragment.handleStore redraw all rows; this method updates no view
        // itself, so the new count appears only through that redraw.
        EventBus.getDefault().post(new NearbyEvent(0));
    }
}
