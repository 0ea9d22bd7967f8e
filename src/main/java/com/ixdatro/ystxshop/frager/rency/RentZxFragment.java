/*
 * Shows a single row built from the member data returned by mine_home. onCreate obtains the
 * service. onViewCreated sets up the list with MineModel bound to RentMidbHolder and starts the
 * one request. The reply fills the adapter with that one object.
 */
package com.ixdatro.ystxshop.frager.rency;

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
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.rent.RentMidbHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentZxFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;// 主页

    private RecyclerAdapter mAdapter;

    private CashService mCashService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before onViewCreated calls loadMine, which is why it is obtained
        // here.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(MineModel.class, RentMidbHolder.class);
        mRecyA.setBackgroundColor(ColorUtil.getColor(4));
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        loadMine();
    }

    @Override
    protected int getContentView() {
        return R.layout.com_recy;
    }

    /**
     * 加载个人
     */
    private void loadMine() {
        // The request carries only user_id and a sign, Algorithm.md5 of a fixed prefix joined with
        // the user token; there is no paging.
        Map<String, String> parammap = new HashMap<>();
        parammap.put("user_id", userId());
        String sign = Algorithm.md5("memberindex" + userToken());
        parammap.put("sign", sign);

        // Bound until DESTROY_VIEW, so the callbacks do not run after the view and adapter are
        // released.
        mCashService.mine_home(parammap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged: the list stays empty and nothing retries.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }

                    @Override
                    public void onNext(MineModel obj) {
                        // The adapter gets a one-item list holding the MineModel, which
                        // RentMidbHolder renders.
                        List<Object> lis = new ArrayList<>();
                        lis.add(obj);
                        mAdapter.update(lis, true);
                    }
                });
    }
}
