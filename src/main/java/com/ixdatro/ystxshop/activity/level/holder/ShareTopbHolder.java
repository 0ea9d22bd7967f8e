/*
 * Binds a FriencModel summary into a header row and toggles between the two invitation record
 * lists. bindTo shows count, point and money, shows the adapter's typeStr with an arrow chosen by
 * it, and keeps the adapter for clicks. A lay_ld click posts a ShareEvent on the default EventBus
 * that asks for the other list.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.friend.ShareEvent;
import com.ixdatro.ystxshop.model.friend.FriencModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class ShareTopbHolder extends BaseViewHolder<FriencModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Set in bindTo and read in onClick to learn which list is current. It is null until the first
     * bind.
     */
    private RecyclerAdapter mRecyAdapter;


    /**
     * Index 0 is used when typeStr is "直接邀请记录", and index 1 otherwise, matching ShareNulaHolder.
     */
    final int[] resId = {R.mipmap.ic_arrow_th, R.mipmap.ic_arrow_bh};

    public ShareTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mser_mida, parent, false));
    }

    @Override
    public void bindTo(int position, FriencModel value, RecyclerAdapter adapter) {
        this.mRecyAdapter = adapter;
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(value.count);
        // point goes through getIntegral and money through getCash with a "¥" prefix, the same
        // formatting as ShareNulaHolder.
        mTextB.setText(APPUtil.getIntegral(value.point));
        mTextC.setText("¥" + APPUtil.getCash(1, value.money));

        mTextD.setText(adapter.typeStr);
        if (adapter.typeStr.equals("直接邀请记录")) {
            mLogoA.setImageResource(resId[0]);
        } else {
            mLogoA.setImageResource(resId[1]);
        }
    }

    @OnClick(R.id.lay_ld)
    @Override
    public void onClick(View view) {
        // From "直接邀请记录" this requests "间接邀请记录", and from any other typeStr it requests "直接邀请记录".
        // The first ShareEvent argument is 0 in both branches.
        if (view.getId() == R.id.lay_ld) {
            if (mRecyAdapter.typeStr.equals("直接邀请记录")) {
                EventBus.getDefault().post(new ShareEvent(0, "间接邀请记录"));
            } else {
                EventBus.getDefault().post(new ShareEvent(0, "直接邀请记录"));
            }
        }
    }
}
