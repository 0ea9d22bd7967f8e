/*
 * Shows the header of a team list: a row of selectable grade tabs built from wrapList and a
 * one-line earnings summary from cashModel, each shown only when its data is present. loadWrap
 * rebuilds the tabs as TextViews inside the FindcView, but only while the model's isNull flag is
 * true; a build clears the flag. A tab click sets the flag again, stores the chosen index in pos,
 * redraws the tabs, and posts a TeamEvent carrying that tab's grade.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.common.TeamEvent;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.widget.wap.FindcView;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class TeamTopaHolder extends BaseViewHolder<WalletModel> {

    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_na) View mLineA;
    @BindView(R.id.lay_nb) View mLineB;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.wrap_pa) FindcView mWrapPa;

    private WalletModel mModel;
    /**
     * Index of the selected tab; the holder keeps it, not the model, and it starts at the first
     * tab.
     */
    private int pos = 0;

    public TeamTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_online_topa, parent, false));
    }

    @Override
    public void bindTo(int position, WalletModel value, RecyclerAdapter adapter) {
        mModel = value;
        // Everything starts hidden so that a recycled holder shows only what this value provides;
        // cashModel without wrapList shows the container, the summary and both lines, but no tabs.
        mViewB.setVisibility(View.GONE);
        mLineA.setVisibility(View.GONE);
        mLineB.setVisibility(View.GONE);
        mTextD.setVisibility(View.GONE);
        mWrapPa.setVisibility(View.GONE);
        if (value.wrapList != null || value.cashModel != null) {
            mViewB.setVisibility(View.VISIBLE);
            if (null != value.wrapList) {
                mWrapPa.setVisibility(View.VISIBLE);
                loadWrap();
            }
            if (null != value.cashModel) {
                mTextD.setVisibility(View.VISIBLE);
                mLineB.setVisibility(View.VISIBLE);
                // Joins four cashModel values into one line with fixed Chinese labels; string
                // concatenation prints a null value as "null".
                mTextD.setText("历史总分润：" + value.cashModel.total + "，总分润(月)：" + value.cashModel.month + "，购物分润：" + value.cashModel.shopping + "，升级分润：" + value.cashModel.ugrade);
            }
            mLineA.setVisibility(View.VISIBLE);
        }
    }

    protected void loadWrap() {
        // Skips the rebuild while isNull is false, so binding the same model again leaves the
        // existing tabs as they are.
        if (mModel.isNull) {
            mWrapPa.removeAllViews();
            // Passes the selected index to the FindcView before any tab is added.
            mWrapPa.setList(pos);
            for (int i = 0; i < mModel.wrapList.size(); i++) {
                TextView mText = new TextView(mViewB.getContext());
                mText.setTextSize(12.f);
                mText.setText(mModel.wrapList.get(i).grade_name);
                // The selected tab gets white text and the others dark grey; with three grades and
                // pos 1, only the second tab is white.
                if (i == pos) {
                    mText.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mText.setTextColor(Color.parseColor("#444444"));
                }
                mText.setGravity(Gravity.CENTER);
                mWrapPa.addView(mText);
                addOnClick(mText, i);
            }
            // Called once, after every tab has been added.
            mWrapPa.setLayout();
            // Cleared so that later binds of the same model do not rebuild the tabs.
            mModel.isNull = false;
        }
    }

    /**
     * which is fixed per tab when its listener is made, so each listener always reports its own
     * index.
     */
    private void addOnClick(TextView mText, int which) {
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before loadWrap so that the call rebuilds the row with the new selection
                // instead of returning early.
                mModel.isNull = true;
                pos = which;
                loadWrap();
                LevelModel levelModel = mModel.wrapList.get(which);
                // A null or empty is_store is sent as "", so the event never carries null in that
                // slot.
                if (!TextUtils.isEmpty(levelModel.is_store)) {
                    EventBus.getDefault().post(new TeamEvent(0, levelModel.grade, levelModel.is_store));
                } else {
                    EventBus.getDefault().post(new TeamEvent(0, levelModel.grade, ""));
                }
            }
        });
    }

}
