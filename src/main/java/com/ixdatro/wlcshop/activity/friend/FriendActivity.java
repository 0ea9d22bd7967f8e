/*
 * Shows the user's friends either as a managed friend list or as a picker, chosen by the KEY_1
 * boolean extra. queryFriend fetches friend_list with a signed request, and returnData turns the
 * reply into rows. Those rows are a "#" String row first, then FriendModel rows in list mode or
 * TransModel copies in picker mode, each drawn by the holder bound to its class. FriendEvent
 * messages drive the rest: key 0 reloads the list, and key 1 asks for confirmation, then calls
 * friend_del and removes that row.
 */
package com.ixdatro.wlcshop.activity.friend;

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
import com.ixdatro.wlcshop.activity.friend.holder.FriendMidaHolder;
import com.ixdatro.wlcshop.activity.friend.holder.FriendTopaHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.TransTopaHolder;
import com.ixdatro.wlcshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.friend.FriendModel;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.model.wallet.TransModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.friend.FriendService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友列表 Activity
 */

public class FriendActivity extends BaseRecyclerActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    private FriendService mFriendService;

    /**
     * True for the managed list and false for the picker. It is read from KEY_1 in onInit and
     * copied to the adapter on every load.
     */
    private boolean isFriend;

    /**
     * Read from KEY_2, but only handed to the adapter in picker mode.
     */
    private boolean isBank;

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mFriendService = WlcService.getFriendService();
        return super._onCreate(savedInstanceState);
    }

    /**
     * 初始化View
     */
    @Override
    protected void onInit() {

        // Both extras default to false, so an intent without them opens the picker with isBank
        // off.
        isFriend = getIntent().getBooleanExtra("KEY_1", false);

        isBank = getIntent().getBooleanExtra("KEY_2", false);

        mBarNb.setVisibility(View.VISIBLE);
        if (isFriend) {
            mTitle.setText(R.string.my_friend);
        } else {
            mTitle.setText("选择好友");
        }

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // The adapter picks a holder by each row object's class, so the "#" String row, the
        // FriendModel rows and the TransModel rows each get their own holder.
        builder.bind(String.class, FriendTopaHolder.class)
                .bind(FriendModel.class, FriendMidaHolder.class)
                .bind(TransModel.class, TransTopaHolder.class)
                .layoutManager(new LinearLayoutManager(this)).enableRefresh(false);

        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        /* 查询好友 */
        queryFriend();
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.bar_la)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
        }
    }

    /**
     * 好友事件：0 刷新列表，1 删除好友
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(FriendEvent event) {
        // Keys other than 0 and 1 are ignored, and delivery on the main thread lets the handler
        // touch the list and show a dialog.
        switch (event.key) {
            case 0:
                queryFriend();
                break;
            case 1:
                alertFriend(event);
                break;
        }
    }

    /**
     * 好友列表
     */
    public void queryFriend() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed prefix plus the current token, and deleteFriend builds
        // its sign the same way with its own prefix.
        map.put("sign", Algorithm.md5("HomeMyfriendfriend_list" + APPUtil.token(this)));
        mFriendService
                .friend_list(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {

                    @Override
                    public void onNext(FriendResponse friendResponse) {
                        returnData(friendResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is still rebuilt with no data, leaving only the "#"
                        // row, and the error is logged, not toasted.
                        returnData(null);
                        Log.e("onError", "friend_list=" + e.getMessage());
                    }
                });
    }

    /**
     * 返回数据
     */
    protected void returnData(FriendResponse friendResponse) {
        mAdapter.isFriend = isFriend;
        List<Object> mList = new ArrayList<>();
        // The "#" row is always first, even when the reply is null or lacks friend_list. For
        // example, three friends give four rows: "#", then the three friends.
        mList.add("#");

        if (friendResponse != null && friendResponse.friend_list != null) {
            if (isFriend) {
                mAdapter.putField("COMMON_MODEL", friendResponse);
                mList.addAll(friendResponse.friend_list);
            } else {
                mAdapter.isBank = isBank;
                mAdapter.putField("COMMON_MODEL", friendResponse);
                // Picker mode copies only portrait, user_name and phone_mob into each TransModel,
                // and every other field keeps its default.
                List<TransModel> transList = new ArrayList<>();
                for (int i = 0; i < friendResponse.friend_list.size(); i++) {
                    FriendModel friendModel = friendResponse.friend_list.get(i);
                    TransModel mModel = new TransModel(); // 交易Model
                    mModel.portrait = friendModel.portrait;
                    mModel.user_name = friendModel.user_name;
                    mModel.phone_mob = friendModel.phone_mob;
                    transList.add(mModel);
                }
                mList.addAll(transList);
            }
        }

        // addAll replaces the rows of the previous load.
        mAdapter.addAll(mList);
    }

    /**
     * 提示是否删除
     */
    private void alertFriend(final FriendEvent event) {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要删除该好友吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        // The listener is attached after show. Both buttons dismiss the dialog, only confirm goes
        // on to deleteFriend with the same event, and the text passed to doConfirm is not used.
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

    /**
     * 删除好友
     */
    protected void deleteFriend(final FriendEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("friend_id", event.friendId);
        map.put("sign", Algorithm.md5("HomeMyfriendfriend_del" + APPUtil.token(this)));
        mFriendService
                .friend_del(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        // The row is removed only after the server replies, so event.pos must
                        // still be the adapter position of the friend whose id was sent.
                        mAdapter.remove(event.pos);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no row is removed, and the message is toasted and logged
                        // after the base observer's onError has run.
                        super.onError(e);
                        showShortToast(e.getMessage());
                        Log.e("onError", "friend_del=" + e.getMessage());
                    }
                });
    }
}
