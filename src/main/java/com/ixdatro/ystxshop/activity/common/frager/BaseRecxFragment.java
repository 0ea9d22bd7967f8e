package com.ixdatro.ystxshop.activity.common.frager;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;

/**
 * Base for screens that only pull to refresh; the layout must hold refresh_la.
 */
public abstract class BaseRecxFragment extends BaseMainFragment {

    @BindView(R.id.refresh_la)
    protected SwipeRefreshLayout mRefreshLayout;
}
