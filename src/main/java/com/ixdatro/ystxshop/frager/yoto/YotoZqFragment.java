/*
 * Shows a list of payment-collection options and acts on the selected one when the user submits.
 * The list holds one DataModel header, four CashModel rows built from parallel arrays, and one
 * String footer. The selection arrives as a YotoEvent with key 2 and is stored in typeId, which
 * starts as "银联收款B" each time the view is created. On submit, nextData routes by typeId. Option A
 * calls yeepay_sf before opening YestActivity, B and C open it directly, and 易宝收款 depends on
 * userCerx(): it calls payYb, shows the mMainLd prompt, or refreshes through loadMine first.
 * EventBus registration in onCreate and unregistration in onDestroy bracket the handleYoto
 * subscription.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.zcery.CerzActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.yoto.yozp.YozpBotaHolder;
import com.ixdatro.ystxshop.holder.yoto.yozp.YozpTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YotoZqFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;//返回
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;//顶部

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;//收款方式列表
    @BindView(R.id.foot_ld)
    View mMainLd;//提示
    @BindView(R.id.foot_tz)
    TextView mMainTz;

    /**
     * Shown as the title bar text in onViewCreated.
     */
    private String nameId;
    /**
     * typeId is the selected option label and must match a strId entry exactly for nextData to
     * route it. cashId goes to the adapter and to YestActivity as KEY_3.
     */
    private String typeId, cashId;
    /**
     * Forwarded to YestActivity as KEY_4.
     */
    private String markId;//标记
    private RecyclerAdapter mAdapter;

    private YotoService mYotoService;

    /**
     * resId, strId and datId are parallel: index i of each fills the i-th CashModel row. The loop
     * runs over strId.length, so the other two arrays must be at least as long.
     */
    final int[] resId = { // 图片
            R.mipmap.ic_yoto_sf,
            R.mipmap.ic_yoto_sh,
            R.mipmap.ic_yoto_si,
            R.mipmap.ic_yoto_sg,
    };
    final String[] strId = { // 说明
            "银联收款B",
            "银联收款C",
            "银联收款A",
            "易宝收款",
    };
    final String[] datId = { // 描述
            "费率:0.6%(即时结算D+0)、20000以内/笔\n收款时间：08:00-21:00",
            "费率:0.6%(即时结算D+0)、20000以内/笔\n收款时间：08:00-21:00",
            "费率:0.6%(即时结算D+0)、20000以内/笔\n收款时间：08:00-21:00",
            "费率:0.63%(即时结算D+0)、20000以内/笔\n收款时间：08:00-21:00",
    };

    /**
     * Values go into fields and into the arguments, which onCreate reads back.
     */
    public static YotoZqFragment getInstance(String name, String code, String mark) {
        YotoZqFragment fragment = new YotoZqFragment();
        fragment.nameId = name;
        fragment.cashId = code;
        fragment.markId = mark;
        // The arguments bundle survives the system recreating the fragment, while the direct field
        // assignments above do not; onCreate restores the fields from it.
        Bundle args = new Bundle();
        args.putString("nameId", name);
        args.putString("cashId", code);
        args.putString("markId", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs; // 收款
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        this.mYotoService = ApiService.getYotoService();
        Bundle args = getArguments();
        // Without arguments, the fields keep whatever getInstance set, or null for a fragment
        // built directly.
        if (args != null) {
            nameId = args.getString("nameId");
            cashId = args.getString("cashId");
            markId = args.getString("markId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Resets the selection to the first listed option on every view creation, overwriting any
        // label received earlier through handleYoto.
        this.typeId = "银联收款B";
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mMainTz.setVisibility(View.VISIBLE);

        mBarTa.setText(nameId);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DataModel.class, YozpTopaHolder.  class);
        builder.bind(CashModel.class, YozpBotaHolder.  class);
        builder.bind(String.class,    FooterHolder.class);
        mRecyA.setBackgroundColor(Color.WHITE);
        mAdapter = new RecyclerAdapter(activity);
        // Each model class is bound to its holder class, so the adapter picks a holder by the
        // class of each list item.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mAdapter.type = this.cashId;
        mAdapter.data = this.typeId;

        // Final order is header, four option rows, footer: six items in all.
        List<Object> dataList = new ArrayList<>();
        dataList.add(new DataModel());
        for (int i = 0; i < strId.length; i++) {
            CashModel model = new CashModel();
            model.integer = resId[i];
            model.data_name = strId[i];
            model.data_type = datId[i];
            dataList.add(model);
        }
        // A String item, so it is rendered by FooterHolder.
        dataList.add("*3");
        mAdapter.update(dataList, true);
    }

    @OnClick({R.id.bar_lb, R.id.foot_tz, R.id.foot_bh, R.id.foot_bi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb: // 返回
                activity.finish();
                break;
            case R.id.foot_tz: // 提交
                nextData();
                break;
            case R.id.foot_bi: // 取消
                mMainLd.setVisibility(View.GONE);
                break;
            case R.id.foot_bh: // 验证
                // A userCerx() value of "-1" opens CerzActivity. Any other value opens
                // XestActivity with KEY_1 = 3.
                if (userCerx().equals("-1")) {
                    enterCerz();
                } else {
                    enterXestAct();
                }
                break;
        }
    }

    /**
     * 事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        // Only key 2 is handled; other keys are ignored. Delivery on the main thread keeps typeId
        // writes on the same thread as the reads in nextData.
        switch (event.key) {
            case 2: // 标记
                this.typeId = event.name;
                break;
        }
    }

    /**
     * 数据
     */

    // mine_home
    private void loadMine() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed action string followed by the user token. Each request
        // below uses its own action string.
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        // bindUntilEvent disposes the request when the view is destroyed, so the callbacks that
        // touch mMainLd do not run against a released view.
        mYotoService.mine_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel model) {
                        // Both flags are cached. Only is_person_photo equal to "1" continues to
                        // payYb; any other value shows the prompt panel.
                        SPUtil.putString(activity, "dpmt", model.is_shop_photo);
                        SPUtil.putString(activity, "cerx", model.is_person_photo);
                        if (model.is_person_photo.equals("1")) {
                            payYb(); // 易宝
                        } else {
                            mMainLd.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                        // A failed refresh also shows the prompt panel instead of failing
                        // silently.
                        mMainLd.setVisibility(View.VISIBLE);
                    }
                });
    }

    // 银联收款
    private void paySf() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_hx_customer_number" + userToken()));
        mYotoService.yeepay_sf(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        // On success the loading dialog is dismissed before moving on to
                        // YestActivity. On error, super.onError runs before the log and toast.
                        LoadDialog.dismiss(activity);
                        enterYestAct();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yeepay_sf=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    // 易宝收款
    protected void payYb() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_skb_customer_number" + userToken()));
        mYotoService.yeepay_jj(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        LoadDialog.dismiss(activity);
                        enterYestAct();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yeepay_jj=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    // 下一步
    private void nextData() {
        // Example: with the default "银联收款B", this goes straight to enterYestAct, which puts KEY_1
        // = 82. An unmatched label only shows a toast.
        if (typeId.equals("银联收款A")) {
            paySf(); // 银联收款
        } else if (typeId.equals("银联收款B")) {
            enterYestAct();
        } else if (typeId.equals("银联收款C")) {
            enterYestAct();
        } else if (typeId.equals("易宝收款")) {
            // "1" pays at once and "-1" shows the prompt. Any other value, including one not
            // cached yet, triggers loadMine to fetch and store the flags and then decide.
            if (userCerx().equals("1")) { // 验证
                payYb(); // 易宝收款
            } else if (userCerx().equals("-1")) {
                mMainLd.setVisibility(View.VISIBLE); // 提示
            } else {
                loadMine(); // 刷新
            }
        } else {
            showToast(activity, "暂不支持" + typeId);
        }
    }

    // 商家认证
    private void enterCerz() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "商家收款认证");
        startActivity(CerzActivity.class, bundle);
    }

    protected void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 3);
        bundle.putString("KEY_2", "商家收款认证");
        startActivity(XestActivity.class, bundle);
    }

    protected void enterYestAct() {
        Bundle bundle = new Bundle();
        // Only 易宝收款 gets 81; options A, B and C all get 82.
        if (this.typeId.equals("易宝收款")) {
            bundle.putInt("KEY_1", 81);
        } else {
            bundle.putInt("KEY_1", 82);
        }
        bundle.putString("KEY_2", this.typeId);
        bundle.putString("KEY_3", this.cashId);
        bundle.putString("KEY_4", this.markId);
        startActivity(YestActivity.class, bundle);
    }

    /**
     * Back first closes the prompt panel if it is open, and only finishes the activity when the
     * panel is hidden.
     */
    public void exitBack() {
        if (mMainLd.getVisibility() == View.VISIBLE) {
            mMainLd.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
