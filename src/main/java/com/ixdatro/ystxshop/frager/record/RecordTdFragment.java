/*
 * Shows a paged list of records fetched through CashService.record_td for the current user, titled
 * with the nameId passed to getInstance. onViewCreated binds RentModel, NullModel and String items
 * to their holders, installs a bottom-of-list scroll listener and requests page 1; loadComplete
 * then fills or extends the adapter and advances page. The fields page, isData, isOver and isFlag
 * are shared by the scroll listener, loadData and loadComplete: isOver blocks a second request
 * while one is in flight, isData stops paging once a short or empty page arrives, and isFlag makes
 * each arrival at the bottom act once.
 */
package com.ixdatro.ystxshop.frager.record;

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
import com.ixdatro.ystxshop.holder.record.RecordBotdHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordTdFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;

    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private String nameId;
    private CashService mCashService;
    private RecyclerAdapter mAdapter;

    private int page;
    private boolean isData;
    private boolean isOver;
    private boolean isFlag;

    /**
     * Stores nameId both on the field and in the arguments Bundle, so onCreate can restore it from
     * the arguments when the system recreates the fragment without going through this factory.
     */
    public static RecordTdFragment getInstance(String nameId) {
        RecordTdFragment mFragment = new RecordTdFragment();
        mFragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes getArguments is non-null, which holds for instances made by getInstance.
        nameId = getArguments().getString("nameId");
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        mBuilder.bind(RentModel.class, RecordBotdHolder.class);
        mBuilder.bind(NullModel.class, NulkerHolder.class);
        mBuilder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;

        // Copies each class-to-holder pair from the built config into the adapter: records, the
        // empty placeholder and String footer markers.
        for (Map.Entry<?, ?> entry : mBuilder.build().getBoundViewHolder().entrySet()) {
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
                // Acts only on the first scroll callback that reaches the bottom; isFlag stays
                // true until the list moves away from the bottom (the else branch), so repeated
                // callbacks at the bottom don't start repeated requests.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views live on the adapter; while mFootLa is null, reaching the
                    // bottom shows and loads nothing.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // A next page is requested only if more data may exist (isData) and no
                            // request is pending (isOver); isOver is cleared before loadData so
                            // another bottom event cannot start a duplicate request.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false);
                            }
                            // With no more pages, the footer hides its text and shows mFootLa
                            // instead.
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
        // isClear true resets page to 1 and re-enables both flags before the first request.
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    protected void loadData(boolean isClear) {
        // A refresh resets to page 1; a load-more call keeps the current page, which loadComplete
        // already advanced after the previous success.
        if (isClear) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("page", page);
        // The signature is the MD5 of a fixed prefix joined with the user token, so it does not
        // depend on page or user_id.
        String sign = Algorithm.md5("mywalletfinancial_short_team_log" + userToken());
        mMap.put("sign", sign);
        // The request is disposed when the view is destroyed, so callbacks don't touch views after
        // onDestroyView.
        mCashService.record_td(mMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<RentResponse>() {
            @Override
            public void onNext(RentResponse response) {
                loadComplete(response);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("errorMsg", "record_td=" + throwable.getMessage());
                // Only first-page errors are shown as a toast; a failed later page passes null to
                // loadComplete, which then sets isData false and stops paging.
                if (page == 1) {
                    showToast(activity, throwable.getMessage());
                }
                loadComplete(null);
            }
        });
    }

    /**
     * Clears isOver's block first so the listener may load again; page 1 replaces the adapter
     * contents, while later pages append and advance page only when records came back.
     */
    protected void loadComplete(RentResponse response) {
        isOver = true;
        if (page > 1) {
            if (response != null && response.data != null && response.data.size() > 0) {
                // Drops the last item, the footer marker added with the previous page, so the
                // footer stays last after the append.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(response.data);
                mList.add("#3");
                mAdapter.update(mList, false);
                page++;
            } else {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            List<Object> mList = new ArrayList<>();
            if (response != null && response.data != null && response.data.size() > 0) {
                mAdapter.model = response;
                mList.addAll(response.data);
                // Ten or more records (size > 9) mean more may follow: footer "#3" is added and
                // page moves on; fewer end paging with "#4". E.g. 10 records make page 2, 7
                // records set isData false.
                if (response.data.size() > 9) {
                    mList.add("#3");
                    page++;
                } else {
                    isData = false;
                    mList.add("#4");
                }
            } else {
                isData = false;
                // An empty or failed first load shows a single NullModel item instead of records.
                mList.add(new NullModel());
            }
            mAdapter.update(mList, true);
        }
    }

    /**
     * Shows the footer's text view with the given message and hides mFootLa; the caller checks
     * that the footer views exist.
     */
    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }
}
