/*
 * Shows the current user's friend list, lets the user filter it by typing, delete a friend, and
 * open an add-friend screen. loadFriend fetches the list into friendList, and loadComplete chooses
 * between showing the list and the empty state. friendOver pushes either the full list or the
 * filtered cacheList into the adapter. The text watcher is attached once, on the first non-empty
 * load, and it filters friendList into cacheList on each edit. Reload and delete requests arrive
 * as FriendEvent posts on the main thread, so the fragment stays registered on the EventBus from
 * onCreate until onDestroy.
 */
package com.ixdatro.ystxshop.frager.friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.holder.friend.FriendTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:朋友查找界面
 */

public class FriendHyFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lh)
    View mViewH;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.edit_ea)
    EditText mEditEa;

    @BindView(R.id.recy_na)
    NoScrollRecyView mRecyA;

    private String nameId;
    private boolean boolM;
    private FriendService mFriendService;
    private RecyclerAdapter mAdapter;

    private List<FriendModel> cacheList;
    private List<FriendModel> friendList;

    /**
     * Stores the name on the instance; onViewCreated shows it as the bar title.
     */
    public static FriendHyFragment getIntance(String name) {
        FriendHyFragment fragment = new FriendHyFragment();
        fragment.nameId = name;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering the same instance twice makes
        // EventBus throw, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        mFriendService = ApiService.getFriendService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list is created each time the view is created, and boolM starts true so that the
        // first edit in the search box is processed.
        friendList = new ArrayList<>();
        boolM = true;
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        RecyclerConfig.Builder build = new RecyclerConfig.Builder();
        build.bind(FriendModel.class, FriendTopaHolder.class);
        mRecyA.setNestedScrollingEnabled(false);
        mAdapter = new RecyclerAdapter(activity);
        // Copies every class-to-holder pair from the config into the adapter, which here is just
        // FriendModel to FriendTopaHolder, so each friend row is drawn by that holder.
        for (Map.Entry entry : build.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        loadFriend();
    }

    @OnClick({R.id.bar_lb, R.id.lay_ld})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                enterYestAct();
                break;
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(FriendEvent event) {
        // Key 0 reloads the whole list from the server, key 1 deletes the friend carried in
        // event.model, and any other key is ignored.
        switch (event.key) {
            case 0:
                loadFriend();
                break;
            case 1:
                friendDel(event);
                break;
        }
    }

    private void loadFriend() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of the action name joined with the user's token, computed for each
        // request; the delete call uses its own action name.
        map.put("sign", Algorithm.md5("memberfriend_list" + userToken()));
        mFriendService.friend_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<FriendResponse>handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse model) {
                        loadComplete(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "friend_home=" + e.getMessage());
                        // A failed load is handled like an empty response, so the list and its
                        // header are hidden.
                        loadComplete(null);
                    }
                });
    }


    private void friendDel(final FriendEvent event) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("friend_id", event.model.user_id);
        map.put("sign", Algorithm.md5("memberfriend_drop" + userToken()));
        mFriendService.friend_del(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        LoadDialog.dismiss(activity);
                        // Removes the friend from the full list only; the adapter is redrawn
                        // through the search box below.
                        friendList.remove(event.model);
                        if (friendList.size() == 0) {
                            // With no friends left, the header and the list are hidden instead of
                            // being redrawn empty.
                            mTextB.setVisibility(View.GONE);
                            mRecyA.setVisibility(View.GONE);
                        } else {
                            // setText fires the text watcher, which calls friendOver(friendList)
                            // and so redraws the rows without the deleted friend.
                            mEditEa.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "friend_del=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(FriendResponse model) {
        // Only a response with at least one friend counts as data; null (from onError), a missing
        // list and an empty list all take the empty-state branch.
        if (model != null && model.friend_list != null && model.friend_list.size() > 0) {
            friendList.clear();
            mAdapter.model = model;
            mTextB.setVisibility(View.VISIBLE);
            mRecyA.setVisibility(View.VISIBLE);
            friendList.addAll(model.friend_list);
            friendOver(friendList);
            // cacheList also marks that the watcher is attached: it is created and the listener
            // added only on the first non-empty load, so later reloads do not stack extra
            // watchers.
            if (null == cacheList) {
                cacheList = new ArrayList<>();
                addEditListener();
            }
        } else {
            mViewH.setVisibility(View.GONE);
            mRecyA.setVisibility(View.GONE);
            mTextB.setVisibility(View.GONE);
        }
    }

    /**
     * mViewH is shown only when the given list is empty, for example after a search that matches
     * nothing.
     */
    protected void friendOver(List<FriendModel> list) {
        if (list.size() > 0) {
            mViewH.setVisibility(View.GONE);
        } else {
            mViewH.setVisibility(View.VISIBLE);
        }
        List<Object> models = new ArrayList<>();
        models.addAll(list);
        mAdapter.update(models, true);
        // Re-arms the watcher, since afterTextChanged sets boolM to false before calling here.
        boolM = true;
    }

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 2);
        bundle.putString("KEY_2", "添加好友");
        bundle.putString("KEY_3", "添加好友");
        startActivity(YestActivity.class, bundle);
    }

    private void addEditListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // boolM guards against re-entry until friendOver has refreshed the list
                if (boolM) {
                    boolM = false;
                    // Example with friends Anna (phone 13800) and Ben (phone 13911): typing "139"
                    // matches only Ben by phone, typing "an" matches nobody because indexOf is
                    // case-sensitive, and a blank or all-space entry restores the full list.
                    String text = s.toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // cacheList is reused and cleared before each search, so results from
                        // earlier keystrokes never pile up.
                        cacheList.clear();
                        for (FriendModel model : friendList) {
                            if (model.user_name.indexOf(text) != -1 ||
                                    model.phone_mob_original.indexOf(text) != -1) {
                                cacheList.add(model);
                            }
                        }
                        friendOver(cacheList);
                    } else {
                        friendOver(friendList);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_friend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
