/*
 * Shows the user's messages from the message_express endpoint in a list that fetches further pages
 * as the user scrolls. onViewCreated sets up the title bar and recycler, then loadMessage fetches
 * page 1. If that page has more than 8 items, addScrollListener is attached, and each arrival at
 * the bottom calls loadMessage for the next page. The fields page, isData, isOver and isFlag are
 * shared by the response callbacks and the scroll listener, and together they decide whether
 * another request may start. A string item at the end of the list serves as the footer row.
 */
package com.ixdatro.ystxshop.activity.message.frager;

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
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.holder.message.MessageMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.message.MessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogistMessageFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Set once a bottom-reached event has been handled and cleared when the list scrolls away from
     * the bottom, so staying at the bottom triggers at most one load.
     */
    private boolean isFlag;
    /**
     * Next page to request; starts at 1 and is incremented only after a page with items arrives.
     */
    private int page = 1;
    /**
     * Becomes false once a later page returns no items, after which no further pages are
     * requested.
     */
    private boolean isData = true;
    /**
     * False while a later page is in flight, which blocks overlapping requests. A response or an
     * error sets it back to true.
     */
    private boolean isOver = true;
    private MessageService mMessageService;

    /**
     * Stores the title under "KEY_1", which onViewCreated reads back, so the fragment should be
     * created through this method.
     */
    public static LogistMessageFragment getIntance(String title) {

        LogistMessageFragment fragment = new LogistMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mMessageService = ApiService.getMessageService();
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bar_la:

                activity.finish();
                break;
            case R.id.arrow_ia:

                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // MessageModel rows use MessageMidaHolder, and String items (the "#" and "#3" footer
        // markers added in loadMessage) use FooterHolder; pull-to-refresh is disabled.
        buildConfig(new RecyclerConfig.Builder()
                .bind(MessageModel.class, MessageMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        loadMessage();
    }

    /**
     * 载入消息
     */
    protected void loadMessage() {

        Map<String, Object> kParam = new HashMap<>();
        kParam.put("user_id", userId());
        kParam.put("page", page);
        // The request is signed with an MD5 of a fixed action string followed by the user's token.
        kParam.put("sign", Algorithm.md5("messageexpress" + userToken()));
        // The subscription is tied to DESTROY_VIEW, so a response that arrives after the view is
        // gone is dropped instead of updating detached views.
        mMessageService.message_express(kParam)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse data) {
                        isOver = true;
                        if (page > 1) {
                            if (data.express_list != null && data.express_list.size() > 0) {
                                // Removes the old footer string so that it stays the last item
                                // after the new page is appended.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> items = new ArrayList<>();
                                items.addAll(data.express_list);
                                items.add("#");
                                mAdapter.appendAll(items);
                                page++;
                            } else {
                                // Nothing new came back, so the footer switches from mFootTa to
                                // mFootLa and isData stops further requests; the null check skips
                                // the view change when the adapter has no mFootLa.
                                if (mAdapter.mFootLa != null) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }
                        } else {
                            if (data.express_list != null && data.express_list.size() > 0) {
                                mAdapter.putField("COMMON_MODEL", data);
                                mAdapter.mFootIa = mArrowIa;
                                List<Object> items = new ArrayList<>();
                                items.addAll(data.express_list);
                                // Paging is enabled only for a first page of more than 8 items.
                                // With 10 items the list becomes 10 models plus "#", page becomes
                                // 2 and the scroll listener is attached. With 8 or fewer the list
                                // ends with "#3" and no further page is requested.
                                if (data.express_list.size() > 8) {
                                    items.add("#");
                                    mAdapter.addAll(items);
                                    page++;
                                    addScrollListener();
                                } else {
                                    items.add("#3");
                                    mAdapter.addAll(items);
                                }
                                // Key 3 is handled by MessageFragment, which reloads its own list.
                                EventBus.getDefault().post(new MessageEvent(3));
                            } else {
                                // An empty first page shows the empty state and adds no footer.
                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resetting isOver on failure lets the next scroll to the bottom retry the
                        // same page, because page was not advanced.
                        isOver = true;
                        // On a later page the footer text shows a network error message; a
                        // first-page failure only logs and shows a toast.
                        if (page > 1 && null != mAdapter.mFootLa) {
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }
                        Log.e("errorMsg", "message_express=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 监听滚动事件
     */
    protected void addScrollListener() {

        // The listener is attached only after a first page of more than 8 items, so short lists
        // never page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts once per arrival at the bottom: isFlag is set here and is cleared only in
                // the else branch, when the list leaves the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Without a network connection no request is made, and the footer shows
                        // the network error text instead.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Starts a request only if more data may exist and none is in flight;
                            // isOver is cleared before loadMessage so that a second bottom event
                            // cannot start an overlapping request.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadMessage();
                            }
                            // Once the end is known, reaching the bottom only shows mFootLa again.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }
}
