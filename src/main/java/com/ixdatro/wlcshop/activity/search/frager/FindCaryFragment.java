/*
 * Shows the goods of one rec_id in a two-column grid inside FindCaryActivity, fetched in one
 * request, with no paging, through the activity's mIndexService.gold_goods. onViewCreated loads
 * with sales/desc sorting, and an IndexNextEvent with position 2 loads again with the event's sort
 * and order. A reply with at least one goods item goes to loadCary, which adds a header, the goods
 * and a footer string to the adapter; an empty reply shows the empty view.
 */
package com.ixdatro.wlcshop.activity.search.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.activity.search.holder.FindCaryTopaHolder;
import com.ixdatro.wlcshop.event.index.IndexNextEvent;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindCaryFragment extends BaseRecyclerFragment {

    /**
     * Host activity, cast in onViewCreated; a different activity type makes the cast throw
     * ClassCastException.
     */
    private FindCaryActivity mFindCaryAct;
    /**
     * Sort and order last requested; set at startup and on events, and set again from the reply.
     */
    private String mainSorts;
    private String mainOrder;
    private String rectId;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    /**
     * rectId is stored under KEY_1 and read back with that key in onViewCreated.
     */
    public static FindCaryFragment newFragment(String rectId) {
        FindCaryFragment mFragment = new FindCaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", rectId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so events also arrive while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rectId = getArguments().getString("KEY_1");
        mFindCaryAct = (FindCaryActivity) getActivity();

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                Object mObject = mAdapter.getItem(position);
                if (mObject instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (mObject instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, FindCaryTopaHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        mainSorts = "sales";
        mainOrder = "desc";
        reFreshCary(mainSorts, mainOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindCaryThr(IndexNextEvent mEvent) {
        // Only position 2 concerns this fragment; other positions are ignored.
        switch (mEvent.position) {
            case 2:
                mainSorts = mEvent.merId;
                mainOrder = mEvent.orderBy;
                reFreshCary(mEvent.merId, mEvent.orderBy);
                break;
            default:
                break;
        }
    }

    /**
     * Offline, it only logs and sends nothing. bindUntilEvent(DESTROY_VIEW) ties the call to the
     * view's lifetime, so it stops when the view is destroyed.
     */
    private void reFreshCary(final String merId, final String orderBy) {
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("rec_id", rectId);
            map.put("sort", merId);
            map.put("order", orderBy);
            mFindCaryAct.mIndexService.gold_goods(map)
                    .compose(this.<ResultModel<GoldResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(this.<ResultModel<GoldResponse>>applySchedulers())
                    .compose(handleResult())
                    .subscribe(new LoadObserver<GoldResponse>(activity) {

                        @Override
                        public void onNext(GoldResponse mGoldRes) {
                            // A null response, a null goods list and an empty list all lead to the
                            // empty view.
                            if (mGoldRes != null && mGoldRes.goods != null && mGoldRes.goods.size() > 0) {
                                mainSorts = merId;
                                mainOrder = orderBy;
                                mGoldRes.merId = merId;
                                mGoldRes.orderBy = orderBy;
                                loadCary(mGoldRes);
                            } else {
                                showEmpty(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Runs the LoadObserver error handling first, then logs the message.
                            super.onError(e);
                            Log.e("onError", "searchGoods=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Callers pass a response with at least one goods item. The InfoModel header is added only
     * with more than 4 goods, and the footer is "#" with more than 6 goods or "#2" otherwise. For
     * example, 5 goods give header, 5 goods and "#2", which is 7 items. The items are added with
     * addAll, and the response is stored on the adapter as COMMON_MODEL.
     */
    protected void loadCary(GoldResponse mGoldRes) {
        mAdapter.putField("COMMON_MODEL", mGoldRes);
        List<Object> mList = new ArrayList<>();
        if (mGoldRes.goods.size() > 4) {
            InfoModel modelB = new InfoModel();
            modelB.visit = "-";
            mList.add(modelB);
        }
        mList.addAll(mGoldRes.goods);
        if (mGoldRes.goods.size() > 6) {
            mList.add("#");
        } else {
            mList.add("#2");
        }
        mAdapter.addAll(mList);
    }

    @Override
    public void onItemClick(int position, View view) {
        Object object = mAdapter.getItem(position);

        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
