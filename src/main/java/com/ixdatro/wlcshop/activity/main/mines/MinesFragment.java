/*
 * Builds the profile page as a recycler list: a header row from MineModel, then rows of up to four
 * menu shortcuts. reFreshUser decides the source. With a token it calls getUserMine, stores the
 * user locally and rebuilds the list. Without one it builds an empty placeholder model. It runs on
 * view creation, on pull-to-refresh, and on UserEvent key 0 or LoginEvent from the EventBus. After
 * each load, a scroll listener fades the top bar's background in over heightTa pixels.
 */
package com.ixdatro.wlcshop.activity.main.mines;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.mines.holder.MineMidaHolder;
import com.ixdatro.wlcshop.activity.main.mines.holder.MineTopaHolder;
import com.ixdatro.wlcshop.activity.mine.ManageUserActivity;
import com.ixdatro.wlcshop.activity.shop.ShopCodeActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.wlcshop.model.mine.MinaModel;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.mine.Order;
import com.ixdatro.wlcshop.model.mine.Ugrade;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的
 */
public class MinesFragment extends BaseRecyclerFragment {

    /**
     * Top bar whose background alpha follows the scroll offset.
     */
    @BindView(R.id.lay_la)
    View mViewA;
    /**
     * Shop entry, shown only when has_store is non-empty and not "0".
     */
    @BindView(R.id.lay_lc)
    View mViewC;

    /**
     * Ten menu icons, matched by index to the labels from getMainStr and split four per row.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_mine_sj, R.mipmap.ic_mine_yq, R.mipmap.ic_mine_td, R.mipmap.ic_mine_fx,
            R.mipmap.ic_mine_jf, R.mipmap.ic_mine_xx, R.mipmap.ic_mine_ds, R.mipmap.ic_mine_ss,
            R.mipmap.ic_mine_yh, R.mipmap.ic_mine_hy
    };

    private UserDB mUserDB;
    private UserService mUserService;
    /**
     * Scroll distance in pixels over which the top bar goes from transparent to opaque.
     */
    private int heightTa;
    /**
     * Height of the row at position 0, recorded only while that row is visible and reused after it
     * scrolls off.
     */
    private int heightHeader;
    /**
     * -1 means no baseline yet; the first offset computed becomes zero.
     */
    private int firstY = -1;
    private MineModel mMineModel = null;

