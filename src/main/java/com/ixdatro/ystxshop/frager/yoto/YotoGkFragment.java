/*
 * Shows a paged goods list titled with the string passed to getInstance. The first load builds a
 * banner row, the goods and a footer marker. Later pages are requested by the scroll listener when
 * the list reaches the bottom, and yotoOver swaps the trailing footer for the new goods plus a
 * fresh footer. Three flags coordinate this: isOver is false while a scroll-triggered request is
 * pending, isData turns false once no further page is expected, and isFlag makes one bottom
 * arrival act at most once. Each list element's class picks its row holder.
 */
package com.ixdatro.ystxshop.frager.yoto;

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
import com.ixdatro.ystxshop.holder.yoto.yogk.YogkMidaHolder;
import com.ixdatro.ystxshop.holder.yoto.yogk.YogkTopaHolder;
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

public class YotoGkFragment extends BaseMainFragment {


    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Number of the next page to request. It is reset to 1 by a clean load and grows only after a
     * page that contains goods, so a failed or empty page is asked for again with the same number.
     */
    private int page;
    /**
     * True when no scroll-triggered request is pending. It is cleared just before such a request
     * and set again on success or error.
     */
    private boolean isOver;
    /**
     * Set on reaching the bottom and cleared only after scrolling away from it, so repeated
     * onScrolled calls at the bottom start at most one load or footer change.
     */
    private boolean isFlag;
    /**
     * Cleared when a later page has no goods, when the first page has nine goods or fewer, or when
     * it has none; once false, scrolling never requests again.
     */
    private boolean isData;

    /**
     * Used only as the title. It is not put into the arguments, so only getInstance sets it.
     */
    private String nameId;
    private RecyclerAdapter mAdapter;
    private GoodsService mGoodsService;

    public static YotoGkFragment getInstance(String nameId) {
        YotoGkFragment fragment = new YotoGkFragment();
        fragment.nameId = nameId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(GoodsModel.class, YogkTopaHolder.class);
        builder.bind(DataModel.class, YogkMidaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies the builder's class-to-holder map into the adapter. Because String is bound to
        // FooterHolder, both the "#" and "#5" markers render as footer rows.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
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
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The adapter's footer views may be null. In that case nothing happens, and
                    // isFlag stays set until the user scrolls off the bottom.
                    if (mAdapter.mFootLa == null) {
                        return;
                    }
                    // When offline, the footer shows a retry message and no request is sent.
                    if (!APPUtil.isNetworkConnected(activity)) {
                        loadFoot("网络不给力哦，请重试！");
                        return;
                    }
                    // A load starts only while more data is expected and none is pending; clearing
                    // isOver first stops a second request until this one finishes.
                    if (isData && isOver) {
                        isOver = false;
                        loadFoot("正在努力加载中");
                        loadData(false);
                    }
                    // With no more data, the footer text is hidden and the other footer layout is
                    // shown instead.
                    if (!isData) {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        loadData(true);
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    /**
     * Only a clean load resets paging to page 1 and marks more data expected and no request
     * pending; scroll loads keep the current page.
     */
    protected void loadData(boolean isClean) {
        if (isClean) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Every request sends the same fixed rec_id; only page varies.
        map.put("rec_id", "50");
        mGoodsService.brand_goods(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(BrandResponse.class)).subscribe(new CommonObserver<BrandResponse>() {
            @Override
            public void onNext(BrandResponse result) {
                yotoOver(result);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "brand_goods=" + e.getMessage());
                // Setting isOver back to true lets the next arrival at the bottom retry the same
                // page.
                isOver = true;
                // The first page has no footer yet, so its error appears as a toast; later pages
                // show the retry text in the footer.
                if (page == 1) {
                    showToast(activity, e.getMessage());
                } else if (mAdapter.mFootLa != null) {
                    loadFoot("网络不给力哦，请重试！");
                }
            }
        });
    }

    protected void yotoOver(BrandResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.goods != null && model.goods.size() > 0) {
                List<Object> list = new ArrayList<>();
                // The trailing "#" footer is removed first and a new "#" is added after the goods,
                // so the footer stays the last row after this batch.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                list.addAll(model.goods);
                list.add("#");
                mAdapter.update(list, false);
                page++;
            } else {
                // An empty later page ends paging, and the end-of-list footer layout takes the
                // place of the text footer.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            List<Object> list = new ArrayList<>();
            if (model.goods != null && model.goods.size() > 0) {
                mAdapter.model = model;
                // The banner is wrapped in a DataModel so it renders through YogkMidaHolder as the
                // first row, above the goods.
                DataModel dataModel = new DataModel();
                dataModel.ad_pic = model.banner;
                list.add(dataModel);
                list.addAll(model.goods);
                // 首页超过 9 条时认为还有下一页
                if (model.goods.size() > 9) {
                    list.add("#");
                    page++;
                } else {
                    list.add("#5");
                    isData = false;
                }
            } else {
                // An empty first page shows only the NullModel placeholder, with no footer. isData
                // is false, so scrolling never loads more.
                isData = false;
                list.add(new NullModel());
            }
            mAdapter.update(list, true);
        }
    }

    /**
     * The footer views must be non-null here; callers check mFootLa before calling.
     */
    protected void loadFoot(String name) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(name);
    }

}
