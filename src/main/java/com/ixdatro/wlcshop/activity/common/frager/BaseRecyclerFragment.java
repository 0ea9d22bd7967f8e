/*
 * Base fragment for list screens: onCreate builds one RecyclerAdapter and registers the fragment
 * for its item-click and value-change events. buildConfig, called after onCreate, registers holder
 * classes on that adapter and stores the RecyclerConfig that setupRefreshLayout and both
 * setupRecyclerView methods then read. showEmpty swaps between the empty-state view and the list
 * container.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.other.OnValueChangeListener;
import com.ixdatro.ystxshop.adapter.other.Preconditions;
import com.ixdatro.ystxshop.R;

import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseViewHolder.OnItemClickListener, OnValueChangeListener {

    /**
     * Assigned by the view binding from R.id.refresh_la and set back to null on unbind, like the
     * other bound views here.
     */
    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_la)
    protected View mEmptyView;
    @BindView(R.id.empty_lb)
    protected View mEmptyA;

    @BindView(R.id.recycler_la)
    protected RecyclerView mRecyclerView;


    /**
     * Attached by the no-argument setupRecyclerView; the second overload takes its own adapter.
     */
    protected RecyclerAdapter mAdapter;
    /**
     * Null until buildConfig runs; every setup method reads it.
     */
    private RecyclerConfig mRecyclerConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new RecyclerAdapter(getActivity());
        mAdapter.setOnValueChangeListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Reached only if setupRefreshLayout found refresh enabled in the config, since only then is
     * this fragment registered as the listener.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position, View holder) {

    }

    @Override
    public void onValueChanged(List<Object> objects) {

    }

    private RecyclerConfig getRecyclerConfig() {
        return mRecyclerConfig;
    }

    public void buildConfig(RecyclerConfig config) {
        // Each entry pairs a key class with a BaseViewHolder subclass and is handed to
        // mAdapter.bind; an empty map binds nothing, but the config is still stored.
        Map<Class, Class<? extends BaseViewHolder>> boundViewHolder = config.getBoundViewHolder();
        if (!boundViewHolder.isEmpty()) {
            for (Map.Entry<Class, Class<? extends BaseViewHolder>> entry : boundViewHolder.entrySet()) {
                mAdapter.bind(entry.getKey(), entry.getValue());
            }
        }
        mRecyclerConfig = config;
    }

    public void setupRefreshLayout() {
        RecyclerConfig recyclerConfig = getRecyclerConfig();
        Preconditions.checkNotNull(recyclerConfig);
        boolean enabledRefresh = recyclerConfig.enableRefresh();
        mRefreshLayout.setEnabled(enabledRefresh);
        if (enabledRefresh) mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Needs buildConfig to have run first; unlike setupRefreshLayout, it does not check the config
     * for null before use.
     */
    protected void setupRecyclerView() {
        mRecyclerView.setAdapter(mAdapter);
        RecyclerConfig recyclerConfig = getRecyclerConfig();

        RecyclerView.LayoutManager layoutManager = recyclerConfig.getLayoutManager();
        // Without a layout manager from the config, a vertical LinearLayoutManager is used.
        if (layoutManager != null) mRecyclerView.setLayoutManager(layoutManager);
        else mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView.ItemAnimator animator = recyclerConfig.getItemAnimator();
        if (animator != null) mRecyclerView.setItemAnimator(animator);

        RecyclerView.ItemDecoration decoration = recyclerConfig.getDecoration();
        // addItemDecoration appends rather than replaces, so each call to this method adds the
        // decoration again.
        if (decoration != null) mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Applies the same stored config to a caller-supplied list and adapter; a LayoutManager
     * instance can belong to only one RecyclerView at a time.
     */
    protected void setupRecyclerView(RecyclerView mTestRecycler, RecyclerAdapter mTestAdapter) {
        mTestRecycler.setAdapter(mTestAdapter);
        RecyclerConfig recyclerConfig = getRecyclerConfig();

        RecyclerView.LayoutManager layoutManager = recyclerConfig.getLayoutManager();
        if (layoutManager != null) mTestRecycler.setLayoutManager(layoutManager);
        else mTestRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView.ItemAnimator animator = recyclerConfig.getItemAnimator();
        if (animator != null) mTestRecycler.setItemAnimator(animator);

        RecyclerView.ItemDecoration decoration = recyclerConfig.getDecoration();
        if (decoration != null) mTestRecycler.addItemDecoration(decoration);
    }

    /**
     * mEmptyA becomes visible on every call, whatever isShow is. True shows the empty view and
     * sets the refresh container, with the list inside it, to GONE; false reverses this. Each
     * visibility is written only when it differs.
     */
    public void showEmpty(boolean isShow) {
        mEmptyA.setVisibility(View.VISIBLE);
        if (isShow) {
            if (mEmptyView.getVisibility() != View.VISIBLE) mEmptyView.setVisibility(View.VISIBLE);
            if (mRefreshLayout.getVisibility() != View.GONE) mRefreshLayout.setVisibility(View.GONE);
        } else {
            if (mEmptyView.getVisibility() != View.GONE) mEmptyView.setVisibility(View.GONE);
            if (mRefreshLayout.getVisibility() != View.VISIBLE) mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same swap, but the caller-supplied view takes the place of the refresh layout.
     */
    public void showEmpty(boolean isShow, View view) {
        mEmptyA.setVisibility(View.VISIBLE);
        if (isShow) {
            if (mEmptyView.getVisibility() != View.VISIBLE) mEmptyView.setVisibility(View.VISIBLE);
            if (view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
        } else {
            if (mEmptyView.getVisibility() != View.GONE) mEmptyView.setVisibility(View.GONE);
            if (view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
        }
    }
}
