/*
 * Shows one store in the search results with a horizontal strip of its goods. bindTo caches the
 * StoreModel and fills the logo, name and sales total. It then rebuilds the strip by inflating one
 * goods_d view per goods item; each view carries its GoodsModel as a tag, and all of them share
 * one GoodsClickListener that opens GoodsDataActivity. Tapping txt_tc opens the store page in
 * WebActivity with the cached store_id, so it relies on bindTo having run first. Image sizes come
 * from the display width, which the constructor reads once.
 */
package com.ixdatro.ystxshop.activity.search.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class SearchTopbHolder extends BaseViewHolder<StoreModel> {

    @BindView(R.id.lay_la)         View mViewA;     // 布局
    private int widthTa, windowW;
    private LayoutInflater mInflater;

    @BindView(R.id.img_ia)         ImageView mLogoA;
    @BindView(R.id.txt_ta)         TextView  mNames;
    @BindView(R.id.txt_tb)         TextView  mSales;
    @BindView(R.id.linear_la)      LinearLayout mLinearGoods;

    /**
     * One instance serves every goods view in the strip; it learns which goods was tapped from the
     * view's tag, so it keeps no state per item.
     */
    private GoodsClickListener listener;
    /**
     * Set by bindTo and read by enterWeb; it stays null until the first bind.
     */
    private StoreModel mModel;
    public SearchTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_botb, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // widthTa is the width of each goods item in the strip.
        widthTa = (int)context.getResources().getDimension(R.dimen.dp_100);
        // windowW holds the default display's width in pixels. It sizes the goods images below.
        windowW  = wm.getDefaultDisplay().getWidth();
        // 布局填充器
        mInflater = LayoutInflater.from(context);
        // 点击事件
        listener = new GoodsClickListener();
    }

    /**
     * ButterKnife routes taps on txt_tc here through the binding class, and only that id opens the
     * store page.
     */
    @OnClick({ R.id.txt_tc })
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_tc) {
            enterWeb();
        }
    }

    /**
     * 进入店铺
     */
    private void enterWeb() {

        // KEY_2 carries the page title and KEY_3 the page address, which is the store page address
        // with the cached store_id appended.
        Bundle bundle = new Bundle();
        // 设置网页文本
        bundle.putString("KEY_2", "店铺");
        bundle.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        // The context is taken from the bound row view, not kept in a field.
        startActivity(mViewA.getContext(), WebActivity.class, bundle);
    }

    @Override
    public void bindTo(int position, StoreModel model, RecyclerAdapter adapter) {
        // As in the goods row, site_url is read from the adapter's COMMON_MODEL field, so that
        // field must be set before binding.
        CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");
        // 缓存信息
        mModel = model;
        // 设置布局显示状态
        mViewA.setVisibility(View.VISIBLE);
        // 设置店铺图片
        APPUtil.setImageData(5, mLogoA, model.store_logo, common.site_url);
        // 设置相关文本信息
        mNames.setText(model.store_name);
        mSales.setText("已售出: " + model.total_count + "件");

        // A null or empty goods_list only hides the strip; its old child views stay in place but
        // hidden until the next non-empty bind clears them.
        if (model.goods_list != null && model.goods_list.size() != 0) {
            mLinearGoods.setVisibility(View.VISIBLE);
            // Holders are recycled, so without this step the goods of the store bound before would
            // stay ahead of this store's goods.
            mLinearGoods.removeAllViews();
            for (GoodsModel goods : model.goods_list) {
                View view = mInflater.inflate(R.layout.goods_d, mLinearGoods, false);
                // 设置点击事件
                view.setOnClickListener(listener);
                // GoodsClickListener reads this tag to know which goods was tapped.
                view.setTag(goods);
                // Each item gets the fixed width widthTa with wrap_content height, and the
                // LinearLayout places the items in list order.
                view.setLayoutParams(new ViewGroup.LayoutParams(widthTa, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView logoA = view.findViewById(R.id.img_ia);
                TextView  cartA = view.findViewById(R.id.txt_ta);
                view.findViewById(R.id.lay_la).setVisibility(View.VISIBLE);

                // 当前布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logoA.getLayoutParams();
                // The cast above assumes img_ia sits directly inside a LinearLayout in goods_d.
                // The image is square with side windowW / 3.564, truncated to an int; e.g. a
                // 1080-pixel display gives 1080 / 3.564 ≈ 303.03, so 303 pixels.
                params.width  = (int)(windowW / 3.564);
                params.height = (int)(windowW / 3.564);
                logoA.setLayoutParams(params);
                cartA.setText("¥" + goods.price);
                // 设置商品图片
                APPUtil.setLogoData(logoA, goods.default_image, common.site_url);
                // 添加当前布局至线性布局中
                mLinearGoods.addView(view);
            }
        } else {
            mLinearGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the goods detail screen for the tapped view. KEY_3 is always sent as "0" and KEY_4
     * carries the goods_id from the view's tag, so each view must have a GoodsModel tag set.
     */
    class GoodsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // 获取传递过来的商品信息，去详情页
            GoodsModel model = (GoodsModel) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_3", "0");
            bundle.putString("KEY_4",  model.goods_id);
            startActivity(view.getContext(), GoodsDataActivity.class, bundle);
        }
    }
}
