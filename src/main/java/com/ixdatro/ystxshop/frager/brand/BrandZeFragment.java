/*
 * Shows a paged list of goods for one id passed in as an argument, with a title bar, a popup menu
 * and a scroll-to-top arrow. onViewCreated registers the model-to-holder bindings on the adapter,
 * installs a scroll listener and calls loadData(true), and each response goes through
 * loadComplete. loadComplete rebuilds the whole list for the first page and appends the goods of
 * later pages. The scroll listener, loadData and loadComplete share the fields page, isFlag,
 * isData and isOver, which keep at most one page request running and stop loading once a page
 * comes back short or empty.
 */
package com.ixdatro.ystxshop.frager.brand;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixdatro.ystxshop.holder.brand.MakeMidaHolder;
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

public class BrandZeFragment extends BaseMainFragment {

    /**
     * Icon shown in the title bar's image slot; set in onViewCreated.
     */
    final int resId = R.mipmap.ic_more_hb;
    /**
     * Page number sent with the next request; reset to 1 by loadData(true) and advanced only after
     * a page that returned goods.
     */
    private int page;
    /**
     * Latch so that one arrival at the bottom triggers at most one load attempt; cleared once the
     * list scrolls away from the bottom.
     */
    private boolean isFlag;
    /**
     * True while more pages may exist; set false when a page comes back short or empty, which
     * stops further loads.
     */
    private boolean isData;
    /**
     * True when no page request is running; the scroll listener sets it false before loading, and
     * both success and error set it back.
     */
    private boolean isOver;
    /**
     * Kept across clicks so that a second tap on the menu button dismisses the open popup instead
     * of opening another.
     */
    private PopupWindow mMenuPopup;
    private RecyclerAdapter mAdapter;
    private GoodsService mGoodsService;

    /**
     * Id from the KEY_2 argument, sent as rec_id with every page request.
     */
    private String caryId;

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
     * Factory that stores the title and id under KEY_1 and KEY_2; onViewCreated reads both back
     * from the arguments.
     */
    public static BrandZeFragment getIntance(String title, String id) {
        BrandZeFragment mFragment = new BrandZeFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", id);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here, before the view exists, so that loadData can use it from onViewCreated.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(title == null ? "" : title);

        // Each model class maps to the holder that renders it: DataModel for the banner header,
        // GoodsModel for each goods row, NullModel for the empty state and String for the footer
        // markers "#" and "#5".
        RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        mBuilder.bind(DataModel.class, MakeTopaHolder.class);
        mBuilder.bind(GoodsModel.class, MakeMidaHolder.class);
        mBuilder.bind(NullModel.class, NulkerHolder.class);
        mBuilder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // The adapter receives the arrow view; a click on the arrow is handled by onClick, which
        // scrolls back to position 0.
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry<Class<?>, Class<?>> mEntry : mBuilder.build()
                .getBoundViewHolder().entrySet()) {
            mAdapter.bind(mEntry.getKey(), mEntry.getValue());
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

                // This runs on every scroll event, so isFlag keeps a single bottom arrival from
                // starting repeated loads; if the adapter's footer views are still null, this
                // arrival does nothing.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // With no network the footer shows the retry text and no request is made;
                        // isFlag stays true, so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            return;
                        }

