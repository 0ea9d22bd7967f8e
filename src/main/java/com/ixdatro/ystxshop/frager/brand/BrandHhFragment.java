/*
 * Shows a paged list of brand goods made of one header row (built from the response's banner and
 * title), the goods rows and a String footer row, with each item class mapped to a holder class.
 * onViewCreated reads the title and id that getInstance stored in the arguments, sets up the list
 * and a scroll listener, and makes the first loadData(true) call. The scroll listener and
 * loadComplete share the page counter and the flags isFlag, isData and isOver. isOver is cleared
 * when a next page is requested and set again when a result or error arrives, and isData turns
 * false once a page comes back short or empty, which stops further requests.
 */
package com.ixdatro.ystxshop.frager.brand;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.brand.MakeBotaHolder;
import com.ixdatro.ystxshop.holder.brand.MakeTopbHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandHhFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private GoodsService mGoodsService;
    private RecyclerAdapter mAdapter;

    /**
     * KEY_1 carries the text shown in the title bar and KEY_2 the id sent as rec_id; onViewCreated
     * reads both back with getArguments(), so callers should create the fragment through this
     * method.
     */
    public static BrandHhFragment getInstance(String cat, String cary) {
        BrandHhFragment sf = new BrandHhFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", cat);
        args.putString("KEY_2", cary);
        sf.setArguments(args);
        return sf;
    }

    private String caryId;
    /**
     * isFlag is set on reaching the bottom and cleared on leaving it, so each arrival at the
     * bottom is handled once; isData goes false when there are no more pages to fetch.
     */
    private boolean isFlag, isData;
    /**
     * True while no next-page request is pending; a bottom scroll only starts a request when this
     * and isData are both true.
     */
    private boolean isOver;
    /**
     * Number of the next page to request: reset to 1 by a refresh and advanced only after a page
     * has actually added goods.
     */
    private int page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so the service exists before onViewCreated issues the first request.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        String cate = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(cate);

        // The builder collects item-class to holder-class pairs, and the loop below copies each
        // pair into the adapter, so every item type placed in the list needs a binding here.
        RecyclerConfig.Builder build = new RecyclerConfig.Builder();
        build.bind(DataModel.class, MakeTopbHolder.class);
        build.bind(GoodsModel.class, MakeBotaHolder.class);
        build.bind(NullModel.class, NulkerHolder.class);
        build.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // Hands the arrow view to the adapter.
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry en : build.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) en.getKey(), (Class) en.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only on the first scroll event that finds the list at its bottom; later
                // events at the bottom are ignored until the list moves away and isFlag is
                // cleared.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views are null until the adapter has bound a footer row, and then
                    // nothing is shown or loaded.
                    if (null != mAdapter.mFootLa) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isOver is cleared before the call, so scrolling that reaches the
                            // bottom again while this page is loading cannot start a second
                            // request.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadData(false);
                            }
                            // With no more data the footer swaps its text view for the mFootLa
                            // view instead of loading.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // A refresh load resets page to 1 and both flags to true before asking for the first page.
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                // The arrow bound in the layout returns the list to its first row.
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否从第一页重新加载
     */
    protected void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("page", page);
        args.put("rec_id", caryId);
        // bindUntilEvent ends the subscription when the view is destroyed, so the callbacks below
        // do not touch views that no longer exist.
        mGoodsService.brand_goods(args)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<BrandResponse>handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse resp) {
                        loadComplete(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "brand_goods=" + e.getMessage());
                        // page is not advanced on failure, so the next bottom scroll asks for the
                        // same page again.
                        isOver = true;
                        // A failure on the first page is reported as a toast; failures on later
                        // pages are only logged.
                        if (page == 1)
                            showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(BrandResponse resp) {
        isOver = true;
        // A later page is appended to the existing list; page 1 replaces the whole list in the
        // else branch.
        if (page > 1) {
            if (null == resp.goods || resp.goods.size() <= 0) {
                if (null != mAdapter.mFootLa) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                List<Object> mData = new ArrayList<>();
                // Drops the trailing footer so the new goods follow the last good and a fresh "#"
                // footer ends the list again; for example 12 rows (header, 10 goods, footer)
                // become 11, and adding 10 goods plus a footer gives 22.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mData.addAll(resp.goods);
                mData.add("#");
                mAdapter.update(mData, false);
                page++;
            }
        } else {
            // The whole response is kept on the adapter as well as being split into rows.
            mAdapter.model = resp;
            List<Object> mData = new ArrayList<>();
            if (null == resp.goods || resp.goods.size() <= 0) {
                mData.add(new NullModel());
                isData = false;
            } else {
                // The header row is built only when the first page has goods; an empty first page
                // shows a single NullModel row instead.
                DataModel dm = new DataModel();
                dm.ad_pic = resp.banner;
                dm.data_name = resp.title;
                dm.data_cash = "购物专享DNI生态币补贴30%";
                mData.add(dm);
                mData.addAll(resp.goods);
                // More than 9 goods (for example 10) is taken to mean another page may exist, so
                // the "#" footer is added and page moves to 2; 9 or fewer get the "#4" footer and
                // isData false, so scrolling never requests page 2.
                if (resp.goods.size() > 9) {
                    mData.add("#");
                    page++;
                } else {
                    mData.add("#4");
                    isData = false;
                }
            }
            mAdapter.update(mData, true);
        }
    }
}
