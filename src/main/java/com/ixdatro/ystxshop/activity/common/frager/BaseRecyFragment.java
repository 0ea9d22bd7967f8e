/*
 * A base list screen that owns one RecyclerAdapter, a RecyclerConfig and a set of bound views: a
 * refresh layout, a recycler and several empty-state panels. A subclass calls buildConfig first,
 * then setupRefreshLayout and setupRecyclerView. Otherwise the stored config is null when those
 * methods read it. The adapter reports item clicks and value changes back to this fragment. The
 * refresh layout reports pull-to-refresh here too. These hooks are empty and are meant to be
 * overridden. The showEmpty family switches between an empty panel (mEmptyA) and the list, keyed
 * on mEmptyA's current visibility.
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

public abstract class BaseRecyFragment extends BaseMainFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseViewHolder.OnItemClickListener, OnValueChangeListener {

    @BindView(R.id.empty_la)
    protected View mEmptyA;

    @BindView(R.id.empty_lb)
    protected View mEmptyB;

    @BindView(R.id.empty_lc)
    protected View mEmptyC;

    @BindView(R.id.empty_le)
    protected View mEmptyE;

    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_la)
    protected RecyclerView mRecyclerView;

    /**
     * Created in onCreate, so it exists before any view binding or setup method uses it.
     */
    protected RecyclerAdapter mAdapter;
    /**
     * Set only by buildConfig. It stays null until then.
     */
    private RecyclerConfig mRecyclerConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets this fragment as both its value-change and its item-click listener.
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
     * The config's view-holder map is registered before the config is stored. For a map with two
     * entries, mAdapter.bind runs twice, once per key class with its mapped class.
     * getBoundViewHolder must not return null, since isEmpty is called on it directly.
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

    /**
     * Refresh is switched on or off as the config says. The listener is attached only when refresh
     * is enabled, so a disabled layout never calls onRefresh.
     */
    public void setupRefreshLayout() {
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
     * The layout manager falls back to a vertical LinearLayoutManager when the config supplies
     * none. The animator and decoration are applied only when non-null. addItemDecoration appends,
     * so calling this twice adds the decoration twice.
     */
    protected void setupRecyclerView() {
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
     * This is the same setup as the no-argument version, but it targets a caller-supplied recycler
     * and adapter, using this fragment's config. The mAdapter parameter hides the field.
     */
    protected void setupRecyclerView(RecyclerView recyclerView, RecyclerAdapter mAdapter) {
        // RecyclerView
        recyclerView.setAdapter(mAdapter);
        RecyclerConfig config = getRecyclerConfig();
        RecyclerView.LayoutManager layoutManager = config.getLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else {
            RecyclerView.LayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearlayoutManager);
        }
        RecyclerView.ItemAnimator itemAnimator = config.getItemAnimator();
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        RecyclerView.ItemDecoration decoration = config.getDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * mEmptyB is made visible on the first call, and nothing here hides it again. The refresh
     * layout is toggled only when mEmptyA actually changes state. Example: if mEmptyA is already
     * VISIBLE and isEmpty is true, the refresh layout is left as it is.
     */
    public void showEmpty(boolean isEmpty) {
        if (mEmptyB.getVisibility() != View.VISIBLE) {
            // 第一次加载
            mEmptyB.setVisibility(View.VISIBLE);
        }
        if (isEmpty) {
            if (mEmptyA.getVisibility() != View.VISIBLE) {
                mEmptyA.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyA.getVisibility() != View.GONE) {
                mEmptyA.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * visibility is the value given to the refresh layout when empty, e.g. View.INVISIBLE to keep
     * its space.
     */
    public void showEmpty(boolean isEmpty, int visibility) {
        if (mEmptyB.getVisibility() != View.VISIBLE) {
            // 第一次加载
            mEmptyB.setVisibility(View.VISIBLE);
        }
        if (isEmpty) {
            if (mEmptyA.getVisibility() != View.VISIBLE) {
                mEmptyA.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(visibility);
            }
        } else {
            if (mEmptyA.getVisibility() != View.GONE) {
                mEmptyA.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The given view takes the place of the refresh layout. Because the guard is on mEmptyA, if
     * mEmptyA is already VISIBLE, a different view passed on a later call is not hidden.
     */
    public void showEmpty(boolean isEmpty, View view) {
        if (mEmptyB.getVisibility() != View.VISIBLE) {
            // 第一次加载
            mEmptyB.setVisibility(View.VISIBLE);
        }
        if (isEmpty) {
            if (mEmptyA.getVisibility() != View.VISIBLE) {
                mEmptyA.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyA.getVisibility() != View.GONE) {
                mEmptyA.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This works like showEmpty(boolean), but it reveals mEmptyE instead of mEmptyB on first use.
     */
    public void showOrderEmpty(boolean isEmpty) {
        if (mEmptyE.getVisibility() != View.VISIBLE) {
            // 第一次加载
            mEmptyE.setVisibility(View.VISIBLE);
        }
        if (isEmpty) {
            if (mEmptyA.getVisibility() != View.VISIBLE) {
                mEmptyA.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyA.getVisibility() != View.GONE) {
                mEmptyA.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * mEmptyB is revealed only when state is 0. The checks compare against GONE and VISIBLE
     * exactly, so an INVISIBLE mEmptyA makes both branches do nothing. Here the recycler itself,
     * not the refresh layout, is toggled.
     */
    public void showViewEmpty(int state, boolean isEmpty, String text) {
        if (state == 0 && mEmptyB.getVisibility() != View.VISIBLE) {
            // 第一次加载
            mEmptyB.setVisibility(View.VISIBLE);
        }
        if (isEmpty) {
            if (mEmptyA.getVisibility() == View.GONE) {
                mEmptyA.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyA.getVisibility() == View.VISIBLE) {
                mEmptyA.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both the empty and the non-empty case check mEmptyA. Once shown, mEmptyC
     * stays visible.
     */
    protected void showAddressEmpty(boolean isEmpty) {
        // mEmptyB is not touched here.
        if (isEmpty) {
            if (mEmptyA.getVisibility() != View.VISIBLE) {
                mRefreshLayout.setVisibility(View.GONE);
                mEmptyC.setVisibility(View.VISIBLE);
                mEmptyA.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyA.getVisibility() != View.GONE) {
                mEmptyA.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
