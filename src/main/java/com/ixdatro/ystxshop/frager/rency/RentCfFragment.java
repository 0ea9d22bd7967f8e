/*
 * Fills one RecyclerView with a summary row and five detail rows built from a server response.
 * Once the view exists, two requests start. The first is the summary request; its success builds
 * the rows and then starts a second rent_home call whose result sets the adapter's type and
 * refreshes the list. The second is a charge request that hands its info to the host RencyActivity
 * and its money list to the adapter. All requests are bound to DESTROY_VIEW, so responses arriving
 * after the view is gone are not delivered, and the fragment must be hosted by RencyActivity
 * because responses cast getActivity() to it.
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
import com.ixdatro.ystxshop.activity.rency.RencyActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.rent.RentBotbHolder;
import com.ixdatro.ystxshop.holder.rent.RentTopbHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentCfFragment extends BaseMainFragment {


    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private RecyclerAdapter mAdapter;
    private RentModel mRentModel;
    private CashService mCashService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is created in onCreate, before onViewCreated starts the requests that use
        // it.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cashList is created anew for each view, so rows from an earlier view are not carried
        // into a recreated one.
        cashList = new ArrayList<>();
        // Maps each row model class to the holder that draws it: RentModel to the header holder,
        // CashModel to the detail holder and NullModel to the empty-state holder. The built map is
        // then copied pair by pair into the adapter.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, RentTopbHolder.class);
        builder.bind(CashModel.class, RentBotbHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        // loadRent and loadCharge run at the same time, so their responses can arrive in either
        // order.
        loadRent();
        loadCharge();
    }

    public void loadRent() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        // The sign is the MD5 of a fixed action string followed by the user's token. loadAchieve
        // uses the same action string for the same endpoint.
        params.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));
        mCashService.rent_home(params)
                   .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                   .compose(applySchedulers())
                   .compose(handleResult(RentResponse.class))
                   .subscribe(new CommonObserver<RentResponse>() {
                       @Override
                       public void onNext(RentResponse response) {
                           // The summary must be stored before rentOver runs, because rentOver
                           // reads mRentModel. loadAchieve starts only here, so it runs only after
                           // a successful summary.
                           mRentModel = response.info;
                           rentOver();
                           loadAchieve();
                       }

                       @Override
                       public void onError(final Throwable throwable) {
                           // On failure no rows are built, and the message is logged and shown to
                           // the user.
                           Log.e("errorMsg", "rent_home=" + throwable.getMessage());
                           showToast(activity, throwable.getMessage());
                       }
                   });
    }


    private void loadCharge() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("mywalletexchange_index" + userToken()));
        mCashService.charge_zx(params)
                   .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                   .compose(applySchedulers())
                   .compose(handleResult())
                   .subscribe(new CommonObserver<ChargeResponse>() {
                       @Override
                       public void onNext(ChargeResponse response) {
                           ((RencyActivity) getActivity()).mTransModel = response.info;
                           mAdapter.data = response.info.money;
                       }

                       @Override
                       public void onError(final Throwable throwable) {
                           Log.e("errorMsg", "charge_zx=" + throwable.getMessage());
                       }
                   });
    }

    protected void loadAchieve() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        // Setting async to 1 marks this as the second rent_home call, and only
        // team_financial_integral is taken from its response.
        params.put("async", "1");
        params.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));
        mCashService.rent_home(params)
                   .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                   .compose(applySchedulers())
                   .compose(handleResult(RentResponse.class))
                   .subscribe(new CommonObserver<RentResponse>() {
                       @Override
                       public void onNext(RentResponse response) {
                           mAdapter.type = response.team_financial_integral;
                           // notifyDataSetChanged redraws the rows already set by rentOver so that
                           // they use the new type.
                           mAdapter.notifyDataSetChanged();
                       }

                       @Override
                       public void onError(final Throwable throwable) {
                           Log.e("errorMsg", "rent_home=" + throwable.getMessage());
                       }
                   });
    }

    /**
     * Detail rows handed to the adapter's model field, filled by rentOver.
     */
    private List<CashModel> cashList;
    // Each entry holds three comma-separated parts: title, type text and description
    final String[] strId = {"00可用算力,(可闪兑EOOC),可投入合约算力理财",
            "38合约算力,%/日释放),放大的理财收益",
            "39市场算力,%/日释放),市场补贴福利",
            "37消费算力,%/日释放),购物专享补贴福利",
            "00预期算力,(购物预期收益),购物未收货获得的DNI生态币"};

    /**
     * Builds the row list. With a summary present, the list is the RentModel followed by five
     * CashModel rows, one per strId entry in order. With no summary, the list is one NullModel.
     * update(list, true) then passes the list to the adapter.
     */
    protected void rentOver() {
        List<Object> list = new ArrayList<>();
        if (mRentModel != null) {
            // bool is false only when is_release is exactly "0"; any other value, such as "1",
            // makes it true.
            if (mRentModel.is_release.equals("0"))
                mAdapter.bool = false;
            else
                mAdapter.bool = true;
            mAdapter.bean = mRentModel;
            ((RencyActivity) getActivity()).setForData(mRentModel.integral, mRentModel.integral_get_release);
            list.add(mRentModel);
            for (int i = 0; i < strId.length; i++) {
                // Each entry has two commas, so split yields three parts, which are read as
                // split[0], split[1] and split[2].
                String[] split = strId[i].split(",");
                CashModel model = new CashModel();
                switch (i) {
                    case 0:
                        model.data_text = split[0];
                        model.data_type = split[1];
                        model.data_sign = split[2];
                        model.data_name = mRentModel.integral;
                        model.data_desc = mRentModel.integral_zd;
                        break;
                    // Rows 1 to 3 put "(" and the server rate in front of the second part. For a
                    // rate of 0.5, the type text starts with "(0.5" and continues with split[1].
                    case 1:
                        model.data_text = split[0];
                        model.data_type = "(" + mRentModel.integral_exchange_rate + split[1];
                        model.data_sign = split[2];
                        model.data_name = mRentModel.integral_exchange;
                        break;
                    case 2:
                        model.data_text = split[0];
                        model.data_type = "(" + mRentModel.integral_exchange_recommend_rate + split[1];
                        model.data_sign = split[2];
                        model.data_name = mRentModel.integral_exchange_recommend;
                        break;
                    case 3:
                        model.data_text = split[0];
                        model.data_type = "(" + mRentModel.integral_dj_rate + split[1];
                        model.data_sign = split[2];
                        model.data_name = mRentModel.integral_dj;
                        break;
                    case 4:
                        model.data_text = split[0];
                        model.data_type = split[1];
                        model.data_sign = split[2];
                        model.data_name = mRentModel.integral_yq;
                        break;
                }
                // Every row gets the same data_rate, integral_seller, whatever its index.
                model.data_rate = mRentModel.integral_seller;
                list.add(model);
                cashList.add(model);
            }
            mAdapter.model = cashList;
        } else {
            list.add(new NullModel());
        }
        mAdapter.update(list, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.com_recy;
    }
}
