/*
 * Shows the user's wallet screen as a refreshable list: first the account info returned by the
 * wallet_my request, then rows that each carry up to three menu entries built from the parallel
 * label and icon arrays. onInit binds item types to holders, sets up the list and starts the first
 * load. Pull-to-refresh and a TransEvent with key 0 both repeat the same loadWallet request.
 * getWalletLogos and getWalletNames slice the two arrays row by row using one shared row count, so
 * the arrays must stay the same length.
 */
package com.ixdatro.wlcshop.activity.wallet;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletMidaHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletTopaHolder;
import com.ixdatro.wlcshop.event.wallet.TransEvent;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;
import com.ixdatro.wlcshop.model.wallet.WalleuModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseRecyclerActivity {

    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    private WalletService mWalletService;
    /**
     * Menu labels, paired by index with the icons in resId; both arrays must keep the same length
     * and order, because the row count comes from resId while names are sliced from strId.
     */
    final String[] strId = {"在线充值", "流水记录", "在线转账", "支付密码", "申请提现", "我的银行卡"};
    final int[] resId = {R.mipmap.ic_wallet_cz, R.mipmap.ic_wallet_ls, R.mipmap.ic_wallet_zz,
            R.mipmap.ic_wallet_mm, R.mipmap.ic_wallet_tx, R.mipmap.ic_wallet_yh};

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mTitle.setText(R.string.my_wallet_balance);
        // Maps each item class to the holder that renders it, and enables pull-to-refresh, which
        // leads to onRefresh.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(WalletModel.class, WalletTopaHolder.class)
                .bind(WalleuModel.class, WalletMidaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(true);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        mViewD.setBackgroundColor(Color.WHITE);
        loadWallet();
    }

    @OnClick(R.id.bar_la)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadWallet();
    }

    /**
     * Receives TransEvent posts on the main thread; only key 0 reloads the wallet, and any other
     * key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWallet(TransEvent mEvent) {
        switch (mEvent.key) {
            case 0:
                loadWallet();
                break;
        }
    }

    private void loadWallet() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed request name concatenated with the stored login token,
        // and is sent alongside user_id.
        map.put("sign", Algorithm.md5("HomeMyaccountindex" + APPUtil.token(this)));
        // The request is disposed when the activity is destroyed, runs on the base class
        // schedulers, and is unwrapped from ResultModel to WalletResponse before it reaches the
        // observer.
        mWalletService.wallet_my(map).compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(WalletActivity.this.<ResultModel<WalletResponse>>applySchedulers())
                .compose(WalletActivity.this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse mResponse) {
                        if (mResponse.info != null) {
                            List<Object> mList = new ArrayList<>();
                            mList.add(mResponse.info);
                            // The row count is the ceiling of icons divided by three. With 6
                            // icons, numA is 0 and numB is 2, giving 2 rows; with 7 icons it would
                            // be 3 rows, the last holding one entry.
                            int numA = resId.length % 3;
                            int numB = resId.length / 3;
                            int length = numA == 0 ? numB : numB + 1;
                            for (int i = 0; i < length; i++) {
                                WalleuModel mModelA = new WalleuModel();
                                // Every row carries the same balance value, taken from info.money.
                                mModelA.wallet_cash = mResponse.info.money;
                                mModelA.wallet_logos = getWalletLogos(resId, length, i);
                                mModelA.wallet_names = getWalletNames(strId, length, i);
                                mList.add(mModelA);
                            }
                            mAdapter.addAll(mList);
                        } else {
                            // A response without info shows the empty state instead of the list.
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh spinner when the request completes; the null check
                        // covers a missing refresh layout.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        showShortToast(e.getMessage());
                        Log.e("onError", "wallet_my=" + e.getMessage());
                    }
                });
    }

    /**
     * Returns a three-slot array for row i, starting at resId[i*3]. On the last row, when the
     * length is not a multiple of three, only the remaining one or two slots are filled and the
     * rest stay null. Example: with 8 icons there are 3 rows, and row 2 gets resId[6] and resId[7]
     * with slot 2 null.
     */
    protected Integer[] getWalletLogos(int[] resId, int num, int i) {
        Integer[] mLogos = new Integer[3];
        mLogos[0] = resId[i * 3];
        if (i == (num - 1) && (resId.length % 3) != 0) {
            switch (resId.length % 3) {
                case 2:
                    mLogos[1] = resId[i * 3 + 1];
                    break;
            }
        } else {
            mLogos[1] = resId[i * 3 + 1];
            mLogos[2] = resId[i * 3 + 2];
        }
        return mLogos;
    }

    /**
     * Applies the same slicing as getWalletLogos to the labels; num comes from the icon count, so
     * a label array of a different length would misalign rows or index out of range.
     */
    protected String[] getWalletNames(String[] strId, int num, int i) {
        String[] mNames = new String[3];
        mNames[0] = strId[i * 3];
        if (i == (num - 1) && (strId.length % 3) != 0) {
            switch (strId.length % 3) {
                case 2:
                    mNames[1] = strId[i * 3 + 1];
                    break;
            }
        } else {
            mNames[1] = strId[i * 3 + 1];
            mNames[2] = strId[i * 3 + 2];
        }
        return mNames;
    }

}
