/*
 * Shows a two-column grid of brand-clearance goods for one or more recommendation ids passed in as
 * one comma-separated argument. getInstance stores the title and ids as arguments. onViewCreated
 * reads them back, sets up the title bar and a grid whose adapter maps each row type to a holder,
 * then starts one brand_goods request per id. The requests share posM and brandMap: each response,
 * success or failure, raises posM, and only when posM equals the id count is the list built in id
 * order and given to the adapter. The title bar's more button toggles a popup menu leading to a
 * messages section or the home screen.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixdatro.ystxshop.holder.brand.MakeBotbHolder;
import com.ixdatro.ystxshop.holder.brand.MakeTopcHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌清仓
 */

public class BrandQcFragment extends BaseMainFragment {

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
    /**
     * Kept between clicks so alertMenu can tell whether the popup is open and close it instead of
     * opening a second one.
     */
    private PopupWindow mMenuPopup;

    final int morId = R.mipmap.ic_more_hb;

    private RecyclerAdapter mAdapter;
    private GoodsService mGoodsService;
    /**
     * Section labels by position; loadData reads only indices 6 and 7.
     */
    final String[] strId = {"热卖推荐", "优选好货", "节日推荐", "礼品专区", "每日疯抢", "品牌清仓", "今日推荐", "特卖专区"};
    /**
     * Header icons by position; loadData reads only indices 0 and 3.
     */
    final int[] resId = {R.mipmap.ic_sone_ia, R.mipmap.ic_sone_ib, R.mipmap.ic_sone_ic,
            R.mipmap.ic_sone_id, R.mipmap.ic_sone_ie, R.mipmap.ic_sone_if};
    private String caryId;//品牌清仓的推荐id
    /**
     * Holds only responses with at least one good, keyed by the id that fetched them; ids whose
     * request failed or came back empty never get an entry.
     */
    private Map<String, BrandResponse> brandMap;
    /**
     * Number of finished requests in the current load, compared against the id count to detect
     * completion.
     */
    private int posM = 0;

