/*
 * Shows the details of one bank card, passed in as a Parceler-wrapped BankModel and listed as a
 * single row drawn by BankTopbHolder. A footer popup added to foot_la slides in when a BankEvent
 * with key 10 arrives. It slides out on a tap on its background or its spi_tb view, or after its
 * action runs. The action text and behavior depend on is_payment of the passed model: for "2" the
 * action only shows a toast, otherwise it opens CestActivity using the bank_id of the model
 * carried by the key-10 event. isWindow records whether the popup is open, so exitBack can close
 * it before finishing the activity.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.holder.bank.BankTopbHolder;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 银行卡详情
 */
public class BankXqFragment extends BaseMainFragment {
    /**
     * mBankModel comes from the arguments and drives the footer text and action. mBankBean is set
     * only by a key-10 BankEvent and supplies bank_id to enterCestAct.
     */
    private BankModel mBankModel, mBankBean;
    @BindView(R.id.bar_lb) View          mBarLb;
    @BindView(R.id.bar_ta) TextView      mBarTa;
    @BindView(R.id.lay_la) View          mViewA;
    @BindView(R.id.recy_la) RecyclerView mRecyA;
    @BindView(R.id.foot_la) FrameLayout  mMainLa;

    private RecyclerAdapter mAdapter;
    private Animation mAnimation;
    private Handler mHandler;

    private View mFootLa, mFootLd;
    private boolean isWindow;
    private String nameId;

    public static BankXqFragment getInstance(String nameId, BankModel bankModel) {
        BankXqFragment xqFragment = new BankXqFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        // Parcels.wrap makes the model storable in the Bundle, and onCreate unwraps it.
        args.putParcelable("bankModel", Parcels.wrap(bankModel));
        xqFragment.setArguments(args);
        return xqFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            mBankModel = Parcels.unwrap(args.getParcelable("bankModel"));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created with the view; exitWindow posts to it, so exitWindow must not run before
        // onViewCreated.
        mHandler = new Handler();
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // initFooter reads mBankModel.is_payment, so the arguments must carry a model with
        // non-null is_payment.
        initFooter();

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(BankModel.class, BankTopbHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        List<Object> itemList = new ArrayList<>();
        itemList.add(mBankModel);
        mAdapter.update(itemList, true);
    }

    private void initFooter() {
        // Inflated without a parent, then added to mMainLa.
        View footer = getLayoutInflater().inflate(R.layout.fooler_d, null);
        TextView spiTa = (TextView) footer.findViewById(R.id.spi_ta);
        mFootLa = footer.findViewById(R.id.spi_la);// 父
        mFootLd = footer.findViewById(R.id.spi_ld);// 子
        if(mBankModel.is_payment.equals("2")) {
            spiTa.setText("更换银行卡");
        } else {
            spiTa.setText("解绑");
        }
        mMainLa.addView(footer);
        // spi_la and spi_tb only close the popup, with the longer delay; spi_ta runs the action.
        addFootListener(footer.findViewById(R.id.spi_la), 0);
        addFootListener(footer.findViewById(R.id.spi_tb), 0);
        addFootListener(footer.findViewById(R.id.spi_ta), 1);
    }

    private void addFootListener(View view, final int key) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key 1 closes the popup with a 50 ms delay instead of 252 ms after acting.
                // enterCestAct reads mBankBean, which is only set once a key-10 event has arrived.
                switch (key) {
                    case 0:
                        exitWindow(252);
                        break;
                    case 1:
                        if(mBankModel.is_payment.equals("2")) {
                            showToast(activity, "敬请期待");
                        } else {
                            enterCestAct();
                        }
                        exitWindow(50);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent event) {
        // Key 0 finishes the activity, key 10 stores the event's model and opens the popup, and
        // other keys are ignored.
        switch (event.key) {
            case 0:
                activity.finish();
                break;
            case 10:
                mBankBean = event.model;
                showBank();
                break;
        }
    }

    private void showBank() {
        // Marks the popup open, makes the parent visible and starts the slide-in animation on the
        // child.
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    private void enterCestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 4);
        bundle.putString("KEY_4", "#");
        bundle.putString("KEY_2", "安全验证");
        bundle.putString("KEY_3", APPUtil.getName(0, 9, mBankBean.bank_id));
        startActivity(CestActivity.class, bundle);
    }

    /**
     * Starts the slide-out animation at once and hides the parent only after timer milliseconds,
     * so the animation can play before the view disappears. The null check guards the delayed run.
     */
    protected void exitWindow(int timer) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLa != null) {
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, timer);
    }

    /**
     * Closes an open popup first; only when none is open does it finish the activity.
     */
    public void exitBack() {
        if(isWindow) {
            exitWindow(252);
        } else {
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
        // The same layout is used by BankSyFragment.
        return R.layout.act_bank;
    }

}
