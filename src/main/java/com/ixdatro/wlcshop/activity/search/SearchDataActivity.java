/*
 * Shows a search result list of either goods or stores, picked by a boolean intent extra, and lets
 * the user re-sort it. onInit reads the keyword, category ids and mode from the extras, sets up
 * the base class's recycler with the matching model and holder binding, and fires a first query
 * sorted by "sales" descending. The four header text views share one sort state, mainSorts plus
 * mainOrder: each click handler changes that pair and re-queries, and each successful response
 * calls setTextVisit to reflect the pair in the selected states and the arrow icon. Tapping a
 * goods item opens its detail screen.
 */
package com.ixdatro.wlcshop.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.search.holder.SearchTopaHolder;
import com.ixdatro.wlcshop.activity.search.holder.SearchTopbHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.model.store.StoreSearchResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

public class SearchDataActivity extends BaseRecyclerActivity {

    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_nb) View mNullB;
    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;

    /**
     * Category id string from extra KEY_2, sent as "cate_id" only when non-empty.
     */
    private String caryIds;
    private String keyWord;
    /**
     * Chooses goods mode (true) or store mode (false) for the whole lifetime of the activity.
     * Every click handler and the UI-state mapping branch on it.
     */
    private boolean isGoods;
    /**
     * Current sort key sent as "sort". Goods mode uses sales, price, add_time and comments. Store
     * mode uses sales, add_time, credit and praise.
     */
    private String mainSorts;
    /**
     * Current direction sent as "order", either "desc" or "asc". Only the third header can make it
     * "asc".
     */
    private String mainOrder;

    /**
     * Arrow icons for the third header. setSelected uses index 0 when that header is inactive, 1
     * when arrowState is false (descending) and 2 when it is true (ascending).
     */
    final int[] resId = {
            R.mipmap.ic_arrow_nor,
            R.mipmap.ic_arrow_top,
            R.mipmap.ic_arrow_bot
    };

    private StoreService mStoreService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_spintegral;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mStoreService = WlcService.getStoreService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // getExtras() is dereferenced directly, so the activity must be started with a Bundle. The
        // defaults cover only missing keys.
        keyWord = getIntent().getExtras().getString("KEY_1", "");
        caryIds = getIntent().getExtras().getString("KEY_2", "");
        isGoods = getIntent().getExtras().getBoolean("KEY_3", false);
        mNullA.setVisibility(View.VISIBLE);
        // Both init paths must set mainSorts and mainOrder before querying, because the click
        // handlers call equals on them.
        if (isGoods) initGoods(); else initShops();
    }

    /** 请求商品列表数据 */
    private void initGoods() {
        mTitle.setText(R.string.goods_search);
        @SuppressWarnings("unchecked")
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Goods rows are bound to SearchTopaHolder with vertical dividers. Pull-to-refresh is
        // turned off.
        builder.bind(GoodsModel.class,
                SearchTopaHolder.class) // 普通适配器绑定
                .layoutManager(new LinearLayoutManager(this))
                .decoration(new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL))
                .enableRefresh(false);
        super.buildConfig(builder.build());
        super.setupRefreshLayout();
        super.setupRecyclerView();
        // The initial sort matches selectSales, so a first tap on the sales header does nothing.
        mainSorts = "sales";
        mainOrder = "desc";
        queryGoods();
    }

    /** 请求商家列表数据 */
    private void initShops() {
        mTitle.setText(R.string.store_search);
        // In store mode the third and fourth headers are relabelled, because selectPrice and
        // selectTimes switch to the "add_time" and "credit" sorts here.
        mTextC.setText("时间");
        mTextD.setText("信用");
        // Store rows use SearchTopbHolder and, unlike goods, get no divider decoration.
        @SuppressWarnings("unchecked")
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(StoreModel.class,
                SearchTopbHolder.class) // 普通适配器绑定
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        super.buildConfig(builder.build());
        super.setupRefreshLayout();
        super.setupRecyclerView();
        mainSorts = "sales";
        mainOrder = "desc";
        queryShops();
    }

    /** 点击事件处理 */
    @OnClick({R.id.bar_le,
            R.id.txt_tb, R.id.txt_tc, R.id.txt_td, R.id.txt_te
    }) void onClick(View view) { switch (view.getId()) {
            // The view ids do not follow header order: txt_tc is the price/time header and txt_tb
            // is sales.
            case R.id.txt_tc: selectPrice(); break;
            case R.id.txt_tb: selectSales(); break;
            case R.id.txt_td: selectTimes(); break;
            case R.id.txt_te: selectAsset(); break;
            case R.id.bar_le: finish(); break; default: break;
        }
    }

    /** 销量排序 */
    private void selectSales() {
        // Sales sorting is only ever descending, so re-tapping the active sales header sends no
        // request.
        if (!mainSorts.equals("sales")) {
            mainSorts = "sales";
            mainOrder = "desc";
            if (isGoods) queryGoods(); else queryShops();
        }
    }

    /** 价格排序（店铺为时间排序） */
    private void selectPrice() {
        // The third header toggles direction while it is active. Example: from "sales", a tap
        // gives price desc, the next gives price asc, the next price desc again, and each tap
        // re-queries. Store mode behaves the same with "add_time".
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
            queryGoods();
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

    /** 时间排序（店铺为信用排序） */
    private void selectTimes() {
        if (isGoods) {
            // As with sales, these sorts are fixed to descending, so tapping the active header
            // again does nothing.
            if (!mainSorts.equals("add_time")) {
                mainSorts = "add_time";
                mainOrder = "desc";
                queryGoods();
            }
        } else {
            if (!mainSorts.equals("credit")) {
                mainSorts = "credit";
                mainOrder = "desc";
                queryShops();
            }
        }
    }

    /** 评论排序（店铺为好评排序） */
    private void selectAsset() {
        if (isGoods) {
            if (!mainSorts.equals("comments")) {
                mainSorts = "comments";
                mainOrder = "desc";
                queryGoods();
            }
        } else {
            if (!mainSorts.equals("praise")) {
                mainSorts = "praise";
                mainOrder = "desc";
                queryShops();
            }
        }
    }

    /**
     * 请求商品数据
     */
    private void queryGoods() {
        // A fresh map is built on each call from the current state. Empty keyword or category is
        // left out, while sort and order are always present.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        if (!TextUtils.isEmpty(caryIds)) {
            map.put("cate_id", caryIds);
        }
        map.put("sort", mainSorts);
        map.put("order", mainOrder);

        // Logs the full request parameters, including the user's keyword, at error level on every
        // query.
        Log.e("queryGoods", "map=" + map.toString());
        // The request is tied to the activity lifecycle until DESTROY, then passed through the
        // base class's scheduler and result-handling transformers before reaching the observer.
        mStoreService.search_goods(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<GoodsSearchResponse>(this.activity) {

                    @Override
                    public void onNext(GoodsSearchResponse response) {
                        // A null goods_list switches to the empty view. An empty but non-null list
                        // still goes down the data branch.
                        if (response.goods_list != null) {
                            // The header bar mViewC is revealed only on the first non-null result.
                            // In goods mode mNullB is shown along with it.
                            if (mViewC.getVisibility() == View.GONE) {
                                mViewC.setVisibility(View.VISIBLE);
                                mNullB.setVisibility(View.VISIBLE);
                            }
                            // Highlighting is refreshed only after a response arrives, so the
                            // headers show the requested sort only once data is back.
                            setTextVisit();
                            // The whole response is stored on the adapter under "COMMON_MODEL"
                            // before its list items are passed to addAll.
                            mAdapter.putField("COMMON_MODEL", response);
                            mAdapter.addAll(response.goods_list);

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
                        Log.e("onError", "search_goods=" + e.getMessage());
                    }
                });
    }

    /**
     * 请求店铺数据
     */
    private void queryShops() {
        // Same parameter rules as queryGoods, sent to the store search endpoint. This path does
        // not log the request.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        if (!TextUtils.isEmpty(caryIds)) {
            map.put("cate_id", caryIds);
        }
        map.put("sort", mainSorts);
        map.put("order", mainOrder);

        mStoreService.search_shops(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<StoreSearchResponse>(this.activity) {

                    @Override
                    public void onNext(StoreSearchResponse response) {
                        if (response.store_list != null) {
                            // Unlike the goods path, only mViewC is revealed here, not mNullB.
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
                        Log.e("onError", "search_shops=" + e.getMessage());
                    }
                });
    }

    /** 选中UI状态 */
    protected void setTextVisit() {
        // Maps the sort state to header highlighting. The final else catches "comments" in goods
        // mode and "praise" in store mode and highlights the fourth header.
        if (isGoods) {
            if (mainSorts.equals("sales")) {
                setSelected(true, null, false, false);
            } else if (mainSorts.equals("price")) {
                // Descending passes arrowState false, which shows resId[1]. Ascending passes true,
                // which shows resId[2]. Example: price asc gives setSelected(false, true, false,
                // false).
                if (mainOrder.equals("desc")) {
                    setSelected(false, false, false, false);
                } else {
                    setSelected(false, true, false, false);
                }
            } else if (mainSorts.equals("add_time")) {
                setSelected(false, null, true, false);
            } else {
                setSelected(false, null, false, true);
            }
        } else {
            if (mainSorts.equals("sales")) {
                setSelected(true, null, false, false);
            } else if (mainSorts.equals("add_time")) {
                if (mainOrder.equals("desc")) {
                    setSelected(false, false, false, false);
                } else {
                    setSelected(false, true, false, false);
                }
            } else if (mainSorts.equals("credit")) {
                setSelected(false, null, true, false);
            } else {
                setSelected(false, null, false, true);
            }
        }
    }

    /**
     * arrowState is a nullable Boolean with three states: null means the third header is inactive
     * with the neutral arrow, false or true mean it is selected with the matching direction arrow.
     */
    private void setSelected(boolean selectedB, Boolean arrowState, boolean selectedD, boolean selectedE) {
        mTextB.setSelected(selectedB);
        Drawable drawable;
        if (arrowState == null) {
            mTextC.setSelected(false);
            drawable= getResources().getDrawable(resId[0]);
        } else {
            mTextC.setSelected(true);
            if (arrowState) {
                drawable= getResources().getDrawable(resId[2]);
            } else {
                drawable= getResources().getDrawable(resId[1]);
            }
        }
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws the drawable using its current bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextC.setCompoundDrawables(null, null, drawable, null);
        mTextD.setSelected(selectedD);
        mTextE.setSelected(selectedE);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only goods items navigate. A tapped store item falls through and does nothing here.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            GoodsModel model = ((GoodsModel) object);
            Bundle bundle = new Bundle();
            // The goods id is passed under KEY_1 in the Bundle given to the base class's
            // startActivity helper.
            bundle.putString("KEY_1", model.goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

}
