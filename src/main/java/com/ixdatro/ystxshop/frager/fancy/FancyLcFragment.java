/*
 * Shows a paged list of money records for the current user, fetched through CashService and drawn
 * by RecyclerAdapter as one header row, record rows and a String footer row. onViewCreated sets up
 * the adapter and starts the first load. The scroll listener asks for later pages, and a
 * FancyEvent with key 0 changes typeId and reloads from page 1. loadData sends each request and
 * loadComplete folds the reply into the list; both share page, isData, isOver and mRequestId.
 * Replies that arrive after a newer refresh are dropped by comparing the request id captured when
 * they were sent.
 */
package com.ixdatro.ystxshop.frager.fancy;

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
import com.ixdatro.ystxshop.event.FancyEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.fancy.FancyMidaHolder;
import com.ixdatro.ystxshop.holder.fancy.FancyTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资金记录列表，分页加载，可按类型筛选
 */
public class FancyLcFragment extends BaseMainFragment {

    private RecyclerAdapter mAdapter;

    //当前页数
    private int page;
    //列表重置次数，用于丢弃过期的请求结果
    private int mRequestId;
    /**
     * isData is cleared once a reply shows there are no more pages. isOver is false only while a
     * page request is pending. isFlag marks a bottom hit as handled until the list leaves the
     * bottom, so one hit loads at most one page.
     */
    private boolean isData, isFlag, isOver;
    /**
     * nameId is the header title read from the arguments; typeId is sent as the type filter,
     * starts at "0" and is changed by FancyEvent.
     */
    private String nameId, typeId;

    private CashService mCashService;

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;


    /**
     * nameId goes both into the field and into the arguments bundle; only the bundle survives the
     * system recreating the fragment, which is why onCreate reads it back.
     */
    public static FancyLcFragment getInstance(String nameId) {
        FancyLcFragment lcFragment = new FancyLcFragment();
        lcFragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        lcFragment.setArguments(args);
        return lcFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        // Paired with the unregister in onDestroy, so handleFancy receives events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view resets the filter to "0", so a filter chosen earlier is not kept when the
        // view is rebuilt.
        typeId = "0";
        mRecyA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, FancyTopaHolder.class);
        builder.bind(CashModel.class, FancyMidaHolder.class);
        // The String items are the footer markers "#3" and "#4" that loadComplete appends.
        builder.bind(String.class, FooterHolder.class);
        RecyclerConfig mConfig = builder.build();
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies each class-to-holder pair from the config into the adapter; the raw Class casts
        // are why the method suppresses unchecked warnings.
        for (Map.Entry entry : mConfig.getBoundViewHolder().entrySet()) {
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
                //滑到底部时加载下一页
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    // Set before anything else so further scroll callbacks at the bottom do
                    // nothing; it is cleared only when the list moves off the bottom.
                    isFlag = true;
                    // Nothing happens until the adapter has footer views to show.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // A page is requested only while more pages may exist and no page
                            // request is pending; isOver is cleared here and set again in
                            // loadComplete.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                // false, false keeps the current page number and rows and shows no
                                // dialog.
                                loadData(false, false);
                            }
                            // After the end is reached, the other footer view is shown instead of
                            // a loading message.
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
        loadData(true, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team;
    }

    @OnClick({R.id.arrow_ia, R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:  //返回
                activity.finish();
                break;
            case R.id.arrow_ia: //置顶
                mRecyA.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFancy(FancyEvent event) {
        // Only key 0 events change the filter; other keys are ignored. The reload restarts at page
        // 1 with the dialog, so the old rows are cleared when the reply arrives.
        if (event.key == 0) {
            typeId = event.value;
            loadData(true, true);
        }
    }

    @SuppressWarnings("unchecked")
    protected void loadData(boolean isRefresh, final boolean show) {
        // isRefresh restarts paging at page 1 and turns further loads back on.
        if (isRefresh) {
            // Bumping mRequestId makes any reply still pending from an earlier refresh or page
            // load fail the id check and be dropped.
            mRequestId++;
            page = 1;
            isData = true;
            isOver = true;
        }
        if (show) {
            LoadDialog.show(activity);
        }
        // Captured per request so the callbacks can tell whether a refresh has happened since it
        // was sent.
        final int requestId = mRequestId;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("type", typeId);
        // The sign is the MD5 of a fixed string joined with the user token.
        map.put("sign", Algorithm.md5("mywalletfinancial_log" + userToken()));
        // The subscription is bound to DESTROY_VIEW, so RxLifecycle ends it when the view is torn
        // down and neither callback runs against released views.
        mCashService.fancy_lc(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult(CashResponse.class)).subscribe(new CommonObserver<CashResponse>() {
            @Override
            public void onNext(CashResponse response) {
                if (requestId != mRequestId) {
                    return;
                }
                if (show) {
                    LoadDialog.dismiss(activity);
                    // With show, the old rows are cleared only when the reply arrives, so they
                    // stay visible while the dialog is up.
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadComplete(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "fancy_lc=" + e.getMessage());
                // An error takes the same path as a reply with no data: loadComplete(null).
                if (requestId != mRequestId) {
                    return;
                }
                if (show) {
                    LoadDialog.dismiss(activity);
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadComplete(null);
            }
        });
    }

    /**
     * For page 1 this builds the whole list; for later pages it replaces the trailing "#3" footer
     * with the new records and a fresh "#3". page moves forward only when records arrive, so an
     * empty or failed load leaves it on the page that was asked for.
     */
    @SuppressWarnings("unchecked")
    private void loadComplete(CashResponse response) {
        // Set first so the scroll listener may request again, whatever the result.
        isOver = true;
        if (page > 1) {
            if (response != null) {
                if (response.data != null && response.data.size() > 0) {
                    mAdapter.bool = true;
                    // Drops the "#3" footer added by the previous load before appending.
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                    List<Object> mRentss = new ArrayList<>();
                    mRentss.addAll(response.data);
                    mRentss.add("#3");
                    mAdapter.update(mRentss, false);
                    // On later pages any non-empty batch, even under ten rows, keeps paging on;
                    // the next empty reply ends it.
                    page += 1;
                } else {
                    isData = false;
                    if (mAdapter.mFootLa != null) {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A failed later page also ends paging until the next refresh.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdapter.bool = false;
            mAdapter.data = typeId;
            List<Object> mObjects = new ArrayList<>();
            // The first row is always a RentModel header: the reply's info, or an empty RentModel
            // when there is none.
            if (response != null && response.info != null) {//顶
                mObjects.add(response.info);
            } else {//顶
                mObjects.add(new RentModel());
            }
            if (response != null && response.data != null && response.data.size() > 0) {
                mAdapter.bool = true;
                mObjects.addAll(response.data);
                // Ten or more rows on the first page means more may follow. Example: 10 records
                // give header, 10 rows and "#3", with page becoming 2; 7 records give header, 7
                // rows and "#4", with isData false.
                if (response.data.size() > 9) {
                    mObjects.add("#3");
                    page += 1;
                } else {
                    isData = false;
                    mObjects.add("#4");
                }
            } else {
                isData = false;
                mObjects.add("#4");
            }
            mAdapter.update(mObjects, true);
        }
    }

    /**
     * Shows the text footer with msgs and hides the other footer view; it reads the footer views
     * directly, so the caller checks mFootLa first.
     */
    protected void loadFoot(String msgs) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msgs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
