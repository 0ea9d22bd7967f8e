/*
 * Shows goods gathered from one or more category ids, given as a comma-separated string in the
 * arguments, in a two-column grid. onViewCreated resets the shared state, configures the list and
 * sends one request per id through loadCary. Each reply, failed or not, raises mainNum, and
 * replies that carry goods are kept in goldMap by id. When the count reaches the number of ids,
 * loadComplete lays out rows (only for strings starting with "18"), or the empty state is shown if
 * nothing was kept. The title bar and popup menu behave as in GoldFragment.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.holder.GoldMidaHolder;
import com.ixdatro.ystxshop.activity.index.holder.IndexBotbHolder;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalmonFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.lay_lb) View mViewB;

    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_nd) View mNullD;

    /**
     * Holds the whole argument string, possibly several ids joined by commas; oneType splits it
     * again, so row order follows this string.
     */
    private String fenId;//分类id
    private GoodsService mGoodsService;
    /**
     * Kept so a second tap on the menu trigger dismisses the popup that is showing.
     */
    private PopupWindow mMenuPopup;

    /**
     * Section labels indexed by position; oneType reads only indices 6 and 7.
     */
    final String[] strId = new String[]{"热卖推荐", "优选好货", "节日推荐",
            "礼品专区", "每日疯抢", "品牌清仓", "今日推荐", "特卖专区"};
    /**
     * Icon resources with six entries; oneType reads only indices 0 and 3.
     */
    final int[] resId = new int[]{R.mipmap.ic_sone_ia, R.mipmap.ic_sone_ib,
            R.mipmap.ic_sone_ic, R.mipmap.ic_sone_id, R.mipmap.ic_sone_ie,
            R.mipmap.ic_sone_if};

    /**
     * Stores the title under KEY_1 and the id string under KEY_2 for onViewCreated to read back.
     */
    public static SalmonFragment getIntance(String title, String fenId) {
        SalmonFragment fragment = new SalmonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated fires the requests.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        // Reset each time a view is created: requests from an earlier view were disposed at
        // DESTROY_VIEW, so leftover counts or results would break the completion check.
        goldMap = new HashMap<>();
        mainNum = 0;

        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Strings (footer markers) and DataModel rows (top block and section header) take the full
        // width; goods take one of two columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof DataModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // Pull-to-refresh is off, and DataModel rows use GoldMidaHolder here.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(DataModel.class, GoldMidaHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false)
                .build();
        buildConfig(config);
        // Only strings starting with "18" are passed to the adapter's typeStr, the same prefix
        // loadComplete requires before adding any rows.
        if (fenId.startsWith("18")) {
            mAdapter.typeStr = fenId;
        }
        setupRefreshLayout();
        setupRecyclerView();
        // One request goes out per id, each told the total: "18,19" sends two requests with size
        // 2, and a single id sends one with size 1.
        String[] strs = fenId.split(",");
        for (int i = 0; i < strs.length; i++) {
            loadCary(strs[i], strs.length);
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
     * mainNum counts finished responses, failed ones included. Requests finish in any order, so
     * the completion check uses this count rather than the loop index.
     */
    private int mainNum = 0;
    /**
     * Responses that carried goods, keyed by the id that was requested; ids whose responses were
     * empty or failed are absent.
     */
    private Map<String, GoldResponse> goldMap;

    /**
     * Requests goods for one id; the subscription ends when the view is destroyed. Both callbacks
     * raise mainNum and run the same check, so whichever reply comes last, success or failure,
     * decides between laying out rows and the empty state.
     */
    private void loadCary(final String merId, final int size) {
        mGoodsService.gold_goods(merId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse data) {
                        mainNum++;
                        // Empty or null goods are counted but not stored, so if every id comes
                        // back empty the map stays empty and the empty state shows.
                        if (data.goods != null && data.goods.size() > 0) {
                            goldMap.put(merId, data);
                        }
                        // Example: with size 2, the first reply has goods and the second fails;
                        // the failure makes mainNum 2, the map holds one entry, and loadComplete
                        // runs.
                        if (mainNum == size) {
                            if (goldMap.size() > 0) {
                                loadComplete();
                            } else {
                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error is toasted for each failed id, then counted like a reply so
                        // the check below can still complete.
                        ToastUtil.showShortToast(activity, throwable.getMessage());
                        Log.e("onError", "gold_goods=" + throwable.getMessage());
                        mainNum++;
                        if (mainNum == size) {
                            if (goldMap.size() > 0) {
                                loadComplete();
                            } else {
                                showEmpty(true);
                            }
                        }
                    }
                });
    }

    /**
     * Rows are built only for id strings starting with "18"; for any other string nothing is added
     * to the adapter and no empty state is shown either.
     */
    protected void loadComplete() {
        if (fenId.startsWith("18")) {
            oneType();
        }
    }

    /**
     * Walks the ids in argument order, so an id's position, not its value, picks its block. Index
     * 0 becomes one full-width DataModel holding its goods and banner. Index 1 becomes a header
     * row with icon and label, then its goods one per cell, then a footer marker. Ids at index 2
     * or later add nothing.
     */
    private void oneType() {
        String[] strs = fenId.split(",");
        List<Object> goodsList = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            // An id missing from goldMap is skipped but keeps its index: with "18,19" and no goods
            // for 18, only the index-1 section appears.
            if (goldMap.containsKey(strs[i])) {
                // Overwritten for each id that is present, so the adapter ends up with the
                // response of the last one found.
                mAdapter.putField("COMMON_MODEL", goldMap.get(strs[i]));
                DataModel model = new DataModel();
                switch (i) {
                    case 0://顶部图
                        model.data_size = resId[0];
                        model.data_name = strId[6];
                        model.goods = goldMap.get(strs[i]).goods;
                        model.ad_pic = goldMap.get(strs[i]).banner;
                        goodsList.add(model);
                        break;
                    case 1://特卖专区
                        model.data_size = resId[3];
                        model.data_name = strId[7];
                        goodsList.add(model);
                        goodsList.addAll(goldMap.get(strs[i]).goods);
                        // 9 goods give the footer "#", and 8 or fewer give "#1".
                        if (goldMap.get(strs[i]).goods.size() > 8) {
                            goodsList.add("#");
                        } else {
                            goodsList.add("#1");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The collected rows, including the top block, reach the adapter once every id is read.
        mAdapter.addAll(goodsList);
    }

    /**
     * 显示菜单
     */
    private void alertMenu() {
        // Toggle: dismisses the popup that is showing, or else inflates a new one and drops it
        // below mNullD.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View convertView = LayoutInflater.from(activity).inflate
                    (R.layout.alert_mida, null);
            // The popup is focusable; together with outside touch and the transparent background
            // set below, a tap outside closes it.
            mMenuPopup = new PopupWindow(convertView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity,R.color.trans));
            mMenuPopup.setBackgroundDrawable(dw);
            //空位显示
            convertView.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            //消息
            convertView.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            //首页
            convertView.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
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

    /*进入消息界面*/
    private void enterZestAct() {
        // With a non-empty userId this opens ZestActivity with a title under KEY_2 and 23 under
        // KEY_1; without one it opens the login screen instead.
        if (!TextUtils.isEmpty(userId())) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "我的消息");
            bundle.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /*进入首页*/
    protected void enterIndexAct() {
        // Writes false to the yearNew preference, then brings up IndexActivity with CLEAR_TOP,
        // finishing the activities above an existing instance in the task.
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Only goods rows respond, opening the detail screen with goods_id under KEY_1; header, top
     * block and footer rows do nothing.
     */
    @Override
    public void onItemClick(int position, View v) {
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    /**
     * Same layout as GoldFragment; the generated binding class looks up the declared views in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.act_spints;
    }
}
