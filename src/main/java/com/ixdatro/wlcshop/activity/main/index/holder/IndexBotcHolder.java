/*
 * Renders the full-width String marker rows that end the goods list and picks one of three views
 * by marker value. For the load-more marker it hands its views to the adapter as mProLa and
 * mProTa, which IndexTwoFragment's scroll listener and loadFail then show and hide.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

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

public class IndexBotcHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.lay_na)
    View mNullA;

    private int windowW;

    public IndexBotcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // All three views are hidden first, because a recycled holder may still show the view from
        // a previous marker.
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        if (value.equals("#2")) {
            mNullA.setVisibility(View.VISIBLE);
        } else if (value.equals("#1")) {
            mViewB.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewB.getLayoutParams();
            // The height is the screen width divided by 1.285 and truncated; a 1080 px screen
            // gives 840 px.
            paramA.height = (int) (windowW / 1.285);
            mViewB.setLayoutParams(paramA);
        } else {
            // Any other value, including "#", shows the load-more footer. The adapter keeps the
            // views of the most recently bound footer.
            mViewA.setVisibility(View.VISIBLE);
            adapter.mProLa = mViewA;
            adapter.mProTa = mTextA;
        }
    }
}
