/*
 * Binds the team summary header from a CashModel. Amounts go into fixed text fields, and each
 * LevelModel in wrapList becomes one inflated data_topb row in mLinearLa. bindTo needs the adapter
 * to hold a CommonModel under "COMMON_MODEL", whose site_url is passed to image loading for every
 * row. Header taps open XestActivity or CestActivity, and a row tap opens YestActivity with that
 * row's LevelModel. Level "5" changes both a header label and the Xest arguments.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.List;

import org.parceler.Parcels;

public class TeamTopaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_zb)
    TextView mTexzB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    /**
     * Kept from the constructor's context so bindTo can inflate level rows into mLinearLa.
     */
    private LayoutInflater mInflater;

    public TeamTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_topb, parent, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter adapter) {
        // cn is only dereferenced inside zerItem calls, so a missing entry throws
        // NullPointerException only when wrapList has items.
        CommonModel cn = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(model.order_amount);
        mTextC.setText(model.today_in);
        mTextD.setText(model.today_out);
        mTextE.setText(model.commission);
        mTextF.setText(model.complete);

        // For any other level, the label keeps the text it already has.
        if (userLevel(mViewA.getContext()).equals("5")) {
            mTexzB.setText("城市分红收益");
        }
        mTextG.setText(model.total_cs);

        // The container is emptied first, so ca below is always 0, cb is 0 and the reuse loop runs
        // no passes. The else branch then inflates one row per wrapList entry, e.g. three levels
        // give three fresh rows.
        mLinearLa.removeAllViews();
        int ca = mLinearLa.getChildCount();
        int cb = ca > model.wrapList.size() ? model.wrapList.size() : ca;

        int index;
        for (index = 0; index < cb; index++) {
            zerItem(mLinearLa.getChildAt(index), model.wrapList, cn.site_url, index);
        }

        if (ca > model.wrapList.size()) {
            for (; index > ca; index--) {
                mLinearLa.removeViewAt(index - 1);
            }
        } else {
            for (; index < model.wrapList.size(); index++) {
                View v = mInflater.inflate(R.layout.data_topb, mLinearLa, false);
                zerItem(v, model.wrapList, cn.site_url, index);
                mLinearLa.addView(v);
            }
        }

    }

    @OnClick({R.id.lay_lh, R.id.txt_tb})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lh:
                enterXestAct();
                break;
            case R.id.txt_tb:
                enterCestAct();
                break;
        }
    }

    /**
     * Fills one level row. The txt_tz view is always hidden, and lay_na is shown only from the
     * second row on, so position 0 keeps it hidden. Tapping the row's lay_lc area opens
     * YestActivity for the LevelModel at position.
     */
    private void zerItem(View view, List<LevelModel> wrapList, String sa, int position) {
        ImageView imV_ic = (ImageView) view.findViewById(R.id.img_ic);
        TextView txtV_tf = (TextView) view.findViewById(R.id.txt_tf);
        TextView txtV_tg = (TextView) view.findViewById(R.id.txt_tg);
        TextView txtV_th = (TextView) view.findViewById(R.id.txt_th);
        TextView txtV_tz = (TextView) view.findViewById(R.id.txt_tz);
        View layV_lc = view.findViewById(R.id.lay_lc);
        View layV_la = view.findViewById(R.id.lay_na);

        txtV_tz.setVisibility(View.GONE);
        layV_la.setVisibility(View.GONE);
        layV_lc.setVisibility(View.VISIBLE);

        if (position > 0) {
            layV_la.setVisibility(View.VISIBLE);
        }

        // Declared final so the click listener below can capture it. wrapList.get throws if
        // position is past the end of the list.
        final LevelModel lm = wrapList.get(position);
        APPUtil.setImageData(6, imV_ic, lm.grade_icon, sa);
        txtV_tf.setText(lm.grade_name);
        txtV_tg.setText(lm.description);
        // The head count gets the 人 suffix, e.g. a total of 12 displays as "12人".
        txtV_th.setText(lm.total + "人");

        layV_lc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct(lm);
            }
        });

    }

    /**
     * Passes mode 5 and the fixed title 团队佣金, using the header view's context to start the
     * activity.
     */
    private void enterCestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 5);
        b.putString("KEY_2", "团队佣金");
        startActivity(mViewA.getContext(), CestActivity.class, b);
    }

    private void enterXestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 15);
        // Level "5" sends KEY_3 "3" with the city-dividend title, and every other level sends
        // KEY_3 "4" with the global-dividend title. The titles match the header label chosen in
        // bindTo.
        if (userLevel(mViewA.getContext()).equals("5")) {
            b.putString("KEY_3", "3");
            b.putString("KEY_2", "城市分红收益");
        } else {
            b.putString("KEY_3", "4");
            b.putString("KEY_2", "全球分红收益");
        }
        startActivity(mViewA.getContext(), XestActivity.class, b);
    }

    protected void enterYestAct(LevelModel model) {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 10);
        b.putString("KEY_2", model.grade_name);
        // The LevelModel is wrapped with Parceler so the whole object travels in the Bundle under
        // KEY_5.
        b.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(mViewA.getContext(), YestActivity.class, b);
    }

}
