/*
 * Shows a fixed level screen. Once the view exists, it hides one bar and shows the content layout.
 * It also starts a CountCityView countdown and sets two UPMarqueeView tickers flipping every 3200
 * ms. The view fields it uses are filled in by LevelCsFragment_ViewBinding from the views with
 * matching ids.
 */
package com.ixdatro.ystxshop.frager.level;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.widget.CountCityView;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

public class LevelCsFragment extends BaseMainFragment {

    /**
     * Use this factory rather than the constructor: it stores the value under "KEY_1" in the
     * arguments bundle, which the framework keeps when it re-creates the fragment.
     */
    public static LevelCsFragment getIntance(String value) {
        LevelCsFragment fragment = new LevelCsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.time_ca)
    CountCityView mTimeM;
    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;
    @BindView(R.id.marquee_b)
    UPMarqueeView mMarqueeB;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLa.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        // The time is set before start() so the countdown view already has a value to count from
        // when it begins.
        mTimeM.setTextTime(36340l);
        mTimeM.start();

        // Each marquee gets its interval and record before startFlipping, so flipping begins at
        // the 3200 ms pace.
        mMarqueeA.startAnim();
        mMarqueeA.setInterval(3200);
        mMarqueeA.setRecordLe("", null);
        mMarqueeA.startFlipping();

        mMarqueeB.startAnim();
        mMarqueeB.setInterval(3200);
        mMarqueeB.setRecordLo("", null);
        mMarqueeB.startFlipping();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_levek;
    }
}
