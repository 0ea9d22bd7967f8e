/*
 * Runs a payment-receipt form for a card, an amount and a note passed in at creation, and nameId
 * picks one of three flows. The user picks a goods category from a bottom-sheet list and a card,
 * both returned as YotoEvent posts on EventBus. In the 银联收款C flow a city is also picked with
 * AreaWheel, and a card choice first goes through yeepay_ff, which may open an SMS-code panel.
 * nextBtn checks the form, then calls payFg, which opens a success screen, or submitData, which
 * opens the returned URL. bankId, areaId, mYotoResponse and isWindow carry state between these
 * calls.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.holder.yoto.yozr.YozrMidaHolder;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.widget.wheel.view.AreaWheel;
import com.ixdatro.ystxshop.widget.wheel.view.listener.OnTypeChangeListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class YotoXrFragment extends BaseMainFragment implements OnTypeChangeListener {
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ln)
    View mViewN;

    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tr)
    TextView mTextR;
    @BindView(R.id.txt_ts)
    TextView mTextS;

    @BindView(R.id.foot_la)
    FrameLayout mMainLa;
    @BindView(R.id.btn_bl)
    Button mBtnBl;

    @BindView(R.id.zoot_la)
    View mZootLa;
    @BindView(R.id.zoot_lb)
    View mZootLb;
    @BindView(R.id.zoot_ea)
    EditText mZootEa;

    private View mFootLa, mFootLc;
    private TextView mFootTa;
    private YotoService mYotoService;
    private UIHandler mUIHandler;
    private Animation mAnimation;
    private RecyclerAdapter mCaryAdapter;

    /**
     * nameId picks the flow, cashId is sent as amount and markId as info. bankId is set by
     * handleYoto or by a successful payFf. areaId is set by onTypeChange.
     */
    private String nameId, markId, cashId, bankId, areaId;
    /**
     * Kept from a payFf response that holds a merOrderNumber; payFn reads that number, so payFf
     * must succeed before the SMS code is sent.
     */
    private YotoResponse mYotoResponse;
    /**
     * True while the category bottom sheet is showing; exitWindow and exitBack read it so closing
     * runs once and back closes the sheet first.
     */
    private boolean isWindow;

    private AreaWheel mAreaWheel;
    private List<CaryModel> provList;

    /**
     * Values go into both the arguments Bundle and the fields. onCreate reads them back from the
     * Bundle, using the field values as defaults, so they survive when the system recreates the
     * fragment and resets the fields.
     */
    public static YotoXrFragment getInstance(String nameId, String cashId, String markId) {
        YotoXrFragment fragment = new YotoXrFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("cashId", cashId);
        args.putString("markId", markId);
        fragment.setArguments(args);
        fragment.nameId = nameId;
        fragment.cashId = cashId;
        fragment.markId = markId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId", nameId);
            cashId = args.getString("cashId", cashId);
            markId = args.getString("markId", markId);
        }
        EventBus.getDefault().register(this);
        mYotoService = ApiService.getYotoService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUIHandler = new UIHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        if (nameId.equals("银联收款C")) {
            mViewN.setVisibility(View.VISIBLE);
            mBtnBl.setText("确认交易");
            initCity();
        }
        initFooter();
    }

    /**
     * 城市选择
     */
    private void initCity() {
        mAreaWheel = new AreaWheel(activity);
        mAreaWheel.setOnTypeChangeListener(this);
    }

    /**
     * 初始化底部选择列表
     */
    private void initFooter() {
        final View view = getLayoutInflater().inflate(R.layout.footer_b, null);
        RecyclerView spiRecy = (RecyclerView) view.findViewById(R.id.spi_recy);
        ImageView spiIb = (ImageView) view.findViewById(R.id.spi_ib);
        mFootLa = view.findViewById(R.id.spi_la);
        mFootLc = view.findViewById(R.id.spi_lc);
        mFootTa = (TextView) view.findViewById(R.id.spi_ta);
        spiIb.setVisibility(View.VISIBLE);
        spiRecy.setVisibility(View.VISIBLE);
        spiRecy.setBackgroundColor(Color.WHITE);
        mMainLa.addView(view);
        // Setting even a null listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the form underneath.
        mFootLa.setOnClickListener(null);
        spiIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitWindow(252);
            }
        });

        // Maps DataModel items to YozrMidaHolder and copies each binding into the adapter, so the
        // category rows built in showType get that holder.
        RecyclerConfig.Builder recyBuilder = new RecyclerConfig.Builder();
        recyBuilder.bind(DataModel.class, YozrMidaHolder.class);

        mCaryAdapter = new RecyclerAdapter(activity);
        Map<Class<?>, Class<?>> boundViewHolder = recyBuilder.build().getBoundViewHolder();
        for (Map.Entry<Class<?>, Class<?>> entry : boundViewHolder.entrySet()) {
            mCaryAdapter.bind(entry.getKey(), entry.getValue());
        }

        spiRecy.setLayoutManager(new LinearLayoutManager(activity));
        spiRecy.setAdapter(mCaryAdapter);

    }

    @OnClick({R.id.bar_lb, R.id.lay_ll, R.id.lay_lm, R.id.lay_ln, R.id.btn_bl, 2131231431, 2131231432,
            2131231433, 2131231434})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;

            case R.id.lay_ll:
                enterBestAct();
                break;

            case R.id.lay_lm:
                showType();
                break;

            case R.id.lay_ln:
                if (provList == null || provList.size() <= 0) {
                    loadRegin();
                } else {
                    mAreaWheel.show(mTextR);
                }
                break;

            case R.id.btn_bl:
                nextBtn();
                break;

            case R.id.zoot_ta:
                mZootLa.setVisibility(View.GONE);
                break;

            case R.id.zoot_tb:
                payFn();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent event) {
        switch (event.key) {
            case 1:
                mTextR.setText(event.bean.data_name);
                exitWindow(252);
                break;

            case 3:
                if (nameId.equals("银联收款C")) {
                    payFf(event.model);

                } else {
                    bankId = event.model.bank_id;
                    mTextO.setText(event.model.bank_name);
                }

                break;
        }
    }

    /**
     * The sign is the MD5 of a fixed prefix joined with the user token. nameId "银联收款A" selects
     * yeepay_hx with the hx prefix, and any other flow reaching here uses yeepay_hf. The chain
     * stops when the view is destroyed, and on success the returned URL opens in WebActivity.
     */
    private void submitData() {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("info", markId);
        param.put("amount", cashId);
        param.put("bank_id", bankId);
        param.put("mcc", mTextR.getText().toString());

        Observable<ResultModel<YotoResponse>> netData;
        if (nameId.equals("银联收款A")) {
            param.put("sign", Algorithm.md5("memberget_hx_receive_api" + userToken()));
            netData = mYotoService.yeepay_hx(param);
        } else {
            param.put("sign", Algorithm.md5("memberget_hf_receive_api" + userToken()));
            netData = mYotoService.yeepay_hf(param);
        }
        netData.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotoResponse>handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {

                    @Override
                    public void onNext(YotoResponse bean) {
                        LoadDialog.dismiss(activity);

                        enterWeb(bean.url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("errorMsg", "yeepay_hx=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });

    }

    /**
     * The first yeepay_ff call sends no smsCode or merOrderNumber. On success the card is
     * recorded. If merOrderNumber is non-empty, the response is saved and the SMS panel opens with
     * an empty input. On error loadTime shows mZootLb for about three seconds.
     */
    private void payFf(final BankModel bean) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("cvv2", "283");
        param.put("expired", "2111");
        param.put("bank_id", bean.bank_id);
        param.put("sign", Algorithm.md5("memberget_ff_customer_number" + userToken()));
        mYotoService.yeepay_ff(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotoResponse>handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {

                    @Override
                    public void onNext(YotoResponse response) {
                        LoadDialog.dismiss(activity);

                        bankId = bean.bank_id;
                        mTextO.setText(bean.bank_name);
                        if (!TextUtils.isEmpty(response.merOrderNumber)) {
                            mYotoResponse = response;

                            mZootLa.setVisibility(View.VISIBLE);
                            mZootEa.setText("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("errorMsg", "yeepay_ff=" + e.getMessage());
                        loadTime();
                    }
                });
    }

    /**
     * 提交短信验证码绑卡
     */
    private void payFn() {
        final String userCd = mZootEa.getText().toString().trim();
        if (userCd.length() < 5) {
            showToast(activity, "请输入正确的短信验证码");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("cvv2", "283");
        param.put("smsCode", userCd);
        param.put("bank_id", bankId);
        param.put("expired", "2111");
        param.put("merOrderNumber", mYotoResponse.merOrderNumber);
        param.put("sign", Algorithm.md5("memberget_ff_customer_number" + userToken()));
        mYotoService.yeepay_ff(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotoResponse>handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {

                    @Override
                    public void onNext(YotoResponse bean) {
                        mZootLa.setVisibility(View.GONE);

                        showToast(activity, "绑卡成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("errorMsg", "yeepay_ff=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Used only in the 银联收款C flow. It also sends the chosen city as areaId and signs with the ff
     * receive prefix. On success it opens the success screen, which also closes this activity.
     */
    private void payFg() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("info", markId);
        param.put("city", areaId);
        param.put("amount", cashId);
        param.put("bank_id", bankId);
        param.put("mcc", mTextR.getText().toString());
        param.put("sign", Algorithm.md5("memberget_ff_receive_api" + userToken()));
        mYotoService.yeepay_fg(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotoResponse>handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {

                    @Override
                    public void onNext(YotoResponse bean) {
                        LoadDialog.dismiss(activity);

                        enterXestAct();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("errorMsg", "yeepay_fg=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * The list is cached in provList, so this request runs only until one succeeds. The wheel's
     * defaults come from the first province and its first city, so the response must hold at least
     * one of each.
     */
    private void loadRegin() {
        mYotoService.yoxr_prov().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotoResponse>handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {

                    @Override
                    public void onNext(YotoResponse bean) {
                        LoadDialog.dismiss(activity);

                        provList = bean.city_list;
                        mAreaWheel.setProv(bean.city_list);
                        mAreaWheel.defaultValue(bean.city_list.get(0).value, bean.city_list.get(0).children.get(0).value);
                        mAreaWheel.show(mTextR);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("errorMsg", "yoxr_prov=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * 下一步
     */
    private void nextBtn() {
        if (TextUtils.isEmpty(bankId)) {
            showToast(activity, "请选择银行类型");
            return;
        }
        if (mTextR.getText().toString().length() == 0) {
            showToast(activity, "请选择商品类型");
            return;
        }
        if (nameId.equals("银联收款C")) {
            if (mTextS.getText().toString().length() != 0) {
                payFg();
            } else {
                showToast(activity, "请选择落地城市");
            }

        } else {
            submitData();
        }
    }

    /**
     * 选择类别
     */
    private void showType() {
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootTa.setText("选择商品");
        if (mTextR.getText().toString().length() != 0) {
            mCaryAdapter.type = mTextR.getText().toString();
        } else {
            mCaryAdapter.type = "#";
        }
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < resId.length; i++) {
            DataModel model = new DataModel();
            model.data_id = "#";
            model.integer = resId[i];
            model.data_name = strId[i];
            objects.add(model);
        }
        mCaryAdapter.update(objects, true);
    }

    /**
     * resId and strId are matched by index; showType loops over resId.length, so strId needs at
     * least as many entries.
     */
    final int[] resId = {R.mipmap.ic_yoto_ef,
            R.mipmap.ic_yoto_eg, R.mipmap.ic_yoto_eh, R.mipmap.ic_yoto_ei, R.mipmap.ic_yoto_ej};
    final String[] strId = {"旅游", "机票", "酒店", "团体门票", "其他"};

    @Override
    public void onTypeChange(CaryModel prov, CaryModel city) {
        areaId = city.value;
        mTextS.setText(areaId);
    }

    protected void enterWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", url);
        bundle.putString("KEY_2", nameId);
        startActivity(WebActivity.class, bundle);
    }

    /**
     * 跳转选择银行
     */
    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 7);
        bundle.putString("KEY_2", "选择银行卡");
        startActivity(BestActivity.class, bundle);
    }

    /**
     * 跳转交易成功
     */
    protected void enterXestAct() {
        TransModel model = new TransModel();
        model.data_cash = cashId;
        model.data_jyfs = "银联快捷支付";
        model.data_jybh = APPUtil.getCurTime("yyyyMMddHHmmss") + APPUtil.zerRandom();
        model.data_jysj = APPUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 62);
        bundle.putString("KEY_2", "银联收款C");
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(XestActivity.class, bundle);

        activity.finish();
    }

    /**
     * Does nothing unless the sheet is open. It starts the slide-out at once and hides the overlay
     * after time milliseconds; callers pass 252. The null check covers the delayed runnable
     * running after the views are gone.
     */
    protected void exitWindow(final int time) {
        if (isWindow) {
            isWindow = false;
            mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
            mFootLc.startAnimation(mAnimation);
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFootLa != null) mFootLa.setVisibility(View.GONE);
                }
            }, time);
        }
    }

    /**
     * Back closes an open sheet first. Otherwise it finishes the activity unless the SMS panel is
     * visible, in which case back does nothing.
     */
    public void exitBack() {
        if (isWindow) {
            exitWindow(252);

        } else if (mZootLa.getVisibility() != View.VISIBLE) {
            activity.finish();
        }
    }

    /**
     * 定时器
     */
    protected void loadTime() {
        mZootLb.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mUIHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Created in onViewCreated with no Looper argument, so it runs on that thread's looper. Only
     * message 0 is acted on.
     */
    protected class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                if (mZootLb != null) {
                    mZootLb.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotz;
    }
}
