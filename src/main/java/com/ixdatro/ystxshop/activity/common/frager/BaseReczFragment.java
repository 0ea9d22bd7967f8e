/*
 * A base list screen with one refresh layout and one recycler, bound to id recy_la. It holds an
 * adapter created in onCreate and a RecyclerConfig stored by buildConfig. setHeadRefreshLayout
 * applies the refresh settings from that config, and setMainRefreshLayout configures the recycler
 * from it, so buildConfig must come first. getScrollY derives a scroll offset from the first
 * visible item, measured against the first value it computed.
 */
package com.ixdatro.ystxshop.activity.common.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.other.OnValueChangeListener;
import com.ixdatro.ystxshop.adapter.other.Preconditions;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseReczFragment extends BaseMainFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseViewHolder.OnItemClickListener, OnValueChangeListener {

    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recy_la)
    protected RecyclerView mRecyclerView;

    protected RecyclerAdapter mAdapter;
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

    private RecyclerConfig getRecyclerConfig() {
        return mRecyclerConfig;
    }

    /**
     * Each key class in the config's map is bound to its mapped class in the adapter before the
     * config is stored.
     */
    public void buildConfig(RecyclerConfig config) {
        Map<Class, Class> map = config.getBoundViewHolder();
        if (!map.isEmpty()) {
            Set<Class> keys = map.keySet();
            for (Class clazz : keys)
                mAdapter.bind(clazz, map.get(clazz));
        }
        this.mRecyclerConfig = config;
    }

    @Override
    public void onValueChanged(List<Object> values) {

    }

    @Override
    public void onItemClick(int position, View view) {
    }

    public void setHeadRefreshLayout() {
        RecyclerConfig config = getRecyclerConfig();
        Preconditions.checkNotNull(config);
        boolean enable = config.enableRefresh();
        mRefreshLayout.setEnabled(enable);
        if (enable) {
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Despite its name, this configures the recycler: it sets the adapter, the layout manager (a
     * vertical LinearLayoutManager if the config gives none), and the animator and decoration when
     * they are present.
     */
    protected void setMainRefreshLayout() {
        // RecyclerView
        mRecyclerView.setAdapter(mAdapter);
        RecyclerConfig config = getRecyclerConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            RecyclerView.LayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(linearlayoutManager);
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            mRecyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration decoration = config.getDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * This stops the refresh spinner. The null check covers calls made when no refresh layout is
     * bound.
     */
    protected void setRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * This holds the offset from the first successful getScrollY call. -1 means it has not been
     * recorded yet.
     */
    protected int firstY = -1;

    /**
     * The layout manager must be a LinearLayoutManager or a subclass, or the cast throws. The
     * estimate assumes every row has the height of the first visible one. Example: height 200,
     * position 3, top -50 gives y = 650. The first call stores 650 and returns 0. A later call
     * with position 4 and top -20 gives y = 820 and returns 170.
     */
    protected int getScrollY() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPos);   //获取某个位置的视图
        if (firstView == null) {
            // No view at that position, as with an empty list, returns 0 without recording firstY.
            return 0;
        }
        int y = firstView.getHeight() * firstPos - firstView.getTop();
        //当前位置
        if (firstY == -1) {
            firstY = y;
        }
        return y - firstY;
    }
}
