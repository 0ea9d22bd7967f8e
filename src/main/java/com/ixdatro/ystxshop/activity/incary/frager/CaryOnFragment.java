/*
 * Lists one category's goods in a two-column grid, loading them page by page from the goods search
 * call on the host CaryActivity's IndexService. The first page may add a full-width header item,
 * and a footer marker is added when more pages may follow. Reaching the bottom of the list asks
 * for the next page, and an IndeyEvent for this category restarts from page 1 with a new order and
 * sort. A sequence counter lets a restarted load drop answers from the requests it replaced.
 * EventBus registration runs from onCreate to onDestroy.
 */
package com.ixdatro.ystxshop.activity.incary.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.incary.CaryActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.index.IndeyEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.carx.CarxMidaHolder;
import com.ixdatro.ystxshop.holder.carx.CarxTopbHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaryOnFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    private RecyclerAdapter mAdapter;
    private CaryActivity mCaryAct;

    private String caryId, nameId, ordeId, sortId;

    /**
     * isFlag latches once the bottom is reached, so one arrival there triggers at most one load;
     * isData means more pages may exist; isOver means no request is in flight.
     */
    private boolean isFlag, isData, isOver;
    /**
     * Next page number to request; it is reset to 1 on a reload and advanced only when a response
     * adds the "#3" footer.
     */
    private int page;
    /**
     * Bumped on each reload; a response is applied only if the value captured for its request
     * still matches.
     */
    private int loadSeq;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The name goes under KEY_1 and the category id under KEY_2, and onViewCreated reads both
     * back.
     */
    public static CaryOnFragment getInstance(String name, String id) {
        CaryOnFragment fragment = new CaryOnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        bundle.putString("KEY_2", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameId = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        // The host must be a CaryActivity, because its mIndexService is used for every request.
        mCaryAct = (CaryActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header, empty placeholder and footer marker span both columns; goods take one
                // column each.
                final Object object = mAdapter.getItem(position);
                if (object instanceof String) return gridLayoutManager.getSpanCount();
                else if (object instanceof InfoModel) return gridLayoutManager.getSpanCount();
                else if (object instanceof NullModel) return gridLayoutManager.getSpanCount();
                else return 1;
            }
        });
        final RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(InfoModel.class, CarxTopbHolder.class);
        builder.bind(GoodsModel.class, CarxMidaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // Copies the model-to-holder pairs from the builder into the adapter, so each item type
        // gets its holder.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(gridLayoutManager);
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads only on the first scroll event at the bottom, and only if more data may
                // exist and nothing is in flight; isOver is cleared before the call so further
                // scrolls cannot start a second request.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (isData && isOver) {
                        isOver = false;
                        loadCary(false, ordeId, sortId);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The initial load asks for page 1 sorted by sales in descending order, without the
        // loading dialog.
        page = 1;
        isData = true;
        isOver = true;
        ordeId = "desc";
        sortId = "sales";
        loadCary(false, ordeId, sortId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCary(IndeyEvent event) {
        // Only key 2 events naming this fragment's category apply, so sibling pages ignore each
        // other's sort changes.
        if (event.key == 2 && nameId.equals(event.name)) {
            page = 1;
            // Incrementing loadSeq makes any answer still pending from the old order or sort get
            // ignored.
            loadSeq++;
            isData = true;
            isOver = true;
            ordeId = event.orde;
            sortId = event.sort;
            loadCary(true, ordeId, sortId);
        }
    }

    private void loadCary(final boolean bool, final String orde, final String sort) {
        // Without a network no request is made, and isOver goes back to true so a later scroll can
        // retry.
        if (APPUtil.isNetworkConnected(activity)) {
            // Captures the current sequence; a reload bumps loadSeq and makes this request stale.
            final int seq = loadSeq;
            final Map<String, String> pram = new HashMap<>();
            pram.put("sort", sort);
            pram.put("order", orde);
            pram.put("page", "" + page);
            pram.put("cate_id", caryId);
            pram.put("cate_name", nameId);
            if (bool) LoadDialog.show(activity);
            mCaryAct.mIndexService.search_goods(pram)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse info) {
                            if (seq == loadSeq) loadComplete(info, orde, sort);
                            // The dialog is dismissed even for a stale answer, since this request
                            // showed it.
                            if (bool) LoadDialog.dismiss(activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg", "search_goods=" + e.getMessage());
                            // A stale failure leaves isOver alone, because the newer request owns
                            // it.
                            if (seq == loadSeq) isOver = true;
                            if (bool) LoadDialog.dismiss(activity);
                        }
                    });
        } else {
            isOver = true;
        }
    }

    protected void loadComplete(GoodsSearchResponse model, String orde, String sort) {
        isOver = true;
        // page is above 1 only after an earlier response ended with the "#3" footer, so the last
        // adapter item is that footer, and it is removed before the new goods are added.
        if (page > 1) {
            mAdapter.remove(mAdapter.getItemCount() - 1);
            List<Object> lists = new ArrayList<Object>();
            if (model.goods_list != null && model.goods_list.size() > 0) {
                lists.addAll(model.goods_list);
                lists.add("#3");
                mAdapter.update(lists, false);
                page++;
            } else {
                // An empty later page ends paging: the footer becomes "#" and isData turns false.
                lists.add("#");
                mAdapter.update(lists, false);
                isData = false;
            }
        } else {
            // For the first page, the active order, sort and category name are stored on the
            // response, which the adapter keeps as its model.
            ordeId = orde;
            sortId = sort;
            model.orde = orde;
            model.sort = sort;
            model.name = nameId;
            mAdapter.bool = true;
            mAdapter.model = model;
            List<Object> lists = new ArrayList<Object>();
            if (model.goods_list != null && model.goods_list.size() > 0) {
                int num = 0;
                // More than four goods adds a full-width InfoModel header first, and num tells the
                // adapter whether that offset exists: 3 goods give num 0, 6 give num 1.
                if(model.goods_list.size()>4){
                    InfoModel infoModel = new InfoModel();
                    infoModel.visit = "-";
                    lists.add(infoModel);
                    num = 1;
                }
                mAdapter.num = num;
                lists.addAll(model.goods_list);
                // Only more than eight goods suggests another page: 10 goods give the header, 10
                // goods and "#3", and page moves to 2, while 6 goods end paging.
                if (model.goods_list.size() >8) {
                    lists.add("#3");
                    page++;
                } else {
                    isData = false;
                }
            } else {
                // No goods shows a single full-width NullModel placeholder.
                lists.add(new NullModel());
                isData = false;
            }
            mAdapter.update(lists, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.base_recz;
    }

}
