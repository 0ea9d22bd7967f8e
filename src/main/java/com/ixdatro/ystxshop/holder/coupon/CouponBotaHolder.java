/*
 * Fills one coupon row of a RecyclerView list with a single fixed look. The constructor inflates
 * R.layout.coup_mida and records the screen width once. bindTo then writes the model's texts,
 * sizes two parts of the card from that width, and applies one fixed set of colors and
 * backgrounds. Whatever bindTo last received stays in mModel, and onClick passes that model on
 * through EventBus, so a click refers to the most recent bind.
 */
package com.ixdatro.ystxshop.holder.coupon;

import android.content.Context;
import android.graphics.Color;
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
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券，绑定数据，及点击事件监听
 */
public class CouponBotaHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.lay_la) View mViewA; // 总布局
    @BindView(R.id.lay_ld) View mViewD; // 背景
    @BindView(R.id.lay_le) View mViewE; // 背景布局
    @BindView(R.id.lay_na) View mNullA; // 空白部分
    @BindView(R.id.img_ia) ImageView mLogoA; // 头像
    @BindView(R.id.txt_ta) TextView mTextA; // 标题
    @BindView(R.id.txt_tb) TextView mTextB; // 店铺名
    @BindView(R.id.txt_tc) TextView mTextC; // 有效期
    @BindView(R.id.txt_td) TextView mTextD; // 内部标签
    @BindView(R.id.txt_te) TextView mTextE; // 额度
    @BindView(R.id.txt_tf) TextView mTextF; // 使用条件
    @BindView(R.id.txt_tg) TextView mTextG; // 按钮文字

    private CouponModel mModel; // 数据实体类
    final int []resId = {R.mipmap.ic_coup_ba,R.drawable.rwhitb_25dp_laye}; // 资源文件

    private int windowW; // 屏幕宽度

    /**
     * 优惠券，绑定数据，及点击事件监听
     */
    public CouponBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.coup_mida, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
    }

    /**
     * 绑定数据，及点击事件监听
     */
    @Override
    public void bindTo(int position, CouponModel model, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under "COMMON_MODEL" before binding, because its
        // site_url is read for the logo below.
        CommonModel commModel = (CommonModel) adapter.getField("COMMON_MODEL"); // 不可变数据
        mModel = model; // 数据实体类

        // 顶部空白布局，控制是否显示
        mNullA.setVisibility(View.GONE);
        // Holders are recycled, so the spacer is hidden first and shown again only for the first
        // row. Without that reset, a holder reused from position 0 would keep its gap lower in the
        // list.
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        mViewA.setVisibility(View.VISIBLE); // 总布局，控制是否显示

        // The casts need mViewD inside a FrameLayout and mViewE inside a LinearLayout, or they
        // throw ClassCastException. With a 1080-pixel width, the height is (int)(1080 / 3.1578) =
        // 342 and the width is (int)(1080 / 3.529) = 306.
        FrameLayout.LayoutParams layPa = (FrameLayout.LayoutParams) mViewD.getLayoutParams();// 背景布局
        LinearLayout.LayoutParams layPb = (LinearLayout.LayoutParams) mViewE.getLayoutParams();// 左上部分
        layPa.height = (int) (windowW / 3.1578); // 控制布局高度
        layPb.width = (int) (windowW / 3.529); // 控制布局宽度
        mViewD.setLayoutParams(layPa); // 背景布局高度
        mViewE.setLayoutParams(layPb); // 左上部分宽度

        // 图片数据，及错误显示
        APPUtil.setLogoData(mLogoA, mModel.coupon_bg, commModel.site_url);

        mTextA.setText(mModel.coupon_name); // 优惠券名字
        mTextB.setText(mModel.store_name); // 面向店铺
        mTextC.setText(mModel.start_time + "-" + mModel.end_time); // 有效时间
        mTextE.setText(mModel.coupon_value); // 面额大小
        mTextF.setText("满"+mModel.min_amount+"可用"); // 使用条件

        // 标准值赋值，判断标准
        mViewD.setBackgroundResource(resId[0]); // 背景布局背景
        mTextA.setTextColor(Color.parseColor("#333333")); // 优惠券名字文字颜色
        mTextD.setTextColor(Color.parseColor("#F24A4A")); // 内部标签文字颜色
        mTextE.setTextColor(Color.parseColor("#F24A4A")); // 面额文字颜色
        mTextF.setTextColor(Color.parseColor("#F24A4A")); // 使用条件文字颜色
        mTextG.setTextColor(Color.parseColor("#F24A4A")); // 按钮文字颜色
        mTextG.setBackgroundResource(resId[1]); // 按钮背景
        mTextG.setText("立即使用"); // 按钮文字
    }

    /**
     * 子 item 点击事件，控制点击跳转
     */
    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_ld:
                // Posts a CouponEvent built with 1 and the bound model to the default EventBus.
                // The holder opens nothing itself, so the effect depends on the subscribers.
                EventBus.getDefault().post(new CouponEvent(1, mModel));
                break;
            default:
                break;
        }
    }

}