                        // Loads only when more pages may exist and no request is running; setting
                        // isOver to false blocks a second request until loadComplete or onError
                        // resets it.
                        if (isData && isOver) {
                            isOver = false;
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("正在努力加载中");
                            loadData(false);
                        }
                        // After the last page the footer switches from its text view to mFootLa
                        // instead of the loading text.
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // First page: resets the paging state and replaces whatever the adapter holds.
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.bar_lc, R.id.arrow_ia})
    public void onClick(View view) {
        // bar_lb closes the host activity, bar_lc toggles the menu, and the arrow jumps to the top
        // without animation.
        switch (view.getId()) {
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

    @Override
    protected int getContentView() { return R.layout.act_recs; }

    /**
     * 【数据加载】
     */
    protected void loadData(boolean isClear) {
        // isClear starts over from page 1, marking more data as possible and no request as
        // running; without it the current page value is sent as is, so loadComplete must already
        // have advanced it.
        if (isClear) {
            page = 1;
            isData = true;
            isOver = true;
        }

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", page);
        mParams.put("rec_id", caryId);
        // bindUntilEvent(DESTROY_VIEW) ties the request to the view lifecycle, so its callbacks
        // stop once the view is destroyed and never reach the released views.
        mGoodsService.brand_goods(mParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {

                    @Override
                    public void onNext(BrandResponse data) {
                        loadComplete(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "brand_goods=" + e.getMessage());
                        // Clears the running flag so that the next bottom arrival can retry the
                        // same page, since page was not advanced.
                        isOver = true;
                        // Only a first-page failure shows a toast; a failed later page shows the
                        // retry text in the footer.
                        if (page == 1) showToast(activity, e.getMessage());
                        if (page > 1 && mAdapter.mFootLa != null) {
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        }
                    }
                });
    }

    /**
     * 【数据加载完成】
     */
    protected void loadComplete(BrandResponse data) {
        // Success always clears the running flag first, whether or not the page had goods.
        isOver = true;
        // Later pages append to the list; page 1 rebuilds the whole list.
        if (page > 1) {
            if (data.goods != null && data.goods.size() > 0) {
                // Drops the current last item, the footer string added by the previous page, so
                // that the new goods are followed by exactly one fresh "#" footer.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> models = new ArrayList<>();
                models.addAll(data.goods);
                models.add("#");
                mAdapter.update(models, false);
                page++;
            } else {
                // An empty later page ends paging and leaves page unchanged.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The whole response is handed to the adapter before the list is built.
            mAdapter.model = data;
            List<Object> models = new ArrayList<>();
            if (data.goods != null && data.goods.size() > 0) {
                // The header model carries the banner and is added only when there are goods, so
                // an empty result shows just the NullModel row.
                DataModel mModel = new DataModel();
                mModel.ad_pic = data.banner;
                models.add(mModel);
                models.addAll(data.goods);

                // More than 9 goods counts as a full page, so paging continues: 12 goods give the
                // header, 12 rows and "#", with page moving to 2. Nine or fewer goods give "#5"
                // instead, stop paging and leave page at 1.
                if (data.goods.size() > 9) {
                    models.add("#");
                    page++;
                } else {
                    models.add("#5");
                    isData = false;
                }
            } else {
                models.add(new NullModel());
                isData = false;
            }
            // Passes true for this full rebuild, whereas later pages pass false.
            mAdapter.update(models, true);
        }
    }

    /**
     * 【菜单】
     */
    private void alertMenu() {
        // Tapping the menu button while the popup is showing closes it; otherwise a new popup is
        // inflated each time.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View mPopupView = LayoutInflater.from(activity)
                    .inflate(R.layout.alert_mida, null);
            // The final true makes the popup focusable, so it takes key and touch focus while
            // open.
            mMenuPopup = new PopupWindow(mPopupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // A background drawable is set alongside outside-touchable, because older platform
            // versions dismiss a PopupWindow on an outside touch only when it has a background.
            ColorDrawable mDrawable = new ColorDrawable(
                    ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(mDrawable);

            mPopupView.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            // Each menu entry dismisses the popup before navigating.
            mPopupView.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            mPopupView.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // Anchored below mBarNg.
            mMenuPopup.showAsDropDown(mBarNg);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * 进入Zest页面
     */
    protected void enterZestAct() {
        // Without a user id the login screen opens instead.
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_1", 23);
            bundle.putString("KEY_2", "我的消息");
            startActivity(ZestActivity.class, bundle);
        }
    }

    /**
     * 进入首页
     */
    protected void enterIndexAct() {
        Intent mIntent = new Intent(activity, IndexActivity.class);
        // CLEAR_TOP clears the activities above an existing IndexActivity in the task, rather than
        // stacking another copy on top.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }
}
