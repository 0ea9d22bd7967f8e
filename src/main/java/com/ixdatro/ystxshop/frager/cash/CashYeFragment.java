/*
 * Shows a wallet screen whose list starts with a summary header and continues with one of three
 * log lists, all taken from one money_list reply and picked by which. onViewCreated and a
 * UsdtEvent with key 0 both reset the paging state and request page 1. loadMoney sends the request
 * and passes a current reply to loadComplete, which dispatches to zerType, oneType or twoType to
 * fill the adapter. For lists 0 and 1, a scroll listener asks for the next page when the bottom is
 * reached, with isOver, isData and isFlag as gates shared between the listener and the reply
 * handlers. loadSeq lets only the newest request's reply change the list.
 */
package com.ixdatro.ystxshop.frager.cash;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.holder.cash.CashMidbHolder;
import com.ixdatro.ystxshop.holder.cash.CashNulaHolder;
import com.ixdatro.ystxshop.holder.cash.CashTopbHolder;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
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

public class CashYeFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    private CashService mCashService;
    /**
     * Next page to request. It stays 1 until a first page with entries arrives, and each non-empty
     * page then raises it by one.
     */
    private int page = 1;
    /**
     * False only while a scroll-triggered page request is pending; the reply handlers and onError
     * set it back to true so the next bottom reach can load again.
     */
    private boolean isOver = true;
    /**
     * Turns false once a later page comes back empty; after that, reaching the bottom only shows
     * the end footer layout instead of loading.
     */
    private boolean isData = true;
    /**
     * Selects the list: 0 reads money_logs, 1 money_dj_logs and 2 refund_logs. The scroll listener
     * never requests a page when it is 2.
     */
    private int which;
    private CashResponse mCashResponse;
    /**
     * Latch so that one arrival at the bottom triggers at most one action; it is cleared when the
     * list is scrolled away from the bottom.
     */
    private boolean isFlag;
    /**
     * Raised once per request. A reply whose captured number no longer matches was overtaken by a
     * newer request.
     */
    private int loadSeq;
    /**
     * Kept so addScrollListener can remove the previous listener before adding a new one, leaving
     * at most one attached.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Creates the fragment with the screen title stored under KEY_1, which onViewCreated reads
     * back.
     */
    public static CashYeFragment getInstance(String str) {
        CashYeFragment fragment = new CashYeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleMoney receives UsdtEvent for the
        // fragment's whole life, even across view recreation.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cecy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String str = getArguments().getString("KEY_1");
        // Resets all paging state, since a recreated view on the same fragment instance would
        // otherwise resume from stale page and gate values.
        which = 0;
        page = 1;
        isOver = true;
        isData = true;
        isFlag = false;
        mBarNa.setVisibility(View.VISIBLE);
        mTitle.setText(str);
        // String items such as "#" and "#4" go to the footer holder. CaryModel and DataModel are
        // the two header forms built in the load handlers, one for a non-empty list and one for an
        // empty list. Refresh is disabled, so new data comes only from events and paging.
        buildConfig(new RecyclerConfig.Builder()
                .bind(CaryModel.class, CashTopbHolder.class)
                .bind(CashModel.class, CashMidbHolder.class)
                .bind(DataModel.class, CashNulaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());

        setupRefreshLayout();
        setupRecyclerView();
        // The first load runs without the dialog; only event-driven reloads pass true.
        loadMoney(false);
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.arrow_ia:
                // Jumps back to the first item. This arrow view is also handed to the adapter as
                // mFootIa whenever a first page loads.
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMoney(UsdtEvent event) {
        // Only key 0 reloads; other keys are ignored. Example: an event with key 0 and pos 1
        // resets to page 1 and reloads, showing money_dj_logs while the load dialog is shown.
        if(event.key == 0) {
            page = 1;
            isOver = true;
            isData = true;
            isFlag = false;
            which = event.pos;
            loadMoney(true);
        }
    }


    /**
     * show decides whether the load dialog is shown. Both ending paths dismiss it under the same
     * flag, so it does not stay open. Replies arriving after the view is destroyed are dropped by
     * the DESTROY_VIEW binding.
     */
    private void loadMoney(boolean show) {
        if(show) {
            LoadDialog.show(activity);
        }
        // Captures this request's number so the callbacks below can tell whether a newer request
        // was sent meanwhile.
        final int seq = ++loadSeq;
        Map<String, Object> recordParams = new HashMap<>();
        recordParams.put("user_id", userId());
        recordParams.put("page", page);
        // The sign is the MD5 of a fixed action string followed by the user token, computed again
        // for each request.
        recordParams.put("sign", Algorithm.md5("mywalletmoney_list" + userToken()));
        mCashService.money_list(recordParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse cashResponse) {
                        // A stale reply is dropped without touching mCashResponse or the list, so
                        // a quick switch of which cannot mix two lists.
                        if(seq != loadSeq) {
                            return;
                        }
                        mCashResponse = cashResponse;
                        loadComplete();
                    }

                    @Override
                    public void onComplete() {
                        if(show) {
                            LoadDialog.dismiss(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "money_list="+throwable.getMessage());
                        showToast(activity, throwable.getMessage());
                        // Only the newest request reopens the isOver gate. On later pages the
                        // footer text switches to the retry message, and scrolling back to the
                        // bottom tries again.
                        if(seq == loadSeq) {
                            isOver = true;
                            if(page > 1 && mAdapter.mFootLa != null) {
                                mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            }
                        }
                        if(show) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    /**
     * Values of which other than 0, 1 or 2 leave the list unchanged.
     */
    private void loadComplete() {
        switch (which) {
            case 0:
                zerType();
                break;
            case 1:
                oneType();
                break;
            case 2:
                twoType();
                break;
        }
    }


    /**
     * Fills or extends the list from money_logs. On later pages the new entries are appended
     * behind a fresh "#" footer, and an empty page shows the end footer layout and stops paging.
     * Page 1 clears the adapter and rebuilds it with a header and the entries.
     */
    private void zerType() {
        isOver = true;
        if (page > 1) {
            if (mCashResponse.money_logs != null && mCashResponse.money_logs.size() > 0) {
                // Removes the footer marker added by the previous load, so after appending the
                // footer is again the last item.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> datas = new ArrayList<>();
                datas.addAll(mCashResponse.money_logs);
                datas.add("#");//增加footer
                mAdapter.appendAll(datas);
                page++;
            } else {
                if(mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            // Page 1 starts from an empty adapter, so a reload after an event replaces the earlier
            // list instead of adding to it.
            mAdapter.clear();
            mAdapter.which = which;
            mAdapter.mFootIa = mArrowIa;
            List<Object> datas = new ArrayList<>();
            if (mCashResponse.money_logs!=null&&mCashResponse.money_logs.size()>0) {
                CaryModel mCaryModel = new CaryModel();
                mCaryModel.money_tx = mCashResponse.money;
                mCaryModel.cate_cash = mCashResponse.money;
                mCaryModel.cate_money = mCashResponse.money_dj;
                mCaryModel.money_tk = mCashResponse.money_refund;//退款金额
                mCaryModel.data_name = mCashResponse.money_tx + "";
                mCaryModel.data_desc = mCashResponse.pay_out_rate + "";
                mCaryModel.data_rate = mCashResponse.pay_out_rate2 + "";
                datas.add(mCaryModel);
                datas.addAll(mCashResponse.money_logs);

                // A first page with more than 9 entries gets the "#" footer and the paging
                // listener. For example, 10 entries allow paging, while 9 or fewer get "#4" and no
                // listener is added.
                if(mCashResponse.money_logs.size() > 9) {
                    datas.add("#");
                    addScrollListener();
                } else {
                    datas.add("#4");
                }
                mAdapter.addAll(datas);
                page++;
            } else {
                // With no entries, the list shows only the DataModel header with the same balance
                // fields, and page stays 1.
                DataModel mDataModel = new DataModel();
                mDataModel.money_tx = mCashResponse.money;
                mDataModel.data_cash = mCashResponse.money;
                mDataModel.data_money = mCashResponse.money_dj;
                mDataModel.money_tk = mCashResponse.money_refund;//退款金额
                mDataModel.data_name = mCashResponse.money_tx + "";
                mDataModel.data_desc = mCashResponse.pay_out_rate + "";
                mDataModel.data_rate = mCashResponse.pay_out_rate2 + "";
                datas.add(mDataModel);
                mAdapter.addAll(datas);
            }
        }
    }

    /**
     * Same flow as zerType but over money_dj_logs. Here the first page needs more than 8 entries,
     * for example 9, to enable paging.
     */
    private void oneType() {
        isOver = true;
        if (page > 1) {
            if (mCashResponse.money_dj_logs != null && mCashResponse.money_dj_logs.size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> datas = new ArrayList<>();
                datas.addAll(mCashResponse.money_dj_logs);
                datas.add("#");//增加footer
                mAdapter.appendAll(datas);
                page++;
            } else {
                if(mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            mAdapter.clear();
            mAdapter.which = which;
            mAdapter.mFootIa = mArrowIa;
            List<Object> datas = new ArrayList<>();
            if (mCashResponse.money_dj_logs!=null&&mCashResponse.money_dj_logs.size()>0) {
                CaryModel mCaryModel = new CaryModel();
                mCaryModel.money_tx = mCashResponse.money;
                mCaryModel.cate_cash = mCashResponse.money;
                mCaryModel.cate_money = mCashResponse.money_dj;
                mCaryModel.money_tk = mCashResponse.money_refund;//退款金额
                mCaryModel.data_name = mCashResponse.money_tx + "";
                mCaryModel.data_desc = mCashResponse.pay_out_rate + "";
                mCaryModel.data_rate = mCashResponse.pay_out_rate2 + "";
                datas.add(mCaryModel);
                datas.addAll(mCashResponse.money_dj_logs);

                if(mCashResponse.money_dj_logs.size() > 8) {
                    datas.add("#");
                    addScrollListener();
                } else {
                    datas.add("#4");
                }
                mAdapter.addAll(datas);
                page++;
            } else {
                DataModel mDataModel = new DataModel();
                mDataModel.data_cash = mCashResponse.money;
                mDataModel.money_tx = mCashResponse.money;
                mDataModel.data_money = mCashResponse.money_dj;
                mDataModel.money_tk = mCashResponse.money_refund;//退款金额
                mDataModel.data_name = mCashResponse.money_tx + "";
                mDataModel.data_desc = mCashResponse.pay_out_rate + "";
                mDataModel.data_rate = mCashResponse.pay_out_rate2 + "";
                datas.add(mDataModel);
                mAdapter.addAll(datas);
            }
        }
    }

    /**
     * Always rebuilds the whole list from refund_logs as a single page. There is no later-page
     * branch and no listener is added here; only the choice of "#" or "#4" depends on the count
     * (more than 8).
     */
    private void twoType() {
        isOver = true;
        mAdapter.clear();
        mAdapter.which = which;
        mAdapter.mFootIa = mArrowIa;

        List<Object> datas = new ArrayList<>();
        if (mCashResponse.refund_logs!=null&&mCashResponse.refund_logs.size()>0) {
            CaryModel mCaryModel = new CaryModel();
            mCaryModel.money_tx = mCashResponse.money;
            mCaryModel.cate_cash = mCashResponse.money;
            mCaryModel.cate_money = mCashResponse.money_dj;
            mCaryModel.money_tk = mCashResponse.money_refund;//退款金额
            mCaryModel.data_name = mCashResponse.money_tx + "";
            mCaryModel.data_desc = mCashResponse.pay_out_rate + "";
            mCaryModel.data_rate = mCashResponse.pay_out_rate2 + "";
            datas.add(mCaryModel);
            datas.addAll(mCashResponse.refund_logs);

            if(mCashResponse.refund_logs.size() > 8) {
                datas.add("#");
            } else {
                datas.add("#4");
            }
            mAdapter.addAll(datas);
            page++;
        } else {
            DataModel mDataModel = new DataModel();
            mDataModel.money_tx = mCashResponse.money;
            mDataModel.data_cash = mCashResponse.money;
            mDataModel.data_money = mCashResponse.money_dj;
            mDataModel.money_tk = mCashResponse.money_refund;//退款金额
            mDataModel.data_name = mCashResponse.money_tx + "";
            mDataModel.data_desc = mCashResponse.pay_out_rate + "";
            mDataModel.data_rate = mCashResponse.pay_out_rate2 + "";
            datas.add(mDataModel);
            mAdapter.addAll(datas);
        }
    }


    /**
     * Replaces any earlier listener, so repeated first-page loads do not stack listeners that
     * would each send a request.
     */
    private void addScrollListener() {
        if (null != mScrollListener) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only on the first scroll event where isSlideToBottom reports true; isFlag
                // blocks repeats until that check turns false again.
                if(isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if(mAdapter.mFootLa != null) {
                        // When offline, no request is sent and the footer shows the retry text;
                        // scrolling away and back tries again.
                        if(!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isOver is closed before the request, so further scrolls cannot start
                            // a second load of the same page.
                            if(isData && isOver) {
                                isOver = false;
                                if(which != 2) {
                                    mAdapter.mFootLa.setVisibility(View.GONE);
                                    mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                    mAdapter.mFootTa.setText("正在努力加载中");
                                    loadMoney(false);
                                }
                            }
                            // After an empty later page, the footer switches back to the end
                            // layout each time the bottom is reached.
                            if(!isData && which != 2) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
