/*
 * Fragment that shows a paged list of invited members, direct or indirect depending on typeStr,
 * loaded from FriendService. onViewCreated maps model classes to holders and calls loadFriend for
 * page 1. loadComplete either rebuilds the list as a header model, rows and a footer marker, or
 * appends the next page. A scroll listener, added only when page 1 has more than 8 rows, loads
 * further pages on reaching the bottom, guarded by isOver (one request at a time), isData (more
 * pages remain) and isFlag (one trigger per arrival at the bottom). A ShareEvent with key 0 resets
 * paging for a new type, and loadSeq drops replies from superseded requests.
 */
package com.ixdatro.ystxshop.activity.level.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.level.holder.ShareMidaHolder;
import com.ixdatro.ystxshop.activity.level.holder.ShareNulaHolder;
import com.ixdatro.ystxshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.friend.ShareEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.friend.FriencModel;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直接邀请、间接邀请会员列表界面
 */
public class ShareFragment extends BaseRecyFragment {


    @BindView(R.id.top_ia)
    ImageView mBotIa;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;
    /**
     * This is the next page to request. It rises only after a load that returned rows.
     */
    private int page = 1; // 当前页
    private String typeStr;//直接或者间接
    private boolean isOver = true; // 是否加载完成[true:完成 false:未完成->不能加载]
    private boolean isFlag; // 是否滑动到底部了[true:滑到底部 false:未滑动到底部]
    private boolean isData = true; // 是否有数据[true:有 false:没有 ->不能加载]
    private FriendService mFriendService; // 网络请求
    /**
     * Each loadFriend call increments this, and a reply is used only if its own number still
     * matches.
     */
    private int loadSeq; // Sequence number of the latest request
    private RecyclerView.OnScrollListener mScrollListener; // Current scroll listener


    /**
     * The string passed here becomes the bar title, not typeStr.
     */
    public static ShareFragment getIntance(String type) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so events arrive for the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
        mFriendService = WlcService.getFriendService();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are set only when the fragment is created through getIntance.
        String title = getArguments().getString("KEY_1");
        // Each new view starts with the direct type. Only a ShareEvent changes it.
        typeStr = "直接邀请记录";
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // 设置RecyclerAdapter构造器
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(FriencModel.class, ShareTopbHolder.class)
                .bind(FriendModel.class, ShareMidaHolder.class)
                .bind(BankModel.class, ShareNulaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        // 设置下拉刷新布局外观
        setupRefreshLayout();
        // 初始化RecyclerAdapter,并设置
        mAdapter.typeStr = typeStr;
        setupRecyclerView();
        // 加载数据
        loadFriend();
    }

    @OnClick({R.id.top_ia,R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ia://回顶部
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.bar_la: //返回
                activity.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        // Other keys are ignored. The reset does not remove an existing scroll listener, but the
        // page-1 reply clears the adapter.
        if (event.key == 0) {
            page = 1;
            isData = true;
            isOver = true;
            typeStr = event.value;
            loadFriend();
        }
    }

    /**
     * 获取直接或间接邀请用户列表,显示邀请人数
     */
    protected void loadFriend() {
        // The blocking dialog appears only for the first page; later pages report progress in the
        // footer text instead.
        if (page == 1) {
            LoadDialog.show(activity);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        // Any typeStr other than the direct value requests level 2.
        if (typeStr.equals("直接邀请记录"))
            map.put("level", "1");
        else
            map.put("level", "2");

        // The sign is built from a fixed string and the token, so it is the same for every page.
        map.put("sign", Algorithm.md5("HomeUsershare_list" + userToken()));
        // Example: a ShareEvent arrives while page 2 is in flight as seq 2, and its reload becomes
        // seq 3; the page 2 reply then sees 2 != 3 and is dropped.
        final int seq = ++loadSeq;
        // The stream is disposed when the view is destroyed, so callbacks do not touch released
        // views.
        mFriendService.share_friend(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override public void onNext(FriendResponse response) {
                        if (seq != loadSeq) return;
                        loadComplete(response);
                    }
                    @Override public void onError(Throwable e) {
                        if (seq != loadSeq) return;
                        // After a failed later page, isOver is reset, so scrolling to the bottom
                        // again retries the load.
                        isOver = true;
                        if (page > 1 && mAdapter.mProTa != null) mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        if (page == 1) LoadDialog.dismiss(activity);
                        ToastUtil.showShortToast(activity, e.getMessage());
                        Log.e("onError", "share_friend=" + e.getMessage());
                    }
                });
    }

    /**
     * 数据加载完毕
     */
    protected void loadComplete(FriendResponse response) {
        // This releases the guard, so the next arrival at the bottom may load again.
        isOver = true;
        if (page > 1) {
            // A null list on a later page is taken as the end of the data.
            if (response.list != null) {
                // 移除“没有更多了”
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.list);
                list.add("#");
                mAdapter.appendAll(list);
                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                // With isData false, the scroll listener stops loading and only shows the end
                // view.
                isData = false;
            }
        } else {
            LoadDialog.dismiss(activity);
            // Page 1 replaces the whole list, which is how a type switch from ShareEvent discards
            // the old rows.
            mAdapter.clear();
            mAdapter.typeStr = typeStr;
            mAdapter.putField("COMMON_MODEL", response);
            List<Object> list = new ArrayList<>();
            if (response.list != null) {
                mAdapter.mProIa = mBotIa;
                // 添加个人信息[获取直接邀请用户数量[count]]
                FriencModel model = new FriencModel();
                model.count = response.count;
                model.point = response.point;
                model.money = response.money;
                list.add(model);

                list.addAll(response.list);
                // Example: 9 rows give a header, 9 rows and "#", which is 11 items, and page
                // becomes 2. With 8 or fewer rows, "#3" ends the list and no scroll listener is
                // added, so no further page loads.
                if (response.list.size() > 8) {
                    list.add("#");
                    mAdapter.addAll(list);
                    page++;
                    // Each first-page load with more than 8 rows replaces the scroll listener.
                    addScrollListener();
                } else {
                    list.add("#3");
                    mAdapter.addAll(list);
                }
            } else {
                // With no list, the BankModel fields carry count, point and money to
                // ShareNulaHolder.
                BankModel model = new BankModel();
                model.bank_num = response.count;
                model.bank_type = response.point;
                model.bank_name = response.money;
                list.add(model);
                mAdapter.addAll(list);
            }
        }
    }

    protected void addScrollListener() {
        // The previous listener is removed so repeated page-1 loads do not stack listeners that
        // would each trigger a load.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag is set on reaching the bottom and cleared only after leaving it, so
                // staying at the bottom fires at most one load.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    // 滑到底部了
                    if (mAdapter.mProLa != null) {
                        // When offline, only the retry text is shown and no request is made; a
                        // retry needs scrolling away and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Both flags must hold: more data must remain and no request may be
                            // pending. isOver goes false before the call to block duplicates.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadFriend();
                            }
                            // Once the end is known, each arrival at the bottom shows the end view
                            // instead of loading.
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @Override
    public void onDestroy() {
        // This matches the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
