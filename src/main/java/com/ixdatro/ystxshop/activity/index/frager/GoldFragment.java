/*
 * Shows the goods of one category in a recycler list, with the title and category id taken from
 * the fragment arguments. When the view is created the id picks a layout: ids "15" and "27" get a
 * two-column grid where banner and footer rows span the full width, and any other id gets a
 * single-column list. Both paths hand their config to the base class and then call loadGold, whose
 * response loadComplete turns into adapter rows ending in a footer marker. The title bar either
 * finishes the host activity or toggles a popup menu that leads to messages or the index screen.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixdatro.ystxshop.activity.index.holder.GoldMidbHolder;
import com.ixdatro.ystxshop.activity.index.holder.GoldTopaHolder;
import com.ixdatro.ystxshop.activity.index.holder.IndexBotbHolder;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.List;

public class GoldFragment extends BaseRecyFragment {

    /**
     * Views filled in by the generated binding class; mViewB is the menu trigger, made visible in
     * onViewCreated and clicked to toggle the popup.
     */
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.lay_lb) View mViewB;

    /**
     * mNullA is made visible only on the grid path; mNullD is the anchor the popup drops down
     * from.
     */
    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_nd) View mNullD;

    /**
     * Created in onCreate, so it exists before onViewCreated starts the request.
     */
    private GoodsService mGoodsService;
    /**
     * Kept between clicks so a second tap on the menu trigger can find and dismiss the popup that
     * is showing.
     */
    private PopupWindow mMenuPopup;
    /**
     * Read in onViewCreated and used both to pick the layout and again in loadComplete; equals is
     * called on it, so the argument must not be null.
     */
    private String fenId;//分类id

    /**
     * The title goes under KEY_1 and the id under KEY_2, and onViewCreated reads them back; going
     * through setArguments lets a recreated fragment get the same values.
     */
    public static GoldFragment getIntance(String title,String fenId) {
        GoldFragment fragment = new GoldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        mViewB.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // For example "27" takes the grid path and later gets a banner row, "15" takes the grid
        // without a banner, and "30" gets the linear list.
        if (fenId.equals("15") || fenId.equals("27")) {
            oneType();
        } else {
            twoType();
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
     * Grid path: the grid has two spans, so goods fill two per row.
     */
    private void oneType() {
        mNullA.setVisibility(View.VISIBLE);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Strings (footer markers) and DataModel rows (the banner) take both spans; any
                // other item, here a GoodsModel, takes one.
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

        // Each row class maps to its holder, and pull-to-refresh is turned off in the config.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(DataModel.class, GoldMidbHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false)
                .build();
        // The config reaches the base class before the refresh layout and recycler view are set
        // up, and the request starts only after both.
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadGold();
    }

    /**
     * List path: one column, goods drawn by a different holder and no DataModel binding, which
     * matches loadComplete adding a banner only for "27".
     */
    private void twoType() {
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(GoodsModel.class, GoldTopaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadGold();
    }

    /**
     * Requests goods for fenId. The subscription is disposed when the view is destroyed, so late
     * replies do not reach released views; the schedulers and result handling come from the base
     * class.
     */
    private void loadGold() {
        mGoodsService.gold_goods(fenId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse data) {
                        // A null or empty goods list shows the empty state instead, so no footer
                        // row is added.
                        if (data.goods != null && data.goods.size() > 0) {
                            loadComplete(data);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", "gold_goods=" + throwable.getMessage());
                        // On failure the message is logged and toasted; the list is left untouched
                        // and no empty state is shown.
                        showShortToast(activity,throwable.getMessage());
                    }
                });
    }

    /**
     * Stores the whole response on the adapter under COMMON_MODEL, then appends the rows in
     * display order: optional banner, then goods, then the footer marker.
     */
    protected void loadComplete(GoldResponse data) {
        mAdapter.putField("COMMON_MODEL", data);
        List<Object> dataList = new ArrayList<>();
        // Only "27" gets a banner row, built from the response banner; in the grid it spans both
        // columns.
        if (fenId.equals("27")) {
            DataModel ball = new DataModel();
            ball.ad_pic = data.banner;
            dataList.add(ball);//广告板块
        }
        dataList.addAll(data.goods);
        // Grid ids pick the footer marker by count: 9 goods give "#", and 8 or fewer give "#1".
        // The list path always gets "#1".
        if (fenId.equals("15") || fenId.equals("27")) {
            if (data.goods.size() > 8) {
                dataList.add("#");
            } else {
                dataList.add("#1");
            }
        } else {
            dataList.add("#1");
        }
        mAdapter.addAll(dataList);
    }

    /**
     * 显示菜单
     */
    private void alertMenu() {
        // Works as a toggle: a popup that is showing is dismissed; otherwise a new one is inflated
        // each time and dropped below mNullD.
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View convertView = LayoutInflater.from(activity).inflate
                    (R.layout.alert_mida, null);
            // The last argument makes the popup focusable; with outside touch enabled and the
            // background set below, a tap outside closes it.
            mMenuPopup = new PopupWindow(convertView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // Setting a background drawable, here a transparent one, lets the popup handle outside
            // touches on older Android versions.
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
    protected void enterZestAct() {
        // Messages need a signed-in user. A non-empty userId opens ZestActivity with a title under
        // KEY_2 and the int 23 under KEY_1; an empty one opens the login screen.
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
        // Sets the yearNew preference to false, then opens IndexActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is reused and the activities
        // above it are finished.
        SPUtil.putBoolean(activity, "yearNew", false);
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Only goods rows open the detail screen, passing goods_id under KEY_1; banner and footer rows
     * ignore clicks.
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
     * Same layout as SalmonFragment; the binding class looks up the views declared above in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.act_spints;
    }
}
