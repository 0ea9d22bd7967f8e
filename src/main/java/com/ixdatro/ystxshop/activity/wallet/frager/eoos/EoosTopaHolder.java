/*
 * Renders one wallet row that summarises a points balance, and on tap either shows a rate dialog
 * or opens YalletActivity. bindTo stores the model in mModel, resets every panel it may toggle,
 * fills the three summary texts, and, for an unchecked model, reveals a detail panel chosen by
 * adapter.typeStr and fills it through setTextData. The click handlers and setTextData read
 * mModel, so they depend on bindTo having run first. The @BindView fields are filled by
 * EoosTopaHolder_ViewBinding before any bind.
 */
package com.ixdatro.ystxshop.activity.wallet.frager.eoos;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

public class EoosTopaHolder extends BaseViewHolder<CaryModel> {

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
    @BindView(R.id.txt_tn)
    TextView mTextN;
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

    /**
     * Holds the model from the latest bindTo; setTextData and alertRule read their data from here.
     */
    private CaryModel mModel;

    /**
     * Inflates cash_mida with attachToRoot false, so the row view is returned unattached and the
     * parent list attaches it.
     */
    public EoosTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_mida, viewGroup, false));
    }

    @Override
    public void bindTo(int position, CaryModel model, RecyclerAdapter adapter) {

        this.mModel = model;
        // Hides every optional panel and shows mViewA before choosing a layout, so a holder bound
        // a second time does not keep panels shown for an earlier model.
        mTextN.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mViewH.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        // Joins total_point and total_money into one line, formatting each through APPUtil.getName
        // with a different first argument.
        mTextA.setText(APPUtil.getName(6, 0, model.total_point) + "枚≈" + APPUtil.getName(7, 0, model.total_money) + "元");
        mTextB.setText(APPUtil.getName(6, 0, model.use_point));
        mTextC.setText(APPUtil.getName(6, 0, model.integral_dj));

        // A checked model gets a white background and keeps all detail panels hidden; only an
        // unchecked model shows details.
        if (model.check) {
            mViewA.setBackgroundColor(0xffffffff);
        } else {
            mViewA.setBackgroundColor(Color.parseColor("#F4F4F4"));
            // typeStr "12" shows mViewB filled by setTextData(1), with up to three rows; "11"
            // shows mViewC with the single value in mTextG; any other value shows mViewB, mNullA
            // and mViewH and calls setTextData(9), which stops at two rows.
            if (adapter.typeStr.equals("12")) {
                mViewB.setVisibility(View.VISIBLE);
                setTextData(1);

            } else if (adapter.typeStr.equals("11")) {

                mViewC.setVisibility(View.VISIBLE);
                setTextData(2);

            } else {
                mViewB.setVisibility(View.VISIBLE);
                mNullA.setVisibility(View.VISIBLE);
                mViewH.setVisibility(View.VISIBLE);
                setTextData(9);

            }
            // mTextN is shown in every unchecked case, whichever panel was chosen.
            mTextN.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the detail rows from entries shaped like "title(value)".
     * Type 2 shows only the first value; types below 3 show up to three rows, others up to two.
     */
    private void setTextData(int type) {
        if (type == 2) {
            // Entry 0 is read with no size check, so the list must hold at least one entry. An
            // empty entry shows "0"; any other must hold "(" before ")".
            String data1 = mModel.integral_dj_desc.get(0);
            if (TextUtils.isEmpty(data1)) {
                mTextG.setText("0");
                return;
            }
            String dataNew = data1.substring(data1.indexOf("(") + 1, data1.indexOf(")"));
            mTextG.setText(APPUtil.getCash(2, 1, dataNew));
        } else {

            // Clears all six row texts first, so rows missing from this model stay blank instead
            // of keeping text from an earlier bind.
            mTextH.setText("");
            mTextD.setText("");
            mTextI.setText("");
            mTextE.setText("");
            mTextJ.setText("");
            mTextF.setText("");

            // get(0) is called only after a size check, so an empty list shows no rows.
            if (mModel.integral_dj_desc.size() > 0 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(0))) {

                String tiltle1 = mModel.integral_dj_desc.get(0);
                String data1 = mModel.integral_dj_desc.get(0);

                // Title is the text before the first "(", value the text between it and the first
                // ")": "abc(12.5)" gives "abc" and "12.5", and the value is then formatted by
                // APPUtil.getCash(2, 1, ...). A non-empty entry without "(" makes substring throw.
                String titltNew = tiltle1.substring(0, tiltle1.indexOf("("));
                String dataNew = data1.substring(data1.indexOf("(") + 1, data1.indexOf(")"));

                mTextH.setText(titltNew);
                mTextD.setText(APPUtil.getCash(2, 1, dataNew));
            }

            // Second row is parsed the same way into mTextI and mTextE; an empty entry leaves that
            // row blank.
            if (mModel.integral_dj_desc.size() > 1 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(1))) {


                String tiltle1 = mModel.integral_dj_desc.get(1);
                String data1 = mModel.integral_dj_desc.get(1);

                String titltNew = tiltle1.substring(0, tiltle1.indexOf("("));
                String dataNew = data1.substring(data1.indexOf("(") + 1, data1.indexOf(")"));

                mTextI.setText(titltNew);
                mTextE.setText(APPUtil.getCash(2, 1, dataNew));

            }

            // The third row needs type below 3, so the "12" path (type 1) can show it and the
            // default path (type 9) never does.
            if (type < 3 && mModel.integral_dj_desc.size() > 2 && !TextUtils.isEmpty(mModel.integral_dj_desc.get(2))) {

                String tiltle1 = mModel.integral_dj_desc.get(2);
                String data1 = mModel.integral_dj_desc.get(2);

                String titltNew = tiltle1.substring(0, tiltle1.indexOf("("));
                String dataNew = data1.substring(data1.indexOf("(") + 1, data1.indexOf(")"));

                mTextJ.setText(titltNew);
                mTextF.setText(APPUtil.getCash(2, 1, dataNew));
            }
        }
    }


    /**
     * Both ids are the click targets wired in the binding class; any other id falls through the
     * switch and nothing happens.
     */
    @OnClick({R.id.lay_ld, R.id.lay_le})
    @Override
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
     * Opens YalletActivity with KEY_1 set to 3 and a fixed title in KEY_2, using the row view's
     * context.
     */
    private void enterIcon() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 3);
        bundle.putString("KEY_2", "冻结EOO");
        startActivity(mViewA.getContext(), YalletActivity.class, bundle);
    }

    private void alertRule() {

        // TextUtils.isEmpty is true for null as well as "", so a missing rate shows the toast
        // instead of the dialog.
        if (!TextUtils.isEmpty(mModel.integral_rate)) {
            final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewA.getContext(), 5,
                    mModel.integral_rate, "", "", "", "");
            mConfirmDialog.show();
            // The listener is attached after show; doCancel closes the dialog through the final
            // local reference.
            mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    mConfirmDialog.dismiss();
                }

                @Override
                public void doConfirm(String msg) {

                }
            });
        } else {
            ToastUtil.showShortToast(mViewA.getContext(), "升级中");
        }


    }
}
