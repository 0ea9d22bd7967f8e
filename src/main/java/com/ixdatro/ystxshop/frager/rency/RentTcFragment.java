/*
 * Shows one of two paged record lists, chosen by nameId. For "提币" it uses the withdrawal log
 * endpoint and overTb; for any other nameId it uses the quick-exchange log endpoint and overSd.
 * loadData builds the signed request for the current page, and the chosen handler turns the
 * response into rows: a header, the records, and a trailing String row drawn by FooterHolder. The
 * scroll listener asks for the next page at the bottom of the list, guarded by the shared fields
 * page, isData, isOver and isFlag. Only the first page replaces all rows; later pages swap the
 * trailing String row for new records plus a fresh one.
 */
package com.ixdatro.ystxshop.frager.rency;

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
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.record.RecordMidcHolder;
import com.ixdatro.ystxshop.holder.record.RecordNulbHolder;
import com.ixdatro.ystxshop.holder.record.RecordTopcHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提币复用
 */

public class RentTcFragment extends BaseMainFragment {

    /*服务接口*/
    private CashService mCashService;

    /*顶部导航*/
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    /*记录列表*/
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /*列表箭头*/
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /*适配器*/
    private RecyclerAdapter mAdapter;

    /*页面标识*/
    private String nameId;

    /*分页状态*/
    private int page;
    /**
     * True while more pages may exist; set on refresh and cleared once a later page comes back
     * empty or failed, or a first page has 9 or fewer records.
     */
    private boolean isData;
    /**
     * True when no page request is in flight; cleared before a next-page call and set again at the
     * start of overTb or overSd.
     */
    private boolean isOver;
    /**
     * Set on the first scroll event at the bottom so one arrival there makes one load attempt;
     * cleared when the list leaves the bottom.
     */
    private boolean isFlag;

