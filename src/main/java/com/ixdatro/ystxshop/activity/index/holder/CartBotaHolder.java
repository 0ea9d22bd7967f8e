/*
 * Binds one goods entry to a card: a square image sized from the screen width, the name, subtitle,
 * price and sales count, and a tap on the card that opens that goods' detail screen. The screen
 * width is read once per holder at construction, and each bind rebuilds the image size, texts and
 * click target from the given model.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class CartBotaHolder extends BaseViewHolder<GoodsModel> {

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
    @BindView(R.id.txt_te)
    TextView mTextE;
    /**
     * Screen width in pixels, captured when the holder is created and reused for every bind.
     */
    private int windowW;

    public CartBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(
                R.layout.goods_c, parent, false));
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        windowW = defaultDisplay.getWidth();
    }

    @Override
    public void bindTo(int index, final GoodsModel bean, final RecyclerAdapter mListAdapter) {
        // The adapter must carry a CommonModel under COMMON_MODEL before binding, because its
        // site_url is dereferenced for the image below.
        CommonModel common = (CommonModel) mListAdapter.getField("COMMON_MODEL");

        mViewB.setVisibility(View.VISIBLE);
        // 图片宽高取屏幕宽度的一半
        LinearLayout.LayoutParams imgDesA = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // For a 1080 px wide screen this gives 540 - 38 = 502 px per side.
        imgDesA.width = (windowW / 2) - 38;
        imgDesA.height = (windowW / 2) - 38;
        mLogoA.setLayoutParams(imgDesA);

        APPUtil.setLogoData(mLogoA, bean.default_image, common.site_url);
        mTextB.setText(bean.goods_name);
        mTextC.setText(APPUtil.getName(0, 5, bean.goods_subname));
        mTextD.setText(APPUtil.getCash(1, 1, bean.price));
        mTextE.setText("已分销" + APPUtil.getCash(0, 1, bean.sales) + "件");

        // Rebuilt on each bind, so a recycled holder opens the goods it currently shows.
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterGoods(bean.goods_id);
            }
        });
    }

    /**
     * Passes the goods id under KEY_4, with KEY_3 set to "0", to the detail activity, which is
     * launched from the card's context.
     */
    protected void enterGoods(String mGoodsID) {
        Bundle mData = new Bundle();
        mData.putString("KEY_3", "0");
        mData.putString("KEY_4", mGoodsID);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, mData);
    }
}
