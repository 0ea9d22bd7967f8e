/*
 * Binds one merchant row from a YotoModel and turns taps on its parts into either a selection
 * toggle or the launch of an add, detail, card-activation or transaction-list screen. bindTo
 * stores the model and adapter in mModel and mAdapter, and every click handler reads them, so
 * clicks act on whichever item was bound last. Selection lives in the model's check flag rather
 * than in the holder, so it survives view recycling; toggling it asks the adapter to rebind every
 * row.
 */
package com.ixdatro.ystxshop.holder.yoto.yopp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.yoto.YoppActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.yoto.YotoModel;

import org.parceler.Parcels;

public class YoppTopaHolder extends BaseViewHolder<YotoModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.lay_lh)
    View mViewH;

    private YotoModel mModel;
    private RecyclerAdapter mAdapter;

    public YoppTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_topb, parent, false));
    }

    @Override
    public void bindTo(int position, YotoModel model, RecyclerAdapter adapter) {
        this.mAdapter = adapter;
        this.mModel = model;
        // Reset before the position test because holders are recycled: without it a holder first
        // bound at position 0 would keep the header visible at any later position.
        mViewA.setVisibility(View.GONE);

        // Only the first item shows this view
        if (position == 0) {
            mViewA.setVisibility(View.VISIBLE);
        }

        mViewB.setVisibility(View.VISIBLE);
        mTextB.setText(model.shopName);
        // TextUtils.isEmpty covers both null and "", so a uuid of "A1" shows "碰碰编码：A1" while a
        // missing uuid falls back to the shop code.
        if (!TextUtils.isEmpty(model.uuid)) {
            mTextC.setText("碰碰编码：" + model.uuid);
        } else {
            mTextC.setText("店铺编码：" + model.shopCode);
        }
        // mViewH visibility and mTextD's selected state always move together, both driven by
        // check.
        if (model.check) {
            mViewH.setVisibility(View.VISIBLE);
            mTextD.setSelected(true);
        } else {
            mViewH.setVisibility(View.GONE);
            mTextD.setSelected(false);
        }
        if (model.status.equals("1")) {
            mTextF.setText("已激活");
        } else {
            mTextF.setText("制卡激活");
        }
    }

    @OnClick({R.id.lay_lg, R.id.lay_le, R.id.txt_te, R.id.txt_tf, R.id.txt_tg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tf: // 制卡激活
                // Only an item whose status is not "1" opens card activation, matching the label
                // that bindTo chose for it.
                if (!mModel.status.equals("1")) {
                    enterKestAct();
                }
                break;
            case R.id.lay_le: // 添加商户
                enterYopp();
                break;
            case R.id.lay_lg: // 选中效果
                viewLh();
                break;
            case R.id.txt_te: // 详情
                enterYestAct();
                break;
            case R.id.txt_tg: // 交易明细
                enterXestAct();
                break;

        }
    }

    /**
     * 选中效果
     */
    private void viewLh() {
        mModel.check = !mModel.check;
        // Rebinding the whole list lets bindTo redraw the flipped check state in this row.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 进入添加商户
     */
    private void enterYopp() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "添加商户");
        startActivity(mViewA.getContext(), YoppActivity.class, bundle);
    }

    /**
     * 进入商户详情
     */
    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 95);
        bundle.putString("KEY_2", "商户详情");
        bundle.putParcelable("KEY_5", Parcels.wrap(mModel));
        startActivity(mViewA.getContext(), YestActivity.class, bundle);
    }

    /**
     * 制卡激活
     */
    protected void enterKestAct() {
        // Protected, so a subclass can replace it; it and enterXestAct both open XestActivity with
        // the shop code under KEY_3, differing only in the KEY_1 value and the title.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 98);
        bundle.putString("KEY_3", mModel.shopCode);
        bundle.putString("KEY_2", "制卡");
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }

    /**
     * 交易明细
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 99);
        bundle.putString("KEY_2", "交易明细");
        bundle.putString("KEY_3", mModel.shopCode);
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }

}
