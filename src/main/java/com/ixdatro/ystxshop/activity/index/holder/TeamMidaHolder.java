/*
 * Shows a team level summary row: level badge background, level name, member count and the level's
 * team profit share. The data comes from the adapter's model field cast to LevelModel, not from
 * the CaryModel passed to bindTo. As a result, every row bound through the same adapter shows the
 * same level.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class TeamMidaHolder extends BaseViewHolder<CaryModel> {


    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_le)
    View mViewE;


    @BindView(R.id.txt_te)
    TextView  mTextE;
    @BindView(R.id.txt_tf)
    TextView  mTextF;
    @BindView(R.id.txt_tg)
    TextView  mTextG;
    @BindView(R.id.txt_th)
    TextView  mTextH;


    /**
     * Badge backgrounds indexed by getBackground; the last entry is the fallback for any grade
     * outside "1" to "4".
     */
    final int[] backId = {
            R.mipmap.ic_level_ic,
            R.mipmap.ic_level_id,
            R.mipmap.ic_level_ie,
            R.mipmap.ic_level_if,
            R.mipmap.ic_level_ib,
    };

    public TeamMidaHolder(Context context, ViewGroup parent) {

        super(LayoutInflater.from(context).inflate(R.layout.data_midb, parent, false));
    }

    @Override
    public void bindTo(int position, final CaryModel model, RecyclerAdapter adapter) {

        // adapter.model must be a LevelModel, or this cast throws ClassCastException.
        LevelModel detail = (LevelModel) adapter.model;

        mViewB.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);

        mViewE.setBackgroundResource(getBackground(detail.grade));
        mTextE.setText(detail.grade_name);
        mTextF.setText(detail.total + "人");

        mTextG.setText(detail.grade_name + "团队分润");
        mTextH.setText(APPUtil.getCash(1, 1, detail.cash_rate));
    }

    /**
     * Maps grade "1" to "4" onto backId[0] to backId[3] and anything else onto backId[4]; for
     * example, "3" picks ic_level_ie and "7" picks ic_level_ib. level must be non-null because
     * equals is called on it.
     */
    private int getBackground(String level) {

        return level.equals("1") ? backId[0] : level.equals("2") ? backId[1] : level.equals("3") ? backId[2] : level.equals("4") ? backId[3] : backId[4];
    }
}
