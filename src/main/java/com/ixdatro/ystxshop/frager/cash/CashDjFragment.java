/*
 * Shows a titled, scrollable list through the BaseRecyFragment base. In that list, CashModel items
 * render with CashTopaHolder, String items render with FooterHolder, and pull-to-refresh is off.
 * getInstance stores the title in the arguments, and onViewCreated reads it back, builds the row
 * config and runs the base setup calls. Once added, a scroll listener rewrites the list footer
 * each time the list reaches its bottom, using three flags to pick the message. A top-bar view
 * finishes the host activity, and an arrow view jumps back to the first row.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.cash.CashTopaHolder;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class CashDjFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;// 标题

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private int page = 1;
    /**
     * Set when the list reaches its bottom and cleared only when it scrolls away. As a result,
     * each arrival at the bottom updates the footer once, not on every onScrolled call while it
     * stays there.
     */
    private boolean isFlag;// 是否停止监听
    /**
     * Starts true and is cleared the first time the loading text is shown, so while it stays
     * false, later arrivals at the bottom skip that branch.
     */
    private boolean isOver = true;// 是否加载完毕
    /**
     * When false, the footer hides its text view and shows the other footer view instead; defaults
     * to true.
     */
    private boolean isData = true;// 是否有数据

    /**
     * 实例化
     */
    public static CashDjFragment getInstance(String title) {
        // The title goes into the arguments under KEY_1, which is where onViewCreated reads it. A
        // fragment created without this method has null arguments there.
        CashDjFragment sonice = new CashDjFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        sonice.setArguments(bundle);
        return sonice;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only onScrolled does work here; onScrollStateChanged just defers to the base listener.
     */
    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: the first onScrolled at the bottom finds isFlag false, sets it and
                // updates the footer. Further calls at the bottom skip this block. Scrolling up
                // clears isFlag in the else branch, so the next arrival updates the footer again.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {

                    isFlag = true;
                    // With no footer views, the whole update is skipped, but isFlag stays set
                    // until the list leaves the bottom.
                    if (mAdapter.mFootLa != null) {

                        // The offline check runs first, so the retry message wins over both data
                        // states.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {

                            if (isData) {
                                if (isOver) {
                                    isOver = false;
                                    mAdapter.mFootLa.setVisibility(View.GONE);
                                    mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                    mAdapter.mFootTa.setText("正在努力加载中");
                                }
                            }

                            // 数据全部加载完毕
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }

    /**
     * 当前布局
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Depends on getInstance having set the arguments; the title is null if KEY_1 is absent.
        String title = getArguments().getString("KEY_1");

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CashModel.class, CashTopaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build();

        // The config reaches the base before the refresh and list setup calls below run.
        buildConfig(config);

        // 下拉刷新和上拉加载基本配置
        setupRefreshLayout();
        // 列表配置
        setupRecyclerView();
    }

    /**
     * bar_la finishes the whole host activity, not just this fragment; arrow_ia jumps straight to
     * the first row without animation.
     */
    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {

            // 销毁
            case R.id.bar_la:
                activity.finish();
                break;

            case R.id.arrow_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

}