    @Override
    protected int getContentView() {
        return R.layout.frag_mine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // destroyed.
        EventBus.getDefault().register(this);
        mUserService = WlcService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        heightTa = getResources().getDimensionPixelSize(R.dimen.layout_152dp);
        mUserDB = new UserDB(activity);
        mViewA.setVisibility(View.VISIBLE);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(MineModel.class, MineTopaHolder.class)
                .bind(MinaModel.class, MineMidaHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(true);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // The first load happens here, after the adapter and refresh layout are set up.
        reFreshUser();
    }

    @OnClick({R.id.lay_lb, R.id.lay_lc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_lb:
                enterUser();
                break;
            case R.id.lay_lc:
                startActivity(ShopCodeActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        reFreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMine(UserEvent event) {
        // Only key 0 triggers a reload; other UserEvent keys are ignored.
        if (event.key == 0) {
            reFreshUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(LoginEvent event) {
        reFreshUser();
    }

    private void enterUser() {
        if (!TextUtils.isEmpty(userToken())) {
            startActivity(ManageUserActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Logged out, the placeholder has an empty has_store, so the shop entry is hidden. The spinner
     * is stopped here because no request runs.
     */
    private void reFreshUser() {
        if (!TextUtils.isEmpty(userToken())) {
            queryUser();
        } else {
            mMineModel = new MineModel(new Order(), new Ugrade(), "");
            loadMine();
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void queryUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The signature is the MD5 of the fixed "HomeUserIndex" prefix followed by the app token.
        map.put("sign", Algorithm.md5("HomeUserIndex" + APPUtil.token(activity)));
        // The request is tied to DESTROY_VIEW, so its callbacks stop once the view is gone.
        mUserService.getUserMine(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<MineModel>() {
            @Override
            public void onNext(MineModel mineModel) {
                mMineModel = mineModel;
                // Copies the grade level into user_level before the model is saved to the local
                // database.
                mMineModel.user_level = mMineModel.ugrade.grade_level;
                addUserDB();
                loadMine();
            }

            @Override
            public void onComplete() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortToast(activity, e.getMessage());
                // When the error text contains this phrase, the values SPUtils stores are cleared.
                // The toast is shown either way.
                if (e.getMessage() != null && e.getMessage().indexOf("未通过验证") != -1) {
                    SPUtils.clear(activity);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    protected void addUserDB() {
        // Inserts the user on first sight by user_id; otherwise updates the existing record with
        // mode 0.
        if (mUserDB.getUserSingle(mMineModel.user_id) == null) {
            mUserDB.addUser(mMineModel);
        } else {
            mUserDB.update(mMineModel, 0);
        }
    }

    protected void loadMine() {
        if (TextUtils.isEmpty(mMineModel.has_store) || mMineModel.has_store.equals("0")) {
            mViewC.setVisibility(View.GONE);
        } else {
            mViewC.setVisibility(View.VISIBLE);
        }
        List<Object> mList = new ArrayList<>();
        mList.add(mMineModel);
        String[] strId = getMainStr(resId);
        // Row count is the ceiling of icons/4. For ten icons, numB is 2 and numA is 2, so size is
        // 3.
        int size, numA = resId.length % 4, numB = resId.length / 4;
        if (numA == 0) {
            size = numB;
        } else {
            size = numB + 1;
        }
        // Each row gets the full label array plus its own four-slot slice of icons and names,
        // along with store, user and level data.
        for (int i = 0; i < size; i++) {
            MinaModel mModelA = new MinaModel();
            mModelA.mine_str = strId;
            mModelA.mine_dpid = mMineModel.has_store;
            mModelA.mine_user = mMineModel.user_name;
            mModelA.mine_level = mMineModel.ugrade.grade_level;
            mModelA.mine_img = getMineImage(resId, size, i);
            mModelA.mine_name = getMineString(strId, size, i);
            mList.add(mModelA);
        }
        mAdapter.addAll(mList);
        mRecyclerView.addOnScrollListener(mineScrollListener);
    }

    /**
     * Estimates the vertical offset from the first visible row. The result is relative to firstY,
     * so the first call returns 0.
     */
    protected int getScrollY() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Header height is taken while it is visible, and rows after it are assumed to be of equal
        // height. For example, header 500, position 2, height 300 and top -50 give 850.
        int scrollY;
        if (position == 0) {
            heightHeader = itemHeight;
            scrollY = -firstVisiableChildView.getTop();
        } else {
            scrollY = heightHeader + (position - 1) * itemHeight - firstVisiableChildView.getTop();
        }
        if (firstY == -1) {
            firstY = scrollY;
        }
        return (scrollY - firstY);
    }

    /**
     * Labels are set by fixed index 0 to 9, so resId must have at least ten entries.
     */
    protected String[] getMainStr(int[] resId) {
        String[] strId = new String[resId.length];
        strId[0] = "代理升级";
        strId[1] = "邀请好友";
        strId[2] = "我的团队";
        strId[3] = "我的分销";
        strId[4] = "生态币商城";
        strId[5] = "我的消息";
        strId[6] = "店铺收藏";
        strId[7] = "商品收藏";
        strId[8] = "优惠券";
        strId[9] = "我的好友";
        return strId;
    }

    /**
     * Returns row i's four labels. A full row copies i*4 to i*4+3. On the last row, a remainder of
     * 2 fills two slots and a remainder of 1 fills only slot 0; the rest stay null. For 10 labels
     * and i=2, the slots are strId[8], strId[9], null, null.
     */
    protected String[] getMineString(String[] strId, int size, int i) {
        String[] mine_name = new String[4];
        mine_name[0] = strId[i * 4];
        if (i == size - 1 && strId.length % 4 != 0) {
            switch (strId.length % 4) {
                case 2:
                    mine_name[1] = strId[i * 4 + 1];
                    break;
                case 3:
                    mine_name[1] = strId[i * 4 + 1];
                    mine_name[2] = strId[i * 4 + 2];
                    break;
            }
        } else {
            mine_name[1] = strId[i * 4 + 1];
            mine_name[2] = strId[i * 4 + 2];
            mine_name[3] = strId[i * 4 + 3];
        }
        return mine_name;
    }

    /**
     * Same slicing as getMineString, applied to icon ids. Empty slots stay null rather than 0.
     */
    protected Integer[] getMineImage(int[] resId, int size, int i) {
        Integer[] mine_img = new Integer[4];
        mine_img[0] = resId[i * 4];
        if (i == size - 1 && resId.length % 4 != 0) {
            switch (resId.length % 4) {
                case 2:
                    mine_img[1] = resId[i * 4 + 1];
                    break;
                case 3:
                    mine_img[1] = resId[i * 4 + 1];
                    mine_img[2] = resId[i * 4 + 2];
                    break;
            }
        } else {
            mine_img[1] = resId[i * 4 + 1];
            mine_img[2] = resId[i * 4 + 2];
            mine_img[3] = resId[i * 4 + 3];
        }
        return mine_img;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据RecyclerView的滑动距离改变顶部栏背景透明度
     */
    protected RecyclerView.OnScrollListener mineScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollY = getScrollY();
            // Alpha rises linearly up to heightTa. For example, scrollY at half of heightTa gives
            // scale 0.5 and alpha 127. Past heightTa, the colour is fully opaque with the same RGB
            // 250, 99, 119.
            if (scrollY <= heightTa) {
                float scale = (float) scrollY / heightTa;
                float alpha = (255 * scale);
                mViewA.setBackgroundColor(Color.argb((int) alpha, 250, 99, 119));
            } else {
                mViewA.setBackgroundColor(Color.parseColor("#FA6377"));
            }
        }
    };
}
