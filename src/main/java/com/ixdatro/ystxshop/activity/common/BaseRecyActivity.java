/*
 * Base activity for screens built around one RecyclerView inside a SwipeRefreshLayout, plus a set
 * of empty-state views. A subclass passes a RecyclerConfig to buildConfig, which creates the
 * adapter and stores the config. setupRefreshLayout and setupRecyclerView then read that stored
 * config, so they must be called after buildConfig. The showEmpty-style methods swap between the
 * refresh layout and the empty panel mEmptyLa, and each also reveals its own inner empty view.
 */
package com.ixdatro.ystxshop.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.other.Preconditions;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;

import java.util.Map;
import java.util.Set;

public abstract class BaseRecyActivity extends BaseMainActivity implements BaseViewHolder.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_la)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.empty_la)
    protected View mEmptyLa;
    @BindView(R.id.empty_lb)
    protected View mEmptyLb;
    @BindView(R.id.empty_lc)
    protected View mEmptyLc;
    @BindView(R.id.empty_le)
    protected View mEmptyLe;
    @BindView(R.id.empty_tb)
    protected TextView mEmptyTb;
    /**
     * Null until buildConfig runs; setupRecyclerView hands it to the RecyclerView.
     */
    protected RecyclerAdapter mAdapter;
    /**
     * Assigned last in buildConfig, so it stays null if buildConfig throws earlier or is never
     * called.
     */
    private RecyclerConfig mRecyclerConfig;

    protected void buildConfig(RecyclerConfig config) {
        // A factory supplied by the config takes priority; otherwise the adapter is constructed
        // with this activity.
        if (config.getViewHolderFactory() != null) {
            mAdapter = new RecyclerAdapter(config.getViewHolderFactory());
        } else {
            mAdapter = new RecyclerAdapter(this);
        }

        // The activity is registered as the item click listener, so taps arrive at onItemClick,
        // which is empty here.
        mAdapter.setOnItemClickListener(this);

        // getBoundViewHolder must not return null, because isEmpty is called on it. Each entry is
        // passed to mAdapter.bind as a key class and a holder class, in the map's iteration order.
        final Map<Class<?>, Class<? extends BaseViewHolder>> map = config.getBoundViewHolder();
        if (!map.isEmpty()) {
            Set<Map.Entry<Class<?>, Class<? extends BaseViewHolder>>> entries = map.entrySet();
            for (Map.Entry<Class<?>, Class<? extends BaseViewHolder>> entry : entries) {
                mAdapter.bind(entry.getKey(), entry.getValue());
            }
        }
        mRecyclerConfig = config;
    }

    protected RecyclerConfig getRecyclerConfig() {
        return mRecyclerConfig;
    }

    public void setupRefreshLayout() {
        RecyclerConfig config = getRecyclerConfig();
        // A config is required, and with none config.enableRefresh() would fail anyway, so
        // buildConfig must run first.
        Preconditions.checkNotNull(config);
        boolean allowRefresh = config.enableRefresh();
        // Disabling the layout blocks the pull gesture, and the listener is attached only when
        // refresh is allowed, so onRefresh is not wired up when refresh is off.
        mRefreshLayout.setEnabled(allowRefresh);
        if (allowRefresh) {
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * Empty here, so unless a subclass overrides it, a pull leaves the spinner showing until
     * something calls setRefreshing(false).
     */
    @Override
    public void onRefresh() {

    }

    protected void setupRecyclerView() {
        // mAdapter is null unless buildConfig has run.
        mRecyclerView.setAdapter(mAdapter);
        final RecyclerConfig config = getRecyclerConfig();
        // When the config gives no layout manager, a vertical LinearLayoutManager is used.
        RecyclerView.LayoutManager manager = config.getLayoutManager();
        if (manager != null) {
            mRecyclerView.setLayoutManager(manager);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // A null animator keeps the RecyclerView's own default animator.
        RecyclerView.ItemAnimator animator = config.getItemAnimator();
        if (animator != null) {
            mRecyclerView.setItemAnimator(animator);
        }

        RecyclerView.ItemDecoration decoration = config.getDecoration();
        if (decoration != null) {
            // addItemDecoration appends, so calling setupRecyclerView twice adds the same
            // decoration twice.
            mRecyclerView.addItemDecoration(decoration);
        }
    }


    @Override
    public void onItemClick(int position, View view) {

    }


    protected void showEmpty(boolean show) {
        // mEmptyLb is forced visible on every call, whatever the value of show.
        if (mEmptyLb.getVisibility() != View.VISIBLE) {
            mEmptyLb.setVisibility(View.VISIBLE);
        }
        if (show) {
            // The refresh layout changes only when mEmptyLa actually changes state. For example,
            // if mEmptyLa is already VISIBLE, showEmpty(true) leaves the refresh layout as it is.
            if (mEmptyLa.getVisibility() != View.VISIBLE) {
                mEmptyLa.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyLa.getVisibility() != View.GONE) {
                mEmptyLa.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * visibility goes straight to setVisibility on show, so it must be View.VISIBLE, INVISIBLE or GONE.
     * Hiding always restores VISIBLE.
     */
    public void showEmpty(boolean show, int visibility) {
        // Follows the same flow as showEmpty(boolean); only the visibility applied to the refresh
        // layout on show differs.
        if (mEmptyLb.getVisibility() != View.VISIBLE) {
            mEmptyLb.setVisibility(View.VISIBLE);
        }
        if (show) {
            if (mEmptyLa.getVisibility() != View.VISIBLE) {
                mEmptyLa.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(visibility);
            }
        } else {
            if (mEmptyLa.getVisibility() != View.GONE) {
                mEmptyLa.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    public void showOrderEmpty(boolean show) {
        // Reveals mEmptyLe instead of mEmptyLb and leaves mEmptyLb untouched, so an mEmptyLb shown
        // by an earlier showEmpty call stays visible.
        if (mEmptyLe.getVisibility() != View.VISIBLE) {
            mEmptyLe.setVisibility(View.VISIBLE);
        }
        if (show) {
            if (mEmptyLa.getVisibility() != View.VISIBLE) {
                mEmptyLa.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (mEmptyLa.getVisibility() != View.GONE) {
                mEmptyLa.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Show is guarded by mEmptyLc and mEmptyLa, hide by mEmptyLa; hiding leaves mEmptyLc as it is.
     */
    protected void showAddressEmpty(boolean show) {
        if (show) {
            // Unlike the other variants, this sets the refresh layout and both empty views even
            // when only one view was not visible, for example when mEmptyLa is visible but
            // mEmptyLc is gone.
            if (mEmptyLc.getVisibility() != View.VISIBLE || mEmptyLa.getVisibility() != View.VISIBLE) {
                mRefreshLayout.setVisibility(View.GONE);
                mEmptyLc.setVisibility(View.VISIBLE);
                mEmptyLa.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyLa.getVisibility() != View.GONE) {
                mEmptyLa.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
