/*
 * Shows a paginated list of CashModel rows for the signed-in user, requested with a type passed at
 * creation, under a title bar whose back view finishes the host activity. onViewCreated maps row
 * classes to holders, attaches a scroll listener and requests page 1, and each later page is
 * requested when the list is scrolled to the bottom. loadRecord sends the request and loadComplete
 * turns the reply into rows. The two share page, isData, isFlag and isOver, so that only one
 * request runs at a time and paging stops when data runs out.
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
import com.ixdatro.ystxshop.holder.record.RecordMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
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

public class RecordEoFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private String nameId;
    private String typeId;
    private CashService mCashService;

    /**
     * nameId becomes the bar title and typeId is sent as the "type" request parameter. Both are
     * held in the arguments Bundle, so a recreated instance carries them too.
     */
    public static RecordEoFragment getInstance(String nameId, String typeId) {
        RecordEoFragment fragment = new RecordEoFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            typeId = args.getString("typeId");
        }
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // Rows are dispatched by class: CashModel records, a NullModel placeholder for an empty
        // result, and String markers for the footer row.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CashModel.class, RecordMidaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        Map<Class<?>, Class<?>> data = builder.build().getBoundViewHolder();
        for (Map.Entry<Class<?>, Class<?>> entry : data.entrySet()) {
            mAdapter.bind(entry.getKey(), entry.getValue());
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
                // One arrival at the bottom acts only once, because isFlag is cleared only by a
                // later scroll that leaves the bottom.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Without a connection the retry text shows and nothing is sent. Since
                        // isFlag stays set, retrying needs a scroll away from the bottom and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                            return;
                        }
                        // isOver stays false until loadComplete runs, so a second bottom arrival
                        // during a request starts nothing. Passing false keeps the current page
                        // number.
                        if (isData && isOver) {
                            isOver = false;
                            loadFoot("正在努力加载中");
                            loadRecord(false, false);
                        }
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });

        loadRecord(true, false);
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
     * isPage restarts at page 1 and re-enables paging; isWait wraps the request in a LoadDialog
     * that both callbacks dismiss. The sign is the MD5 of a fixed action name joined to the user
     * token.
     */
    protected void loadRecord(boolean isPage, final boolean isWait) {
        if (isPage) {
            page = 1;
            isData = true;
            isOver = true;
        }
        if (isWait) {
            LoadDialog.show(activity);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("type", typeId);
        map.put("sign", Algorithm.md5("mywalletintegral_list" + userToken()));
        // The stream ends when the view is destroyed, so no callback touches the adapter after
        // that. A failure reaches loadComplete as null.
        mCashService.rent_logList(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse bean) {
                        if (isWait) {
                            LoadDialog.dismiss(activity);
                        }
                        loadComplete(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_logList=" + e.getMessage());
                        if (isWait) {
                            LoadDialog.dismiss(activity);
                        }
                        loadComplete(null);
                    }
                });
    }

    /**
     * Page 1 replaces all rows and later pages append. page advances only on success, so it always
     * names the next page to fetch. Example: 10 rows on page 1 give those rows plus "#3" and set
     * page to 2, while 9 rows give "#4" and end paging.
     */
    protected void loadComplete(CashResponse response) {
        // Releases the one-request guard set by the scroll listener, whatever the outcome.
        isOver = true;
        if (page > 1) {
            if (response != null && (response.data != null && response.data.size() > 0)) {
                // Drops the footer marker left by the previous load, so the new rows go before a
                // fresh "#3".
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.data);
                list.add("#3");
                mAdapter.update(list, false);
                page++;
            } else {
                // An empty or failed later page ends paging and switches the footer to its end
                // layout.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            List<Object> list = new ArrayList<>();
            if (response != null && response.data != null && response.data.size() > 0) {
                list.addAll(response.data);
                // Ten or more rows count as a full page that may have more after it.
                if (response.data.size() > 9) {
                    list.add("#3");
                    page++;
                } else {
                    list.add("#4");
                    isData = false;
                }
            } else {
                // A null, failed or empty first reply shows only the placeholder row.
                list.add(new NullModel());
                isData = false;
            }
            mAdapter.update(list, true);
        }
    }

    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }

    private RecyclerAdapter mAdapter;

    private int page;
    /**
     * isData means more pages may exist, isFlag that the current bottom arrival was already
     * handled, and isOver that no page request is in flight.
     */
    private boolean isData, isFlag, isOver;
}
