/*
 * Renders a team level card with zero counts. The constructor inflates data_nula and ButterKnife
 * fills the annotated fields. bindTo then fills them from the LevelModel held by the adapter
 * rather than from the row item.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;

public class TeamNulaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.pro_mp)
    MagicProgressCircle mProBar;

    public TeamNulaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_nula, parent, false));
    }

    @Override
    public void bindTo(int position, BankModel model, RecyclerAdapter adapter) {
        // The level data comes from the adapter-wide model, so every row bound by this holder
        // shows the same level. The cast throws ClassCastException if that model is not a
        // LevelModel.
        LevelModel s = (LevelModel) adapter.model;
        mViewB.setVisibility(View.VISIBLE);
        // The progress ring and the head count are fixed at zero whatever the level is.
        mProBar.setPercent(0);

        mTextE.setText(s.grade_name);
        mTextF.setText("0人");
        mTextG.setText(s.grade_name + "团队分润");
        mTextH.setText(APPUtil.getCash(1, 1, s.cash_rate));

    }

}
