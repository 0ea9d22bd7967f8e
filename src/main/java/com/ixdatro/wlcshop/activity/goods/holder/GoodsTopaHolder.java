/*
 * Renders a header row that, for the item string "#", shows only mTextI and otherwise shows four
 * two-view choice pairs (mTextA/B, C/D, E/F, G/H) whose selection mirrors assetNum on the hosting
 * GoodsInfoActivity. The holder takes that activity from the adapter on its first real bind and
 * keeps it, so assetNum is state shared between the activity and this holder, which both reads and
 * writes it. Tapping the first view of an unselected pair writes that pair's index into assetNum,
 * moves the highlight to that pair alone and posts a GoodsEvent with the index on the default
 * EventBus.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.GoodsEvent;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class GoodsTopaHolder extends BaseViewHolder<String> {

    /**
     * Assigned by GoodsTopaHolder_ViewBinding from the inflated layout; mViewA and mNullA are
     * always shown or hidden together, and mTextA to mTextH act as four pairs that are selected
     * together.
     */
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    /**
     * Cached from adapter.activity on the first bind whose item is not "#" and null before that;
     * setZerData dereferences it, so it may run only after that assignment.
     */
    private GoodsInfoActivity mGoodsAct;

    public GoodsTopaHolder(Context context, ViewGroup root) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the item view to
        // root.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_topa, root, false));
    }

    @Override
    public void bindTo(int position, String s, RecyclerAdapter adapter) {
        // Every optional view is hidden first so a recycled holder does not keep its previous
        // item's visibility; the branch below then shows only what this item needs. The item
        // string must not be null, because equals is called on it.
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mTextI.setVisibility(View.GONE);
        if (s.equals("#")) {
            mTextI.setVisibility(View.VISIBLE);
        } else {
            if (mGoodsAct == null) {
                // The cast throws ClassCastException if the adapter's activity is another type.
                mGoodsAct = (GoodsInfoActivity) adapter.activity;
            }

            mViewA.setVisibility(View.VISIBLE);
            mNullA.setVisibility(View.VISIBLE);

            setZerData();
        }

    }

    /**
     * 按当前选项同步选中状态，并设置切换点击
     */
    private void setZerData() {
        // Visits indexes 0 to 3 once each and sets each pair's selected flag to whether assetNum
        // equals that index; for example, assetNum 2 selects mTextE and mTextF and clears the
        // other six, and a value outside 0..3 clears all eight.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    if (mGoodsAct.assetNum == 0) {
                        mTextA.setSelected(true);
                        mTextB.setSelected(true);
                    } else {
                        mTextA.setSelected(false);
                        mTextB.setSelected(false);
                    }
                    break;
                case 1:
                    if (mGoodsAct.assetNum == 1) {
                        mTextC.setSelected(true);
                        mTextD.setSelected(true);
                    } else {
                        mTextC.setSelected(false);
                        mTextD.setSelected(false);
                    }
                    break;
                case 2:
                    if (mGoodsAct.assetNum == 2) {
                        mTextE.setSelected(true);
                        mTextF.setSelected(true);
                    } else {
                        mTextE.setSelected(false);
                        mTextF.setSelected(false);
                    }
                    break;
                case 3:
                    if (mGoodsAct.assetNum == 3) {
                        mTextG.setSelected(true);
                        mTextH.setSelected(true);
                    } else {
                        mTextG.setSelected(false);
                        mTextH.setSelected(false);
                    }
                    break;
            }
        }

        // Listeners are set again on every bind, replacing the earlier ones; only mTextA, mTextC,
        // mTextE and mTextG respond to taps, each acting for its own pair.
        mTextA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the pair that is already selected does nothing, so no repeat GoodsEvent
                // is posted; otherwise assetNum is written before the event is posted.
                if (!(mGoodsAct.assetNum == 0)) {
                    //更新全局
                    mGoodsAct.assetNum = 0;
                    mTextA.setSelected(true);
                    mTextB.setSelected(true);
                    mTextC.setSelected(false);
                    mTextD.setSelected(false);
                    mTextE.setSelected(false);
                    mTextF.setSelected(false);
                    mTextG.setSelected(false);
                    mTextH.setSelected(false);

                    EventBus.getDefault().post(new GoodsEvent(0));
                }
            }
        });

        mTextC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(mGoodsAct.assetNum == 1)) {
                    //更新全局
                    mGoodsAct.assetNum = 1;
                    mTextA.setSelected(false);
                    mTextB.setSelected(false);
                    mTextC.setSelected(true);
                    mTextD.setSelected(true);
                    mTextE.setSelected(false);
                    mTextF.setSelected(false);
                    mTextG.setSelected(false);
                    mTextH.setSelected(false);

                    EventBus.getDefault().post(new GoodsEvent(1));
                }
            }
        });

        mTextE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(mGoodsAct.assetNum == 2)) {
                    //更新全局
                    mGoodsAct.assetNum = 2;
                    mTextA.setSelected(false);
                    mTextB.setSelected(false);
                    mTextC.setSelected(false);
                    mTextD.setSelected(false);
                    mTextE.setSelected(true);
                    mTextF.setSelected(true);
                    mTextG.setSelected(false);
                    mTextH.setSelected(false);

                    EventBus.getDefault().post(new GoodsEvent(2));
                }
            }
        });

        // Same steps as the mTextA handler, for index 3 and the pair mTextG/mTextH.
        mTextG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(mGoodsAct.assetNum == 3)) {
                    //更新全局
                    mGoodsAct.assetNum = 3;
                    mTextA.setSelected(false);
                    mTextB.setSelected(false);
                    mTextC.setSelected(false);
                    mTextD.setSelected(false);
                    mTextE.setSelected(false);
                    mTextF.setSelected(false);
                    mTextG.setSelected(true);
                    mTextH.setSelected(true);

                    EventBus.getDefault().post(new GoodsEvent(3));
                }
            }
        });

    }
}
