/*
 * Binds one AdModel into a list row: a banner image above a horizontal strip built from the ad's
 * goods list plus one trailing tile. bindTo takes the site URL from the adapter's "COMMON_MODEL"
 * field and sizes the banner from the screen width. It rebuilds the strip only when the ad key or
 * goods list changes, and setSubView fills each tile. enterCaryGoods opens FindCaryActivity with
 * the jump_url of the most recently bound ad, so it relies on bindTo having run first; the banner
 * area click and the trailing tile both reach it.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexMidaHolder extends BaseViewHolder<AdModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.img_ie)
    ImageView mLogoE;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    /**
     * Set on every bind; enterCaryGoods reads its jump_url, so clicks act on the latest bound ad.
     */
    private AdModel mAdModel;   // AdModel
    /**
     * Prefix joined to each relative image path, ad_pic and default_image, to form the load URL.
     */
    private String siteUrl;     // URL
    private int windowW;
    /**
     * Keyed by ad_id + ad_pic and holds only the key the goods row was last built for. If a bind
     * brings that same key with the same goods list, the existing child views are kept as they
     * are.
     */
    private Map<String, List<GoodsModel>> mapOne;

    public IndexMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_cart_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the default display's width in pixels. It is read once per holder and
        // every size below derives from it.
        windowW = mWindow.getDefaultDisplay().getWidth();
        mapOne = new HashMap<>();
    }

    @Override
    public void bindTo(int position, final AdModel value, final RecyclerAdapter adapter) {
        mAdModel = value;
        // Expects the adapter field "COMMON_MODEL" to hold a CommonModel; its site_url prefixes
        // every image this holder loads.
        siteUrl = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url;
        mViewC.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewD.getLayoutParams();
        // The banner height keeps a fixed ratio to the screen width: on a 1080 px screen, 1080 /
        // 2.068 = 522.2, truncated to 522 px.
        paramA.height = (int) (windowW / 2.068);
        mViewD.setLayoutParams(paramA);

        // Skips Glide's disk cache, so a later bind fetches the banner again instead of reading it
        // from disk.
        Glide.with(mLogoE.getContext())
                .asBitmap().load(siteUrl + value.ad_pic)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogoE);
        // The goods list is compared by reference, so a new list with equal content still triggers
        // a rebuild. Clearing first keeps at most one entry in the map.
        if (!mapOne.containsKey(value.ad_id + value.ad_pic) || mapOne.get(value.ad_id + value.ad_pic) != value.goods) {
            mapOne.clear();
            mapOne.put(value.ad_id + value.ad_pic, value.goods);
            mLinearLa.removeAllViews();
            // Runs goods.size() + 1 times. Positions 0 to size-1 become goods tiles, and the final
            // position, equal to size, becomes the tile that calls enterCaryGoods. An empty goods
            // list still yields that one tile.
            for (int i = 0; i < value.goods.size() + 1; i++) {
                View view = LayoutInflater.from(mLogoE.getContext()).inflate(R.layout.wlc_index_mida, null);
                setSubView(view, value.goods, i);
                mLinearLa.addView(view);
            }
        }
    }

    /**
     * Fills one freshly inflated tile. Both sections start hidden with no listener, then one is
     * shown: lay_lc when pos equals the list size, otherwise lay_lb with the goods at pos.
     */
    private void setSubView(View view, List<GoodsModel> mList, final int pos) {
        final ImageView logoA = (ImageView) view.findViewById(R.id.img_ia);
        TextView textA = (TextView) view.findViewById(R.id.txt_ta);
        TextView textB = (TextView) view.findViewById(R.id.txt_tb);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        View viewA = view.findViewById(R.id.lay_la);
        View viewB = view.findViewById(R.id.lay_lb);
        View viewC = view.findViewById(R.id.lay_lc);
        View viewD = view.findViewById(R.id.lay_ld);

        viewA.setVisibility(View.VISIBLE);

        viewC.setVisibility(View.GONE);
        viewB.setVisibility(View.GONE);

        viewB.setOnClickListener(null);
        viewC.setOnClickListener(null);

        if (pos == mList.size()) {
            viewC.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) viewC.getLayoutParams();
            // The trailing tile matches the goods card width and is 4 px taller: on a 1080 px
            // screen, 1080 / 2.322 gives 465 wide, and 1080 / 1.655 gives 652, so 656 tall.
            paramA.width = (int) (windowW / 2.322);
            paramA.height = (int) (windowW / 1.655) + 4;
            viewC.setLayoutParams(paramA);
            viewC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterCaryGoods();
                }
            });

        } else {
            final GoodsModel value = mList.get(pos);
            viewB.setVisibility(View.VISIBLE);

            // The card frame and its image are sized from the screen width. The image is 5 px
            // wider than it is tall, for example 404 × 399 on a 1080 px screen.
            FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) viewD.getLayoutParams();
            LinearLayout.LayoutParams paramC = (LinearLayout.LayoutParams) logoA.getLayoutParams();
            paramB.width = (int) (windowW / 2.322);
            paramB.height = (int) (windowW / 1.655);
            paramC.width = (int) (windowW / 2.706) + 5;
            paramC.height = (int) (windowW / 2.706);
            viewD.setLayoutParams(paramB);
            logoA.setLayoutParams(paramC);

            Glide.with(logoA.getContext())
                    .asBitmap().load(siteUrl + value.default_image)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(logoA);

            textA.setText(value.goods_name);
            textB.setText("已分销" + value.sales + "件");
            // The price text is the yuan sign followed by APPUtil.getPrice's formatting of the
            // price field.
            textC.setText("￥" + APPUtil.getPrice(value.price));

            // Opens GoodsInfoActivity with this tile's goods_id under "KEY_1". The final local
            // keeps each listener tied to its own goods.
            viewB.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_1", value.goods_id);
                    startActivity(logoA.getContext(), GoodsInfoActivity.class, mBundle);
                }
            });
        }
    }

    /**
     * Bound to the banner area lay_ld. The switch has only that id, so any other id does nothing.
     */
    @OnClick({R.id.lay_ld})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                enterCaryGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Passes KEY_3 = true and the current ad's jump_url as KEY_4, launching from mViewC's context.
     */
    protected void enterCaryGoods() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_3", true);
        mBundle.putString("KEY_4", mAdModel.jump_url);
        startActivity(mViewC.getContext(), FindCaryActivity.class, mBundle);
    }
}
