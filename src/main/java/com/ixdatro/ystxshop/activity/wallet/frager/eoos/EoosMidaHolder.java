/*
 * Displays one CashModel row in one of two ways, chosen by model.check. When check is true, two
 * marquees scroll records from level_list and cash_list, using the site_url taken from the
 * adapter's "COMMON_MODEL" field. When it is false, a single record row shows the remark, points,
 * a formatted time and a formatted value. The four clickable text views either post EoosEvent 6 or
 * 7 on the default EventBus or open YestActivity with a title and type. EoosMidaHolder_ViewBinding
 * fills the view fields and routes clicks here, so bindTo and onClick rely on that binding having
 * run.
 */
package com.ixdatro.ystxshop.activity.wallet.frager.eoos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

import org.greenrobot.eventbus.EventBus;

public class EoosMidaHolder extends BaseViewHolder<CashModel> {

    //跑马灯效果
    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;
    /**
     * The second marquee is fed from cash_list through setRecordEo, while mMarqueeA is fed from
     * level_list through setRecordEv.
     */
    @BindView(R.id.marquee_b)
    UPMarqueeView mMarqueeB;

    /**
     * mViewB is the record-row group, shown only when check is false; mViewC, mViewD and mNullB
     * are shown only when check is true.
     */
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.lay_ld) View mViewD;
    @BindView(R.id.lay_ln) View mViewN;
    @BindView(R.id.lay_na) View mLineA;
    @BindView(R.id.lay_nb) View mNullB;

    @BindView(R.id.txt_tf) TextView mTextF;
    @BindView(R.id.txt_tg) TextView mTextG;
    @BindView(R.id.txt_th) TextView mTextH;
    @BindView(R.id.txt_ti) TextView mTextI;

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it to the
     * parent itself.
     */
    public EoosMidaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_topc, viewGroup, false));
    }

    /**
     * Record-row backgrounds chosen by position: position 1 gets index 0, and every other position
     * gets index 1.
     */
    private int[] resId = {R.drawable.rwhita_00dp_corn, R.drawable.rwhitd_00dp_corn, R.drawable.rwhitg_00dp_corn};

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter mAdapter) {
        // The adapter-wide CommonModel is dereferenced only in the check branch, so a missing
        // field matters only for marquee rows.
        CommonModel dataModel = (CommonModel) mAdapter.getField("COMMON_MODEL");
        // Every toggled group is hidden first because holders are recycled, and a group left
        // visible by a previous item would otherwise stay on screen.
        mViewD.setVisibility(View.GONE);
        mNullB.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);

        if (model.check) {
            mViewC.setVisibility(View.VISIBLE);
            mNullB.setVisibility(View.VISIBLE);
            mViewD.setVisibility(View.VISIBLE);
            // On each marquee, startAnim and the 2800 interval are applied and the records are set
            // before startFlipping is called.
            mMarqueeA.startAnim();
            mMarqueeA.setInterval(2800);
            mMarqueeA.setRecordEv(dataModel.site_url, model.level_list);
            mMarqueeA.startFlipping();
            mMarqueeB.startAnim();
            mMarqueeB.setInterval(2800);
            mMarqueeB.setRecordEo(dataModel.site_url, model.cash_list);
            mMarqueeB.startFlipping();
        } else {
            mViewB.setVisibility(View.VISIBLE);
            // For example, position 1 hides the divider mLineA and uses resId[0], while position 3
            // shows the divider and uses resId[1].
            if (position == 1) {
                mLineA.setVisibility(View.GONE);
                mViewN.setBackgroundResource(resId[0]);
            } else {
                mLineA.setVisibility(View.VISIBLE);
                mViewN.setBackgroundResource(resId[1]);
            }
            mTextF.setText(model.remark);
            mTextG.setText(model.point);
            mTextH.setText(APPUtil.getTime(2, model.add_time));
            mTextI.setText(APPUtil.getEoos(0, 1, model.eoo_equivalence));
        }
    }

    @Override
    @OnClick({R.id.txt_tk, R.id.txt_tl, R.id.txt_tn, R.id.txt_to})
    public void onClick(View v) {
        // Two ids post an EoosEvent code for a subscriber to handle, and the other two open
        // YestActivity directly with different titles and type strings.
        switch (v.getId()) {
            case R.id.txt_tk:
                EventBus.getDefault().post(new EoosEvent(6));
                break;
            case R.id.txt_tl:
                enterYestAct("商家收款兑换", "1");
                break;
            case R.id.txt_tn:
                EventBus.getDefault().post(new EoosEvent(7));
                break;
            case R.id.txt_to:
                enterYestAct("推荐代理兑换", "10");
                break;
        }
    }

    /**
     * Puts 11 under KEY_1, the title under KEY_2 and the type under KEY_4, so txt_tl sends type
     * "1" and txt_to sends type "10". The context is taken from mViewB, so this method works only
     * after binding.
     */
    protected void enterYestAct(String title, String type) {
        Bundle extras = new Bundle();
        extras.putInt("KEY_1", 11);
        extras.putString("KEY_2", title);
        extras.putString("KEY_4", type);
        startActivity(mViewB.getContext(), YestActivity.class, extras);
    }
}
