/*
 * Shows a footer row of the list in one of several forms chosen by a short code string, by
 * switching views of the empty_d layout on or off and recolouring some of them. Each bind first
 * hides the switchable views and restores the default colours and backgrounds. Then one branch of
 * the code match turns on its own views. Some branches also hand a container view and a text view
 * to the adapter's mFootLa and mFootTa fields.
 */
package com.ixdatro.ystxshop.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class FooterHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.lay_nf)
    View mNullF;
    @BindView(R.id.lay_ng)
    View mNullG;
    @BindView(R.id.lay_nh)
    View mNullH;
    @BindView(R.id.lay_ni)
    View mNullI;
    @BindView(R.id.lay_nk)
    View mNullK;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * mTextA's colours as inflated, read on the first bind before any branch recolours it, and
     * reapplied on each bind.
     */
    private ColorStateList mTextAColors;

    public FooterHolder(Context context, ViewGroup ViewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.empty_d, ViewGroup, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter RYAdapter) {
        // Hiding every switchable view first leaves a recycled holder showing only the current
        // code's views; mTextH's visibility is never changed here.
        mNullK.setVisibility(View.GONE);
        mNullI.setVisibility(View.GONE);
        mNullH.setVisibility(View.GONE);
        mNullG.setVisibility(View.GONE);
        mNullF.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mTextB.setVisibility(View.GONE);
        mTextA.setVisibility(View.GONE);
        // Only "*2" turns mTextB and mTextH white, so without this reset a later "*1" bind would
        // keep showing white text.
        mTextB.setTextColor(ColorUtil.getColor(11));
        mTextH.setTextColor(ColorUtil.getColor(10));
        // Restore the layout's text colour of mTextA and its backgrounds of mViewA and mNullI (none),
        // which the "+" codes change.
        if (mTextAColors == null) {
            mTextAColors = mTextA.getTextColors();
        }
        mTextA.setTextColor(mTextAColors);
        mViewA.setBackground(null);
        mNullI.setBackground(null);

        // 控制显示信息
        if (value.equals("#0")) {
            mNullI.setVisibility(View.VISIBLE);
        } else if (value.equals("+0")) {
            mNullI.setVisibility(View.VISIBLE);
            mNullI.setBackgroundColor(ColorUtil.getColor(4));
        } else if (value.equals("#1")) {
            mViewA.setVisibility(View.VISIBLE);
            mNullI.setVisibility(View.VISIBLE);
        } else if (value.equals("+4")) {
            mViewA.setVisibility(View.VISIBLE);
            mViewA.setBackgroundColor(ColorUtil.getColor(4));
        } else if (value.equals("+1")) {
            // Shows the same views as "#1", with both backgrounds set to ColorUtil.getColor(4);
            // the reset above clears them if a later bind gets "#1".
            mViewA.setVisibility(View.VISIBLE);
            mNullI.setVisibility(View.VISIBLE);
            mViewA.setBackgroundColor(ColorUtil.getColor(4));
            mNullI.setBackgroundColor(ColorUtil.getColor(4));
        } else if (value.equals("#2")) {
            mTextA.setVisibility(View.VISIBLE);
            mNullI.setVisibility(View.VISIBLE);
        } else if (value.equals("+3")) {
            mTextA.setVisibility(View.VISIBLE);
            mTextA.setTextColor(ColorUtil.getColor(4));
        } else if (value.equals("+2")) {
            mTextA.setVisibility(View.VISIBLE);
            mNullI.setVisibility(View.VISIBLE);
            mTextA.setTextColor(ColorUtil.getColor(4));
            mNullI.setBackgroundColor(ColorUtil.getColor(4));
        } else if (value.equals("#3")) {
            // "#3" shows only mTextA, yet it hands over mViewA too, like the default branch.
            mTextA.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewA;
            RYAdapter.mFootTa = mTextA;
        } else if (value.equals("#4")) {
            mNullF.setVisibility(View.VISIBLE);
        } else if (value.equals("#5")) {
            mNullH.setVisibility(View.VISIBLE);
        } else if (value.equals("#6")) {
            mNullG.setVisibility(View.VISIBLE);
        } else if (value.equals("*3")) {
            mNullK.setVisibility(View.VISIBLE);
        } else if (value.equals("*2")) {
            mTextB.setVisibility(View.VISIBLE);
            mTextB.setTextColor(Color.WHITE);
            mTextH.setTextColor(Color.WHITE);
            RYAdapter.mFootLa = mViewC;
            RYAdapter.mFootTa = mTextB;
        } else if (value.equals("*1")) {
            mTextB.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewC;
            RYAdapter.mFootTa = mTextB;
        } else if (value.equals("*0")) {
            mViewC.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewC;
            RYAdapter.mFootTa = mTextB;
        } else {
            // Any unmatched code, the empty string included, shows mViewA. "#0" to "#2", "+0" to
            // "+4", "#4" to "#6" and "*3" leave mFootLa and mFootTa as an earlier bind set them.
            mViewA.setVisibility(View.VISIBLE);
            RYAdapter.mFootLa = mViewA;
            RYAdapter.mFootTa = mTextA;
        }
    }
}
