/*
 * Renders the header of the mine screen from a MineModel: avatar, name with grade, total points,
 * per-status order badges and four account balances, or placeholder values when no token is
 * stored. bindTo reads the saved token, keeps the model only when logged in, and hands off to
 * setLogin, which fills or resets every view. Taps arrive through the ButterKnife-bound onClick
 * and route to login, profile, wallet, order or top-up screens, with each route rechecking the
 * token and falling back to LoginActivity. The wallet routes read balances from the model kept by
 * the last logged-in bind.
 */
package com.ixdatro.wlcshop.activity.main.mines.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;
import com.ixdatro.wlcshop.activity.order.OrderActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.R;

/**
 * 描述 顶部用户信息显示 holder
 */
public class MineTopaHolder extends BaseViewHolder<MineModel> {

    /**
     * Default head icon, used as Glide's placeholder and error image, as the fallback when no
     * local picture exists, and as the logged-out avatar.
     */
    final int resId = R.mipmap.icon_head_mine;

    /**
     * Set only on a logged-in bind, so after a logged-out bind it still holds the previous model
     * or null.
     */
    private MineModel mModel;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_tt)
    TextView mTextT;

    /**
     * Order badges F, H, J, L and N show the pending, accepted, shipped, finished and refunded
     * counts, in that order.
     */
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tn)
    TextView mTextN;

    /**
     * Balance labels O to R show total_money, integral, money_red and commission, matching the
     * four wallet cards handled in onClick.
     */
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;
    @BindView(R.id.txt_tr)
    TextView mTextR;

    public MineTopaHolder(Context context, ViewGroup parent) {
        // The context is not stored; every later lookup uses mLogoA.getContext() instead.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_mine_mida, parent, false));
    }

    @Override
    public void bindTo(int position, MineModel value, RecyclerAdapter adapter) {
        // The token alone picks the branch; value is not null-checked, and setLogin(true) reads
        // its nested ugrade and order, so a logged-in bind needs both present.
        String token = SPUtils.getString(mLogoA.getContext(), "token");
        if (TextUtils.isEmpty(token)) {
            setLogin(false);
        } else {
            mModel = value;
            setLogin(true);
        }
    }

    @Override
    @OnClick({R.id.lay_la, R.id.lay_le, R.id.lay_lf, R.id.lay_lg, R.id.lay_lh, R.id.txt_td, R.id.txt_te,
            R.id.txt_tg, R.id.txt_ti, R.id.txt_tk, R.id.txt_ts})
    public void onClick(View view) {
        // An id handled here must also appear in the @OnClick array above, or taps on it never
        // reach this switch.
        int viewID = view.getId();

        switch (viewID) {

            case R.id.lay_la: //头像
                enterLogin();
                break;

            case R.id.lay_le:  //我的余额
                // Each card passes its title, a second label and isCash true; enterWalletNextAct
                // chooses which balance to forward from the title.
                enterWalletNextAct("我的余额", "可提现金额", true);
                break;
            case R.id.lay_lf:  //生态币
                enterWalletNextAct("生态币", "获得记录", true);
                break;
            case R.id.lay_lg:  //红包
                enterWalletNextAct("现金红包", "分销产品", true);
                break;
            case R.id.lay_lh:  //分销
                enterWalletNextAct("推广佣金", "自己分销", true);
                break;

            /** =============  订单状态点击 =================== **/

            case R.id.txt_td:  //待付款
                // OrderActivity's tab goes as KEY_1: 0 全部, 1 待付款, 2 待发货, 3 已发货, 4 已完成;
                // refunds have no tab of their own.
                enterMineOrder(1);
                break;
            case R.id.txt_te:  //待接单
                enterMineOrder(2);
                break;
            case R.id.txt_tg:  //已发货
                enterMineOrder(3);
                break;
            case R.id.txt_ti:  //已完成
                enterMineOrder(4);
                break;
            case R.id.txt_tk:  //已退款
                enterMineOrder(4);
                break;

            case R.id.txt_ts:  //充值点击
                enterWallet();
                break;

            default:
                break;
        }
    }

    //点击头像
    private void enterLogin() {
        String token = SPUtils.getString(mLogoA.getContext(), "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mLogoA.getContext(), LoginActivity.class);
        } else {
            startActivity(mLogoA.getContext(), ManageUserActivity.class);
        }
    }

    //进入各钱包账户
    private void enterWalletNextAct(String title, String name, boolean isCash) {
        // A logged-in user with mModel still null gets no reaction, since neither branch runs.
        String token = SPUtils.getString(mLogoA.getContext(), "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mLogoA.getContext(), LoginActivity.class);
        } else if (mModel != null) {

            Bundle mBundle = new Bundle();
            // The title chooses the amount put in KEY_7; e.g. 生态币 forwards integral, and any other
            // title after the first three, here only 推广佣金, falls through to commission.
            if (title.equals("我的余额")) {
                mBundle.putString("KEY_7", mModel.total_money);
            } else if (title.equals("生态币")) {
                mBundle.putString("KEY_7", mModel.integral);
            } else if (title.equals("现金红包")) {
                mBundle.putString("KEY_7", mModel.money_red);
            } else {
                mBundle.putString("KEY_7", mModel.commission);
            }

            mBundle.putBoolean("KEY_3", isCash);
            mBundle.putString("KEY_2", title);
            mBundle.putString("KEY_4", name);
            startActivity(mLogoA.getContext(), WalletNextActivity.class, mBundle);
        }
    }

    //进入充值
    private void enterWallet() {
        String token = SPUtils.getString(mLogoA.getContext(), "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mLogoA.getContext(), LoginActivity.class);
        } else {
            startActivity(mLogoA.getContext(), WalletActivity.class);
        }
    }

    //订单状态点击
    private void enterMineOrder(int which) {
        String token = SPUtils.getString(mLogoA.getContext(), "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mLogoA.getContext(), LoginActivity.class);
        } else {
            Bundle mBundle = new Bundle();
            // which is forwarded unchanged as the tab index in KEY_1.
            mBundle.putInt("KEY_1", which);
            startActivity(mLogoA.getContext(), OrderActivity.class, mBundle);
        }
    }

    //判断是否登录
    private void setLogin(boolean isLogin) {

        if (isLogin) {

            // Visibility is restored here because the logged-out branch hides mLogoA's neighbours
            // mTextC and mTextT, and a recycled view may still carry that state.
            mLogoA.setVisibility(View.VISIBLE);
            mTextC.setVisibility(View.VISIBLE);
            mTextT.setVisibility(View.VISIBLE);
            setHeadLogo();
            // 设置用户充值标识 和用户名称
            mTextT.setText("充值补贴50%");
            // Name followed by the grade in parentheses; e.g. user_name A and grade_name B give "A
            // (B)".
            mTextA.setText(mModel.user_name + " (" + mModel.ugrade.grade_name + ")");
            // 设置现有的生态币
            mTextC.setText("总生态币：" +
                    APPUtil.getAllIntegral(mModel.integral, mModel.integral_dj) + "  "
                    + APPUtil.getPlus(false, mModel.user_attribute));

            // 设置订单提示点
            setVisibility(mTextF, mModel.order.pending);
            setVisibility(mTextH, mModel.order.accepted);
            setVisibility(mTextJ, mModel.order.shipped);
            setVisibility(mTextL, mModel.order.finished);
            setVisibility(mTextN, mModel.order.refunded);

            // Counts are written even when the badge is hidden; "" + int turns e.g. 3 into "3".
            mTextF.setText("" + mModel.order.pending);
            mTextH.setText("" + mModel.order.accepted);
            mTextJ.setText("" + mModel.order.shipped);
            mTextL.setText("" + mModel.order.finished);
            mTextN.setText("" + mModel.order.refunded);

            // 设置账户余额信息
            mTextO.setText("" + mModel.total_money);
            mTextP.setText("" + mModel.integral);
            mTextQ.setText("" + mModel.money_red);
            mTextR.setText("" + mModel.commission);

        } else {

            // Logged-out state: the name becomes the login prompt, all badges are removed, and
            // every balance shows default_integral.
            mTextC.setVisibility(View.GONE);
            mTextT.setVisibility(View.INVISIBLE);
            mLogoA.setImageResource(resId);
            mTextA.setText(R.string.my_login);

            // 设置订单提示点
            mTextF.setVisibility(View.GONE);
            mTextH.setVisibility(View.GONE);
            mTextJ.setVisibility(View.GONE);
            mTextL.setVisibility(View.GONE);
            mTextN.setVisibility(View.GONE);

            // 设置余额提示信息
            mTextO.setText(R.string.default_integral);
            mTextP.setText(R.string.default_integral);
            mTextQ.setText(R.string.default_integral);
            mTextR.setText(R.string.default_integral);
        }
    }


    /**
     * Tries the server portrait first, then a local picture at Constant.topPath scaled to 180 by
     * 180 and rounded, then the default icon.
     */
    private void setHeadLogo() {
        //判断是否有服务器图片
        if (!TextUtils.isEmpty(mModel.portrait)) {

            // URL joins site_url and portrait with a slash, e.g. site_url S and portrait p.png
            // give S/p.png; GlideCircleTransform is applied as the bitmap transform, and resId
            // shows while loading and on failure.
            String url = mModel.site_url + "/" + mModel.portrait;
            Glide.with(mLogoA.getContext())
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mLogoA.getContext())))
                    .apply(RequestOptions.placeholderOf(resId))
                    .apply(RequestOptions.errorOf(resId))
                    .into(mLogoA);

        } else {

            //判断是否有本地图片
            Bitmap bitmap = APPUtil.compressImage(Constant.topPath, 180.0F, 180.0F);
            if (bitmap != null) {
                mLogoA.setImageBitmap(APPUtil.toRoundBitmap(180, 180, bitmap));
            } else {
                //默认图片
                mLogoA.setImageResource(resId);
            }
        }
    }

    /**
     * A badge shows only for a positive count, while zero or a negative count hides it with GONE;
     * e.g. pending 0 hides mTextF, and pending 2 shows it.
     */
    private void setVisibility(TextView mText, int value) {
        if (value > 0) {
            mText.setVisibility(View.VISIBLE);
        } else {
            mText.setVisibility(View.GONE);
        }
    }
}
