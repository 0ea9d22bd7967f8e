/*
 * Lists the user's friends so one can be picked for a transfer, and narrows that list as the user
 * types. Friends are fetched once the view exists and again whenever a FriendEvent with key 0
 * arrives. friendOver copies each friend into a TransModel kept in transList. The text watcher
 * then filters transList into cacheList and passes one of the two lists to transOver for display.
 * mViewH is shown in place of the list whenever the displayed list is empty.
 */
package com.ixdatro.ystxshop.frager.rency;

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
import com.ixdatro.ystxshop.holder.cash.CashTopcHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友转账
 */

public class RentSzFragment extends BaseMainFragment {

    /*空数据提示*/
    @BindView(R.id.lay_lh)
    View mViewH;

    /*标题*/
    @BindView(R.id.txt_ta)
    TextView mTextA;

    /*输入框*/
    @BindView(R.id.edit_ea)
    EditText mEditA;

    /*好友列表*/
    @BindView(R.id.recy_na)
    NoScrollRecyView mRecyN;

    /*服务接口*/
    private CashService mCashService;

    /*适配器*/
    private RecyclerAdapter mAdapter;

    /*好友列表*/
    private List<TransModel> transList;

    /*临时变量*/
    private List<TransModel> cacheList;

    /*是否可过滤*/
    private boolean boolM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here, before any view exists, lets handleFriend receive events for the whole
        // life of the fragment until onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        /*注册事件*/
        EventBus.getDefault().register(this);
        /*实例化服务*/
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*初始化数据*/
        transList = new ArrayList<>();
        cacheList = new ArrayList<>();
        // boolM starts true so the first text change is filtered; afterTextChanged clears it and
        // transOver sets it back.
        boolM = true;
        /*实例化适配器*/
        RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        mBuilder.bind(TransModel.class, CashTopcHolder.class);
        mRecyN.setNestedScrollingEnabled(false);
        mAdapter = new RecyclerAdapter(activity);
        // Copies each model-to-holder pair from the builder into the adapter, so TransModel rows
        // are drawn by CashTopcHolder.
        for (Map.Entry mEntry : mBuilder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) mEntry.getKey(), (Class) mEntry.getValue());
        }
        mRecyN.setLayoutManager(new LinearLayoutManager(activity));
        mRecyN.setAdapter(mAdapter);
        /*加载好友*/
        loadFriend();
        /*编辑监听*/
        addEditListener();
    }

    /*注册点击事件*/
    @OnClick({R.id.lay_ld})
    public void onClick(View view) {
        switch (view.getId()) {
            /*新增好友*/
            case R.id.lay_ld:
                enterYestAct();
                break;
        }
    }

    /*添加好友通知刷新页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(FriendEvent event) {
        /*添加好友*/
        if (event.key == 0) {
            // Events with any other key leave the list unchanged; a reload rebuilds transList from
            // the new server response.
            loadFriend();
        }
    }

    /*加载好友*/
    private void loadFriend() {
        // The request carries the user id and a sign that is the MD5 of the fixed action name
        // followed by the user token; the token itself is not placed in this map.
        Map mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("sign", Algorithm.md5("memberfriend_list" + userToken()));
        // Binding until DESTROY_VIEW ends the subscription when the view goes away, so friendOver
        // is not run against released views.
        mCashService.friend_home(mMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(FriendResponse.class)).subscribe(new CommonObserver<FriendResponse>() {
            @Override
            public void onNext(FriendResponse model) {
                friendOver(model);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "friend_home=" + e.getMessage());
                // A failed request is handled like an empty list: friendOver(null) hides the title
                // and shows the empty-state view.
                friendOver(null);
            }
        });
    }

    /*获取好友*/
    protected void friendOver(FriendResponse model) {
        // The empty-state view is hidden first and shown again only on the no-data branch below.
        mViewH.setVisibility(View.GONE);
        List<Object> mList = new ArrayList<>();
        /*有好友数据*/
        if (model != null && model.friend_list != null && model.friend_list.size() > 0) {
            // transList is emptied before refilling so a reload after a FriendEvent does not
            // duplicate friends.
            transList.clear();
            mAdapter.model = model;
            mTextA.setVisibility(View.VISIBLE);
            TransModel mModel;
            // Each FriendModel becomes a new TransModel with five copied fields, and the same
            // object goes into both the displayed list and transList, so a filter returns the very
            // rows that were shown.
            for (FriendModel mFriend : model.friend_list) {
                mModel = new TransModel();
                mModel.user_id = mFriend.user_id;
                mModel.portrait = mFriend.portrait;
                mModel.user_name = mFriend.user_name;
                mModel.phone_mob = mFriend.phone_mob;
                mModel.phone_mob_original = mFriend.phone_mob_original;
                mList.add(mModel);
                transList.add(mModel);
            }
        } else {
            mTextA.setVisibility(View.GONE);
            mViewH.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so an empty or failed load replaces any earlier rows with an
        // empty list.
        mAdapter.update(mList, true);
    }

    /*显示过滤结果*/
    protected void transOver(List<TransModel> models) {
        // An empty result, such as a filter that matches nobody, shows the empty-state view
        // instead of rows.
        if (models.size() > 0) {
            mViewH.setVisibility(View.GONE);
        } else {
            mViewH.setVisibility(View.VISIBLE);
        }
        // A fresh list is built so the adapter is never handed cacheList or transList themselves;
        // cacheList is cleared again on the next filter pass.
        List<Object> mList = new ArrayList<>();
        mList.addAll(models);
        mAdapter.update(mList, true);
        // Re-enables filtering for the next text change.
        boolM = true;
    }

    /*开启添加好友*/
    private void enterYestAct() {
        Bundle mBundle = new Bundle();
        // YestActivity receives the int 2 under KEY_1 and the add-friend title under both KEY_2
        // and KEY_3.
        mBundle.putInt("KEY_1", 2);
        mBundle.putString("KEY_2", "添加好友");
        mBundle.putString("KEY_3", "添加好友");
        startActivity(YestActivity.class, mBundle);
    }

    /*编辑监听*/
    protected void addEditListener() {
        mEditA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a filter pass runs, boolM is false, so a text change arriving before
                // transOver finishes is skipped.
                if (boolM) {
                    /*过滤*/
                    boolM = false;
                    /*过滤*/
                    String mData = s.toString().trim();
                    // Trimmed text that is empty, such as a query of only spaces, restores the
                    // full transList.
                    if (!TextUtils.isEmpty(mData)) {
                        cacheList.clear();
                        for (TransModel mModel : transList) {
                            // Case-sensitive substring match on user_name or phone_mob_original;
                            // for example the query "88" keeps a friend whose phone_mob_original
                            // contains "88" even when the name does not.
                            if (mModel.user_name.indexOf(mData) != -1 || mModel.phone_mob_original.indexOf(mData) != -1) {
                                /*用户输入的值在数据中*/
                                cacheList.add(mModel);
                            }
                        }
                        transOver(cacheList);
                    } else {
                        transOver(transList);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; after this handleFriend receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_flash;
    }
}
