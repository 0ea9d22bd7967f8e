/*
 * Shows a brand's goods list with page-by-page loading as the user scrolls, in a toolbar-topped
 * RecyclerView. onViewCreated reads the title and id from the arguments and chooses a two-column
 * grid for ids "15" and "27" or a single-column list otherwise. Both setups register
 * model-to-holder bindings on a RecyclerAdapter, add a scroll listener that asks for the next page
 * at the bottom, and start with loadData(true). loadData requests the page and hands each response
 * to loadComplete, which builds or extends the list. The fields page, isOver, isFlag and isData
 * are shared by the scroll listener, the request callbacks and loadComplete, and together they
 * keep one request in flight at a time. The toolbar's right button toggles a popup menu that leads
 * to the message screen or back to the home activity.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixdatro.ystxshop.holder.brand.MakeBotbHolder;
import com.ixdatro.ystxshop.holder.brand.MakeMidcHolder;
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

public class BrandMxFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_lc)
    View mBarLc;

    @BindView(R.id.bar_ng)
    View mBarNg;
    @BindView(R.id.bar_ib)
    ImageView mBarIb;
    /**
     * Icon put into bar_ib when the view is created.
     */
    final int resId = R.mipmap.ic_more_hb;

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Read from argument KEY_2; it is sent as rec_id with every request and also picks the layout
     * and whether a banner row is added.
     */
    private String caryId;

    private RecyclerAdapter mAdapter;
    private GoodsService mGoodsService;

    /**
     * Stores the title under KEY_1 and the id under KEY_2, the keys onViewCreated reads back, so a
     * fragment made any other way must use the same keys.
     */
    public static BrandMxFragment getIntance(String title, String caryId) {
        BrandMxFragment mFragment = new BrandMxFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", caryId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched here, before any view exists, so the first loadData call from
        // onViewCreated can already use it.
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String titleValue = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");

        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        mBarTa.setText(titleValue);

        // Ids "15" and "27" get the grid layout with full-width banner and footer rows; every
        // other id gets the plain linear list.
        if (caryId.equals("15") || caryId.equals("27")) {
            oneType();
        } else {
            twoType();
        }
    }

    /**
     * bar_lb closes the host activity, bar_lc opens or closes the menu popup, and arrow_ia jumps
     * the list back to its first item.
     */
    @OnClick({R.id.bar_lb, R.id.bar_lc, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:// 返回
                activity.finish();
                break;
            case R.id.bar_lc:// 右边
                alertMenu();
                break;
            case R.id.arrow_ia:

                mRecyA.scrollToPosition(0);

                break;
        }
    }

    private void oneType() {
        // Items that are Strings (the footer markers) or a DataModel (the banner) fill both
        // columns, and goods fill one. For example, a banner at position 0 takes a whole row, and
        // goods at positions 1 and 2 share the next row.
        final GridLayoutManager mManager = new GridLayoutManager(activity, 2);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = mAdapter.getItem(position);
                if (model instanceof String) return mManager.getSpanCount();
                if (model instanceof DataModel) return mManager.getSpanCount();
                return 1;
            }
        });
        // Each model class is mapped to the holder that draws it, and the adapter then chooses a
        // holder by the class of each item.
        RecyclerConfig.Builder rb = new RecyclerConfig.Builder();
        rb.bind(DataModel.class, MakeTopaHolder.class);
        rb.bind(GoodsModel.class, MakeBotbHolder.class);
        rb.bind(NullModel.class, NulkerHolder.class);
        rb.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;

        // Copies every class-to-holder pair from the built config into the adapter.
        for (Map.Entry entry : rb.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(mManager);
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // isFlag makes reaching the bottom act only once; it is cleared only after the
                // list scrolls away from the bottom again.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // The footer views are changed only when the adapter exposes them; otherwise
                    // this bottom hit does nothing beyond setting isFlag.
                    if (mAdapter.mFootLa != null) {
                        // When offline, the retry message is shown and no request is made, so
                        // isOver stays true and the next bottom hit can try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A new page is requested only while more data is expected and no
                            // request is running. Setting isOver to false blocks further requests
                            // until loadComplete or onError sets it back to true.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadData(false);
                            }
                            // With no more data, the text footer is hidden and mFootLa is shown in
                            // its place.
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

    /**
     * Same flow as oneType, but it uses a linear list and MakeMidcHolder for goods, and it has no
     * banner mapping, so no item is drawn full width.
     */
    private void twoType() {
        RecyclerConfig.Builder rb = new RecyclerConfig.Builder();
        rb.bind(GoodsModel.class, MakeMidcHolder.class);
        rb.bind(NullModel.class, NulkerHolder.class);
        rb.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;

        for (Map.Entry entry : rb.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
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

    /**
     * page is the next page to request: it is 1 after a refresh and goes up only after a
     * successful non-empty response.
     */
    private int page; // 页数
    private boolean isOver; // 请求结束
    private boolean isFlag; // 已滑到底部
    private boolean isData; // 还有数据

    /**
     * A refresh resets paging to page 1 and re-enables loading. A non-refresh call asks for
     * whatever page currently holds.
     */
    protected void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page", page);
        mParams.put("rec_id", caryId);
        // bindUntilEvent stops delivering results once the fragment's view is destroyed, so the
        // callbacks below never touch views that are gone.
        mGoodsService.brand_goods(mParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(BrandResponse.class))
                .subscribe(new CommonObserver<BrandResponse>() {
                    @Override
                    public void onNext(BrandResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Log.e("errorMsg", "brand_goods=" + exception.getMessage());
                        // A failure is shown to the user only on the first page; later-page
                        // failures are only logged. Either way isOver becomes true so a later
                        // bottom scroll can retry.
                        if (page == 1) showToast(activity, exception.getMessage());
                        isOver = true;
                    }
                });
    }

    /**
     * Example: a first page of 12 goods yields [goods×12, "#"] and page becomes 2. A second page
     * of 5 goods removes the "#", appends the 5 goods and a new "#", and page becomes 3. A later
     * empty page sets isData to false and shows mFootLa.
     */
    protected void loadComplete(BrandResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.goods != null && 0 < model.goods.size()) {
                // The last item is the "#" footer from the previous load; removing it first keeps
                // the footer at the end after the append.
                mAdapter.remove(mAdapter.getItemCount() - 1);

                List<Object> mList = new ArrayList<>();
                mList.addAll(model.goods);
                mList.add("#");

                mAdapter.update(mList, false);
                page++;
            } else {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            // The first page's response is stored on the adapter before its list is replaced.
            mAdapter.model = model;
            List<Object> mList = new ArrayList<>();
            if (model.goods != null && 0 < model.goods.size()) {
                // For id "27" a DataModel carrying the response's banner goes first; the grid
                // gives it a full row.
                if (caryId.equals("27")) {
                    DataModel data = new DataModel();
                    data.ad_pic = model.banner;
                    mList.add(data);
                }
                mList.addAll(model.goods);
                // A page with more than 9 goods (10 or more) is treated as full, so paging
                // continues with the "#" footer. With 1 to 9 goods, paging stops and the "#5"
                // footer is added, which is also a String and so also fills the whole row.
                if (9 < model.goods.size()) {
                    mList.add("#");
                    page++;
                } else {
                    isData = false;
                    mList.add("#5");
                }
            } else {
                // An empty first page shows a single NullModel placeholder and turns off further
                // loading.
                isData = false;
                mList.add(new NullModel());
            }
            mAdapter.update(mList, true);
        }
    }

    /**
     * Kept so a second tap on bar_lc can close the popup that is already open.
     */
    private PopupWindow mMenuPopup;

    /**
     * Each time the popup opens, a fresh PopupWindow and layout are built; if it is already
     * showing, the tap only dismisses it.
     */
    private void alertMenu() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        } else {
            View mView = LayoutInflater.from(activity).inflate(R.layout.alert_mida, null);
            mMenuPopup = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPopup.setOutsideTouchable(true);
            mMenuPopup.setTouchable(true);

            // A background drawable is set so that touches outside the popup can dismiss it,
            // together with setOutsideTouchable.
            ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.trans_00));
            mMenuPopup.setBackgroundDrawable(dw);

            mView.findViewById(R.id.spi_lb).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.spi_lg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterZestAct();
                }
            });
            mView.findViewById(R.id.spi_lh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuPopup.dismiss();
                    enterIndexAct();
                }
            });
            // The popup drops down beneath the mBarNg view.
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
     * Without a user id the login screen opens instead. Otherwise ZestActivity gets a title string
     * under KEY_2 and the code 23 under KEY_1.
     */
    protected void enterZestAct() {
        if (TextUtils.isEmpty(userId())) {
            startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "我的消息");
            bundle.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, bundle);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing IndexActivity in the task
     * and brings that instance forward.
     */
    protected void enterIndexAct() {
        Intent mIntent = new Intent(activity, IndexActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }
}
