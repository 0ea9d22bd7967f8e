/*
 * Renders one wallet record row whose fields are chosen by the adapter's typeStr, a
 * RecyclerAdapter field. bindTo first hides both the content and placeholder views. It then either
 * reveals the placeholder or hands the WalletModel to one of the private fill methods. Each fill
 * method makes the content visible, resets the divider and writes the title, signed amount,
 * formatted time and status. The view fields are assigned by WalletMidbHolder_ViewBinding.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

/**
 * In every fill method the position argument only decides divider visibility; all displayed text
 * comes from value.
 */
public class WalletMidbHolder extends BaseViewHolder<WalletModel> {

    /*内容显示视图*/
    @BindView(R.id.lay_lg)
    View mContentView;
    /*占位视图*/
    @BindView(R.id.lay_lh)
    View mEmptyView;
    /**
     * Divider inside the row; each fill method shows it and then hides it again for one specific
     * position, so a reused row never keeps a divider hidden from an earlier binding.
     */
    @BindView(R.id.lay_nb)
    View mDividerView;
    /*标题*/
    @BindView(R.id.txt_tn)
    TextView mTitleText;
    /*额度*/
    @BindView(R.id.txt_to)
    TextView mAmountText;
    /*时间*/
    @BindView(R.id.txt_tp)
    TextView mTimeText;
    /*状态*/
    @BindView(R.id.txt_tq)
    TextView mStatusText;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself;
     * passing parent still lets the layout parameters resolve against it.
     */
    public WalletMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_topb, parent, false));
    }

    /**
     * Dispatch is by exact string equality on adapter.typeStr; a null or empty typeStr, or any
     * string not listed, leaves only the placeholder visible.
     */
    @Override
    public void bindTo(int position, WalletModel value, RecyclerAdapter adapter) {
        /*占位视图*/
        mEmptyView.setVisibility(View.GONE);
        // Both views are hidden at the start of every bind because holders are reused; without
        // this a row that showed content before could show it alongside the placeholder.
        mContentView.setVisibility(View.GONE);
        /*显示数据*/
        if (TextUtils.isEmpty(adapter.typeStr))
            mEmptyView.setVisibility(View.VISIBLE);
        else {
            // Both labels share twoType, so they render identically from order_sn and
            // benefit_money.
            if (adapter.typeStr.equals("自己分销") || adapter.typeStr.equals("团队佣金")) {
                twoType(position, value);
            } else if (adapter.typeStr.equals("可提现金额")) {
                thrType(position, value);
            } else if (adapter.typeStr.equals("冻结金额")) {
                forType(position, value);
            } else if (adapter.typeStr.equals("分销产品")) {
                fivType(position, value);
            } else if (adapter.typeStr.equals("红包雨")) {
                sixType(position, value);
            } else if (adapter.typeStr.equals("分享注册")) {
                // Same renderer as 分销产品 above, reading red_name and prize.
                fivType(position, value);
            } else if (adapter.typeStr.equals("获得记录")) {
                // true makes sevType prefix the point value with '+'; 使用记录 below passes false for
                // '-', and both read the same field.
                sevType(position, value, true);
            } else if (adapter.typeStr.equals("使用记录")) {
                sevType(position, value, false);
            } else if (adapter.typeStr.equals("冻结记录")) {
                eigType(position, value);
            } else
                mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /*红包*/
    private void oneType(int position, WalletModel value) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.red_name);
        mAmountText.setText("+" + value.prize);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        mStatusText.setText("");
    }

    /*自己分销 团队佣金*/
    private void twoType(int position, WalletModel value) {
        // Title is the order number after the literal 订单, e.g. order_sn "A100" shows 订单A100; the
        // amount is always shown as a gain.
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        // Forced visible first and hidden only at position 1, so the divider state never depends
        // on what the reused row showed before.
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText("订单" + value.order_sn);
        // String concatenation turns a null benefit_money into "+null" instead of throwing.
        mAmountText.setText("+" + value.benefit_money);
        mTimeText.setText(APPUtil.getTimeHour(value.create_time));
        // Status is cleared explicitly because the same TextView may still hold 已完成 or 未完成 from a
        // thrType binding on a reused row.
        mStatusText.setText("");
    }

    /*可提现金额*/
    private void thrType(int position, WalletModel value) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.log_text);
        // money_flow must be non-null because equals is called on it directly; any value other
        // than "income" counts as an outflow, e.g. money "12.50" then shows "-12.50".
        if (value.money_flow.equals("income"))
            mAmountText.setText("+" + value.money);
        else mAmountText.setText("-" + value.money);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        // Only complete equal to "1" counts as finished; "0", "2" or any other string shows 未完成,
        // and a null value throws NullPointerException.
        if (value.complete.equals("1"))
            mStatusText.setText("已完成");
        else mStatusText.setText("未完成");
    }

    /*冻结金额*/
    private void forType(int position, WalletModel value) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText("订单" + value.order_sn);
        mAmountText.setText("+" + value.order_amount);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        // Frozen entries always show 未完成 whatever the record holds, and their amount comes from
        // order_amount rather than money.
        mStatusText.setText("未完成");
    }

    /*分销产品/分享注册*/
    private void fivType(int position, WalletModel value) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.red_name);
        mAmountText.setText("+" + value.prize);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        mStatusText.setText("");
    }

    /*红包雨*/
    private void sixType(int position, WalletModel value) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.prize_name);
        // These rows have no amount, so the text is set to empty to clear whatever a previous
        // binding left there.
        mAmountText.setText("");
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        mStatusText.setText("");
    }

    /*生态币*/
    private void sevType(int position, WalletModel value, boolean isLeft) {
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 1) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.integral_type_name);
        // isLeft only picks the sign; the same point value is shown either way.
        if (isLeft)
            mAmountText.setText("+" + value.point);
        else mAmountText.setText("-" + value.point);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        mStatusText.setText("");
    }

    /*冻结记录*/
    private void eigType(int position, WalletModel value) {
        // Builds the title by placing send_year and send_month around the literals 年 and 月赠送生态币,
        // and shows integral as a gain.
        mContentView.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        if (position == 0) mDividerView.setVisibility(View.GONE);
        /*编辑数据*/
        mTitleText.setText(value.send_year + "年" + value.send_month + "月赠送生态币");
        mAmountText.setText("+" + value.integral);
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
        mStatusText.setText("");
    }
}
