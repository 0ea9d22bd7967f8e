/*
 * Shows the list of system messages as a paged RecyclerView under a titled bar. onViewCreated sets
 * the adapter to draw MessageModel rows with MessageBotaHolder and String entries with
 * FooterHolder, resets the paging state and asks for the first page. loadMessage sends the
 * request, and its observer either fills the list or appends to it. Once the first page holds more
 * than eight messages, a scroll listener calls loadMessage again each time the list reaches its
 * bottom. The fields page, isData and isOver are shared by the observer and the listener, and they
 * decide which page is requested and whether another request may start.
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
import com.ixdatro.ystxshop.holder.message.MessageBotaHolder;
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

import org.greenrobot.eventbus.EventBus;

public class SystemMessageFragment extends BaseRecyFragment {

    /**
     * Next page number to request. It only advances after a non-empty page arrives, so a failed or
     * empty request asks for the same page again.
     */
    private int page = 1;
    /**
     * Set while the list stays at its bottom, so that one arrival at the bottom triggers at most
     * one load. It is cleared when the list scrolls away from the bottom.
     */
    private boolean isFlag;
    /**
     * Becomes false once a later page comes back empty. After that, reaching the bottom only shows
     * the end footer.
     */
    private boolean isData = true;
    /**
     * True while no request is in flight. The scroll listener sets it false before loading and
     * both observer callbacks set it back, so two page requests never overlap.
     */
    private boolean isOver = true;
    private MessageService mMessageService;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Stores the title under KEY_1, which onViewCreated reads back from getArguments(), so the
     * fragment is expected to be created through this method.
     */
    public static SystemMessageFragment getIntance(String title) {
        SystemMessageFragment messageFragment = new SystemMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageService = ApiService.getMessageService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // RC Config Setting
        buildConfig(new RecyclerConfig.Builder()
                .bind(MessageModel.class, MessageBotaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build());
        setupRefreshLayout();
        setupRecyclerView();
        // A recreated view starts its list from the first page again.
        page = 1;
        isData = true;
        isOver = true;
        loadMessage();
    }

    /**
     * bar_la closes the host activity and arrow_ia jumps back to the first row. The arrow view is
     * also handed to the adapter as mFootIa when the first page loads.
     */
    @OnClick({R.id.arrow_ia, R.id.bar_la})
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

    /**
     * 加载消息信息
     */
    protected void loadMessage() {
        // Requests one page of type 1 messages. The sign is the MD5 of the fixed text
        // messagenotice followed by the user token, so it changes only when the token does.
        HashMap<String, Object> request = new HashMap<>();
        request.put("user_id", userId());
        request.put("type", "1"); // 1 系统
        request.put("page", page);
        request.put("sign", Algorithm.md5("messagenotice" + userToken()));
        // The subscription is disposed at DESTROY_VIEW, so results stop arriving once the view is
        // gone. handleResult turns the reply into a MessageResponse.
        mMessageService.message_notice(request).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class)).subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        // Any answer ends the in-flight request, so the next arrival at the bottom
                        // may load again.
                        isOver = true;

                        // For a later page, a non-empty result replaces the trailing footer entry
                        // with the new messages plus a fresh footer. For example, at page 2 with 5
                        // messages the list drops its last item, gains 6 entries, and page becomes
                        // 3.
                        if (page > 1) {
                            if (null != response.message_list && response.message_list.size() > 0) {
                                mAdapter.remove(mAdapter.getItemCount() - 1); // 去除脚布局
                                List<Object> messageList = new ArrayList<>();
                                messageList.addAll(response.message_list);
                                messageList.add("#");
                                mAdapter.appendAll(messageList);
                                page++;
                            } else {
                                if (null != mAdapter.mFootLa) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }
                        } else {
                            // For the first page, the response is stored for the holders, the
                            // arrow view goes to the adapter, and a footer string ends the list.
                            // With 10 messages the footer is # and paging starts (page becomes 2
                            // and the scroll listener is attached); with 8 or fewer it is #1 and
                            // no further page is requested.
                            if (null != response.message_list && response.message_list.size() > 0) {
                                mAdapter.putField("COMMON_MODEL", response);
                                mAdapter.type = "系统";
                                mAdapter.mFootIa = mArrowIa;
                                List<Object> messageList = new ArrayList<>();
                                messageList.addAll(response.message_list);
                                if (response.message_list.size() > 8) {
                                    messageList.add("#");
                                    mAdapter.addAll(messageList);
                                    page++;
                                    addScrollListener();
                                } else {
                                    messageList.add("#1");
                                    mAdapter.addAll(messageList);
                                }
                                // Posted only when the first page had messages.
                                EventBus.getDefault().post(new MessageEvent(3));
                            } else {
                                // An empty first page shows the empty state instead of a footer.
                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_notice=" + e.getMessage());
                        // Allowing a new request here lets the next arrival at the bottom retry
                        // the same page, because page was not advanced.
                        isOver = true;
                        // The error text goes into the footer only for later pages and only when
                        // the footer view exists.
                        if (page > 1 && null != mAdapter.mFootLa) {
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 滚动监听
     */
    protected void addScrollListener() {
        // Attached on each first-page load that returns more than eight messages.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isSlideToBottom together with isFlag makes this branch run once per arrival at
                // the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (null != mAdapter.mFootLa) {
                        // With no network, the footer shows the retry text and nothing is
                        // requested. isFlag stays set, so the user must scroll away and back to
                        // try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            return;
                        }

                        // Starts the next page only when more data may exist and no request is
                        // running. isOver is cleared first so that later scroll events cannot
                        // start a second request.
                        if (isData && isOver) {
                            isOver = false;
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("正在努力加载中");
                            loadMessage();
                        }

                        // Once paging has ended, each arrival at the bottom shows the end footer
                        // again.
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }
}
