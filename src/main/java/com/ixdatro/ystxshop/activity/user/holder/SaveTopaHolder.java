/*
 * Shows one GoodsModel as a row with an image, the name, the price prefixed with a yen sign, and a
 * labelled add time. bindTo takes a CommonModel from the adapter under "COMMON_MODEL" to supply
 * the site URL for the image, and remembers the model for clicks. Tapping the row opens
 * GoodsDataActivity for the item. Tapping menu_tb posts a CollectEvent with the goods id and the
 * adapter position.
 */
package com.ixdatro.ystxshop.activity.user.holder;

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
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品收藏
 */

public class SaveTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    /**
     * Last bound item; read by onClick and enterGoods.
     */
    private GoodsModel mModel;

    public SaveTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_topa, parent, false));
    }

    @Override
    public void bindTo(int position, GoodsModel model, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under this key before binding; if getField returns
        // null, reading site_url below throws.
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        this.mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setImageData(4, mLogoA, model.default_image, mCommon.site_url);
        mTextA.setText(model.goods_name);
        // The price string is shown as given after the yen sign, with no formatting; for example,
        // "12.50" shows as ¥12.50.
        mTextB.setText("¥" + model.price);
        mTextC.setText("收藏时间 : " + model.add_time);
    }

    @Override
    @OnClick({R.id.lay_la, R.id.menu_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                enterGoods();
                break;
            case R.id.menu_tb:
                // The position is read at click time so it reflects removals made since binding;
                // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                EventBus.getDefault().post(new CollectEvent(0, mModel.goods_id, getAdapterPosition()));
                break;
        }
    }

    /**
     * Passes the goods id under KEY_4 and a fixed "0" under KEY_3 to the goods screen through
     * BaseViewHolder's startActivity.
     */
    protected void enterGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsDataActivity.class, bundle);
    }
}
