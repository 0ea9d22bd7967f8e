/*
 * Shows the signed-in user's coupons in a paged list, filtered by one of three categories chosen
 * through a radio group. loadCoupon sends a signed request for the current page and type. The
 * first page fills the list and, when it holds more than nine coupons, adds a "#1" footer marker
 * and installs a scroll listener. Later pages swap that footer for the new coupons plus a fresh
 * marker. The fields page, isFinish, isData and isFlag coordinate this: switching tabs or
 * receiving a CouponEvent with key 2 resets page and isData before reloading, and a response whose
 * page or type no longer matches is dropped.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.NullerHolder;
import com.ixdatro.ystxshop.activity.coupon.holder.CouponTopaHolder;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.coupon.CouponService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块：优惠券
 */

public class CouponMainFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.btn_bc)
    Button mBtnBc;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    @BindView(R.id.top_ia)
    ImageView mBotIa;

    /**
     * Set in onCreate, so it exists before onViewCreated sends the first request.
     */
    private CouponService mCouponService;
    /**
     * Next page to request. It rises by one after each non-empty reply, so a value of 1 means the
     * next reply goes through the first-page branch.
     */
    private int page = 1;                       //集合起使页
    /**
     * False only while a scroll-triggered request is in flight, and set back to true on any reply
     * or error, so at most one page load runs at a time.
     */
    private boolean isFinish = true;            //是否完成刷新数据
    /**
     * Cleared when a later page comes back empty so scrolling stops requesting, and set again
     * whenever the list restarts from page 1.
     */
    private boolean isData = true;              //是否有数据
    /**
     * Lets the scroll listener act once per arrival at the bottom; it is reset when the list
     * leaves the bottom.
     */
    private boolean isFlag = false;             //列表拉到底标志
    /**
     * Sent as the "type" request field: "1", "2" or "3", chosen by the radio buttons.
     */
    private String type;                        //优惠券类别
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Stores the label under "KEY_1", which onViewCreated reads back only to build the title.
     */
    public static CouponMainFragment getIntance(String typeStr) {
        CouponMainFragment fragment = new CouponMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", typeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so CouponEvent posts can reach handleCoupon even after
        // the view is destroyed.
        EventBus.getDefault().register(this);
        mCouponService = WlcService.getCouponService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // typeStr only feeds the title; the list always starts on type "1".
        String typeStr = getArguments().getString("KEY_1");
        type = "1";
        /******************************/
        mBarNb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBtnBc.setVisibility(View.VISIBLE);
        mTitle.setText("我的" + typeStr);
        mGroupA.setOnCheckedChangeListener(this);
        /******************************/
        buildConfig(new RecyclerConfig.Builder().bind(CouponModel.class, CouponTopaHolder.class).bind(String.class, NullerHolder.class).layoutManager(new LinearLayoutManager(activity)).enableRefresh(false).build());
        // The config above renders CouponModel items with CouponTopaHolder and the String footer
        // marker with NullerHolder. Refresh is disabled because paging comes from the scroll
        // listener.
        setupRefreshLayout();
        setupRecyclerView();
        // The first load is silent, with no loading dialog.
        loadCoupon(false);
    }

    @OnClick({R.id.btn_bc, R.id.bar_la, R.id.top_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_bc:
                enterYestAct();
                break;
            case R.id.top_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event) {
        // Only key 2 reloads this list. mViewB stays hidden until the page-1 reply or an error
        // shows it again.
        if (event.key == 2) {
            page = 1;
            isData = true;
            mViewB.setVisibility(View.INVISIBLE);
            loadCoupon(false);
        }
    }

    /**
     * 网络请求我的优惠券
     */
    protected void loadCoupon(final boolean isShow) {
        if (isShow) {
            LoadDialog.show(activity);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", type);
        map.put("page", page);
        // The signature is the MD5 of this endpoint's fixed string followed by the user's token.
        map.put("sign", Algorithm.md5("HomeMycouponcoupon_list" + userToken()));
        // Captured so the callback can spot a stale reply. Example: page 2 of type "1" is in
        // flight when the user taps radio_b, which resets page to 1 and type to "2"; the late
        // reply fails the check below and is ignored.
        final int reqPage = page;
        final String reqType = type;
        // The subscription ends when the view is destroyed, so the callbacks do not touch released
        // views.
        mCouponService.coupon_list(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<CouponResponse>() {
            @Override
            public void onNext(CouponResponse models) {
                // Reset before the stale check so a discarded reply does not block later loads.
                isFinish = true;
                if (reqPage != page || !reqType.equals(type))
                    return;
                if (page > 1) {
                    if (models.coupon_list != null && models.coupon_list.size() > 0) {
                        // Drops the trailing "#1" footer before appending and then adds a new one,
                        // so exactly one marker stays at the end.
                        mAdapter.remove(mAdapter.getItemCount() - 1);
                        List<Object> list = new ArrayList<>();
                        list.addAll(models.coupon_list);
                        list.add("#1");
                        mAdapter.appendAll(list);
                        page++;
                    } else {
                        // An empty later page swaps the loading text for the end view, and
                        // clearing isData stops further requests. The footer views stay null until
                        // the footer holder has bound them.
                        if (mAdapter.mProLa != null) {
                            mAdapter.mProTa.setVisibility(View.GONE);
                            mAdapter.mProLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    }
                } else {
                    if (mViewB.getVisibility() == View.INVISIBLE)
                        mViewB.setVisibility(View.VISIBLE);
                    if (isShow)
                        LoadDialog.dismiss(activity);
                    // Removes any earlier listener first, so a short list after a tab switch does
                    // not keep paging.
                    mRecyclerView.removeOnScrollListener(mScrollListener);
                    if (models.coupon_list != null && models.coupon_list.size() > 0) {
                        mAdapter.putField("COMMON_MODEL", models);
                        mAdapter.typeStr = type;
                        mAdapter.mProIa = mBotIa;
                        showEmpty(false);

                        List<Object> list = new ArrayList<>();
                        list.addAll(models.coupon_list);
                        // Ten or more coupons are taken as a sign another page may exist. For
                        // example, 10 results add the footer and the listener, while 9 results add
                        // neither.
                        if (models.coupon_list.size() > 9) {
                            list.add("#1");
                            addScrollListener();
                        }
                        mAdapter.addAll(list);
                        page++;
                    } else {
                        // An empty first page shows the empty state and leaves page at 1.
                        showEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only isFinish is reset and page is unchanged, so the next bottom arrival retries
                // the same page.
                isFinish = true;
                ToastUtil.showShortToast(activity, e.getMessage());
                Log.e("onError", "coupon_list=" + e.getMessage());
                if (mViewB.getVisibility() == View.INVISIBLE)
                    mViewB.setVisibility(View.VISIBLE);
                if (isShow)
                    LoadDialog.dismiss(activity);
            }
        });
    }

    /********页面跳转************************************************************/
    // <editor-fold defaultstate="collapsed" desc="方法区域">

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "领券中心");
        bundle.putInt("KEY_1", 7);
        startActivity(YestActivity.class, bundle);
    }

    // </editor-fold>

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button sets the type and shows its own underline. Any other id leaves the
        // type as it was but still reloads below.
        switch (checkedId) {
            case R.id.radio_a:
                type = "1";
                setLine(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case R.id.radio_b:
                type = "2";
                setLine(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case R.id.radio_c:
                type = "3";
                setLine(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
        }
        // Restarts paging from page 1, this time with the loading dialog.
        page = 1;
        isData = true;
        mViewB.setVisibility(View.INVISIBLE);
        loadCoupon(true);
    }

    /**
     * The arguments set the visibility of mViewE, mViewF and mViewG in that order.
     */
    private void setLine(int a, int b, int c) {
        mViewE.setVisibility(a);
        mViewF.setVisibility(b);
        mViewG.setVisibility(c);
    }

    protected void addScrollListener() {
        // Replaces any listener left from an earlier first page, so only one is ever attached.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // When offline, the footer shows a retry message. isFinish stays true, so
                        // the next arrival at the bottom tries again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Requests only when more data may exist and no request is running;
                            // isFinish is cleared until the reply arrives.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadCoupon(false);
                            }
                            // With no more data, the end view is shown each time the user reaches
                            // the bottom.
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom re-arms the once-per-arrival check.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /*********Life cycle************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // CouponShopFragment uses the same layout; each fragment makes its own sections visible.
        return R.layout.act_carts;
    }
}
