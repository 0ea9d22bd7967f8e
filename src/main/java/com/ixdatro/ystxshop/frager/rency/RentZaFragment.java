/*
 * Shows one asset's paged transfer history with a summary header, plus a panel with a QR code of
 * the receive address. onCreate reads the asset name, registers on EventBus and gets the cash
 * service. onViewCreated maps model classes to holders, installs a scroll listener that loads
 * further pages, and starts loadMine and the first loadData. loadData sends the request and
 * loadComplete builds the adapter list. They share state in page, isData (more pages may exist),
 * isOver (no page request in flight) and reqId (which drops responses from superseded refreshes).
 * A RentEvent with key 6 changes the filter and reloads from page one.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.rency.RentZzActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.rent.RentBotdHolder;
import com.ixdatro.ystxshop.holder.rent.RentNulaHolder;
import com.ixdatro.ystxshop.holder.rent.RentTopdHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款
 */
public class RentZaFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.foot_lb)
    View mMainLb;
    @BindView(R.id.foot_ia)
    ImageView mMainIa;
    @BindView(R.id.foot_ib)
    ImageView mMainIb;
    @BindView(R.id.foot_tc)
    TextView mMainTc;
    @BindView(R.id.foot_td)
    TextView mMainTd;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ib)
    ImageView mArrowIb;
    private String nameId;
    private String typeId;
    /**
     * Next page number to request: reset to 1 on refresh and advanced only after a page that holds
     * records.
     */
    private int page;
    /**
     * Becomes false once the last page is known; the scroll listener then stops requesting and
     * shows the end footer.
     */
    private boolean isData;
    /**
     * True while no page request is pending; the scroll listener clears it before loading, so only
     * one load-more runs at a time.
     */
    private boolean isOver;
    /**
     * Set on the first scroll event that reaches the bottom, so staying at the bottom does not
     * trigger repeated loads; cleared once the list leaves the bottom.
     */
    private boolean isFlag;

    private CashService mCashService;
    private RecyclerAdapter mAdapter;
    /**
     * The latest first-page response, kept for the receive address used by the QR panel and the
     * copy action; null until that load succeeds.
     */
    private CashResponse mCashResponse;
    /**
     * Incremented on each refresh; each request captures the value, and a response is applied only
     * if it still matches.
     */
    private int reqId;

    public static RentZaFragment getInstance(String nameId) {
        RentZaFragment mRentZaFragment = new RentZaFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        mRentZaFragment.setArguments(args);
        return mRentZaFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "-1" is the filter sent until a RentEvent supplies another; it is reset each time the
        // view is created.
        this.typeId = "-1";

        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // 构建适配器适配数据
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, RentTopdHolder.class);
        builder.bind(CashModel.class, RentBotdHolder.class);
        builder.bind(DataModel.class, RentNulaHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIb;

        // Copies the config's class-to-holder pairs into the adapter. RentModel is the header,
        // CashModel a record row, DataModel the empty state and String the footer markers "#3" and
        // "#4".
        Map<?, ?> map = builder.build().getBoundViewHolder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // Nothing happens until the adapter exposes its footer views, which loadFoot
                    // and the end-of-data branch both use.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // A next page is requested only while more data is expected and no
                            // earlier page is still loading.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false, false);
                            }
                            // With no more data, the footer switches from its text to the end view
                            // instead of loading.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // 加载数据
        loadMine();
        // The first load both resets paging and shows the loading dialog.
        loadData(true, true);
    }

    @OnClick({R.id.bar_lb, R.id.txt_tk, R.id.txt_tl, R.id.txt_tm, R.id.foot_lb, R.id.arrow_ib,
            R.id.foot_ia, R.id.foot_tc
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_tk:
                enterBestAct();
                break;
            // 显示收款
            case R.id.txt_tl:
                showFoot();
                break;
            case R.id.txt_tm:
                enterRentZz();
                break;
            case R.id.foot_lb:
                mMainLb.setVisibility(View.GONE);
                break;
            case R.id.foot_tc:
                // The address comes from the first-page response, so copying does nothing until
                // that load has succeeded.
                if (mCashResponse != null) {
                    showToast(activity, "复制收款地址成功");
                    APPUtil.copy(activity, mCashResponse.wallet_address);
                }
                break;
            case R.id.arrow_ib:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(RentEvent event) {
        // Events are ignored without a view, because the adapter and list exist only after
        // onViewCreated.
        if (event.key == 6 && getView() != null) {
            typeId = event.name;
            loadData(true, true);
        }
    }

    /**
     * 加载转账记录
     */
    protected void loadData(boolean refresh, boolean show) {
        // Bumping reqId makes any response still in flight from an older refresh stale, so a fast
        // filter change cannot apply old results.
        if (refresh) {
            ++reqId;
            page = 1;
            isData = true;
            isOver = true;
        }
        if (show) LoadDialog.show(activity);
        // Captured for the observer so it can compare against reqId when the response arrives.
        final int req = reqId;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("type", nameId);
        map.put("filter", typeId);
        // The sign is an MD5 of a fixed prefix joined with the user token; page and filter are not
        // part of it.
        map.put("sign", Algorithm.md5("mywallettoken_transfer_log" + userToken()));

        // The subscription is disposed when the view is destroyed, so callbacks never run against
        // released views.
        mCashService.record_ls(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        // The dialog is dismissed even for a stale response, since this request
                        // showed it.
                        if (show) LoadDialog.dismiss(activity);
                        if (req == reqId) loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "record_ls=" + e.getMessage());
                        if (show) LoadDialog.dismiss(activity);
                        // A failure is treated like an empty result: on a later page it ends
                        // paging, and on the first page it shows the empty state.
                        if (req == reqId) loadComplete(null);
                    }
                });
    }

    /**
     * 加载用户信息
     */
    private void loadMine() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        mCashService.mine_home(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MineModel>handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel mMineModel) {
                        APPUtil.setImageRound(mMainIb, mMineModel.portrait, mMineModel.site_url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载完毕方法
     *
     * @param data           转账记录响应
     */
    protected void loadComplete(CashResponse data) {
        // Allows the scroll listener to request the next page, whatever this response contains.
        isOver = true;
        mAdapter.bool = false;

        // page above 1 means records are appended to an existing list rather than rebuilding it.
        if (page > 1) {
            if (data != null && data.token_transfer_logs != null && data.token_transfer_logs.size() > 0) {
                mAdapter.bool = true;
                // Drops the trailing "#3" footer before appending. For example, 10 records on page
                // 1 give the header, 10 rows and "#3" with page 2. A second page of 4 records
                // replaces "#3" with 4 rows and a new "#3", and page becomes 3. An empty third
                // page then sets isData false.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(data.token_transfer_logs);
                list.add("#3");
                mAdapter.update(list, false);
                ++page;
            } else {
                // Only an empty or failed later page ends paging; a short non-empty one still adds
                // "#3" and advances page.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mCashResponse = data;

            mAdapter.type = typeId;
            mAdapter.data = nameId;
            List<Object> list = new ArrayList<>();
            if (data != null && data.token_transfer_logs != null && data.token_transfer_logs.size() > 0) {
                mAdapter.bool = true;
                // A header is always placed first, using a blank RentModel when the response has
                // no property_info.
                if (data.property_info != null) list.add(data.property_info);
                else list.add(new RentModel());

                list.addAll(data.token_transfer_logs);
                // Ten or more records are taken to mean another page exists. For example, 12
                // records add "#3" and move to page 2, while 7 records add "#4" and stop paging.
                if (data.token_transfer_logs.size() > 9) {
                    list.add("#3");
                    ++page;
                } else {
                    list.add("#4");
                    isData = false;
                }
            } else {
                // An empty or failed first page shows a single DataModel, filled with the balance
                // from property_info when the response carries it.
                DataModel mDataModel = new DataModel();
                if (data != null && data.property_info != null) {
                    mDataModel.data_name = data.property_info.money;
                    mDataModel.data_cash = data.property_info.cny;
                }
                list.add(mDataModel);
                isData = false;
            }
            mAdapter.update(list, true);
        }
    }

    /**
     * 收款二维码
     */
    private void showFoot() {
        // The panel opens only after a first-page response has supplied the wallet address.
        if (mCashResponse != null) {
            mMainLb.setVisibility(View.VISIBLE);
            mMainTc.setText(APPUtil.getZerData(7, mCashResponse.wallet_address, ""));
            mMainTd.setText(nameId);

            // The encoded text is the address followed by the asset name, so address "abc" with
            // nameId "X" encodes "abc?type=X".
            Bitmap bitmap = APPUtil.createQrCodeBitmap(mCashResponse.wallet_address + "?type=" + nameId, 400, 400, 1);
            mMainIa.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示底部提示文字
     */
    protected void loadFoot(String name) {
        // Reads the footer views without a null check; the scroll listener calls it only after
        // checking mFootLa.
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(name);
    }

    private void enterRentZz() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", nameId);
        startActivity(RentZzActivity.class, bundle);
    }

    /**
     * 宙生态资产兑换
     */
    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 24);
        bundle.putString("KEY_2", "兑换DNI生态币");
        startActivity(BestActivity.class, bundle);
    }

    /**
     * Closes the QR panel first if it is open, so back dismisses the panel before it leaves the
     * screen.
     */
    public void exitBack() {
        if (mMainLb.getVisibility() == View.VISIBLE) mMainLb.setVisibility(View.GONE);
        else activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
