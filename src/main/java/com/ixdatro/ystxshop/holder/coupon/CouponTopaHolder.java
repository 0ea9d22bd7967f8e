/*
 * Fills one coupon row in one of two layouts, chosen by the adapter's type rather than by the
 * coupon. Type "1" shows the standard card with a loaded logo, and any other type shows the store
 * card with a built-in logo. bindTo hides both layouts and the top spacer, sets the adapter-owned
 * footer, then calls typeOne or typeTwo. Each of those reveals its own layout, sizes it from the
 * screen width read in the constructor, and fills its texts. A tap on lay_ld opens the store page
 * of the bound coupon.
 */
package com.ixdatro.ystxshop.holder.coupon;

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

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 优惠券，绑定数据，及点击事件监听
 */
public class CouponTopaHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.lay_na) View mNullA; // 空白部分
    @BindView(R.id.lay_lb) View mViewB; // 标准类型总布局
    @BindView(R.id.lay_ld) View mViewD; // 头部布局
    @BindView(R.id.lay_le) View mViewE; // 底部布局
    @BindView(R.id.lay_lc) View mViewC; // 商品类型总布局
    @BindView(R.id.lay_lf) View mViewF; // 头部布局
    @BindView(R.id.lay_lg) View mViewG; // 底部布局
    @BindView(R.id.img_ia) ImageView mLogoA; // 直接logo
    @BindView(R.id.img_ib) ImageView mLogoB; // type=2
    @BindView(R.id.txt_tf) TextView mTextF; // 优惠劵名字
    @BindView(R.id.txt_tg) TextView mTextG; // 优惠劵面向店铺
    @BindView(R.id.txt_th) TextView mTextH; // 优惠劵有限期
    @BindView(R.id.txt_ti) TextView mTextI; // 满减优惠劵额度--大
    @BindView(R.id.txt_tj) TextView mTextJ; // 满减优惠劵使用要求
    @BindView(R.id.txt_tk) TextView mTextK; // 商品优惠券店铺名
    @BindView(R.id.txt_tl) TextView mTextL; // 面向店铺
    @BindView(R.id.txt_tm) TextView mTextM; // 时间段
    @BindView(R.id.txt_tn) TextView mTextN; // 满额减优惠券--小
    @BindView(R.id.txt_tp) TextView mTextP; // 满减优惠券使用要求

    private int windowW; // 屏幕宽度
    /**
     * Kept from the last bind so that typeOne and typeTwo can read the adapter's type and shared
     * data without taking a parameter.
     */
    private RecyclerAdapter mRecyAdapter; // 适配器
    private CouponModel mModel; // 数据实体类
    /**
     * Logo for typeTwo: index 0 when the adapter type is "2", index 1 for any other type.
     */
    final int []resId = {R.mipmap.ic_coup_ta,R.mipmap.ic_coup_tb}; // 资源文件

    /**
     * 优惠券，绑定数据，及点击事件监听
     */
    public CouponTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.coup_topa, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
    }

    /**
     * 绑定数据，及点击事件监听
     */
    @Override
    public void bindTo(int position, CouponModel model, RecyclerAdapter adapter) {
        mRecyAdapter = adapter; // 适配器
        mModel = model; // 数据实体类

        // Both layouts are hidden first, so on a recycled holder only the one revealed by typeOne
        // or typeTwo stays visible.
        mViewC.setVisibility(View.GONE); // 商品类型总布局
        mViewB.setVisibility(View.GONE); // 标准类型总布局

        // 顶部空白布局
        mNullA.setVisibility(View.GONE);
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        // 控制脚布局显示或隐藏
        if (position > 12) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        // 数据源
        if (mRecyAdapter.type.equals("1")) {
            typeOne();
        } else {
            typeTwo();
        }
    }

    // 数据源--标准
    private void typeOne() {
        // Only this layout needs the adapter's CommonModel, whose site_url the logo loader uses.
        CommonModel commModel = (CommonModel) mRecyAdapter.getField("COMMON_MODEL"); // 不可变数据
        mViewB.setVisibility(View.VISIBLE); // 标准类型总布局

        FrameLayout.LayoutParams layPa = (FrameLayout.LayoutParams) mViewD.getLayoutParams();// 头部布局
        LinearLayout.LayoutParams layPb = (LinearLayout.LayoutParams) mViewE.getLayoutParams();// 底部布局
        layPa.height = (int) (windowW / 3.1578); // 控制布局高度
        // On a 1080-pixel screen this gives a height of (int)(1080 / 3.1578) = 342 and a width of
        // (int)(1080 / 3.495) = 309.
        layPb.width = (int) (windowW / 3.495); // 控制布局宽度
        mViewD.setLayoutParams(layPa); // 头部布局高度
        mViewE.setLayoutParams(layPb); // 底部布局宽度

        // 图片数据，及错误显示
        APPUtil.setLogoData(mLogoA, mModel.coupon_bg, commModel.site_url);

        mTextF.setText(mModel.coupon_name); // 优惠劵名字
        mTextG.setText(mModel.store_name); // 优惠劵面向店铺
        mTextH.setText(mModel.start_time+"-"+mModel.end_time); // 优惠劵有限期
        mTextI.setText(APPUtil.getCash(1,1,mModel.coupon_value)); // 满减优惠劵额度--大
        mTextJ.setText("满"+APPUtil.getCash(1,1,mModel.min_amount)+"可用"); // 满减优惠劵使用要求
    }

    // 数据源--商品
    private void typeTwo() {
        mViewC.setVisibility(View.VISIBLE); // 商品类型总布局

        FrameLayout.LayoutParams layPc = (FrameLayout.LayoutParams) mViewF.getLayoutParams();// 头部布局
        LinearLayout.LayoutParams layPg = (LinearLayout.LayoutParams) mViewG.getLayoutParams();// 底部布局
        layPc.height = (int) (windowW / 3.1578); // 控制布局高度
        layPg.width = (int) (windowW / 3.495); // 控制布局宽度
        mViewF.setLayoutParams(layPc); // 控制布局高度
        mViewG.setLayoutParams(layPg); // 控制布局宽度

        mTextK.setText(mModel.store_name); // 商品优惠券店铺名
        // The store name also appears inside "仅限…使用", so a store called A reads "仅限A使用".
        mTextL.setText("仅限"+mModel.store_name+"使用"); // 面向店铺
        mTextM.setText(mModel.start_time+"-"+mModel.end_time); // 时间段

        // logo
        if (mRecyAdapter.type.equals("2")) {
            mLogoB.setImageResource(resId[0]);
        } else {
            mLogoB.setImageResource(resId[1]);
        }

        mTextN.setText(APPUtil.getCash(1,1,mModel.coupon_value)); // 满额减优惠券--小
        mTextP.setText("满"+APPUtil.getCash(1,1,mModel.min_amount)+"可用"); // 满减优惠券使用要求
    }

    /**
     * 子 item 点击事件，控制点击跳转
     */
    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View v) {
            // Only lay_ld is wired for clicks, and a tap always opens the store page with no check
            // on the coupon's state or the adapter's type.
            switch (v.getId()) {
            case R.id.lay_ld:
                enterWeb(); // 进入店铺信息
                break;
            default:
                break;
        }
    }

    // 进入店铺
    private void enterWeb() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2","店铺");
        bundle.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewB.getContext(),WebActivity.class, bundle);
    }
}
