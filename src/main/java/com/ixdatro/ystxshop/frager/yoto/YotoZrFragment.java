/*
 * Collects a bank and a goods category for a payment whose display name, amount and note arrive as
 * fragment arguments, then submits a receive request and opens the returned URL in WebActivity.
 * The bank comes back from BestActivity as a YotoEvent over EventBus, while goods categories are
 * picked from a slide-up list inflated into mMainLa. isWindow tracks whether that list is open, so
 * selections and back presses close it before the screen is left. EventBus registration in
 * onCreate is paired with unregistration in onDestroy, and initFooter must run before showType or
 * exitWindow touch the footer views.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.holder.yoto.yozr.YozrMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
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

public class YotoZrFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tr)
    TextView mTextR;

    @BindView(R.id.foot_la)
    FrameLayout mMainLa;      // 填充Lay

    /**
     * Overlay root, animated panel and title of the slide-up picker; assigned only in initFooter,
     * so they are null until onViewCreated has run.
     */
    private View mFootLa;
    private View mFootLc;
    private TextView mFootTa;

    private RecyclerAdapter mCaryAdapter;
    private YotoService mYotoService;
    private Animation mAnimation;
    private Handler mHandler;

    /**
     * True while the picker panel is open; exitWindow and exitBack read it to choose between
     * closing the panel and finishing the activity.
     */
    private boolean isWindow;

    /**
     * nameId becomes the toolbar title, cashId is sent as amount and markId as info; bankId is
     * filled only by a YotoEvent with key 3.
     */
    private String nameId;
    private String bankId;
    private String cashId;
    private String markId;

    /**
     * @param nameId    // 名称
     * @param cashId    // 交易金额
     * @param markId    // 备注
     * @return
     */
    public static YotoZrFragment getInstance(String nameId, String cashId, String markId) {
        // Values go both on the fields and into the arguments Bundle; only the Bundle survives the
        // system recreating the fragment, which is why onCreate reads them back.
        YotoZrFragment fragment = new YotoZrFragment();
        fragment.nameId = nameId;
        fragment.cashId = cashId;
        fragment.markId = markId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("cashId", cashId);
        args.putString("markId", markId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parallel to strId: index i pairs an icon with its label, 19 entries each. Indexes 0–4 are
     * the goods categories used by showType and 5–18 the banks used by showBank; changing one
     * array without the other misaligns icons and labels.
     */
    final int[] resId = new int[]{R.mipmap.ic_yoto_ef, R.mipmap.ic_yoto_eg, R.mipmap.ic_yoto_eh, R.mipmap.ic_yoto_ei, R.mipmap.ic_yoto_ej, // 商品类型
            R.mipmap.ic_yoto_ya, R.mipmap.ic_yoto_yb, R.mipmap.ic_yoto_yc, R.mipmap.ic_yoto_yd, R.mipmap.ic_yoto_ye, R.mipmap.ic_yoto_yf, R.mipmap.ic_yoto_yg,
            R.mipmap.ic_yoto_yh, R.mipmap.ic_yoto_yi, R.mipmap.ic_yoto_yj, R.mipmap.ic_yoto_yk, R.mipmap.ic_yoto_yl, R.mipmap.ic_yoto_ym, R.mipmap.ic_yoto_yn // 银行类型
    };
    final String[] strId = new String[]{"旅游", "机票", "酒店", "团体门票", "其他", // 商品类型
            "招商银行", "工商银行", "光大银行", "广发银行", "华夏银行", "平安银行", "北京银行", "民生银行", "农业银行", "中国银行", "交通银行", "浦发银行", "兴业银行", "中国邮政储蓄银行" // 银行类型
    };

    @Override
    protected int getContentView() {
        return R.layout.fra_yotz;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so a bank picked in BestActivity while this
        // fragment sits behind it is still delivered to handleYoto.
        EventBus.getDefault().register(this);
        mYotoService = ApiService.getYotoService();
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            cashId = args.getString("cashId");
            markId = args.getString("markId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // exitWindow posts its delayed hide through this Handler, so it has to exist before the
        // picker can be closed.
        mHandler = new Handler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        initFooter();
    }

    private void initFooter() {
        // Inflated with a null parent and then added to mMainLa, so the picker sits as an overlay
        // inside this fragment's own layout.
        View view = getLayoutInflater().inflate(R.layout.footer_b, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.spi_recz);
        ImageView imageView = (ImageView) view.findViewById(R.id.spi_ib);
        mFootLa = view.findViewById(R.id.spi_la);
        mFootLc = view.findViewById(R.id.spi_lc);
        mFootTa = (TextView) view.findViewById(R.id.spi_ta);
        imageView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        mMainLa.addView(view);
        // Setting a listener, even null, makes the overlay clickable, so taps outside the panel
        // are consumed rather than reaching the form underneath.
        mFootLa.setOnClickListener(null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitWindow(252);
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(DataModel.class, YozrMidaHolder.class);
        mCaryAdapter = new RecyclerAdapter(activity);
        // Copies every class-to-holder pairing from the config into the adapter, so each DataModel
        // row is rendered by YozrMidaHolder.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mCaryAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mCaryAdapter);
    }

    @OnClick({R.id.bar_lb, R.id.lay_ll, R.id.lay_lm, R.id.btn_bl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:   // 返回
                activity.finish();
                break;
            case R.id.lay_ll:   // 跳转选择银行卡
                enterBestAct();
                break;
            case R.id.lay_lm:   // 进入商品类型
                showType();
                break;
            case R.id.btn_bl:   // 确定支付金额
                nextBtn();
                break;
        }
    }

    /**
     * 选择结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        // Keys 0 and 1 write the chosen name into the bank or goods text and close the picker
        // after 252 ms; key 3 is the only case that sets bankId. Any other key is ignored.
        switch (event.key) {
            case 0:
                mTextO.setText(event.bean.data_name);
                exitWindow(252);
                break;
            case 1:
                mTextR.setText(event.bean.data_name);
                exitWindow(252);
                break;
            case 3:
                bankId = event.model.bank_id;
                mTextO.setText(event.model.bank_name);
                break;
        }
    }

    /**
     * 确定支付金额
     */
    private void nextBtn() {
        // The bank check reads bankId, which only a key 3 event sets; the goods check reads the
        // label itself because getYotoType turns that label into the mcc value.
        if (TextUtils.isEmpty(bankId)) {
            showToast(activity, "请选择银行类型");
            return;
        }
        if (mTextR.getText().toString().length() == 0) {
            showToast(activity, "请选择商品类型");
            return;
        }
        String type = APPUtil.getYotoType(0, mTextR.getText().toString());
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("user_id", userId());
        maps.put("mcc", type);
        maps.put("info", markId);
        maps.put("amount", cashId);
        maps.put("bank_id", bankId);
        // The signature is the MD5 of a fixed method string followed by the user's token, so it
        // changes whenever the token does.
        maps.put("sign", Algorithm.md5("memberget_skb_receive_api" + userToken()));
        // Bound to DESTROY_VIEW so the subscription is dropped with the view and onNext does not
        // open a page for a torn-down screen; handleResult is applied before the observer sees the
        // value.
        mYotoService.yeepay_sk(maps).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {
                    @Override
                    public void onNext(YotoResponse value) {
                        // The loading dialog is closed explicitly before WebActivity starts.
                        LoadDialog.dismiss(YotoZrFragment.this.activity);
                        YotoZrFragment.this.enterWeb(value.url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so LoadObserver's own error handling happens
                        // before the message is logged and toasted.
                        super.onError(e);
                        Log.e("errorMsg", "yeepay_sk=" + e.getMessage());
                        YotoZrFragment.this.showToast(YotoZrFragment.this.activity, e.getMessage());
                    }
                });
    }

    /**
     * 显示银行类型
     */
    private void showBank() {
        // Opens the picker with the 14 bank entries (indexes 5–18), each marked with data_id "+",
        // and hands the current bank text to the adapter as its type.
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootTa.setText("选择银行");
        mCaryAdapter.type = mTextO.getText().toString();
        List<Object> list = new ArrayList<>();
        for (int i = 5; i < resId.length; i++) {
            DataModel model = new DataModel();
            model.data_id = "+";
            model.integer = resId[i];
            model.data_name = strId[i];
            list.add(model);
        }
        mCaryAdapter.update(list, true);
    }

    /**
     * 显示商品类型
     */
    private void showType() {
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootTa.setText("选择商品");
        // With nothing chosen yet the adapter type falls back to "#", the same marker every goods
        // row carries in data_id.
        if (mTextR.getText().toString().length() != 0) {
            mCaryAdapter.type = mTextR.getText().toString();
        } else {
            mCaryAdapter.type = "#";
        }
        List<Object> list = new ArrayList<>();
        // Only the first five entries of the parallel arrays are goods categories.
        for (int i = 0; i < 5; i++) {
            DataModel model = new DataModel();
            model.data_id = "#";
            model.integer = resId[i];
            model.data_name = strId[i];
            list.add(model);
        }
        mCaryAdapter.update(list, true);
    }

    /**
     * 跳转支付页面
     *
     * @param url
     */
    protected void enterWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", url);
        bundle.putString("KEY_2", "易宝收款");
        startActivity(WebActivity.class, bundle);
    }

    /**
     * 跳转选择银行卡
     */
    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 7);
        bundle.putString("KEY_2", "选择银行卡");
        startActivity(BestActivity.class, bundle);
    }

    /**
     * 退出选择窗口
     */
    protected void exitWindow(int delay) {
        // The isWindow guard makes repeated calls, for example a selection followed by a back
        // press, play the slide-out only once.
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
            mFootLc.startAnimation(mAnimation);
            // Hiding is deferred by delay milliseconds, 252 at every call site, so the slide-out
            // animation plays before the overlay is set to GONE.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFootLa != null) {
                        mFootLa.setVisibility(View.GONE);
                    }
                }
            }, delay);
        }
    }

    public void exitBack() {
        // Back handling: an open picker is closed first, and only a back press with it closed
        // finishes the activity.
        if (isWindow) {
            exitWindow(252);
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
