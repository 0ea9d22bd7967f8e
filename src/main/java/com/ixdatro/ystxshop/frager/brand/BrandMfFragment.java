/*
 * Shows a paged list of goods for one recommendation id, with a banner row on top, a footer row
 * that reports loading state, and a title-bar menu. getInstance stores the title and id as
 * arguments. onViewCreated reads them back, maps view holders into a RecyclerAdapter and asks
 * loadData for page 1. Each scroll that reaches the end of the list asks loadData for the next
 * page, and loadComplete merges the result and decides whether more pages exist. Three flags are
 * shared between the scroll listener and the request callbacks, so only one page request runs at a
 * time and loading stops after a short or empty page.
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
import com.ixdatro.ystxshop.holder.brand.MakeBotcHolder;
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

/**
 * 品牌街
 */
public class BrandMfFragment extends BaseMainFragment {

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
     * Next page number to request. It is reset to 1 on refresh and advanced only when a page
     * brings goods, so a failed request retries the same page.
     */
    private int page;
    /**
     * Recommendation id read from argument KEY_2 and sent as rec_id with every request.
     */
    private String caryId;
    /**
     * True while no page request is in flight. It is cleared just before a next-page request and
     * set again on both success and error.
     */
    private boolean isOver;
    /**
     * True while more pages may exist. It turns false once a later page returns no goods, or once
     * page 1 returns 9 goods or fewer.
     */
    private boolean isData;
    /**
     * Set when a scroll reaches the end, so further scroll events at the end do not trigger again.
     * It is cleared only after the list moves away from the end, so a retry needs a scroll away
     * and back.
     */
    private boolean isFlag;
    private RecyclerAdapter mAdapter;
    final int resId = R.mipmap.ic_more_hb;

    private PopupWindow mMenuPopup;     // 菜单弹窗
    private GoodsService mGoodsService;

