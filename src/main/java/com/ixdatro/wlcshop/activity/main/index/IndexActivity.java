/*
 * Hosts the main screen: a radio-button bar swaps five lazily created tab fragments into one
 * container, and the activity also fetches the home data, builds the home tabs and feed list from
 * it, and shows two overlay popups. Fragments call reFreshIndex with their own views; the first
 * IndexModel received is cached in indexModel, and later calls make no request while it is set.
 * After the feed list is first filled, a logged-in user's packets are fetched, each prize is shown
 * in turn in one overlay, and when they run out the second overlay appears. The back key closes
 * overlays, returns to the first tab or first pager page, and needs two presses within one second
 * to exit.
 */
package com.ixdatro.wlcshop.activity.main.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;
import com.ixdatro.wlcshop.activity.main.carts.CartsFragment;
import com.ixdatro.wlcshop.activity.main.carys.CarysFragment;
import com.ixdatro.wlcshop.activity.main.index.frager.IndexFragment;
import com.ixdatro.wlcshop.activity.main.index.frager.IndexOneFragment;
import com.ixdatro.wlcshop.activity.main.index.frager.IndexThrFragment;
import com.ixdatro.wlcshop.activity.main.index.frager.IndexTwoFragment;
import com.ixdatro.wlcshop.activity.main.mines.MinesFragment;
import com.ixdatro.wlcshop.activity.main.shops.ShopsFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.common.WlcPagerAdapter;
import com.ixdatro.wlcshop.event.PacketEvent;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.model.index.IndexModel;
import com.ixdatro.wlcshop.model.index.PacketModel;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.widget.common.PagerSlidingTabStrip;
import com.ixdatro.wlcshop.widget.common.RedRainView;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends MainActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Keyed by category id; loadIndex removes the entry for each top-nav category it turns into a
     * page.
     */
    public Map<String, Boolean> caryMap;

    /**
     * True for one second after the first back press at the root; a second press inside that
     * window ends the process.
     */
    public boolean isExit;
    /**
     * When above 0, the back key resets it to 0 and moves mCaryPager back to its first page.
     */
    public int mainPos = 0;
    @BindView(R.id.drop_va)
    RedRainView mRedRainView;
    /**
     * Index of the next prize to show from packList; -1 marks the list as shown through, after
     * which alertVisitPacket does nothing.
     */
    public int packNum = 0;
    /**
     * Lets loadRecommand request packets on its first call only.
     */
    public boolean isFirst = true;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.btn_bc)
    Button mBtneC;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.btn_be)
    Button mBtneE;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    /**
     * True while a tab other than position 0 is selected; the back key uses it to return to the
     * first tab.
     */
    public boolean isIndex;
    /**
     * Home data from the first successful getIndex; while it is non-null, reFreshIndex sends no
     * request.
     */
    public IndexModel indexModel;
    public IndexService mIndexService;
    /**
     * Each tab fragment is created the first time its tab is chosen and the same instance is
     * reused afterwards.
     */
    private IndexFragment mIndexFg;
    private CarysFragment mCarysFg;
    private CartsFragment mCartsFg;
    private MinesFragment mMinesFg;
    private ShopsFragment mShopsFg;
    /**
     * Packets from the last getVisitPacket reply, stepped through with packNum.
     */
    private List<PacketModel> packList;
    public int windowW;
    /**
     * Main-thread handler that delays showing the next packet after a tap.
     */
    private Handler mHandler;
    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_index;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // mIndexService is assigned before the base setup is delegated, so it is in place for
        // getPacket and reFreshIndex.
        mIndexService = WlcService.getIndexService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width. Every popup size below is a fraction
        // of it.
        windowW = mWindow.getDefaultDisplay().getWidth();
        caryMap = new HashMap<>();
        mHandler = new Handler();

        // When a user id is stored but no level is, SPUtils.clear is called on the saved
        // preferences.
        if (userId().length() != 0 && userLevel().length() == 0) {
            SPUtils.clear(activity);
        }
        // The first tab is shown before the listener is attached, so this initial selection does
        // not pass through onCheckedChanged.
        selectedFragment(0);
        mGroupA.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.btn_bc, R.id.btn_bb, R.id.btn_bd, R.id.btn_be, R.id.lay_le, R.id.lay_lf})
    void onClick(View view) {
        switch (view.getId()) {
            // Hides the packet overlay, then 400 ms later either shows the next prize or, once
            // packNum equals the list size, sets packNum to -1 and shows the second overlay. With
            // three packets, the first shows on arrival (packNum 1), two taps show prizes 2 and 3
            // (packNum 3), and the third tap opens the second overlay.
            case R.id.btn_bb:
                mViewD.setVisibility(View.GONE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (packNum == packList.size()) {
                            packNum = -1;
                            alertNewYear();
                        } else if (mViewD != null) {
                            mViewD.setVisibility(View.VISIBLE);
                            mTextA.setText(packList.get(packNum).prize);
                            packNum++;
                        }
                    }
                }, 400);
                break;

            // Both share buttons send a logged-out user to login and a logged-in one to
            // FriendShareActivity.
            case R.id.btn_bc:
            case R.id.btn_be:
                if (TextUtils.isEmpty(userId())) {
                    login();
                } else {
                    startActivity(FriendShareActivity.class);
                }
                break;

            case R.id.btn_bd:
                mViewF.setVisibility(View.GONE);
                break;

            // Binding a click listener makes these overlay layouts clickable, so taps on them are
            // absorbed instead of reaching the views below; nothing else happens.
            case R.id.lay_le:
                break;

            case R.id.lay_lf:
                break;
        }
    }

    /**
     * Runs on the main thread for each PacketEvent: pos 0 requests packets, pos 1 shows the second
     * overlay, and any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePacket(PacketEvent event) {
        switch (event.pos) {
            case 0:
                getPacket();
                break;

            case 1:
                alertNewYear();
                break;
        }
    }

    /**
     * 访问获得红包
     */
    private void getPacket() {
        // Does nothing offline. The sign is the MD5 of a fixed prefix joined with the stored
        // token.
        if (APPUtil.isNetworkConnected(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("sign", Algorithm.md5("HomeUserget_share_profit" + APPUtil.token(this)));
            // The subscription is disposed when the activity reaches DESTROY, so no callback runs
            // after that.
            mIndexService.getVisitPacket(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<PacketResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "getVisitPacket" + e.getMessage());
                        }
                        @Override
                        public void onNext(PacketResponse packetResponse) {
                            // A non-empty reds list opens the packet overlay; otherwise the second
                            // overlay shows only when isNewYear is true, and the yearNew flag is
                            // then saved.
                            if (packetResponse != null && packetResponse.reds != null && packetResponse.reds.size() > 0) {
                                alertVisitPacket(packetResponse.reds);
                            } else {
                                if (isNewYear()) {
                                    alertNewYear();
                                    SPUtils.putBoolean(activity, "yearNew", true);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing once packNum is -1. Otherwise it stores the list, sizes the panel and button
     * from windowW, shows the prize at packNum and advances it. With windowW 1080: width 1080 -
     * 153.0004 truncates to 926, height 1018, button 642 × 150, bottom margin 267.
     */
    protected void alertVisitPacket(List<PacketModel> listA) {
        if (packNum != -1) {
            packList = listA;
            mViewD.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mViewE.getLayoutParams();
            FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mBtneC.getLayoutParams();
            paramA.width = (int) (windowW - (windowW / 14.1176 * 2));
            paramA.height = (int) (windowW / 1.0603);
            paramB.width = (int) (windowW / 1.6822);
            paramB.height = (int) (windowW / 7.2);
            paramB.bottomMargin = (int) (windowW / 4.0449);
            mViewE.setLayoutParams(paramA);
            mBtneC.setLayoutParams(paramB);
            mTextA.setText(packList.get(packNum).prize);
            packNum++;
        }
    }

    /**
     * Shows the second overlay, sized from windowW like the first; with 1080 the panel is 900 ×
     * 1057 with bottom margin 138, and the button 585 × 150.
     */
    protected void alertNewYear() {
        mViewF.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mViewG.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mBtneE.getLayoutParams();
        // windowW / 12 is integer division. 1080 gives 90 × 2 = 180 and width 900, while 1079
        // gives 89 × 2 = 178 and width 901.
        paramA.width = windowW - (windowW / 12 * 2);
        paramA.height = (int) (windowW / 1.021);
        paramA.bottomMargin = (int) (windowW / 7.826);
        paramB.width = (int) (windowW / 1.846);
        paramB.height = (int) (windowW / 7.2);
        mViewG.setLayoutParams(paramA);
        mBtneE.setLayoutParams(paramB);
        mLogoA.setImageResource(R.drawable.ic_pack_xn);
    }

    /**
     * Maps tab positions 0 to 4 to their fragments and replaces whatever the container holds; any
     * other position leaves the container as it is but still sets isIndex to true.
     */
    protected void selectedFragment(int position) {
        if (position == 0) {
            isIndex = false;
        } else {
            isIndex = true;
        }
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (mIndexFg == null) {
                    mIndexFg = new IndexFragment();
                }
                fragment = mIndexFg;
                break;
            case 1:
                if (mCarysFg == null) {
                    mCarysFg = new CarysFragment();
                }
                fragment = mCarysFg;
                break;
            case 2:
                if (mCartsFg == null) {
                    mCartsFg = new CartsFragment();
                }
                fragment = mCartsFg;
                break;
            case 3:
                if (mMinesFg == null) {
                    mMinesFg = new MinesFragment();
                }
                fragment = mMinesFg;
                break;
            case 4:
                if (mShopsFg == null) {
                    mShopsFg = new ShopsFragment();
                }
                fragment = mShopsFg;
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace removes the fragment currently in R.id.container, so a reused instance is
            // added again on each switch.
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /**
     * Pager from the latest loadIndex call; the back key uses it to return to page 0.
     */
    private ViewPager mCaryPager;

    /**
     * Called with a fragment's views: when online it unhides the two layouts and, if no home data
     * is cached, fetches it. A non-null fragment manager means the caller wants the tab pager
     * built from index_top_nav; otherwise the feed adapter is filled. Once indexModel is set,
     * later calls only unhide the layouts.
     */
    public void reFreshIndex(
            final View mIndexLa,
            final View mIndexLb,
            final ViewPager mPager,
            final PagerSlidingTabStrip mPagerSliding,
            final FragmentManager mFragmentManager,
            final SwipeRefreshLayout mRefreshLayout,
            final RecyclerAdapter mAdapter
    ) {
        if (APPUtil.isNetworkConnected(this)) {
            if (mIndexLa != null && mIndexLa.getVisibility() == View.GONE) {
                mIndexLa.setVisibility(View.VISIBLE);
            }
            if (mIndexLb != null && mIndexLb.getVisibility() == View.GONE) {
                mIndexLb.setVisibility(View.VISIBLE);
            }
            if (indexModel == null) {
                mIndexService.getIndex()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(applySchedulers())
                        .compose(handleResult())
                        .subscribe(new CommonObserver<IndexModel>() {
                            @Override
                            public void onComplete() {
                                // The refresh spinner is stopped on both completion and error.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("onError", "getIndex=" + e.getMessage());
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onNext(IndexModel model) {
                                if (model != null) {
                                    indexModel = model;
                                    if (mFragmentManager != null) {
                                        loadIndex(mFragmentManager, mPager, mPagerSliding, model.ads.index_top_nav);
                                    } else {
                                        loadRecommand(mAdapter);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Builds one page per entry in mList plus a leading fixed page: i = -1 adds the recommended
     * page with id "0", then entries alternate between IndexTwoFragment at even i and
     * IndexThrFragment at odd i. Three entries give four pages: One, Two, Thr, Two.
     */
    protected void loadIndex(FragmentManager mFragmentManager, ViewPager mPager, PagerSlidingTabStrip mPagerSliding, List<AdModel> mList) {
        mCaryPager = mPager;
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(mFragmentManager);
        for (int i = -1; i < mList.size(); i++) {
            if (i == -1) {
                mPagerAdapter.addFragment(IndexOneFragment.newFragment("0"), "精选推荐");
            } else {
                caryMap.remove(mList.get(i).cate_id);
                if (i % 2 == 0) {
                    mPagerAdapter.addFragment(IndexTwoFragment.newFragment(mList.get(i).cate_id, mList.get(i).ad_name), mList.get(i).ad_name);
                } else {
                    mPagerAdapter.addFragment(IndexThrFragment.newFragment(mList.get(i).cate_id, mList.get(i).ad_name), mList.get(i).ad_name);
                }
            }
        }
        mPager.setAdapter(mPagerAdapter);
        mPagerSliding.setViewPager(this, mPager);
    }

    /**
     * Flattens the cached model into one adapter list: the ads object (after tx_info and up_grade
     * are copied into it), a "#1" marker, the topics, a header string, the recommended goods and a
     * closing "#" marker. The adapter also gets the model under COMMON_MODEL. On the first call
     * only, a logged-in user's packets are requested, whether or not data was cached.
     */
    public void loadRecommand(RecyclerAdapter mAdapter) {
        if (indexModel != null) {
            mAdapter.putField("COMMON_MODEL", indexModel);
            List<Object> mList = new ArrayList<>();
            indexModel.ads.index_money = indexModel.tx_info;
            indexModel.ads.index_level = indexModel.up_grade;
            mList.add(indexModel.ads);
            mList.add("#1");
            mList.addAll(indexModel.ads.index_new_topic);
            mList.add("精选优选商品");
            mList.addAll(indexModel.rec_goods);
            mList.add("#");
            mAdapter.addAll(mList);
        }
        if (isFirst) {
            if (!TextUtils.isEmpty(userId())) {
                getPacket();
            }
            isFirst = false;
        }
    }

    /**
     * Checking a radio button fires onCheckedChanged, which swaps the fragment; position 3 checks
     * radio_d and any other value radio_a.
     */
    public void selectedTab(int position) {
        if (position == 3) {
            mGroupA.check(R.id.radio_d);
        } else {
            mGroupA.check(R.id.radio_a);
        }
    }

    /**
     * Back is handled in priority order: the packet overlay, then the second overlay, then a
     * non-first tab, then a pager away from page 0, then the exit toast; a second press within one
     * second clears Glide's memory cache and ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mViewD.getVisibility() == View.VISIBLE) {
                mViewD.setVisibility(View.GONE);
            } else if (mViewF.getVisibility() == View.VISIBLE) {
                mViewF.setVisibility(View.GONE);
            } else if (isIndex) {
                selectedTab(0);
                isIndex = false;
            } else if (mainPos > 0) {
                mainPos = 0;
                mCaryPager.setCurrentItem(0);
            } else if (!isExit) {
                isExit = true;
                showShortToast(R.string.exit_app);
                // The timer fires on RxJava's default computation scheduler and clears isExit
                // after one second.
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        isExit = false;
                    }
                });
            } else {
                Glide.get(this).clearMemory();
                System.exit(0);
            }
        }
        return false;
    }

    public void setIndex() {
        selectedTab(0);
        isIndex = false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // radio_d maps to 3 and radio_e to 4, matching selectedTab; an unknown id falls back to
        // position 0.
        int position = 0;
        switch (checkedId) {
            case R.id.radio_a:
                position = 0;
                break;
            case R.id.radio_b:
                position = 1;
                break;
            case R.id.radio_c:
                position = 2;
                break;
            case R.id.radio_e:
                position = 4;
                break;
            case R.id.radio_d:
                position = 3;
                break;
        }
        selectedFragment(position);
    }

}
