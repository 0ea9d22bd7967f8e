/*
 * Builds the header of a list: a marquee line, an eight-cell icon grid and an image banner, plus
 * five tappable areas. Each bind sets the marquee text, fixes the block height and reads the site
 * URL from the adapter's ArticleResponse. The grid and banner are built only while the adapter's
 * bool flag is true. The first bind that finds it true sets it false, so they are set up once.
 * Banner pages use the inner BannerPagerHolder, which reads siteUrl from this holder to load
 * images. Taps either post a YotoEvent or open ZestActivity with a type.
 */
package com.ixdatro.ystxshop.holder.yoto;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.yoto.ADA_YotoCaryZer;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YotoMidaHolder extends BaseViewHolder<YotoModel> {

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.banner_mz)
    MZBannerView mBannerM;
    @BindView(R.id.txt_ua)
    AutoTextView mAutoA;
    @BindView(R.id.grid_na)
    NoScrollGridView mGridN;

    /** 宫格图片 **/
    final int[] resId = new int[]{
            R.mipmap.ic_yoto_aa, R.mipmap.ic_yoto_ab,
            R.mipmap.ic_yoto_ac, R.mipmap.ic_yoto_ad,
            R.mipmap.ic_yoto_ae, R.mipmap.ic_yoto_af,
            R.mipmap.ic_yoto_ag, R.mipmap.ic_yoto_ah};
    /** 宫格名称 **/
    final String[] strId = new String[]{
            "数字财富", "购卡礼包", "刷脸支付", "推荐奖励",
            "商旅出行", "酒店预订", "信用卡办", "数字商城"};
    /**
     * Written in bindTo and read later by BannerPagerHolder.onBind, so pages bound before any
     * model arrives get a null site URL.
     */
    private String siteUrl;

    public YotoMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final YotoModel bean, RecyclerAdapter adapter) {
        if (adapter.model != null) {
            // adapter.model, when present, must be an ArticleResponse, or this cast throws.
            siteUrl = ((ArticleResponse) adapter.model).site_url;
        }

        /** 设置滚动模式 */
        mAutoA.setScrollMode(1);
        /** 跑马灯,有数据时设置 */
        if (!TextUtils.isEmpty(adapter.type)) {
            mAutoA.setText(adapter.type);
        } else {
            // This fallback text is used when adapter.type is null or empty.
            mAutoA.setText("万里春生态圈领袖峰会暨银商国际聚合");
        }

        /** 设置布局高度 */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewD.getLayoutParams();
        // The height is fixed at 390 dp converted to pixels on every bind. The cast requires this
        // view's layout params to be LinearLayout params.
        layoutParams.height = APPUtil.dp2px(mViewD.getContext(), 390.0f);
        mViewD.setLayoutParams(layoutParams);
        // The adapter's flag acts as a one-shot switch shared by every bind. Later binds skip this
        // block, so the banner keeps the data_list, and the click listener keeps the bean, of the
        // first bind that ran it.
        if (adapter.bool == true) {
            adapter.bool = false;
            List<DataModel> listCarA = new ArrayList<>();
            // The loop runs strId.length times and indexes resId with the same i. Adding a label
            // without an icon would throw ArrayIndexOutOfBounds.
            for (int i = 0; i < strId.length; i++) {
                DataModel model = new DataModel();
                model.integer = resId[i];
                model.data_name = strId[i];
                listCarA.add(model);
            }
            /** 加载宫格 **/
            ADA_YotoCaryZer adaCarA = new ADA_YotoCaryZer(mViewD.getContext());
            mGridN.setAdapter(adaCarA);
            adaCarA.update(listCarA, true);

            /** 初始化Banner控件 */
            mBannerM.pause();
            mBannerM.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // position indexes the captured bean's data_list. Pages with an empty jump_url
                    // do nothing when tapped.
                    if (!TextUtils.isEmpty(bean.data_list.get(position).jump_url)) {
                        enterWeb(bean.data_list.get(position));
                    }
                }
            });
            // Looping and the indicator are enabled only for a non-empty list, but setPages and
            // start still run when the list is empty.
            if (bean.data_list.size() > 0) {
                mBannerM.setIsCanLoop(true);/** 设置循环播放 */
                mBannerM.setIndicatorVisible(true);/** 设置是否显示指示器 */
            }

            /** 设置数据源,Banner */
            mBannerM.setPages(bean.data_list, new MZHolderCreator<BannerPagerHolder>() {
                @Override
                public BannerPagerHolder createViewHolder() {
                    return new BannerPagerHolder();
                }
            });
            mBannerM.start();/** 开始播放 */
        }
    }

    @OnClick({R.id.bar_lb, R.id.txt_tc, R.id.txt_td, R.id.txt_te, R.id.txt_tf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                // The bar and the td and te texts post events 16, 17 and 18. The tc and tf texts
                // open ZestActivity with types 80 and 99.
                EventBus.getDefault().post(new YotoEvent(16));
                break;
            case R.id.txt_tc:
                enterZestAct(80);
                break;
            case R.id.txt_td:
                EventBus.getDefault().post(new YotoEvent(17));
                break;
            case R.id.txt_te:
                EventBus.getDefault().post(new YotoEvent(18));
                break;
            case R.id.txt_tf:
                enterZestAct(99);
                break;
        }
    }

    private void enterWeb(YotdModel bean) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "银商国际");
        bundle.putString("KEY_3", bean.jump_url);
        startActivity(mViewD.getContext(), WebActivity.class, bundle);
    }

    protected void enterZestAct(int type) {
        // Type 99 gets the cross-border payment title, and any other type, such as 80 from txt_tc,
        // gets the quick-collection title.
        String name = type == 99 ? "跨境支付" : "快捷收款";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", name);
        startActivity(mViewD.getContext(), ZestActivity.class, bundle);
    }

    /**
     * Banner布局
     */
    protected class BannerPagerHolder implements MZViewHolder<YotdModel> {
        private ImageView logoA;

        @Override
        public View createView(Context context) {
            // Each banner page is a single ImageView, and FIT_XY stretches the picture to fill the
            // page.
            logoA = new ImageView(context);/** 设置图片布局 */
            logoA.setScaleType(ImageView.ScaleType.FIT_XY);
            return logoA;
        }

        @Override
        public void onBind(Context context, int position, YotdModel bean) {
            // When ad_pic is empty, the page falls back to the drawable resource id in data_ress.
            if (!TextUtils.isEmpty(bean.ad_pic)) {
                APPUtil.setLogoData(logoA, bean.ad_pic, siteUrl);
            } else {
                logoA.setImageResource(bean.data_ress);
            }
        }
    }
}
