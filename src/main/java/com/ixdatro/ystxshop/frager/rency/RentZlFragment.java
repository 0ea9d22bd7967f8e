/*
 * Shows a paged list for the category chosen by nameId: a header row built from mRentModel and the
 * matching CashModel, then rows fetched page by page from rent_logList, then a footer string. The
 * first load starts when the view is created, and later pages load when the list is scrolled to
 * the bottom. An EventBus RentEvent either switches the category and reloads from page 1, or
 * toggles a popup of the four choices in strId. page, isData, isOver and isFlag are shared by the
 * scroll listener, loadData and loadComplete, and together decide whether another request may
 * start.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.adapter.rency.ADA_RentCaryZer;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.rent.RentBoteHolder;
import com.ixdatro.ystxshop.holder.rent.RentTopeHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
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
import org.parceler.Parcels;

public class RentZlFragment extends BaseMainFragment {

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private PopupWindow mMenuPopup;
    private RecyclerAdapter mAdapter;
    /**
     * The first two characters of nameId become the request type, the rest becomes the bar title,
     * and the whole string is matched against each CashModel.data_text. caryId is only copied into
     * the header row.
     */
    private String nameId, caryId;

    private RentModel mRentModel;
    private CashService mCashService;
    /**
     * Set by updateData to the castList entry whose data_text equals nameId; loadComplete reads it
     * when building the first page.
     */
    private CashModel mCashModel;
    private List<CashModel> castList;

    /**
     * page is the next page to request: 1 after a refresh, then raised by one after each page that
     * returned rows. isData turns false once a first page has 9 or fewer rows or a later page has
     * none. isOver is false while a load-more is in flight. isFlag marks that the bottom was
     * already handled.
     */
    private int page;
    private boolean isFlag, isData, isOver;

    /**
     * nameId must be a two-character type code followed by the title, as in strId. castList must
     * be non-null because updateData iterates it. The arguments keep all four for onCreate when
     * the system recreates the fragment.
     */
    public static RentZlFragment getInstance(String text, String name, RentModel rentModel, List<CashModel> models) {
        RentZlFragment ca = new RentZlFragment();
        ca.nameId = text;
        ca.caryId = name;
        ca.castList = models;
        ca.mRentModel = rentModel;
        Bundle args = new Bundle();
        args.putString("nameId", text);
        args.putString("caryId", name);
        args.putParcelable("rentModel", Parcels.wrap(rentModel));
        args.putParcelable("models", Parcels.wrap(models));
        ca.setArguments(args);
        return ca;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null castList means the fields were not set through getInstance, as when the system
        // re-creates the fragment, so all four are read back from the arguments.
        if (castList == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
            caryId = getArguments().getString("caryId");
            mRentModel = Parcels.unwrap(getArguments().getParcelable("rentModel"));
            castList = Parcels.unwrap(getArguments().getParcelable("models"));
        }
        // 注册消息
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateData(0) must run before the loadData at the end of this method. loadComplete reads
        // mCashModel, which only updateData picks, and updateData needs mBarTa, which exists only
        // once the view is bound.
        mRecyA.setVisibility(View.VISIBLE);
        // 状态
        updateData(0);

        // Maps each item class to its holder: the header RentModel, the CashModel rows, and the
        // String footer markers "#3" and "#4" that loadComplete appends.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, RentTopeHolder.class);
        builder.bind(CashModel.class, RentBoteHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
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
                // isFlag makes the bottom trigger fire once per arrival at the bottom; it resets
                // only on a scroll event where the list is no longer at the bottom.
                if (isSlideToBottom(mRecyA) && !isFlag) {// 到底部了
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // Both flags are needed: isData says more pages may exist, and isOver
                            // says no load-more is pending. isOver is cleared here and set again
                            // in loadComplete, including after an error.
                            if (isData && isOver) {// 加载中
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadData(false, false);
                            }
                            if (!isData) {// 加载了全部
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
        loadData(true, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so RentEvents stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    /**
     * 处理算力事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(RentEvent event) {
        // Key 4 switches the category to event.name, which must use the same code-plus-label form
        // as strId. Key 5 toggles the category popup under event.text. Other keys are ignored.
        switch (event.key) {// 数据变化
            case 4:
                nameId = event.name;
                updateData(1);
                break;
            case 5:// 更改
                alertMenu(event.text);
                break;
            default:
                break;
        }
    }

    /*
     * 加载列表
     */
    protected void loadData(boolean isRefresh, final boolean show) {
        if (isRefresh) {// 重新加载数据
            page = 1;
            isData = true;
            isOver = true;
        }
        if (show) {
            LoadDialog.show(activity);
        }

        // Example: nameId "00可用算力" sends type "100", while "39市场算力" sends type "39".
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        if (nameId.startsWith("00")) {
            map.put("type", "100");
        } else {
            map.put("type", nameId.substring(0, 2));
        }

        // The sign is Algorithm.md5 of a fixed prefix joined with the user token, so it does not
        // vary with page or type.
        String sign = Algorithm.md5("mywalletintegral_list" + userToken());
        map.put("sign", sign);

        // 开始了加载数据
        mCashService.rent_logList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_logList=" + e.getMessage());
                        if (show) {
                            LoadDialog.dismiss(activity);
                        }
                        // Passing null still lets loadComplete restore isOver. On page 1 it builds
                        // the header row alone; on later pages it ends paging as if the page were
                        // empty.
                        loadComplete(null);
                    }

                    @Override
                    public void onNext(CashResponse response) {
                        // The chain is bound until DESTROY_VIEW, so this runs only while the view
                        // and adapter still exist.
                        if (show) {
                            LoadDialog.dismiss(activity);
                        }
                        loadComplete(response);
                    }
                });
    }

    private void loadComplete(final CashResponse res) {
        // bool ends true only when this response carried at least one row.
        isOver = true;
        mAdapter.bool = false;
        // page > 1 means a load-more. The last adapter item is the "#3" footer from the previous
        // page; it is removed, then the new rows and a fresh "#3" are appended.
        if (page > 1) {// 加载更多
            if (res != null && res.data != null && res.data.size() > 0) {
                mAdapter.bool = true;
                // 移除
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> listA = new ArrayList<>();
                listA.addAll(res.data);
                listA.add("#3");
                mAdapter.update(listA, false);
                page++;
            } else {// 无更多
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {// 默认
            // First page: the header combines the category strings, the selected CashModel and the
            // mRentModel totals, so both mCashModel and mRentModel must be non-null here.
            RentModel rentModel = new RentModel();
            rentModel.data_text = nameId;
            rentModel.data_rent = caryId;
            rentModel.data_name = mCashModel.data_name;
            rentModel.data_rate = mCashModel.data_rate;
            rentModel.data_mark = mRentModel.integral_zd;
            // The label decides which pair of mRentModel fields fills data_type and data_cash. For
            // example, "39市场算力" takes the recommend pair, and any label not matched, such as
            // "37消费算力", takes the dj pair.
            if (nameId.indexOf("可用算力") != -1) {
                rentModel.data_type = mRentModel.integral_today_in;
                rentModel.data_cash = mRentModel.integral_today_out;
            } else if (nameId.indexOf("合约算力") != -1) {
                rentModel.data_type = mRentModel.integral_exchange_today_in;
                rentModel.data_cash = mRentModel.integral_exchange_month_in;
            } else if (nameId.indexOf("市场算力") != -1) {
                rentModel.data_type = mRentModel.integral_exchange_recommend_today_in;
                rentModel.data_cash = mRentModel.integral_exchange_recommend_month_in;
            } else {
                rentModel.data_type = mRentModel.integral_dj_today_in;
                rentModel.data_cash = mRentModel.integral_dj_month_in;
            }
            List<Object> listA = new ArrayList<>();
            listA.add(rentModel);
            if (res != null && res.data != null && res.data.size() > 0) {
                mAdapter.bool = true;
                listA.addAll(res.data);
                // Ten or more rows count as a full page: "#3" is appended and page becomes 2. Nine
                // or fewer append "#4" and stop paging. For example, 10 rows give [header, 10
                // rows, "#3"].
                if (res.data.size() > 9) {
                    listA.add("#3");
                    page++;
                } else {
                    listA.add("#4");
                    isData = false;
                }
            } else {// 空数据
                isData = false;
            }
            mAdapter.update(listA, true);
        }
    }

    /**
     * The choices offered by alertMenu, each a two-character code plus a label in the form that
     * updateData and loadData expect.
     */
    final String[] strId = {"00可用算力", "38合约算力", "39市场算力", "37消费算力"};

    /*
     * 更改状态
     */
    private void updateData(int type) {
        // 状态
        mBarTa.setText(nameId.substring(2));
        // Stops at the first exact match; if none matches, mCashModel keeps its earlier value,
        // which is null before any match.
        for (CashModel cc : castList) {
            if (nameId.equals(cc.data_text)) {
                mCashModel = cc;
                break;
            }
        }
        // Only type 1, a category change, reloads; onViewCreated passes 0 because it starts the
        // first load itself.
        if (type == 1) {
            // 更新
            if (mMenuPopup != null && mMenuPopup.isShowing()) {
                mMenuPopup.dismiss();
            }
            loadData(true, true);
        }
    }

    /**
     * Acts as a toggle: a showing popup is dismissed; otherwise a new popup is built and shown
     * below text.
     */
    private void alertMenu(TextView text) {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            // 初始化
            View vHr = getLayoutInflater().inflate(R.layout.alert_bota, null);
            // The last argument makes the popup focusable; together with the background drawable
            // set below, this lets touches outside it dismiss it.
            mMenuPopup = new PopupWindow(vHr, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(dw);
            RecyclerView recyA = (RecyclerView) vHr.findViewById(R.id.spi_recy);
            View lay = vHr.findViewById(R.id.spi_la);
            lay.setVisibility(View.VISIBLE);
            List<String> lis = new ArrayList<>();
            for (String st : strId) {
                lis.add(st);
            }
            // The cast requires the list's parent in alert_bota to be a FrameLayout; the list
            // height is then fixed to dp_140.
            FrameLayout.LayoutParams layl = (FrameLayout.LayoutParams) recyA.getLayoutParams();
            layl.height = getResources().getDimensionPixelSize(R.dimen.dp_140);
            recyA.setLayoutParams(layl);
            ADA_RentCaryZer adas = new ADA_RentCaryZer(activity, nameId);
            recyA.setLayoutManager(new LinearLayoutManager(activity));
            recyA.setAdapter(adas);
            adas.update(lis, true);
            mMenuPopup.showAsDropDown(text);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * Requires both footer views from the adapter to be non-null; the scroll listener calls this
     * only after checking mFootLa.
     */
    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }
}
