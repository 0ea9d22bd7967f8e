/*
 * Binds a String marker. "#1" shows an empty-result view, sized from the display width, with a
 * no-data message. Any other value shows the other view and hands it and its text view to the
 * adapter through mProLa and mProTa, so the adapter can change them after binding.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

public class ShareTopbHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;

    private int windowW;

    public ShareTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_topa, root, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();

    }

    @Override
    public void bindTo(int position, String t, RecyclerAdapter adapter) {
        // Both views are hidden first because holders are recycled; each branch then shows one.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        if (t.equals("#1")) {
            mViewB.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewB.getLayoutParams();
            // The height is the width divided by 1.161, truncated: a 1080-pixel width gives 930.
            paramA.height = (int)(windowW / 1.161);
            mViewB.setLayoutParams(paramA);
            mTextB.setText("没有找到相关数据");
        } else {
            mViewA.setVisibility(View.VISIBLE);
            // Each such bind replaces the adapter's references, so the adapter always points at
            // the view bound most recently.
            adapter.mProLa = mViewA;
            adapter.mProTa = mTextA;
        }
    }
}
