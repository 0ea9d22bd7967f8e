/*
 * Shows a member dashboard: a header with avatar, name and grade, three earnings labels, and a
 * fixed grid of eight shortcut entries, and opens other screens with Bundle extras when rows are
 * tapped. When the view is created it fills the grid locally and starts three independent
 * requests. Their results go to the header, to the earnings labels, and to the mRentModel field.
 * Two fields carry request results into later navigation: enterZestAct reads gradeId and
 * enterXestAct reads mRentModel. The fragment is registered on the EventBus from onCreate to
 * onDestroy, so a YotoEvent can open XestActivity and a TransEvent can reload the earnings.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.yoto.ADA_YotoCaryOne;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class YotoSwFragment extends BaseMainFragment {

    /*******************************控件管理**************************************/
    @BindView(R.id.lay_la)
    View mViewA;
    //头像
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    //会员名称
    @BindView(R.id.txt_ta)
    TextView mTextA;
    //会员等级
    @BindView(R.id.txt_tb)
    TextView mTextB;
    //今日收益
    @BindView(R.id.txt_td)
    TextView mTextD;
    //本月收益
    @BindView(R.id.txt_tf)
    TextView mTextF;
    //佣金
    @BindView(R.id.txt_th)
    TextView mTextH;
    //信息控件
    @BindView(R.id.grid_na)
    NoScrollGridView mGridN;

    /*******************************图标资源**************************************/

    //图标
    final int[] resId = new int[]{R.mipmap.ic_yoto_db, R.mipmap.ic_yoto_dc, R.mipmap.ic_yoto_dd, R.mipmap.ic_yoto_de, R.mipmap.ic_yoto_df, R.mipmap.ic_yoto_dg, R.mipmap.ic_yoto_dh, R.mipmap.ic_yoto_di};
    //内容
    final String[] strId = new String[]{"我要推广", "我的团队", "我的管理员", "我的汇率", "新手必看", "常见问题", "使用手册", "信用卡推广"};

    /*******************************业务操作**************************************/

    private UserService mUserService;

    /**
     * Grade level from the last profile response. It stays null until loadMine succeeds with a
     * non-null ugrade, and until then enterZestAct sends "#" in its place.
     */
    private String gradeId;
    /**
     * Set only by a successful loadRent. While it is null, enterXestAct sends a TransModel with
     * its default fields.
     */
    private RentModel mRentModel;

    /******************************* 系统接口 **************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; without registration, handleYoto and
        // handleTrans would never be called.
        EventBus.getDefault().register(this);
        mUserService = ApiService.getUserService();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotx;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewA.setVisibility(View.VISIBLE);
        //组装分类信息
        List<DataModel> modelList = new ArrayList<>();
        // resId and strId are paired by index, so they must keep the same length. The loop is
        // bounded by strId, so a shorter resId would throw ArrayIndexOutOfBoundsException. Each
        // DataModel carries the icon in integer and the label in data_name, in array order.
        for (int i = 0; i < strId.length; i++) {
            DataModel model = new DataModel();
            model.integer = resId[i];
            model.data_name = strId[i];
            modelList.add(model);
        }
        //加载信息
        ADA_YotoCaryOne mCaryOne = new ADA_YotoCaryOne(activity);
        mGridN.setAdapter(mCaryOne);
        mCaryOne.update(modelList, true);
        // The three loads run concurrently and may finish in any order. Each writes only its own
        // views or field, so no ordering between them is needed.
        loadMine();
        loadCash();
        loadRent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        // Only key 9 is handled; any other YotoEvent key is ignored.
        switch (event.key) {
            case 9:
                enterXestAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent event) {
        // Key 1 reloads the earnings so the three labels are refreshed when this event is posted
        // elsewhere; other keys are ignored.
        switch (event.key) {
            case 1:
                loadCash();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载数据
     */
    private void loadMine() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed action prefix concatenated with the user token. Each
        // loader hashes its own prefix, so a copied loader needs its prefix changed too.
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) ends the stream when the view is destroyed, so a late
        // response does not reach views that are no longer bound.
        mUserService.mine_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel model) {
                        mineOver(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the header keeps whatever it showed before.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadCash() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletcommission_pay" + userToken()));
        mUserService.yoto_zcmx(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<YotdResponse>() {
                    @Override
                    public void onNext(YotdResponse response) {
                        dataOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the earnings labels keep their previous text.
                        Log.e("errorMsg", "yoto_zcmx=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadRent() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));
        mUserService.rent_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse response) {
                        // Only stored here; nothing is displayed until enterXestAct reads it.
                        mRentModel = response.info;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_home=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载信息
     */
    private void mineOver(MineModel model) {
        APPUtil.setHeadLogo(mLogoA, model.portrait, model.site_url);
        mTextA.setText(model.user_name);
        // Without ugrade, neither gradeId nor the grade label changes, so enterZestAct keeps
        // sending "#" or an earlier grade.
        if (model.ugrade != null) {
            gradeId = model.ugrade.grade_level;
            mTextB.setText(model.ugrade.grade_name);
        }
    }

    /**
     * 加载数据
     */
    private void dataOver(YotdResponse response) {
        mTextD.setText(response.info.gain_today);
        mTextF.setText(response.info.gain_month);
        mTextH.setText(response.info.commission_pay);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.lay_lj, R.id.lay_lk, R.id.lay_ll, R.id.lay_na})
    public void onClick(View view) {
        // Every id listed in @OnClick needs a case here; an unmatched id does nothing.
        switch (view.getId()) {
            case R.id.lay_lj:
                enterZestAct(70);
                break;
            case R.id.lay_lk:
                enterBestAct();
                break;
            case R.id.lay_ll:
                enterZestAct(71);
                break;
            case R.id.lay_na:
                enterZestAct(23);
                break;
        }
    }

    /******************************* 功能操作 **************************************/

    /**
     * 跳转到兑换页面
     */
    private void enterBestAct() {
        //数据处理
        Bundle bundle = new Bundle();
        // KEY_1 carries the target screen's type code and KEY_2 its title; this shortcut always
        // uses type 24.
        bundle.putInt("KEY_1", 24);
        bundle.putString("KEY_2", "兑换DNI生态币");
        //页面跳转
        startActivity(BestActivity.class, bundle);
    }

    /**
     * 跳转到邀请记录
     */
    private void enterXestAct() {
        //数据处理
        TransModel transModel = new TransModel();
        // If the rent data has not arrived or its request failed, the default TransModel is sent,
        // so navigation never waits on loadRent.
        if (mRentModel != null) {
            transModel.data_name = mRentModel.refer_direct;
            transModel.data_cash = mRentModel.refer_count;
            transModel.integral_seller = mRentModel.integral_seller;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 6);
        bundle.putString("KEY_2", "邀请记录");
        // Parcels.wrap turns the plain model into a Parcelable; the receiving screen must unwrap
        // it with Parcels.unwrap.
        bundle.putParcelable("KEY_5", Parcels.wrap(transModel));
        //页面跳转
        startActivity(XestActivity.class, bundle);
    }

    /**
     * 跳转到详细页面
     */
    protected void enterZestAct(int type) {
        //标题
        String title;
        // Any type other than 70 or 71 gets the third title. That is how the lay_na row's 23 is
        // labelled. For example, enterZestAct(71) sends KEY_1=71 with the second title.
        if (type == 70) {
            title = "资产明细";
        } else if (type == 71) {
            title = "提现";
        } else {
            title = "消息";
        }
        //数据处理
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        // TextUtils.isEmpty covers both null and "". So a tap before the profile with a grade
        // loads sends KEY_3="#".
        if (!TextUtils.isEmpty(gradeId)) {
            bundle.putString("KEY_3", gradeId);
        } else {
            bundle.putString("KEY_3", "#");
        }
        //页面跳转
        startActivity(ZestActivity.class, bundle);
    }
}
