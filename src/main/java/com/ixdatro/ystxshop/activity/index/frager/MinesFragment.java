/*
 * Shows the signed-in user's profile tab as a list with one header row, built from the host
 * IndexActivity's mMineResponse. On view creation it sets up a refreshable list, then requests an
 * article title and an unread-message count. The count request also runs on pull-to-refresh and on
 * some user, transfer and message bus events. It ends by calling IndexActivity.loadMine whether it
 * succeeds or fails. loadComplete expects mMineResponse to be filled: it builds the menu items,
 * fills the adapter, and starts fading the top bar in as the list scrolls.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.holder.MineTopaHolder;
import com.ixdatro.ystxshop.activity.store.StoreZmActivity;
import com.ixdatro.ystxshop.activity.user.ManageUserActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.BadgeUtils;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class MinesFragment extends BaseRecyFragment {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;

    private IndexActivity mIndexAct;
    /**
     * Icons paired by index with the labels in strId when loadComplete builds the menu. This array
     * must have at least as many entries as strId, or that loop goes out of bounds.
     */
    final int[] resId = {R.mipmap.ic_mine_sj, R.mipmap.ic_mine_yq, R.mipmap.ic_mine_fx,
            R.mipmap.ic_mine_xx, R.mipmap.ic_mine_sc, R.mipmap.ic_mine_yh,
            R.mipmap.ic_mine_zj, R.mipmap.ic_mine_hy, R.mipmap.ic_mine_xy,
            R.mipmap.ic_mine_dp,};
    /**
     * Menu labels; the length of this array sets how many menu items loadComplete builds.
     */
    final String[] strId = {"升级合伙人", "邀请好友", "分销商城", "我的消息", "我的收藏",
            "优惠券", "足迹", "我的好友", "商学院",};

    /**
     * 标题栏背景渐变的列表滚动高度
     */
    private int heightTa;
    /**
     * Baseline offset taken on the first getScrollY call. -1 means it is not captured yet; every
     * later offset is measured from it.
     */
    private int firstY = -1;
    /**
     * Title from loadArticle. It stays null until that request succeeds, and loadComplete passes
     * whatever it holds to the adapter.
     */
    private String articleM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events arrive for the whole
        // fragment lifetime, even while the view is being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        heightTa = getResources().getDimensionPixelSize(R.dimen.dp_90);
        // The host must be an IndexActivity, or this cast throws. Every request and loadComplete
        // go through this reference.
        mIndexAct = (IndexActivity) getActivity();
        mViewA.setVisibility(View.VISIBLE);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(MineModel.class, MineTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(true);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        // Both requests run independently. loadComplete shows the article title only if
        // loadArticle has already set articleM.
        loadArticle();
        loadMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        // A user event with key 1 refreshes the unread count; other keys are ignored.
        if (event.key == 1) {
            loadMessageCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent event) {
        // Only transfer events with key 0 or 4 refresh the count.
        if (event.key == 0 || event.key == 4) {
            loadMessageCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        // Only message events with key 3 or 6 refresh the count.
        if (event.key == 3 || event.key == 6) {
            loadMessageCount();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the count request, which ends by handing mRefreshLayout to
        // loadMine.
        loadMessageCount();
    }

    protected RecyclerView.OnScrollListener mineScrollListener =
            new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx,
                                       int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: with heightTa at 270 px and y at 135, scale is 0.5 and alpha is
                    // 127. The bar becomes half-opaque argb(127, 249, 102, 112). Past heightTa,
                    // the solid color from ColorUtil is used instead.
                    int y = getScrollY();
                    if (y <= heightTa) {
                        float scale = (float) y / heightTa;
                        float alpha = 255 * scale;
                        mViewA.setBackgroundColor(Color.argb((int) alpha, 249, 102, 112));
                    } else {
                        mViewA.setBackgroundColor(ColorUtil.getColor(24));
                    }
                }
            };

    /**
     * 加载文章标题
     */
    private void loadArticle() {
        // bindUntilEvent drops the subscription once the view is destroyed, so no callback touches
        // a dead view.
        mIndexAct.mUserService.article_mine()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ArticleResponse>() {
                    @Override
                    public void onNext(ArticleResponse response) {
                        articleM = response.title;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure articleM keeps its earlier value, which is null if the
                        // request never succeeded.
                        Log.e("errorMsg", "article_mine=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载消息
     */
    private void loadMessageCount() {
        Map<String, String> model = new HashMap<>();
        model.put("user_id", userId());
        // The sign is the MD5 of the literal "messageindex" followed by the user token.
        model.put("sign", Algorithm.md5("messageindex" + userToken()));
        mIndexAct.mUserService.message_index(model)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        int msg = APPUtil.getMessageCount(response.message_arr);
                        // The launcher badge is set only for a positive count while userMess() is
                        // empty. On success the count is saved under the "mess" key.
                        if (msg > 0 && TextUtils.isEmpty(userMess())) {
                            if (BadgeUtils.setCount(msg, activity)) {
                                Log.e("errorMsg", "设置成功");
                                SPUtil.putString(activity, "mess", msg + "");
                            } else {
                                Log.e("errorMsg", "设置失败");
                            }
                        } else {
                            Log.e("errorMsg", "设置失败");
                        }

                        // The count goes to the header row as text; for example, 3 becomes "3".
                        mAdapter.type = "" + msg;
                        // loadMine runs on success and on error alike, so the profile data loads
                        // even if the count request fails.
                        mIndexAct.loadMine(true, mRefreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_index=" + e.getMessage());
                        mIndexAct.loadMine(true, mRefreshLayout);
                    }
                });
    }

    public void loadComplete() {
        // The menu list is rebuilt from scratch on each call, so repeated calls do not stack
        // duplicate items.
        mIndexAct.mMineResponse.minb_list = new ArrayList<>();
        for (int i = 0; i < strId.length; i++) {
            MinbModel model = new MinbModel();
            model.res_id = resId[i];
            model.user_name = strId[i];
            mIndexAct.mMineResponse.minb_list.add(model);
        }

        /** 是否 --- 开过店 */
        if (TextUtils.isEmpty(mIndexAct.mMineResponse.has_store) ||
                "0".equals(mIndexAct.mMineResponse.has_store)) {
            // A null, empty or "0" has_store hides the shop-code entry.
            mViewC.setVisibility(View.GONE);
        } else {
            mViewC.setVisibility(View.VISIBLE);
        }

        mAdapter.isBool = true;
        mAdapter.data = articleM;
        List<Object> list = new ArrayList<>();
        list.add(mIndexAct.mMineResponse);
        // The adapter receives a single-item list: the whole mine response. isBool and data are
        // set first.
        mAdapter.addAll(list);
        // The title fade starts only once data is in the list.
        mRecyclerView.addOnScrollListener(mineScrollListener);
    }

    @OnClick({R.id.lay_lc, R.id.lay_ld})
    public void onClick(View view) {
        switch (view.getId()) {
            /** 店铺码 */
            case R.id.lay_lc:
                enterShopCode();
                break;
            /** 用户管理 */
            case R.id.lay_ld:
                enterManageUser();
                break;
            default:
                break;
        }
    }

    private void enterShopCode() {
        TransModel model = new TransModel();
        // has_store, store name, logo and a portrait value go to StoreZmActivity in a
        // parcel-wrapped TransModel under KEY_5, with site_url under KEY_2.
        model.data_name = mIndexAct.mMineResponse.store;
        model.data_type = mIndexAct.mMineResponse.has_store;
        model.data_logo = mIndexAct.mMineResponse.store_logo;
        model.data_cash = APPUtil.getName(0, 9, mIndexAct.mMineResponse.portrait);

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        bundle.putString("KEY_2", mIndexAct.mMineResponse.site_url);
        startActivity(StoreZmActivity.class, bundle);
    }

    private void enterManageUser() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", mIndexAct.mMineResponse.user_name);
        // The portrait is combined with site_url by APPUtil.setHttp before it is passed under
        // KEY_3.
        bundle.putString("KEY_3", APPUtil.setHttp(mIndexAct.mMineResponse.portrait, mIndexAct.mMineResponse.site_url));
        startActivity(ManageUserActivity.class, bundle);
    }

    /**
     * Estimates the scroll offset as position times the first visible item's height, minus that
     * item's top. Example: position 0 with top -40 gives 40. A visible child must exist, or
     * findViewByPosition returns null and getHeight throws.
     */
    protected int getScrollY() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int y = (position) * itemHeight - firstVisiableChildView.getTop();
        if (firstY == -1) {
            firstY = y;
        }
        return y - firstY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
