/*
 * Shows a wallet screen as one RecyclerView list: a header RentModel item followed by the entries
 * of the usdt response's property_list. onViewCreated registers holder classes with the adapter,
 * then starts three requests, each disposed when the view is destroyed. The usdt and rent
 * responses are stored in fields, and each calls indexOver on success or error. indexOver rebuilds
 * the whole list from whatever has arrived so far. The member response goes to the hosting
 * RencyActivity instead of the list.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.rency.RencyActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.rent.RentBotaHolder;
import com.ixdatro.ystxshop.holder.rent.RentTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentSyFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private RentModel mRentModel;
    private CashService mCashService;
    private RecyclerAdapter mAdapter;
    private RentResponse mRentResponse;

    @Override
    protected int getContentView() {
        // The layout must contain R.id.recy_la for the mRecyA binding.
        return R.layout.com_recy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate so the service exists before onViewCreated issues the requests.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // RentModel items map to RentTopaHolder and CashModel items to RentBotaHolder. The loop
        // below copies each pair from the built config into the adapter.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, RentTopaHolder.class);
        builder.bind(CashModel.class, RentBotaHolder.class);

        mRecyA.setBackgroundColor(ColorUtil.getColor(4));
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        // The adapter must be attached before these calls, since any handler may call indexOver,
        // which uses mAdapter.
        loadUsdt();
        loadRent();
        loadMine();
    }

    private void loadUsdt() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId());
        // The sign is the MD5 of a prefix fixed for this endpoint joined with the user token; each
        // loader uses its own prefix.
        params.put("sign", Algorithm.md5("mywalleteoo" + userToken()));

        mCashService
                .usdt_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new LoadObserver<RentResponse>(activity) {
                    @Override
                    public void onNext(RentResponse object) {
                        LoadDialog.dismiss(RentSyFragment.this.activity);
                        // The response is stored on both this fragment and the hosting activity.
                        // The cast assumes the fragment sits in a RencyActivity and throws
                        // otherwise.
                        mRentResponse = object;
                        ((RencyActivity) getActivity()).mRentResponse = object;
                        indexOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "usdt_home=" + e.getMessage());
                        showToast(RentSyFragment.this.activity, e.getMessage());
                        // indexOver still runs on failure, so the header appears with whatever the
                        // rent response supplied.
                        indexOver();
                    }
                });
    }

    private void loadRent() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));

        mCashService
                .rent_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse object) {
                        // Only the info part is kept; indexOver reads integral_total from it.
                        mRentModel = object.info;
                        indexOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_home=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        indexOver();
                    }
                });
    }

    private void loadMine() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("memberindex" + userToken()));

        mCashService
                .mine_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel object) {
                        ((RencyActivity) getActivity()).setZerData(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only logged: no toast is shown and the list is left
                        // alone.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * The two responses can finish in either order and each calls this method, so the list is
     * rebuilt once per finished request. For example, if rent arrives first, the list is one
     * header with data_name set and no data_type. When usdt arrives, the header gains data_type
     * from wallet_address and the property_list entries follow it.
     */
    protected void indexOver() {
        RentModel post = new RentModel();
        if (mRentResponse != null) {
            mAdapter.model = mRentResponse;
            post.data_type = mRentResponse.wallet_address;
        }
        // An empty or missing integral_total leaves data_name unset.
        if (mRentModel != null && !TextUtils.isEmpty(mRentModel.integral_total)) {
            post.data_name = mRentModel.integral_total;
        }

        List<Object> objects = new ArrayList<>();
        objects.add(post);
        // A null or empty property_list leaves the header as the only item.
        if (mRentResponse != null && mRentResponse.property_list != null && mRentResponse.property_list.size() > 0) {
            objects.addAll(mRentResponse.property_list);
        }
        mAdapter.update(objects, true);
    }
}
