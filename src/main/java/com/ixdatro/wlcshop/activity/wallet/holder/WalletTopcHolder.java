/*
 * Binds a CashModel into a wallet header row with one of four layouts, chosen by matching
 * cash_right against fixed strings, each with two or three tabs, a withdraw button, a rule button
 * and sometimes a link to a frozen-coin page. bindTo stores the model in mModel and picks the
 * initial tab only on the first bind. onClick reads mModel again to switch tabs and to pick which
 * WalletEvent code, 1 to 4, to post on the default EventBus. A tab is selected when its underline
 * view (mLineC, mLineD or mLineE) is visible, and setTextView keeps the text views' selected state
 * in step with setLineView. Withdraw taps go through enterCash, which may show the rule dialog
 * instead when the integer amount is below a threshold.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.wallet.CashActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.wlcshop.model.wallet.CashModel;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包业务
 */
public class WalletTopcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tr)
    TextView mTextR;

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_li)
    View mViewI;
    @BindView(R.id.lay_lj)
    View mViewJ;
    /**
     * mViewK also serves as the mode flag: only the last branch of bindTo makes it visible, and
     * bindTo and onClick test its visibility to choose between the three-tab and two-tab helpers.
     */
    @BindView(R.id.lay_lk)
    View mViewK;
    @BindView(R.id.lay_ll)
    View mViewL;

    /**
     * Underlines for the first, second and third tab; the visible one marks the selected tab, and
     * the click handlers check for GONE so that a tap on the tab already selected does nothing.
     */
    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.lay_nd)
    View mLineD;
    @BindView(R.id.lay_ne)
    View mLineE;

    /**
     * Set by bindTo and read on every click path, so bindTo must run before any click is handled.
     */
    private CashModel mModel;
    /**
     * True until the first bindTo has chosen an initial tab, so later rebinds keep the tab the
     * user selected.
     */
    private boolean isFrist=true;

    public WalletTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_topb,
                parent, false));
    }

    @Override
    public void bindTo(int position, CashModel value, RecyclerAdapter adapter) {
        // 赋值
        mModel = value;
        // Each bind first sets mViewC to VISIBLE and mViewK, mViewL and mViewI to GONE, so each
        // branch only turns on what its mode needs and a recycled holder keeps no visibility from
        // an earlier model.
        mViewC.setVisibility(View.VISIBLE);
        mViewK.setVisibility(View.GONE); mViewL.setVisibility(View.GONE);;  mViewI.setVisibility(View.GONE);
        // Exact string matches on cash_right; any other value goes to the last branch, the only
        // one that shows mViewK and sets the third tab text mTextM.
        if (value.cash_right.equals("冻结金额")) {
            mViewJ.setVisibility(View.GONE); mTextH.setVisibility(View.VISIBLE); mTextK.setText("我的余额");
        }else if(value.cash_right.equals("使用记录")){
            mTextH.setVisibility(View.GONE); mViewI.setVisibility(View.VISIBLE);
            mViewJ.setVisibility(View.VISIBLE); mViewL.setVisibility(View.VISIBLE); mTextK.setText("我的总生态币");
            mTextR.setText(value.cash_icons); mTextL.setText(value.cash_chain); //数量和链条
        }else if(value.cash_right.equals("团队佣金")){ // 余额佣金提现
            mViewJ.setVisibility(View.VISIBLE); mTextH.setVisibility(View.VISIBLE); mTextK.setText("我的佣金"); //提现和规则
        } else{
            mViewJ.setVisibility(View.VISIBLE); mViewK.setVisibility(View.VISIBLE); mTextH.setVisibility(View.VISIBLE);
            mTextK.setText("现金红包金额"); mTextM.setText(value.cash_cents); //提现和规则
        }
        mTextG.setText(value.cash_money); mTextI.setText(value.cash_lefts); mTextJ.setText(value.cash_right);
        // 首次绑定时选中第一个标签
        if(isFrist) {
            // In the three-tab mode the first tab is chosen; otherwise cash_state true selects the
            // second tab and false the first, e.g. a '团队佣金' model with cash_state true starts with
            // mLineD shown and mTextJ selected.
            if (mViewK.getVisibility() == View.VISIBLE) { // 现金红包
                setLineView(View.VISIBLE, View.GONE, View.GONE); setTextView(true, false, false);
            } else if (value.cash_state) {
                setLineView(View.GONE, View.VISIBLE);
                setTextView(false, true);
            } else {
                setLineView(View.VISIBLE, View.GONE);
                setTextView(true, false);
            }
            isFrist=false;
        }
    }

    @Override
    @OnClick({R.id.lay_lf, R.id.lay_le, R.id.txt_th, R.id.lay_lj, R.id.lay_li, R.id.lay_lk})
    public void onClick(View view) {
        switch (view.getId()) {
            // Second tab: posts a WalletEvent coded 1, 2, 3 or 4 for the same cash_right cases as
            // bindTo, with false as second argument; the first tab posts true and the third null,
            // so a receiver can tell which tab was chosen.
            case R.id.lay_lf:
                if (mLineD.getVisibility() == View.GONE) {
                    if (mViewK.getVisibility() == View.VISIBLE) { // 现金红包
                        setLineView(View.GONE, View.VISIBLE, View.GONE); setTextView(false, true, false);
                    } else {
                        setLineView(View.GONE, View.VISIBLE); setTextView(false, true);
                    }
                    // 发送广播
                    if(mModel.cash_right.equals("冻结金额")) {
                        EventBus.getDefault().post(new WalletEvent(1, false));
                    }else if(mModel.cash_right.equals("使用记录")){
                        EventBus.getDefault().post(new WalletEvent(2, false));
                    } else if(mModel.cash_right.equals("团队佣金")) { // 余额佣金提现
                        EventBus.getDefault().post(new WalletEvent(3, false));
                    }else {
                        EventBus.getDefault().post(new WalletEvent(4, false)); }
                }
                break;
            case R.id.lay_le:
                // When the first tab is already selected mLineC is visible, so a repeated tap
                // posts nothing.
                if (mLineC.getVisibility() == View.GONE) {
                    if (mViewK.getVisibility() == View.VISIBLE) {
                        setLineView(View.VISIBLE, View.GONE, View.GONE); setTextView(true, false, false);
                    } else {
                        setLineView(View.VISIBLE, View.GONE); setTextView(true, false);
                    }
                    // 发送广播
                    if(mModel.cash_right.equals("冻结金额")) {
                        EventBus.getDefault().post(new WalletEvent(1, true));
                    }else if(mModel.cash_right.equals("使用记录")){
                        EventBus.getDefault().post(new WalletEvent(2, true));
                    } else if(mModel.cash_right.equals("团队佣金")) { // 余额佣金提现
                        EventBus.getDefault().post(new WalletEvent(3, true));
                    }else {
                        EventBus.getDefault().post(new WalletEvent(4, true)); }
                }
                break;

            case R.id.txt_th: // 提现
                enterCash();
                break;
            case R.id.lay_lj: // 规则
                alertRule();
                break;

            case R.id.lay_li: // 生态币
                enterIcon();
                break;

            case R.id.lay_lk:
                // Only reachable in the three-tab mode, because a GONE mViewK receives no clicks.
                if (mLineE.getVisibility() == View.GONE) {
                    setLineView(View.GONE, View.GONE, View.VISIBLE); setTextView(false, false, true);
                    // 发送广播
                    if(mModel.cash_right.equals("冻结金额")) {
                        EventBus.getDefault().post(new WalletEvent(1, null));
                    }else if(mModel.cash_right.equals("使用记录")){
                        EventBus.getDefault().post(new WalletEvent(2, null));
                    } else if(mModel.cash_right.equals("团队佣金")) { // 余额佣金提现
                        EventBus.getDefault().post(new WalletEvent(3, null));
                    }else {
                        EventBus.getDefault().post(new WalletEvent(4, null)); }
                }
                break;
        }
    }

    /**
     * 设置TextView
     */
    private void setTextView(boolean one, boolean two, boolean thr) {
        // Arguments give the selected state of the first, second and third tab text.
        mTextI.setSelected(one);
        mTextJ.setSelected(two);
        mTextM.setSelected(thr);
    }

    /**
     * 设置LineView
     */
    private void setLineView(int one, int two, int thr) {
        mLineC.setVisibility(one);
        mLineD.setVisibility(two);
        mLineE.setVisibility(thr);

    }

    /**
     * 设置TextView
     */
    private void setTextView(boolean one, boolean two) {
        // Two-tab variant; like the two-argument setLineView, it leaves mTextM and mLineE as they
        // are.
        mTextI.setSelected(one);
        mTextJ.setSelected(two);
    }

    /**
     * 设置LineView
     */
    private void setLineView(int one, int two) {
        mLineC.setVisibility(one);
        mLineD.setVisibility(two);
    }

    /**
     * 冻结生态币页
     */
    private void enterIcon() {
        // Opens ZestActivity with a title string under KEY_2 and the integer 7 under KEY_1, taking
        // the Context from the holder's own view.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "冻结生态币");
        mBundle.putInt("KEY_1", 7);
        startActivity(mViewC.getContext(), ZestActivity.class,mBundle);
    }

    /**
     * 对话框
     */
    private void alertRule() {
        // Type 5 is used only for '使用记录' and type 4 for every other mode; the dialog message is
        // the model's cash_message.
        int type=4; if (mModel.cash_right.equals("使用记录")) type=5;
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewC.getContext(), type, "", mModel.cash_message, "", "");
        // 显示
        mConfirmDialog.show();
        // 绑定监听器
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String message) {

            }

            @Override
            public void doCancel() {
                // Cancel closes the dialog.
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 提现页
     */
    private void enterCash() {
        // Cuts cash_money at its first dot, e.g. '123.45' becomes '123'; a value without a dot is
        // used whole.
        String cash_money="";
        if(mModel.cash_money.indexOf(".")!=-1){
            cash_money=mModel.cash_money.substring(0,mModel.cash_money.indexOf("."));
        }else{ cash_money=mModel.cash_money; }
        // 提现标示
        boolean isCash=true;
        String cash_type="";
        // 提现门槛
        if(mModel.cash_right.equals("团队佣金")){
            // Commission needs an integer part of at least 50, e.g. '49.99' gives 49 and shows the
            // rule dialog instead of the page. '分享注册' needs 200, and any other value has no
            // threshold and type 'money'. Long.parseLong throws NumberFormatException if the cut
            // string is not a plain integer.
            if (Long.parseLong(cash_money)<50){
                isCash=false;
                alertRule();
            }else{ cash_type="commission"; }
        }else if(mModel.cash_right.equals("分享注册")){
            if (Long.parseLong(cash_money)<200){
                isCash=false;
                alertRule();
            }else{ cash_type="red"; }
        }else { cash_type="money"; }
        // 判断
        if(isCash){
        // The page gets the full amount string, decimals included, under KEY_2 and the type chosen
        // above under KEY_3.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "申请提现");
        mBundle.putString("KEY_2", mModel.cash_money);
        mBundle.putString("KEY_3", cash_type);
        startActivity(mViewC.getContext(), CashActivity.class, mBundle); } // 金额、类型
    }

}
