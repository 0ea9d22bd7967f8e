package com.ixdatro.wlcshop.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.other.Preconditions;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;

import java.util.Map;

/**
 * Base for the wlcshop list screens: builds a RecyclerAdapter from a RecyclerConfig and switches
 * between the list and the empty view. Call buildConfig before setupRefreshLayout and
 * setupRecyclerView, since both read the stored config.
 */
public abstract class BaseRecyclerActivity extends BaseActivity implements BaseViewHolder.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    // Filled by BaseRecyclerActivity_ViewBinding: every layout of this base holds the five ids.
    @BindView(R.id.empty_la)
    protected View mEmptyView;
    @BindView(R.id.empty_lb)
    protected View mEmptyA;
    @BindView(R.id.empty_lc)
    protected View mEmptyB;
    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_la)
    protected RecyclerView mRecyclerView;

    protected RecyclerAdapter mAdapter;
    private RecyclerConfig mRecyclerConfig;

    /**
     * Without a view holder factory, the activity itself is handed to the adapter.
     */
    protected void buildConfig(RecyclerConfig config) {
        if (config.getViewHolderFactory() != null) {
            mAdapter = new RecyclerAdapter(config.getViewHolderFactory());
        } else {
            mAdapter = new RecyclerAdapter(this);
        }
        mAdapter.setOnItemClickListener(this);
        Map<Class<?>, Class<? extends BaseViewHolder>> map = config.getBoundViewHolder();
        for (Map.Entry<Class<?>, Class<? extends BaseViewHolder>> entry : map.entrySet()) {
            mAdapter.bind(entry.getKey(), entry.getValue());
        }
        mRecyclerConfig = config;
    }

    public void setupRefreshLayout() {
        RecyclerConfig config = mRecyclerConfig;
        Preconditions.checkNotNull(config);
        // When refresh is off, the swipe gesture is disabled and no listener is set.
        boolean allowRefresh = config.enableRefresh();
        mRefreshLayout.setEnabled(allowRefresh);
        if (allowRefresh) {
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {

    }

    protected void setupRecyclerView() {
        mRecyclerView.setAdapter(mAdapter);
        RecyclerConfig config = mRecyclerConfig;
        RecyclerView.LayoutManager manager = config.getLayoutManager();
        // With no manager in the config, a vertical linear list.
        mRecyclerView.setLayoutManager(manager != null ? manager : new LinearLayoutManager(this));
        if (config.getItemAnimator() != null) {
            mRecyclerView.setItemAnimator(config.getItemAnimator());
        }
        if (config.getDecoration() != null) {
            mRecyclerView.addItemDecoration(config.getDecoration());
        }
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    /**
     * show: the empty view instead of the list; mEmptyA (its picture and text) is always shown.
     */
    protected void showEmpty(boolean show) {
        mEmptyA.setVisibility(View.VISIBLE);
        if (show) {
            if (mEmptyView.getVisibility() != View.VISIBLE) mEmptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout.getVisibility() != View.GONE) mRefreshLayout.setVisibility(View.GONE);
        } else {
            if (mEmptyView.getVisibility() != View.GONE) mEmptyView.setVisibility(View.GONE);
            if (mRefreshLayout.getVisibility() != View.VISIBLE) mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As showEmpty, with mEmptyB (the address list's "add an address" part) instead of mEmptyA.
     */
    protected void showAddressEmpty(boolean show) {
        if (show) {
            mEmptyB.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
