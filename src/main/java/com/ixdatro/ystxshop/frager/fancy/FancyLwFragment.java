/*
 * Shows a contract summary screen: when the view is created it requests the user's figures from
 * the cash service, formats them into the bound text views and starts a scrolling banner.
 * loadFancy and submitBtn both sign their request with an MD5 of a fixed prefix plus the user
 * token, and both stop delivering results once the view is destroyed. fancyOver stores the trade
 * amount in cashId and the daily trading window in timeS/timeE, and submitBtn reads them, so a
 * successful load has to come before a submit. After a successful trade, submitBtn calls
 * loadFancy(true), which refreshes the views and then opens the contracts screen (type 17). The
 * host must be a FancyActivity, because this code drives that activity's confirmation panel and
 * footer.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.FancyActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.AutoTextView;

import java.util.HashMap;
import java.util.Map;

public class FancyLwFragment extends BaseMainFragment {

    /**
     * Obtained in onCreate, so it already exists when onViewCreated starts the first request.
     */
    private CashService mCashService;
    /**
     * Host activity cast in onViewCreated; a host of any other type throws ClassCastException
     * there.
     */
    private FancyActivity mFancyAct;

    @BindView(R.id.bar_lb)
    View mBarLb; // 返回
    @BindView(R.id.bar_ta)
    TextView mBarTa; // 标题

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB; // 累计收益
    @BindView(R.id.txt_tc)
    TextView mTextC; // 已盈利比例
    @BindView(R.id.txt_td)
    TextView mTextD; // 预期收益

    @BindView(R.id.txt_te)
    TextView mTextE; // 团队奖励

    @BindView(R.id.txt_tf)
    TextView mTextF; // 团队比例
    @BindView(R.id.txt_tg)
    TextView mTextG; // 团队预期

    @BindView(R.id.txt_tj)
    TextView mTextJ; // DNI数量
    @BindView(R.id.txt_tm)
    TextView mTextM;

    @BindView(R.id.txt_tr)
    TextView mTextR; // 最低额度
    @BindView(R.id.txt_ts)
    TextView mTextS;
    @BindView(R.id.txt_tt)
    TextView mTextT; // 当前交易笔数
    @BindView(R.id.txt_ua)
    AutoTextView mAutoA; // 跑马灯

    /**
     * Copy of financial_short_limit from the last successful load; submitBtn sends it as
     * "integral" and refuses to submit while it is null or empty.
     */
    private String cashId;

    /**
     * Start and end of the daily trading window, used only in the trading-time error message; they
     * change only when a response lists at least two times.
     */
    private String timeS;
    private String timeE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast result is kept so onClick and submitBtn can reach the host's panel and footer
        // without casting again.
        mFancyAct = ((FancyActivity) getActivity());
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText("合约之王");
        // false keeps the user on this screen and starts the banner instead of navigating away.
        loadFancy(false);
    }

    /**
     * Dispatches on the clicked view's id. Types 18, 19 and 17 open the same XestActivity, and
     * enterXestAct picks the title for each type.
     */
    @OnClick({R.id.bar_lb, R.id.lay_ld, R.id.lay_lf, R.id.lay_ni, R.id.txt_tk, R.id.txt_tn, R.id.txt_tu, R.id.txt_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb: // 返回
                activity.finish();
                break;
            case R.id.lay_ld: // 累计收益/我的盈利
                enterXestAct(18);
                break;
            case R.id.lay_lf: // 预期收益/团队奖励
                enterXestAct(19);
                break;
            case R.id.txt_tk:
                enterCestAct();
                break;
            case R.id.lay_ni: // 敬请期待
                showToast(activity, "敬请期待");
                break;
            case R.id.txt_tn:
                enterRentTb();
                break;
            case R.id.txt_tu: // 显示交易确认
                // Reveals the host's confirmation panel and copies in the amount currently shown
                // in mTextR, which is the same value held in cashId.
                mFancyAct.mMainLc.setVisibility(View.VISIBLE);
                mFancyAct.mMainTh.setText(mTextR.getText().toString());
                break;
            case R.id.txt_tv: // 我的合约
                enterXestAct(17);
                break;
        }
    }

    // 刷新数据
    protected void loadFancy(final boolean isslide) {
        // isslide decides what happens after the request: true opens the contracts screen whether
        // the request succeeds or fails, and false only refreshes the views and the banner.
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("sign", Algorithm.md5("mywalletfinancial_short" + userToken()));
        // Binding to DESTROY_VIEW disposes the subscription when the view goes away, so the
        // callbacks never write to views that unbind has already nulled.
        mCashService.charge_lw(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse response) {
                        fancyOver(isslide, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_lw=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        // A reload that follows a trade still leads to the contracts screen, even
                        // if the reload fails.
                        if (isslide) enterXestAct(17);
                    }
                });
    }

    // 交易点击
    public void submitBtn() {
        // Guards against submitting before any successful load has set cashId.
        if (TextUtils.isEmpty(cashId)) {
            showToast(activity, "理财DNI金额不存在");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("integral", cashId);
        maps.put("sign", Algorithm.md5("mywalletfinancial_short" + userToken()));
        mCashService.charge_plw(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        // Reloads with isslide true, so the new figures are written and the
                        // contracts screen opens.
                        showToast(activity, "交易成功");
                        loadFancy(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_plw=" + e.getMessage());
                        // Errors that mention the trading-time phrase are replaced by the stored
                        // window, for example "09:00-21:00"; every other error text is passed to
                        // the host footer unchanged.
                        if (e.getMessage() != null && e.getMessage().indexOf("交易时间") != -1) {
                            mFancyAct.footData("每日交易时间：" + timeS + "-" + timeE);
                        } else mFancyAct.footData(e.getMessage() + "");
                    }
                });
    }

    // 显示合约数据
    protected void fancyOver(boolean isslide, ChargeResponse response) {
        // The info block is optional; when it is absent, the first nine views keep their earlier
        // text while the fields below are still updated.
        if (response.info != null) {
            mTextA.setText(APPUtil.getZerCash(2, 3, response.info.achieved_gain));
            // mTextA and mTextB show the same achieved_gain value.
            mTextB.setText(APPUtil.getZerCash(2, 3, response.info.achieved_gain));
            mTextC.setText("已盈利(" + APPUtil.getZerCash(8, 1, response.info.achieved_profit) + "%)");
            mTextD.setText(APPUtil.getZerCash(1, 2, response.info.expect_profit) + "%");
            mTextE.setText(APPUtil.getZerCash(2, 3, response.info.team_achieved_gain));
            mTextF.setText("团队奖励(" + APPUtil.getZerCash(8, 1, response.info.team_achieved_profit) + "%)");
            mTextG.setText(APPUtil.getZerCash(1, 2, response.info.team_expect_profit) + "%");
            mTextJ.setText(APPUtil.getZerCash(2, 3, response.info.integral));
            mTextM.setText(APPUtil.getZerCash(2, 3, response.info.integral_exchange_short));
        }
        // cashId and mTextR come from the same field, so the amount the user confirms matches the
        // amount that is sent.
        cashId = response.financial_short_limit;
        mTextR.setText(response.financial_short_limit);
        mTextS.setText(APPUtil.getZerData(4, response.integral_seller, ""));
        // When the deal summary is missing, the count shows "1".
        if (response.financial_short_all != null) mTextT.setText(response.financial_short_all.deals);
        else mTextT.setText("1");
        // At least two entries are required; the first is taken as the start and the second as the
        // end, and any further entries are ignored.
        if(response.financial_short_time!=null&&response.financial_short_time.size()>1){
            timeS=response.financial_short_time.get(0);
            timeE=response.financial_short_time.get(1);
        }
        if (isslide) enterXestAct(17);
        else {
            mAutoA.setScrollMode(2);
            // The banner percentage is financial_days × financial_regular_dayin. For example, 30
            // and 0.5 give 15.0, which is passed as the string "15.0".
            double one = response.financial_days;
            double two = response.financial_regular_dayin;
            mAutoA.setData("不 锁 仓：灵 活 随 进 随 出 合 约 之 王 " + response.financial_days + "天 " + APPUtil.getZerCash(8, 1, one * two + "") + "% 收 益 ！！！");
        }
    }

    // 提币
    private void enterRentTb() {
        if (userCery().equals("1") && userBank().equals("0")) {
            enterBestAct();
        } else if (userCery().equals("0")) {
            enterXestAct(5);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "提币");
            startActivity(RentTbActivity.class, bundle);
        }
    }

    // 我的银行卡
    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, bundle);
    }

    // 兑换DNI生态币
    private void enterCestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_2", "兑换DNI生态币");
        startActivity(CestActivity.class, bundle);
    }

    // 页面跳转
    protected void enterXestAct(int type) {
        String title;
        if (type == 19) title = "团队奖励";
        else if (type == 18) title = "我的盈利";
        else if (type == 17) title = "我的合约";
        else title = "实名认证";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        startActivity(XestActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_fancx;
    }

}
