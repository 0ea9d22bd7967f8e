/*
 * Shows a DataModel wallet summary whose layout variant is chosen from the adapter's typeStr ("4",
 * "12" or "11"). bindTo toggles the view groups, lets setTextData fill a breakdown parsed from
 * integral_dj_desc, and writes the totals formatted by APPUtil. The bound model is kept in mModel
 * because setTextData, alertRule and enterIcon read it later. Clicks therefore always act on the
 * item bound most recently. The two clickable areas open either a rule dialog or YalletActivity.
 */
package com.ixdatro.ystxshop.activity.wallet.frager.eoos;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

public class EoosNulaHolder extends BaseViewHolder<DataModel> {

    /**
     * mViewA is always visible. mViewB is shown for types "4" and "12", mViewC for "11", and
     * mViewH and mNullA only for "4".
     */
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_lh)
    View mViewH;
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
    @BindView(R.id.txt_tj)
    TextView mTextJ;

    public EoosNulaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_nulb, viewGroup, false));
    }

    /**
     * mModel is assigned at the start of bindTo, and the click handlers dereference it, so they
     * expect a prior bind.
     */
    private DataModel mModel;

    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter mAdapter) {
        mModel = model;

        // The groups are reset on every bind because holders are recycled. An unrecognised typeStr
        // leaves only mViewA and the three totals.
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mViewH.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        // "4" maps to setTextData mode 0 (three entries), "12" to mode 1 (two entries) and "11" to
        // mode 2 (one amount). A null typeStr throws here.
        if (mAdapter.typeStr.equals("4")) {
            mViewB.setVisibility(View.VISIBLE);
            mNullA.setVisibility(View.VISIBLE);
            mViewH.setVisibility(View.VISIBLE);
            setTextData(0);
        } else if (mAdapter.typeStr.equals("12")) {
            mViewB.setVisibility(View.VISIBLE);
            setTextData(1);
        } else if (mAdapter.typeStr.equals("11")) {
            mViewC.setVisibility(View.VISIBLE);
            setTextData(2);
        }

        // Produces text of the form "<points>枚≈<money>元", with both numbers formatted by
        // APPUtil.getName.
        mTextA.setText(APPUtil.getName(6, 0, model.total_point) + "枚≈" + APPUtil.getName(7, 0, model.total_money) + "元");
        mTextB.setText(APPUtil.getName(6, 0, model.use_point));
        mTextC.setText(APPUtil.getName(6, 0, model.integral_dj));
    }

    @Override
    @OnClick({R.id.lay_ld, R.id.lay_le})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_ld:
                alertRule();
                break;
            case R.id.lay_le:
                enterIcon();
                break;
        }
    }

    /**
     * Each integral_dj_desc entry is read as "label(amount)". For example, "分享收益(12.5)" puts
     * "分享收益" into the label view and "12.5", formatted by getCash, into the amount view. Mode 2
     * needs an entry 0, and any non-empty entry must contain both brackets, or substring throws.
     */
    private void setTextData(int i) {
        if (i == 2) {
            // Mode 2 ignores the label. An empty entry 0 shows "0"; otherwise it must contain "(" and
            // ")".
            String str = mModel.integral_dj_desc.get(0);
            if (TextUtils.isEmpty(str)) {
                mTextG.setText("0");
                return;
            }
            String substring = str.substring(str.indexOf("(") + 1, str.indexOf(")"));
            mTextG.setText(APPUtil.getCash(2, 1, substring));
            return;
        }
        // Entry 0 fills mTextH and mTextD. A missing or empty entry falls back to a default label
        // for mode 0 or 1, with an amount of "0".
        if (mModel.integral_dj_desc.size() > 0 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(0))) {
            String label = mModel.integral_dj_desc.get(0);
            String amount = mModel.integral_dj_desc.get(0);
            label = label.substring(0, label.indexOf("("));
            amount = amount.substring(amount.indexOf("(") + 1, amount.indexOf(")"));
            mTextH.setText(label);
            mTextD.setText(APPUtil.getCash(2, 1, amount));
        } else {
            switch (i) {
                case 0:
                    mTextH.setText("分享收益");
                    break;
                case 1:
                    mTextH.setText("推荐充值补贴");
                    break;
            }
            mTextD.setText("0");
        }

        // Entry 1 fills mTextI and mTextE in the same way, with its own default labels for modes 0
        // and 1.
        if (mModel.integral_dj_desc.size() > 1 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(1))) {
            String label = mModel.integral_dj_desc.get(1);
            String amount = mModel.integral_dj_desc.get(1);
            label = label.substring(0, label.indexOf("("));
            amount = amount.substring(amount.indexOf("(") + 1, amount.indexOf(")"));
            mTextI.setText(label);
            mTextE.setText(APPUtil.getCash(2, 1, amount));
        } else {
            switch (i) {
                case 0:
                    mTextI.setText("辅导收益");
                    break;
                case 1:
                    mTextI.setText("我的充值补贴");
                    break;
            }
            mTextE.setText("0");
        }

        // Only mode 0 reads entry 2 into mTextJ and mTextF; in mode 1 these two views are not
        // written.
        if (i == 0) {
            if (mModel.integral_dj_desc.size() > 2 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(2))) {
                String label = mModel.integral_dj_desc.get(2);
                String amount = mModel.integral_dj_desc.get(2);
                label = label.substring(0, label.indexOf("("));
                amount = amount.substring(amount.indexOf("(") + 1, amount.indexOf(")"));
                mTextJ.setText(label);
                mTextF.setText(APPUtil.getCash(2, 1, amount));
            } else {
                mTextJ.setText("平台分红");
                mTextF.setText("0");
            }
        }
    }

    /**
     * Opens YalletActivity with 3 under KEY_1 and the title "冻结EOO" under KEY_2.
     */
    private void enterIcon() {
        Bundle extras = new Bundle();
        extras.putInt("KEY_1", 3);
        extras.putString("KEY_2", "冻结EOO");
        startActivity(mViewA.getContext(), YalletActivity.class, extras);
    }

    /**
     * If integral_rate is non-empty, it is shown in a type-5 ConfirmDialog. Cancel dismisses the
     * dialog and doConfirm takes no action. If integral_rate is empty, the toast "升级中" is shown
     * instead.
     */
    private void alertRule() {
        if (!TextUtils.isEmpty(mModel.integral_rate)) {
            final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewA.getContext(), 5, mModel.integral_rate, "", "", "", "");
            mConfirmDialog.show();

            mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    mConfirmDialog.dismiss();
                }

                @Override
                public void doConfirm(String str) {
                }
            });
        } else {
            ToastUtil.showShortToast(mViewA.getContext(), "升级中");
        }
    }

    /**
     * Puts each string item into txt_ta of the item layout whose resource is passed to the
     * constructor.
     */
    class MyAdapter extends BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {

        public MyAdapter(int res) {
            super(res);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
            helper.setGone(R.id.lay_la, true);
            helper.setText(R.id.txt_ta, item);
        }
    }


}
