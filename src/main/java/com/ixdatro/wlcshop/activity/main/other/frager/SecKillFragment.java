/*
 * Shows a titled list of promotion goods fetched from the goods service, with one header row above
 * them. newFragment stores the title in the arguments. onViewCreated shows that title, sets the
 * recycler so String rows use KillsTopaHolder and GoodsModel rows use KillsMidaHolder, and then
 * starts the request. On success the response is stored in the adapter under "COMMON_MODEL" before
 * the rows are added, so the holders can read it while binding. Tapping a goods row opens
 * GoodsInfoActivity with that row's goods_id under "KEY_1".
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.other.holder.KillsMidaHolder;
import com.ixdatro.wlcshop.activity.main.other.holder.KillsTopaHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

public class SecKillFragment extends BaseRecyclerFragment {

    /**
     * Set in onCreate, so it is ready before onViewCreated calls reFreshSeckill.
     */
    private GoodsService mGoodsService;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    @Override
    protected int getContentView() {
        return R.layout.act_spintegral;
    }

    /**
     * The title is passed in the arguments under "KEY_1" and onViewCreated reads it back, so a
     * fragment made without this factory has no arguments to read.
     */
    public static SecKillFragment newFragment(String fenName) {
        SecKillFragment fragment = new SecKillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mGoodsService = WlcService.getGoodsService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String fenName = getArguments().getString("KEY_1");
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(fenName);
        // String items render with KillsTopaHolder and GoodsModel items with KillsMidaHolder.
        // Pull-to-refresh is off.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, KillsTopaHolder.class)
                .bind(GoodsModel.class, KillsMidaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // Runs once for each created view, after the recycler is configured; nothing else in this
        // class reloads the list.
        reFreshSeckill();
    }

    @OnClick({R.id.bar_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_le:
                activity.finish();
                break;
        }
    }

    /**
     * 请求商品列表
     */
    private void reFreshSeckill() {
        // The stream is disposed when the fragment's view is destroyed, so no callback runs
        // against views that are already released.
        mGoodsService.kill_goods()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse killResponse) {
                        // A null promotion_list shows the empty state. An empty but non-null list
                        // still adds the header row, so the empty state is not shown.
                        if (killResponse.promotion_list != null) {
                            // Stored before addAll so that holders binding the new rows can read
                            // site_url from it.
                            mAdapter.putField("COMMON_MODEL", killResponse);
                            List<Object> mList = new ArrayList<>();
                            // The placeholder string takes position 0, so goods start at position
                            // 1; with three goods the rows are the header, then goods at 1, 2 and
                            // 3.
                            mList.add("1");//头部背景
                            mList.addAll(killResponse.promotion_list);
                            mAdapter.addAll(mList);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast and logs the message; the list keeps
                        // whatever it already showed.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "kill_goods=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every visible row each time the fragment resumes.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object object = mAdapter.getItem(position);
        // The header row is a String, so it fails this check and tapping it does nothing.
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }
}
