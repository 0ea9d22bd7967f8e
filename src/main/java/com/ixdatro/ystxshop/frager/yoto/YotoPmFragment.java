/*
 * Shows one shop's receive-log records in a paged RecyclerView, loading further pages from
 * yoto_order as the user scrolls to the bottom. getInstance stores the title and shop code on the
 * instance. onViewCreated sets up the adapter and the scroll listener, then requests page 1, and
 * overOrder feeds each response into the adapter. The scroll listener, loadData and overOrder
 * share page and three flags: isData means more pages may exist, isOver means no request is in
 * flight, and isFlag stops one arrival at the bottom from firing twice. A "#" string item serves
 * as the footer row and is replaced each time another page arrives.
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
import com.ixdatro.ystxshop.holder.yoto.yosd.YosdTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YotoPmFragment extends BaseMainFragment {

    /**
     * Shown as the bar title.
     */
    private String nameId;
    /**
     * codeId is sent as shopCode and caryId as type; caryId is assigned in onViewCreated before
     * the first request reads it.
     */
    private String codeId, caryId;
    private RecyclerAdapter mAdapter;

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Writes the values straight into the fields rather than into an arguments Bundle.
     */
    public static YotoPmFragment getInstance(String nameId, String codeId) {
        YotoPmFragment sf = new YotoPmFragment();
        sf.nameId = nameId;
        sf.codeId = codeId;
        return sf;
    }

    private YotoService mYotoService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so it exists before onViewCreated calls loadData.
        mYotoService = ApiService.getYotoService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        caryId = "chanpay";
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // Maps each item class to its holder: YotdModel rows are records, NullModel is the
        // empty-list placeholder, and String is the "#" footer row.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(YotdModel.class, YosdTopaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies each model-to-holder pair from the built config into the adapter.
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
                // The first onScrolled at the bottom sets isFlag, so later calls while still at
                // the bottom do nothing until a scroll away clears it.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // With no footer view in the adapter, reaching the bottom neither shows a
                    // message nor loads.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            // Offline, only the retry text is shown and no request is sent; isFlag
                            // stays set, so the user must scroll away and back to try again.
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                // Clearing isOver blocks a second request until overOrder or
                                // onError sets it again.
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false);
                            }
                            // No more pages: the footer's text view is hidden and its other view
                            // is shown.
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
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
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

    private boolean isData, isOver, isFlag;
    private int page;

    /**
     * A refresh resets paging to page 1 and reopens loading. page only advances after a non-empty
     * response, so a failed page is requested again with the same number.
     */
    protected void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("type", caryId);
        map.put("shopCode", codeId);
        // The sign is the MD5 of a fixed string followed by the user token.
        map.put("sign", Algorithm.md5("memberget_receive_log" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so the
        // callbacks do not reach released views.
        mYotoService.yoto_order(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<YotoResponse>handleResult(YotoResponse.class))
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse model) {
                        overOrder(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_order=" + e.getMessage());
                        // Marks the request as finished so the next arrival at the bottom can
                        // retry.
                        isOver = true;
                        // Only a first-page failure is shown as a toast. Later page failures show
                        // the retry message in the footer.
                        if (page == 1) {
                            showToast(activity, e.getMessage());
                        } else if (mAdapter.mFootLa != null) {
                            loadFoot("网络不给力哦，请重试！");
                        }
                    }
                });
    }

    /**
     * page above 1 appends to the list; page 1 builds it anew. Example: a first response with 10
     * records gives 10 rows plus "#" and sets page to 2. With 9 records there is no footer and
     * isData becomes false. With none, a single NullModel row is shown.
     */
    protected void overOrder(YotoResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.receive_logs != null && model.receive_logs.size() > 0) {
                // Drops the "#" footer left by the previous page before the new records and a new
                // footer are added.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(model.receive_logs);
                list.add("#");
                mAdapter.update(list, false);
                page++;
            } else {
                // An empty later page ends paging: the footer shows its end view and isData stops
                // further loads.
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            List<Object> list = new ArrayList<>();
            if (model.receive_logs != null && model.receive_logs.size() > 0) {
                mAdapter.model = model;
                list.addAll(model.receive_logs);
                // More than nine records is treated as a full page, so a footer is added and the
                // next page is allowed.
                if (model.receive_logs.size() > 9) {
                    list.add("#");
                    page++;
                } else {
                    isData = false;
                }
            } else {
                list.add(new NullModel());
                isData = false;
            }
            mAdapter.update(list, true);
        }
    }

    /**
     * Callers check mAdapter.mFootLa for null first; this method also uses mFootTa without a
     * check.
     */
    protected void loadFoot(String msg) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }

    @Override
    protected int getContentView() {
        // The layout must contain bar_lb, bar_ta, recy_la and arrow_ia, because each is bound as
        // required.
        return R.layout.act_recs;
    }
}
