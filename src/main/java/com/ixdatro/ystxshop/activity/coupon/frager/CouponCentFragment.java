/*
 * Shows a paged list of coupons the user can claim, optionally narrowed to one store, and lets the
 * user claim them. onViewCreated reads the title and store id from the arguments, sets up the
 * recycler so coupon models and the string footer each get their own holder, and requests page 1;
 * loadCoupon then fills or appends to the adapter and advances page. A scroll listener is
 * installed only after a full first page, and it triggers further loads at the bottom. Those loads
 * are guarded by isFinish (a request is in flight), isData (the server may have more) and isFlag
 * (one trigger per arrival at the bottom). A CouponEvent with key 0 claims a coupon through
 * takeCoupon, which resets paging and reloads from page 1.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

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
import com.ixdatro.ystxshop.activity.coupon.holder.CouponMidaHolder;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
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

public class CouponCentFragment extends BaseRecyFragment
{

    @BindView(R.id.bar_lb)
    View     mBarLb;
    @BindView(R.id.bar_nb)
    View     mBarNb;
    @BindView(R.id.bar_ib)
    ImageView  mBarIb;
    @BindView(R.id.bar_ta)
    TextView   mTitle;
    @BindView(R.id.lay_lb)
    View     mViewB;
    @BindView(R.id.lay_na)
    View     mNullA;
    @BindView(R.id.top_ia)
    ImageView  mBotIa;
    /**
     * Store filter from argument KEY_2. When it is null or empty, every coupon in a response is
     * shown; otherwise only coupons whose store_id equals it are shown.
     */
    private String  storeId;
    /**
     * Set when the list first reaches its bottom, so one arrival triggers at most one load
     * attempt. It is cleared once the list is scrolled away from the bottom.
     */
    private boolean isFlag;
    private PopupWindow mMenuPopup;
    final  int   resId = R.mipmap.ic_more_hb;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty response, so a
     * failed or empty request leaves the same page to be retried.
     */
    private        int              page   = 1;
    /**
     * False while a paging request started by the scroll listener is in flight; onNext and onError
     * both set it back to true.
     */
    private        boolean          isFinish = true;
    /**
     * Cleared when a later page comes back empty, which stops further page requests until
     * takeCoupon sets it again.
     */
    private        boolean          isData = true;
    private        CouponService    mCouponService;
    private        RecyclerView.OnScrollListener mScrollListener;

    /**
     * Puts the title under KEY_1 and puts the store filter under KEY_2 only when storeId is
     * non-empty, so a missing filter reads back as null in onViewCreated.
     */
    public static CouponCentFragment getIntance (String mTitle, String storeId)
    {
        CouponCentFragment fragment = new CouponCentFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(storeId))
        {
            args.putString("KEY_2", storeId);
        }
        args.putString("KEY_1", mTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registration must happen before any CouponEvent
        // meant for handleCoupon is posted.
        EventBus.getDefault().register(this);
        mCouponService = WlcService.getCouponService();
    }

    @Override
    protected int getContentView()
    {
        return R.layout.act_carts;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarNb.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mTitle.setText(title);
        // Coupon models and String items are bound to different holders, so the "#1" string that
        // loadCoupon appends becomes the footer row. Pull-to-refresh is disabled, so data only
        // arrives through loadCoupon.
        buildConfig(new RecyclerConfig.Builder()
                .bind(CouponModel.class, CouponMidaHolder.class)
                .bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build());
        setupRefreshLayout();
        setupRecyclerView();
        // The first request runs with page 1, so onNext takes the branch that fills the list
        // instead of appending to it.
        loadCoupon();
    }


    /**
     * bar_la closes the host activity, bar_lb toggles the menu popup and top_ia scrolls back to
     * the first item.
     */
    @OnClick({R.id.bar_la, R.id.bar_lb, R.id.top_ia})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.bar_lb:
                alertMenu();
                break;
            case R.id.top_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event)
    {
        // Only key 0 claims a coupon. takeCoupon itself posts key 2 after a successful claim, and
        // this handler ignores that key, so a claim does not trigger another claim.
        if (event.key == 0)
        {
            takeCoupon(event.model);
        }
    }

    protected void loadCoupon()
    {
        // Request parameters are the user, the current page and an MD5 signature of a fixed action
        // string joined with the user token.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId());
        params.put("page", page);
        params.put("sign", Algorithm.md5("HomeMycouponindex_new" + userToken()));
        // The stream is bound to DESTROY_VIEW, so it is cut off when the fragment's view is
        // destroyed.
        mCouponService.coupon_center(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .compose(applySchedulers()).compose(handleResult())
        .subscribe(new CommonObserver<CouponResponse>()
        {
            @Override
            public void onNext(CouponResponse response)
            {
                isFinish = true;
                // A page above 1 means a paging load, which appends after removing the old footer.
                // Page 1 means a first load or a reload after a claim.
                if (page > 1)
                {
                    if (response.coupon != null && response.coupon.size() > 0)
                    {
                        // drop the previous footer item before appending the next page
                        mAdapter.remove(mAdapter.getItemCount() - 1);
                        List<Object> list = new ArrayList<Object>();
                        // With a store filter only matching coupons are kept. A page of 10 coupons
                        // with none for this store therefore appends only a new footer, yet page
                        // still advances.
                        if (!TextUtils.isEmpty(storeId))
                        {
                            for (CouponModel model : response.coupon)
                            {
                                if (storeId.equals(model.store_id))
                                {
                                    list.add(model);
                                }
                            }
                        } else
                        {
                            list.addAll(response.coupon);
                        }
                        // A fresh footer goes back at the end so the next scroll to the bottom
                        // finds it again.
                        list.add("#1");
                        mAdapter.appendAll(list);
                        page++;
                    } else
                    {
                        // An empty later page swaps the loading text for the end-of-list view and
                        // clears isData, which stops the scroll listener from requesting more.
                        if (null != mAdapter.mProLa)
                        {
                            mAdapter.mProTa.setVisibility(View.GONE);
                            mAdapter.mProLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    }
                } else
                {
                    // takeCoupon hides mViewB before a reload; it is shown again here whenever a
                    // first page answers, empty or not.
                    if (mViewB.getVisibility() == View.GONE)
                    {
                        mViewB.setVisibility(View.VISIBLE);
                    }
                    if (response.coupon != null && response.coupon.size() > 0)
                    {
                        // Stores the whole response on the adapter under COMMON_MODEL and gives
                        // the adapter the scroll-to-top image.
                        mAdapter.putField("COMMON_MODEL", response);
                        mAdapter.mProIa = mBotIa;
                        showEmpty(false);
                        List<Object> list = new ArrayList<Object>();
                        if (!TextUtils.isEmpty(storeId))
                        {
                            for (CouponModel m : response.coupon)
                            {
                                if (storeId.equals(m.store_id))
                                {
                                    list.add(m);
                                }
                            }
                        } else
                        {
                            list.addAll(response.coupon);
                        }
                        // a full first page may have more: add the footer and enable paging
                        if (response.coupon.size() > 9)
                        {
                            list.add("#1");
                            addScrollListener();
                        }
                        mAdapter.addAll(list);
                        // After a successful first load page becomes 2, so the listener's next
                        // request takes the append branch.
                        page++;
                    } else
                    {
                        // An empty first page shows the empty state and leaves page at 1.
                        showEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showShortToast(activity, e.getMessage());
                Log.e("onError", "coupon_center=" + e.getMessage());
                // Resetting isFinish lets the next arrival at the bottom retry the same page. For
                // paging loads, the footer text is turned into a retry message.
                isFinish = true;
                if (page > 1 && null != mAdapter.mProLa)
                {
                    mAdapter.mProTa.setText("网络不给力哦，请重试！");
                }
            }
        });
    }

    /**
     * Claims one coupon through a signed request. On success it dismisses the loading dialog
     * itself and then rebuilds the list.
     */
    private void takeCoupon(CouponModel model)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", userId());
        params.put("coupon_id", model.coupon_id);
        params.put("sign", Algorithm.md5("HomeMycouponadd_coupon" + userToken()));
        mCouponService.coupon_add(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .compose(applySchedulers()).compose(handleResult(CommonModel.class))
        .subscribe(new LoadObserver<CommonModel>(activity)
        {
            @Override
            public void onNext(CommonModel model)
            {
                ToastUtil.showShortToast(activity, R.string.success_take_coupon);
                LoadDialog.dismiss(activity);
                // Posts key 2 for other subscribers, then resets page and isData and hides the
                // list container, so the page-1 reload rebuilds the list from scratch.
                EventBus.getDefault().post(new CouponEvent(2));
                page = 1 ;
                isData = true;
                mViewB.setVisibility(View.GONE);
                loadCoupon();
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                ToastUtil.showShortToast(activity, e.getMessage());
                Log.e("onError", "coupon_add=" + e.getMessage());
            }
        });
    }

    private void alertMenu()
    {
        // Works as a toggle: tapping bar_lb while the popup is showing closes it; otherwise a new
        // popup is built on each open.
        if (mMenuPopup != null && mMenuPopup.isShowing())
        {
            mMenuPopup.dismiss();
        } else
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            // The popup is focusable and has a transparent background drawable, which together
            // with outside-touchable lets a tap outside close it.
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
            mMenuPopup.setBackgroundDrawable(dw);
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // Anchored below mNullA.
            mMenuPopup.showAsDropDown(mNullA);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    protected void enterZestAct()
    {
        Bundle bundle = new Bundle();
        // Opens ZestActivity with a title under KEY_2 and the fixed value 23 under KEY_1.
        bundle.putString("KEY_2", "我的消息");
        bundle.putInt("KEY_1", 23);
        startActivity(ZestActivity.class, bundle);
    }

    protected void enterIndexAct()
    {
        // Writes false to the yearNew preference before going to IndexActivity. CLEAR_TOP removes
        // any activities above an existing IndexActivity in the task.
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Runs after each full first page. Removing the previous listener first keeps only one
     * listener attached across reloads, so a single scroll cannot start two loads.
     */
    protected void addScrollListener()
    {
        if (mScrollListener != null)
        {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only on the first scroll event that reaches the bottom; isFlag then blocks
                // repeats until the list leaves the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag)
                {
                    isFlag = true;
                    // Nothing happens until the adapter holds the footer views.
                    if (null != mAdapter.mProLa)
                    {
                        // When offline it shows the retry text without sending a request. page and
                        // isFinish are left as they are, so a later arrival at the bottom can try
                        // again.
                        if (!APPUtil.isNetworkConnected(activity))
                        {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else
                        {
                            // Starts a request only if more data may exist and none is pending.
                            // isFinish stays false until onNext or onError resets it.
                            if (isData && isFinish)
                            {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadCoupon();
                            }
                            // Once isData is false, every later arrival at the bottom shows the
                            // end-of-list view.
                            if (!isData)
                            {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView))
                {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
