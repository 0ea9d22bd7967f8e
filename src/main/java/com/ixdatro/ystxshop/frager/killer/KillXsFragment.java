/*
 * Shows flash-sale goods in a list with two tabs: the first fills it from the now section of a
 * kill_goods response, the second from its next section. goodsData requests a page and always ends
 * in goodsOver, which uses isLeft to send the response to leftData or righData. Those two rebuild
 * or extend the adapter's rows and set the paging flags isData and isOver. The scroll listener
 * reads those flags before asking for another page. A KillEvent with key 0 or a tab change reloads
 * from page 1.
 */
package com.ixdatro.ystxshop.frager.killer;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.killer.KillBotaHolder;
import com.ixdatro.ystxshop.holder.killer.KillMidaHolder;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 秒杀商品类
 */
public class KillXsFragment extends BaseMainFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_lc)
    View mBarLc;
    @BindView(R.id.bar_ng)
    View mBarNg;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ne)
    View mNullE;
    @BindView(R.id.lay_nf)
    View mNullF;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    @BindView(R.id.radio_a)
    RadioButton mRadioA;
    @BindView(R.id.radio_b)
    RadioButton mRadioB;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    //组列
    private RecyclerAdapter mAdapter;
    /**
     * Icon shown in the header's bar_ib image, set in onViewCreated.
     */
    final int resId = R.mipmap.ic_more_hb;

    /**
     * isData says more pages may exist; isOver is true when no page request is in flight; isLeft
     * selects the first tab's data; isFlag keeps one bottom-of-list arrival from starting more
     * than one load.
     */
    private boolean isData, isOver, isLeft = true, isFlag;
    /**
     * Set to 1 by goodsData when it clears, and incremented only after a later page is appended.
     */
    private int page;    //页号
    //弹出框
    private PopupWindow mMenuPopup;
    //接口动态
    private GoodsService mGoodsService;

    public KillXsFragment() {
        // Required empty public constructor
    }


    /**
     * The title is stored under "KEY_1" and read back in onViewCreated as the header text, so the
     * fragment must be created here or given the same argument.
     */
    public static KillXsFragment getInstance(String title) {
        KillXsFragment sf = new KillXsFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1",title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The EventBus registration below is undone in onDestroy, so handleKill gets events for
        // the fragment's whole lifetime. mGoodsService is created here, before the view exists,
        // because onViewCreated calls goodsData straight away.
        super.onCreate(savedInstanceState);
        //事件注册
        EventBus.getDefault().register(this);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取参数数据
        String mTitle = getArguments().getString("KEY_1");
        //设置头部视图
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(mTitle);
        //空界面
        viewData(View.VISIBLE, View.INVISIBLE);
        mRadioA.setText("正在疯抢");
        mRadioB.setText("下期预告");
        //创建适配器
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each row type gets its own holder: CaryModel is the header row, GoodsModel a product,
        // NullModel the empty state, and any String such as "#3" the paging footer.
        builder.bind(CaryModel.class, KillMidaHolder.class);
        builder.bind(GoodsModel.class, KillBotaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // The adapter is handed the arrow_ia view; clicking that view returns the list to the top.
        mAdapter.mArrow = mArrowIa;
        // Copies every type-to-holder pair from the built config into the adapter; raw Class casts
        // are needed because the entries are untyped.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        //组列设置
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
                // Runs once per arrival at the bottom: isFlag is set now and cleared only after
                // the list leaves the bottom, so further scroll events at the bottom do nothing.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    //到达底部加载更多数据
                    isFlag = true;
                    /*进行空判*/
                    if (mAdapter.mFootLa == null) return;
                    //判断网络连接
                    if (!APPUtil.isNetworkConnected(activity)) {
                        // When offline, the footer only shows a retry message and no request is
                        // sent; a new try needs the user to scroll away and back.
                        loadFoot("网络不给力哦，请重试！");
                        return;
                    }
                    // A page is requested only if more data may exist and no load is running;
                    // clearing isOver blocks a second request until leftData sets it back.
                    if (isData && isOver) {
                        //加载更多数据
                        isOver = false;
                        loadFoot("正在努力加载中");
                        //加载更多数据
                        goodsData(false, false);
                    }
                    // With no more data, the footer's text is hidden and the mFootLa view is shown
                    // instead.
                    if (!isData) {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    // Re-arms the bottom check once the list is scrolled up again.
                    isFlag = false;
                }
            }
        });
        // The listener is attached after the views are set up; the first load below is called
        // directly, not through a tab change.
        mGroupA.setOnCheckedChangeListener(this);
        /*数据加载*/
        goodsData(true, false);
    }

    @OnClick({R.id.bar_lb, R.id.bar_lc, R.id.arrow_ia})
    public void onClick(View view) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleKill(KillEvent event) {
        // Only key 0 triggers a reload; it restarts from page 1 and shows the loading dialog.
        if (event.key == 0) {
            this.goodsData(true, true);
        }
    }

    /**
     * 加载商品数据
     * */
    private void goodsData(boolean isClean, boolean isLoad) {
        // Clearing restarts paging at page 1 and resets both flags so a later scroll may load
        // more; without clearing, the current page number is requested again.
        if (isClean) {
            page = 1;
            isData = isOver = true;
        }
        // Only user-driven reloads show the blocking dialog; scroll loads use the footer text
        // instead.
        if (isLoad) LoadDialog.show(activity);
        // The request is dropped when the view is destroyed, so the callbacks never touch released
        // views. handleResult turns a failed result into onError.
        mGoodsService.kill_goods(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse model) {
                        goodsOver(model);
                        LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadDialog.dismiss(activity);
                        Log.e("errorMsg", "kill_goods=" + throwable.getMessage());
                        // A toast is shown only when the first page fails; later pages show their
                        // failure through the footer.
                        if (page == 1) {
                            showToast(activity, throwable.getMessage());
                        }
                        // A null model makes the first page show the NullModel empty row, and
                        // makes a later page mark the end of data.
                        goodsOver(null);
                    }
                });
    }

    protected void goodsOver(GoldResponse model) {
        // The tab chosen when the response arrives decides which section is used, not the tab that
        // made the request.
        if (isLeft) {
            leftData(model);
        } else {
            righData(model);
        }
    }

    //左侧数据
    private void leftData(GoldResponse model) {
        // Marks the request as finished so the scroll listener may start another one.
        isOver = true;
        if (page > 1) {
            // An empty or missing page after the first ends paging: isData turns false and the
            // footer shows mFootLa instead of its text.
            if (model == null || model.now == null || model.now.goods_list == null || model.now.goods_list.size() <= 0) {
                isData = false;
                /*没有数据时设置显示*/
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                return;
            }
            //移出加载列
            mAdapter.remove(mAdapter.getItemCount() - 1);
            // The old footer row has just been removed; the new goods are followed by a fresh "#3"
            // footer, so exactly one footer stays at the end.
            List<Object> models = new ArrayList<>();
            models.addAll(model.now.goods_list);
            models.add("#3");
            mAdapter.update(models, false);
            // Advances only after a successful append; a failed later page keeps the same number.
            page++;
        } else {
            // On the first page isData is set false on every path, so the scroll listener does not
            // request a further page after it.
            isData = false;
            List<Object> models = new ArrayList<>();
            if (model == null || model.now == null || model.now.goods_list == null || model.now.goods_list.size() <= 0) {
                isData = false;
                models.add(new NullModel());
            } else {
                // A non-empty first page sets the adapter's flags and response, then puts a
                // CaryModel header tagged "left" before the goods; the update with true below is
                // the first-page path, unlike the false used when appending.
                mAdapter.bool = true;
                mAdapter.book = false;
                mAdapter.model = model;
                CaryModel m = new CaryModel();
                m.data_type = "left";
                models.add(m);
                models.addAll(model.now.goods_list);
                isData = false;
            }
            mAdapter.update(models, true);

        }
    }

    //右侧数据
    private void righData(GoldResponse model) {
        // Mirrors leftData, but reads model.next and tags its header "righ" with book set true.
        if (page > 1) {
            if (model == null || model.next == null || model.next.goods_list == null || model.next.goods_list.size() <= 0) {
                isData = false;
                /*没有数据时设置显示*/
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                return;
            }
            //移出加载列
            mAdapter.remove(mAdapter.getItemCount() - 1);
            List<Object> models = new ArrayList<>();
            models.addAll(model.next.goods_list);
            models.add("#3");
            mAdapter.update(models, false);
            page++;
        } else {
            List<Object> models = new ArrayList<>();
            if (model == null || model.next == null || model.next.goods_list == null || model.next.goods_list.size() <= 0) {
                isData = false;
                models.add(new NullModel());
            } else {
                mAdapter.bool = true;
                mAdapter.book = true;
                mAdapter.model = model;
                CaryModel m = new CaryModel();
                m.data_type = "righ";
                models.add(m);
                models.addAll(model.next.goods_list);
                isData = false;
            }
            mAdapter.update(models, true);
        }
    }

    // 空界面
    private void viewData(int visibilityE, int visibilityF) {
        // Each tab shows one of lay_ne and lay_nf and hides the other, as onCheckedChanged does.
        mNullE.setVisibility(visibilityE);
        mNullF.setVisibility(visibilityF);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int res) {
        // Switching tabs sets isLeft before the reload, so goodsOver sends the new response to the
        // matching builder; both tabs call the same endpoint.
        switch (res) {
            case R.id.radio_a:
                isLeft = true;
                viewData(View.VISIBLE, View.INVISIBLE);
                goodsData(true, true);
                break;
            case R.id.radio_b:
                isLeft = false;
                viewData(View.INVISIBLE, View.VISIBLE);
                goodsData(true, true);
                break;
        }
    }

    /**
     * 弹出框
     */
    private void alertMenu() {
        //设置弹出框
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            // A second tap on bar_lc closes the open menu; otherwise a new PopupWindow is inflated
            // each time.
            mMenuPopup.dismiss();
        } else {
            //显示弹出框
            View view = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            // Passing true makes the window focusable, so it takes touches and the back key while
            // shown.
            mMenuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);
            // A background drawable (the trans_00 colour) is set together with outside-touchable
            // so that a touch outside the menu dismisses it.
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(dw);
            // The spi_lb part of the shared alert_mida layout is made visible for this fragment's
            // menu.
            view.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            view.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            view.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterIndex();
                }
            });
            // The menu opens below the bar_ng view.
            mMenuPopup.showAsDropDown(mBarNg);
            mMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMenuPopup.dismiss();
                }
            });
        }
    }

    /*前去首页*/
    protected void enterIndex() {
        // CLEAR_TOP returns to an IndexActivity already on the back stack, closing the activities
        // above it instead of stacking a new copy.
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /*进入消息*/
    protected void enterZestAct() {
        // Without a user id, the login screen opens instead of the messages screen.
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        // ZestActivity is opened with the key 23 and the title "我的消息".
        bundle.putInt("KEY_1", 23);
        bundle.putString("KEY_2", "我的消息");
        startActivity(ZestActivity.class, bundle);
    }

    /*加载更多*/
    protected void loadFoot(String text) {
        // Switches the footer from mFootLa to its text view; this needs the footer holder to be
        // bound, which the scroll listener checks before calling.
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }

    @Override
    public void onDestroy() {
        // The EventBus registration is removed here, not when the view is destroyed, to pair with
        // the registration in onCreate.
        super.onDestroy();
        //事件注销
        EventBus.getDefault().unregister(this);
    }
}
