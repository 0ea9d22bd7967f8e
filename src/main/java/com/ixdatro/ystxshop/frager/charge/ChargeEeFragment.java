/*
 * Exchange screen that converts a chosen amount into an order and also shows a searchable friend
 * list. onViewCreated wires the friend RecyclerView and the amount filter, then starts two
 * independent requests: loadCharge fills the balance and a row of preset exchange options, and
 * loadFriend fills the friend list. The radio group sets the mode in bookM, which setViewData, the
 * preset-row click and loadOrder all read. A successful order opens CheckActivity with a parcelled
 * TransModel. Friend refreshes can also arrive as EventBus events while the fragment is
 * registered.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.holder.cash.CashTopcHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class ChargeEeFragment extends BaseMainFragment implements
        RadioGroup.OnCheckedChangeListener {

    // 参数
    private String nameId;
    /**
     * Re-entry guard for the amount watcher. It is set while the watcher rewrites mEditA, so the
     * change the watcher itself makes does not run the filter a second time.
     */
    private boolean boolM;
    /**
     * Mode flag set by the radio group: true after radio_b, false after radio_a, and left
     * unchanged by radio_c. It picks the texts in setViewData, skips the balance check on preset
     * rows when true, and sets data_a to 1 or 2 on the order model.
     */
    private boolean bookM;
    /**
     * Gate for the search watcher on mEditC. A filter pass clears it and transOver sets it again.
     * onViewCreated also sets it true so the first edit is handled.
     */
    private boolean isEditM;

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_ll)
    View mViewL;
    @BindView(R.id.lay_ln)
    View mViewN;
    @BindView(R.id.lay_ne)
    View mNullE;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.edit_ea)
    EditText mEditA;
    @BindView(R.id.edit_ec)
    EditText mEditC;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    @BindView(R.id.recy_na)
    NoScrollRecyView mRecyA;

    // 对象
    private CashService mCashService;
    private RecyclerAdapter mAdapter;
    /**
     * Balance info from the last loadCharge response. It is null until that response arrives, and
     * every reader checks for null first.
     */
    private TransModel mTransModel;
    /**
     * Full friend list, rebuilt by each non-empty friendOver. The search always filters against
     * this list.
     */
    private List<TransModel> transList;
    /**
     * Holds search matches. It stays null until the first non-empty friend list arrives, and
     * creating it is also what makes addEditEcListener run only once.
     */
    private List<TransModel> cacheList;

    /**
     * Stores the id both on the field and in the arguments bundle. onCreate reads it back from the
     * arguments, so it survives when the system recreates the fragment without calling this
     * factory.
     */
    public static ChargeEeFragment getInstance(String id) {
        ChargeEeFragment fragment = new ChargeEeFragment();
        fragment.nameId = id;
        Bundle args = new Bundle();
        args.putString("KEY_NAME_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("KEY_NAME_ID");
        }
        // Registration here is balanced by unregister in onDestroy, so handleFriend receives
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting these here gives each newly created view an empty friend list and an open
        // search gate.
        transList = new ArrayList<>();
        isEditM = true;
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);

        // nameId must be non-null here. The same fixed label also makes chargeOver pick radio_c as
        // the default option.
        if (nameId.equals("定向划拨")) {
            mBarTa.setText("兑换DNI生态币");
        } else {
            mBarTa.setText(nameId);
        }
        // Maps TransModel items to CashTopcHolder, then copies every binding from the built config
        // into the adapter.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(TransModel.class, CashTopcHolder.class);
        mRecyA.setNestedScrollingEnabled(false);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build()
                .getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mGroupA.setOnCheckedChangeListener(this);

        // The amount filter is installed before any data loads. The search watcher on mEditC is
        // deferred until the first non-empty friend list.
        addEditEaListener();
        loadCharge();
        loadFriend();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_charge;
    }

    @OnClick({R.id.txt_tc, R.id.btn_ba, R.id.lay_lm, R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bar_lb:
                activity.finish();
                break;

            case R.id.lay_lm:
                enterYestAct();
                break;

            case R.id.btn_ba:
                // Submits the typed amount. Unlike the preset rows, this path does no comparison
                // against the balance.
                loadOrder(mEditA.getText().toString().trim());
                break;

            case R.id.txt_tc:
                // Copies the whole available balance into the amount box and moves the cursor to
                // its end. The amount watcher then runs on the inserted text.
                if (mTransModel != null
                        && !TextUtils.isEmpty(mTransModel.money)) {
                    mEditA.setText(mTransModel.money);
                    mEditA.setSelection(mEditA.length());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(FriendEvent event) {
        // 刷新数据
        if (event.key == 0) {
            loadFriend();
        }
    }

    private void loadCharge() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());

        // 余额兑换参数
        params.put("sign", Algorithm.md5("mywalletexchange_integral" + userToken()));
        // The stream is bound to DESTROY_VIEW, so chargeOver only touches views that still exist.
        mCashService.charge_ed(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse value) {
                        chargeOver(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "charge_ed=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadOrder(final String cash) {

        // Rejects empty input and anything not strictly above zero. For example, "0" or "0.00"
        // parse to 0.0, which shows a toast and sends no request.
        if (TextUtils.isEmpty(cash)
                || !(Double.valueOf(cash) > 0)) {
            showToast(activity, "兑换金额不能小于0");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("money", cash);

        // 兑换下单参数
        params.put("sign", Algorithm.md5("mywalletexchange_integral" + userToken()));
        mCashService.charge_order(params)
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(handleResult(LevelResponse.class))
                .subscribe(new LoadObserver<LevelResponse>(activity) {
                    @Override
                    public void onNext(LevelResponse value) {
                        // Builds the CheckActivity payload: integer is fixed at 8, data_cash is
                        // the amount as given, data_a is 1 when bookM is set and 2 otherwise, and
                        // data_id is the order id from the response. Example: a preset of 100
                        // placed in radio_a mode gives data_cash "100" and data_a 2.
                        TransModel model = new TransModel();
                        model.integer = 8;
                        model.data_cash = cash;
                        if (bookM) {
                            model.data_a = 1;
                        } else {
                            model.data_a = 2;
                        }
                        model.data_id = value.order_id;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_5", Parcels.wrap(model));
                        startActivity(CheckActivity.class, bundle);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so LoadObserver can do its own error handling before
                        // the message is logged and shown.
                        super.onError(e);
                        Log.e("errorMsg", "charge_order=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void loadFriend() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());

        // 好友列表参数
        params.put("sign", Algorithm.md5("memberfriend_list" + userToken()));

        mCashService.friend_home(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse value) {
                        friendOver(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "friend_home=" + e.getMessage());
                        // A failed request is handled like an empty list: mTextL is hidden and the
                        // rows already shown are left alone.
                        friendOver(null);
                    }
                });
    }

    protected void chargeOver(ChargeResponse res) {

        // The field is replaced even when info is null, so a response without info clears earlier
        // balance data.
        mTransModel = res.info;
        if (res.info != null) {
            mTextB.setText("可用余额：  ¥" + res.info.money + "元");
        }
        if (res.data != null && res.data.size() > 0) {
            // Each preset option gets its own inflated row appended to mLinearLa. Rows added by an
            // earlier call are not removed.
            for (int i = 0; i < res.data.size(); i++) {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.data_bota, null);
                zerItem(inflate, res.data.get(i));
                mLinearLa.addView(inflate);
            }

            // 默认兑换选项
            if (nameId.equals("定向划拨")) {
                mGroupA.check(R.id.radio_c);
            } else {
                mGroupA.check(R.id.radio_b);
            }
        }
    }

    protected void friendOver(FriendResponse res) {

        // Only a non-empty list replaces the rows. Null or empty input just hides mTextL.
        if (res != null && res.friend_list != null && res.friend_list.size() > 0) {
            transList.clear();

            mAdapter.model = res;
            mViewN.setVisibility(View.GONE);
            mTextL.setVisibility(View.VISIBLE);
            // Clearing the search box runs the search watcher if it is already attached, which
            // shows transList and reopens the gate. On the first load the watcher is not attached
            // yet.
            mEditC.setText("");

            List<Object> list = new ArrayList<>();
            // Each friend is copied into a new TransModel. The same objects go into both the
            // adapter list and transList, so filter results hold the displayed items.
            for (FriendModel model : res.friend_list) {
                TransModel bean = new TransModel();
                bean.user_id = model.user_id;
                bean.portrait = model.portrait;
                bean.user_name = model.user_name;
                bean.phone_mob = model.phone_mob;
                bean.phone_mob_original = model.phone_mob_original;
                list.add(bean);
                transList.add(bean);
            }

            // Creating cacheList and attaching the watcher happen together, once. Later reloads
            // therefore do not stack extra watchers on mEditC.
            if (cacheList == null) {
                cacheList = new ArrayList<>();
                addEditEcListener();
            }

            mAdapter.update(list, true);
        } else {
            mTextL.setVisibility(View.GONE);
        }
    }

    /**
     * Shows mViewN only for an empty list and replaces the adapter contents. It then reopens the
     * search gate so the next edit is filtered.
     */
    protected void transOver(List<TransModel> list) {
        if (list.size() > 0) {
            mViewN.setVisibility(View.GONE);
        } else {
            mViewN.setVisibility(View.VISIBLE);
        }
        List<Object> models = new ArrayList<>();
        models.addAll(list);
        mAdapter.update(models, true);
        isEditM = true;
    }

    private void zerItem(View inflate, final CashModel result) {

        TextView textA = (TextView) inflate.findViewById(R.id.txt_tc);
        TextView textB = (TextView) inflate.findViewById(R.id.txt_td);
        TextView textC = (TextView) inflate.findViewById(R.id.txt_te);
        View layoutA = inflate.findViewById(R.id.lay_lb);
        layoutA.setVisibility(View.VISIBLE);

        textA.setText(result.money);
        // The rate string is parsed and multiplied by 100 before formatting; for example, "0.5"
        // becomes "50.0", which is passed to APPUtil.getCash.
        textB.setText("补贴" + APPUtil.getCash(1, 1,
                Double.valueOf(result.exchange_get_rate) * 100 + "")
                + "%");
        textC.setText("您将获得"
                + APPUtil.getCash(2, 1, result.exchange_get_integral) + "枚DNI");

        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance check applies only when bookM is false and the balance is known. A
                // 200 row with a balance of 150 shows a toast and places no order, while with
                // bookM set the same click goes straight to loadOrder.
                if (!bookM && mTransModel != null
                        && !TextUtils.isEmpty(mTransModel.money)
                        && Double.valueOf(mTransModel.money) < Double
                        .valueOf(result.money)) {
                    showToast(activity, "输入金额不可大于可用金额");
                    return;
                }
                loadOrder(result.money);
            }
        });
    }

    /**
     * Shared by the radio_a and radio_b modes. It restores the views that radio_c hides, clears
     * the amount, then chooses texts and visibility by bookM.
     */
    protected void setViewData() {

        mViewL.setVisibility(View.GONE);
        mViewC.setVisibility(View.VISIBLE);
        mBtnBa.setVisibility(View.VISIBLE);
        // Resets the background to white, undoing the colour that radio_c sets.
        mViewA.setBackgroundColor(0xFFFFFFFF);
        mEditA.setText("");

        if (bookM) {
            mViewD.setVisibility(View.GONE);
            mNullE.setVisibility(View.VISIBLE);

            mTextA.setText("现金兑换");
            // Once the balance info has loaded, the hint shows its integral_seller rate. Before
            // that it shows a fixed rate of 10.
            if (mTransModel != null) {
                mTextG.setText("温馨提示：1元人民币约等于当前"
                        + mTransModel.integral_seller
                        + "DNI生态币，\n兑换后不可提现。可去交易所溢价交易");
            } else {
                mTextG.setText("温馨提示：1元人民币约等于当前10DNI生态币，\n兑换后不可提现。可去交易所溢价交易");
            }
        } else {
            mNullE.setVisibility(View.GONE);
            mViewD.setVisibility(View.VISIBLE);

            mTextA.setText("余额兑换");
            mTextG.setText("温馨提示：兑换DNI生态币后不可提现可去交易所溢价交易");

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_a:
                bookM = false;
                setViewData();
                break;

            case R.id.radio_b:
                bookM = true;
                setViewData();
                break;

            case R.id.radio_c:
                // Changes only visibility and background. bookM keeps whatever value radio_a or
                // radio_b last gave it.
                mViewC.setVisibility(View.GONE);
                mBtnBa.setVisibility(View.GONE);
                mViewL.setVisibility(View.VISIBLE);
                mViewA.setBackgroundColor(ColorUtil.getColor(4));
                break;
        }
    }

    /**
     * Opens YestActivity with mode 2 and the same fixed string under both text keys.
     */
    private void enterYestAct() {

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 2);
        bundle.putString("KEY_2", "添加好友");
        bundle.putString("KEY_3", "添加好友");
        startActivity(YestActivity.class, bundle);
    }

    protected void addEditEaListener() {

        mEditA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Rewriting editable below re-enters this method, and the flag makes that nested
                // call return at once.
                if (boolM) {
                    return;
                }
                boolM = true;
                String str = editable.toString().trim();

                // 保留两位小数
                if (str.indexOf(".") != -1) {
                    if (str.substring(str.indexOf(".") + 1).indexOf(".") != -1 ||
                            str.substring(str.indexOf(".") + 1).length() == 3) {
                        str = str.substring(0, str.length() - 1);
                    }
                }

                // 取消整数前面的零
                if (str.length() == 2 && str.startsWith("0")) {
                    if (!str.startsWith("0.")) {
                        str = str.substring(1);
                    }
                }

                // 取消开头的小数点
                if (str.startsWith(".")) {
                    str = str.substring(1);
                }
                if (str.length() != 0) {
                    editable.replace(0, editable.length(), str);
                } else {
                    editable.replace(0, editable.length(), "");
                }
                boolM = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    protected void addEditEcListener() {
        mEditC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The gate is closed for one filter pass, and transOver reopens it at the end.
                if (isEditM) {
                    isEditM = false;
                    String str = editable.toString().trim();
                    // An empty query shows all friends. Otherwise cacheList is rebuilt using a
                    // case-sensitive substring test on user_name or phone_mob_original; for
                    // example, "138" keeps every friend whose number contains it.
                    if (str.length() == 0) {
                        transOver(transList);
                    } else {
                        cacheList.clear();
                        for (TransModel model : transList) {
                            if (model.user_name.indexOf(str) != -1 || model.phone_mob_original.indexOf(str) != -1) {
                                cacheList.add(model);
                            }
                        }
                        transOver(cacheList);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
