/*
 * Lists notices of type 2 from message_notice in pages, under a title passed in through
 * getIntance. The first page fills the list and, when it holds more than 8 items, attaches a
 * scroll listener that asks for the next page once the list reaches the bottom. Later pages
 * replace the footer row and append their items. page, isFinish, isData and isFlag are shared by
 * the request callbacks and the scroll listener: they keep one request in flight, stop paging
 * after an empty page, and fire once per arrival at the bottom.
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FavourMessageFragment extends BaseRecyFragment {

    private MessageService mMessageService;
    /**
     * The next page to request; it starts at 1 and only advances after a page that returned items.
     */
    private int page = 1;
    /**
     * False while a next-page request is pending; both onNext and onError reset it, so a failed
     * load can be retried.
     */
    private boolean isFinish = true;
    /**
     * Turns false once a later page comes back empty, and after that no further page is requested.
     */
    private boolean isData = true;
    /**
     * Set on reaching the bottom and cleared on leaving it, so one arrival triggers at most one
     * load.
     */
    private boolean isFlag;

    @BindView(R.id.bar_nb)  //标题栏
    View mBarNb;

    @BindView(R.id.bar_ta)  //标题
    TextView mTitle;

    @BindView(R.id.arrow_ia)  //指针
    ImageView mArrowIa;

    /**
     * Stores the title under KEY_1, which onViewCreated reads through getArguments, so the
     * fragment must be built here to have that argument.
     */
    public static FavourMessageFragment getIntance(String title){

        FavourMessageFragment frager = new FavourMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        frager.setArguments(bundle);
        return frager;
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

        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(MessageModel.class, MessageBotaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();

        loadMessage();
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bar_la:  //返回

                activity.finish();
                break;

            case R.id.arrow_ia:  //指针

                // Jumps back to the first row; on the first page the adapter receives this arrow
                // view as mFootIa.
                mRecyclerView.scrollToPosition(0);
                break;

            default:
                break;
        }
    }

    /**
     * 优惠消息
     */
    protected void loadMessage(){

        // page is sent as it stands, so the first call asks for page 1; the sign is the MD5 of the
        // action name followed by the user token.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "2");
        params.put("page", page);
        params.put("sign", Algorithm.md5("messagenotice" + userToken()));

        mMessageService.message_notice(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        isFinish = true;

                        // For later pages, a non-empty result swaps the footer, appends the items
                        // and advances page; an empty result shows the end footer and sets isData
                        // false.
                        if (page > 1) {
                            if (response.message_list != null
                                    && response.message_list.size() > 0) {

                                // The footer is always the last row, so removing getItemCount() -
                                // 1 takes it off before the new rows and a fresh footer are
                                // appended.
                                mAdapter.remove(mAdapter.getItemCount() - 1);  //移除footer

                                List<Object> list = new ArrayList<>();
                                list.addAll(response.message_list);
                                list.add("#");
                                mAdapter.appendAll(list);
                                page++;

                            } else {

                                // The footer views are touched only when the adapter already holds
                                // them.
                                if (mAdapter.mFootLa != null) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }

                                isData = false;
                            }

                        } else {

                            // First page: with more than 8 items the list gets the "#" footer and
                            // the bottom scroll listener, so 9 items can page on, while 8 or fewer
                            // end with the "#1" footer and never load more. Either way page
                            // becomes 2 and an event with code 3 is posted.
                            if (response.message_list != null && response.message_list.size() > 0) {

                                mAdapter.putField("COMMON_MODEL", response);
                                mAdapter.type = "优惠";
                                mAdapter.mFootIa = mArrowIa;  //指针

                                List<Object> list = new ArrayList<>();
                                list.addAll(response.message_list);
                                if (response.message_list.size() > 8) {
                                    list.add("#");
                                    mAdapter.addAll(list);
                                    addScrollListener();  //添加滚动监听

                                } else {

                                    list.add("#1");
                                    mAdapter.addAll(list);
                                }
                                page ++;

                                EventBus.getDefault().post(new MessageEvent(3));

                            } else {

                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isFinish is reset so the next arrival at the bottom can retry; on a
                        // later page the footer text shows the network message, and every error is
                        // shown as a toast.
                        Log.e("errorMsg", "message_notice=" + e.getMessage());
                        isFinish = true;
                        if (page > 1 && null != mAdapter.mFootLa) {
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }

                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 监听底部滑动
     */
    protected void addScrollListener() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Reaching the bottom acts only once until the list scrolls away again. With no
                // network it shows the retry text; otherwise it loads the next page if more data
                // is expected and none is pending, and shows the end footer once isData is false.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;

                    if (mAdapter.mFootLa != null){

                        if (!APPUtil.isNetworkConnected(activity)){  //无网络

                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");

                        } else {

                            if (isData && isFinish){  //有数据

                                // isFinish goes false before the request, so further scroll events
                                // cannot start a second one.
                                isFinish = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");

                                loadMessage();
                            }

                            if (!isData){  //显示footer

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
