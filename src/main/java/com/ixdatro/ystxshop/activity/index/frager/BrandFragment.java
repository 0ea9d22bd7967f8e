/*
 * Shows a product list for the title and id passed in through getIntance. When the view is
 * created, it sets up the toolbar and a recycler whose rows are picked by model class, then
 * requests goods for the id. A successful response becomes a banner row, one row per goods item
 * and a footer marker, while an empty response shows the empty state. The toolbar closes the host
 * activity or toggles a popup menu, and tapping a goods row opens its detail screen.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixdatro.ystxshop.activity.index.holder.GoldBotaHolder;
import com.ixdatro.ystxshop.activity.index.holder.GoldMidbHolder;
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
import java.util.List;

public class BrandFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nd)
    View mNullD;

    private GoodsService mGoodsService;
    private PopupWindow mMenuPopup;

    private String fenId;

    /**
     * Packs the title (KEY_1) and id (KEY_2) into the arguments bundle, which onViewCreated reads
     * back.
     */
    public static BrandFragment getIntance(String title, String id) {
        BrandFragment fragment = new BrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is obtained in onCreate so it already exists when onViewCreated calls
        // loadGold.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 处理对应数据
        String title = getArguments().getString("KEY_1");
        // Also kept in a field and copied to the adapter's typeStr below.
        fenId = getArguments().getString("KEY_2");
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Each list element's class picks its holder: DataModel for the banner row, GoodsModel for
        // goods rows and String for the footer. Pull-to-refresh is disabled.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(DataModel.class, GoldMidbHolder.class)
                .bind(GoodsModel.class, GoldBotaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        // Runs before any line that touches mAdapter or sets up the layouts.
        buildConfig(config);
        mAdapter.typeStr = fenId;
        // 初始化界面
        setupRefreshLayout();
        setupRecyclerView();
        //加载数据
        loadGold(fenId);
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

    private void loadGold(String id) {
        // bindUntilEvent disposes the request when the fragment's view is destroyed, so a late
        // response cannot touch released views.
        mGoodsService
                .gold_goods(id)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse common) {
                        // A null or empty goods list shows the empty state instead of building
                        // rows.
                        if (common.goods != null && common.goods.size() > 0) {
                            loadComplete(common);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the error message is only shown and logged; the list is left
                        // as it was.
                        ToastUtil.showShortToast(activity, e.getMessage());
                        Log.e("onError", "gold_goods=" + e.getMessage());
                    }
                });

    }

    /**
     * Stores the whole response on the adapter under "COMMON_MODEL", then builds rows in order:
     * banner, goods, one footer string. With 10 goods the list has 12 items ending in "#". With 8
     * goods it has 10 items ending in "#1", since only more than 8 goods selects "#".
     */
    protected void loadComplete(GoldResponse common) {
        mAdapter.putField("COMMON_MODEL", common);
        DataModel dataModel = new DataModel();
        dataModel.ad_pic = common.banner;
        List<Object> list = new ArrayList<>();
        list.add(dataModel);
        list.addAll(common.goods);
        // 添加底部
        if (common.goods.size() > 8) {
            list.add("#");
        } else {
            list.add("#1");
        }
        mAdapter.addAll(list);
    }

    /**
     * Same toggle as in the web screen: a tap while the popup is showing dismisses it, otherwise a
     * new focusable popup drops down under mNullD.
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
            mMenuPopup.setBackgroundDrawable(dw);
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
            mMenuPopup.showAsDropDown(mNullD);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /** 我的消息 */
    protected void enterZestAct() {
        // An empty userId() means no login, so the login screen opens instead of messages.
        if (!TextUtils.isEmpty(userId())) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "我的消息");
            bundle.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    protected void enterIndexAct() {
        // Clears the "yearNew" preference, then returns to an existing IndexActivity by finishing
        // the activities above it.
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onItemClick(int position, View view) {
        // Only goods rows respond to taps; banner and footer positions are ignored. The detail
        // screen gets the goods id under KEY_1 and "#" under KEY_2.
        Object model = mAdapter.getItem(position);
        if (model instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) model).goods_id);
            bundle.putString("KEY_2", "#");
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_spints;
    }
}
