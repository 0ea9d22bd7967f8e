/*
 * Shows the user's shared goods as a paged list ending in a footer row. loadShare requests the
 * current page, loadComplete appends the results and decides whether paging goes on, and the
 * scroll listener added after a full first page calls loadShare again when the list reaches the
 * bottom. The fields page, isFlag, isData and isOver carry state between these steps and the
 * network callbacks.
 */
package com.ixdatro.ystxshop.activity.level;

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

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.share.ShareTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelActivity extends BaseRecyActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Next page to request; starts at 1 and advances only when a page with items arrives.
     */
    private int page = 1;
    /**
     * True once a bottom-reached scroll has been handled, so further scroll events at the bottom
     * do nothing until the list leaves it.
     */
    private boolean isFlag;
    /**
     * Turns false when a later page comes back empty; after that the bottom shows the end-of-list
     * footer instead of loading.
     */
    private boolean isData = true;
    /**
     * False while a later-page request is in flight, so only one runs at a time; both success and
     * error set it back to true.
     */
    private boolean isOver = true;

    private UserService mUserService;

    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        // Set before super._onCreate, so the service is in place before the base class's startup
        // runs.
        mUserService = ApiService.getUserService();
        return super._onCreate(bundle);
    }

    @Override
    protected void onInit() {
        mBarTa.setText("我的分销");
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Goods rows use ShareTopaHolder, and each String item, here always "#", is drawn as a
        // FooterHolder row.
        builder.bind(GoodsModel.class, ShareTopaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadShare();
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:   //返回
                finish();
                break;
            case R.id.arrow_ia:         //返回顶部
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * Loads the current page of shared goods.
     */
    protected void loadShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",userId());
        params.put("page",page);
        // The sign is the MD5 of the fixed text "membergoods_share" followed by the user's token.
        params.put("sign", Algorithm.md5("membergoods_share" + userToken()));
        mUserService
                .share_goods(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoodsResponse>() {

                    @Override
                    public void onNext(GoodsResponse bean) {
                        loadComplete(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg","share_goods=" + e.getMessage());
                        // page was not advanced, so resetting isOver lets the next bottom scroll
                        // retry the same page.
                        isOver = true;
                        if (mAdapter.mFootTa != null) {
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }
                        showToast(e.getMessage());
                    }
                });
    }

    private void loadComplete(GoodsResponse bean) {
        isOver = true;
        if (bean.goods_share_list != null
                && bean.goods_share_list.size() > 0) {
            // On a later page the last item is the old "#" footer, removed so new goods go before
            // a fresh footer; e.g. 10 goods and a footer plus 10 more gives 21 items and page 3.
            if (page > 1) {
                mAdapter.remove(mAdapter.getItemCount()-1);
                List<Object> goods = new ArrayList<>();
                goods.addAll(bean.goods_share_list);
                goods.add("#");
                mAdapter.appendAll(goods);
                page++;
            } else {
                mAdapter.mFootIa = mArrowIa;
                // Stored under "COMMON_MODEL" for holders to fetch with getField.
                mAdapter.putField("COMMON_MODEL",bean);
                List<Object> goods = new ArrayList<>();
                goods.addAll(bean.goods_share_list);
                // Only a first page of 10 or more items gets a footer and the scroll listener, so
                // a shorter first page is never followed by more requests.
                if (bean.goods_share_list.size() > 9) {
                    goods.add("#");
                    mAdapter.addAll(goods);
                    page++;
                    addScrollListener();
                } else {
                    mAdapter.addAll(goods);
                }
            }
        } else {
            // An empty later page means the list is finished; an empty first page shows the empty
            // state instead.
            if (page > 1) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                showEmpty(true);
            }
        }
    }

    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loading starts only on the first scroll event that finds the list at the bottom;
                // isFlag clears once a scroll leaves the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Offline, the footer shows the retry message and nothing is sent;
                        // scrolling away and back tries again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadShare();
                            }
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
    protected int getContentLayout() {
        return R.layout.act_online;
    }

}
