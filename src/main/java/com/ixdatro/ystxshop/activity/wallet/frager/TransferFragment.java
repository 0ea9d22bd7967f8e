/*
 * Shows a list of recent transfer contacts with a title bar whose right button opens the transfer
 * records screen. On view creation it binds String rows and TransModel rows to two holder types,
 * sets up the list through the base class, and requests recent transfers from the cash service.
 * loadComplete turns the response, or a failure, into adapter rows led by a marker string. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy, so events reach it
 * even while its view is gone.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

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
import com.ixdatro.ystxshop.activity.wallet.XalletActivity;
import com.ixdatro.ystxshop.activity.wallet.holder.TransMidaHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.TransTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.bar_nb)
    View mBarNb;
    private CashService mCashService;

    /**
     * Create the fragment through this method: onViewCreated reads the title back from "KEY_1" in
     * the arguments, and getArguments() returns null when no Bundle was set.
     */
    public static TransferFragment getIntance(String title) {
        TransferFragment mFragment = new TransferFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so both happen once per
        // fragment instance and not once per view.
        EventBus.getDefault().register(this);
        mCashService = WlcService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String mString = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mTitle.setText(mString);
        mBarTb.setText("转账记录");
        // Rows are matched to holders by class: the "#" and "#1" marker strings from loadComplete
        // use TransTopbHolder, and each TransModel uses TransMidaHolder. Pull-to-refresh is turned
        // off.
        RecyclerConfig mRecyclerConfig = new RecyclerConfig.Builder().bind(String.class, TransTopbHolder
                .class).bind(TransModel.class, TransMidaHolder.class).layoutManager
                (new LinearLayoutManager(activity)).enableRefresh(false).build();
        // The config goes to the base class before the refresh layout and recycler are set up, and
        // loading starts only after that setup.
        buildConfig(mRecyclerConfig);
        setupRefreshLayout();
        setupRecyclerView();
        loadTrans();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    /**
     * bar_la closes the whole host activity, not just this fragment. bar_tb opens the records
     * screen.
     */
    @OnClick({R.id.bar_la, R.id.bar_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.bar_tb:
                enterXalletAct();
                break;
        }
    }

    /**
     * Runs on the main thread. Only key 2 is handled, and it shows a toast saying deletion is not
     * supported. Any other key falls through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent event) {
        switch (event.key) {
            case 2:
                ToastUtil.showShortToast(activity, "暂不支持删除");
                break;
        }
    }

    private void enterXalletAct() {
        Bundle mBundle = new Bundle();
        // The activity receives its title under "KEY_2" and the int 1 under "KEY_1".
        mBundle.putString("KEY_2", "转账记录");
        mBundle.putInt("KEY_1", 1);
        startActivity(XalletActivity.class, mBundle);
    }

    /**
     * The sign is the MD5 of a fixed route string followed by the user token. The request is
     * disposed on DESTROY_VIEW, so a late response never touches a destroyed view.
     */
    private void loadTrans() {
        Map mMap = new HashMap();
        mMap.put("user_id", userId());
        mMap.put("sign", Algorithm.md5("HomeMyaccountrecent_trans" + userToken()));
        mCashService.recent_trans(mMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose
                (applySchedulers()).compose(handleResult(FriendResponse.class)).subscribe(new
                CommonObserver<FriendResponse>() {
            @Override
            public void onNext(FriendResponse value) {
                loadComplete(value);
            }

            @Override
            public void onError(Throwable e) {
                // An error passes null to loadComplete, so the list still gets its placeholder
                // row.
                loadComplete(null);
                Log.e("onError", "friend_list=" + e.getMessage());
            }
        });
    }

    /**
     * Sends event.userId as "tran_id" together with a sign built from its own route string. On
     * success it removes the adapter row at event.pos, so that position must still match the row
     * being deleted.
     */
    protected void deleteTrans(final TransEvent event) {
        Map mMap = new HashMap();
        mMap.put("user_id", userId());
        mMap.put("tran_id", event.userId);
        mMap.put("sign", Algorithm.md5("HomeMyfriendfriend_del" + userToken()));
        mCashService.friend_del(mMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose
                (applySchedulers()).compose(handleResult(FriendResponse.class)).subscribe(new
                LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel value) {
                        // Removal happens only in onNext. On an error the row stays and the
                        // message is shown as a toast.
                        mAdapter.remove(event.pos);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showShortToast(activity, e.getMessage());
                        Log.e("onError", "friend_del=" + e.getMessage());
                    }
                });
    }

    /**
     * A null response or null recent_users gives the single row "#". Otherwise the response is
     * stored on the adapter under "COMMON_MODEL", and the rows become "#1" followed by the users;
     * for example, three users give four rows.
     */
    protected void loadComplete(FriendResponse mResponse) {
        List<Object> mData = new ArrayList<>();
        if (mResponse == null || mResponse.recent_users == null) {
            mData.add("#");
        } else {
            mAdapter.putField("COMMON_MODEL", mResponse);
            mData.add("#1");
            mData.addAll(mResponse.recent_users);
        }
        mAdapter.addAll(mData);
    }

    /**
     * Nothing is deleted until the user confirms. Confirm dismisses the dialog and then calls
     * deleteTrans with the same event. Cancel only dismisses the dialog.
     */
    private void alertTrans(final TransEvent event) {
        //弹出自定义确认对话框
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "确定要删除该转账好友吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String message) {
                mConfirmDialog.dismiss();
                deleteTrans(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
