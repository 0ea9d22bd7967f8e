/*
 * Shows the user's membership grades as a horizontal selectable list, with a bottom panel and a
 * gift-pack goods grid for the grade in focus, and opens the upgrade or gift-pack screen. Data
 * arrives from the level_grade request in loadLevel. loadComplete turns it into list flags, the
 * shared fields mCacheModel, mLevelModel, mTestModel and mUserModel, and the button state isBtnM.
 * LevelEvent posts then either drive eventZer, which re-selects a grade and redraws the panel
 * through levelOver, or reload the data. Footer and lay_ng clicks go to nextBtn, which reads those
 * fields; until a load succeeds isBtnM is null, so clicks do nothing.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.level.ADA_LevelCaryZer;
import com.ixdatro.ystxshop.adapter.level.ADA_LevelGoodsZer;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 升级合伙人
 */
public class YotoSsFragment extends BaseMainFragment {

    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_nf)
    View mNullF;
    @BindView(R.id.lay_ng)
    View mNullG;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.scroll_la)
    ScrollView mScrollView;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;//头部的等级列表控件
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;//底部的礼包商品控件

    @BindView(R.id.foot_na)
    View mFootNa;
    @BindView(R.id.foot_ta)
    TextView mFootTa;
    /**
     * Assigned from APPUtil.setLevelOn in loadComplete and levelOver. nextBtn drops every click
     * while it is null, and a lay_ng click proceeds only when it is true. It also picks the gift
     * mode passed to mGridAdapter.setData: 0 for true, 1 for false, 2 for null.
     */
    private Boolean isBtnM; //按钮状态：true开通，false礼包，null不可点

    /**
     * True until mGridAdapter has been set on mGridA. loadComplete resets it for each new adapter
     * and clears it once it attaches that adapter, so levelOver attaches the adapter only while
     * this is still true.
     */
    private boolean isGrid = true; //第一次加载商品标识
    /**
     * Set by loadComplete when there are at least two grades; levelOver uses its goods and cash
     * whenever grade "1" is displayed.
     */
    private LevelModel mTestModel; //第二个等级资料
    /**
     * Non-null only when the user's own grade is "1" and a second grade exists. eventZer, for
     * selections not above the user's grade, and nextBtn, for selected grades below 3, then use
     * this second grade.
     */
    private LevelModel mLevelModel; //升级资料1
    /**
     * Points at an element of mLevelResponse.ugrade; eventZer swaps in the list's own instance so
     * the check flags stay on the objects the adapter shows.
     */
    private LevelModel mCacheModel; //当前选中的等级资料
    private UserModel mUserModel; //用户升级资料

    private LevelResponse mLevelResponse;
    private ADA_LevelCaryZer mCaryAdapter; //等级列表Adapter
    private ADA_LevelGoodsZer mGridAdapter; //商品列表Adapter

    private UserService mUserService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so handleLevel
        // can receive events only between those two calls.
        EventBus.getDefault().register(this); //订阅
        mUserService = ApiService.getUserService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_grade;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        mBarNa.setBackgroundColor(ColorUtil.getColor(50));
        mBarLa.setBackgroundColor(ColorUtil.getColor(50));
        mBarTa.setText("升级合伙人");
        mBarTa.setTextColor(Color.WHITE);
        //加载数据
        loadLevel(true);
    }

    /**
     * A footer click always goes on to nextBtn's checks, while a lay_ng click counts only when
     * isBtnM is true.
     */
    @OnClick({R.id.foot_na, R.id.lay_ng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.foot_na:
                nextBtn(false);
                break;
            case R.id.lay_ng:
                nextBtn(true);
                break;
        }
    }

    /**
     * Runs on the main thread because both branches touch views. Key 0 carries the tapped grade
     * model, key 8 reloads without the loading dialog, and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevel(LevelEvent event) {
        switch (event.key) {
            case 0:
                //切换等级
                eventZer(event.model);
                break;
            case 8:
                //重新加载列表数据
                loadLevel(false);
                break;
        }
    }

    /**
     * isFrist shows and hides the loading dialog only for the first load from onViewCreated. The
     * sign is the MD5 of "memberugrade" followed by the user token. The subscription ends at
     * DESTROY_VIEW, so no callback reaches unbound views. An error passes null to loadComplete,
     * which leaves the current screen unchanged.
     */
    private void loadLevel(final boolean isFrist) {
        //显示加载框
        if (isFrist) LoadDialog.show(activity);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("user_id", userId());
        mapParams.put("sign", Algorithm.md5("memberugrade" + userToken()));
        mUserService.level_grade(mapParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<LevelResponse>() {
                    @Override
                    public void onNext(LevelResponse response) {
                        loadComplete(response);
                        if (isFrist) LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "level_grade=" + e.getMessage());
                        loadComplete(null);
                        if (isFrist) LoadDialog.dismiss(activity);
                    }
                });
    }

    /**
     * Returns early for a null response or an empty grade list, so an empty reply keeps the
     * previous screen. Otherwise it rebuilds both adapters from scratch, marks the user's grade as
     * checked and scrolls the list to that grade.
     */
    protected void loadComplete(LevelResponse response) {
        if (response == null || response.ugrade == null || response.ugrade.size() <= 0)
            return;
        mLevelResponse = response;
        //上一部分布局初始数据
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoA, response.user_info.portrait, response.site_url);
        mTextA.setText(APPUtil.getName(0, 1, response.user_info.user_name));
        //等级列表数据
        List<LevelModel> hModel = new ArrayList<>();
        int index = 0;

        // data_id tags each grade's position for the adapter: "+" for the first, "-" for the last
        // and "#" for those between; a single grade gets "+". If no grade matches the user's,
        // index stays 0 and mCacheModel keeps whatever it held before.
        for (int i = 0; i < mLevelResponse.ugrade.size(); i++) {
            LevelModel model = mLevelResponse.ugrade.get(i);
            if (i == 0) {
                model.data_id = "+";
            } else if (i == mLevelResponse.ugrade.size() - 1) {
                model.data_id = "-";
            } else {
                model.data_id = "#";
            }
            if (mLevelResponse.user_info.ugrade.equals(model.grade)) {
                //用户当前等级
                model.check = true;
                mCacheModel = model;
                index = i;
            } else {
                model.check = false;
            }
            hModel.add(model);
        }
        //第二个等级
        if (mLevelResponse.ugrade.size() > 1) {
            mTestModel = mLevelResponse.ugrade.get(1);
        }
        //等级为1的用户默认升级到第二个等级
        mLevelModel = null;
        // The field is cleared just before this check, so a reload for a user no longer at grade
        // "1" drops the earlier second-grade steering.
        if (mLevelResponse.user_info.ugrade.equals("1") && mLevelResponse.ugrade.size() > 1) {
            mLevelModel = mLevelResponse.ugrade.get(1);
        }

        mCaryAdapter = new ADA_LevelCaryZer(activity, mLevelResponse.site_url);
        // Orientation 0 is horizontal.
        mRecyA.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        mRecyA.setAdapter(mCaryAdapter);
        mCaryAdapter.update(hModel, true);
        mRecyA.scrollToPosition(index);
        //确定底部显示的等级：找不到或等级为1时取第二个
        index = mLevelResponse.ugrade.size() > 1 ? 1 : 0;
        // Bottom panel shows the matched level, except that grade "1" or no match keeps 1 (0 for a
        // single level). With
        // grades "1","2","3": user "3" gives 2, user "1" gives 1.
        for (int i = 0; i < mLevelResponse.ugrade.size(); i++) {
            if (!mLevelResponse.ugrade.get(i).grade.equals(response.user_info.ugrade))
                continue;
            if (!response.user_info.ugrade.equals("1")) {
                index = i;
            }
            break;
        }

        //记录用户资料
        mUserModel = response.user_info;
        //第二部分底部控件的状态
        APPUtil.setLevelZe(mNullF, mLevelResponse.ugrade.get(index).grade);
        // Passes the user's real grade and the panel's grade; the returned state decides which
        // clicks nextBtn honours.
        isBtnM = APPUtil.setLevelOn(mNullG,
                mFootNa, mFootTa,
                mLevelResponse.user_info.ugrade,
                mLevelResponse.ugrade.get(index).grade,
                mLevelResponse.ugrade.get(index).complete);

        mGridAdapter = new ADA_LevelGoodsZer(activity, mLevelResponse.site_url);
        isGrid = true;
        if (isBtnM != null) {
            if (isBtnM) {
                mGridAdapter.setData(0, mLevelResponse.ugrade.get(index).upgrade_cash_initial);
            } else {
                mGridAdapter.setData(1, mLevelResponse.ugrade.get(index).upgrade_cash_initial);
            }
        } else {
            mGridAdapter.setData(2, mLevelResponse.ugrade.get(index).upgrade_cash_initial);
        }
        //该等级的商品不为空
        if (mLevelResponse.ugrade.get(index).goods_list != null) {
            //第一次加载
            isGrid = false;
            //底部商品显示
            mViewE.setVisibility(View.VISIBLE);
            mGridA.setVisibility(View.VISIBLE);
            //背景色
            mViewA.setBackgroundColor(ColorUtil.getColor(49));
            //文字提示
            mTextH.setText("--  开通" + "云商合伙人"
                    + "免费领取一份" + APPUtil.getCash(1, 1,
                    mLevelResponse.ugrade.get(index).upgrade_cash_initial)
                    + "元大礼包  --");
            //加载数据
            mGridA.setAdapter(mGridAdapter);
            mGridAdapter.update(mLevelResponse.ugrade.get(index).goods_list, true);
        }
    }

    /**
     * isClick is true for lay_ng. The target is mLevelModel when it is set and the selected grade
     * is below 3, otherwise the selection. For example, a grade-"1" user with "2" selected opens
     * grade 2, and with "3" selected opens 3. The target's grade, upgrade_cash and whether it has
     * gift goods are written onto the shared mUserModel before the launch.
     */
    private void nextBtn(boolean isClick) {
        if (isBtnM == null)
            return;
        if (isClick && !isBtnM)
            return;
        //要开通的等级
        LevelModel levelModel;
        // mCacheModel.grade must be a numeric string, or Integer.valueOf throws.
        if (mLevelModel != null && Integer.valueOf(mCacheModel.grade) < 3) {
            levelModel = mLevelModel;
        } else {
            levelModel = mCacheModel;
        }
        //是否有礼包商品
        if (levelModel.goods_list != null) {
            mUserModel.check = true;
        } else {
            mUserModel.check = false;
        }
        mUserModel.data_name = levelModel.grade;
        mUserModel.data_cash = levelModel.upgrade_cash;
        //值传递
        Bundle bundle = new Bundle();
        // True opens the upgrade flow (KEY_1 0) with the whole user model; false opens the
        // gift-pack page (KEY_1 12) with only the grade name.
        if (isBtnM) {
            bundle.putInt("KEY_1", 0);
            bundle.putString("KEY_2", "开通云商合伙人");
            bundle.putParcelable("KEY_5", Parcels.wrap(mUserModel));
        } else {
            bundle.putInt("KEY_1", 12);
            bundle.putString("KEY_4", "#");
            bundle.putString("KEY_2", "云商超值大礼包");
            bundle.putString("KEY_3", mUserModel.data_name);
        }
        //跳转
        startActivity(YestActivity.class, bundle);
    }

    /**
     * Ignores a tap on the grade that is already selected, then syncs the check flags and redraws
     * the panel. A grade above the user's is shown as an upgrade target against the user's real
     * grade. Otherwise mLevelModel wins if it is set, and grade "1" falls back to the second list
     * entry. With user grade "2" and grades 1,2,3: tapping 3 shows 3 as an upgrade, and tapping 1
     * shows 2 with isOld set.
     */
    private void eventZer(LevelModel model) {
        //排除相同的等级
        if (model.grade.equals(mCacheModel.grade))
            return;
        //重新记录选中的
        mCacheModel = model;
        //刷新上部分
        for (LevelModel level : mLevelResponse.ugrade) {
            if (mCacheModel.grade.equals(level.grade)) {
                mCacheModel = level;
                level.check = true;
            } else {
                level.check = false;
            }
        }
        mCaryAdapter.notifyDataSetChanged();
        //刷新下部分
        if (isLevel()) {
            levelOver(false, mCacheModel);
        } else {
            if (mLevelModel != null) {
                levelOver(false, mLevelModel);
            } else {
                if (mCacheModel.grade.equals("1")) {
                    // Relies on the list holding at least two grades.
                    levelOver(true, mLevelResponse.ugrade.get(1));
                } else {
                    levelOver(true, mCacheModel);
                }
            }
        }
    }

    /**
     * isOld passes the shown grade to setLevelOn as both the user's grade and the target grade,
     * instead of the user's real grade. Grade "1" borrows mTestModel's goods and cash when
     * mTestModel exists. With goods, the header switches background and text; without goods, the
     * goods area is hidden. Every path ends scrolled to the top.
     */
    private void levelOver(boolean isOld, LevelModel levelModel) {
        //第二部分底部控件
        APPUtil.setLevelZe(mNullF, levelModel.grade);
        //按钮状态
        if (isOld) {
            isBtnM = APPUtil.setLevelOn(mNullG,
                    mFootNa, mFootTa, levelModel.grade, levelModel.grade, levelModel.complete);
        } else {
            isBtnM = APPUtil.setLevelOn(mNullG,
                    mFootNa, mFootTa, mUserModel.ugrade, levelModel.grade, levelModel.complete);
        }
        //第三部分底下
        List<GoodsModel> goodsModels;
        if (levelModel.grade.equals("1") && mTestModel != null) {
            goodsModels = mTestModel.goods_list;
        } else {
            goodsModels = levelModel.goods_list;
        }
        if (goodsModels != null) {
            //背景色
            mViewA.setBackgroundColor(ColorUtil.getColor(49));
            //下部商品显示
            mViewE.setVisibility(View.VISIBLE);
            mGridA.setVisibility(View.VISIBLE);
            //文字提示
            if (levelModel.grade.equals("1") && mTestModel != null) {
                mTextH.setText("--  开通" + "云商合伙人"
                        + "免费领取一份" + APPUtil.getCash(1, 1,
                        mTestModel.upgrade_cash_initial) + "元大礼包  --");
                setData(mTestModel);
            } else {
                mTextH.setText("--  开通" + "云商合伙人"
                        + "免费领取一份" + APPUtil.getCash(1, 1,
                        levelModel.upgrade_cash_initial) + "元大礼包  --");
                setData(levelModel);
            }
            //加载数据
            if (isGrid)
                mGridA.setAdapter(mGridAdapter);
            // Updates the grid in place; the adapter is attached above only while isGrid remains
            // true, and only loadComplete clears it.
            mGridAdapter.update(goodsModels, true);
        } else {
            mViewA.setBackgroundColor(ColorUtil.getColor(50));
            mGridA.setVisibility(View.GONE);
            mViewE.setVisibility(View.GONE);
        }
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Must run after setLevelOn has refreshed isBtnM, as levelOver does, so that the gift mode
     * matches the new button state.
     */
    private void setData(LevelModel levelModel) {
        //按按钮状态设置礼包类型
        if (isBtnM != null) {
            if (isBtnM) {
                mGridAdapter.setData(0, levelModel.upgrade_cash_initial);
            } else {
                mGridAdapter.setData(1, levelModel.upgrade_cash_initial);
            }
        } else {
            mGridAdapter.setData(2, levelModel.upgrade_cash_initial);
        }
    }

    /**
     * Compares grades numerically, so "10" ranks above "9"; both must be numeric strings, and
     * equal grades give false.
     */
    private boolean isLevel() {
        return Integer.valueOf(mCacheModel.grade)
                > Integer.valueOf(mUserModel.ugrade);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep a reference to the destroyed fragment and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
