/*
 * Shows a paged list of records for one selected type, fetched from mCashService, and switches it
 * with a second view built from mWlcCashService data. onViewCreated sets up the recycler and calls
 * loadEoos. Its result passes through loadComplete to setLefts, which rebuilds or extends the
 * adapter rows and, on the first load, calls cashData so the second view appears. cashData flips
 * isCash between the two views, fetching the second view's data once and reusing mUserResponse
 * after that. A type can be picked from the grid panel, a click or an EventBus event; each path
 * resets page, isData and isOver before reloading, while a scroll listener loads further pages.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.index.WebActivity;
import com.ixdatro.ystxshop.activity.wallet.frager.eoos.EoosMidaHolder;
import com.ixdatro.ystxshop.activity.wallet.frager.eoos.EoosNulaHolder;
import com.ixdatro.ystxshop.activity.wallet.frager.eoos.EoosTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EoosWdFragment extends BaseRecyFragment {

    @BindView(R.id.lay_ll)
    View mInfoView;
    @BindView(R.id.txt_ta)
    TextView mTypeText;
    @BindView(R.id.arrow_ia)
    ImageView mArrowView;

    @BindView(R.id.lay_lp)
    View mTypePanel;
    @BindView(R.id.grid_la)
    GridView mGridView;

    // 标题
    @BindView(R.id.bar_nb)
    View mBarView;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    // 记录变量
    private boolean isCash;
    /**
     * True until the first loading dialog is dismissed; it gates showing the dialog in loadEoos,
     * its one-time dismissal across all callbacks, and the automatic cashData call at the end of
     * setLefts.
     */
    private boolean isFirst;
    /**
     * False while a page request started by the scroll listener is in flight, so further scrolling
     * cannot start a second one; both loadEoos callbacks set it back to true.
     */
    private boolean isOver = true;
    /**
     * Cleared when a later page returns no data or the first page has eight rows or fewer; it
     * stops page loads until a type change sets it again.
     */
    private boolean isData = true;

    /**
     * Next page number sent as "page"; setLefts treats 1 as "rebuild the list" and increments it
     * after each page that had data.
     */
    private int page = 1;
    /**
     * Set when the listener acts at the bottom and cleared once the list leaves the bottom, so
     * each arrival at the bottom acts only once.
     */
    private boolean isFlag;
    /**
     * Parallel to strId: index i in both gives one grid cell's icon and its "id,name" pair, so the
     * two arrays must keep the same length and order.
     */
    final int[] resId = {
            R.mipmap.ic_eoos_sj, R.mipmap.ic_eoos_fx, R.mipmap.ic_eoos_dl,
            R.mipmap.ic_eoos_zr, R.mipmap.ic_eoos_zd, R.mipmap.ic_eoos_sy,
            R.mipmap.ic_eoos_tj, R.mipmap.ic_eoos_xf, R.mipmap.ic_eoos_cz};
    /**
     * typeData splits each entry on the comma: part 0 becomes cate_id, sent as the request type,
     * and part 1 the cell label, so "4,推荐代理" gives the id "4".
     */
    final String[] strId = {
            "1,商家收款", "7,注册赠送", "3,登录赠送",
            "8,账户转入", "9,账户转出", "6,使用记录",
            "4,推荐代理", "11,消费补贴", "12,充值补贴"};

    /**
     * Set to true in onViewCreated; loadComplete calls setLefts only when it is true, and it is
     * also copied into mAdapter.isMid.
     */
    private Boolean isMid;

    /**
     * Type sent as "type"; each selection path compares against it so that picking the current
     * type does not reload.
     */
    private String typeId;
    /**
     * Non-null only when the latest first page had no data; cashData then shows this single row
     * instead of the header and cashList.
     */
    private DataModel mDataModel;
    private CaryModel mCaryModel;
    /**
     * Every record row loaded for the current type across all pages, kept so cashData can rebuild
     * the list after the other view has replaced the adapter contents.
     */
    private List<Object> cashList;
    private CashService mCashService;
    private CashService mWlcCashService;

    /**
     * mCashResponse holds the latest list page; mUserResponse holds the second view's data,
     * fetched once and then reused by cashData.
     */
    private CashResponse mCashResponse, mUserResponse;

    /**
     * Kept so addScrollListener can remove the previous listener before adding a new one, leaving
     * at most one attached.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The name is stored under "KEY_1", and onViewCreated reads it back as the bar title.
     */
    public static EoosWdFragment getIntance(String name) {
        EoosWdFragment _Fragment = new EoosWdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        _Fragment.setArguments(bundle);
        return _Fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cecy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; handleEoos receives events on the main thread.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
        mWlcCashService = WlcService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 变量赋值
        String name = getArguments().getString("KEY_1");
        cashList = new ArrayList<>();
        mCaryModel = new CaryModel();
        // Default type for the first request, before any selection.
        typeId = "11";
        // Makes the first loadEoos show the loading dialog.
        isFirst = true;
        mBarView.setVisibility(View.VISIBLE);
        mTitle.setText(name);

        // Each bound class picks the holder for rows of that type: the CaryModel header,
        // CashModel, the DataModel placeholder, and String rows ("#8", "#5", "#4") drawn as
        // footers.
        RecyclerConfig config = new RecyclerConfig
                .Builder()
                .bind(CaryModel.class, EoosTopaHolder.class)
                .bind(CashModel.class, EoosMidaHolder.class)
                .bind(DataModel.class, EoosNulaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();

        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        // Set before loadEoos so loadComplete routes the first result into setLefts.
        isMid = true;
        loadEoos();
    }

    @OnClick({2131296321, 2131296493, 2131296494, 2131296495, 2131296504, 2131296505, 2131296764, 2131296304})
    public void onClick(View view) {
        // The default branch sits between cases, but a switch matches by value whatever the order,
        // so ids not listed just do nothing; lay_lo and lay_nc share the type panel toggle.
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyclerView.scrollToPosition(0);
                break;
            default:

                break;
            case R.id.lay_lm:
                enterWebAct();
                break;
            case R.id.lay_ln:
                // Switches between the list view and the second view.
                cashData();
                break;
            case R.id.lay_lo:
            case R.id.lay_nc:
                typeData();
                break;
        }
    }

    /**
     * Key 6 and key 7 both switch the view through cashData and then select type "1" or "4", the
     * same ids as in strId. Paging is reset and the list reloaded only when the type changes;
     * other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEoos(EoosEvent event) {
        switch (event.key) {
            case 6:
                cashData();
                if (!"1".equals(typeId)) {
                    page = 1;
                    isData = true;
                    isOver = true;
                    typeId = "1";
                    mTypeText.setText("商家收款");
                    loadEoos();
                }
                break;
            case 7:
                cashData();
                if (!"4".equals(typeId)) {
                    page = 1;
                    isData = true;
                    isOver = true;
                    typeId = "4";
                    mTypeText.setText("推荐代理");
                    loadEoos();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Opens WebActivity with a fixed page address under "KEY_1" and its title under "KEY_2".
     */
    private void enterWebAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "http://www.shop.example/mobile/index.php?app=article&act=integral_desc");
        bundle.putString("KEY_2", "EOO规则说明");
        startActivity(WebActivity.class, bundle);
    }

    /**
     * Requests page `page` of type typeId for the current user. The stream is bound to
     * DESTROY_VIEW, so results that arrive after the view is destroyed are dropped. Without a
     * network only the empty state is shown, and no flag changes.
     */
    protected void loadEoos() {
        if (APPUtil.isNetworkConnected(activity)) {
            if (isFirst) LoadDialog.show(activity);
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("user_id", userId());
            stringMap.put("type", typeId);
            stringMap.put("page", page);
            // The signature is the MD5 of a fixed prefix joined to the user token, so it does not
            // depend on the type or page.
            stringMap.put("sign", Algorithm.md5("mywalletintegral_log" + userToken()));
            mCashService.eoos_logList(stringMap)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult(CashResponse.class))
                    .subscribe(new CommonObserver<CashResponse>() {
                        @Override
                        public void onNext(CashResponse cashResponse) {
                            // Reset before loadComplete so the scroll listener may request the
                            // next page.
                            isOver = true;
                            mCashResponse = cashResponse;
                            loadComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            isOver = true;
                            showShortToast(activity, e.getMessage());
                            Log.e("onError", "eoos_logList=" + e.getMessage());
                            // On failure the first-load dialog is closed here, because
                            // loadComplete will not run.
                            if (isFirst) {
                                LoadDialog.dismiss(activity);
                                isFirst = false;
                            }
                        }
                    });
        } else {
            showViewEmpty(0, true, "");
        }
    }

    /**
     * Fetches the second view's data with no parameters, stores it in mUserResponse and shows it
     * through peronOver(false); no new dialog is shown, because on the first load the dialog is
     * still up.
     */
    private void loadCash() {
        mWlcCashService.eoos_peron()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new LoadObserver<CashResponse>(activity) {
                    @Override
                    public void onNext(CashResponse respond) {
                        mUserResponse = respond;
                        peronOver(false);
                        if (isFirst) {
                            LoadDialog.dismiss(activity);
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "eoos_peron=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                        if (isFirst) {
                            LoadDialog.dismiss(activity);
                            isFirst = false;
                        }
                    }
                });
    }

    protected void loadComplete() {
        // The info panel is shown only when the response carries info; it is never hidden here
        // again.
        if (null != mCashResponse.info) mInfoView.setVisibility(View.VISIBLE);
        showViewEmpty(0, false, "");
        // When isMid is false or null, no rows are built and only the first-load dialog is closed.
        if (isMid != null) {
            if (isMid) {
                setLefts();
            } else {
                if (isFirst) {
                    LoadDialog.dismiss(activity);
                    isFirst = false;
                }
            }
        } else {
            if (isFirst) {
                LoadDialog.dismiss(activity);
                isFirst = false;
            }
        }
    }

    /**
     * For page > 1, the last adapter item (the footer) is removed and the new rows are appended
     * with a fresh "#8" footer. With a header, 10 rows and a footer (12 items), a next page of 10
     * removes index 11 and appends 11 items, giving 22, and page goes from 2 to 3.
     */
    private void setLefts() {
        if (page > 1) {
            if (null != mCashResponse.data) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> lists = new ArrayList<>();
                lists.addAll(mCashResponse.data);
                lists.add("#8");
                mAdapter.appendAll(lists);
                cashList.addAll(mCashResponse.data);
                page++;
            } else {
                // An empty later page hides the footer progress views and stops paging; page stays
                // unchanged.
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.INVISIBLE);
                }
                isData = false;
            }
        } else {
            // First page: clears cached rows and mDataModel so that cashData cannot bring back
            // rows of the previous type.
            mAdapter.clear();
            cashList.clear();
            mDataModel = null;
            mAdapter.isMid = isMid;
            mAdapter.isBank = true;
            mAdapter.mProIa = mArrowView;
            // The header copies the totals from info; if info is null, mCaryModel keeps the values
            // from the previous response.
            if (null != mCashResponse.info) {
                mCaryModel.check = false;
                mCaryModel.total_point = mCashResponse.info.total_point;
                mCaryModel.total_money = mCashResponse.info.total_money;
                mCaryModel.integral_zd = mCashResponse.info.integral_zd;
                mCaryModel.use_point = mCashResponse.info.use_point;
                mCaryModel.integral_dj = mCashResponse.info.integral_dj;
                mCaryModel.integral_rate = mCashResponse.info.integral_rate;
            }
            if (null != mCashResponse.integral_dj_desc && mCashResponse.integral_dj_desc.size() > 0) {
                mCaryModel.integral_dj_desc = mCashResponse.integral_dj_desc;
            }
            mAdapter.typeStr = typeId;
            mAdapter.putField("COMMON_MODEL", mCashResponse);
            List<Object> lists = new ArrayList<>();
            if (null != mCashResponse.data) {
                lists.add(mCaryModel);
                lists.addAll(mCashResponse.data);
                cashList.addAll(mCashResponse.data);
                // More than eight rows on the first page is taken as a sign of further pages, so
                // the "#8" footer and scroll listener are added; 8 rows or fewer gives "#5" and no
                // further loads.
                if (mCashResponse.data.size() > 8) {
                    lists.add("#8");
                    addScrollListener();
                } else {
                    lists.add("#5");
                    if (mAdapter.mProLa != null) {
                        mAdapter.mProTa.setVisibility(View.GONE);
                        mAdapter.mProLa.setVisibility(View.INVISIBLE);
                    }
                    isData = false;
                }
                page++;
            } else {
                // With no data, a DataModel holding the same totals replaces both header and rows.
                mDataModel = new DataModel();
                if (null != mCashResponse.info) {
                    mDataModel.total_point = mCashResponse.info.total_point;
                    mDataModel.total_money = mCashResponse.info.total_money;
                    mDataModel.integral_zd = mCashResponse.info.integral_zd;
                    mDataModel.use_point = mCashResponse.info.use_point;
                    mDataModel.integral_dj = mCashResponse.info.integral_dj;
                    mDataModel.integral_rate = mCashResponse.info.integral_rate;
                }
                if (null != mCashResponse.integral_dj_desc && mCashResponse.integral_dj_desc.size() > 0) {
                    mDataModel.integral_dj_desc = mCashResponse.integral_dj_desc;
                }
                lists.add(mDataModel);
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.INVISIBLE);
                }
                isData = false;
            }
            mAdapter.addAll(lists);
        }

        // On the first load this flips isCash from false to true, so the second view replaces the
        // list just built.
        if (isFirst) {
            cashData();
        }
    }

    /**
     * Replaces all rows with the shared mCaryModel (check set to true), a CashModel filled from
     * mUserResponse and a "#5" footer. isAuto shows a dialog when cached data is reused; the
     * delayed task closes it 800 ms later if the bound view still exists.
     */
    protected void peronOver(boolean isAuto) {
        if (isAuto) LoadDialog.show(activity);
        mAdapter.clear();
        mCaryModel.check = true;
        CashModel cashModel = new CashModel();
        cashModel.check = true;
        cashModel.cash_list = mUserResponse.tx;
        cashModel.level_list = mUserResponse.ugrade;
        mAdapter.putField("COMMON_MODEL", mUserResponse);
        List<Object> lists = new ArrayList<>();
        lists.add(mCaryModel);
        lists.add(cashModel);
        lists.add("#5");
        mAdapter.addAll(lists);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInfoView != null) LoadDialog.dismiss(activity);
            }
        }, 800);
    }

    /**
     * Each call flips isCash. Turning on shows cached mUserResponse or fetches it. Turning off
     * rebuilds the list from mDataModel, or from mCaryModel plus cashList, with no network call.
     */
    private void cashData() {
        isCash = !isCash;
        if (isCash) {
            if (null != mUserResponse) {
                peronOver(true);
            } else {
                loadCash();
            }
        } else {
            mAdapter.clear();
            List<Object> lists = new ArrayList<>();
            if (null != mDataModel) {
                lists.add(mDataModel);
            } else {
                // check is cleared because peronOver set it on the same shared header object.
                mCaryModel.check = false;
                lists.add(mCaryModel);
                lists.addAll(cashList);
                // The footer follows the same "more than eight rows" rule as setLefts, but uses
                // "#4" for short lists: 9 cached rows give "#8" and 8 give "#4".
                if (cashList.size() > 8) {
                    lists.add("#8");
                } else {
                    lists.add("#4");
                }
            }
            mAdapter.addAll(lists);
        }
    }

    /**
     * Toggles the type panel and changes the bar title; the grid adapter is rebuilt from strId and
     * resId each time the panel opens.
     */
    private void typeData() {
        if (mTypePanel.getVisibility() == View.VISIBLE) {
            mTypePanel.setVisibility(View.GONE);
            mTitle.setText("我的EOO");
        } else {
            mTypePanel.setVisibility(View.VISIBLE);
            mTitle.setText("EOO明细查询");

            List<CaryModel> tycyList = new ArrayList<>();
            for (int i = 0; i < strId.length; i++) {
                String[] split = strId[i].split(",");

                // A new local model for each cell, separate from the mCaryModel field used as the
                // list header.
                CaryModel mCaryModel = new CaryModel();
                mCaryModel.res_id = resId[i];
                mCaryModel.cate_id = split[0];
                mCaryModel.cate_name = split[1];
                tycyList.add(mCaryModel);
            }

            MyAdapter adapter = new MyAdapter(tycyList);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * Works only on the list view: when the list reaches the bottom and the flags allow, it loads
     * the next page and updates the footer views held by mAdapter.
     */
    private void addScrollListener() {
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling is ignored while the second view is shown, since its rows are not
                // paged.
                if (!isCash) {
                    if (isSlideToBottom(mRecyclerView) && !isFlag) {
                        isFlag = true;
                        if (mAdapter.mProLa != null) {
                            // With no network a retry message is shown, and isFlag stays set, so a
                            // retry needs scrolling away from the bottom and back.
                            if (!APPUtil.isNetworkConnected(activity)) {
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("网络不给力哦，请重试！");
                            } else {
                                // isOver is cleared before the request so that further scroll
                                // events cannot start a duplicate load before a callback resets
                                // it.
                                if (isData && isOver) {
                                    isOver = false;
                                    mAdapter.mProLa.setVisibility(View.GONE);
                                    mAdapter.mProTa.setVisibility(View.VISIBLE);
                                    mAdapter.mProTa.setText("正在努力加载中");
                                    loadEoos();
                                }
                                // Once isData is false, reaching the bottom only hides the footer
                                // progress views.
                                if (!isData) {
                                    mAdapter.mProTa.setVisibility(View.GONE);
                                    mAdapter.mProLa.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if (!isSlideToBottom(mRecyclerView)) {
                        isFlag = false;
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * Closes the type panel through typeData if it is open; otherwise finishes the activity.
     */
    public void exitBack() {
        if (mTypePanel.getVisibility() == View.VISIBLE) {
            typeData();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    // 分类列表
    class MyAdapter extends BaseAdapter {
        private List<CaryModel> list;

        public MyAdapter(List<CaryModel> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses a recycled cell view through the GridHolder stored in its tag, or inflates a new
         * one. A cell click first returns to the list view if the second view is shown, reloads
         * from page 1 only for a different type, and always closes the panel.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GridHolder holder;
            if (view == null) {
                holder = new GridHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.cary_midb, null);
                holder.rowView = view.findViewById(R.id.lay_la);
                holder.nameText = (TextView) view.findViewById(R.id.txt_ta);
                holder.logoView = (ImageView) view.findViewById(R.id.img_ia);
                view.setTag(holder);
            } else {
                holder = (GridHolder) view.getTag();
            }
            // Forced visible on every bind, because a recycled view is reused here.
            holder.rowView.setVisibility(View.VISIBLE);
            final CaryModel model = list.get(i);
            holder.logoView.setImageResource(model.res_id);
            holder.nameText.setText(model.cate_name);
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCash) cashData();

                    if (!typeId.equals(model.cate_id)) {
                        page = 1;
                        isData = true;
                        isOver = true;
                        typeId = model.cate_id;
                        mTypeText.setText(model.cate_name);
                        loadEoos();
                    }

                    mTypePanel.setVisibility(View.GONE);
                    mTitle.setText("我的EOO");
                }
            });
            return view;
        }
    }

    // 分类项视图
    class GridHolder {
        ImageView logoView;  // 图片
        TextView nameText;   // 名称
        View rowView;
    }

}
