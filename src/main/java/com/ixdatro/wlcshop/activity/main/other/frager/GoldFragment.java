/*
 * Shows one shop category's goods, sent by a remote goods service, in a recycler list. Arguments
 * from newFragment are read in onViewCreated. The category id then picks between a one-column list
 * and a two-column grid, and it is also the request parameter for reFreshGold. The response goes
 * to loadGold, which wraps the goods in String header and footer items before handing them to the
 * adapter. Taps on goods open the detail screen. The right title-bar button toggles a popup menu
 * that links to messages (or login) and the home screen.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.wlcshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopbHolder;
import com.ixdatro.wlcshop.activity.main.other.holder.GoldTopaHolder;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：超值购物
 */
public class GoldFragment extends BaseRecyclerFragment {

    /**
     * Set in onViewCreated from the KEY_2 argument. The value "15" selects the grid layout in
     * onViewCreated and the header and footer markers in loadGold.
     */
    private String fenId;
    private GoodsService mGoodsService;
    /**
     * A new popup is built each time the menu opens. The reference is kept so that a second tap on
     * the right button dismisses the open popup instead of stacking another.
     */
    private PopupWindow mMenuPopup;
    @BindView(R.id.bar_ta) TextView mTitle;   // 标题
    @BindView(R.id.lay_na) View mNullA;       // 全球购
    @BindView(R.id.lay_nd) View mNullD;       // 弹出位置
    @BindView(R.id.lay_lb) View mViewB;       // 右边按钮

    @Override
    protected int getContentView() {
        return R.layout.act_spintegral;
    }

    /**
     * The arguments are stored in reverse order to the parameters: KEY_1 holds the display name
     * and KEY_2 holds the id. onViewCreated calls getArguments() without a null check, so the
     * fragment has to be created through this factory.
     */
    public static GoldFragment newFragment(String fenId, String fenName) {
        GoldFragment fragment = new GoldFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", fenName);
        mBundle.putString("KEY_2", fenId);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 参数
        mGoodsService = WlcService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 参数
        String fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");

        mViewB.setVisibility(View.VISIBLE);
        mTitle.setText(fenName);

        // fenId is compared as a String, so only the exact text "15" takes the grid branch. Any
        // other id gets the one-column list.
        if (fenId.equals("15")) {
            // 环球工厂
            initWorld();
        } else {
            // 普通列表
            initGold();
        }
        // 请求数据
        reFreshGold();
    }

    /**
     * 常规列表
     */
    private void initGold() {
        // Each GoodsModel becomes one row and each String becomes a footer. Pull-to-refresh is
        // turned off, so the list loads only once, from onViewCreated.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(GoodsModel.class, GoldTopaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
    }

    /**
     * 全球购
     */
    private void initWorld() {
        // 全球购
        mNullA.setVisibility(View.VISIBLE);

        // Two columns; the lookup below sets how many columns each item takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 文字条目占满整行
                Object object = mAdapter.getItem(position);
                // String items fill the whole row and goods take one column. For example, one
                // header, five goods and a footer lay out as header, then rows of 2, 2 and 1
                // goods, then the footer.
                return object instanceof String ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexTopbHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
    }

    @OnClick({R.id.lay_lb, R.id.bar_le})
    public void onClick(View view) {
        // Both the back button and the right menu button are routed to this one handler, which
        // tells them apart by view id.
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
     * 获取列表
     */
    private void reFreshGold() {
        // 请求商品
        mGoodsService.gold_goods(fenId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {
                    // The chain above is bound to DESTROY_VIEW, so this callback no longer fires
                    // once the view has been torn down.
                    @Override
                    public void onNext(GoldResponse response) {
                        // A null response, a null goods list and an empty goods list all show the
                        // empty layout. No header or footer is added in those cases.
                        if (response != null && response.goods != null && response.goods.size() > 0) {
                            // 数据
                            loadGold(response);
                        } else {
                            // 空布局
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message is shown as a toast and logged. The list stays as
                        // it was, and there is no retry.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "gold_goods=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载列表
     *
     * @param response 商品数据
     */
    private void loadGold(GoldResponse response) {
        // 通用类
        mAdapter.putField("COMMON_MODEL", response);

        // 列表
        List<Object> mList = new ArrayList<>();
        // 头部+
        if (fenId.equals("15")) {
            // 全球购
            mList.add("+探索全球精选好物");
        }
        // 正常数据
        mList.addAll(response.goods);
        // 尾部#
        if (fenId.equals("15")) {
            // 是否满屏判断
            if (response.goods.size() > 6) {
                // In the grid case the footer marker depends on the goods count: 7 goods give "#",
                // while 6 or fewer give "#2". The existing comment ties this to whether the items
                // fill the screen.
                mList.add("#");
            } else {
                mList.add("#2");
            }
        } else {
            // The one-column list always ends with the "#1" marker, whatever the goods count.
            mList.add("#1");
        }
        // 更新数据
        mAdapter.addAll(mList);
    }

    /**
     * 弹出菜单
     */
    private void alertMenu() {
        // 判断弹框
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            // A tap while the menu is open only closes it, so the button acts as a toggle.
            mMenuPopup.dismiss();
            return;
        }
        View customView = LayoutInflater.from(activity).inflate(R.layout.popup_d, null);
        // The final true makes the popup focusable, so it takes touch and key input while open.
        mMenuPopup = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMenuPopup.setOutsideTouchable(true);
        mMenuPopup.setTouchable(true);
        // A background drawable is set alongside setOutsideTouchable; on older platform versions,
        // touches outside the popup only dismiss it when a background is present.
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans));
        mMenuPopup.setBackgroundDrawable(dw);

        // 底部
        customView.findViewById(R.id.spi_lc).setVisibility(View.VISIBLE);

        // 1消息
        customView.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭弹框
                mMenuPopup.dismiss();
                // 登录判断
                if (!APPUtil.isUserLogin(activity)) {
                    // A user who is not logged in is sent to login instead of the message screen.
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageActivity.class);
                }
            }
        });

        // 2首页
        customView.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭弹框
                mMenuPopup.dismiss();
                // 回到首页
                Intent intent = new Intent(activity, IndexActivity.class);
                // With CLEAR_TOP, if the home activity is already in the task, every activity
                // above it is finished and the home activity comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // 下方弹出
        mMenuPopup.showAsDropDown(mNullD);
        mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mMenuPopup.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // 通过position获取点击位置类型
        Object object = mAdapter.getItem(position);

        // Only goods open the detail screen, with goods_id passed under KEY_1. Header and footer
        // Strings ignore taps.
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }
}
