/*
 * Binds one recycler row from a String: a value starting with "#" shows one section with the rest
 * of the text, and any other value shows a header section with a banner sized from the screen
 * width. Three clickable areas either open IntegralActivity, plainly or with a boolean flag in the
 * bundle, or show a rules dialog. The radio group toggles which of two indicator lines is visible
 * and posts an IntegralEvent carrying 0 or 1 on the default EventBus.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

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

import com.ixdatro.wlcshop.activity.integral.IntegralActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class IntergalTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.txt_th)
    TextView   mTextH;
    @BindView(R.id.txt_ti)
    TextView   mTextI;
    @BindView(R.id.lay_lc)
    View       mViewC;
    @BindView(R.id.img_ia)
    ImageView  mLogoA;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    @BindView(R.id.lay_lg)
    View       mViewG;
    @BindView(R.id.lay_na)
    View       mLineA;
    @BindView(R.id.lay_nb)
    View       mLineB;

    final int resId = R.mipmap.ic_integral_bg;
    /**
     * Screen width in pixels, read once at construction; bindTo derives the banner height from it
     * on every bind.
     */
    private int windowW;

    public IntergalTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.order_midb, root, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
        // Field initializers run before this constructor body, so groupCheckedChangeListener is
        // already set here; mGroupA must already be bound by the time super returns.
        mGroupA.setOnCheckedChangeListener(groupCheckedChangeListener);
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Both sections are hidden first so a recycled holder never keeps the section shown for
        // its previous value.
        mViewG.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);
        if (value.startsWith("#")) {
            mViewG.setVisibility(View.VISIBLE);
            // Drops the leading marker, so "#Rules" displays "Rules".
            mTextI.setText(value.substring(1));
        } else {
            mViewC.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
            // Keeps a width-to-height ratio of about 3.099: on a 1080-pixel-wide screen 1080 /
            // 3.099 ≈ 348.5, which the cast truncates to 348.
            paramA.height = (int) (windowW / 3.099);
            mLogoA.setLayoutParams(paramA);
            mLogoA.setImageResource(R.mipmap.ic_integral_bg);
            mTextH.setText(value);
        }
    }

    @Override
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.lay_lf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:   //积分商城
                startActivity(mViewC.getContext(), IntegralActivity.class);
                break;
            case R.id.lay_le:   //兑换记录
                enterIntegralExchangeAct();
                break;
            case R.id.lay_lf:   //积分规则
                alertIntegralRule();
                break;
        }
    }

    //进入兑换记录界面
    private void enterIntegralExchangeAct() {
        Bundle mBundle = new Bundle();
        // This launch differs from the plain IntegralActivity launch only by this flag.
        mBundle.putBoolean("KEY_1", true);
        startActivity(mViewC.getContext(), IntegralActivity.class, mBundle);
    }

    //显示弹窗：积分规则
    private void alertIntegralRule() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewC.getContext(), 3, "", "", "", "");
        mConfirmDialog.show();
        // Only cancel dismisses the dialog; confirm has no action here.
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    //点击切换布局按钮
    private RadioGroup.OnCheckedChangeListener groupCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int check) {
            // Any checked id other than the two radio buttons, such as the -1 a cleared RadioGroup
            // reports, leaves both lines unchanged and still posts index 0.
            int index = 0;
            switch (check) {
                case R.id.radio_a:
                    setCheckLine(View.VISIBLE, View.INVISIBLE);
                    index = 0;
                    break;
                case R.id.radio_b:
                    setCheckLine(View.INVISIBLE, View.VISIBLE);
                    index = 1;
                    break;
            }
            EventBus.getDefault().post(new IntegralEvent(index));
        }
    };

    private void setCheckLine(int checkA, int checkB) {
        mLineA.setVisibility(checkA);
        mLineB.setVisibility(checkB);
    }
}
