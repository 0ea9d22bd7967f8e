/*
 * Shows a two-column product grid for one or more merchant ids. fenId, a comma-separated list
 * taken from the arguments, drives one gold_goods request per id. Each reply, success or failure,
 * increments the shared counter mainNum, and non-empty replies are stored in goldMap by id. When
 * the counter equals the id count, loadGold builds the adapter list in fenId order, or showEmpty
 * runs if nothing was stored. A top-bar button toggles a popup menu that leads to messages or the
 * index screen.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.main.other.holder.GoldTopbHolder;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聚宝三
 */

public class SalmonFragment extends BaseRecyclerFragment {

    /**
     * Count of finished gold_goods requests, reset to 0 in onViewCreated. The page is built when
     * it equals the number of ids.
     */
    private int mainNum = 0;
    private PopupWindow mMenuPopup;
    private GoodsService mGoodsService;

    private String fenId;
    /**
     * Replies that contain goods, keyed by merchant id; the map is recreated each time the view is
     * created.
     */
    private Map<String, GoldResponse> goldMap;

    @BindView(R.id.bar_ta)
   TextView mTitle;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nd)
    View mNullD;

    /**
     * Icons and labels are paired by index. loadGold picks pair offset 0, 2 or 4 from fenId's
     * prefix and adds at most 1, so both arrays need six entries.
     */
    final int[] resId = {R.mipmap.ic_gold_aa, R.mipmap.ic_gold_ab, R.mipmap.ic_gold_ac,
            R.mipmap.ic_gold_ad, R.mipmap.ic_gold_ae, R.mipmap.ic_gold_af};

    final String[] strId = {"热卖推荐", "优选好货", "节日推荐", "礼品专区", "每日疯抢", "品牌清仓"};

    @Override
    protected int getContentView() {
        return R.layout.act_spintegral;
    }

    /**
     * KEY_1 carries the title and KEY_2 the comma-separated merchant ids. onViewCreated reads
     * both.
     */
    public static SalmonFragment newFragment(String fenId, String fenName) {
        final SalmonFragment fragment = new SalmonFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mGoodsService = WlcService.getGoodsService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 获取 title 信息
        String fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        goldMap = new HashMap<>();
        mainNum = 0;

        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);

        mTitle.setText(fenName);

        // Header strings and AdModel banners take both spans and every other item takes one,
        // giving two goods per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof AdModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        // Each row class maps to its holder. Refresh is disabled, so data arrives only from the
        // requests started below.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, IndexBotcHolder.class)
                .bind(AdModel.class, GoldTopbHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .layoutManager(gridLayoutManager).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        // One request runs per id. With "12,34", two requests run and the page waits for mainNum
        // to reach 2.
        String[] split = fenId.split(",");
        for (int i = 0; i < split.length; i++) {
            reFreshGold(split[i], split.length);
        }
    }

    @OnClick({R.id.bar_le, R.id.lay_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_le:
                activity.finish();
                break;
            case R.id.lay_lb:
                alertMenu();
                break;
        }
    }

    /**
     * 品牌 好货
     * */
    private void reFreshGold(final String merId, final int size) {
        // The stream ends at DESTROY_VIEW, so a request still pending then is never counted and
        // that view is never built.
        mGoodsService.gold_goods(merId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse goldResponse) {
                        // Counted before the empty check, so empty responses still count toward
                        // completion. Failures are counted in onError.
                        mainNum ++;

                        if (goldResponse != null && goldResponse.goods != null
                                && goldResponse.goods.size() > 0 ) {
                            // Only replies with goods are stored, so goldMap.size() counts the ids
                            // that returned products.
                            goldMap.put(merId, goldResponse);
                        }
                        // Whichever callback brings the count up to size builds the page, once.
                        if (mainNum == size) {
                            // 数据加载完成
                            // 判断 数据是否有误 加载界面
                            if (goldMap.size() > 0) {
                                loadGold();
                            } else {
                                showEmpty(true);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed id leaves no entry in goldMap, and the page is built from the
                        // remaining ids.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "gold_goods=" + e.getMessage());
                        mainNum ++;
                        if (mainNum == size) {
                            if (goldMap.size() > 0) {
                                loadGold();
                            } else {
                                showEmpty(true);
                            }
                        }
                    }
                });
    }

    /**
     * 加载数据结构 若 相关 fenId 则 展示图片
     * */
    private void loadGold() {
        // Walks the ids in fenId order, not in arrival order. Position 0 adds one AdModel banner
        // that carries its goods. Position 1 adds a banner, then its goods as grid cells, then a
        // footer string. Ids at position 2 or later only reach putField, and an id with no goldMap
        // entry adds nothing.
        List<Object> mList = new ArrayList<>();
        String[] split = fenId.split(",");
        for (int i = 0; i < split.length; i++) {
            if (goldMap.containsKey(split[i])) {
                // Each matching id overwrites COMMON_MODEL, so the last matching id in fenId is
                // the one kept.
                mAdapter.putField("COMMON_MODEL", goldMap.get(split[i]));

                if (i < 2) {
                    AdModel adModel = new AdModel();
                    // A fenId starting with "23" uses pairs 4 and 5, one starting with "21" uses
                    // pairs 2 and 3, and anything else uses pairs 0 and 1. The test is on the
                    // whole list, not on each id.
                    if (fenId.startsWith("23")) {
                        adModel.res_id = resId[i + 4];
                        adModel.ad_name = strId[i + 4];
                    } else if (fenId.startsWith("21")) {
                        adModel.res_id = resId[i + 2];
                        adModel.ad_name = strId[i + 2];
                    } else {
                        adModel.res_id = resId[i];
                        adModel.ad_name = strId[i];
                    }
                    if (i == 0) {
                        adModel.goods = goldMap.get(split[i]).goods;
                        mList.add(adModel);
                    } else {
                        mList.add(adModel);
                        mList.addAll(goldMap.get(split[i]).goods);
                        // The footer is "#" when the id returned more than six goods and "#2"
                        // otherwise. Both are Strings, so they span the full width and use
                        // IndexBotcHolder.
                        if (goldMap.get(split[i]).goods.size() > 6) {
                            mList.add("#");
                        } else {
                            mList.add("#2");
                        }
                    }
                }
            }
        }
        mAdapter.addAll(mList);
    }

    /**
     * 弹出 菜单
     * */
    private void alertMenu() {
        // Toggles the menu: a showing popup is dismissed, otherwise a new popup is built and
        // dropped below mNullD.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View content = LayoutInflater.from(activity).inflate(R.layout.popup_d,null);
            // The final true makes the popup focusable; with outside touch enabled, a tap outside
            // it closes it.
            mMenuPopup = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
            mMenuPopup.setBackgroundDrawable(drawable);

            content.findViewById(R.id.spi_lc).setVisibility(View.VISIBLE);
            content.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    // Messages need a login; without one the login screen opens instead.
                    if (!APPUtil.isUserLogin(activity)) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MessageActivity.class);
                    }
                }
            });
            content.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    final Intent intent = new Intent(activity, IndexActivity.class);
                    // CLEAR_TOP brings an existing IndexActivity forward and finishes the
                    // activities above it in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            mMenuPopup.showAsDropDown(mNullD);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only goods cells react, opening the details screen with goods_id as KEY_1; banners and
        // footers are ignored here.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1",((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }
}
