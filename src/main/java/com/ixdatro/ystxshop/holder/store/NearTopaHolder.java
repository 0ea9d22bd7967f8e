/*
 * Shows one nearby store as a list row and opens its web page on tap. bindTo keeps the StoreModel
 * in mStore, sets the rating rings from praise_rate, loads the logo with Glide and fills the text
 * fields. A tap on the row (lay_la) or on btn_ba reaches onClick, which calls enterWeb with
 * mStore's store_id. Because enterWeb reads mStore, bindTo must run before any click.
 */
package com.ixdatro.ystxshop.holder.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class NearTopaHolder extends BaseViewHolder<StoreModel> {

    @BindView(R.id.lay_la)
    View mClickView;
    @BindView(R.id.lay_nz)
    View mExtraLayout;
    @BindView(R.id.img_ia)
    ImageView mStoreLogo;//店铺Logo
    @BindView(R.id.img_ib)
    ImageView mRingB;//环节点
    @BindView(R.id.img_ic)
    ImageView mRingC;
    @BindView(R.id.img_id)
    ImageView mRingD;
    @BindView(R.id.img_ie)
    ImageView mRingE;

    @BindView(R.id.txt_ta)
    TextView mStoreNameText;//店铺名
    @BindView(R.id.txt_tb)
    TextView mRateText;//信用等级
    @BindView(R.id.txt_tc)
    TextView mSaleText;//销售量
    @BindView(R.id.txt_td)
    TextView mCategoryText;//商家类目 _ 商家类别
    @BindView(R.id.txt_te)
    TextView mServiceTimeText;//服务时间
    @BindView(R.id.txt_tf)
    TextView mDistanceText;//服务距离

    /**
     * The same image is shown while the logo loads and when loading fails.
     */
    final int resId = R.mipmap.ic_store_ia;
    /**
     * Set on every bind and read by enterWeb, so it always holds the last store bound to this row.
     */
    private StoreModel mStore;

    public NearTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rspec_topa, parent, false));
    }

    @Override
    public void bindTo(int i, final StoreModel store, RecyclerAdapter adapter) {
        this.mStore = store;
        mClickView.setVisibility(View.VISIBLE);
        mExtraLayout.setVisibility(View.VISIBLE);
        //店铺等级
        setRingCount(store.praise_rate);
        //店铺logo
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        // The logo address is site_url and store_logo joined directly, with no separator added. A
        // missing COMMON_MODEL entry on the adapter makes this line throw.
        String url = commonModel.site_url + store.store_logo;
        // DiskCacheStrategy.NONE bypasses Glide's disk cache. A row that scrolls back into view
        // fetches the logo again unless Glide's memory cache still holds it.
        RequestOptions options = RequestOptions.placeholderOf(resId)
                .error(resId).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mClickView.getContext()).load(url).apply(options).into(mStoreLogo);
        //店铺数据
        mStoreNameText.setText(store.store_name);//店铺名字
        mRateText.setText(store.praise_rate);//信誉等级
        mSaleText.setText("销售量 " + store.sale);//销售量
        //行业_地区
        mCategoryText.setText(APPUtil.getName(0, 1, store.cate) + " | " + store.region);
        mServiceTimeText.setText(store.service_time);//营业时间
        // distance is shown as given with "km" appended. Nothing is rounded or converted.
        mDistanceText.setText(store.distance + "km");//店铺距离
    }

    /**
     * ButterKnife sends taps on both ids here through a debouncing listener, and both lead to the
     * same page.
     */
    @OnClick({R.id.btn_ba, R.id.lay_la})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转到指定指定店铺界面
            case R.id.btn_ba:
            case R.id.lay_la:
                enterWeb();
                break;
            default:
                break;
        }
    }

    /**
     * Shows 0 to 4 rings by the first character of praise: "5" shows B to E, "4" shows B to D, "3"
     * shows B and C, "2" shows only B, and anything else shows none. For example, "4.8" shows
     * three rings. All four rings are hidden first so a recycled row keeps none from its previous
     * store. praise must not be null, because startsWith is called on it directly.
     */
    private void setRingCount(String praise) {
        mRingE.setVisibility(View.GONE);
        mRingD.setVisibility(View.GONE);
        mRingC.setVisibility(View.GONE);
        mRingB.setVisibility(View.GONE);
        if (praise.startsWith("5")) {
            mRingB.setVisibility(View.VISIBLE);
            mRingC.setVisibility(View.VISIBLE);
            mRingD.setVisibility(View.VISIBLE);
            mRingE.setVisibility(View.VISIBLE);
        } else if (praise.startsWith("4")) {
            mRingB.setVisibility(View.VISIBLE);
            mRingC.setVisibility(View.VISIBLE);
            mRingD.setVisibility(View.VISIBLE);
        } else if (praise.startsWith("3")) {
            mRingB.setVisibility(View.VISIBLE);
            mRingC.setVisibility(View.VISIBLE);
        } else if (praise.startsWith("2")) {
            mRingB.setVisibility(View.VISIBLE);
        }
    }

    private void enterWeb(){
        Bundle bundle=new Bundle();
        bundle.putString("KEY_2","店铺");
        // store_id is appended to a fixed base address without encoding. KEY_2 carries the page
        // title and KEY_3 the address, both as strings.
        bundle.putString("KEY_3","http://www.shop.example/mobile/index.php?app=store&id="+mStore.store_id);
        startActivity(mClickView.getContext(), WebActivity.class,bundle);
    }

}
