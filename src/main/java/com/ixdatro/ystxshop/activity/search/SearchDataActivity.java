/*
 * Shows search results for either goods or stores in a RecyclerView set up through the base class,
 * with the mode chosen by a boolean intent extra. onInit reads the keyword, category id and mode
 * from the extras, builds the list for that mode and runs a first query sorted by "sales" in
 * "desc" order. The four header tabs go through onClick to the select methods, which change the
 * shared mainSorts, mainOrder, page and isData state and query again. Each successful response
 * calls setTextVisit, which redraws the tab highlights and the arrow on the second tab. Goods
 * results are paged by a scroll listener that calls queryGoods(false). Store results are fetched
 * in a single request without a page parameter.
 */
package com.ixdatro.ystxshop.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.search.holder.SearchTopaHolder;
import com.ixdatro.ystxshop.activity.search.holder.SearchTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.store.StoreSearchResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDataActivity extends BaseRecyActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mNullB;

    /**
     * Search inputs read once from the intent extras in onInit; isGoods decides which query,
     * holders and tab meanings every later call uses.
     */
    private String keyWord;
    private String caryIds;
    private boolean isGoods;

    /**
     * Current sort field and direction sent with each request and read by setTextVisit; both start
     * as "sales"/"desc" in initGoods or initShops.
     */
    private String mainSorts;
    private String mainOrder;

    private StoreService mStoreService;

    /**
     * Arrow drawables for the second tab: index 0 when it is not the active sort, 1 for
     * descending, 2 for ascending, as chosen in dataSel.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_arrow_nh,
            R.mipmap.ic_arrow_th,
            R.mipmap.ic_arrow_bh
    };

    /**
     * 配置
     */
    private int page = 1;
    /**
     * False while a scroll-triggered goods request is in flight, so bottom-of-list scrolling
     * cannot start a second one; it is set back to true in both onNext and onError.
     */
    private boolean isFinish = true;
    /**
     * Cleared when a later goods page comes back with no list, which stops further paging until a
     * sort change sets it to true again.
     */
    private boolean isData = true;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mStoreService = ApiService.getStoreService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle; the
        // defaults make a missing key mean store mode with no keyword and no category.
        isGoods = getIntent().getExtras().getBoolean("KEY_3", false);
        caryIds = getIntent().getExtras().getString("KEY_2", "");
        keyWord = getIntent().getExtras().getString("KEY_1", "");

        mNullA.setVisibility(View.VISIBLE);

        if (isGoods) {
            initGoods();
        } else {
            initShops();
        }
    }

    private void initGoods() {
        mTitle.setText(R.string.goods);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // GoodsModel rows use SearchTopaHolder, and String items use FooterHolder, so the "#"
        // string appended in queryGoods renders as the load-more footer.
        builder.bind(GoodsModel.class, SearchTopaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .decoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
                .enableRefresh(false);

        // The config must be built before setupRefreshLayout and setupRecyclerView, which read it;
        // refresh is disabled, so paging comes only from the scroll listener added in queryGoods.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        mainSorts = "sales";
        mainOrder = "desc";
        queryGoods(true);
    }

    private void initShops() {
        mTitle.setText(R.string.shops);

        // In store mode the second and third tabs are relabelled to time and credit, matching the
        // add_time and credit sorts used by selectPrice and selectTimes.
        mTextC.setText("时间");
        mTextD.setText("信用");

        buildConfig(new RecyclerConfig.Builder()
                .bind(StoreModel.class, SearchTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false).build());

        setupRefreshLayout();
        setupRecyclerView();

        mainSorts = "sales";
        mainOrder = "desc";
        queryShops();
    }

    /**
     * Back button plus the four sort tabs; each tab's meaning depends on isGoods, as shown in the
     * case comments.
     */
    @OnClick({R.id.bar_le, R.id.txt_tb, R.id.txt_tc, R.id.txt_td, R.id.txt_te})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_le:
                finish();
                break;

            case R.id.txt_tb: // 销量
                selectSales();
                break;

            case R.id.txt_tc: // 价格（商品）
                // 时间（店铺）
                selectPrice();
                break;

            case R.id.txt_td: // 时间（商品）
                // 信用（店铺）
                selectTimes();
                break;

            case R.id.txt_te: // 评论（商品）
                // 喜欢（店铺）
                selectAsset();
                break;
        }
    }

    /**
     * Tapping sales again while already sorted by sales does nothing; there is no ascending sales
     * order.
     */
    private void selectSales() {
        if (!mainSorts.equals("sales")) {
            page = 1;
            isData = true;
            mainOrder = "desc";
            mainSorts = "sales";

            if (isGoods) {
                queryGoods(true);
            } else {
                queryShops();
            }
        }
    }

    /**
     * The second tab toggles direction when tapped again: a goods list sorted by price "desc"
     * becomes "asc", and vice versa, while switching from another sort always starts at "desc". It
     * always re-queries, unlike the other tabs.
     */
    private void selectPrice() {
        page = 1;
        isData = true;

        if (isGoods) {
            if (mainSorts.equals("price")) {
                if (mainOrder.equals("asc")) {
                    mainOrder = "desc";
                } else {
                    mainOrder = "asc";
                }
            } else {
                mainSorts = "price";
                mainOrder = "desc";
            }
            queryGoods(true);

        } else {
            if (mainSorts.equals("add_time")) {
                if (mainOrder.equals("asc")) {
                    mainOrder = "desc";
                } else {
                    mainOrder = "asc";
                }
            } else {
                mainSorts = "add_time";
                mainOrder = "desc";
            }
            queryShops();
        }
    }

    /**
     * Like selectSales, this queries only when the sort actually changes, and always in "desc"
     * order.
     */
    private void selectTimes() {
        if (isGoods) {
            // 时间
            if (!mainSorts.equals("add_time")) {
                mainSorts = "add_time";
                mainOrder = "desc";
                page = 1;
                isData = true;

                queryGoods(true);
            }
        } else {
            // 信用
            if (!mainSorts.equals("credit")) {
                mainSorts = "credit";
                mainOrder = "desc";
                page = 1;
                isData = true;

                queryShops();
            }
        }
    }

    private void selectAsset() {
        if (isGoods) {
            // 评论
            if (!mainSorts.equals("comments")) {
                mainSorts = "comments";
                mainOrder = "desc";
                page = 1;
                isData = true;

                queryGoods(true);
            }
        } else {
            // 喜爱
            if (!mainSorts.equals("praise")) {
                mainSorts = "praise";
                mainOrder = "desc";
                page = 1;
                isData = true;

                queryShops();
            }
        }
    }

    /**
     * When isShow is true a LoadDialog is shown for this request; scroll-triggered page loads pass
     * false and rely on the footer text instead.
     */
    protected void queryGoods(final boolean isShow) {
        Map<String, Object> map = new HashMap<>();

        // The category takes priority: when both are set only cate_id is sent and the keyword is
        // ignored.
        if (!TextUtils.isEmpty(caryIds))
            map.put("cate_id", caryIds);
        else if (!TextUtils.isEmpty(keyWord))
            map.put("keyword", keyWord);

        map.put("page", page);
        map.put("sort", mainSorts);
        map.put("order", mainOrder);

        if (isShow)
            LoadDialog.show(this);

        // The sort, order and page at request time are captured so that a response for an outdated
        // sort is dropped. For example, if page 1 "price/desc" is in flight and the user taps to
        // "price/asc", the reply no longer matches mainOrder and is ignored.
        final String reqSorts = mainSorts;
        final String reqOrder = mainOrder;
        final int reqPage = page;
        mStoreService.search_goods(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<GoodsSearchResponse>handleResult())
                .subscribe(new CommonObserver<GoodsSearchResponse>() {
                    @Override
                    public void onNext(GoodsSearchResponse response) {
                        if (isShow) LoadDialog.dismiss(activity);

                        isFinish = true;
                        // isFinish is already reset above, so a discarded stale response still
                        // unblocks paging.
                        if (!reqSorts.equals(mainSorts) || !reqOrder.equals(mainOrder) || reqPage != page)
                            return;
                        if (response.goods_list != null) {
                            // Later pages first remove the trailing "#" footer, then append the
                            // new goods followed by a new footer, so the footer stays last.
                            if (page > 1) {
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> list = new ArrayList<>();
                                list.addAll(response.goods_list);
                                list.add("#");
                                mAdapter.appendAll(list);

                            } else {
                                // The sort bar and its companion view appear once, on the first
                                // non-null result, and stay visible afterwards.
                                if (mViewC.getVisibility() == View.GONE) {
                                    mViewC.setVisibility(View.VISIBLE);
                                    mNullB.setVisibility(View.VISIBLE);
                                }

                                setTextVisit();
                                mAdapter.putField("COMMON_MODEL", response);
                                showEmpty(false);
                                // The old listener is removed before the list is replaced, so a
                                // sort change never leaves two listeners fetching pages.
                                if (mScrollListener != null)
                                    mRecyclerView.removeOnScrollListener(mScrollListener);
                                List<Object> list = new ArrayList<>();
                                list.addAll(response.goods_list);

                                // Paging starts only when the first page holds more than 8 goods:
                                // with 9 or more a footer and scroll listener are added, and with
                                // 8 or fewer the list is treated as complete.
                                if (response.goods_list.size() > 8) {
                                    list.add("#");
                                    addScrollListener();
                                }
                                mAdapter.addAll(list);
                            }
                            // Incremented only on success, so a failed or stale request retries
                            // the same page.
                            page++;

                        } else if (page > 1) {
                            // A later page with no list switches the footer from its loading text
                            // to the end-of-data view; mFootLa is null until a footer holder has
                            // been bound.
                            if (mAdapter.mFootLa != null) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                            isData = false;

                        } else {
                            // A first page with no list replaces the results with the empty state.
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShow) LoadDialog.dismiss(activity);
                        isFinish = true;
                        Log.e("errorMsg", "search_goods=" + e.getMessage());
                    }
                });
    }

    /**
     * Unlike queryGoods, both keyword and cate_id are sent when both are present, and no page is
     * sent, so store results arrive in one response.
     */
    private void queryShops() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWord))
            map.put("keyword", keyWord);
        if (!TextUtils.isEmpty(caryIds))
            map.put("cate_id", caryIds);
        map.put("sort", mainSorts);
        map.put("order", mainOrder);

        mStoreService.search_store(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<StoreSearchResponse>handleResult())
                .subscribe(new LoadObserver<StoreSearchResponse>(activity) {
                    @Override
                    public void onNext(StoreSearchResponse response) {

                        // The list is filled through addAll, as for the first goods page, and the
                        // loading dialog is handled by LoadObserver.
                        if (response.store_list != null) {
                            if (mViewC.getVisibility() == View.GONE) {
                                mViewC.setVisibility(View.VISIBLE);
                            }
                            setTextVisit();
                            mAdapter.putField("COMMON_MODEL", response);
                            mAdapter.addAll(response.store_list);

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
                        super.onError(e);
                        Log.e("errorMsg", "search_store=" + e.getMessage());
                    }
                });
    }

    /**
     * This maps the current mainSorts and mainOrder onto the tab state. Sales, the third tab and
     * the fourth tab pass a null arrow, which shows the neutral arrow. The second tab passes its
     * direction, for example price "asc" gives true and shows the ascending arrow.
     */
    protected void setTextVisit() {
        if (isGoods) {
            if (mainSorts.equals("sales")) {
                dataSel(true, null, false, false);
                //销量
            } else if (mainSorts.equals("price")) {
                // 价格
                if (mainOrder.equals("desc"))
                    dataSel(false, false, false, false);
                else
                    dataSel(false, true, false, false);

            } else if (mainSorts.equals("add_time")) {
                // 时间
                dataSel(false, null, true, false);
            } else {
                // 评论
                dataSel(false, null, false, true);
            }

        } else {
            if (mainSorts.equals("sales")) {
                dataSel(true, null, false, false);
                //销量
            } else if (mainSorts.equals("add_time")) {
                // 时间
                if (mainOrder.equals("desc"))
                    dataSel(false, false, false, false);
                else
                    dataSel(false, true, false, false);

            } else if (mainSorts.equals("credit")) {
                // 信用
                dataSel(false, null, true, false);
            } else {
                // 喜爱
                dataSel(false, null, false, true);
            }
        }
    }

    /**
     * A null selArrow means the second tab is not the active sort; a non-null value selects it and
     * picks the arrow direction.
     */
    private void dataSel(boolean selb, Boolean selArrow, boolean seld, boolean sele) {
        mTextB.setSelected(selb);

        Drawable drawable;
        if (selArrow == null) {
            mTextC.setSelected(false);
            drawable = getResources().getDrawable(resId[0]);

        } else {
            mTextC.setSelected(true);
            if (selArrow)
                drawable = getResources().getDrawable(resId[2]);
            else
                drawable = getResources().getDrawable(resId[1]);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextC.setCompoundDrawables(null, null, drawable, null);

        mTextD.setSelected(seld);
        mTextE.setSelected(sele);
    }

    /**
     * Only goods rows open a detail screen; store rows and the "#" footer are ignored here.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            GoodsModel model = (GoodsModel) object;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_3", "0");
            bundle.putString("KEY_4", model.goods_id);
            startActivity(GoodsDataActivity.class, bundle);
        }
    }

    /**
     * 适配器刷新
     */
    private boolean isFlag;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Called once per first goods page that has a footer. isFlag makes each arrival at the bottom
     * trigger at most one action; it is cleared only after the list scrolls away from the bottom.
     */
    protected void addScrollListener() {
        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;

                    if (mAdapter.mFootLa != null) {
                        // When offline the footer shows a retry message instead of requesting, and
                        // isFlag stays set, so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");

                        } else {
                            // Requests only when more data may exist and no request is pending.
                            // isFinish is reset when the request ends.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                queryGoods(false);
                            }

                            // Once the end has been reached, reaching the bottom again only
                            // re-shows the end-of-data view.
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
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_spints;
    }
}
