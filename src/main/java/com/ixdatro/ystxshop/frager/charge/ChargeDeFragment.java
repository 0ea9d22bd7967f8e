/*
 * Shows a paged list of charge records for the current user. onViewCreated sets the title bar,
 * registers which holder draws each item type, attaches a scroll listener and fetches page 1.
 * loadCharge posts the user id, page number and a signature to the cash service, and loadComplete
 * turns each response into adapter items. The fields page, isData, isOver and isFlag are shared
 * between the scroll listener and the response callbacks, and together decide when another page
 * may be requested.
 */
package com.ixdatro.ystxshop.frager.charge;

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
import com.ixdatro.ystxshop.holder.rent.RentBotcHolder;
import com.ixdatro.ystxshop.holder.rent.RentNulbHolder;
import com.ixdatro.ystxshop.holder.rent.RentTopcHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录
 */

public class ChargeDeFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Next page to request. It is reset to 1 on refresh and advances only after a response that
     * ends with a "#3" marker.
     */
    private int page;
    /**
     * Set when the list reaches the bottom and cleared when it leaves, so one arrival at the
     * bottom starts at most one load.
     */
    private boolean isFlag;
    /**
     * False while a request is in flight. The success path and the error path both set it true
     * again, so the next load can start.
     */
    private boolean isOver;
    /**
     * Cleared when a page comes back short or empty, which blocks further loads until a refresh.
     */
    private boolean isData;
    private RecyclerAdapter mAdapter;
    private CashService mCashService;

    /**
     * Stores the bar title under KEY_1, which onViewCreated reads back without a null check on
     * getArguments, so the fragment needs arguments set as done here.
     */
    public static ChargeDeFragment getInstance(String title) {
        ChargeDeFragment fragment = new ChargeDeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(title);

        // Each model class maps to the holder that draws it. String items are the footer markers
        // that loadComplete adds.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, RentTopcHolder.class);
        builder.bind(CashModel.class, RentBotcHolder.class);
        builder.bind(DataModel.class, RentNulbHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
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
                // Loads only when the bottom is newly reached, more data is expected and no
                // request is pending. Clearing isOver before the call stops later scroll events
                // from starting a duplicate request.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (isData && isOver) {
                        isOver = false;
                        loadCharge(false);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        loadCharge(true);
    }

    @OnClick({R.id.arrow_ia, R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    /**
     * With isRefresh true, paging restarts from page 1 and both flags are reset.
     */
    protected void loadCharge(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);
        // The sign is the MD5 digest of a fixed prefix joined with the user token.
        params.put("sign", Algorithm.md5("mywalletexchange_index" + userToken()));
        // The stream ends at DESTROY_VIEW, so no callback touches views after they are released.
        mCashService.charge_zx(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse result) {
                        loadComplete(result);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        Log.e("errorMsg", "charge_zx=" + errorMsg.getMessage());
                        // Re-arms paging with page unchanged, so scrolling to the bottom retries
                        // the same page. The toast appears only when the first page fails.
                        isOver = true;
                        if (page == 1) {
                            showToast(activity, errorMsg.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the items for one response. On later pages it appends the new records, while on page
     * 1 it rebuilds the list, putting a header that carries result.info first. When page 1 has no
     * records, a DataModel with the same info is shown in its place.
     */
    private void loadComplete(ChargeResponse result) {
        isOver = true;
        if (page > 1) {
            // Page exceeds 1 only after a response appended a "#3" marker, so the last item
            // removed here is that marker.
            mAdapter.remove(mAdapter.getItemCount() - 1);
            List<Object> lists = new ArrayList<>();
            if (result.data != null && result.data.size() > 0) {
                lists.addAll(result.data);
                lists.add("#3");
                page++;
            } else {
                // An empty later page leaves a "#" marker instead and stops paging.
                lists.add("#");
                isData = false;
            }
            mAdapter.update(lists, false);
        } else {
            List<Object> lists = new ArrayList<>();
            if (result.data != null && result.data.size() > 0) {
                RentModel model = new RentModel();
                model.data_bean = result.info;
                lists.add(model);
                lists.addAll(result.data);
                // A full first page means more than 9 records. With 10 records the marker is added
                // and page becomes 2. With 7, no marker is added and paging stops.
                if (result.data.size() > 9) {
                    lists.add("#3");
                    page++;
                } else {
                    isData = false;
                }
            } else {
                DataModel model = new DataModel();
                model.data_bean = result.info;
                lists.add(model);
                isData = false;
            }
            mAdapter.update(lists, true);
        }
    }
}
