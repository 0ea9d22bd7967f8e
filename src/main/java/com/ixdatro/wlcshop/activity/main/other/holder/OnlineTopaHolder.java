/*
 * Fills the top row of the online-shop list from one encoded string and switches between two tabs.
 * bindTo reads the first character of the value: "+" selects the subsidy layout, filled from
 * comma-separated parts, and any other character is dropped and the rest shown as plain text.
 * click swaps which of the two logos is visible and posts an IndexEvent carrying the tab index on
 * the default EventBus.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 网商模块顶部
 */
public class OnlineTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    public OnlineTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_online_topa, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Every optional view is hidden first so a recycled holder does not keep the layout from
        // its previous value.
        mViewA.setVisibility(View.VISIBLE);
        mTextB.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mTextC.setVisibility(View.GONE);
        mViewE.setVisibility(View.GONE);
        if (value.startsWith("+")) {
            mViewD.setVisibility(View.VISIBLE);
            mTextB.setVisibility(View.VISIBLE);
            // Needs at least three comma-separated parts, or split[2] throws. Example:
            // "+Shop,5,20" shows "Shop" in mTextA and "备注: 补贴5%，您将获得20个ECO" in mTextB.
            String[] split = value.substring(1).split(",");
            mTextA.setText(split[0]);
            mTextB.setText("备注: 补贴" + split[1] + "%，您将获得" + split[2] + "个ECO");
        } else {
            mTextC.setVisibility(View.VISIBLE);
            mViewE.setVisibility(View.VISIBLE);
            // The value must be non-empty; its first character is skipped, so "-hello" shows
            // "hello".
            mTextC.setText(value.substring(1));
        }
    }


    @OnClick({R.id.lay_lf, R.id.lay_lg})
    public void click(View view) {
        switch (view.getId()) {
            // lay_lf shows mLogoA, hides mLogoB and posts index 0; lay_lg does the reverse and
            // posts index 1.
            case R.id.lay_lf:
                setVisit(View.VISIBLE, View.GONE);
                EventBus.getDefault().post(new IndexEvent(0));
                break;
            case R.id.lay_lg:
                setVisit(View.GONE, View.VISIBLE);
                EventBus.getDefault().post(new IndexEvent(1));
                break;
        }
    }

    /**
     * one sets mLogoA's visibility and two sets mLogoB's.
     */
    private void setVisit(int one, int two) {
        mLogoA.setVisibility(one);
        mLogoB.setVisibility(two);
    }

}
