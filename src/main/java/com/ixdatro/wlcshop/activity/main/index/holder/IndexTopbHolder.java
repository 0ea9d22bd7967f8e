/*
 * Shows one section-header row chosen by the String it is bound to. Each bind hides every optional
 * view and keeps lay_ld visible, then reveals one view by tag. A leading "+" shows a spacer with
 * the remaining text, "#2" shows the lay_na spacer, "#1" shows a fixed image sized from the screen
 * width, "#" shows lay_la, and any other string appears as plain text.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class IndexTopbHolder extends BaseViewHolder<String> {

    final int resId = R.mipmap.ic_index_ab; // 资源ID
    /**
     * -1 marks the width as not yet read; the first "#1" bind fills it.
     */
    private int windowW = -1;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;            // NULL
    @BindView(R.id.lay_nb)
    View mNullB;            // NULL
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /***
     * 构造方法
     *
     * @param context 上下文对象
     * @param parent  父视图
     */
    public IndexTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_topa, parent, false));
    }

    /***
     * 绑定数据
     */
    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        mNullA.setVisibility(View.GONE);    //  NULL
        mNullB.setVisibility(View.GONE);    //  NULL
        mViewA.setVisibility(View.GONE);
        mLogoB.setVisibility(View.GONE);
        mTextD.setVisibility(View.GONE);
        mViewD.setVisibility(View.VISIBLE);
        // 根据标记值切换显示的视图
        if (value.startsWith("+")) {
            mNullB.setVisibility(View.VISIBLE);
            mTextD.setVisibility(View.VISIBLE);
            mTextD.setText(value.substring(1));
        } else if (value.equals("#2")) {
            mNullA.setVisibility(View.VISIBLE);
        } else if (value.equals("#1")) {
            if (windowW == -1) {
                WindowManager mWindow = (WindowManager) mLogoB.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowW = mWindow.getDefaultDisplay().getWidth();
            }
            mLogoB.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
            // On a 1080 px screen, the image is 1080 / 6.792 = 159 px tall.
            paramA.height = (int) (windowW / 6.792);
            mLogoB.setLayoutParams(paramA);
            mLogoB.setImageResource(resId);
        } else if (value.equals("#")) {
            mViewA.setVisibility(View.VISIBLE);
        } else {
            mTextD.setVisibility(View.VISIBLE);
            mTextD.setText(value);
        }
    }
}