    /**
     * The title and id travel as arguments under KEY_1 and KEY_2, and onViewCreated reads them
     * back from there.
     */
    public static BrandMfFragment getInstance(String title, String recId) {
        BrandMfFragment frag = new BrandMfFragment();
        Bundle bun = new Bundle();
        bun.putString("KEY_1", title);
        bun.putString("KEY_2", recId);
        frag.setArguments(bun);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        // 初始化
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(title);

        // Each model class is mapped to the holder that draws it: DataModel for the banner row,
        // GoodsModel for goods, NullModel for the empty placeholder and String for the footer.
        // This is why loadComplete adds "#" or "#5" as list items.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // 注入ViewHolder类
        builder.bind(DataModel.class, MakeTopaHolder.class);
        builder.bind(GoodsModel.class, MakeBotcHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        // 实例对象
        mAdapter = new RecyclerAdapter(activity);
        // The adapter is handed the arrow view, and clicking that arrow scrolls back to the top in
        // onClick.
        mAdapter.mArrow = mArrowIa;
        // 循环遍历
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        // 装配参数
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        // 滚动监听
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs at most once per arrival at the end, when isSlideToBottom returns true. The
                // isFlag check blocks repeats until the else branch below clears it.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views belong to the adapter and are only touched once it has set
                    // them. While they are null, nothing is loaded from here.
                    if (mAdapter.mFootLa != null) {
                        // 检查网络
                        if (!APPUtil.isNetworkConnected(activity)) {// 没有网络
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            // Returning while isFlag stays set means the request is not tried
                            // again until the user scrolls away and back to the end.
                            return;
                        }
                        // 有数据，继续取数据
                        if (isData && isOver) {
                            // Clearing isOver before the call blocks a second request until
                            // loadComplete or onError sets it again.
                            isOver = false;
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("正在努力加载中");
                            // 加载数据
                            loadData(false);
                        }
                        // 没有数据
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    // Leaving the end re-arms the trigger for the next time the end is reached.
                    isFlag = false;
                }
            }
        });
        // 加载数据
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.bar_lc, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.bar_lc:
                // 弹出
                alertMenu();
                break;
            case R.id.arrow_ia:
                // 置顶
                mRecyA.scrollToPosition(0);
                break;
        }
    }


    /**
     * 加载数据
     */
    protected void loadData(boolean isRefresh) {
        // True means start over from page 1 with paging state reset.
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        // 封装数据
        Map<String, Object> map = new HashMap<>();
        // The page value is read here when the request is built, so the page++ in loadComplete
        // only affects the next call.
        map.put("page", page);
        map.put("rec_id", caryId);
        // 加载数据
        mGoodsService.brand_goods(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(BrandResponse.class)).subscribe(new CommonObserver<BrandResponse>() {
            // bindUntilEvent with DESTROY_VIEW ends the subscription when the fragment's view is
            // destroyed, so these callbacks do not arrive after the views are gone.
            @Override
            public void onNext(BrandResponse model) {
                loadComplete(model);
            }

            @Override
            public void onError(Throwable errorMsg) {
                Log.e("errorMsg", "brand_goods=" + errorMsg.getMessage());
                // Setting isOver back lets the next scroll to the end retry the same page, since
                // page was not advanced.
                isOver = true;
                // Only a first-page failure is shown as a toast. Later pages show a retry hint in the footer.
                if (page == 1) {
                    showToast(activity, errorMsg.getMessage());
                } else if (mAdapter.mFootTa != null) {
                    mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                }
            }
        });
    }

    /**
     * 加载完成
     */
    protected void loadComplete(BrandResponse model) {
        // For later pages, the trailing footer is removed, the new goods are appended and a fresh
        // "#" footer is added, so the footer stays last; an empty later page stops paging instead.
        // For page 1 the list is rebuilt from scratch: banner row, goods, then a footer.
        isOver = true;
        // 逻辑判断
        if (page > 1) {
            if (model.goods != null && model.goods.size() > 0) {
                List<Object> list = new ArrayList<>();
                // Removes the last item, which is the footer string added by the previous load.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                list.addAll(model.goods);
                list.add("#");
                mAdapter.update(list, false);
                // page advances only after goods arrive. For example, page 2 with goods makes the
                // next request ask for page 3.
                page++;
            } else {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            // The whole response is handed to the adapter as model, on the first page only.
            mAdapter.model = model;
            List<Object> list = new ArrayList<>();
            if (model.goods != null && model.goods.size() > 0) {
                // The banner row is a DataModel whose ad_pic carries model.banner. It is added
                // only when goods exist.
                DataModel bannerRow = new DataModel();
                bannerRow.ad_pic = model.banner;
                list.add(bannerRow);
                list.addAll(model.goods);
                // More than 9 goods means another page may follow. Ten goods give a 12-item list
                // (banner, 10 goods, "#") and page becomes 2. Nine goods end with "#5" and set
                // isData false, so scrolling to the end loads nothing more.
                if (model.goods.size() > 9) {
                    list.add("#");
                    page++;
                } else {
                    list.add("#5");
                    isData = false;
                }
            } else {
                // With no goods on page 1, the list holds only the NullModel placeholder, with no
                // banner or footer.
                list.add(new NullModel());
                isData = false;
            }
            // The second argument is true here for the first-page load, while the append path
            // above passes false.
            mAdapter.update(list, true);
        }
    }

    /**
     * 弹窗
     */
    private void alertMenu() {
        // Acts as a toggle. A showing menu is closed; otherwise a new popup is inflated and shown
        // each time.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            // 初始化
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is created focusable (the last constructor argument), outside-touchable
            // and with a background drawable, so a touch outside closes it.
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(drawable);
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);

            // Each menu entry closes the popup before starting the next screen.
            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭
                    mMenuPopup.dismiss();
                    // 消息
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭
                    mMenuPopup.dismiss();
                    // 首页
                    enterIndexAct();
                }
            });
            // The menu drops down below mBarNg, not below the bar_lc view that opened it.
            mMenuPopup.showAsDropDown(mBarNg);

            // 监听
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 关闭
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /**
     * 进入讯息
     */
    protected void enterZestAct() {
        // Without a user id, the login screen opens instead of the messages screen.
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        // 界面跳转
        Bundle bun = new Bundle();
        // ZestActivity receives an int under KEY_1 and its screen title under KEY_2.
        bun.putInt("KEY_1", 23);
        bun.putString("KEY_2", "我的消息");
        startActivity(ZestActivity.class, bun);
    }

    /**
     * 进入首页
     */
    protected void enterIndexAct() {
        Intent itn = new Intent(activity, IndexActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an IndexActivity already in the
        // task, instead of stacking another one on top of them.
        itn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(itn);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

}
