/*
 * Shows a goods item's comments in a one-column recycler list, fetched for the id that newFragment
 * stores in the arguments. onViewCreated reads that id and asks the host GoodsInfoActivity's goods
 * service for the comments. It passes the outcome to loadRecyler, which fills the list with either
 * the comments plus a trailing "#" row or a single blank GoodsModel row. The last usable response
 * is cached in mGoodsCommentResponse, so a GoodsEvent can redraw the list without a new request.
 * The fragment receives events from the default EventBus only between onStart and onStop.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsMidaHolder;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsTopaHolder;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsTopbHolder;
import com.ixdatro.wlcshop.event.GoodsEvent;
import com.ixdatro.wlcshop.model.goods.GoodsCommentModel;
import com.ixdatro.wlcshop.model.goods.GoodsCommentResponse;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsThrFragment extends BaseRecyclerFragment {

    /**
     * Host activity, cast in onViewCreated; loadRecyler hands it to the adapter, so it has to be
     * set before any loadRecyler call, which the onViewCreated-then-onStart order gives.
     */
    private GoodsInfoActivity mGoodsAct;
    /**
     * Response from the last request whose comment list was non-null; stays null after an error or
     * a null list, so a later position-0 event then shows the blank row.
     */
    private GoodsCommentResponse mGoodsCommentResponse;

    // 获取视图ID
    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    // 将上一个页面数据传入其中
    public static GoodsThrFragment newFragment(String goodsId) {
        GoodsThrFragment fragment = new GoodsThrFragment();
        Bundle bundle = new Bundle();
        // "KEY_1" is the key onViewCreated reads the goods id back from.
        bundle.putString("KEY_1", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String goodsId = getArguments().getString("KEY_1");
        mGoodsAct = (GoodsInfoActivity) getActivity();
        // bindUntilEvent(DESTROY_VIEW) ends the request when the view is destroyed, so neither
        // callback runs against a torn-down list.
        mGoodsAct.mGoodsService.getGoodsAsset(goodsId).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoodsCommentResponse>() {
                    @Override
                    public void onNext(GoodsCommentResponse goodsCommentResponse) {
                        // A response with a null comment list is handled like a failure: it is not
                        // cached and its site_url is not used.
                        if (goodsCommentResponse.comments != null) {
                            mGoodsCommentResponse = goodsCommentResponse;
                            loadRecyler(true);
                        } else {
                            loadRecyler(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and shown as the blank row; nothing retries the
                        // request.
                        Log.e("mGoodsCommentResponse", "onError1=" + e.getMessage());
                        loadRecyler(false);
                    }
                });
    }

    // 加载列表控件
    protected void loadRecyler(boolean isData) {
        // Each call builds a new config and runs the setup steps again before adding items;
        // Strings bind to GoodsTopaHolder, GoodsModel to GoodsTopbHolder and comments to
        // GoodsMidaHolder.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, GoodsTopaHolder.class)
                .bind(GoodsModel.class, GoodsTopbHolder.class)
                .bind(GoodsCommentModel.class, GoodsMidaHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        mAdapter.setUI(mGoodsAct);
        setupRefreshLayout();
        setupRecyclerView();
        List<Object> mList = new ArrayList<>();
        if (isData) {
            // site_url is stored under "COMMON_MODEL" and GoodsMidaHolder prefixes it to each
            // buyer_image; isData is true only when mGoodsCommentResponse is set.
            mAdapter.putField("COMMON_MODEL", mGoodsCommentResponse.site_url);
            mList.addAll(mGoodsCommentResponse.comments);
            // The "#" string after the comments is rendered as its own row by GoodsTopaHolder.
            mList.add("#");
        } else {
            // With no data, one empty GoodsModel gives a single GoodsTopbHolder row.
            mList.add(new GoodsModel());
        }
        mAdapter.addAll(mList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGoods(GoodsEvent event) {
        // Position 0 redraws the cached comments, or the blank row if none were cached; position 1
        // always shows the blank row; any other position is ignored.
        switch (event.position) {
            case 0:
                loadRecyler(mGoodsCommentResponse != null);
                break;
            case 1:
                loadRecyler(false);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
