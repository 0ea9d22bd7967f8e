/*
 * Binds a team-level header. Although each item is a CashModel, every value shown comes from the
 * adapter's levelModel, so each row bound here displays the same level data. The grade string
 * picks a badge background from a fixed table, and the level's name, member count and cash rate
 * fill the text views. TeamTopbHolder_ViewBinding assigns the views.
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
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class TeamTopbHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * getBackground indexes this table, so order matters: positions 0 to 3 belong to grades "1" to
     * "4", and position 4 is the fallback.
     */
    final int[] backId = new int[]{R.mipmap.ic_level_ic, R.mipmap.ic_level_id,
            R.mipmap.ic_level_ie, R.mipmap.ic_level_if, R.mipmap.ic_level_ib,};

    public TeamTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_midb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel cashModel, RecyclerAdapter adapter) {
        // These two views are made visible on every bind, and nothing here hides them.
        mViewB.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);

        // A null grade throws in getBackground, which calls equals on its argument.
        mViewE.setBackgroundResource(getBackground(adapter.levelModel.grade));
        mTextE.setText(adapter.levelModel.grade_name);

        mTextF.setText(adapter.levelModel.total + "人");
        mTextG.setText(adapter.levelModel.grade_name + "团队分润");
        // APPUtil.getCash gets the leading arguments 1, 1 here, the same pair BrandBotbHolder uses
        // when it formats a plain price.
        mTextH.setText(APPUtil.getCash(1, 1, adapter.levelModel.cash_rate));
    }

    // Grades "1" to "4" map to their own badge, anything else to the last one
    private int getBackground(String t) {
        if (t.equals("1")) {
            return backId[0];
        } else if (t.equals("2")) {
            return backId[1];
        } else if (t.equals("3")) {
            return backId[2];
        } else if (t.equals("4")) {
            return backId[3];
        } else {
            return backId[4];
        }
    }

}
