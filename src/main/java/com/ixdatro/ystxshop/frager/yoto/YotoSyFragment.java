/*
 * Shows a payment home screen: a list with one banner row and a footer row, plus a hidden footer
 * panel whose first button leads to a verification screen. When the view is created, two requests
 * run: one for an article title and one for the banner list. A shared counter makes the list
 * render only after both have finished, whether they succeed or fail. YotoEvents drive the rest.
 * Key 16 closes the activity. Keys 17 and 18 check the values from userCerx and userDpmt, and
 * fetch the member profile when a value is neither "1" nor "-1". Each then opens a payment screen,
 * the panel, or a verification screen. exitBack closes the panel before it closes the activity.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.zcery.CerzActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.yoto.YotoMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YotoSyFragment extends BaseMainFragment {

    /*******************************控件管理**************************************/

    //头标
    @BindView(R.id.lay_la)
    View mViewA;
    //底部
    @BindView(R.id.foot_la)
    View mMainLa;
    //列表
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /*******************************图标资源**************************************/

    //资源
    final int resId = R.mipmap.ic_yoto_ca;

    /*******************************业务操作**************************************/

    //业务接口
    private YotoService mYotoService;
    //适配器
    private RecyclerAdapter mAdapter;
    //已完成的请求数
    private int pageM = 0;
    //消息
    private String messM;
    //广告
    private List<YotdModel> bannerList;

    /******************************* 系统接口 **************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so handleYoto receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        mYotoService = ApiService.getYotoService();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yoto;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewA.setVisibility(View.VISIBLE);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Rows are typed by class: a YotoModel becomes a YotoMidaHolder and a String becomes a
        // FooterHolder. This is what lets yotoOver mix both kinds in one list.
        builder.bind(YotoModel.class, YotoMidaHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // The builder's bindings are copied onto the adapter one by one; the raw Class casts are
        // needed because the entry is untyped.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        // Reset so a recreated view waits for both new responses; otherwise a count left at 2
        // would render after the first response.
        pageM = 0;
        loadArticle();
        loadAbanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        switch (event.key) {
            case 16:
                activity.finish();
                break;
            case 17:
                // There are three outcomes. "1" goes to loadYopp, "-1" shows the footer panel, and
                // any other value fetches the profile, which then decides the same way through
                // loadMine(0).
                if (userCerx().equals("1")) {
                    loadYopp();
                } else if (userCerx().equals("-1")) {
                    mMainLa.setVisibility(View.VISIBLE);
                } else {
                    loadMine(0);
                }
                break;
            case 18:
                // Same pattern for the second flag through loadMine(1). Here "-1" opens
                // CerzActivity directly, while the profile path's non-"1" result opens
                // XestActivity type 2.
                if (userDpmt().equals("1")) {
                    enterZestAct(81);
                } else if (userDpmt().equals("-1")) {
                    enterCerz("银联条码认证");
                } else {
                    loadMine(1);
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadMine(final int which) {
        // which records the caller: 0 for the key 17 path and 1 for the key 18 path. It is final
        // so the observer can read it.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        mYotoService.mine_home(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel model) {
                        // Both flags are saved under "dpmt" and "cerx" before branching, whichever
                        // path asked.
                        SPUtil.putString(activity, "dpmt", model.is_shop_photo);
                        SPUtil.putString(activity, "cerx", model.is_person_photo);
                        if (which == 0) {
                            if (model.is_person_photo.equals("1")) {
                                loadYopp();
                            } else {
                                mMainLa.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (model.is_shop_photo.equals("1")) {
                                enterZestAct(81);
                            } else {
                                enterXestAct(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                        // On failure each path takes its non-"1" branch: which 0 shows the panel
                        // and which 1 opens XestActivity type 2.
                        if (which == 0) {
                            mMainLa.setVisibility(View.VISIBLE);
                        } else {
                            enterXestAct(2);
                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    protected void loadYopp() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_customer_number" + userToken()));
        mYotoService.yoto_ppzc(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        // The loading dialog is dismissed by hand before navigating. On error,
                        // super.onError runs first and then the message is shown as a toast.
                        LoadDialog.dismiss(activity);
                        enterZestAct(98);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yoto_ppzc=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadArticle() {
        mYotoService.article_yoto()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ArticleResponse>() {
                    @Override
                    public void onNext(ArticleResponse response) {
                        // A failed request leaves messM unchanged (null on first load), and
                        // yotoOver passes that value to the adapter as type.
                        messM = response.title;
                        // The counter is raised on both success and failure, so the pageM > 1 test
                        // is reached even when one request fails.
                        pageM++;
                        yotoOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "article_mine=" + e.getMessage());
                        pageM++;
                        yotoOver();
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadAbanner() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pay_ad" + userToken()));
        mYotoService.yoto_syad(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ArticleResponse>() {
                    @Override
                    public void onNext(ArticleResponse model) {
                        pageM++;
                        // The whole response goes to the adapter; only pay_ads is kept for the
                        // banner row.
                        mAdapter.model = model;
                        bannerList = model.pay_ads;
                        yotoOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_syad=" + e.getMessage());
                        pageM++;
                        yotoOver();
                    }
                });
    }

    /**
     * 两个请求都结束后刷新列表
     */
    protected void yotoOver() {
        // Runs after each response but builds the list only after the second. For example, if the
        // banner arrives first, pageM becomes 1 and nothing happens; when the article arrives,
        // pageM becomes 2 and the list renders.
        if (pageM > 1) {
            mAdapter.bool = true;
            mAdapter.type = messM;
            YotoModel model = new YotoModel();
            // With no banners, a single placeholder carrying the local resId image is used, so the
            // banner row always has at least one entry.
            if (bannerList != null && bannerList.size() > 0) {
                model.data_list = bannerList;
            } else {
                YotdModel placeholder = new YotdModel();
                placeholder.data_ress = resId;
                model.data_list = new ArrayList<>();
                model.data_list.add(placeholder);
            }
            List<Object> list = new ArrayList<>();
            list.add(model);
            // This String entry is rendered through FooterHolder as the last row, after the banner
            // row.
            list.add("#4");
            mAdapter.update(list, true);
        }
    }

    /******************************* 功能操作 **************************************/

    /**
     * 跳转到认证
     */
    private void enterCerz(String title) {
        //数据处理
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", title);
        //页面跳转
        startActivity(CerzActivity.class, bundle);
    }

    /**
     * 跳转到详细页面
     */
    protected void enterXestAct(int type) {
        //标题
        String title;
        // Only 3 gets the first title; every other type, including 2 from loadMine, gets the
        // second.
        if (type == 3) {
            title = "商家收款认证";
        } else {
            title = "银联条码认证";
        }
        //数据处理
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        //页面跳转
        startActivity(XestActivity.class, bundle);
    }

    /**
     * 跳转到详细页面
     */
    protected void enterZestAct(int type) {
        //标题
        String title;
        // 98 comes from loadYopp. Any other type, such as 81 from the key 18 path, gets the second
        // title.
        if (type == 98) {
            title = "碰碰支付";
        } else {
            title = "二维码支付";
        }
        //数据处理
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        //页面跳转
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * 控件操作
     */
    @OnClick({R.id.foot_ba, R.id.foot_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.foot_ba:
                // A "-1" flag opens CerzActivity; any other value, including "1", opens
                // XestActivity type 3.
                if (userCerx().equals("-1")) {
                    enterCerz("商家收款认证");
                } else {
                    enterXestAct(3);
                }
                break;
            case R.id.foot_bb:
                mMainLa.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 处理返回
     */
    public void exitBack() {
        // While the footer panel is open, the first back press only hides it; the next one
        // finishes the activity.
        if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLa.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
