/*
 * Renders one record row of a cash or points list, choosing its layout by a type label held on the
 * shared RecyclerAdapter. bindTo first hides both row layouts. It then dispatches on adapter.type
 * to one of seven fill methods, and each of these shows mViewG, sets the four text fields from
 * different CashModel fields, and toggles mNullB and the adapter's mFootIa by position. An empty
 * or unmatched type shows mViewH instead. Because mFootIa belongs to the adapter, every bound row
 * writes to it, and the row bound last decides its state.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class CashTopaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;

    /**
     * Held so the fill methods can reach the adapter's shared mFootIa view; it is replaced on
     * every bind.
     */
    private RecyclerAdapter mRecyAdapter;

    public CashTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.next_mida, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter adapter) {
        this.mRecyAdapter = adapter;
        // Both layouts are reset before dispatch because holders are recycled; without this, a row
        // bound earlier could keep mViewG or mViewH visible after its type changes.
        mViewH.setVisibility(View.GONE);
        mViewG.setVisibility(View.GONE);
        // Labels are matched exactly with equals. Two pairs share a fill method: "分销产品" and "分享注册"
        // both use fivType, and "自己分销" and "团队分润" both use twoType.
        if (!TextUtils.isEmpty(mRecyAdapter.type)) {
            if (mRecyAdapter.type.equals("可提现金额")){
                thrType(position,model);
            } else if (mRecyAdapter.type.equals("冻结金额")) {
                forType(position,model);
            } else if (mRecyAdapter.type.equals("获得记录")) {
                // sevType takes a sign flag: true for "获得记录" prints a plus before the points, and
                // false for "使用记录" prints a minus.
                sevType(position,model,true);
            } else if (mRecyAdapter.type.equals("使用记录")) {
                sevType(position,model,false);
            } else if (mRecyAdapter.type.equals("分销产品")) {
                fivType(position,model);
            } else if (mRecyAdapter.type.equals("红包雨")) {
                sixType(position,model);
            } else if (mRecyAdapter.type.equals("分享注册")) {
                fivType(position,model);
            } else if (mRecyAdapter.type.equals("冻结记录")) {
                eigType(position,model);
            } else if (mRecyAdapter.type.equals("自己分销")) {
                twoType(position,model);
            } else if (mRecyAdapter.type.equals("团队分润")) {
                twoType(position,model);
            } else {
                // An unknown label falls back to mViewH and leaves mViewG hidden.
                mViewH.setVisibility(View.VISIBLE);
            }
        } else {
            mViewH.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 冻结记录
     */
    private void eigType(int position, CashModel model) {
        // Shows the adapter's mFootIa once any row past index 14 is bound, so position 15 shows it
        // and 14 hides it. Since the view is shared, binding a lower row later while scrolling
        // hides it again.
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        // Unlike the other fill methods, this one hides mNullB at position 0 rather than at
        // position 1.
        if (position == 0) {
            mNullB.setVisibility(View.GONE);
        }
        // The title joins send_year and send_month with the 年 and 月 characters, and the integral
        // value goes in the amount column with a plus sign.
        mTextN.setText(model.send_year+"年"+model.send_month+"月赠送DNI");
        mTextO.setText("+"+model.integral);
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        mTextQ.setText("");
    }

    /**
     * 分享注册,分销产品
     */
    private void fivType(int position,CashModel model) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        // mNullB is visible on every row except position 1.
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText(model.red_name);
        mTextO.setText("+"+model.prize);
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        mTextQ.setText("");
    }

    /**
     * 自己分销,团队分润
     */
    private void twoType(int position, CashModel model) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText("订单"+model.order_sn);
        mTextO.setText("+"+model.benefit_money);
        mTextP.setText(APPUtil.getTime(2,model.create_time));
        mTextQ.setText("");
    }

    /**
     * 可提现金额
     */
    private void thrType(int position, CashModel model) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText(model.log_text);
        // A money_flow of "income" gets a plus sign and any other value gets a minus, so an
        // outflow of 30 shows "-30".
        if (model.money_flow.equals("income")) {
            mTextO.setText("+"+model.money);
        } else {
            mTextO.setText("-"+model.money);
        }
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        // The status text depends only on complete being exactly "1"; any other value, including
        // "0", shows "未完成".
        if (model.complete.equals("1")) {
            mTextQ.setText("已完成");
        } else {
            mTextQ.setText("未完成");
        }
    }

    /**
     * 冻结金额
     */
    private void forType(int position, CashModel model) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText("订单"+model.order_sn);
        mTextO.setText("+"+model.order_amount);
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        // Frozen amounts are always labelled "未完成", whatever the model holds.
        mTextQ.setText("未完成");
    }

    /**
     * 红包雨
     */
    private void sixType(int position,CashModel model) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText(model.prize_name);
        // The amount column is cleared because this type shows only the prize name and the time.
        mTextO.setText("");
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        mTextQ.setText("");
    }

    /**
     * 获得、使用记录
     */
    private void sevType(int position,CashModel model,boolean is) {
        if (position > 14) {
            mRecyAdapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            mRecyAdapter.mFootIa.setVisibility(View.GONE);
        }
        mViewG.setVisibility(View.VISIBLE);
        mNullB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullB.setVisibility(View.GONE);
        }
        mTextN.setText(model.remark);
        if (is) {
            mTextO.setText("+"+model.point);
        } else {
            mTextO.setText("-"+model.point);
        }
        mTextP.setText(APPUtil.getTime(2,model.add_time));
        mTextQ.setText("");
    }
}
