/*
 * Shows one YotoModel order line: a currency logo and type, the goods number, unit price, count,
 * and an estimated yuan amount. The amount comes from a list of rate entries held in the adapter's
 * model. bindTo stores the model and adapter, so the click handlers act on the item that was bound
 * last. The minus and plus buttons change the count within 1 to 100 and refresh the adapter, which
 * recomputes the amount. The third button opens YestActivity with the model. getCash writes
 * cnyAmount and money back into the model during bind, so the parcel sent to YestActivity carries
 * the latest figures.
 */
package com.ixdatro.ystxshop.holder.yoto.yokj;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.yoto.YotoModel;

import java.util.List;

import org.parceler.Parcels;

public class YokjTopaHolder extends BaseViewHolder<YotoModel> {

    /**
     * This is the item bound last. updateNum changes its count in place, and getCash writes its
     * cnyAmount and money.
     */
    private YotoModel mModel;

    /**
     * 适配器
     */
    private RecyclerAdapter mAdapter;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_nd)
    View mNullD;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    /**
     * 商品编号
     */
    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    /**
     * 单价
     */
    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * 金额
     */
    @BindView(R.id.txt_tf)
    TextView mTextF;

    /**
     * 数量
     */
    @BindView(R.id.txt_tg)
    TextView mTextG;

    public YokjTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_bota, parent, false));
    }

    @Override
    public void bindTo(int position, YotoModel model, RecyclerAdapter adapter) {
        // These are stored for the click handlers, which run after bindTo returns and need the
        // current item and adapter.
        mAdapter = adapter;
        mModel = model;
        mViewB.setVisibility(View.VISIBLE);
        /* 仅第一项显示 */
        if (position == 0) {
            mNullD.setVisibility(View.VISIBLE);
        } else {
            mNullD.setVisibility(View.GONE);
        }
        mLogoA.setImageResource(APPUtil.getYotoLogo(0, model.currercyCode));
        mTextA.setText("商品编号：" + model.goodsNo);
        mTextB.setText(APPUtil.getYotoType(1, model.currercyCode));
        mTextE.setText(model.price);
        // The adapter's model is used as the list of rate entries. If it is null, the amount shows
        // the zero placeholder, and mModel.money is not updated.
        if (adapter.model != null) {
            mTextF.setText(getCash((List<YotoModel>) adapter.model));
        } else {
            mTextF.setText("≈¥0.00");
        }
        mTextG.setText(model.count);
    }

    /**
     * Each button id maps to one action; clicks from any other id fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.btn_ba, R.id.btn_bb, R.id.btn_bc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ba:
                updateNum(false);
                break;
            case R.id.btn_bb:
                updateNum(true);
                break;
            case R.id.btn_bc:
                enterYestAct();
                break;
        }
    }

    /**
     * 修改数量
     */
    private void updateNum(boolean increase) {
        // count must parse as an int, or Integer.valueOf throws NumberFormatException.
        int num = Integer.valueOf(mModel.count);
        if (increase) {
            // The count is capped at 100, so at 100 the plus button only shows a toast.
            if (num < 100) {
                mModel.count = (num + 1) + "";
                // notifyDataSetChanged rebinds every row, and that rebinding is what recomputes
                // the displayed count and amount through getCash.
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(mViewB.getContext(), "最多购买100份");
            }
        } else {
            // The count never drops below 1; at 1 the minus button only shows a toast.
            if (num > 1) {
                mModel.count = (num - 1) + "";
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(mViewB.getContext(), "至少购买一份");
            }
        }
    }

    /**
     * 根据返回的汇率计算对应金额
     */
    private String getCash(List<YotoModel> list) {
        // This value remains when no entry matches the item's currency. In that case money is set
        // to "0.00" and cnyAmount is left unchanged.
        String money = "≈¥0.00";
        /* 设置汇率 */
        for (YotoModel model : list) {
            // The first entry whose baseCurrencyCode equals this item's currercyCode wins. An
            // entry with a null baseCurrencyCode would throw here.
            if (model.baseCurrencyCode.equals(mModel.currercyCode)) {
                // price and cnyAmount must parse as doubles, count as an int. For example, count
                // "3" of "2" at "7.1" gives 42.6 before APPUtil.getZerCash formats it.
                money = "≈¥" + APPUtil.getZerCash(1, 2, (Double.valueOf(mModel.price) * Integer.valueOf(mModel.count)
                        * Double.valueOf(model.cnyAmount)) + "");
                // The matched rate is copied into the model, so the order screen receives the rate
                // that was used for the amount.
                mModel.cnyAmount = model.cnyAmount;
                break;
            }
        }
        // substring(2) strips the two-character "≈¥" prefix, so for example "≈¥0.00" leaves "0.00"
        // in money.
        mModel.money = money.substring(2);
        return money;
    }

    /**
     * 订单
     */
    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 99);
        bundle.putString("KEY_2", "订单信息");
        // The model is wrapped with Parceler so that the whole object, with its updated count,
        // cnyAmount and money, can travel in the Bundle.
        bundle.putParcelable("KEY_5", Parcels.wrap(mModel));
        startActivity(mViewB.getContext(), YestActivity.class, bundle);
    }
}
