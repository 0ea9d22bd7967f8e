/*
 * Shows the user's saved goods or saved stores in one list, switching between them with a radio
 * group and fetching numbered pages from the goods service. The isShop flag picks the endpoint,
 * the sign string and which response list is read, while page, isData, isFinish and isFlag decide
 * when the next page is requested on scroll. Deletion starts from a CollectEvent on the EventBus:
 * key 0 or 1 opens a confirm dialog, and confirming sends a delete request and removes the row at
 * the event's position. Tapping a goods or store row opens its detail screen, passing the item id
 * under "KEY_1".
 */
package com.ixdatro.wlcshop.activity.mine.frager;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.activity.mine.holder.SaveTopaHolder;
import com.ixdatro.wlcshop.activity.mine.holder.SaveTopbHolder;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseRecyclerFragment implements RadioGroup.OnCheckedChangeListener {

    private GoodsService mGoodsService;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.lay_ne)
    View mNullE;
    @BindView(R.id.lay_nf)
    View mNullF;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    /**
     * 1-based page sent with each list request; it goes up after every page that has a non-null
     * list, and a tab switch resets it to 1.
     */
    private int page = 1;
    /**
     * True for the stores tab and false for goods; read from the "KEY_1" argument, then changed by
     * onCheckedChanged.
     */
    private boolean isShop;
    /**
     * Latch so that reaching the bottom once triggers at most one load attempt; it is cleared only
     * when the list leaves the bottom.
     */
    private boolean isFlag;
    /**
     * False while a scroll-triggered request is in flight, which blocks a second one; onNext for a
     * matching response and onError set it back to true.
     */
    private boolean isFinish = true;
    /**
     * Becomes false when a later page returns a null list, which stops further loads until a tab
     * switch sets it true again.
     */
    private boolean isData = true;
    /**
     * Kept so addScrollListener can remove the previous listener first; otherwise each first-page
     * load would stack another listener and fire duplicate loads.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.act_spintegral;
    }

    /**
     * Stores the tab choice in the arguments rather than a field, so it survives recreation of the
     * fragment; onViewCreated reads it back.
     */
    public static CollectFragment newFragment(boolean isShop) {
        CollectFragment fragment = new CollectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_1", isShop);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = WlcService.getGoodsService();
        // Registered for the fragment's whole lifetime, not just while the view exists, and paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the radio check below and before loadCollect, since both depend on
        // isShop.
        isShop = getArguments().getBoolean("KEY_1");
        mNullB.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        mTitle.setText("我的收藏");
        if (isShop){
            setViewVisit(View.INVISIBLE, View.VISIBLE);
            // Checked before the change listener is attached at the next step, so onCheckedChanged
            // does not fire here and start a second load next to the loadCollect call below.
            mGroupA.check(R.id.radio_b);
        }else {
            setViewVisit(View.VISIBLE, View.INVISIBLE);
        }
        mGroupA.setOnCheckedChangeListener(this);
        // Rows are dispatched by item class: goods, stores, and the String "#" that serves as the
        // load-more footer row; pull-to-refresh is turned off.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(GoodsModel.class, SaveTopaHolder.class)
                .bind(StoreModel.class, SaveTopbHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadCollect();
    }

    @OnClick({R.id.bar_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_le:
                activity.finish();
                break;
        }
    }

    /**
     * Runs on the main thread because it opens a dialog; key 0 means goods and 1 means store, and
     * any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollect(CollectEvent event) {
        switch (event.key) {
            case 0:
                //商品
                alertGoodsDel(event);
                break;

            case 1:
                //店铺
                alertShopsDel(event);
                break;
        }
    }

    /**
     * 加载
     */
    protected void loadCollect() {
        // The sign is the MD5 of an action name joined to the user token, and the action name has
        // to match the endpoint chosen for the current tab.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        Observable<ResultModel<CollectResponse>> mObservable;
        if (isShop) {
            map.put("sign", Algorithm.md5("HomeUserfavorite_store_list" + APPUtil.token(activity)));
            mObservable = mGoodsService.collect_shops(map);
        } else {
            map.put("sign", Algorithm.md5("HomeUserfavorite_goods_list" + APPUtil.token(activity)));
            mObservable = mGoodsService.collect_goods(map);
        }
        // 日志中不输出签名
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("sign");
        Log.e("loadCollect", "map" + logMap.toString());
        // Snapshot of the tab and page at request time. Example: goods page 1 is in flight and the
        // user switches to stores, so isShop becomes true; the goods response arrives with reqShop
        // false and is dropped instead of filling the stores list.
        final boolean reqShop = isShop;
        final int reqPage = page;
        // bindUntilEvent disposes the request when the view is destroyed, so no callback touches
        // released views.
        mObservable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse collectResponse) {
                        if (reqShop != isShop || reqPage != page) {
                            return;
                        }
                        // Re-enables scroll loading now that this page has arrived.
                        isFinish = true;
                        if (isShop) {
                            returnShops(collectResponse);
                        } else {
                            returnGoods(collectResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the in-flight mark lets a later scroll retry; page is
                        // unchanged, so the retry asks for the same page again.
                        isFinish = true;
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "collect_goods=" + e.getMessage());
                    }
                });
    }

    /**
     * A non-null store_list is a page of results, and null means there is no data on page 1 or no
     * more data after it. On page 1 the list is replaced, and the "#" footer and scroll listener
     * are added only when more than 6 stores came back, so 6 or fewer disables paging. Example: 7
     * stores give 8 rows; page 2 with 5 stores removes the footer (7 rows), then appends 5 plus a
     * new footer, giving 13.
     */
    protected void returnShops(CollectResponse collectResponse) {
        if (collectResponse.store_list != null) {
            List<Object> mList = new ArrayList<>();
            if (page == 1) {
                mViewF.setVisibility(View.VISIBLE);
                //添加头
                mAdapter.putField("COMMON_MODEL", collectResponse);
                showEmpty(false);
                mAdapter.clear();
                mList.addAll(collectResponse.store_list);
                // 添加脚
                if (collectResponse.store_list.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }
                mAdapter.addAll(mList);
            } else {
                //加载中
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mList.addAll(collectResponse.store_list);
                mList.add("#");
                mAdapter.appendAll(mList);
            }
            // Advanced only after a page with data, so an empty or failed page is requested again
            // next time.
            page++;
        } else {
            if (page == 1) {
                mViewF.setVisibility(View.VISIBLE);
                showEmpty(true);
            } else {
                // 到底了
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        }
    }

    /**
     * Same flow as returnShops but reading goods_list; the two methods must stay in step, since
     * loadCollect picks one based on isShop.
     */
    protected void returnGoods(CollectResponse collectResponse) {
        if (collectResponse.goods_list != null) {
            List<Object> mList = new ArrayList<>();
            if (page == 1) {
                mViewF.setVisibility(View.VISIBLE);
                //添加头
                mAdapter.putField("COMMON_MODEL", collectResponse);
                showEmpty(false);
                mAdapter.clear();
                mList.addAll(collectResponse.goods_list);
                // 添加脚
                if (collectResponse.goods_list.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }
                mAdapter.addAll(mList);
            } else {
                //加载中
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mList.addAll(collectResponse.goods_list);
                mList.add("#");
                mAdapter.appendAll(mList);
            }
            page++;
        } else {
            if (page == 1) {
                mViewF.setVisibility(View.VISIBLE);
                showEmpty(true);
            } else {
                // 到底了
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                // Stops further paging on the goods tab until a tab switch.
                isData = false;
            }
        }
    }

    /**
     * 商品删除弹窗
     */
    private void alertGoodsDel(final CollectEvent event) {

        // The text passed to doConfirm is ignored; confirming only dismisses and sends the delete.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "确定要删除这种商品吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String invitecode) {
                mConfirmDialog.dismiss();
                deleteGoods(event);

            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }



    /**
     * 店铺删除弹窗
     */
    private void alertShopsDel(final CollectEvent event) {


        // Same confirm flow as for goods, but confirming calls deleteShops.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "确定要删除这家店铺吗？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String invitecode) {
                mConfirmDialog.dismiss();
                deleteShops(event);

            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 删除
     */
    protected void deleteShops(final CollectEvent event) {
        // Sends the item id from the event, signed with the store-delete action name; the list is
        // left as it is until the server confirms.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("item_id", event.itemId);
        map.put("sign", Algorithm.md5("HomeUserfavorite_store_del" + APPUtil.token(activity)));
        mGoodsService.collect_shopsDel(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        ToastUtils.showShortToast(activity, R.string.del_store_ye);
                        // Removes the row by the position carried in the event. A footer row still
                        // counts in getItemCount, so the empty view appears only once no rows
                        // remain.
                        mAdapter.remove(event.pos);
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown, and the row stays in the list.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "collect_goodsDel=" + e.getMessage());
                    }
                });
    }

    /**
     * 删除
     */
    protected void deleteGoods(final CollectEvent event) {
        // Mirrors deleteShops with the goods-delete action name and the goods success message.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("item_id", event.itemId);
        map.put("sign", Algorithm.md5("HomeUserfavorite_goods_del" + APPUtil.token(activity)));
        mGoodsService.collect_goodsDel(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        ToastUtils.showShortToast(activity, R.string.del_goods_ye);
                        mAdapter.remove(event.pos);
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "collect_goodsDel=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The type check skips the "#" footer row; goods open GoodsInfoActivity with goods_id, and
        // stores open ShopNearbyActivity with store_id.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            GoodsModel mModel = (GoodsModel) mAdapter.getItem(position);
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", mModel.goods_id);
            startActivity(GoodsInfoActivity.class, mBundle);
        }else if (object instanceof StoreModel) {
            StoreModel mModel = (StoreModel) mAdapter.getItem(position);
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", mModel.store_id);
            startActivity(ShopNearbyActivity.class, mBundle);
        }
    }

    /**
     * Callers always pass opposite values, so exactly one of mNullE and mNullF is visible,
     * matching the selected tab.
     */
    private void setViewVisit(int one, int two) {
        mNullE.setVisibility(one);
        mNullF.setVisibility(two);
    }

    protected void addScrollListener() {
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the bottom with no latch set: when offline, show the retry text; when online,
                // with more data and nothing in flight, mark a load in flight, show the loading
                // text and fetch the next page; when no data remains, show the end view.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadCollect();
                            }
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // A tab switch resets paging to page 1 with isData true and hides mViewF until the first
        // response shows it again.
        switch (checkedId) {
            case R.id.radio_a:
                isShop = false;
                setViewVisit(View.VISIBLE, View.INVISIBLE);
                page = 1;
                isData = true;
                mViewF.setVisibility(View.GONE);
                loadCollect();
                break;

            case R.id.radio_b:
                isShop = true;
                setViewVisit(View.INVISIBLE, View.VISIBLE);
                page = 1;
                isData = true;
                mViewF.setVisibility(View.GONE);
                loadCollect();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
