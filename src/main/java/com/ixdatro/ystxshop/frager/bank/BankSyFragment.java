/*
 * Shows the user's bank cards by making two bank_home requests, one with is_payment "2" into
 * responseL and one with is_payment "1" into responseR, and draws the list only once both fields
 * are non-null. The caryId argument chooses the mode: when it equals "#", both requests run;
 * otherwise responseL is set to an empty BankResponse, so only the second request is awaited. A
 * failed request also stores an empty response, so loadComplete still runs. A BankEvent with key 0
 * or 1 clears the stored responses and repeats the same loading. The fragment stays registered on
 * EventBus from onCreate to onDestroy.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.holder.bank.BankBotaHolder;
import com.ixdatro.ystxshop.holder.bank.BankTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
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
 * 个人 - 银行卡
 */
public class BankSyFragment extends BaseMainFragment {
    /**
     * Null means that request has not finished yet, and loadComplete waits until both are set.
     */
    private BankResponse responseL, responseR;
    @BindView(R.id.bar_lb) View          mBarLb;
    @BindView(R.id.bar_nh) View          mBarNh;
    @BindView(R.id.bar_ta) TextView      mBarTa;
    @BindView(R.id.lay_la) View          mViewA;
    @BindView(R.id.recy_la) RecyclerView mRecyA;
    @BindView(R.id.emp_lb) View          mEmpLb;

    private RecyclerAdapter mAdapter;
    private String nameId, caryId;
    /**
     * Assigned in onCreate, so loadBankL and loadBankR can only run after onCreate.
     */
    private CashService mCashService;

    /**
     * The values are kept in fragment arguments and read back into fields in onCreate.
     */
    public static BankSyFragment getInstance(String nameId, String caryId) {
        BankSyFragment sfFragment = new BankSyFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
        sfFragment.setArguments(args);
        return sfFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            caryId = args.getString("caryId");
        }
        // Paired with the unregister in onDestroy, so handleBank and handleYoto receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // Each item class maps to a holder: BankModel entries use BankTopaHolder, and the String
        // "#" appended in loadComplete uses BankBotaHolder. The raw casts copy each pair into the
        // adapter.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(BankModel.class, BankTopaHolder.class);
        builder.bind(String.class, BankBotaHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        // caryId must be non-null here. When it is not "#", an empty response is stored for the
        // first list, so the both-done check in loadComplete waits only for loadBankR.
        if(caryId.equals("#")) {
            loadBankL();
        } else {
            responseL = new BankResponse();
        }
        loadBankR();
    }

    @OnClick({R.id.bar_lb, R.id.emp_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.emp_ba:
                enterCestAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent event) {
        switch (event.key) {
            case 0:
            case 1:
                responseR = null;
                if(caryId.equals("#")) {
                    responseL = null;
                    loadBankL();
                } else {
                    responseL = new BankResponse();
                }
                loadBankR();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        // Only key 3 closes the host activity; other YotoEvent keys do nothing here.
        if (event.key == 3) {
            activity.finish();
        }
    }

    private void loadBankL() {
        // 请求参数
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("is_payment", "2");
        // The sign is the MD5 of a fixed prefix joined with the user token. loadBankR builds the
        // same sign, and the two requests differ only in is_payment.
        params.put("sign", Algorithm.md5("membermy_banks" + userToken()));

        // The subscription is tied to DESTROY_VIEW, so results arriving after the view is gone do
        // not reach loadComplete, which touches bound views.
        mCashService.bank_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse response) {
                        responseL = response;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "bank_home=" + e.getMessage());
                        // Storing an empty response on error lets loadComplete go ahead instead of
                        // waiting forever for this side.
                        responseL = new BankResponse();
                        loadComplete();
                    }
                });
    }
    private void loadBankR() {
        // 请求参数
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("is_payment", "1");
        params.put("sign", Algorithm.md5("membermy_banks" + userToken()));

        mCashService.bank_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse response) {
                        responseR = response;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "bank_home=" + e.getMessage());
                        responseR = new BankResponse();
                        loadComplete();
                    }
                });
    }

    /**
     * Returns early until both responses exist, so either callback may call it, in any order.
     * Example with caryId "#", two cards in responseL and one in responseR: the list becomes [L1,
     * L2, R1, "#"], num is 1 and model is responseL. If responseL has no cards, the empty views
     * show with a white background and the adapter is left unchanged, even if responseR has cards.
     */
    protected void loadComplete() {
        if (responseL == null || responseR == null) {
            return;
        }
        mViewA.setVisibility(View.VISIBLE);
        if(caryId.equals("#")) {
            if (responseL.bank_list != null && responseL.bank_list.size() > 0) {
                mBarNh.setVisibility(View.GONE);
                mEmpLb.setVisibility(View.GONE);
                mViewA.setBackgroundColor(ColorUtil.getColor(4));
                mAdapter.model = responseL;
                List<Object> list = new ArrayList<>();
                list.addAll(responseL.bank_list);

                if(responseR.bank_list != null && responseR.bank_list.size() > 0) {
                    mAdapter.num = responseR.bank_list.size();
                    list.addAll(responseR.bank_list);
                }
                // The "#" string is always the last row and is drawn by BankBotaHolder.
                list.add("#");
                mAdapter.update(list, true);
            } else {
                mBarNh.setVisibility(View.VISIBLE);
                mEmpLb.setVisibility(View.VISIBLE);
                mViewA.setBackgroundColor(Color.WHITE);
            }
        } else {
            // In this mode the empty views are always hidden. With no cards in responseR the list
            // is just ["#"], and bool, model and num keep their previous values.
            mBarNh.setVisibility(View.GONE);
            mEmpLb.setVisibility(View.GONE);
            mViewA.setBackgroundColor(ColorUtil.getColor(4));
            List<Object> list = new ArrayList<>();
            if(responseR.bank_list != null && responseR.bank_list.size() > 0) {
                mAdapter.bool = true;
                mAdapter.model = responseR;
                mAdapter.num = responseR.bank_list.size();
                list.addAll(responseR.bank_list);
            }
            list.add("#");
            mAdapter.update(list, true);
        }
    }

    private void enterCestAct() {
        Bundle bundle = new Bundle();
        // Fixed keys handed to CestActivity, which reads them.
        bundle.putInt("KEY_1", 4);
        bundle.putString("KEY_3", "#");
        bundle.putString("KEY_4", "2");
        bundle.putString("KEY_2", "安全验证");
        startActivity(CestActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // The same layout is used by BankXqFragment.
        return R.layout.act_bank;
    }

}
