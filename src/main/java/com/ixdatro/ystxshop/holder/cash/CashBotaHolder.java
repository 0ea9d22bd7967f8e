/*
 * Renders one wallet summary row from a CashModel. bindTo fills the avatar, the name with its
 * grade and three formatted amounts, and loads the model's minb_list into a non-scrolling grid.
 * Taps on three layouts go through enterZalletAct, which opens ZalletActivity with a bundle.
 * bindTo reads the site URL from a CommonModel that the adapter exposes under "COMMON_MODEL", so
 * the adapter must hold that field before any row is bound.
 */
package com.ixdatro.ystxshop.holder.cash;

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
import com.ixdatro.ystxshop.activity.wallet.ZalletActivity;
import com.ixdatro.ystxshop.adapter.cash.ADA_CashCaryZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CashBotaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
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
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    /**
     * Grid adapter kept across binds of this holder; the check in bindTo compares models by
     * identity, not equals.
     */
    private ADA_CashCaryZer mCashAdapter;

    public CashBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mser_bota, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel dataModel, RecyclerAdapter adapter) {
        // The adapter's field store supplies the shared CommonModel; its site_url is passed with
        // the portrait to setHeadLogo to build the avatar.
        CommonModel mModel = (CommonModel) adapter.getField("COMMON_MODEL");
        mViewA.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoA, dataModel.portrait, mModel.site_url);
        // The grade is appended in parentheses, e.g. user_name "ab" and ugrade "3" show as
        // "ab(3)".
        mTextA.setText(dataModel.user_name + "(" + dataModel.ugrade + ")");
        mTextB.setText(APPUtil.getPlus(false, dataModel.user_attribute));
        // Balance and commission use getCash(1, 1, ...) while the integral total uses getCash(2,
        // 1, ...); what the first argument selects is decided inside APPUtil.
        mTextC.setText(APPUtil.getCash(1, 1, dataModel.total_money));
        mTextD.setText(APPUtil.getCash(2, 1, dataModel.total_integral));
        mTextE.setText(APPUtil.getCash(1, 1, dataModel.commission));
        // The grid adapter is built on the first bind and again when the row is bound to another
        // CashModel, so the grid shows that model's minb_list and its taps read that model.
        if (mCashAdapter == null || mCashAdapter.getModel() != dataModel) {
            // The new adapter holds the bound model, and update(..., true) loads minb_list only
            // after setAdapter has attached it to the grid.
            mCashAdapter = new ADA_CashCaryZer(mViewA.getContext(), dataModel);
            mGridA.setAdapter(mCashAdapter);
            mCashAdapter.update(dataModel.minb_list, true);
        }
    }

    @OnClick({R.id.lay_le, R.id.lay_lf, R.id.lay_lg})
    @Override
    public void onClick(View view) {
        // The three ids open the same activity with different title and tips strings; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.lay_le:
                enterZalletAct("我的余额", "可提现金额");
                break;
            case R.id.lay_lf:
                enterZalletAct("我的EOO", "可用EOO");
                break;
            case R.id.lay_lg:
                // This entry passes an empty tips string, so KEY_4 is present but holds "".
                enterZalletAct("团队佣金", "");
                break;
        }
    }

    /**
     * Builds the launch bundle: KEY_2 holds the title, KEY_4 the tips, and KEY_1 a number derived
     * from the title.
     */
    protected void enterZalletAct(String title, String tips) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", title);
        mBundle.putString("KEY_4", tips);
        // KEY_1 selects the wallet page type from the title
        if (title.equals("我的余额")) {
            mBundle.putInt("KEY_1", 4);
        } else if (title.equals("我的EOO")) {
            mBundle.putInt("KEY_1", 6);
        } else {
            mBundle.putInt("KEY_1", 8);
        }
        // The context comes from mViewA; the startActivity helper is inherited from
        // BaseViewHolder.
        startActivity(mViewA.getContext(), ZalletActivity.class, mBundle);
    }
}
