/*
 * Shows a paged list of records from the integral_djlog request for the current user, under a
 * title passed in through getIntance. getIntance stores the title under "KEY_1", onCreate obtains
 * the service, and onViewCreated sets the title, configures the list and requests page 1. If the
 * first response has more than 8 items, a "#" footer marker is appended and a scroll listener is
 * started. Each later arrival at the bottom then requests the next page, whose items replace the
 * footer and are followed by a new one. The response handler and the scroll listener share the
 * page, isOver, isFlag and isData fields.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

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
import com.ixdatro.ystxshop.holder.cash.CashTopaHolder;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.integral.IntegralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconFragment extends BaseRecyFragment {

    /**
     * 顶部栏
     */
    @BindView(R.id.bar_nb)
    View mBarNb;

    /**
     * 标题
     */
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * 请求页数
     */
    private int page = 1;

    /**
     * 滑动请求时是否加载完成
     */
    private boolean isOver = true;

    /**
     * 判断是否已经滑到底部
     */
    private boolean isFlag;

    /**
     * 回到顶部
     */
    @BindView(R.id.empty_ia)
    ImageView mBotIa;

    /**
     * 判断是否还有更多数据
     */
    private boolean isData = true;

    /**
     * Obtained in onCreate, so it is set before onViewCreated calls loadIcon.
     */
    private IntegralService mIntegralService;

    /**
     * The name becomes the title bar text; onViewCreated reads it back from the arguments.
     */
    public static IconFragment getIntance(String name) {
        IconFragment fragment = new IconFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntegralService = WlcService.getIntegralService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String titles = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(titles);
        // CashModel items are drawn by CashTopaHolder and String items by FooterHolder, which is
        // how the "#" marker added in loadIcon becomes the footer row; pull to refresh is turned
        // off.
        buildConfig(
                new RecyclerConfig.Builder()
                        .bind(CashModel.class, CashTopaHolder.class)
                        .bind(String.class, FooterHolder.class)
                        .layoutManager(new LinearLayoutManager(activity))
                        .enableRefresh(false)
                        .build()
        );
        setupRefreshLayout();
        setupRecyclerView();
        loadIcon();
    }

    /**
     * bar_la closes the host activity and empty_ia scrolls the list back to the first item.
     */
    @OnClick({R.id.bar_la, R.id.empty_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.empty_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Sends userId() and the current page. The subscription is dropped when the fragment's view is
     * destroyed, and the result is converted through handleResult to CashResponse. page is read
     * when the map is built and advances only in onNext after a non-empty result.
     */
    protected void loadIcon() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("user_id", userId());
        stringObjectMap.put("page", page);
        mIntegralService.integral_djlog(stringObjectMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                               @Override
                               public void onNext(CashResponse value) {
                                   isOver = true;
                                   //加载更多
                                   if (page > 1) {
                                       // A non-empty later page replaces the trailing footer with
                                       // the new items and a fresh footer. For example, 9 rows
                                       // plus a footer followed by 5 new items become 14 rows plus
                                       // a footer, and page goes from 2 to 3.
                                       if (value.integral_dj_list != null && value.integral_dj_list.size() > 0) {
                                           // Assumes the last adapter item is the "#" footer added
                                           // by the previous load.
                                           mAdapter.remove(mAdapter.getItemCount() - 1);
                                           List<Object> list = new ArrayList<>();
                                           list.addAll(value.integral_dj_list);
                                           list.add("#");
                                           mAdapter.appendAll(list);
                                           page++;
                                       } else {
                                           // An empty later page means the end of the data: the
                                           // footer switches from its text to the mProLa view, and
                                           // isData = false stops the scroll listener from making
                                           // further requests.
                                           if (mAdapter.mProLa != null) {
                                               mAdapter.mProTa.setVisibility(View.GONE);
                                               mAdapter.mProLa.setVisibility(View.VISIBLE);
                                           }
                                           isData = false;
                                       }
                                   } else {
                                       //第一次加载
                                       if (value.integral_dj_list != null && value.integral_dj_list.size() > 0) {
                                           mAdapter.typeStr = "冻结记录";
                                           mAdapter.mProIa = mBotIa;
                                           List<Object> lists = new ArrayList<>();
                                           lists.addAll(value.integral_dj_list);
                                           // Only a first page of more than 8 items enables
                                           // paging. With 9 items a footer is added, page becomes
                                           // 2 and the scroll listener is registered. With 8 or
                                           // fewer the rows are shown without a footer or
                                           // listener, so no further page is ever requested.
                                           if (value.integral_dj_list.size() > 8) {
                                               lists.add("#");
                                               mAdapter.addAll(lists);
                                               page++;
                                               addScrollListener();
                                           } else {
                                               mAdapter.addAll(lists);
                                           }
                                       } else {
                                           // A null or empty first page shows the empty state
                                           // instead of a list.
                                           showEmpty(true);
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The error is logged and shown and the in-flight guard is
                                   // cleared; page and the list stay as they were.
                                   isOver = true;
                                   Log.e("onError", "integral_djlog=" + e.getMessage());
                                   ToastUtil.showShortToast(activity, e.getMessage());
                               }
                           }
                );
    }

    /**
     * Registered once, from the first successful page that has more than 8 items.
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
                // isFlag limits handling to once per arrival at the bottom; the else branch resets
                // it only after the list scrolls away from the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    // Footer changes and requests happen only while the adapter holds the footer
                    // views in mProLa.
                    if (mAdapter.mProLa != null) {
                        // Without a network connection no request is made and the footer shows a
                        // retry message. Another attempt needs the list to leave the bottom and
                        // reach it again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isOver blocks a second request while one is in flight; it is set
                            // back to true in onNext or onError.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadIcon();
                            }
                            // Once a later page has come back empty, reaching the bottom only
                            // shows the end view.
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
        });
    }
}
