/*
 * Shows an account's available balance and points from a DataModel and turns four tap targets into
 * navigation: a web rules page, one of two CestActivity screens, or a rule dialog. bindTo must run
 * before any click, because enterCestAct and alertRule read the mModel it stores. The bound views
 * and click wiring come from RentNulbHolder_ViewBinding.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import org.parceler.Parcels;

/**
 * 兑换生态
 */

public class RentNulbHolder extends BaseViewHolder<DataModel> {

    /**
     * Model from the last bindTo; the click actions read data_bean from it, so it stays null until
     * the first bind.
     */
    private DataModel mModel;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_to)
    TextView mTextO;

    public RentNulbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_nulb, root, false));
    }

    /**
     * Both lines go through APPUtil.getCash with different first arguments: money is shown between
     * a fixed prefix and suffix, and integral is shown on its own.
     */
    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter adapter) {
        this.mModel = model;

        mViewB.setVisibility(View.VISIBLE);
        mTextM.setText("账户可用余额：" + APPUtil.getCash(1, 1, model.data_bean.money) + "元");
        mTextO.setText(APPUtil.getCash(2, 1, model.data_bean.integral));
    }

    /**
     * Each case sends a tap on one of the four ids in the annotation to its own action; ids
     * outside that list are never routed here.
     */
    @OnClick({R.id.lay_lh, R.id.lay_li, R.id.lay_nh, R.id.txt_tl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tl:
                enterWeb();
                break;
            case R.id.lay_lh:
                enterCestAct(11);
                break;
            case R.id.lay_li:
                enterCestAct(12);
                break;
            case R.id.lay_nh:
                alertRule();
                break;
        }
    }

    private void enterWeb() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "http://www.shop.example/mobile/index.php?app=article&act=integral_desc");
        bundle.putString("KEY_2", "DNI规则说明");
        startActivity(mViewB.getContext(), WebActivity.class, bundle);
    }

    /**
     * Index 11 gets the first title and every other value, here 12, gets the second; the index,
     * title and parcel-wrapped data_bean reach CestActivity under KEY_1, KEY_2 and KEY_5.
     */
    private void enterCestAct(int index) {
        String title = index == 11 ? "兑换DNI生态币" : "发红包";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", index);
        bundle.putString("KEY_2", title);
        bundle.putParcelable("KEY_5", Parcels.wrap(mModel.data_bean));
        startActivity(mViewB.getContext(), CestActivity.class, bundle);
    }

    /**
     * The dialog content is the reciprocal of integral_seller: for "0.5", 1.0 / 0.5 = 2.0, which
     * concatenates to "2.0" before getCash formats it. Only cancel closes the dialog; confirm does
     * nothing.
     */
    private void alertRule() {
        String content = APPUtil.getCash(2, 1, (1.0 / Double.valueOf(mModel.data_bean.integral_seller)) + "");
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewB.getContext(), 5, content, "", "", "", "");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String pass) {
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }
}
