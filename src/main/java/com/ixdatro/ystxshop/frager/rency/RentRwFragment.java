/*
 * Shows a screen fragment with a coloured title bar and a back button. The static factory records
 * the title name. Once the view exists, the bar views, filled in by RentRwFragment_ViewBinding,
 * get colour index 9, an arrow icon and the name in white text. A click on bar_lb finishes the
 * activity.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class RentRwFragment extends BaseMainFragment {

    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    /**
     * A fragment rebuilt from saved state keeps only its arguments, so this field can start out
     * null and is then reread in onViewCreated.
     */
    private String nameId;
    /**
     * Arrow icon placed in bar_ia.
     */
    final int resId = R.mipmap.ic_arrow_lb;

    /**
     * The name is kept in a field and in the arguments and becomes the bar title, so it must be
     * set before the view is created.
     */
    public static RentRwFragment getInstance(String nmId) {
        RentRwFragment sf = new RentRwFragment();
        sf.nameId = nmId;
        Bundle args = new Bundle();
        args.putString("nameId", nmId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_rencz;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only these two bar views are forced visible here; the rest keep the visibility the
        // layout gives them.
        mBarNa.setVisibility(View.VISIBLE);
        mBarLb.setVisibility(View.VISIBLE);
        mBarNa.setBackgroundColor(ColorUtil.getColor(9));
        mBarLa.setBackgroundColor(ColorUtil.getColor(9));
        mBarIa.setImageResource(resId);
        // Restores the name from the arguments when the field was lost, for example after the
        // fragment was recreated.
        if (nameId == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        // If neither the field nor the arguments hold a name, setText(null) leaves the title
        // empty.
        mBarTa.setText(nameId);
        mBarTa.setTextColor(Color.WHITE);
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        // Only bar_lb is wired to this handler, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.bar_lb:  // 退出
                activity.finish();
                break;
        }
    }
}
