/*
 * Shows one StoreModel as a row with a logo, the store name, the owner name and the add time, each
 * after a fixed label. Like the goods holder, it reads the site URL from the adapter's
 * "COMMON_MODEL" CommonModel and keeps the bound model for clicks. Tapping the row opens
 * WebActivity on a store page built from store_id. Tapping menu_tb posts a CollectEvent with the
 * store id and the adapter position.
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
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺收藏
 */

public class SaveTopbHolder extends BaseViewHolder<StoreModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    private StoreModel mModel;

    public SaveTopbHolder(Context context, ViewGroup parent) {
        // Inflates menu_topa, the same layout as SaveTopaHolder, but binds lay_lb, img_ib and
        // txt_td to txt_tf, so that layout must contain these ids.
        super(LayoutInflater.from(context).inflate(R.layout.menu_topa, parent, false));
    }

    @Override
    public void bindTo(int position, StoreModel model, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under this key; if getField returns null, reading
        // site_url throws.
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        this.mModel = model;
        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setImageData(2, mLogoB, model.store_logo, mCommon.site_url);
        mTextD.setText(model.store_name);
        mTextE.setText("掌柜: " + model.owner_name);
        // The label reads "collection time", followed by add_time as given.
        mTextF.setText("收藏时间 : " + model.add_time);
    }

    @Override
    @OnClick({R.id.lay_lb, R.id.menu_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lb:
                enterWeb();
                break;
            case R.id.menu_tb:
                // This is the same event type the goods holder posts, but with a first argument of
                // 1 and a store id, so receivers tell the two apart by that number.
                EventBus.getDefault().post(new CollectEvent(1, mModel.store_id, getAdapterPosition()));
                break;
        }
    }

    private void enterWeb() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "店铺");
        // The address is a fixed prefix with store_id appended as is; for example, store_id "42"
        // makes it end in &id=42.
        bundle.putString("KEY_3", "http://shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewB.getContext(), WebActivity.class, bundle);
    }
}
