/*
 * Lists the user's bank cards in two modes held in codeId. "2", the default, shows BankModel rows
 * from bank_list, and "1" shows CardModel rows from card_list. Tab clicks go to bankData, which
 * switches the mode, updates the tab selection and empty-state text, then loads that mode. Each
 * request stores its response in a field and calls loadComplete, which rebuilds the adapter for
 * the current mode or shows the empty view. A BankEvent with key 0 or 1 clears both stored
 * responses and reloads the current mode.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.activity.wallet.holder.BankTopaHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.BankTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.model.wallet.CardModel;
import com.ixdatro.ystxshop.model.wallet.CardResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡
 */
public class BankFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bank_lc)
    View mBankLc;
    @BindView(R.id.bank_la)
    View mBankLa;
    @BindView(R.id.bank_lb)
    View mBankLb;
    @BindView(R.id.bank_ta)
    TextView mBankTa;
    @BindView(R.id.bank_tb)
    TextView mBankTb;
    @BindView(R.id.bank_tc)
    TextView mBankTc;

    /**
     * Only "1" (payment cards) or "2" (receiving cards). It is sent as is_payment and forwarded to
     * YalletActivity under "KEY_4".
     */
    private String codeId = "2";
    /**
     * Latest bank_list result. loadComplete reads it only while codeId is "2".
     */
    private BankResponse mBankResponse;
    /**
     * Latest card_list result. loadComplete reads it only while codeId is "1".
     */
    private CardResponse mCardResponse;
    private CashService mCashService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BankModel items render with BankTopaHolder and CardModel items with BankTopbHolder, so
        // one adapter serves both modes. Pull-to-refresh is disabled.
        buildConfig(new RecyclerConfig.Builder().bind(BankModel.class, BankTopaHolder.class).
                bind(CardModel.class, BankTopbHolder.class).layoutManager(new LinearLayoutManager(activity)).
                enableRefresh(false).build());
        setupRefreshLayout();
        setupRecyclerView();

        mBarNb.setVisibility(View.VISIBLE);
        mBankLc.setVisibility(View.VISIBLE);
        mTitle.setText("我的银行卡");
        mBankTc.setText("您还未添加任何收款银行卡");

        // Initial state matches codeId "2": the receiving tab is selected and bank_list is loaded.
        setBankFoot(true, false);
        loadBank();
    }

    @OnClick({R.id.bar_la, R.id.bank_ta, R.id.bank_tb, R.id.bank_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.bank_ta://收款银行卡
                bankData(false);
                break;
            case R.id.bank_tb://支付银行卡
                bankData(true);
                break;
            case R.id.bank_ba:
                enterYalletAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent mBankEvent) {
        // Keys 0 and 1 both reload, and any other key is ignored. Clearing both responses makes a
        // failed reload show the empty view rather than stale rows.
        switch (mBankEvent.key) {
            case 0:
            case 1://刷新数据
                mBankResponse = null;
                mCardResponse = null;
                if (codeId.equals("1")) {
                    loadCard();
                } else {
                    loadBank();
                }
                break;
        }
    }

    /**
     * 收款银行
     */
    private void loadBank() {
        Map mHashMap = new HashMap<>();
        mHashMap.put("user_id", userId());
        mHashMap.put("is_payment", codeId);
        // Both list requests use this same sign, an MD5 of the fixed prefix plus the user token.
        // They differ only in the service method called.
        mHashMap.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        mCashService.bank_list(mHashMap).
                compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                compose(applySchedulers()).
                compose(handleResult(BankResponse.class)).
                subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse mBankResponse) {
                        BankFragment.this.mBankResponse = mBankResponse;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "bank_list=" + e.getMessage());
                        // Errors still rebuild the list. The last stored response is shown if one
                        // exists, otherwise the empty view.
                        loadComplete();
                    }
                });
    }

    /**
     * 支付银行
     */
    private void loadCard() {
        Map mHashMap = new HashMap<>();
        mHashMap.put("user_id", userId());
        mHashMap.put("is_payment", codeId);
        mHashMap.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        mCashService.card_list(mHashMap).
                compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                compose(applySchedulers()).
                compose(handleResult(CardResponse.class)).
                subscribe(new CommonObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse mCardResponse) {
                        BankFragment.this.mCardResponse = mCardResponse;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "card_list=" + e.getMessage());
                        loadComplete();
                    }
                });
    }

    /**
     * Hides both panels and clears the adapter, then shows either the empty view (null or empty
     * list) or the list panel with rows. For example, codeId "1" with three cards gives three
     * CardModel rows on a #F4F4F4 background. It reads whichever response matches the current
     * codeId, not necessarily the one that just arrived.
     */
    protected void loadComplete() {
        mBankLb.setVisibility(View.GONE);
        mBankLa.setVisibility(View.GONE);
        mAdapter.clear();

        if (codeId.equals("1")) {
            if (mCardResponse == null || mCardResponse.bank_list == null || mCardResponse.bank_list.size() <= 0) {
                mBankLb.setVisibility(View.VISIBLE);
                return;
            }
            mBankLa.setVisibility(View.VISIBLE);
            mBankLa.setBackgroundColor(Color.parseColor("#F4F4F4"));
            List<CardModel> mList = new ArrayList<>();
            mList.addAll(mCardResponse.bank_list);
            mAdapter.addAll(mList);
        } else {
            if (mBankResponse == null || mBankResponse.bank_list == null || mBankResponse.bank_list.size() <= 0) {
                mBankLb.setVisibility(View.VISIBLE);
                return;
            }
            mBankLa.setVisibility(View.VISIBLE);
            mBankLa.setBackgroundColor(Color.parseColor("#FFFFFF"));
            List<BankModel> mList = new ArrayList<>();
            mList.addAll(mBankResponse.bank_list);
            mAdapter.addAll(mList);
        }
    }

    /**
     * 银行卡切换
     */
    private void bankData(boolean flag) {
        // Acts only when the tapped tab differs from the current mode. Tapping the active tab does
        // nothing.
        if (flag && codeId.equals("2")) {
            codeId = "1";
            mBankTc.setText("您还未添加任何支付银行卡");
            setBankFoot(false, true);
            loadCard();
        } else if (!flag && codeId.equals("1")) {
            codeId = "2";
            mBankTc.setText("您还未添加任何收款银行卡");
            setBankFoot(true, false);
            loadBank();
        }
    }

    /**
     * First argument selects the receiving tab (bank_ta) and the second the payment tab (bank_tb).
     * Callers always pass opposite values.
     */
    private void setBankFoot(boolean flag, boolean payment) {
        mBankTa.setSelected(flag);
        mBankTb.setSelected(payment);
    }

    /**
     * Unlike BankDetailFragment, this sends the current codeId under "KEY_4" and no bank id.
     */
    private void enterYalletAct() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 4);
        mBundle.putString("KEY_4", codeId);
        mBundle.putString("KEY_2", "安全验证");
        startActivity(YalletActivity.class, mBundle);
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreate. handleBank can still fire after the view is gone
        // until this runs.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }
}
