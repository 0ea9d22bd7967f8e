/*
 * Renders the flash-sale header row and sizes it from the screen width on each bind. Only while
 * the adapter's bool flag is set, it styles the row as an ongoing sale (left) or an upcoming one
 * (any other data_type), starts the countdown view and clears the flag. Because the flag lives on
 * the adapter, styling and the timer start run once per time the flag is set, across every holder
 * of that adapter. Later binds reapply only visibility and height.
 */
package com.ixdatro.ystxshop.holder.killer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.widget.CountLimitView;

/**
 * 秒杀界面
 */
public class KillMidaHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.time_cl)
    CountLimitView mTimeM;

    private int windowW;
    /**
     * Indices 0 and 1 are the text icons for left and other, and 2 and 3 are the matching header
     * backgrounds.
     */
    final int[] resId = {R.mipmap.ic_kill_ia, R.mipmap.ic_kill_ib,
            R.mipmap.ic_kill_ic, R.mipmap.ic_kill_id};

    public KillMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_topb, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, CaryModel bean, RecyclerAdapter adapter) {

        mViewA.setVisibility(View.VISIBLE);
        // 布局
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        // The header height is windowW / 4.6875, e.g. a 1080 px screen gives 230 px.
        params1.height = (int) (this.windowW / 4.6875);
        mViewD.setLayoutParams(params1);

        if (adapter.bool) {
            // data_type must be non-null, or equals throws NullPointerException.
            if (bean.data_type.equals("left")) {
                leftData();
            } else {
                righData();
            }
            mTimeM.setTextTime();
            mTimeM.start();

            // Clearing the flag makes later binds skip styling, so a recycled holder keeps the
            // text and background it last received.
            adapter.bool = false;
        }
    }

    private void leftData() {
        mViewD.setBackgroundResource(resId[2]);
        Drawable drawable = mViewA.getContext().getResources().getDrawable(resId[0]);
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextA.setCompoundDrawables(drawable, null, null, null);
        mTextA.setTextColor(ColorUtil.getColor(18));
        mTextA.setText(APPUtil.getTime(4, "") + "正在疯抢");
        mTextB.setText("距结束");
    }

    private void righData() {
        mViewD.setBackgroundResource(resId[3]);
        Drawable drawable = mViewA.getContext().getResources().getDrawable(resId[1]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextA.setCompoundDrawables(drawable, null, null, null);
        mTextA.setTextColor(ColorUtil.getColor(19));
        mTextA.setText(APPUtil.getTime(3, "") + "即将开始");
        mTextB.setText("距开始");
    }
}
