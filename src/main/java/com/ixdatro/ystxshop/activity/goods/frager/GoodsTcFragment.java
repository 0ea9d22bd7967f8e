/*
 * Lists a product's reviews and loads further pages as the user scrolls. onViewCreated sets up a
 * single-column list and requests page 1. loadData calls eval_home with the activity's typeId and
 * the current page, and loadComplete turns the response into rows. A first page becomes a filter
 * header (DataModel) plus comments, or a NullModel placeholder when there are none. Later pages
 * are appended before a trailing String row. Three flags coordinate this: isData means more pages
 * may exist, isOver means no request is running, and isFlag means the current arrival at the
 * bottom was already handled.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.ZooterHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsMidaHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsNulaHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsTopbHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.EvalModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.other.EvalResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsTcFragment extends BaseMainFragment
{

    private boolean isData;
    private boolean isOver;
    private boolean isFlag;

    @BindView(R.id.line_nb)
    View mNullB;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private RecyclerAdapter mAdapter;

    /**
     * Filter labels. On a non-empty first page only the first label is rewritten with the real
     * total; the others always keep (0).
     */
    final String[] strId = {"全部(0)", "晒图评价(0)", "大小合适(0)", "质量很好(0)", "价格优惠（0）", "物流快（0）", "做工精良(0)", "使用感佳（0）"};
    /**
     * Page number sent with the next request. loadData(true) resets it to 1, and it rises after a
     * first page of ten or more comments or after any non-empty later page.
     */
    private int page = 1;


    public static GoodsTcFragment getInstance(String title)
    {
        GoodsTcFragment sf = new GoodsTcFragment();
        Log.d("companion", "titie= " + title);
        return sf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 初始化视图
        mNullB.setVisibility(View.VISIBLE);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DataModel.class, GoodsTopbHolder.class);
        builder.bind(EvalModel.class, GoodsMidaHolder.class);
        builder.bind(NullModel.class, GoodsNulaHolder.class);
        builder.bind(String.class, ZooterHolder.class);

        mRecyA.setBackgroundColor(Color.WHITE);
        mAdapter = new RecyclerAdapter(activity);
        // 绑定界面显示
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet())
        {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag lets one arrival at the bottom trigger at most one action. It is cleared
                // only after the list scrolls away from the bottom.
                if (isSlideToBottom(mRecyA) && !isFlag)
                {
                    isFlag = true;
                    // Nothing happens at the bottom until the adapter's mFootLa exists.
                    if (mAdapter.mFootLa != null)
                    {
                        if (!APPUtil.isNetworkConnected(activity))
                        {
                            loadFoot("网络不给力哦，请重试！");
                        }
                        else
                        {
                            // Both flags must hold: more pages may exist and no request is
                            // running. isOver is cleared before loadData so that later scroll
                            // events cannot start a second request.
                            if (isData && isOver)
                            {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false);
                            }

                            // With no more pages, the footer switches from mFootTa to mFootLa.
                            if (!isData)
                            {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                else if (!isSlideToBottom(mRecyA))
                {
                    isFlag = false;
                }
            }
        });

        // 初始化数据
        loadData(true);
    }


    /**
     * isClear resets paging to page 1 with both flags true, as for the first load. False continues
     * from the current page.
     */
    protected void loadData(boolean isClear)
    {
        if (isClear)
        {
            page = 1;
            isData = true;
            isOver = true;
        }

        GoodsDataActivity activity = (GoodsDataActivity) getActivity();
        // The page is sent as a string. The subscription ends when the view is destroyed. Both
        // results and errors go to loadComplete, with an error passed as null.
        activity.mGoodsService.eval_home(activity.typeId, "" + page)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .compose(applySchedulers())
            .compose(handleResult())
            .subscribe(new CommonObserver<EvalResponse>()
            {
                @Override
                public void onNext(EvalResponse model)
                {
                    loadComplete(model);
                }

                @Override
                public void onError(Throwable e)
                {
                    Log.e("errorMsg", "eval_home=" + e.getMessage());
                    loadComplete(null);
                }
            });
    }


    // 请求完成
    protected void loadComplete(EvalResponse model)
    {
        // The request is marked finished first, whatever the outcome, so the next bottom scroll
        // can load again.
        isOver = true;

        // page is still 1 only on the first load, because it is raised only after a page has been
        // shown.
        if (page > 1)
        {
            if (model != null)
            {
                if (model.comments != null)
                {
                    if (model.comments.size() > 0)
                    {
                        // 移除底部再追加
                        mAdapter.remove(mAdapter.getItemCount() - 1);

                        List<Object> mData = new ArrayList<>();
                        mData.addAll(model.comments);
                        mData.add("#0");

                        mAdapter.update(mData, false);
                        page++;
                    }
                    else
                    {
                        // An empty, missing or failed later page ends paging and shows mFootLa.
                        isData = false;
                        if (mAdapter.mFootLa != null)
                        {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else
                {
                    isData = false;
                    if (mAdapter.mFootLa != null)
                    {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                isData = false;
                if (mAdapter.mFootLa != null)
                {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            List<Object> mData = new ArrayList<>();

            if (model != null && model.comments != null && model.comments.size() > 0)
            {
                mAdapter.model = model;

                DataModel m = new DataModel();
                m.data_arrs = new ArrayList<>();
                for (int i = 0; i < strId.length; i++)
                {
                    if (i == 0)
                    {
                        // Example: an item_count of 25 gives the label 全部(25) in place of 全部(0).
                        m.data_arrs.add("全部(" + model.item_count + ")");
                    }
                    else
                    {
                        m.data_arrs.add(strId[i]);
                    }
                }

                mData.add(m);
                mData.addAll(model.comments);

                // Ten or more comments mean another page may follow, so the "#0" row is added and
                // page becomes 2. Nine or fewer end paging.
                if (model.comments.size() > 9)
                {
                    mData.add("#0");
                    page++;
                }
                else
                {
                    isData = false;
                }
            }
            else
            {
                // When there are no comments or the first request failed, a NullModel carrying all
                // eight unchanged labels is the only row, and paging stops.
                NullModel mNull = new NullModel();
                mNull.data_arrs = new ArrayList<>();
                for (String arr : strId)
                {
                    mNull.data_arrs.add(arr);
                }

                mData.add(mNull);
                isData = false;
            }

            // Passes true for a first page. Later pages use false after removing only the last
            // row.
            mAdapter.update(mData, true);
        }
    }

    /**
     * Requires the adapter's footer views to exist; the scroll listener checks mFootLa before
     * calling this.
     */
    protected void loadFoot(String strMessage)
    {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(strMessage);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.com_recy;
    }

}
