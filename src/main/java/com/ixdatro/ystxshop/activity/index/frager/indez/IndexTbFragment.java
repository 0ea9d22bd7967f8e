/*
 * Shows a two-column list of goods from search_goods for the category whose name and id arrive as
 * fragment arguments, loading one server page each time the list reaches the bottom. An IndeyEvent
 * with key 0 and a matching name sets a new sort and order and restarts from page 1 with a loading
 * dialog. loadCary is the single request path: page 1 replaces the list with optional header rows
 * plus goods, and later pages append. loadId works as a generation counter, so responses for an
 * older sort are dropped.
 */
package com.ixdatro.ystxshop.activity.index.frager.indez;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.index.IndeyEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.index.IndexMidbHolder;
import com.ixdatro.ystxshop.holder.index.IndexTopbHolder;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.index.IndexService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexTbFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.line_na)
    View mLineA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    private RecyclerAdapter mAdapter;
    private IndexService mIndexService;
    /**
     * Category name and id from the arguments, plus the current order and sort sent with each
     * request.
     */
    private String nameId, caryId, ordeId, sortId;
    /**
     * page is the next server page to request. loadId increases on each reset and stamps every
     * request.
     */
    private int page, loadId;
    /**
     * isFlag blocks repeat bottom handling until the list leaves the bottom, isData says more
     * pages may exist, and isOver says no request is running.
     */
    private boolean isFlag, isData, isOver;

    @Override
    protected int getContentView() {
        return R.layout.base_recz;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Fetched once and reused by every loadCary call.
        mIndexService = ApiService.getIndexService();
    }

    public static IndexTbFragment getInstance(String name, String cary) {
        IndexTbFragment mFragment = new IndexTbFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", name);
        mBundle.putString("KEY_2", cary);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are read here, so the fragment needs the bundle set by getInstance.
        // nameId is also compared with event names.
        nameId = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mLineA.setVisibility(View.VISIBLE);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // InfoModel header rows and String footers span both columns, and goods take one.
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
                return 1;
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(InfoModel.class, IndexTopbHolder.class);
        builder.bind(GoodsModel.class, IndexMidbHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mRecyA.setBackgroundColor(ColorUtil.getColor(4));
        mAdapter = new RecyclerAdapter(activity);
        Iterator iterator = builder.build().getBoundViewHolder().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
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
                // A silent bottom load with no dialog. It is skipped without network, while a
                // request is running, or after the last page.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (isData && isOver && APPUtil.isNetworkConnected(activity)) {
                        isOver = false;
                        loadCary(false, ordeId, sortId);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // Initial state is page 1, descending by sales, with no dialog.
        page = 1;
        isData = true;
        isOver = true;
        isFlag = false;
        ordeId = "desc";
        sortId = "sales";
        loadCary(false, ordeId, sortId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndey(IndeyEvent event) {
        if (event.key == 0 && nameId.equals(event.name)) {
            loadId++;
            page = 1;
            isData = true;
            isOver = true;
            isFlag = false;
            ordeId = event.orde;
            sortId = event.sort;
            loadCary(true, ordeId, sortId);
        }
    }

    /**
     * Returns without a request when offline. requestId captures the generation at call time; for
     * example, a page-2 request sent with loadId 0 whose response arrives after an event raised
     * loadId to 1 is ignored in onNext.
     */
    protected void loadCary(final boolean show, final String orde, final String sort) {
        if (!APPUtil.isNetworkConnected(activity)) return;
        if (show) LoadDialog.show(activity);
        final int requestId = loadId;
        Map param = new HashMap<>();
        param.put("sort", sort);
        param.put("order", orde);
        param.put("page", "" + page);
        param.put("cate_id", caryId);
        param.put("cate_name", nameId);
        mIndexService.search_goods(param)
                .compose(this.<GoodsSearchResponse> bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoodsSearchResponse>() {
                    @Override
                    public void onNext(GoodsSearchResponse result) {
                        // A stale response leaves isOver and the list alone, since the newer
                        // request owns them.
                        if (requestId != loadId) return;
                        isOver = true;
                        // For later pages the previous '+3' footer is removed first. Then either
                        // the new goods arrive with a fresh '+3' footer and page advances, or a
                        // '+4' footer ends further loads.
                        if (page > 1) {
                            mAdapter.remove(mAdapter.getItemCount() - 1);
                            List<Object> mList = new ArrayList<>();
                            if (result.goods_list != null && result.goods_list.size() > 0) {
                                mList.addAll(result.goods_list);
                                mList.add("+3");
                                mAdapter.update(mList, false);
                                page++;
                            } else {
                                mList.add("+4");
                                mAdapter.update(mList, false);
                                isData = false;
                            }
                        } else {
                            // Sort, order and name are stored and copied onto the result, which
                            // becomes the adapter model.
                            sortId = sort;
                            ordeId = orde;
                            result.orde = ordeId;
                            result.sort = sortId;
                            result.name = nameId;
                            if (result.goods_list != null && result.goods_list.size() > 0) {
                                mAdapter.model = result;
                                int itemS = 0;
                                List<Object> mList = new ArrayList<>();
                                // Header rows: a '+' row with the categories when any exist, and a
                                // '-' row when more than 4 goods came back. num receives the
                                // header count, from 0 to 2.
                                if (result.categories != null && result.categories.size() > 0) {
                                    itemS ++;
                                    InfoModel model = new InfoModel();
                                    model.visit = "+";
                                    model.carys = result.categories;
                                    mList.add(model);
                                }
                                if (result.goods_list.size() > 4) {
                                    itemS ++;
                                    InfoModel model = new InfoModel();
                                    model.visit = "-";
                                    mList.add(model);
                                }
                                mAdapter.num = itemS;
                                mList.addAll(result.goods_list);
                                // Paging continues only when the first page holds more than 8
                                // goods. For example, 10 goods add the '+3' footer and set page to
                                // 2, while 8 or fewer end loading with no footer.
                                if (result.goods_list.size() > 8) {
                                    mList.add("+3");
                                    page++;
                                } else {
                                    isData = false;
                                }
                                mAdapter.update(mList, true);
                            } else {
                                // An empty first page leaves the old list in place and stops
                                // further loads.
                                isData = false;
                            }
                            // In this class only handleIndey passes show as true, and it always
                            // sets page to 1, so only this branch dismisses the dialog.
                            if (show) LoadDialog.dismiss(activity);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "search_goods=" + e.getMessage());
                        // A failure frees the loading gate only for the current generation. page
                        // is not advanced, so the next bottom scroll retries the same page.
                        if (requestId == loadId) isOver = true;
                        if (show) LoadDialog.dismiss(activity);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
