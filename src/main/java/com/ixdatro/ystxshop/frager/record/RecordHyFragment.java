/*
 * Shows a paged list of the user's short-term financial records, filtered by a type picked from a
 * popup menu, and lets the user request withdrawal of one record. loadData posts the page number,
 * the filter's type digit and a signed token to record_lw, and recordOver turns each response into
 * adapter rows (a header placeholder, the records, a footer marker) and advances page. Scrolling
 * to the bottom requests the next page, while isFlag, isOver and isData keep it to one pending
 * load and stop paging once data runs out. EventBus events open the filter menu, apply a filter,
 * or fill the bottom panel with a computed yield whose confirm button calls draw_fanlw and then
 * reloads.
 */
package com.ixdatro.ystxshop.frager.record;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.fancy.ADA_FancyCaryZer;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.FancyEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.record.RecordMidbHolder;
import com.ixdatro.ystxshop.holder.record.RecordNulaHolder;
import com.ixdatro.ystxshop.holder.record.RecordTopdHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordHyFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.foot_lc)
    View mMainLc;
    @BindView(R.id.foot_th)
    TextView mMainTh;
    private CashService mCashService;
    private RecyclerAdapter mAdapter;
    private PopupWindow mMenuPopup;
    private TextView mMenuT;
    /**
     * Each entry is a type digit followed by its label: loadData sends only the first character as
     * the "type" parameter and clearPopup shows the rest, so every entry must keep a single
     * leading digit, e.g. "1预约挂单" sends type "1".
     */
    final String strId[] = {"0全部", "1预约挂单", "2指令挂单"};
    private String typeId;
    private String dataId;
    private String nameId;
    private int page;
    /**
     * Generation counter: each refresh increments it and responses carrying an older value are
     * dropped, so a next-page load still in flight when a new filter is chosen cannot append rows
     * to the new list.
     */
    private int mLoadGen;
    /**
     * isFlag latches once per arrival at the bottom; isOver is true when no page request is
     * pending; isData turns false once no further pages are expected.
     */
    private boolean isFlag, isData, isOver;

    /**
     * The name is stored both directly and in the arguments bundle; onCreate reads it back from
     * the bundle, which is what survives when the system recreates the fragment without this
     * factory.
     */
    public static RecordHyFragment getInstance(String nameId) {
        RecordHyFragment bean = new RecordHyFragment();
        bean.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        bean.setArguments(args);
        return bean;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle arg) {
        super.onCreate(arg);
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        // Registration here is paired with unregister in onDestroy; handleFancy receives events
        // only between the two.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle arg) {
        super.onViewCreated(view, arg);
        typeId = strId[0];
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // Rows are dispatched by the class of each list item: a blank RentModel heads the list,
        // CashModel entries are records, a DataModel marks an empty result, and String markers are
        // footers.
        RecyclerConfig.Builder configBean = new RecyclerConfig.Builder();
        configBean.bind(RentModel.class, RecordTopdHolder.class);
        configBean.bind(CashModel.class, RecordMidbHolder.class);
        configBean.bind(DataModel.class, RecordNulaHolder.class);
        configBean.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : configBean.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
            }

            @Override
            public void onScrolled(RecyclerView rv, int x, int y) {
                super.onScrolled(rv, x, y);
                // Only the first scroll callback at the bottom acts; isFlag is cleared once the
                // list leaves the bottom, so returning there can trigger the next page.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views are null until the footer row has been bound, so nothing
                    // happens before that.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // isOver false means a page load is already pending, so further bottom
                            // hits are ignored until recordOver runs.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false, false);
                            }
                            // With no more pages, the end-of-list layout replaces the text footer.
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
        // The first page loads without a dialog; loadMine runs independently and its result only
        // refreshes the adapter.
        loadData(true, false);
        loadMine();
    }

    @OnClick({R.id.bar_lb, R.id.foot_lc, R.id.foot_ti, R.id.foot_tj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.foot_ti:
                mMainLc.setVisibility(View.GONE);
                break;
            case R.id.foot_tj:
                submitFancy();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFancy(FancyEvent event) {
        switch (event.key) {
            case 1:
                clearPopup(event.value);
                break;
            case 8:
                mMenuT = event.text;
                alertMenu();
                break;
            case 9:
                mMainLc.setVisibility(View.VISIBLE);
                footData(event.model);
                break;
        }
    }

    /**
     * isRefresh restarts from page 1 and re-enables paging. show wraps the request in a loading dialog.
     */
    protected void loadData(boolean isRefresh, boolean show) {
        if (isRefresh) {
            page = 1;
            isData = isOver = true;
        }
        if (show) LoadDialog.show(activity);
        // Only refreshes start a new generation; next-page loads reuse the current one, so their
        // responses are accepted unless a refresh has started meanwhile.
        final int gen = isRefresh ? ++mLoadGen : mLoadGen;
        Map<String, Object> mStringStringMap = new HashMap<>();
        mStringStringMap.put("user_id", userId());
        mStringStringMap.put("page", page);
        mStringStringMap.put("type", typeId.substring(0, 1));
        // The signature is the MD5 of a fixed action string followed by the user token, computed
        // per request.
        mStringStringMap.put("sign", Algorithm.md5("mywalletfinancial_short_log" + userToken()));
        mCashService.record_lw(mStringStringMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ChargeResponse response) {
                        // The dialog is dismissed before the generation check so a stale response
                        // still closes it.
                        if (show) LoadDialog.dismiss(activity);
                        if (gen != mLoadGen) return;
                        recordOver(response);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("errorMsg", "record_lw=" + e.getMessage());
                        if (show) LoadDialog.dismiss(activity);
                        if (gen != mLoadGen) return;
                        // A failed request is handled like an empty response: on page 1 the empty
                        // placeholder is shown, on later pages paging stops.
                        recordOver(null);
                    }
                });
    }

    private void loadMine() {
        Map<String, String> mStringStringMap = new HashMap<>();
        mStringStringMap.put("user_id", userId());
        mStringStringMap.put("sign", Algorithm.md5("memberindex" + userToken()));
        mCashService.mine_home(mStringStringMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull MineModel response) {
                        // The profile result is stored on the adapter, then the whole list is
                        // re-bound.
                        mAdapter.bean = response;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    private void submitFancy() {
        Map<String, String> mStringStringMap = new HashMap<>();
        mStringStringMap.put("user_id", userId());
        mStringStringMap.put("id", dataId);
        mStringStringMap.put("sign", Algorithm.md5("mywalletfinancial_short_extract" + userToken()));
        mCashService.draw_fanlw(mStringStringMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonModel response) {
                        mMainLc.setVisibility(View.GONE);
                        showToast(activity, "短期理财DNI提出申请成功");
                        // Reloading with isRefresh resets paging and bumps the generation,
                        // discarding any page load still pending.
                        loadData(true, false);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "draw_fanlw=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        mMainLc.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * isOver is set first so the scroll listener may request again; page holds the number of the
     * next page to request and advances only when records arrive.
     */
    protected void recordOver(ChargeResponse response) {
        isOver = true;
        if (page > 1) {
            if (null != response && null != response.data && response.data.size() > 0) {
                // The last row is the "#3" footer; it is removed and added back after the new
                // records so the footer stays at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mAdapterList = new ArrayList<>();
                mAdapterList.addAll(response.data);
                mAdapterList.add("#3");
                mAdapter.update(mAdapterList, false);
                page++;
            } else {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdapter.type = typeId;
            List<Object> mAdapterList = new ArrayList<>();
            if (null != response && null != response.data && response.data.size() > 0) {
                mAdapterList.add(new RentModel());
                mAdapterList.addAll(response.data);
                // Ten or more records on the first page are taken to mean more pages follow: 10
                // records give header, 10 records, "#3" and page 2, while 7 records end with "#4"
                // and paging stops.
                if (response.data.size() > 9) {
                    mAdapterList.add("#3");
                    page++;
                } else {
                    mAdapterList.add("#4");
                    isData = false;
                }
            } else {
                isData = false;
                mAdapterList.add(new DataModel());
            }
            mAdapter.update(mAdapterList, true);
        }
    }

    private void alertMenu() {
        // The same event toggles the menu: a second one while it is showing closes it instead of
        // opening another.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            // Each open inflates a new popup listing every strId entry, anchored below the text
            // view received with the last key-8 event; the current typeId is passed to the list
            // adapter.
            View view = this.getLayoutInflater().inflate(R.layout.alert_bota, null);
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(dw);
            RecyclerView mPopupListview = (RecyclerView) view.findViewById(R.id.spi_recy);
            view.findViewById(R.id.spi_la).setVisibility(View.VISIBLE);
            List<String> dataList = new ArrayList<>();
            for (String strI : strId) dataList.add(strI);
            ADA_FancyCaryZer dropAdapter = new ADA_FancyCaryZer(activity, typeId);
            mPopupListview.setLayoutManager(new LinearLayoutManager(activity));
            mPopupListview.setAdapter(dropAdapter);
            dropAdapter.update(dataList, true);
            mMenuPopup.showAsDropDown(mMenuT);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * The yield shown in the confirm panel is principal / 100 × days × daily rate, e.g. principal
     * "1000", 30 days and rate "0.5" give 1000 / 100 × 30 × 0.5 = 150 before getZerCash formats
     * it.
     */
    private void footData(CashModel bean) {
        dataId = bean.integral_id;
        // Expired records, or any record of type "2", earn the regular rate over limit_day.
        // Other records earn the current rate over past_days.
        if (bean.is_expire.equals("1") || bean.type.equals("2")) {
            Double amt = Double.valueOf(bean.point_principal) / 100.0 * Integer.valueOf(bean.limit_day);
            Double feeAmt = amt * Double.valueOf(bean.financial_regular_dayin);
            mMainTh.setText("恭喜您获得" + APPUtil.getZerCash(2, 3, "" + feeAmt) + "DNI收益\n您可在我的盈利中查询明细");
        } else {
            // A record held zero days shows a no-yield notice, but the confirm button still
            // submits the request.
            if (bean.past_days.equals("0")) {
                mMainTh.setText("该笔理财未满1天，暂无收益\n是否仍要提出");
            } else {
                Double amt = Double.valueOf(bean.point_principal) / 100.0 * Integer.valueOf(bean.past_days);
                Double feeAmt = amt * Double.valueOf(bean.financial_current_dayin);
                mMainTh.setText("恭喜您获得" + APPUtil.getZerCash(2, 3, "" + feeAmt) + "DNI收益\n" +
                        "提前结束合约之王，将会以每日" + bean.financial_current_dayin + "%的比例\n获得收益，您可在我的盈利中查询明细");
            }
        }
    }

    /**
     * Called when a filter entry is picked: closes the menu, shows the entry's label without its
     * digit, and reloads page 1 with a loading dialog.
     */
    private void clearPopup(String strA) {
        if (mMenuPopup != null && mMenuPopup.isShowing()) mMenuPopup.dismiss();
        typeId = strA;
        mMenuT.setText(typeId.substring(1));
        loadData(true, true);
    }

    /**
     * Shows a text message in the footer in place of the end-of-list layout; the footer views must
     * already exist, which the scroll listener checks.
     */
    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }

    /**
     * Back handling: an open confirm panel is closed first, and only otherwise does the activity
     * finish.
     */
    public void exitBack() {
        if (mMainLc.getVisibility() == View.VISIBLE) {
            mMainLc.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
