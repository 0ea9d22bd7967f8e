/*
 * Fills one coupon row whose look and button depend on the coupon's claim state, and turns taps
 * into either a claim request or a visit to the coupon's store page. The constructor inflates
 * R.layout.coup_mida and records the screen width. bindTo writes the texts, sizes the card, shows
 * or hides a footer owned by the adapter, and picks one of three styles from count and amount. The
 * button label set in bindTo is the state that onClick reads later, so the labels in the two
 * methods must match exactly.
 */
package com.ixdatro.ystxshop.holder.coupon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券，绑定数据，及点击事件监听
 */
public class CouponMidaHolder extends BaseViewHolder<CouponModel> {

    @BindView(R.id.lay_la) View mViewA; // 总布局
    @BindView(R.id.lay_ld) View mViewD; // 背景布局
    @BindView(R.id.lay_le) View mViewE; // 左上部分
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
    /**
     * Indexed by the three styles in bindTo: entries 1 and 2 serve the claimable card, 0 and 3 the
     * exhausted card, and 0 and 4 the standard card.
     */
    final int []resId = {R.mipmap.ic_coup_ba,R.mipmap.ic_coup_bc,
            R.drawable.rwhitb_25dp_corn,R.drawable.rwhitc_25dp_laye,R.drawable.rwhitb_25dp_laye}; // 资源文件

    private int windowW; // 屏幕宽度

    /**
     * 优惠券，绑定数据，及点击事件监听
     */
    public CouponMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.coup_mida, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = wm.getDefaultDisplay().getWidth(); // 屏幕宽度
    }

    /**
     * 绑定数据，及点击事件监听
     */
    @Override
    public void bindTo(int position, CouponModel model, RecyclerAdapter adapter) {
        CommonModel commModel = (CommonModel) adapter.getField("COMMON_MODEL"); // 不可变数据
        mModel = model; // 数据实体类

        // 顶部空白布局，控制是否显示
        mNullA.setVisibility(View.GONE);
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        mViewA.setVisibility(View.VISIBLE); // 总布局，控制是否显示

        // 控制脚布局显示或隐藏
        if (position > 12) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams layPa = (FrameLayout.LayoutParams) mViewD.getLayoutParams();// 背景布局
        LinearLayout.LayoutParams layPb = (LinearLayout.LayoutParams) mViewE.getLayoutParams();// 左上部分
        // With a 1080-pixel screen width this gives a height of 342 and a width of 306; the casts
        // above require FrameLayout and LinearLayout parents.
        layPa.height = (int) (windowW / 3.1578); // 控制布局高度
        layPb.width = (int) (windowW / 3.529); // 控制布局宽度
        mViewD.setLayoutParams(layPa); // 背景布局高度
        mViewE.setLayoutParams(layPb); // 左上部分宽度

        // 图片数据，及错误显示
        APPUtil.setImageData(2, mLogoA, mModel.coupon_bg, commModel.site_url);

        mTextA.setText(mModel.coupon_name); // 优惠券名字
        mTextB.setText(mModel.store_name); // 面向店铺
        mTextC.setText(mModel.start_time+"-"+mModel.end_time); // 有效时间
        mTextE.setText(APPUtil.getCash(1,1,mModel.coupon_value)); // 面额大小
        mTextF.setText("满"+APPUtil.getCash(1,1,mModel.min_amount)+"可用"); // 使用条件

        // 判断显示
        if (mModel.count.equals("0")) {
            // amount 不为 0
            if (!mModel.amount.equals("0")) {
                mViewD.setBackgroundResource(resId[1]); // 背景布局背景
                mTextA.setTextColor(Color.parseColor("#F24A4A")); // 优惠券名字文字颜色
                mTextD.setTextColor(Color.parseColor("#FFFFFF")); // 内部标签文字颜色
                mTextE.setTextColor(Color.parseColor("#FFFFFF")); // 面额文字颜色
                mTextF.setTextColor(Color.parseColor("#FFFFFF")); // 使用条件文字颜色
                mTextG.setTextColor(Color.parseColor("#F24A4A")); // 按钮文字颜色
                mTextG.setBackgroundResource(resId[2]); // 按钮背景
                mTextG.setText("立即领取"); // 按钮文字
                return;
            }
            // amount 为 0
            else {
                mViewD.setBackgroundResource(resId[0]); // 背景布局背景
                mTextA.setTextColor(Color.parseColor("#333333")); // 优惠券名字文字颜色
                mTextD.setTextColor(Color.parseColor("#A4A4A4")); // 内部标签文字颜色
                mTextE.setTextColor(Color.parseColor("#A4A4A4")); // 面额文字颜色
                mTextF.setTextColor(Color.parseColor("#A4A4A4")); // 使用条件文字颜色
                mTextG.setTextColor(Color.parseColor("#A4A4A4")); // 按钮文字颜色
                mTextG.setBackgroundResource(resId[3]); // 按钮背景
                mTextG.setText("已领完"); // 按钮文字
                return;
            }
        }
        // 标准值赋值，判断标准
        else {
            mViewD.setBackgroundResource(resId[0]); // 背景布局背景
            mTextA.setTextColor(Color.parseColor("#333333")); // 优惠券名字文字颜色
            mTextD.setTextColor(Color.parseColor("#F24A4A")); // 内部标签文字颜色
            mTextE.setTextColor(Color.parseColor("#F24A4A")); // 面额文字颜色
            mTextF.setTextColor(Color.parseColor("#F24A4A")); // 使用条件文字颜色
            mTextG.setTextColor(Color.parseColor("#F24A4A")); // 按钮文字颜色
            mTextG.setBackgroundResource(resId[4]); // 按钮背景
            mTextG.setText("去使用"); // 按钮文字
            return;
        }
    }

    /**
     * 子 item 点击事件，控制点击跳转
     */
    @Override
    @OnClick({R.id.lay_ld, R.id.txt_tg})
    public void onClick(View v) {
        // Taps are decided by the label that bindTo put on mTextG, not by the model. The card body
        // opens the store only for "去使用". The button also posts a claim for "立即领取", and for "已领完"
        // it only logs its text.
        switch (v.getId()) {
            case R.id.lay_ld:
                if (mTextG.getText().toString().equals("去使用")) {
                    enterWeb(); // 进入店铺
                }
                break;
            case R.id.txt_tg:
                if (mTextG.getText().toString().equals("立即领取")) {
                    // The event carries 0 and the bound model; subscribers perform the claim, and
                    // this holder does not change its label afterwards.
                    EventBus.getDefault().post(new CouponEvent(0, mModel)); // 领取
                } else if (mTextG.getText().toString().equals("去使用")) {
                    enterWeb(); // 进入店铺
                } else {
                    Log.e("errorMsg", mTextG.getText().toString());
                }
                break;
            default:
                break;
        }

    }

    // 进入店铺
    private void enterWeb() {
        // Opens WebActivity with the row's context. It passes the title under KEY_2 and, under
        // KEY_3, the store page address ending in the model's store_id.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2","店铺");
        bundle.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewA.getContext(),WebActivity.class, bundle);
    }
}
