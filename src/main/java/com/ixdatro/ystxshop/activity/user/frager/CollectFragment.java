/*
 * Lists the user's saved goods or saved stores in a paged RecyclerView, switching between the two
 * with a radio group. loadCollect builds signed request parameters from the current isStore and
 * page. Its reply goes to returnGoods or returnShops, which either fill the first page or append
 * to the list and advance page. A scroll listener, added once a first page has more than eight
 * items, calls loadCollect again at the bottom while isData and isOver allow it. Delete requests
 * arrive as CollectEvent on the event bus, are confirmed in a dialog and then sent through
 * collectDel.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.os.Bundle;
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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.user.holder.SaveTopaHolder;
import com.ixdatro.ystxshop.activity.user.holder.SaveTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.CollectResponse;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_ta)
    TextView    mTitle;

    @BindView(R.id.lay_le)
    View        mViewE;

    @BindView(R.id.lay_lf)
    View        mViewF;

    @BindView(R.id.lay_nb)
    View        mNullB;
    @BindView(R.id.lay_ne)
    View        mNullE;
    @BindView(R.id.lay_nf)
    View        mNullF;

    @BindView(R.id.group_a)
    RadioGroup  mGroupA;

    /**
     * Next page to request. It starts at 1, is reset to 1 on a tab change, and is incremented only
     * after a non-null list arrives.
     */
    private int page = 1;

    /**
     * isFlag allows one load per arrival at the bottom: it is set on reaching the bottom and
     * cleared once the list scrolls away. isOver is false while a list request is in flight.
     * isData turns false once a later page comes back null.
     */
    private boolean isFlag;
    private boolean isOver = true;
    private boolean isData = true;

    /**
     * True for the store tab and false for goods. It selects the request type, the result handler
     * and the dialog text.
     */
    private boolean isStore;

    private GoodsService    mGoodsService;
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The flag is written both to the field and to the arguments, and onCreate reads the argument
     * back so the choice survives re-creation of the fragment.
     */
    public static CollectFragment getIntance(boolean isStore) {
        CollectFragment collectFragment = new CollectFragment();
        collectFragment.isStore = isStore;
        Bundle args = new Bundle();
        args.putBoolean("bool", isStore);
        collectFragment.setArguments(args);
        return collectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so delete events are received for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mGoodsService = ApiService.getGoodsService();
        if (getArguments() != null) {
            isStore = getArguments().getBoolean("bool", isStore);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNullB.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        mTitle.setText("我的收藏");

        // radio_b is checked before the listener is attached, so this programmatic check does not
        // fire onCheckedChanged and start a second load alongside the one below.
        if (isStore) {
            setViewVisit(View.INVISIBLE, View.VISIBLE);
            mGroupA.check(R.id.radio_b);
        } else {
            setViewVisit(View.VISIBLE, View.INVISIBLE);
        }
        mGroupA.setOnCheckedChangeListener(this);

        // Each item class is rendered by its holder. The string "#" appended after a page is shown
        // by FooterHolder as the load-more footer.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(GoodsModel.class,         SaveTopaHolder.class)
                .bind(StoreModel.class,         SaveTopbHolder.class)
                .bind(String.class,             FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();

        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadCollect();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_spints;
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
     * Runs on the main thread. Keys 0 and 1 both open the delete confirmation, and any other key
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollect(CollectEvent event) {
        switch (event.key) {
            case 0:
            case 1:
                alertDel(event);
                break;
        }
    }

    protected void loadCollect() {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);

        if (isStore) {
            params.put("type", "store");
        } else {
            params.put("type", "goods");
        }

        // The sign is the MD5 of the fixed action name followed by the user token; page and type
        // are not part of it.
        String message = "membercollect_list" + userToken();
        params.put("sign", Algorithm.md5(message));
        // Captures the tab and page this request was made for, so a reply that arrives after a tab
        // switch can be recognised.
        final boolean store = isStore;
        final int from = page;

        mGoodsService.collect_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(CollectFragment.this.<CollectResponse>handleResult())
                .subscribe(new CommonObserver<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse response) {
                        isOver = true;
                        // Example: goods page 3 is in flight and the user picks the store tab,
                        // making isStore true and page 1. The goods reply then fails this test and
                        // is dropped. isOver is reset before the test, so a dropped reply still
                        // releases the scroll loader.
                        if (store != isStore || from != page) {
                            return;
                        }
                        if (isStore) {
                            returnShops(response);
                        } else {
                            returnGoods(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isOver = true;
                        Log.e("errorMsg", "collect_goods=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Example: a first page of 10 stores clears the list, adds them plus a "#" footer, attaches
     * the scroll listener and sets page to 2. A second page of 5 removes that footer, appends the
     * 5 and a new "#", and sets page to 3. A null list on a later page shows the footer's end
     * layout and clears isData, while on page 1 it shows the empty state.
     */
    protected void returnShops(CollectResponse response) {
        if (response.store_list != null) {
            if (page > 1) {
                // Drops the trailing "#" footer from the previous page before the new items and a
                // fresh footer are appended.
                mAdapter.remove(mAdapter.getItemCount() - 1);

                List<Object> listA = new ArrayList<>();
                listA.addAll(response.store_list);
                listA.add("#");
                mAdapter.appendAll(listA);
            } else {
                mViewF.setVisibility(View.VISIBLE);
                mAdapter.putField("COMMON_MODEL", response);

                showEmpty(false);
                mAdapter.clear();

                List<Object> listB = new ArrayList<>();

                listB.addAll(response.store_list);
                // A first page of eight items or fewer gets no footer, and this call adds no
                // scroll listener.
                if (response.store_list.size() > 8) {
                    listB.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(listB);
            }

            page += 1;
        } else {
            if (page > 1) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            } else {
                mViewF.setVisibility(View.VISIBLE);
                showEmpty(true);
            }
        }
    }

    /**
     * Works the same way as returnShops but reads goods_list; see the example there.
     */
    protected void returnGoods(CollectResponse response) {
        if (response.goods_list != null) {
            if (page > 1) {
                mAdapter.remove(mAdapter.getItemCount() - 1);

                List<Object> listA = new ArrayList<>();
                listA.addAll(response.goods_list);
                listA.add("#");
                mAdapter.appendAll(listA);
            } else {
                mViewF.setVisibility(View.VISIBLE);
                mAdapter.putField("COMMON_MODEL", response);

                showEmpty(false);
                mAdapter.clear();

                List<Object> listB = new ArrayList<>();

                listB.addAll(response.goods_list);
                if (response.goods_list.size() > 8) {
                    listB.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(listB);
            }

            page += 1;
        } else {
            if (page > 1) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            } else {
                mViewF.setVisibility(View.VISIBLE);
                showEmpty(true);
            }
        }
    }

    /**
     * Nothing is sent until the user confirms; cancel only closes the dialog.
     */
    private void alertDel(final CollectEvent data) {
        String message = isStore ? "确定要删除这家店铺吗？" : "确定要删除这种商品吗？";
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, message, getString(R.string.cancel), getString(R.string.confirm));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                confirmDialog.dismiss();
                collectDel(data);
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    protected void collectDel(final CollectEvent data) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());

        if (isStore) {
            params.put("type", "store");
        } else {
            params.put("type", "goods");
        }

        params.put("item_id", data.itemId);

        // Signed the same way as the list request, with the drop action name in place of the list
        // one.
        String message = "membercollect_drop" + userToken();
        params.put("sign", Algorithm.md5(message));

        mGoodsService.collect_del(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(CollectFragment.this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        if (isStore) {
                            showToast(activity, R.string.del_store_ye);
                        } else {
                            showToast(activity, R.string.del_goods_ye);
                        }

                        // Removes the row at the position carried by the event, then shows the
                        // empty state if nothing is left.
                        mAdapter.remove(data.pos);
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "collect_goodsDel=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * e applies to mNullE (shown on the goods tab) and f to mNullF (shown on the store tab).
     * INVISIBLE keeps the hidden view's space in the layout.
     */
    private void setViewVisit(int e, int f) {
        mNullE.setVisibility(e);
        mNullF.setVisibility(f);
    }

    protected void addScrollListener() {
        // Removing the previous listener keeps only one attached. Each first page longer than
        // eight items calls this again, and stacked listeners would each start a load.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView)) {
                    if (!isFlag) {
                        isFlag = true;

                        if (mAdapter.mFootLa != null) {
                            // When offline, the footer shows a retry message instead of loading.
                            // isFlag stays set, so the user has to scroll away and back to try
                            // again.
                            if (!APPUtil.isNetworkConnected(activity)) {
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            } else {
                                if (isData) {
                                    // isOver is cleared before the call and set back in onNext or
                                    // onError, so a second request cannot start while one is in
                                    // flight.
                                    if (isOver) {
                                        isOver = false;

                                        mAdapter.mFootLa.setVisibility(View.GONE);
                                        mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                        mAdapter.mFootTa.setText("正在努力加载中");

                                        loadCollect();
                                    }
                                }

                                if (!isData) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    isFlag = false;
                }
            }
        });
    }

    /**
     * Either button switches the type, resets page and isData, hides mViewF and reloads from page
     * 1. An in-flight reply for the old tab is then dropped by the check in loadCollect.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.radio_a:
                isStore = false;

                setViewVisit(View.VISIBLE, View.INVISIBLE);
                page = 1;
                isData = true;
                mViewF.setVisibility(View.GONE);
                loadCollect();
                break;

            case R.id.radio_b:
                isStore = true;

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
        EventBus.getDefault().unregister(this);
    }
}
