/*
 * Shows the wallet home screen as a non-refreshable list with one item: the account info returned
 * by the cash_me request, carrying a fixed six-entry menu. On init it subscribes to the default
 * EventBus, sets the title, configures the recycler list and starts the request. When the response
 * arrives, loadComplete adds the menu and hands the info object to the adapter, or shows the empty
 * state if there is no info. TransEvent keys 0 and 4 reload the account, and key 1 starts the
 * forgotten-password flow, which picks a screen from the user's email and pay-password flag.
 * onDestroy undoes the EventBus registration.
 */
package com.ixdatro.ystxshop.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.holder.cash.CashBotaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyActivity extends BaseRecyActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Assigned in _onCreate before the base creation logic runs, and used only by loadCash.
     */
    private CashService mCashService;

    /**
     * Parallel to strId: entry i of both arrays describes the same menu item, and loadComplete
     * indexes resId with strId's bounds, so the two arrays must keep equal length and order.
     */
    final int resId[] = {
            R.mipmap.ic_wallet_cz, R.mipmap.ic_wallet_ls,
            R.mipmap.ic_wallet_zz, R.mipmap.ic_wallet_mm,
            R.mipmap.ic_wallet_tx, R.mipmap.ic_wallet_yh
    };

    final String strId[] = {
            "在线充值", "流水记录", "在线交易",
            "支付密码", "申请提现", "我的银行卡"
    };

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before calling super._onCreate, so the service already exists when any code
        // reached from the base class runs.
        mCashService = WlcService.getCashService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_online;
    }

    @Override
    protected void onInit() {
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);

        mTitle.setText("EOO数字钱包");

        // Maps CashModel items to CashBotaHolder in a vertical linear list, with pull-to-refresh
        // turned off, so reloads only happen through TransEvent.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CashModel.class, CashBotaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        // Runs last so the adapter built by buildConfig and the setup calls exists before
        // loadComplete writes into it.
        loadCash();
    }


    @OnClick(R.id.bar_la)
    void onClick(View view) {
        // Only bar_la is bound to this method, and a click on it closes the wallet screen.
        if (view.getId() == R.id.bar_la) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent mEvent) {
        // Keys 0 and 4 both reload the account and key 1 opens the password flow; any other key is
        // ignored.
        switch (mEvent.key) {
            case 0:
            case 4:
                loadCash();
                break;
            case 1:
                forgetPwd();
                break;
        }
    }

    /**
     * 个人账户
     */
    private void loadCash() {

        // The request carries user_id plus a sign field, which is the MD5 of the fixed string
        // "HomeMyaccountindex" joined to the user's token.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("sign", Algorithm.md5("HomeMyaccountindex" + userToken()));
        // The request is disposed when the activity is destroyed, run on the schedulers from
        // applySchedulers, and unwrapped by handleResult into a CashResponse before reaching the
        // observer.
        mCashService.cash_me(mMap).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and shown as a short toast with the exception
                        // message; the list is left unchanged.
                        Log.e("onError", "cash_me=" + e.getMessage());
                        showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * With non-null info, the whole response is stored in the adapter under "COMMON_MODEL" and
     * info becomes the only element of the list passed to addAll; with null info the empty state
     * is shown and nothing is added.
     */
    protected void loadComplete(CashResponse response) {
        if (response.info != null) {
            mAdapter.putField("COMMON_MODEL", response);
            List<Object> mList = new ArrayList<>();
            // Replaces any minb_list the server sent with six locally built entries, for example
            // index 4 pairing R.mipmap.ic_wallet_tx with "申请提现".
            response.info.minb_list = new ArrayList<>();
            for (int i = 0; i < strId.length; i++) {
                MinbModel minbModel = new MinbModel();
                minbModel.res_id = resId[i];
                minbModel.user_name = strId[i];
                response.info.minb_list.add(minbModel);
            }
            mList.add(response.info);
            mAdapter.addAll(mList);
        } else {
            showEmpty(true);
        }
    }

    /* **************************************************忘记密码********************************************************/
    private void forgetPwd() {
        // Without a bound email the user is sent to FriendZeActivity to bind one; with an email, a
        // payPwd of "1" opens the reset screen and any other value opens the set screen.
        String email = userEmail();
        if (!TextUtils.isEmpty(email)) {
            if (payPwd().equals("1")) {
                enterZestAct();
            } else {
                enterYestAct();
            }
        } else {
            showShortToast("请先绑定您的电子邮箱");
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", "绑定邮箱");
            mBundle.putString("KEY_2", "电子邮箱绑定");
            startActivity(FriendZeActivity.class, mBundle);
        }
    }

    /**
     * 重置交易密码
     */
    private void enterZestAct() {
        // KEY_1 carries the mode 22 and KEY_2 the title for ZestActivity.
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 22);
        mBundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * KEY_1 carries the mode 2 and KEY_2 the title for YestActivity.
     */
    protected void enterYestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 2);
        mBundle.putString("KEY_2", "设置支付密码");
        startActivity(YestActivity.class, mBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
