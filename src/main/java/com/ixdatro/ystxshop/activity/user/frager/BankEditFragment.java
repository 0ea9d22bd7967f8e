/*
 * Shows a single bank card on a full-screen list page with a title bar. The card arrives through
 * the fragment arguments, built by the static factory and wrapped with Parceler. The fragment
 * stays registered on the default EventBus from onCreate until onDestroy. During that time a
 * BankEvent with key 0 closes the hosting activity, as does the back button in the bar.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.wallet.holder.BankTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class BankEditFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.bank_la) View mBankLa;
    @BindView(R.id.bank_tc) TextView mBankTc;

    /**
     * The argument key "KEY_1" must match the key read in onViewCreated. The model is wrapped
     * because it is not itself Parcelable.
     */
    public static BankEditFragment getIntance(BankModel bankModel) {
        BankEditFragment bankFragment = new BankEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_1", Parcels.wrap(bankModel));
        bankFragment.setArguments(bundle);
        return bankFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy. Removing either step would
        // break the other, leaving the fragment either missing events or still registered after it
        // is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails if the fragment was created without arguments, so instances should come from
        // getIntance.
        BankModel bankModel = Parcels.unwrap(getArguments().getParcelable("KEY_1"));
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("收款银行卡");
        // Text for the empty state. It is set even though one card is added below.
        mBankTc.setText("您还未添加任何收款银行卡");
        // BankModel items are bound to BankTopaHolder in a vertical list, and pull-to-refresh is
        // turned off. The config is passed in before the two setup calls, and mAdapter is used
        // only after them.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(BankModel.class, BankTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        mBankLa.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mAdapter.add(bankModel);
    }

    @OnClick({R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    /**
     * Runs on the main thread, so it can finish the activity directly. Events with any key other
     * than 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent bankEvent) {
        if (bankEvent.key == 0) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

}
