/*
 * Shows the current user's friend list and lets them delete a friend after a confirmation dialog.
 * The intent extra KEY_1 selects the mode. When it is true, rows are the server's FriendModel
 * objects under a "my friends" title. Otherwise each friend is copied into a TransModel and shown
 * under a "choose a friend" title. The activity registers with EventBus on creation and
 * unregisters on destroy; FriendEvent key 0 reloads the list, key 1 confirms and deletes, and
 * TransEvent key 3 opens a confirmation dialog. Both network calls are signed with the user's
 * token and end when the activity is destroyed.
 */
package com.ixdatro.ystxshop.activity.friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.friend.holder.FriendMidaHolder;
import com.ixdatro.ystxshop.activity.friend.holder.FriendTopaHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.TransMidbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友
 */
public class FriendActivity extends BaseRecyActivity {

    /**
     * Mode flag read from KEY_1 in onInit; returnData also reads it to choose which model type
     * fills the list.
     */
    private boolean isUser;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    private FriendService mFriendService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_online;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        //服务
        mFriendService = WlcService.getFriendService();
        // Paired with the unregister in onDestroy; both handlers below are delivered on the main
        // thread, so they can touch the adapter and show dialogs directly.
        EventBus.getDefault().register(this);
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {

        isUser = getIntent().getBooleanExtra("KEY_1", false);

        mBarNb.setVisibility(View.VISIBLE);
        if (isUser) {
            mTitle.setText("我的好友");
        } else {
            mTitle.setText("选择好友");
        }
        //@formatter:off
        buildConfig(new RecyclerConfig.Builder()
                .bind(String.class, FriendTopaHolder.class)
                .bind(TransModel.class, TransMidbHolder.class)
                .bind(FriendModel.class, FriendMidaHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false)
                .build()
        );
        //@formatter:on
        setupRefreshLayout();
        // The config above routes String marker rows to FriendTopaHolder, TransModel rows to
        // TransMidbHolder and FriendModel rows to FriendMidaHolder, with pull-to-refresh disabled
        // so reloads come only from FriendEvent key 0.
        setupRecyclerView();

        // Initial load; later loads happen only through FriendEvent key 0.
        queryFriend();
    }

    @OnClick({R.id.bar_la})
    void onClick(View view) {
        if (view.getId() == R.id.bar_la) {
            finish();
        }
    }

    /***********************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(final FriendEvent event) {
        // Keys other than those listed are ignored.
        switch (event.key) {
            case 0:
                //刷新
                queryFriend();
                break;
            case 1:
                //弹出
                alertFriend(event);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(final TransEvent event) {
        switch (event.key) {
            case 3:
                //弹出
                alertTrans(event);
                break;
        }
    }

    /***********************************************************************************************/

    /**
     * 好友列表
     */
    public void queryFriend() {

        Map<String, String> request = new HashMap<>();
        request.put("user_id", userId());
        // The sign is the md5 of a fixed per-endpoint prefix followed by the user's token, so it
        // changes whenever the token does; deleteFriend uses its own prefix the same way.
        request.put("sign", Algorithm.md5("HomeMyfriendfriend_list" + userToken()));
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response never reaches the adapter of a finished screen.
        mFriendService.friend_list(request)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse data) {

                        returnData(data);
                    }

                    // Passing null makes returnData add the "#" marker, so a failed request
                    // renders the same as a response without a friend list.
                    @Override
                    public void onError(Throwable e) {

                        //错误
                        returnData(null);
                        Log.e("onError", "friend_list=" + e.getMessage());
                    }
                });
    }

    /**
     * Rows are built in order: a String marker first, then one row per friend. The marker is "#1"
     * when a friend list arrived, even an empty one, and "#" when the data or its list is null.
     * The response is stored under COMMON_MODEL for holders to read only in the first case.
     */
    protected void returnData(FriendResponse data) {
        List<Object> mModel = new ArrayList<Object>();

        if (data != null && data.friend_list != null) {
            mAdapter.putField("COMMON_MODEL", data);
            //样式
            mModel.add("#1");
            if (isUser) {
                //好友
                mModel.addAll(data.friend_list);
            } else {
                // Example: a friend with friend_id "12" becomes a TransModel whose user_id is
                // "12", with portrait, phone_mob and user_name copied and every other TransModel
                // field left at its default.
                List<TransModel> mList = new ArrayList<TransModel>();
                FriendModel fModel;
                TransModel tModel;
                for (int i = 0; i < data.friend_list.size(); i ++) {
                    fModel = data.friend_list.get(i);
                    tModel = new TransModel();
                    tModel.user_id = fModel.friend_id;
                    tModel.portrait = fModel.portrait;
                    tModel.phone_mob = fModel.phone_mob;
                    tModel.user_name = fModel.user_name;
                    mList.add(tModel);
                }
                mModel.addAll(mList);
            }
        } else {
            //样式
            mModel.add("#");
        }
        mAdapter.addAll(mModel);
    }


    /***********************************************************************************************/

    private void alertFriend(final FriendEvent event) {
        // The dialog is shown before its listener is set; both buttons dismiss it, and only
        // confirm goes on to deleteFriend with the same event.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要删除该好友吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String content) {
                mConfirmDialog.dismiss();
                deleteFriend(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    private void alertTrans(final TransEvent event) {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "确定要删除该转账好友吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String content) {
                mConfirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /***********************************************************************************************/

    /**
     * 删除好友
     */
    protected void deleteFriend(final FriendEvent event) {

        Map<String, String> request = new HashMap<>();
        request.put("user_id", userId());
        // The friend to remove is identified solely by the event's userId.
        request.put("friend_id", event.userId);
        request.put("sign", Algorithm.md5("HomeMyfriendfriend_del" + userToken()));
        mFriendService.friend_del(request)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel data) {
                        // On success only the row at event.pos is removed locally and the list is
                        // not fetched again, so event.pos must match the adapter index, counting
                        // the marker row that returnData places before the friends.
                        mAdapter.remove(event.pos);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the error's message is shown as a
                        // short toast and logged.
                        super.onError(e);
                        showShortToast(e.getMessage());
                        Log.e("onError", "friend_del=" + e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
