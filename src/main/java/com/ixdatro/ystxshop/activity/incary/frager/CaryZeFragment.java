/*
 * Shows a two-column grid of goods search results for one category, fetched page by page from
 * search_goods through the hosting CaryActivity's service. onViewCreated reads the name and
 * category id from the arguments, wires the adapter's model-to-holder bindings and a scroll
 * listener, then loads page 1 sorted by sales descending. An IndeyEvent whose name matches resets
 * paging and reloads with its own order and sort. loadCary sends the request, and loadComplete
 * either builds the first page (header rows, goods, a footer string) or replaces the trailing
 * footer with the next page's goods. The flags isData, isOver and isFlag and the loadSeq counter
 * keep these steps in order.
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
import com.ixdatro.ystxshop.holder.carx.CarxBotaHolder;
import com.ixdatro.ystxshop.holder.carx.CarxMidaHolder;
import com.ixdatro.ystxshop.holder.carx.CarxTopaHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaryZeFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private CaryActivity mCaryAct;
    /**
     * isFlag is set when the list reaches the bottom and cleared when it leaves, so one arrival at
     * the bottom triggers at most one load attempt; isData false means no further pages; isOver
     * true means no request is in flight.
     */
    private boolean isFlag, isData, isOver;
    private int page;
    /**
     * Incremented on each reset so that replies to requests started before the reset are ignored
     * in onNext and onError.
     */
    private int loadSeq;
    /**
     * nameId and caryId come from the arguments; ordeId and sortId hold the order and sort that
     * scroll-triggered paging reuses.
     */
    private String nameId,caryId,ordeId,sortId;
    private RecyclerAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so handleCary receives bus events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the name under KEY_1 and the category id under KEY_2; onViewCreated reads these back
     * from getArguments() without a null check.
     */
    public static CaryZeFragment getInstance(String name, String cate_id) {
        CaryZeFragment sf = new CaryZeFragment();
        Bundle b = new Bundle();
        b.putString("KEY_1",name);
        b.putString("KEY_2",cate_id);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.base_recz;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameId = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mCaryAct = (CaryActivity) getActivity();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // String footers, InfoModel, BankModel and NullModel rows span both columns, and each
        // goods item takes one column, so goods show two per row. The lookup reads mAdapter, which
        // is assigned below, before layout runs.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof BankModel) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof NullModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // Maps each row model class to its holder; the entries are copied into the adapter, which
        // picks a holder by the item's class.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(InfoModel.class, CarxTopaHolder.class);
        builder.bind(GoodsModel.class, CarxMidaHolder.class);
        builder.bind(BankModel.class, CarxBotaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        Map<?, ?> map = builder.build().getBoundViewHolder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(gridLayoutManager);
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll event at the bottom sets isFlag, and later events there do
                // nothing until the user scrolls away. A load starts only while more data is
                // expected and nothing is in flight; isOver is cleared first so a second trigger
                // cannot start a duplicate request.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (isData && isOver) {
                        isOver = false;
                        loadCary(false,ordeId, sortId);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // Initial state: page 1, more data assumed, no request in flight, default order desc by
        // sales.
        page = 1;
        isData = true;
        isOver = true;
        ordeId = "desc";
        sortId = "sales";
        loadCary(false,"desc", "sales");
    }

    /**
     * Delivered on the main thread, so it can change the adapter and the paging fields directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCary(IndeyEvent event) {
        // Only key 1 events addressed to this fragment's name trigger a reload.
        if (event.key==1&&nameId.equals(event.name)) {
            page = 1;
            // Bumping loadSeq invalidates any page request still running, so its late reply cannot
            // append to the reset list.
            loadSeq++;
            isData = true;
            isOver = true;
            ordeId = event.orde;
            sortId = event.sort;
            // Passing true shows a LoadDialog for this reload, unlike scroll paging.
            loadCary(true,ordeId, sortId);
        }
    }

    /**
     * Without a network connection nothing is requested and isOver is set back to true, so a later
     * scroll can try again.
     */
    private void loadCary(final boolean flag, final String orde, final String sort) {
        if (APPUtil.isNetworkConnected(activity)) {
            // Captures the sequence at send time so the reply can tell whether a reset happened
            // since.
            final int seq = loadSeq;
            Map<String, String> maps = new HashMap<>();
            maps.put("sort", sort);
            maps.put("order",orde);
            maps.put("page", ""+page);
            maps.put("cate_id", caryId);
            maps.put("cate_name", nameId);
            if (flag) LoadDialog.show(activity);
            // bindUntilEvent ends the subscription when the view is destroyed, so no reply touches
            // a destroyed list.
            mCaryAct.mIndexService.search_goods(maps)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(CaryZeFragment.this.<GoodsSearchResponse>handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse model) {
                            // Stale replies are dropped, but the dialog is still dismissed.
                            if (seq == loadSeq) loadComplete(model,orde,sort);
                            if (flag) LoadDialog.dismiss(activity);
                        }
                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg","search_goods="+e.getMessage());
                            // A stale error leaves isOver alone, because the reset already set it
                            // and the newer request may be running.
                            if (seq == loadSeq) isOver = true;
                            if (flag) LoadDialog.dismiss(activity);
                        }
                    });
        } else {
            isOver = true;
        }
    }

    /**
     * Example: page 1 with 10 goods and some categories gives [InfoModel "+", InfoModel "-", 10
     * goods, "#3"], num 2 and page 2. With 6 goods and no categories it gives [InfoModel "-", 6
     * goods], num 1 and isData false, with no footer.
     */
    protected void loadComplete(GoodsSearchResponse model, String orde, String sort) {
        isOver = true;
        if (page > 1) {
            // Drops the footer string the previous page appended; page only moved past 1 when such
            // a footer was added, so the last item is that footer.
            mAdapter.remove(mAdapter.getItemCount()-1);
            List<Object> lists = new ArrayList<>();
            if (model.goods_list!=null&&model.goods_list.size()>0){
                lists.addAll(model.goods_list);
                lists.add("#3");
                mAdapter.update(lists, false);
                page++;
            }else{
                // An empty later page gets a "#" footer instead and ends paging; page is not
                // incremented.
                lists.add("#");
                mAdapter.update(lists, false);
                isData = false;
            }
        } else{
            // Page 1 records the order and sort that produced this reply and copies them, with the
            // name, onto the model that the adapter keeps.
            ordeId = orde;
            sortId = sort;
            model.orde = orde;
            model.sort = sort;
            model.name = nameId;
            mAdapter.bool = true;
            mAdapter.model = model;
            List<Object> lists = new ArrayList<>();
            if (model.goods_list!=null&&model.goods_list.size()>0) {
                int count=0;
                if (model.categories!=null&&model.categories.size()>0) {
                    InfoModel models = new InfoModel();
                    models.visit = "+";
                    models.carys = model.categories;
                    lists.add(models);
                    count++;
                }
                if (model.goods_list.size()>4){
                    InfoModel models = new InfoModel();
                    models.visit = "-";
                    lists.add(models);
                    count++;
                }
                // num counts the header rows placed before the goods, from 0 to 2.
                mAdapter.num = count;
                lists.addAll(model.goods_list);
                // More than 8 goods on page 1 is taken to mean another page may follow; 8 or fewer
                // ends paging.
                if (model.goods_list.size()>8){
                    lists.add("#3");
                    page++;
                }else{
                    isData = false;
                }
            }else{
                // With no goods, a full-width category panel is shown if categories exist,
                // otherwise a NullModel empty row.
                if (model.categories!=null&&model.categories.size()>0) {
                    BankModel models = new BankModel();
                    models.carys = model.categories;
                    lists.add(models);
                }else{
                    lists.add(new NullModel());
                }
                isData = false;
            }
            mAdapter.update(lists,true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