    /**
     * nameId is set on the instance and kept in arguments. It must be non-null before onViewCreated,
     * since it picks the title, the endpoint and the result handler.
     */
    public static RentTcFragment getInstance(String name) {
        RentTcFragment fragment = new RentTcFragment();
        fragment.nameId = name;
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading from arguments restores nameId when the system recreates the fragment
            // through its no-argument constructor, which loses the field set in getInstance.
            nameId = getArguments().getString("name");
        }
        /*实例化服务*/
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*标题匹配*/
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        // For "提币" the bar shows the fixed text "EOOC"; any other nameId is shown as the title
        // unchanged.
        if (nameId.equals("提币")) {
            mBarTa.setText("EOOC");
        } else {
            mBarTa.setText(nameId);
        }
        /*实例化适配器*/
        RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        // RentModel is drawn as the header and CashModel by RecordMidcHolder. DataModel is the
        // placeholder row used when there are no records, and the String rows "#3" and "#4" use
        // FooterHolder.
        mBuilder.bind(RentModel.class, RecordTopcHolder.class);
        mBuilder.bind(CashModel.class, RecordMidcHolder.class);
        mBuilder.bind(DataModel.class, RecordNulbHolder.class);
        mBuilder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // The adapter is given the back-to-top arrow view; tapping it runs the scrollToPosition(0)
        // branch in onClick.
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry mEntry : mBuilder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) mEntry.getKey(), (Class) mEntry.getValue());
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
                // Worked case: page 1 returned 10 records, so page is 2. Reaching the bottom sets
                // isFlag, and with isData and isOver both true page 2 is requested. isOver is
                // cleared, so more scrolling cannot start a second request before the response.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    /*底部视图已加载*/
                    if (mAdapter.mFootLa != null) {
                        // Without a connection only the retry text is shown and isFlag stays set,
                        // so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            /*提示网络不给力*/
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                /*加载下一页*/
                                isOver = false;
                                /*更新提示*/
                                loadFoot("正在努力加载中");
                                /*加载页数*/
                                loadData(false);
                            }
                            // Once isData is false the end-of-list layout replaces the footer
                            // text.
                            if (!isData) {
                                /*没有更多数据*/
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    // Leaving the bottom re-arms the trigger for the next arrival.
                    isFlag = false;
                }
            }
        });
        /*加载数据*/
        loadData(true);
    }

    /*注册点击事件*/
    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            /*返回*/
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    /*获取数据*/
    private void loadData(boolean isRefresh) {
        /*判断是否刷新*/
        if (isRefresh) {
            // A refresh restarts at page 1 and re-enables paging; loadData(false) keeps whatever
            // page value the last successful response advanced to.
            page = 1;
            isData = true;
            isOver = true;
        }
        // Every request sends the user id, the page, and a sign that is the MD5 of an
        // endpoint-specific action name followed by the user token.
        Map mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("page", page);
        Observable mObservable;
        /*提币数据*/
        if (nameId.equals("提币")) {
            mMap.put("sign", Algorithm.md5("mywalletchain_withdraw_log" + userToken()));
            mObservable = mCashService.record_tb(mMap);
        } else {
            mMap.put("sign", Algorithm.md5("mywalletquick_exchange_log" + userToken()));
            mObservable = mCashService.record_sd(mMap);
        }
        // Binding until DESTROY_VIEW ends the request when the view goes away, so the handlers are
        // not run against released views.
        mObservable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CashResponse.class)).
                subscribe(new LoadObserver<CashResponse>(activity) {
                    @Override
                    public void onNext(CashResponse model) {
                        /*关闭加载框*/
                        LoadDialog.dismiss(activity);
                        // The same nameId test used for the request picks the handler that reads
                        // the matching list from the response.
                        if (nameId.equals("提币")) {
                            overTb(model);
                        } else {
                            overSd(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "record_jl=" + e.getMessage());
                        // page only grows after a successful response, so page 1 here means the
                        // first page failed; later failures show no toast.
                        if (page == 1) {
                            /*第一次加载失败提示*/
                            showToast(activity, e.getMessage());
                        }
                        // A null model is handled as no data: on page 1 the DataModel placeholder
                        // is shown, and on later pages paging ends.
                        if (nameId.equals("提币")) {
                            overTb(null);
                        } else {
                            overSd(null);
                        }
                    }
                });
    }

    /*提币数据*/
    protected void overTb(CashResponse model) {
        // Setting isOver first lets the next page request run whatever the outcome; mAdapter.bool
        // ends true only when records arrived.
        isOver = true;
        mAdapter.bool = false;
        // page above 1 means the first page is already shown, so this branch appends rows instead
        // of replacing them.
        if (page > 1) {
            // The trailing "#3" row from the previous success is removed, and the new records plus
            // a new "#3" are appended, so exactly one String row stays last. Example: header + 10
            // records + "#3" is 12 rows; a 4-record page removes row 12 and appends 5, giving 16.
            if (model != null && model.chain_withdraw_logs != null && model.chain_withdraw_logs.size() > 0) {
                mAdapter.bool = true;
                /*移除最后一个*/
                mAdapter.remove(mAdapter.getItemCount() - 1);
                /*添加记录*/
                List<Object> mList = new ArrayList<>();
                mList.addAll(model.chain_withdraw_logs);
                mList.add("#3");
                mAdapter.update(mList, false);
                /*下一页*/
                page++;
            } else {
                /*不再执行加载*/
                isData = false;
                // An empty or null later page ends paging; the end-of-list layout is shown only if
                // the footer views exist.
                if (mAdapter.mFootLa != null) {
                    /*加载完成*/
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On the first page the adapter's data is "DNI" and its type is nameId; overSd uses
            // nameId for both.
            mAdapter.data = "DNI";
            mAdapter.type = nameId;
            List<Object> mList = new ArrayList<>();
            if (model != null && model.chain_withdraw_logs != null && model.chain_withdraw_logs.size() > 0) {
                // The header row is always present: property_info when the response has it,
                // otherwise an empty RentModel.
                mAdapter.bool = true;
                /*头部信息*/
                if (model.property_info != null) {
                    mList.add(model.property_info);
                } else {
                    mList.add(new RentModel());
                }
                /*添加记录*/
                mList.addAll(model.chain_withdraw_logs);
                /*满页时继续加载*/
                if (model.chain_withdraw_logs.size() > 9) {
                    // More than 9 records, that is 10 or more, adds "#3" and advances page to 2.
                    // With 9 or fewer, "#4" is added and isData is cleared, so scrolling never
                    // requests page 2.
                    mList.add("#3");
                    page++;
                } else {
                    mList.add("#4");
                    isData = false;
                }
            } else {
                // With no records the list holds only a DataModel, filled from property_info's
                // money and cny when present, and paging stops.
                DataModel mModel = new DataModel();
                if (model != null && model.property_info != null) {
                    mModel.data_name = model.property_info.money;
                    mModel.data_cash = model.property_info.cny;
                }
                mList.add(mModel);
                isData = false;
            }
            mAdapter.update(mList, true);
        }
    }

    /*随兑数据*/
    protected void overSd(CashResponse model) {
        // Mirrors overTb, but reads quick_exchange_logs and info, and sets the adapter's data to
        // nameId rather than "DNI".
        isOver = true;
        mAdapter.bool = false;
        if (page > 1) {
            if (model != null && model.quick_exchange_logs != null && model.quick_exchange_logs.size() > 0) {
                mAdapter.bool = true;
                /*移除最后一个*/
                mAdapter.remove(mAdapter.getItemCount() - 1);
                /*添加记录*/
                List<Object> mList = new ArrayList<>();
                mList.addAll(model.quick_exchange_logs);
                mList.add("#3");
                mAdapter.update(mList, false);
                /*下一页*/
                page++;
            } else {
                /*不再执行加载*/
                isData = false;
                if (mAdapter.mFootLa != null) {
                    /*加载完成*/
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdapter.data = nameId;
            mAdapter.type = nameId;
            List<Object> mList = new ArrayList<>();
            if (model != null && model.quick_exchange_logs != null && model.quick_exchange_logs.size() > 0) {
                mAdapter.bool = true;
                /*头部信息*/
                if (model.info != null) {
                    mList.add(model.info);
                } else {
                    mList.add(new RentModel());
                }
                /*添加记录*/
                mList.addAll(model.quick_exchange_logs);
                /*满页时继续加载*/
                if (model.quick_exchange_logs.size() > 9) {
                    mList.add("#3");
                    page++;
                } else {
                    isData = false;
                    mList.add("#4");
                }
            } else {
                isData = false;
                // This placeholder takes integral and integral_seller from info when the response
                // has it.
                DataModel mModel = new DataModel();
                if (model != null && model.info != null) {
                    mModel.data_name = model.info.integral;
                    mModel.data_cash = model.info.integral_seller;
                }
                mList.add(mModel);
            }
            mAdapter.update(mList, true);
        }
    }

    /*提示加载*/
    protected void loadFoot(String msg) {
        // Switches the footer from the end-of-list layout to the text view showing msg; callers
        // check mFootLa before calling.
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }
}
