/*
 * A list row holder for an InfoModel whose visit string picks one of two layouts: a value starting
 * with "#" shows its remaining text in the mViewC block, and any other value shows a width-scaled
 * banner and a formatted integral total in the mViewB block. The radio group swaps which of two
 * underline views is visible and posts an IntegralEvent of type 0 or 1 on the default EventBus, so
 * subscribers elsewhere can switch content. Three clickable areas, wired through the matching
 * ViewBinding, open IntegralActivity, open it with a boolean extra, or show a rule dialog.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.integal.IntegralActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class IntergalTopaHolder extends BaseViewHolder<InfoModel> {
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    /**
     * The drawable is fixed, so every banner row shows the same image; only its height changes
     * with the screen.
     */
    final int resId = R.mipmap.ic_integral_bg;
    private int windowW;

    public IntergalTopaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_topb, group, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Holds the display width. It is used below to scale the banner height.
        windowW = wm.getDefaultDisplay().getWidth();
        // mGroupA must already be bound when super returns, because it is used right after.
        mGroupA.setOnCheckedChangeListener(groupCheckedChangeListener);
    }

    @Override
    public void bindTo(int position, InfoModel model, RecyclerAdapter adapter) {
        // Holders are reused, so both blocks are hidden first; otherwise a recycled row could show
        // the block from its previous model as well.
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        // visit must be non-null, or this call throws. Example: "#abc" shows "abc" in mTextC.
        if (model.visit.startsWith("#")) {
            mViewC.setVisibility(View.VISIBLE);
            mTextC.setText(model.visit.substring(1));
        } else {
            mViewB.setVisibility(View.VISIBLE);
            // 重置图片尺寸
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
            // The height follows the display width. For example, a width of 1080 gives 1080 /
            // 3.099 = 348.5, which the cast cuts to 348 pixels.
            layoutParams.height = (int) (windowW / 3.099);
            mLogoB.setLayoutParams(layoutParams);
            mLogoB.setImageResource(resId);
            // 设置积分总额
            mTextB.setText(APPUtil.getIntegral(model.visit));
        }
    }

    //切换积分明细和额度兑换
    private RadioGroup.OnCheckedChangeListener groupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // Any id other than radio_b posts type 0 and leaves the underlines as they are.
            int type = 0;
            switch (i) {
                case R.id.radio_a:
                    // 切换积分明细
                    setCheckLine(View.VISIBLE, View.INVISIBLE);
                    break;
                case R.id.radio_b:
                    // 切换额度兑换
                    setCheckLine(View.INVISIBLE, View.VISIBLE);
                    type = 1;
                    break;
            }
            // An event is posted on every check change, including a change back to radio_a.
            EventBus.getDefault().post(new IntegralEvent(type));
        }
    };

    /**
     * 设置导航栏
     */
    private void setCheckLine(int a, int b) {
        // a and b are View visibility values: one underline is VISIBLE while the other is
        // INVISIBLE and keeps its space.
        mLineA.setVisibility(a);
        mLineB.setVisibility(b);
    }

    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.lay_lf})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_ld:// 查看积分明细
                // The holder keeps no Context field, so the context of a bound view is used to
                // start the activity.
                startActivity(mViewB.getContext(), IntegralActivity.class);
                break;
            case R.id.lay_le:// 立即兑换
                enterIntegralExchangeAct();
                break;
            case R.id.lay_lf:// 积分兑换规则
                alertIntegralRule();
                break;
        }
    }

    /**
     * 进入额度兑换界面
     */
    private void enterIntegralExchangeAct() {
        Bundle bundle = new Bundle();
        // Passing true under KEY_1 is the only difference from the plain start in onClick.
        bundle.putBoolean("KEY_1", true);
        startActivity(mViewB.getContext(), IntegralActivity.class, bundle);
    }

    /**
     * 弹出积分兑换规则
     */
    private void alertIntegralRule() {
        // A new dialog is built on each click. Only its cancel callback dismisses it.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewB.getContext(), 3, "", "", "", "", "");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }

            @Override
            public void doConfirm(String content) {
            }
        });
    }
}
