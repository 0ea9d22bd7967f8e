/*
 * Renders one cash log row from a WalletModel, with the views assigned by
 * WalletTopbHolder_ViewBinding. A top line is hidden for the first position and shown for the
 * rest. The row shows the log text, a '+'-prefixed amount formatted by getPrice and a bracketed
 * type name. It also shows a completion status and a formatted time.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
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

public class WalletTopbHolder extends BaseViewHolder<WalletModel> {

    /*内容显示视图*/
    @BindView(R.id.lay_lb)
    View mRootView;
    /*顶部内容*/
    @BindView(R.id.lay_na)
    View mTopLine;
    /*描述*/
    @BindView(R.id.txt_tb)
    TextView mLogText;
    /*金额*/
    @BindView(R.id.txt_tc)
    TextView mMoneyText;
    /*类型*/
    @BindView(R.id.txt_td)
    TextView mTypeText;
    /*状态*/
    @BindView(R.id.txt_te)
    TextView mStatusText;
    /*时间*/
    @BindView(R.id.txt_tf)
    TextView mTimeText;

    public WalletTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_topb, parent, false));
    }

    @Override
    public void bindTo(int position, WalletModel value, RecyclerAdapter adapter) {
        mRootView.setVisibility(View.VISIBLE);
        // Hidden only at position 0 and explicitly restored otherwise, since a reused holder may
        // have been bound at position 0 before.
        if (position == 0) {
            mTopLine.setVisibility(View.GONE);
        } else mTopLine.setVisibility(View.VISIBLE);

        mLogText.setText(value.log_text);
        // The amount always carries '+', whatever getPrice returns.
        mMoneyText.setText("+" + APPUtil.getPrice(value.money));
        // type_name is passed through getMall and wrapped in square brackets, e.g. a result X
        // shows [X].
        mTypeText.setText("[" + APPUtil.getMall(value.type_name) + "]");
        // Only "0" reads as unfinished; any other string shows 已完成, and a null complete throws
        // NullPointerException.
        if (value.complete.equals("0")) {
            mStatusText.setText("未完成");
        } else {
            mStatusText.setText("已完成");
        }
        mTimeText.setText(APPUtil.getTimeHour(value.add_time));
    }

}