    /**
     * 实例化
     */
    public static BrandQcFragment getInstance(String title, String caryId) {
        // Title and ids go into arguments so they survive fragment recreation and are read back
        // under KEY_1 and KEY_2 in onViewCreated.
        BrandQcFragment fragment = new BrandQcFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", caryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        // Created before any view exists, so loadData can use it as soon as onViewCreated runs.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle saved) {
        super.onViewCreated(view, saved);
        String title = getArguments().getString("KEY_1");//标题
        this.caryId = getArguments().getString("KEY_2");//各分类ID
        // A fresh map and counter for each created view; a leftover posM would make the completion
        // check never match or match too early.
        this.brandMap = new HashMap<>();
        this.posM = 0;
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(morId);
        mBarTa.setText(title);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header boxes (DataModel) and footer markers (String) span both columns; goods
                // and the NullModel placeholder take one cell each, so goods show two per row.
                Object obj = mAdapter.getItem(position);
                if (obj instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (obj instanceof DataModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Row classes are paired with holders in the builder, then the built map is copied into
        // the adapter entry by entry.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DataModel.class, MakeTopcHolder.class);
        builder.bind(GoodsModel.class, MakeBotbHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        //noinspection unchecked
        for (Map.Entry entry : builder.build()
                .getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(gridLayoutManager);
        mRecyA.setAdapter(mAdapter);
        //加载数据
        String[] carA = caryId.split(",");
        for (int i = 0; i < carA.length; i++) {
            loadData(carA[i], carA.length);
        }
    }

    @OnClick({R.id.bar_lb, R.id.bar_lc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb: //返回
                // Back closes the whole hosting activity, not just this fragment.
                activity.finish();
                break;
            case R.id.bar_lc: //更多
                alertMenu();
                break;
        }
    }

    /**
     * 请求数据
     */
    private void loadData(final String rid, final int size) {
        Map<String, Object> param = new HashMap<>();
        param.put("rec_id", rid);
        // The subscription is cut at DESTROY_VIEW, so a response that arrives after the view is
        // gone never reaches the adapter or the counters.
        mGoodsService.brand_goods(param)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse result) {
                        // Counted before the goods check so empty or failed responses (onError
                        // passes null) still move the load toward completion.
                        posM++;
                        if (result != null && result.goods != null && result.goods.size() > 0) {
                            brandMap.put(rid, result);
                        }
                        //相等表示加载完毕
                        if (posM == size) {
                            // Runs once, on whichever response arrives last; sections are then
                            // built in the order ids appear in caryId, not in arrival order.
                            List<Object> listM = new ArrayList<>();
                            if (brandMap.size() > 0) {
                                String[] carA = caryId.split(",");
                                for (int k = 0; k < carA.length; k++) {
                                    if (brandMap.containsKey(carA[k])) {
                                        //显示banner
                                        mAdapter.model = brandMap.get(carA[k]);
                                        //显示各分类数据
                                        DataModel box = new DataModel();
                                        // Only the first two ids build sections; any later ids are
                                        // fetched and stored but add nothing to the list.
                                        switch (k) {
                                            case 0: //今日推荐
                                                // The first id becomes one full-width box that
                                                // carries its goods and banner inside itself rather
                                                // than as separate cells.
                                                box.data_size = resId[0];
                                                box.data_name = strId[6];
                                                box.goods = brandMap.get(carA[k]).goods;
                                                box.ad_pic = brandMap.get(carA[k]).banner;
                                                listM.add(box);
                                                // Publishes now only when no second section will
                                                // follow; otherwise case 1 publishes the full list,
                                                // this box included. Example: ids "a,b" where b had
                                                // no goods are published here.
                                                if (carA.length < 2 || !brandMap.containsKey(carA[1])) {
                                                    mAdapter.update(listM, true);
                                                }
                                                break;
                                            case 1://特卖专区
                                                box.data_size = resId[3];
                                                box.data_name = strId[7];
                                                // The second id gets a header box, then its goods as
                                                // single-column cells, then a String footer row.
                                                listM.add(box);
                                                listM.addAll(brandMap.get(carA[k]).goods);
                                                // Nine goods end with "#", eight or fewer with "#6";
                                                // both are Strings, so both span the full width.
                                                if (brandMap.get(carA[k]).goods.size() > 8) {
                                                    listM.add("#");
                                                } else {
                                                    listM.add("#6");
                                                }
                                                mAdapter.update(listM, true);
                                                break;
                                        }
                                    }
                                }
                            } else {
                                // No id returned goods, so a single NullModel placeholder becomes
                                // the whole list.
                                listM.add(new NullModel());
                                mAdapter.update(listM, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "brand_goods=" + ex.getMessage());
                        showToast(activity, ex.getMessage());
                        // Counts this id as finished with no data, so the other requests can still
                        // complete the load.
                        onNext(null);
                    }
                });
    }

    /**
     * 更多菜单
     */
    private void alertMenu() {
        // A second tap on the more button closes the open popup instead of opening another.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View viewM = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(viewM, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is focusable and takes outside touches, so tapping elsewhere closes it.
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable cd = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(cd);
            viewM.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            viewM.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each menu item closes the popup before it navigates.
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            viewM.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // Anchored below mBarNg, the view bound from bar_ng.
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
     * 进入app版块活动
     */
    protected void enterZestAct() {
        // Without a user id, the login screen opens in place of the messages section.
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);//重新登录
        } else {
            //版块id
            Bundle bundle = new Bundle();
            // ZestActivity gets a section id and title under the same KEY_1 and KEY_2 keys that
            // this fragment's own arguments use.
            bundle.putInt("KEY_1", 23);
            bundle.putString("KEY_2", "我的消息");
            startActivity(ZestActivity.class, bundle);
        }
    }

    /**
     * 进入APP首页活动
     */
    protected void enterIndexAct() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // If IndexActivity is already in the task, the activities above it are finished, so a
        // second home screen is not stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将intent设置为FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent);
    }
}
