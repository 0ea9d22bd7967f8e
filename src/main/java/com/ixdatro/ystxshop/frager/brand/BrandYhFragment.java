/*
 * Shows a paged list of goods for the id passed at creation, under a title bar with back, menu and
 * scroll-to-top controls. getIntance packs the title and id into the arguments, and onViewCreated
 * reads them, registers which holder draws each item class, and starts the first load. Each
 * request sends page and rec_id to brand_goods, and loadComplete either replaces the list (page 1)
 * or appends to it (later pages). The fields page, isData, isOver and isFlag are shared by the
 * scroll listener, loadData and loadComplete, and together decide whether reaching the bottom
 * fires another request.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.brand.MakeMidbHolder;
import com.ixdatro.ystxshop.holder.brand.MakeTopaHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandYhFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_lc)
    View mBarLc;
    @BindView(R.id.bar_ng)
    View mBarNg;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * page is the next page to request; loadData(true) resets it to 1, and it only increases after
     * a response that carried goods. isData turns false once nothing more is to be fetched. isOver
     * is false while a request is in flight, so the scroll listener cannot start a second one.
     * isFlag marks that the current arrival at the bottom has already been handled.
     */
    private int page;  // 分页加载页
    private boolean isData;  // 还有更多数据
    private boolean isOver;  // 加载完
    private boolean isFlag;  // 滑动加载

    private String caryId;
    private PopupWindow mMenuPopup;  // 菜单弹窗
    private RecyclerAdapter mAdapter;

    private GoodsService mGoodsService;

    final int resId = R.mipmap.ic_more_hb;

    /**
     * onViewCreated reads KEY_1 as the title and KEY_2 as the id from getArguments() without a
     * null check, so the fragment must be created here or given the same arguments.
     */
    public static BrandYhFragment getIntance(String name, String caryId) {

        BrandYhFragment fragment = new BrandYhFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", name);
        args.putString("KEY_2", caryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onViewCreated runs, because loadData(true) at its end uses the service at
        // once.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(name);

        // DataModel is drawn as the banner header, GoodsModel as each item, NullModel as the empty
        // result and String as the footer marker; the loop below copies every pair into the
        // adapter, with raw Class casts because the map is wildcard-typed.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DataModel.class, MakeTopaHolder.class);
        builder.bind(GoodsModel.class, MakeMidbHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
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
                // Fires once per arrival at the bottom: isFlag stays true until the list leaves
                // the end (the else branch), so more onScrolled calls while still at the bottom do
                // nothing. Footer views are only touched once the adapter has set mFootLa.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Offline, the footer shows a retry message and no request is made; isData
                        // and isOver are left unchanged, so scrolling away and back tries again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A page is requested only when more data may exist and no request is
                            // pending; clearing isOver here blocks overlapping loads until
                            // loadComplete or onError sets it back.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadData(false);
                            }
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
        loadData(true);
    }

    @OnClick({R.id.arrow_ia, R.id.bar_lb, R.id.bar_lc})
    public void onClick(View v) {
        // bar_lb closes the host activity, bar_lc toggles the menu popup and arrow_ia jumps the
        // list back to its first item.
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;

            case R.id.bar_lc:
                alertMenu();
                break;

            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }

    /**
     * With isClear the load restarts from page 1 with both gates open; with false it requests the
     * current page value, which loadComplete has already moved past the last loaded page.
     */
    protected void loadData(boolean isClear) {
        if (isClear) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rec_id", caryId);
        // Tied to DESTROY_VIEW, so a response arriving after the view is gone does not reach
        // loadComplete or the adapter.
        mGoodsService.brand_goods(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse model) {
                        loadComplete(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "brand_goods=" + e.getMessage());
                        // Reopening isOver lets the next scroll to the bottom retry the same page,
                        // since page was not advanced; a failure on page 1 is shown by toast,
                        // later ones in the footer text.
                        isOver = true;
                        if (page == 1)
                            showToast(activity, e.getMessage());
                        else if (mAdapter.mFootLa != null)
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                    }
                });
    }

    /**
     * Example: a first response with 12 goods builds [DataModel with the banner, 12 goods, "#"],
     * sets page to 2 and keeps isData true. At the bottom, page 2 is requested; if it brings 5
     * goods, the trailing "#" is removed, the 5 goods plus a new "#" go to update with false, and
     * page becomes 3. An empty page 2 instead switches the footer and sets isData false.
     */
    protected void loadComplete(BrandResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.goods == null || model.goods.size() <= 0) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                List<Object> list = new ArrayList<>();
                // The last item is the "#" marker added by the load that advanced page, so
                // removing it before appending keeps a single footer at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                list.addAll(model.goods);
                list.add("#");
                mAdapter.update(list, false);
                page++;
            }
        } else {
            // Page 1 replaces the whole list (update with true) and hands the full response to the
            // adapter. No goods yields one NullModel row and stops paging; more than nine goods
            // ends the list with "#" and advances page, otherwise "#6" ends it and paging stops.
            mAdapter.model = model;
            List<Object> list = new ArrayList<>();
            if (model.goods == null || model.goods.size() <= 0) {
                list.add(new NullModel());
                isData = false;
            } else {
                DataModel dataModel = new DataModel();
                dataModel.ad_pic = model.banner;
                list.add(dataModel);
                list.addAll(model.goods);
                if (model.goods.size() > 9) {
                    list.add("#");
                    page++;
                } else {
                    list.add("#6");
                    isData = false;
                }
            }
            mAdapter.update(list, true);
        }
    }

    // 菜单弹出
    private void alertMenu() {
        // Acts as a toggle: tapping the menu button while the popup is open closes it, otherwise a
        // fresh popup is inflated each time.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View cardView = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null, false);
            mMenuPopup = new PopupWindow(cardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            Drawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(drawable);

            // spi_lg leads to enterZestAct and spi_lh to enterIndexAct; each closes the popup
            // before navigating.
            cardView.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            cardView.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            cardView.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // Anchored below bar_ng, not below the tapped button.
            mMenuPopup.showAsDropDown(mBarNg);

            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    protected void enterZestAct() {
        // A null or empty userId sends the user to login instead; otherwise ZestActivity opens
        // with an int under KEY_1 and a title under KEY_2.
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_1", 23);
            bundle.putString("KEY_2", "我的消息");
            startActivity(ZestActivity.class, bundle);
        }
    }

    protected void enterIndexAct() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // With CLEAR_TOP, if an IndexActivity is already in the task, the activities above it,
        // this host included, are finished rather than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
