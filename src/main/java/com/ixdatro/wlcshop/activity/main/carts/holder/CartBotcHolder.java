/*
 * Recycler view holder for a goods tile. The constructor inflates wlc_goods_c and reads the
 * display width once. Each bind sizes the image as a square derived from that width, and Glide
 * loads the image from the shared site URL joined with the goods image path. The name, subtitle
 * and price are then filled in, with the subtitle and price formatted through APPUtil.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class CartBotcHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    private int windowW;

    public CartBotcHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_c, root, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width in pixels, read once per holder.
        windowW = mWindow.getDefaultDisplay().getWidth();
        bindListener();
    }
    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // Example: on a 1080-pixel-wide display, 1080 / 2 - 38 = 502, so the image is 502 by 502
        // pixels. Both sides use the same formula so it stays square, and the cast requires the
        // image's parent to be a LinearLayout.
        params.width = windowW / 2 - 38;
        params.height = windowW / 2 - 38;
        mLogoA.setLayoutParams(params);

        // The adapter must hold a CommonModel under "COMMON_MODEL". site_url and default_image are
        // joined directly, so any separating slash has to come from one of them.
        String url = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + value.default_image;
        Glide.with(mLogoA.getContext()).load(url).into(mLogoA);

        mTextB.setText(value.goods_name);
        // The subtitle and price pass through APPUtil formatting before display, not their raw
        // model values.
        mTextC.setText(APPUtil.getMall(value.goods_subname));
        mTextD.setText(APPUtil.getPrice(value.price));
    }
}
