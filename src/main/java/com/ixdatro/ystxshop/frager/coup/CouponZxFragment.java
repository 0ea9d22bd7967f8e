/*
 * Shows a paged list of coupons from the coupon center, optionally limited to one store, and lets
 * the user claim one. onViewCreated sets up the recycler and requests page 1. When that first page
 * has more than nine coupons, loadCoupon installs a scroll listener that requests later pages. A
 * claim arrives as a CouponEvent on the main thread and goes to takeCoupon, which on success
 * resets paging and reloads from page 1. The fields page, isData, isOver and isFlag are shared by
 * loadCoupon's callbacks and the scroll listener to gate scroll-triggered requests.
 */
package com.ixdatro.ystxshop.frager.coup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.NullerHolder;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.holder.coupon.CouponMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.coupon.CouponService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponZxFragment extends BaseRecyFragment {

    private CouponService mCouponService;

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    @BindView(R.id.bar_ta)
    TextView  mTitle;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.arrow_ia)
    ImageView  mArrowIa;
    private PopupWindow mMenuPopup;
    /**
     * Set only by getInstance; when false the left bar button is shown, and when true exitBack
     * starts IndexActivity before finishing.
     */
    private boolean fromIndex;
    private String title;
    /**
     * Next page to request; it advances only after a response with at least one coupon, so an
     * empty or failed response leaves the same page to be requested again.
     */
    private int page = 1;
    /**
     * Cleared when a later page comes back empty; from then on the scroll listener shows the end
     * footer instead of loading.
     */
    private boolean isData = true;
    /**
     * False while a scroll-triggered request is pending; both onNext and onError set it back to
     * true.
     */
    private boolean isOver = true;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Latches on each arrival at the bottom so the stream of onScrolled calls triggers one load;
     * it resets once the list moves away from the bottom.
     */
    private boolean isFlag;
    final  int      resId = R.mipmap.ic_more_hb;
    /**
     * When non-empty, only coupons whose store_id equals it are listed; null or empty lists every
     * coupon.
     */
    private String storeId;


    /**
     * Writes the arguments straight into fields, which onViewCreated and loadCoupon read later.
     */
    public static CouponZxFragment getInstance(boolean fromIndex, String title,String storeId) {
        CouponZxFragment fragment = new CouponZxFragment();
        fragment.fromIndex = fromIndex;
        fragment.title = title;
        fragment.storeId = storeId;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleCoupon receives events for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        mCouponService = ApiService.getCouponService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!fromIndex) {
            mBarLb.setVisibility(View.VISIBLE);
        }
        mBarNb.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mTitle.setText(title);

        // CouponModel rows use CouponMidaHolder, and the "#1" marker string that loadCoupon
        // appends after the coupons is rendered by NullerHolder.
        buildConfig(new RecyclerConfig.Builder()
                .bind(CouponModel.class, CouponMidaHolder.class)
                .bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build());

        setupRefreshLayout();
        setupRecyclerView();
        // page is still 1 here, so the response takes the first-page branch of onNext.
        loadCoupon();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @OnClick({R.id.bar_la, R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                exitBack();
                break;
            case R.id.bar_lb:
                alertMenu();
                break;
            case R.id.arrow_ia:
                // The same arrow view is handed to the adapter as mFootIa when the first page
                // loads; tapping it jumps back to the first row.
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event) {
        // Only key 0 starts a claim; any other key is ignored.
        switch (event.key) {
            case 0:
                takeCoupon(event.model);
                break;
        }
    }

    protected void loadCoupon() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId());
        params.put("page", page);
        // The sign is the MD5 of a fixed action prefix followed by the user token; takeCoupon
        // builds its sign the same way with its own prefix.
        params.put("sign", Algorithm.md5("defaultcoupon" + userToken()));

        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so these
        // callbacks do not run against unbound views.
        mCouponService.coupon_center(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<CouponResponse>() {
            @Override
            public void onNext(CouponResponse response) {
                isOver = true;
                if (page > 1) {
                    if (response.coupon != null && response.coupon.size() > 0) {
                        // Drops the "#1" marker row left at the end by the previous page, so the
                        // new coupons go before a fresh marker.
                        mAdapter.remove(mAdapter.getItemCount()-1);
                        List<Object> list = new ArrayList<Object>();
                        if (!TextUtils.isEmpty(storeId)) {
                            for (CouponModel model : response.coupon) {
                                if (storeId.equals(model.store_id)) {
                                    list.add(model);
                                }
                            }
                        }else {
                            list.addAll(response.coupon);
                        }
                        list.add("#1");
                        mAdapter.appendAll(list);
                        page++;
                    }else {
                        // An empty later page marks the end: the footer swaps its text for the end
                        // layout, and clearing isData stops further scroll loads.
                        if (mAdapter.mFootLa != null) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    }
                }else {
                    // takeCoupon hides mViewB before reloading, and the first-page response shows
                    // it again.
                    if (mViewB.getVisibility() == View.GONE) {
                        mViewB.setVisibility(View.VISIBLE);
                    }
                    if (response.coupon != null && response.coupon.size() > 0) {
                        showEmpty(false);
                        mAdapter.putField("COMMON_MODEL", response);
                        mAdapter.mFootIa = mArrowIa;

                        List<Object> list = new ArrayList<Object>();
                        if (!TextUtils.isEmpty(storeId)) {
                            for (CouponModel model : response.coupon) {
                                if (storeId.equals(model.store_id)) {
                                    list.add(model);
                                }
                            }
                        }else {
                            list.addAll(response.coupon);
                        }
                        // The marker row and paging listener are added only when the unfiltered
                        // first page has more than nine coupons. For example, 10 coupons add both,
                        // while 9 leave the list with no footer and no paging. With a store
                        // filter, fewer rows than that count may be shown.
                        if (response.coupon.size() > 9) {
                            list.add("#1");
                            addScrollListener();
                        }
                        mAdapter.addAll(list);
                        // After a successful first page, the next request asks for page 2.
                        page++;
                    } else {
                        showEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                isOver = true;
                // Only later pages have a footer to show the error text in; page is unchanged, so
                // the next trip to the bottom retries the same page.
                if (page > 1 && mAdapter.mFootTa != null) {
                    mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                }
                showToast(activity, e.getMessage());
                Log.e("errorMsg", "coupon_center=" + e.getMessage());
            }
        });
    }

    private void takeCoupon(CouponModel model) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId());
        params.put("coupon_id", model.coupon_id);
        params.put("sign", Algorithm.md5("membercoupon_add" + userToken()));

        mCouponService.coupon_add(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel model) {

                showToast(activity, R.string.success_take_coupon);
                LoadDialog.dismiss(activity);
                // After a successful claim, another CouponEvent is broadcast, and paging restarts
                // from page 1 with isData re-enabled.
                EventBus.getDefault().post(new CouponEvent(2));
                page = 1;
                isData = true;
                // Stays hidden until the reloaded first page makes it visible again.
                mViewB.setVisibility(View.GONE);
                loadCoupon();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("errorMsg", "coupon_add=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    private void alertMenu() {
        // Works as a toggle: a tap while the popup is showing closes it, otherwise a new popup is
        // inflated and shown.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            // A focusable popup with outside touch enabled and a background drawable set is
            // dismissed by a touch outside it.
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(drawable);
            
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // Anchored below mNullA, not below the button that opened it.
            mMenuPopup.showAsDropDown(mNullA);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }
    
    protected void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "我的消息");
        bundle.putInt("KEY_1", 23);
        startActivity(ZestActivity.class, bundle);
    }

    protected void enterIndexAct() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // CLEAR_TOP reuses an IndexActivity already in the task and finishes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    public void exitBack() {
        if (fromIndex) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_1", true);
            startActivity(IndexActivity.class, bundle);
        }

        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void addScrollListener() {
        // Removing the previous listener first keeps a single listener installed, since each
        // first-page load with more than nine coupons calls this again, for example after a claim.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A load needs a new arrival at the bottom, a footer, a network connection, no
                // pending request (isOver) and more data (isData).
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Offline, the footer shows the network error text and nothing is
                        // requested; isFlag stays set until the user scrolls away and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }else {

                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadCoupon();
                            }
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
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
}
