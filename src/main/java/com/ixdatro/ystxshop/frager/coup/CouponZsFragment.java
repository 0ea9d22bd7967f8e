/*
 * Lists the user's own coupons in three tabs and pages through them as the list scrolls. A tab
 * change or a CouponEvent with key 2 resets page, isData, isOver and loadSeq, hides lay_lb and
 * requests page 1. Once a first page holds more than nine coupons, a scroll listener asks for the
 * next page each time the bottom is reached. The fields page, isData, isOver, isFlag and loadSeq
 * are shared by loadCoupon's callbacks and the scroll listener, and they must all be reset
 * together before a fresh page-1 load.
 */
package com.ixdatro.ystxshop.frager.coup;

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
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.holder.coupon.CouponTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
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
 * 我的优惠券列表
 **/
public class CouponZsFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.arrow_ia) ImageView mArrowIa;

    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_le) View mViewE;
    @BindView(R.id.lay_lf) View mViewF;
    @BindView(R.id.lay_lg) View mViewG;

    @BindView(R.id.btn_bc) Button mBtnBc;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.group_a) RadioGroup mGroupA;

    private CouponService mCouponService;
    private String type;

    /**
     * Next page to request. It becomes 2 after a non-empty first page and rises by one for each
     * non-empty later page.
     */
    private int page = 1;
    /**
     * Becomes false once a later page comes back empty, which stops further page requests until
     * the next reset.
     */
    private boolean isData = true;
    /**
     * False while a request started by the scroll listener is in flight, so reaching the bottom
     * again does not send a second one.
     */
    private boolean isOver = true;
    /**
     * Set when an arrival at the bottom has been handled and cleared once the list scrolls away,
     * so each arrival triggers at most one action.
     */
    private boolean isFlag;
    private int loadSeq; // Bumped on each reset to page 1, so replies of older requests are dropped
    /**
     * Kept so that a new listener replaces the old one instead of stacking up on each large first
     * page.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public static CouponZsFragment getIntance(String title) {
        CouponZsFragment couponFragment = new CouponZsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mCouponService = ApiService.getCouponService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");
        // type starts as "1", the value onCheckedChanged gives radio_a.
        type = "1";
        mBarNb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBtnBc.setVisibility(View.VISIBLE);
        mTitle.setText("我的" + title);
        mGroupA.setOnCheckedChangeListener(this);

        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CouponModel.class, CouponTopaHolder.class)
                .bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadCoupon(false);
    }

    @OnClick({R.id.bar_la, R.id.btn_bc, R.id.arrow_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_bc:
                enterYestAct();
                break;
            case R.id.arrow_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event) {
        // Key 2 asks for a full reload of the current tab. It needs the same reset as
        // onCheckedChanged so that stale replies and the old page count are discarded.
        if (event.key == 2) {
            page = 1;
            isData = true;
            isOver = true;
            loadSeq++;
            mViewB.setVisibility(View.INVISIBLE);
            loadCoupon(false);
        }
    }

    protected void loadCoupon(final boolean isShow) {
        if (isShow) {
            LoadDialog.show(activity);
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("user_id", userId());
        args.put("type", type);
        // page and loadSeq are copied now because the callbacks run later, when a reset or another
        // request may have changed both fields.
        final int reqPage = page;
        final int seq = loadSeq;
        args.put("page", reqPage);
        args.put("sign", Algorithm.md5("membercoupon_list" + userToken()));

        mCouponService.coupon_home(args)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CouponResponse>handleResult())
                .subscribe(new CommonObserver<CouponResponse>() {
                    @Override
                    public void onNext(CouponResponse context) {
                        // A reply from before the latest reset is dropped without touching the
                        // list or the flags.
                        if (seq != loadSeq) return;
                        isOver = true;
                        if (reqPage > 1) {
                            if (context.coupon_list != null && context.coupon_list.size() > 0) {
                                // The last item is the #1 footer. It is removed, the new coupons
                                // are appended, and a new footer is added, so exactly one footer
                                // stays last. Example: 10 coupons plus a footer is 11 rows; with 5
                                // more it becomes 16 rows.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> mDatas = new ArrayList<>();
                                mDatas.addAll(context.coupon_list);
                                mDatas.add("#1");
                                mAdapter.appendAll(mDatas);
                                page++;
                            } else {
                                // An empty later page switches the footer from its loading text to
                                // mFootLa and clears isData; page is not advanced.
                                if (mAdapter.mFootLa != null) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }
                        } else {
                            if (mViewB.getVisibility() == View.INVISIBLE) {
                                mViewB.setVisibility(View.VISIBLE);
                            }
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                            if (context.coupon_list != null && context.coupon_list.size() > 0) {
                                mAdapter.putField("COMMON_MODEL", context);
                                mAdapter.type = type;
                                mAdapter.mFootIa = mArrowIa;
                                showEmpty(false);
                                List<Object> mDatas = new ArrayList<>();
                                mDatas.addAll(context.coupon_list);
                                // Only a first page of more than nine coupons gets a footer and
                                // scroll paging. Example: 10 coupons give 11 rows and a listener,
                                // while 9 coupons give 9 rows and no further requests.
                                if (context.coupon_list.size() > 9) {
                                    mDatas.add("#1");
                                    addScrollListener();
                                }
                                mAdapter.addAll(mDatas);
                                // Set from reqPage rather than incremented, so the next scroll
                                // request asks for page 2.
                                page = reqPage + 1;
                            } else {
                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "coupon_list=" + e.getMessage());
                        // Stale errors are still logged. Only a current request shows a toast and
                        // clears isOver, so the next arrival at the bottom can retry.
                        if (seq != loadSeq) return;
                        showToast(activity, e.getMessage());
                        isOver = true;
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 7);
        bundle.putString("KEY_2", "领券中心");
        startActivity(YestActivity.class, bundle);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // An unmatched id leaves type unchanged but still falls through to the reset and reload
        // below.
        switch (checkId) {
            case R.id.radio_a:
                type = "1";
                // setLine takes visibility values, so only the checked tab's line shows.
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
            default:
                break;
        }
        page = 1;
        isData = true;
        isOver = true;
        // Every flag must be reset here. A leftover isData of false would block paging on the new
        // tab. A leftover isOver of false would block it for good, because the old reply that
        // would clear it is now ignored.
        loadSeq++;
        mViewB.setVisibility(View.INVISIBLE);
        // Only tab changes show the loading dialog; the first load and reloads from events pass
        // false.
        loadCoupon(true);
    }

    private void setLine(int visibilityE, int visibilityF, int visibilityG) {
        mViewE.setVisibility(visibilityE);
        mViewF.setVisibility(visibilityF);
        mViewG.setVisibility(visibilityG);
    }

    protected void addScrollListener() {
        // Removing the previous listener first keeps a single listener attached however many first
        // pages call this.
        if (null != mScrollListener) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag makes one arrival at the bottom act once; while the list stays at the
                // bottom, further onScrolled calls do nothing.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // When offline, the footer shows a retry message and no request is sent;
                        // scrolling away and back again tries once more.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A request goes out only when more pages may exist and none is in
                            // flight. isOver is cleared before the call, and the reply or the
                            // error sets it again.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);

                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadCoupon(false);
                            }
                            // Once isData is false, the footer shows mFootLa instead of the
                            // loading text.
                            if (!isData) {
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
        EventBus.getDefault().unregister(this);
    }
}
