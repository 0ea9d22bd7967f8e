/*
 * Shows one of two recycler lists chosen by the boolean extra "KEY_2": the user's shared goods,
 * paged, or membership upgrade options. Each mode maps item types to holders with a RecyclerConfig
 * builder, then requests data from UserService with the user id and an MD5 sign of a fixed action
 * name plus the token. Share paging runs from a scroll listener attached after the first page,
 * with isFinish, isData and isFlag limiting it to one request at a time until data runs out. A
 * LevelEvent handled on the main thread sends an upgrade request and opens PayActivity with the
 * returned order.
 */
package com.ixdatro.wlcshop.activity.level;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.level.holder.LevelTopaHolder;
import com.ixdatro.wlcshop.activity.level.holder.LevelTopbHolder;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopaHolder;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.event.LevelEvent;
import com.ixdatro.wlcshop.model.goods.GoodsInfoResponse;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.model.level.LevelResponse;
import com.ixdatro.wlcshop.model.share.ShareModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  会员等级
 */
public class LevelActivity extends BaseRecyclerActivity {

    /**
     * True while no share request is in flight; the scroll listener clears it before calling
     * loadShare, and each response or error sets it back.
     */
    private boolean isFinish = true;
    /**
     * Turns false once a later share page comes back without a goods_share list, which stops
     * further page requests.
     */
    private boolean isData = true;
    /**
     * Set when the list reaches the bottom so one arrival there triggers one check; reset when the
     * list scrolls away.
     */
    private boolean isFlag;
    private String  levelId;
    /**
     * Next share page to request; starts at 1 and rises only after a page that had goods.
     */
    private int     page;

    private UserService mUserService;
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle info) {
        // Assigned before the base class runs; loadShare, loadLevel and handleLevel all
        // dereference it.
        mUserService = WlcService.getUserService();
        return super._onCreate(info);
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        // A missing extra defaults to false, which opens the upgrade list.
        boolean isShare = getIntent().getBooleanExtra("KEY_2", false);
        if (isShare) {
            initShare();
        } else {
            initLevel();
        }
    }

    //显示我的分享
    private void  initShare() {
        page = 1;
        mTitle.setText(R.string.my_share);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // ShareModel items use one holder, while String entries, the "#" footer appended after
        // each page, use the other.
        builder.bind(ShareModel.class, ShareTopaHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadShare();
    }

    //显示会员升级
    private void initLevel() {
        // Requires the intent to carry an extras bundle; levelId is later copied onto the upgrade
        // response in loadLevel.
        levelId = this.getIntent().getExtras().getString("KEY_1");
        mTitle.setText(R.string.my_level_upgroup);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // String entries, the "+" header and the "#" footer added by loadLevel, use
        // LevelTopaHolder; each upgrade option uses LevelTopbHolder.
        builder.bind(String.class, LevelTopaHolder.class)
                .bind(LevelModel.class, LevelTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadLevel();
    }

    @OnClick({R.id.bar_la})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                this.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevel(final LevelEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("level", event.level);
        // Signed with the same fixed action name as loadLevel's request, but this one also sends
        // the level chosen in the event.
        map.put("sign", Algorithm.md5("HomeUserupgrade" + APPUtil.token(this)));
        // bindUntilEvent disposes the subscription when the activity is destroyed, so no callback
        // reaches a finished screen.
        mUserService.upgrade(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new LoadObserver<LevelResponse>(activity) {
                    @Override
                    public void onNext(LevelResponse response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_1", response.order_id);
                        // The amount shown on the payment screen is the event's money with a fixed
                        // one-character prefix.
                        bundle.putString("KEY_2", "\uffe5" + event.money);
                        LevelActivity.this.startActivity(PayActivity.class, bundle);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LevelActivity.this.showShortToast(e.getMessage());
                        Log.e("onError", "upgrade=" + e.getMessage());
                    }
                });
    }

    protected void loadShare() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeUsergoods_share" + APPUtil.token(this)));
        mUserService.getShareGoods(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<GoodsInfoResponse>() {
                    @Override
                    public void onNext(GoodsInfoResponse response) {
                        isFinish = true;
                        List<Object> mList = new ArrayList<>();
                        // No goods_share on a later page means the list is exhausted: the footer
                        // switches views and isData blocks more requests; on the first page the
                        // empty view shows instead.
                        if (response == null || response.goods_share == null) {
                            if (page > 1) {
                                if (null != mAdapter.mProLa) {
                                    mAdapter.mProTa.setVisibility(View.GONE);
                                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            } else {
                                showEmpty(true);
                            }
                            return;
                        }
                        // A later page first removes the trailing "#" left by the previous page,
                        // so only one footer stays at the end: page 1 with 10 items gives 11
                        // entries, and page 2 with 5 items drops one and appends 6, giving 16.
                        if (page > 1) {
                            mAdapter.remove(mAdapter.getItemCount() - 1);
                        } else {
                            // Only the first page's response is stored as the shared model for the
                            // holders.
                            mAdapter.putField("COMMON_MODEL", response);
                        }
                        mList.addAll(response.goods_share);
                        mList.add("#");
                        mAdapter.appendAll(mList);
                        // The scroll listener is attached only after the first page, so it is
                        // added once and never when the first page is empty.
                        if (page <= 1) {
                            addScrollListener();
                        }
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "getShareGoods=" + e.getMessage());
                        // Reset so a later arrival at the bottom can retry, and since page was not
                        // advanced, the same page is requested again.
                        isFinish = true;
                    }
                });
    }

    private void loadLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeUserupgrade" + APPUtil.token(this)));
        mUserService.upgrade(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<LevelResponse>() {
                    @Override
                    public void onNext(LevelResponse response) {
                        if (response.ugrade != null) {
                            // Copies the intent's level id onto the response so holders reading
                            // COMMON_MODEL can see it.
                            response.level_id = levelId;
                            mAdapter.putField("COMMON_MODEL", response);
                            List<Object> mList = new ArrayList<>();
                            // The list shape is a "+" header, one entry per upgrade option, then a
                            // "#" footer.
                            mList.add("+");
                            mList.addAll(response.ugrade);
                            mList.add("#");
                            mAdapter.addAll(mList);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "upgrade=" + e.getMessage());
                    }
                });
    }

    //RecyclerView滑动监听
    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only on the first scroll event at the bottom; later events there are
                // ignored until the list moves away and isFlag resets.
                if(isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (null != mAdapter.mProLa) {
                        // When offline, shows the text footer with a retry message and sends no
                        // request.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Starts a request only when more pages may exist and none is pending;
                            // isFinish goes false first, so reaching the bottom again during the
                            // request does nothing.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadShare();
                            }
                            // Once data has run out, the other footer view is shown in place of
                            // the loading text.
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
