/*
 * Lists goods that can be exchanged for points, in two tabs that share one recycler list.
 * reFreshIntegral fetches the user's response and caches it. updateAdapter then turns one of the
 * response's two goods lists into rows of two, below a points header. Tab switches and goods taps
 * come in as IntegralEvent posts on EventBus: the fragment registers in onCreate and unregisters
 * in onDestroy. A tab switch redraws from the cache without a new request. Pull-to-refresh fetches
 * again and resets the cached pairs.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.integral.IntegralGoodsActivity;
import com.ixdatro.wlcshop.activity.integral.holder.IntegralMidaHolder;
import com.ixdatro.wlcshop.activity.integral.holder.IntegralMidbHolder;
import com.ixdatro.wlcshop.activity.integral.holder.IntergalTopaHolder;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.LeftsModel;
import com.ixdatro.wlcshop.model.goods.RightModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：积分兑换
 */
public class IntegralFragment extends BaseRecyclerFragment {

    private IntegralService mIntegralService;
    /**
     * Pairs built from integral_goods_list for the left tab. Set to null on each new response so
     * they are rebuilt from the new data.
     */
    private List<LeftsModel> leftsList;
    /**
     * Pairs built from integral_list for the right tab. Reset and rebuilt in the same way as
     * leftsList.
     */
    private List<RightModel> rightList;
    @BindView(R.id.bar_ta) TextView mTitle;       // 标题
    @BindView(R.id.lay_na) View mNullA;

    /**
     * True shows the left tab list and false shows the right one. It is reset to true every time
     * the view is created.
     */
    private boolean isLeft; // 判断点击
    /**
     * The latest successful response. updateAdapter and enterGoods read it, so both depend on at
     * least one response having arrived.
     */
    private GoldResponse mGoldResponse;

    @Override
    protected int getContentView() {
        return R.layout.act_spintegral;
    }

    public static IntegralFragment newFragment(String fenName) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 参数
        mIntegralService = WlcService.getIntegralService();
        // 注册广播
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 参数
        String fenName = getArguments().getString("KEY_1");
        isLeft = true;

        // 布局
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(fenName);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, IntergalTopaHolder.class)
                .bind(LeftsModel.class, IntegralMidaHolder.class)
                .bind(RightModel.class, IntegralMidbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(true);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // 下载数据
        reFreshIntegral();
    }

    @OnClick({R.id.bar_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_le:
                activity.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        reFreshIntegral();
    }

    /**
     * 监听通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIntegral(IntegralEvent event) {
        // Key 0 switches to the left list and key 1 to the right list; both redraw from the cached
        // response. Key 2 opens the detail screen for the event's goods id. Any other key is
        // ignored.
        switch (event.key) {
            case 0: // 超值兑换
                isLeft = true;
                updateAdapter();
                break;
            case 1: // 全额兑换
                isLeft = false;
                updateAdapter();
                break;
            case 2: // 兑换商品
                enterGoods(event.goodsId);
                break;
        }
    }

    /**
     * 获取积分商品
     */
    private void reFreshIntegral() {
        mIntegralService.integral_goods_one(userId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse response) {
                        // Only a null response shows the empty layout. Empty goods lists are
                        // handled inside updateAdapter with a message row.
                        if (response != null) {
                            // 缓存
                            mGoldResponse = response;
                            // The old pairs are cleared so that updateAdapter rebuilds them from
                            // the new lists, not from the previous response.
                            leftsList = null;
                            rightList = null;
                            // 更新数据
                            updateAdapter();
                        } else {
                            // 空布局
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The refresh spinner is stopped on completion and again on error, so it
                        // never stays spinning. The null check guards the case where the refresh
                        // layout is absent.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "integral_goods_one=" + e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 更新适配器
     */
    protected void updateAdapter() {
        // 通用类
        mAdapter.putField("COMMON_MODEL", mGoldResponse);

        // 列表
        List<Object> mList = new ArrayList<>();
        // The first row is always the integral value. It is a String, like the "#" messages below,
        // so both are rendered by the String holder.
        mList.add(mGoldResponse.integral);
        // 正常数据
        if (isLeft) {
            // 连接数据
            if (mGoldResponse.integral_goods_list != null && mGoldResponse.integral_goods_list.size() > 0) {
                // 装换格式
                List<GoodsModel> listLefts = mGoldResponse.integral_goods_list;
                // An odd-sized list gets a trailing null so every row has a right slot. For
                // example, 5 goods become 6 slots and pair as (0,1), (2,3), (4,null). The null is
                // added to the response's own list, which makes it even, so later calls add
                // nothing more.
                if (listLefts.size() % 2 != 0) listLefts.add(null);
                // 每两个商品组成一行
                if (leftsList == null) {
                    // Pairs are built once per response. Later tab switches reuse the same
                    // leftsList.
                    leftsList = new ArrayList<>();
                    // For i from 0 to size/2 − 1, item 2i goes on the left of the row and item
                    // 2i+1 on the right.
                    for (int i = 0; i < (listLefts.size() / 2); i++) {
                        LeftsModel leftsModel = new LeftsModel();
                        leftsModel.leftsModel = listLefts.get(i * 2);
                        leftsModel.rightModel = listLefts.get(i * 2 + 1);
                        leftsList.add(leftsModel);
                    }
                }
                mList.addAll(leftsList);
            } else {
                // When the list is missing or empty, a single message row takes the place of the
                // goods.
                mList.add("#没有找到相关的超值兑换产品");
            }
        } else {
            if (mGoldResponse.integral_list != null && mGoldResponse.integral_list.size() > 0) {
                // 装换格式
                List<GoodsModel> listRight = mGoldResponse.integral_list;
                // Same padding and per-response pairing as the left list, kept in rightList.
                if (listRight.size() % 2 != 0) listRight.add(null);
                // 每两个商品组成一行
                if (rightList == null) {
                    // The right list is paired in the same way. Row objects are RightModel here,
                    // so they bind to IntegralMidbHolder and not IntegralMidaHolder.
                    rightList = new ArrayList<>();
                    for (int i = 0; i < (listRight.size() / 2); i++) {
                        RightModel rightModel = new RightModel();
                        rightModel.leftsModel = listRight.get(i * 2);
                        rightModel.rightModel = listRight.get(i * 2 + 1);
                        rightList.add(rightModel);
                    }
                }
                mList.addAll(rightList);
            } else {
                // The empty message for the right tab, shown when integral_list is missing or
                // empty.
                mList.add("#没有找到相关的全额兑换产品");
            }
        }
        // 更新数据
        mAdapter.addAll(mList);
    }

    /**
     * 进入详情
     */
    private void enterGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goodsId);
        // The detail screen receives the goods id under KEY_1 and the cached integral value under
        // KEY_2.
        bundle.putString("KEY_2", mGoldResponse.integral);
        startActivity(IntegralGoodsActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑广播
        EventBus.getDefault().unregister(this);
    }
}
