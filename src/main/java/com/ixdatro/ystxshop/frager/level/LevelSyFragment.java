/*
 * Builds a membership upgrade screen from one grade-list request. It shows a horizontal strip of
 * grades with the user's current grade checked, plus status views and a gift-goods grid for a
 * target grade. An EventBus key 0 switches the selected grade through `eventZer` and `levelOver`,
 * and key 8 reloads without the loading dialog. The footer and `lay_ng` clicks call `nextBtn`,
 * which opens `YestActivity` with one of two bundles depending on `isBtnM`. `loadComplete` must
 * run first, because `eventZer` and `nextBtn` read the response, user model, selected grade and
 * helper entries that it stores in fields.
 */
package com.ixdatro.ystxshop.frager.level;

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
 * 会员升级
 */
public class LevelSyFragment extends BaseMainFragment {

    /**
     * Arrow icon put on the bar only when the screen is opened with `nameId` "#".
     */
    final int resId = R.mipmap.ic_arrow_lb;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.scroll_la)
    ScrollView mScrollView; //滚动界面
    @BindView(R.id.lay_nf)
    View mNullF;
    @BindView(R.id.lay_ng)
    View mNullG;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_le)
    View mViewE;    //隐藏布局
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    @BindView(R.id.foot_na)
    View mFootNa;
    @BindView(R.id.foot_ta)
    TextView mFootTa;
    /**
     * Set by the factory and again from the arguments in `onCreate`, so a recreated fragment still
     * has it; `onViewCreated` calls `equals` on it.
     */
    private String nameId;
    private UserService mUserService;
    private ADA_LevelCaryZer mCaryAdapter;
    private ADA_LevelGoodsZer mGridAdapter;
    private LevelResponse mLevelResponse;
    private UserModel mUserModel;
    /**
     * Currently selected grade entry: initialised to the user's own grade by `loadComplete`, then
     * replaced by taps in `eventZer`.
     */
    private LevelModel mCacheModel;
    /**
     * Second entry of the latest list; its goods and cash stand in whenever grade "1" is rendered.
     */
    private LevelModel mTestModel;
    private LevelModel mLevelModel;
    /**
     * Three-state result of `APPUtil.setLevelOn`: true or false choose the bundle in `nextBtn` and
     * adapter mode 0 or 1, while null disables `nextBtn` and selects mode 2.
     */
    private Boolean isBtnM;
    /**
     * Stays true until `loadComplete` binds the adapter to the grid; afterwards `levelOver` only
     * refreshes the data instead of setting the adapter again.
     */
    private boolean isGrid = true;

    public static LevelSyFragment getIntance(String name) {
        LevelSyFragment fragment = new LevelSyFragment();
        fragment.nameId = name;
        Bundle args = new Bundle();
        args.putString("nameId", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        EventBus.getDefault().register(this);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarNa.setBackgroundColor(ColorUtil.getColor(50));
        mBarLa.setBackgroundColor(ColorUtil.getColor(50));
        // "#" shows the back button with the arrow icon and a fixed title; any other value is used
        // as the title itself.
        if (nameId.equals("#")) {
            mBarLb.setVisibility(View.VISIBLE);
            mBarIa.setImageResource(resId);
            mBarTa.setText("升级合伙人");
        } else {
            mBarTa.setText(nameId);
        }
        mBarTa.setTextColor(Color.WHITE);
        loadLevel(true);
    }

    @OnClick({R.id.bar_lb, R.id.foot_na, R.id.lay_ng})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_lb) {
            activity.finish();
        } else if (id == R.id.foot_na) {
            nextBtn(false);
        } else if (id == R.id.lay_ng) {
            nextBtn(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevel(LevelEvent event) {
        // Key 0 carries the tapped grade in `event.model`; key 8 reloads silently with false.
        switch (event.key) {
            case 0:
                eventZer(event.model);
                break;
            case 8:
                loadLevel(false);
                break;
        }
    }

    /**
     * 加载升级信息
     */
    private void loadLevel(final boolean bool) {
        // Only the first load shows the dialog, and both observer paths dismiss it under the same
        // flag, so it is never left open.
        if (bool) {
            LoadDialog.show(activity);
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberugrade" + userToken()));
        mUserService.level_grade(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<LevelResponse>() {
                    @Override
                    public void onNext(LevelResponse data) {
                        loadComplete(data);
                        if (bool) {
                            LoadDialog.dismiss(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "level_grade=" + e.getMessage());
                        loadComplete(null);
                        if (bool) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    /**
     * 显示等级列表与礼包商品
     */
    protected void loadComplete(LevelResponse data) {
        if (data == null || data.ugrade == null || data.ugrade.size() <= 0) {
            return;
        }
        // Kept for `eventZer`, which walks this list to move the check mark.
        mLevelResponse = data;  //缓存数据
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoA, data.user_info.portrait,
                data.site_url); //logo
        mTextA.setText(APPUtil.getName(0, 1, data.user_info.user_name)); //name
        int start = 0;
        List<LevelModel> levels = new ArrayList<>();
        // Entries are tagged by position: first "+", last "-", others "#"; with three entries the
        // tags are "+","#","-". A single entry gets "+", because the first test wins.
        for (int index = 0; index < data.ugrade.size(); index++) {
            LevelModel model = data.ugrade.get(index);
            if (index == 0) {
                model.data_id = "+";
            } else if (index == data.ugrade.size() - 1) {
                model.data_id = "-";
            } else {
                model.data_id = "#";
            }
            //当前会员等级和Cary等级相同
            if (data.user_info.ugrade.equals(model.grade)) {
                model.check = true;
                start = index;  //下标
                mCacheModel = model; //缓存
            } else {
                model.check = false;
            }
            levels.add(model);
        }
        // With a single entry, `mTestModel` keeps whatever an earlier load stored.
        if (data.ugrade.size() > 1) {
            mTestModel = data.ugrade.get(1);
        }
        // mLevelModel is set only for grade "1" users with at least two entries, and it is
        // cleared on every load.
        mLevelModel = null;
        if (data.user_info.ugrade.equals("1")) {
            if (data.ugrade.size() > 1) {
                mLevelModel = data.ugrade.get(1);
            }
        }
        mCaryAdapter = new ADA_LevelCaryZer(activity, data.site_url);
        mRecyA.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        mRecyA.setAdapter(mCaryAdapter);
        mCaryAdapter.update(levels, true);
        // Scrolls the strip so the user's own grade is in view.
        mRecyA.scrollToPosition(start);
        //当前等级的下标，等级为1或未找到时取1，仅一项时取0
        int end = data.ugrade.size() > 1 ? 1 : 0;
        // Example with grades "1","2","3": user "2" gives end 1, user "3" gives end 2, and user
        // "1" keeps end 1, so the next grade up is shown.
        for (int index = 0; index < data.ugrade.size(); index++) {
            if (data.ugrade.get(index).grade.equals(data.user_info.ugrade)) {
                if (!data.user_info.ugrade.equals("1")) {
                    end = index;
                }
                break;
            }
        }
        // Held so `levelOver`, `isLevel` and `nextBtn` can read the user's grade and carry data to
        // the next screen.
        mUserModel = data.user_info;
        APPUtil.setLevelZe(mNullF, data.ugrade.get(end).grade);
        // The status views and footer are set for the user's grade against the target grade, and
        // the returned flag drives both the adapter mode and `nextBtn`.
        isBtnM = APPUtil.setLevelOn(mNullG, mFootNa, mFootTa,
                data.user_info.ugrade, data.ugrade.get(end).grade,
                data.ugrade.get(end).complete);
        mGridAdapter = new ADA_LevelGoodsZer(activity, data.site_url);
        if (isBtnM != null) {
            if (isBtnM) {
                mGridAdapter.setData(0, data.ugrade.get(end).upgrade_cash_initial);
            } else {
                mGridAdapter.setData(1, data.ugrade.get(end).upgrade_cash_initial);
            }
        } else {
            mGridAdapter.setData(2, data.ugrade.get(end).upgrade_cash_initial);
        }
        // When goods exist, the adapter is bound here and `isGrid` is cleared; without goods the
        // grid stays hidden and `isGrid` stays true, so `levelOver` binds it later.
        if (data.ugrade.get(end).goods_list != null) {
            isGrid = false;
            mViewE.setVisibility(View.VISIBLE);
            mGridA.setVisibility(View.VISIBLE);
            mViewA.setBackgroundColor(ColorUtil.getColor(49));
            mTextH.setText("--  开通云商合伙人免费领取一份"
                    + APPUtil.getCash(1, 1, data.ugrade.get(end).upgrade_cash_initial)
                    + "元大礼包  --");
            mGridA.setAdapter(mGridAdapter);
            mGridAdapter.update(data.ugrade.get(end).goods_list, true);
        }
    }

    private void nextBtn(boolean bool) {
        // A null flag means there is no action; with `bool` true, a false flag also blocks.
        if (isBtnM == null) {
            return;
        }
        if (bool && !isBtnM) {
            return;
        }
        LevelModel model;
        // Grades must be numeric strings. Below grade 3, or with no selection, a set mLevelModel
        // is used instead of the selection.
        if (mLevelModel != null && (mCacheModel == null || Integer.valueOf(mCacheModel.grade) < 3)) {
            model = mLevelModel;
        } else {
            model = mCacheModel;
        }
        if (model == null) {
            return;
        }
        // The check flag records whether the chosen grade has a goods list.
        if (model.goods_list != null) {
            mUserModel.check = true;
        } else {
            mUserModel.check = false;
        }
        // The shared user model is changed in place, so the chosen grade and its `upgrade_cash`
        // also stay on it after this screen.
        mUserModel.data_name = model.grade;
        mUserModel.data_cash = model.upgrade_cash;
        Bundle bundle = new Bundle();
        // A true flag opens mode 0 with the whole user model wrapped by Parceler; a false flag
        // opens mode 12 and passes only the chosen grade.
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
        startActivity(YestActivity.class, bundle);
    }

    /**
     * 切换选中的等级
     */
    private void eventZer(LevelModel model) {
        // Tapping the grade that is already selected does nothing; otherwise `mLevelResponse` and
        // `mCaryAdapter` must already be set by `loadComplete`.
        if (mCacheModel == null || !model.grade.equals(mCacheModel.grade)) {
            mCacheModel = model;
            for (LevelModel data : mLevelResponse.ugrade) {
                if (model.grade.equals(data.grade)) {
                    // The selection is replaced by the matching entry of the cached list, so the
                    // check flags and later reads use the same object that the strip shows.
                    mCacheModel = data;
                    data.check = true;
                } else {
                    data.check = false;
                }
            }
            mCaryAdapter.notifyDataSetChanged();
            // A grade above the user's own is rendered against the user's grade.
            if (isLevel()) { //大于的时候
                levelOver(false, mCacheModel);
            } else {    //小于或者等于
                // At or below the user's grade: a grade-"1" user sees the second entry; otherwise
                // a selected "1" is shown as the second entry judged on its own grade, and any
                // other grade is shown as itself.
                if (mLevelModel != null) {
                    levelOver(false, mLevelModel);
                } else {
                    if (mCacheModel.grade.equals("1")) {
                        // Relies on the list having at least two entries.
                        levelOver(true, mLevelResponse.ugrade.get(1));
                    } else {
                        levelOver(true, mCacheModel);
                    }
                }
            }
        }
    }

    private void levelOver(boolean bool, LevelModel model) {
        APPUtil.setLevelZe(mNullF, model.grade); //数据刷新
        // With `bool` true, the model's grade is passed as both current and target grade; with
        // false, the user's real grade is the current one.
        if (bool) {
            isBtnM = APPUtil.setLevelOn(mNullG, mFootNa, mFootTa,
                    model.grade, model.grade, model.complete);
        } else {
            isBtnM = APPUtil.setLevelOn(mNullG, mFootNa, mFootTa,
                    mUserModel.ugrade, model.grade, model.complete);
        }
        List<GoodsModel> goods = null;
        // Grade "1" borrows the goods and cash of the second entry when one was stored.
        if (model.grade.equals("1") && mTestModel != null) {
            goods = mTestModel.goods_list;
        } else {
            goods = model.goods_list;
        }
        if (goods != null) {
            mViewA.setBackgroundColor(ColorUtil.getColor(49));
            mViewE.setVisibility(View.VISIBLE);
            mGridA.setVisibility(View.VISIBLE);
            if (model.grade.equals("1") && mTestModel != null) {
                mTextH.setText("--  开通云商合伙人免费领取一份"
                        + APPUtil.getCash(1, 1, mTestModel.upgrade_cash_initial)
                        + "元大礼包  --");
                setData(mTestModel);
            } else {
                mTextH.setText("--  开通云商合伙人免费领取一份"
                        + APPUtil.getCash(1, 1, model.upgrade_cash_initial)
                        + "元大礼包  --");
                setData(model);
            }
            // The adapter is set only on the first render that has goods; after that the existing
            // binding is refreshed.
            if (isGrid) {
                mGridA.setAdapter(mGridAdapter);
            }
            mGridAdapter.update(goods, true);
        } else {
            // Without goods, the background goes back to colour 50 and the gift section is hidden.
            mViewA.setBackgroundColor(ColorUtil.getColor(50));
            mGridA.setVisibility(View.GONE);
            mViewE.setVisibility(View.GONE);
        }
        // Scrolls back to the top after each re-render.
        mScrollView.smoothScrollTo(0, 0);   //滚动效果
    }

    /**
     * Same mapping as in `loadComplete`: true gives mode 0, false gives mode 1, and null gives
     * mode 2.
     */
    private void setData(LevelModel model) {
        if (isBtnM != null) {
            if (isBtnM) {
                mGridAdapter.setData(0, model.upgrade_cash_initial);
            } else {
                mGridAdapter.setData(1, model.upgrade_cash_initial);
            }
        } else {
            mGridAdapter.setData(2, model.upgrade_cash_initial);
        }
    }

    /**
     * 所选等级是否高于用户当前等级
     */
    private boolean isLevel() {
        // Grades are compared as integers, so "10" counts as higher than "9".
        int selectedGrade = Integer.valueOf(mCacheModel.grade);
        int userGrade = Integer.valueOf(mUserModel.ugrade);
        return selectedGrade > userGrade;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_grade;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
