/*
 * Shows one goods entry. bindTo fills an image, the name, the price and a struck-through market
 * price from a GoodsModel, and keeps the model for click handling. The image base URL comes from
 * the CommonModel the adapter holds under COMMON_MODEL. Tapping the lay_la row opens
 * GoodsDataActivity for the goods. Tapping lay_na posts an IndexEvent with the spec id when a user
 * id exists, and otherwise opens LoginActivity. Both click paths read mModel, so they depend on
 * bindTo having run first.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class BrandMidaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;

    private GoodsModel mModel;

    public BrandMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_j, parent, false));
        bindListener();
    }

    @Override
    public void bindTo(int position, GoodsModel model, RecyclerAdapter adapter) {
        // The cast throws ClassCastException if the adapter stores another type under
        // COMMON_MODEL.
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");

        // Kept so that onClick and enterGoods act on the goods this recycled holder currently
        // shows.
        mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setImageData(3, mLogoA, model.default_image, commonModel.site_url);
        mTextA.setText(model.goods_name);
        // Both prices get the yuan sign and the same getCash arguments, so they differ only in the
        // source field.
        mTextB.setText("¥" + APPUtil.getCash(1, 1, model.price));
        mTextC.setText("¥" + APPUtil.getCash(1, 1, model.market_price));
        // The paint's other flags are kept and strike-through is added to them.
        mTextC.getPaint().setFlags(mTextC.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick({ R.id.lay_la, R.id.lay_na })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_la:
                enterGoods();
                break;
            case R.id.lay_na:
                // TextUtils.isEmpty treats both a null and an empty user id as signed out, which
                // sends the user to login.
                if (!TextUtils.isEmpty(userId(mViewA.getContext()))) {
                    EventBus.getDefault().post(new IndexEvent(3, mModel.spec_id));
                } else {
                    startActivity(mViewA.getContext(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    protected void enterGoods() {  // 进入商品
        Bundle bundle = new Bundle();
        // From this holder KEY_3 is always "0", and KEY_4 carries the goods id of the bound model.
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsDataActivity.class, bundle);
    }

}
