/*
 * Binds a String marker to a footer row inflated from footer_d, and shows one group of the
 * layout's views for each marker. bindTo hides every view it controls, then the matching branch
 * shows its own views again. For "#8" and "#" it also gives mViewA and mTextA to the adapter as
 * mFootLa and mFootTa. Any string that matches no branch is shown as text in mTextB.
 */
package com.ixdatro.ystxshop.activity.common.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

/**
 * Footer
 */
public class FooterHolder extends BaseViewHolder<String> {

    /**
     * FooterHolder_ViewBinding fills these fields from the annotated ids, so every id must exist
     * in footer_d or binding fails before bindTo runs.
     */
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_nb) View mNullB;
    @BindView(R.id.lay_nc) View mNullC;
    @BindView(R.id.lay_nd) View mNullD;
    @BindView(R.id.lay_ne) View mNullE;
    @BindView(R.id.lay_nf) View mNullF;
    @BindView(R.id.lay_ng) View mNullG;
    @BindView(R.id.lay_nh) View mNullH;
    @BindView(R.id.lay_ni) View mNullI;
    @BindView(R.id.lay_nj) View mNullJ;
    @BindView(R.id.lay_nk) View mNullK;

    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB; // 提示

    public FooterHolder(Context context, ViewGroup parent) {
        // Passing false for attachToRoot means parent only supplies layout parameters; the row is
        // attached by its container later, not here.
        super(LayoutInflater.from(context).inflate(R.layout.footer_d, parent, false));
    }

    /**
     * 绑定
     */
    @Override
    public void bindTo(int index, String m, RecyclerAdapter adapter) {
        // Holders are reused for new data, so everything is hidden first. Without this, views
        // shown for an earlier marker would stay visible next to the new ones.
        mNullK.setVisibility(View.GONE);
        mNullJ.setVisibility(View.GONE);
        mNullI.setVisibility(View.GONE);
        mNullH.setVisibility(View.GONE);
        mNullG.setVisibility(View.GONE);
        mNullF.setVisibility(View.GONE);
        mNullE.setVisibility(View.GONE);
        mNullB.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mNullD.setVisibility(View.GONE);
        mTextB.setVisibility(View.GONE);
        mNullC.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mTextA.setVisibility(View.GONE);
        // m must not be null because equals is called on it. Matching is exact: "#2" has no
        // branch, so it falls to the last case and is shown literally as "#2".
        if (m.equals("&0")) {
            mNullK.setVisibility(View.VISIBLE);
        } else if (m.equals("#9")) {
            mNullJ.setVisibility(View.VISIBLE);
        } else if (m.equals("#8")) {
            mViewA.setVisibility(View.VISIBLE);
            mNullI.setVisibility(View.VISIBLE);
            // This lets the adapter reach this row's views after binding. A later bind of "#8" or
            // "#" on any FooterHolder replaces these references.
            adapter.mFootLa = mViewA;
            adapter.mFootTa = mTextA;
        } else if (m.equals("#7")) {
            mNullH.setVisibility(View.VISIBLE);
        } else if (m.equals("#6")) {
            mNullG.setVisibility(View.VISIBLE);
        } else if (m.equals("#5")) {
            mNullF.setVisibility(View.VISIBLE);
        } else if (m.equals("#4")) {
            mNullE.setVisibility(View.VISIBLE);
        } else if (m.equals("#3")) {
            mNullB.setVisibility(View.VISIBLE);
        } else if (m.equals("#1")) {
            mNullA.setVisibility(View.VISIBLE);
        } else if (m.equals("#")) {
            mViewA.setVisibility(View.VISIBLE);
            adapter.mFootLa = mViewA;
            adapter.mFootTa = mTextA;
        } else {
            // In the fallback case the marker itself is the message, shown in mTextB inside
            // mViewB.
            mViewB.setVisibility(View.VISIBLE);
            mTextB.setVisibility(View.VISIBLE);
            mTextB.setText(m);
        }
    }
}
