/*
 * Runs one of four wallet screens, chosen in onInit from launch booleans: a bank-account list, a
 * recent-transfers list, a tabbed wallet detail (balance, chain coin, commission or red packets,
 * chosen by the title extra) and a monthly ledger filtered by month and type. Each mode pairs row
 * classes with holders, then calls a loader that sends user_id, an md5 sign and any filters to
 * WalletService and feeds the result into mAdapter. The paged modes share page, isData, isFinish
 * and isFlag with one scroll listener, which calls the same loader again when the list reaches its
 * bottom. A fresh load must first reset page to 1 and isData to true and remove the old listener.
 * EventBus subscribers let other screens trigger reloads, a bank deletion, or returning a chosen
 * bank to the caller.
 */
package com.ixdatro.wlcshop.activity.wallet;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.friend.holder.FriendTopaHolder;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.BankMidaHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.BankTopaHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.TransTopaHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletMidbHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletTopbHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletTopcHolder;
import com.ixdatro.ystxshop.model.common.DatePopWindow;
import com.ixdatro.wlcshop.event.friend.FriendEvent;
import com.ixdatro.wlcshop.event.wallet.BankEvent;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.model.wallet.BankModel;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.model.wallet.CashModel;
import com.ixdatro.wlcshop.model.wallet.TransModel;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 资金钱包深层界面
 */

public class WalletNextActivity extends BaseRecyclerActivity {

    /**
     * Made visible when list data arrives and hidden before each ledger reload. In bank mode it
     * swaps with mViewE.
     */
    @BindView(R.id.lay_ld)
    View mViewD;

    /**
     * Counterpart of mViewD in bank mode: shown when the bank request fails or a delete leaves
     * only the trailing "#1" row.
     */
    @BindView(R.id.lay_le)
    View mViewE;

    /**
     * Made visible only in the ledger branch of onInit.
     */
    @BindView(R.id.lay_lf)
    View mViewF;

    /***** 标题栏 *****/

    @BindView(R.id.bar_ta)
    TextView mTitle;
    /**
     * Type-filter button. It is shown only for ledger titles without a fixed mainKey, and its
     * click opens the type popup through alertWallet.
     */
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    /**
     * Shows the chosen month as year + "年" + month. It is set in onInit and again after each month
     * pick that changes date.
     */
    @BindView(R.id.txt_tc)
    TextView mTextC;
    /**
     * Made visible in every mode at the start of onInit.
     */
    @BindView(R.id.bar_nb)
    View mBarNb;

    /**
     * KEY_4 extra. In wallet mode it picks the starting tab: "冻结金额" under "我的余额" and "团队佣金" under
     * "推广佣金" start on the right-hand list (isCenter false); any other value starts on the left.
     */
    private String value;
    /**
     * KEY_2 extra. Besides setting the bar text, it is compared by exact string equality to choose
     * the ledger mainKey and which wallet loader runs, both at start and on every reload.
     */
    private String title;
    /**
     * Key of the type picked in the popup, as a string, or null when none is picked. It is sent as
     * the ledger type only while mainKey is null.
     */
    private String typeStr;
    /**
     * Fixed ledger type, "60" or "70", set only for the two record titles. It takes precedence
     * over typeStr in loadWalletLog.
     */
    private String mainKey;

    /**
     * Tab selector for wallet mode: true loads the left-hand list and false the right-hand one.
     * initWalletCash never leaves it null, so a null value reaches loadWalletPacks only through a
     * WalletEvent, where it selects rain_logs.
     */
    private Boolean isCenter;
    /**
     * KEY_3 launch flag. It is kept as a field because the scroll listener uses it to choose
     * between the wallet loaders and loadWalletLog.
     */
    private boolean isCash;
    /**
     * Marks that the type filter was applied or cleared since the last reset. This lets
     * updateWalletPopup reload even when typeStr equals copyStr.
     */
    private boolean isPart;
    /**
     * Cleared once a later page comes back without rows, which stops further paging requests.
     * Every fresh load sets it back to true.
     */
    private boolean isData;

    /**
     * Next page to request. When it is 1, the response replaces the list and header; each response
     * that carries rows increments it.
     */
    private int page = 1;

    /******* 搜索使用 ********/

    private String date;
    /**
     * date is the yyyy-MM month sent with each ledger request and is replaced by the picker.
     * dateStr keeps the month set in onInit, is not reassigned, and is only read to seed the
     * picker's year.
     */
    private String dateStr;

    /******* 类型使用 ********/

    private PopupWindow mWalletPopup;
    /**
     * Selection state per type key. It is created when typeList first arrives and kept across
     * popups, so a choice is still checked when the popup is reopened. MyAdapter's click handler
     * leaves at most one true entry.
     */
    private Map<Integer, Boolean> typeMap;
    /**
     * Rebuilt by each showTypeLog call and referenced by the cell click listener to redraw all
     * cells.
     */
    private MyAdapter mGridAdapter;
    /**
     * Types from account_type_list, fetched once. While it is non-null, alertWallet opens the
     * popup without a new request.
     */
    private List<WalletModel> typeList;
    /**
     * typeStr value that the last filtered ledger load used. It is "" when no filter is applied,
     * so the first pick always differs from it.
     */
    private String copyStr;
    /**
     * Edge trigger for the scroll listener. It is set on reaching the bottom and cleared once the
     * list leaves the bottom, so each arrival at the bottom makes at most one load attempt.
     */
    private boolean isFlag;
    /**
     * False while a paged request started by the scroll listener is in flight. Each paged loader
     * sets it back to true in both onNext and onError.
     */
    private boolean isFinish;
    /**
     * Unwrapped from the KEY_6 extra when the intent has extras. When it is non-null, a BankEvent
     * with key 2 returns the chosen bank to the caller.
     */
    private BankModel mBankModel;
    /**
     * Display width in pixels, read only in the ledger branch of onInit. MyAdapter sizes the
     * popup's type cells from it, and that popup is reachable only through the ledger-mode filter
     * button.
     */
    private int windowW;
    /**
     * The paging listener currently attached, or null. addScrollListener removes any previous one
     * first, so at most one is ever on mRecyclerView.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /******* 服务类型 ********/
    private WalletService mWalletService;

    /**
     * Starts with no filter applied, the bottom trigger armed, more data assumed and no paged
     * request in flight.
     */
    public WalletNextActivity() {
        copyStr = "";
        isFlag = false;
        isData = true;
        isFinish = true;
    }

    @Override
    protected int getContentLayout() {
        // Reuses the act_address layout; all the views bound above must exist in it.
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The service is assigned before super._onCreate runs, so it is already set if that call
        // leads into onInit and the loaders.
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {

        /****** 启动类型 ******/

        boolean isChange = getIntent().getBooleanExtra("KEY_1", false);
        // The mode flags are tested in a fixed order: bank (KEY_5), transfers (KEY_1), then wallet
        // (KEY_3). If several are true, the first in that order wins. If none is true, the screen
        // falls through to the ledger.
        boolean isBank = getIntent().getBooleanExtra("KEY_5", false);

        isCash = getIntent().getBooleanExtra("KEY_3", false);

        /****** 启动参数 ******/

        value = getIntent().getStringExtra("KEY_4");
        title = getIntent().getStringExtra("KEY_2");

        Bundle mBundle = getIntent().getExtras();

        // The unwrap is attempted only when the intent has extras; otherwise mBankModel stays null
        // and BankEvent key 2 does nothing.
        if (mBundle != null) {
            mBankModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_6"));
        }

        /*********  启动控件 *********/

        mBarNb.setVisibility(View.VISIBLE);

        /********* 启动方案 ********/

        if (isBank) {

            /********* 银行列表 *********/

            mTitle.setText(title);
            initWalletBank();
        } else if (isChange) {

            /********* 转账记录 *********/

            mTitle.setText(title);
            initWalletTran();

        } else if (isCash) {

            /********* 生态钱包 *********/

            mTitle.setText(title);
            initWalletCash();

        } else {

            /********* 资金流水 *********/

            WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Width is read here because only the ledger mode can open the type popup that uses
            // it.
            windowW = mWindow.getDefaultDisplay().getWidth();

            // Both date and dateStr start as the current month in yyyy-MM form.
            date = APPUtil.getCurTime("yyyy-MM");
            dateStr = date;

            // The two record titles get a fixed ledger type and no filter button. Every other
            // title shows mBarTb, since a fixed mainKey would override any picked type.
            if (title.equals("提现记录") || title.equals("充值记录")) {

                if (title.equals("充值记录")) {
                    mainKey = "60";    // 充值记录类型
                } else {
                    mainKey = "70";    // 提现记录类型
                }

            } else {
                mBarTb.setVisibility(View.VISIBLE);
            }
            mViewF.setVisibility(View.VISIBLE);
            mTitle.setText(title);

            // Splits yyyy-MM on "-" into year and month, so a value of the form Y-MM is shown as
            // Y年MM月.
            String[] split = date.split("-");
            String dataA = split[0] + "年" + split[1] + "月";

            mTextC.setText(dataA);
            initWalletLogs();    // 流水
        }
    }

    /**
     * Bank mode. BankModel rows use BankTopaHolder and the trailing String "#1" uses
     * BankMidaHolder. Pull-to-refresh is off; reloads come from BankEvent key 0.
     */
    private void initWalletBank() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(BankModel.class, BankTopaHolder.class);
        builder.bind(String.class, BankMidaHolder.class);
        builder.layoutManager(new LinearLayoutManager(this));
        builder.enableRefresh(false);
        this.buildConfig(builder.build());
        this.setupRefreshLayout();
        this.setupRecyclerView();
        loadWalletBanks();
    }

    /**
     * Transfers mode. The String "#1" row uses FriendTopaHolder and TransModel rows use
     * TransTopaHolder. Reloads come from FriendEvent key 0.
     */
    private void initWalletTran() {

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(String.class, FriendTopaHolder.class);
        builder.bind(TransModel.class, TransTopaHolder.class);
        builder.layoutManager(new LinearLayoutManager(this));
        builder.enableRefresh(false);
        this.buildConfig(builder.build());
        this.setupRefreshLayout();
        this.setupRecyclerView();
        loadWalletTrans();
    }

    /**
     * Wallet mode. The header CashModel uses WalletTopcHolder, WalletModel rows (including the
     * empty placeholder) use WalletMidbHolder, and the "#" footer String uses ShareTopbHolder.
     */
    private void initWalletCash() {

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CashModel.class, WalletTopcHolder.class);
        builder.bind(WalletModel.class, WalletMidbHolder.class);
        builder.bind(String.class, ShareTopbHolder.class);
        builder.layoutManager(new LinearLayoutManager(this));
        builder.enableRefresh(false);
        this.buildConfig(builder.build());
        this.setupRefreshLayout();
        this.setupRecyclerView();

        /********** 生态类型 **********/

        if (title.equals("我的余额")) {

            // Only these exact value strings select the right-hand tab; any other value, including
            // one meant for a different title, starts on the left.
            if (value.equals("冻结金额")) {
                isCenter = false;
            } else {
                isCenter = true;
            }
            loadWalletCashs();

        } else if (title.equals("生态币")) {

            isCenter = true;
            // "生态币" has no starting-tab choice and always opens on integral_add_list.
            loadWalletChain();

        } else if (title.equals("推广佣金")) {

            if (value.equals("团队佣金")) {
                isCenter = false;
            } else {
                isCenter = true;
            }
            loadWalletShare();

        } else {

            isCenter = true;
            // Any title not matched above is treated as red packets and opens on com_logs, so
            // returnPacketB fills the first page.
            loadWalletPacks();
        }
    }

    /**
     * Ledger mode. WalletModel rows use WalletTopbHolder and the "#" footer String uses
     * ShareTopbHolder. It loads page 1 of the current month.
     */
    private void initWalletLogs() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(WalletModel.class, WalletTopbHolder.class);
        builder.bind(String.class, ShareTopbHolder.class);
        builder.layoutManager(new LinearLayoutManager(this));
        builder.enableRefresh(false);
        this.buildConfig(builder.build());
        this.setupRefreshLayout();
        this.setupRecyclerView();
        loadWalletLog();
    }

    /**
     * A single handler dispatches by view id. bank_ba opens BankActivity, bar_la closes the
     * screen, bar_tb opens the type popup and lay_lg opens the month picker.
     */
    @OnClick({R.id.bank_ba, R.id.bar_la, R.id.bar_tb, R.id.lay_lg})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_ba:

                /********* 增加银行卡 *********/

                startActivity(BankActivity.class);
                break;
            case R.id.bar_la:

                /********* 返回界面 *********/

                finish();
                break;
            case R.id.bar_tb:

                /********* 切换弹框 *********/

                alertWallet();
                break;
            case R.id.lay_lg:

                /********* 切换日期 *********/

                alertDate();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWallet(WalletEvent event) {
        // Keys 1 to 4 all reload the current wallet list on the tab given by event.isCenter; other
        // keys are ignored. It is delivered on the main thread because it touches the adapter and
        // views.
        switch (event.key) {
            case 1:
            case 2:
            case 3:
            case 4:
                loadWalletEvent(event.isCenter);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent event) {
        // Key 0 reloads the bank list, key 1 asks before deleting the account in the event, and
        // key 2 returns event.bankEvent to the caller. Other keys, including the 3 posted by
        // deleteBank, are ignored here.
        switch (event.key) {
            case 0:

                /********* 刷新银行列表 *********/

                loadWalletBanks();
                break;

            case 1:

                /********* 删除银行账户 *********/

                alertDeleteBank(event);
                break;

            case 2:

                /********* 回传资金界面  *********/

                if (mBankModel != null) {
                    changeBank(event.bankEvent);
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFriend(FriendEvent event) {
        // Key 0 reloads the recent transfers; other keys are ignored.
        switch (event.key) {
            case 0:

                /********* 刷新转账记录 *********/

                loadWalletTrans();
                break;
        }
    }

    /************************* 交易部分 ***************************/

    private void loadWalletBanks() {

        // Each loader signs its request the same way: md5 of a fixed route string followed by the
        // token from APPUtil. Each route string matches the endpoint being called.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountbank_list" + APPUtil.token(this)));
        // Binding to DESTROY ends the stream when the activity is destroyed, so a late response
        // does not touch its views.
        mWalletService.bank_list(map)
                .compose(this.<ResultModel<BankResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<BankResponse>handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {
                        // A null response or null bank_list leaves the views as they are.
                        // Otherwise the accounts are added followed by the "#1" marker, so two
                        // banks give three adapter items.
                        if (bankResponse != null && bankResponse.bank_list != null) {

                            mViewE.setVisibility(View.GONE);
                            mViewD.setVisibility(View.VISIBLE);

                            List<Object> mList = new ArrayList<>();
                            mList.addAll(bankResponse.bank_list);
                            mList.add("#1");

                            mAdapter.addAll(mList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure hides the list and shows mViewE.
                        Log.e("onError", "bank_list=" + e.getMessage());
                        mViewD.setVisibility(View.GONE);
                        mViewE.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadWalletTrans() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountrecent_trans" + APPUtil.token(this)));
        mWalletService.recent_trans(map)
                .compose(this.<ResultModel<FriendResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<FriendResponse>handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse friendResponse) {

                        List<Object> mList = new ArrayList<>();
                        // The "#1" row goes first, so the top holder is shown even when there are
                        // no recent users.
                        mList.add("#1");

                        if (friendResponse.recent_users != null) {
                            // The whole response is stored on the adapter under "COMMON_MODEL"
                            // only when recent_users is present.
                            mAdapter.putField("COMMON_MODEL", friendResponse);
                            mList.addAll(friendResponse.recent_users);
                        }

                        mAdapter.addAll(mList);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure only the "#1" row is added, so the top section still shows.
                        List<Object> mList = new ArrayList<>();
                        mList.add("#1");
                        mAdapter.addAll(mList);

                        Log.e("onError", "friend_list=" + e.getMessage());
                    }
                });
    }

    /**
     * The page field is read when the map is built, so callers must set it first. onNext routes by
     * isCenter to returnMoneyA (money_log) or returnMoneyB (dj_logs).
     */
    protected void loadWalletCashs() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeMyaccountmoney_list" + APPUtil.token(this)));
        mWalletService.money_list(map)
                .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse walletResponse) {
                        // isFinish is restored on both success and error, so the scroll listener
                        // can ask again after either outcome.
                        isFinish = true;
                        if (isCenter) {
                            returnMoneyA(walletResponse);
                        } else {
                            returnMoneyB(walletResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        isFinish = true;
                        Log.e("onError", "money_list=" + e.getMessage());
                    }
                });
    }

    /**
     * Same paging contract as loadWalletCashs. isCenter true fills integral_add_list through
     * returnChainA, false fills integral_sub_list through returnChainB.
     */
    protected void loadWalletChain() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_log_list_new" + APPUtil.token(this)));
        mWalletService.integral_newLog(map)
                .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse walletResponse) {
                        isFinish = true;
                        if (isCenter) {
                            returnChainA(walletResponse);
                        } else {
                            returnChainB(walletResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        isFinish = true;
                        Log.e("onError", "integral_newLog=" + e.getMessage());
                    }
                });
    }

    /**
     * Same paging contract. isCenter true shows commission_distribution through returnShareA,
     * false shows commission_group through returnShareB.
     */
    protected void loadWalletShare() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeMyaccountcommission_list" + APPUtil.token(this)));
        mWalletService.commission_list(map)
                .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse walletResponse) {
                        isFinish = true;
                        if (isCenter) {
                            returnShareA(walletResponse);
                        } else {
                            returnShareB(walletResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        isFinish = true;
                        Log.e("onError", "commission_list=" + e.getMessage());
                    }
                });
    }

    /**
     * Red-packet list with three tabs chosen by the Boolean isCenter: null selects rain_logs, true
     * com_logs and false reg_logs.
     */
    protected void loadWalletPacks() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeMyaccountred_list" + APPUtil.token(this)));
        mWalletService.packet_list(map)
                .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse walletResponse) {
                        isFinish = true;
                        // The null check must come before the boolean tests, because unboxing a
                        // null isCenter would throw.
                        if (isCenter == null) {
                            returnPacketA(walletResponse);
                        } else if (isCenter) {
                            returnPacketB(walletResponse);
                        } else {
                            returnPacketC(walletResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        isFinish = true;
                        Log.e("onError", "packet_list=" + e.getMessage());
                    }
                });
    }

    /**
     * Ledger request for the month in date. The optional type is chosen so that mainKey beats
     * typeStr, and neither is sent when both are null.
     */
    protected void loadWalletLog() {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("date", date);

        if (mainKey != null) {
            map.put("type", mainKey);
        } else if (typeStr != null) {
            map.put("type", typeStr);
        }

        map.put("sign", Algorithm.md5("HomeMyaccountlog" + APPUtil.token(this)));
        mWalletService.wallet_log(map)
                .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse walletResponse) {

                        isFinish = true;

                        if (walletResponse != null &&
                                walletResponse.account_log_list != null) {

                            List<Object> mList = new ArrayList<>();

                            // Page 1 replaces everything: it shows the list, hides the empty state
                            // and clears old rows before adding the new ones.
                            if (page == 1) {

                                mViewD.setVisibility(View.VISIBLE);
                                showEmpty(false);
                                mAdapter.clear();
                                mList.addAll(walletResponse.account_log_list);

                                // The footer and paging start only above four rows. Five rows give
                                // six items with a listener; four rows give four items, no footer
                                // and no further pages.
                                if (walletResponse.account_log_list.size() > 4) {
                                    mList.add("#");
                                    addScrollListener();
                                }

                                mAdapter.addAll(mList);

                            } else {
                                // Later pages drop the trailing "#" footer, then add it back after
                                // the new rows, so exactly one footer stays at the end.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                mList.addAll(walletResponse.account_log_list);
                                mList.add("#");
                                mAdapter.appendAll(mList);
                            }

                            // Advanced only when rows arrived, so a failed or empty page is asked
                            // for again with the same number.
                            page++;

                        } else {

                            if (page == 1) {

                                mViewD.setVisibility(View.VISIBLE);
                                // An empty first page shows the empty state instead of rows.
                                showEmpty(true);

                            } else {

                                // An empty later page switches the footer from its text to the
                                // mProLa view when that view is set, and clears isData so paging
                                // stops.
                                if (mAdapter.mProLa != null) {
                                    mAdapter.mProTa.setVisibility(View.GONE);
                                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                                }

                                isData = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error text and re-arms isFinish, but leaves
                        // page and the list unchanged.
                        showShortToast(e.getMessage());
                        isFinish = true;
                        Log.e("onError", "walletLog=" + e.getMessage());
                    }
                });
    }

    /**
     * The account is deleted only after the user confirms; cancel just closes the dialog.
     */
    private void alertDeleteBank(final BankEvent event) {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要删除该账户吗？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();

        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                deleteBank(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Hands the chosen bank back as a Parceler-wrapped extra under KEY_1 with RESULT_OK, then
     * closes the screen.
     */
    private void changeBank(BankModel model) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_1", Parcels.wrap(model));
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Removes the account on the server, then removes event.position from the adapter. The
     * position must be the row's current adapter index.
     */
    protected void deleteBank(final BankEvent event) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("bank_id", event.bankId);
        map.put("sign", Algorithm.md5("HomeMyaccountbank_del" + APPUtil.token(this)));
        mWalletService.bank_del(map)
                .compose(this.<ResultModel<BankResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<BankResponse>handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {

                        showShortToast(R.string.success_bank_del);

                        mAdapter.remove(event.position);
                        // After the removal, a count of 1 means only the "#1" row is left. The
                        // screen then switches to the empty view and posts BankEvent(3) for other
                        // subscribers.
                        if (mAdapter.getItemCount() == 1) {

                            mViewD.setVisibility(View.GONE);
                            mViewE.setVisibility(View.VISIBLE);

                            EventBus.getDefault().post(new BankEvent(3));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row stays in the list and the error text is shown.
                        showShortToast(e.getMessage());
                        Log.e("onError", "bank_del=" + e.getMessage());
                    }
                });
    }

    private void alertWallet() {

        // The type list is fetched once. Later taps reuse typeList and the selections kept in
        // typeMap.
        if (typeList != null) {

            showTypeLog();

        } else {

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("sign", Algorithm.md5("HomeMyaccountaccount_type_list" + APPUtil.token(this)));
            mWalletService.wallet_typelog(map)
                    .compose(this.<ResultModel<WalletResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(this.<WalletResponse>handleResult(WalletResponse.class))
                    .subscribe(new CommonObserver<WalletResponse>() {
                        @Override
                        public void onNext(WalletResponse walletResponse) {

                            if (walletResponse != null &&
                                    walletResponse.account_type_list != null) {

                                // typeMap is created here together with the first typeList,
                                // because MyAdapter.convert reads it for every cell.
                                typeList = walletResponse.account_type_list;
                                typeMap = new HashMap<>();
                                showTypeLog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showShortToast(e.getMessage());
                            Log.e("onError", "wallet_typelog=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds a new full-screen, focusable popup on every call, with the types in a three-column
     * grid. The checked state survives because it lives in typeMap, not in the adapter.
     */
    protected void showTypeLog() {

        View content = LayoutInflater.from(this).inflate(R.layout.popup_e, null);

        mWalletPopup = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mWalletPopup.setOutsideTouchable(true);
        mWalletPopup.setTouchable(true);

        RecyclerView mPopRecycler = (RecyclerView) content.findViewById(R.id.spi_recy);
        View viewA = content.findViewById(R.id.spi_la);
        viewA.setVisibility(View.VISIBLE);

        mPopRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mGridAdapter = new MyAdapter(R.layout.wlc_integral_topa);
        mGridAdapter.addData(typeList);
        mPopRecycler.setAdapter(mGridAdapter);

        // spi_na, spi_nb and spi_ba all run the same dismiss-and-maybe-reload step.
        content.findViewById(R.id.spi_na).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWalletPopup();
            }
        });

        content.findViewById(R.id.spi_nb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWalletPopup();
            }
        });

        content.findViewById(R.id.spi_ba).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWalletPopup();
            }
        });

        // Anchored to the decor view at the top with no offset.
        mWalletPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Dismisses the popup and decides whether the ledger must reload. A pick that differs from
     * copyStr reloads filtered and records it. Otherwise a reload happens only when isPart is set:
     * after clearing a pick (typeStr null, copyStr ""), or when reopening after a pick with no
     * change. In that case isPart is reset.
     */
    protected void updateWalletPopup() {

        mWalletPopup.dismiss();

        if (typeStr != null && !copyStr.equals(typeStr)) {

            // Each reload resets paging, removes the old listener and hides the list until the
            // response arrives.
            page = 1;
            isData = true;
            isPart = true;

            copyStr = typeStr;
            removeScrollListener();
            mViewD.setVisibility(View.GONE);
            loadWalletLog();

        } else {
            if (isPart) {

                page = 1;
                isData = true;
                isPart = false;
                removeScrollListener();
                mViewD.setVisibility(View.GONE);
                loadWalletLog();
            }
        }
    }

    /**
     * The picker gets its year from dateStr and fixed month and day values of "1"; only the chosen
     * year and month are used.
     */
    private void alertDate() {

        String[] split = dateStr.split("-");

        DatePopWindow mDateDialog = new DatePopWindow(this);
        mDateDialog.setDate(split[0], "1", "1");
        mDateDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mDateDialog.setOnDateListener(new DatePopWindow.OnDateListener() {
            @Override
            public void onClick(String years, String month, String day) {

                String data = years + "-" + month;
                // When the month arrives with a trailing "月", its last character is dropped so the
                // value matches the yyyy-MM form sent to the server.
                if (data.indexOf("月") != -1) {
                    data = data.substring(0, data.length() - 1);
                }

                // Picking the month already shown does nothing; any other month resets paging and
                // reloads page 1.
                if (!date.equals(data)) {

                    date = data;
                    removeScrollListener();
                    // The label uses the month as the picker returned it, so it may keep its "月"
                    // suffix.
                    mTextC.setText(years + "年" + month);
                    page = 1;
                    isData = true;
                    mViewD.setVisibility(View.GONE);
                    loadWalletLog();
                }
            }
        });
    }

    /*********************** 处理资金部分 **************************/

    private void loadWalletEvent(Boolean isCenter) {

        // Resets paging state and the listener, then reruns the same title-based dispatch as
        // initWalletCash with the new tab. isFinish is not touched here.
        this.isCenter = isCenter;
        page = 1;
        removeScrollListener();
        isData = true;

        if (title.equals("我的余额")) {

            loadWalletCashs();

        } else if (title.equals("生态币")) {

            loadWalletChain();

        } else if (title.equals("推广佣金")) {

            loadWalletShare();

        } else {

            loadWalletPacks();
        }
    }

    /**
     * Left balance tab. Page 1 clears the adapter and adds a CashModel header, then either the
     * money_log rows or a single empty WalletModel placeholder. Later pages swap the "#" footer
     * for the next rows. The return methods below all follow this shape, differing only in list
     * field, header values and tab state.
     */
    protected void returnMoneyA(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();

            if (walletResponse.money_log != null) {

                // mAdapter.typeStr names the active tab when rows exist and is reset to null when
                // the placeholder is shown.
                mAdapter.typeStr = "可提现金额";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_money;
                modelA.cash_lefts = "可提现金额";
                modelA.cash_right = "冻结金额";
                // cash_state false marks the left tab as active in the header; the right-tab
                // variant sets it true.
                modelA.cash_state = false;
                mList.add(modelA);
                mList.addAll(walletResponse.money_log);

                // The wallet lists start paging only above six rows: seven rows give header + 7 +
                // "#" = nine items and a listener.
                if (walletResponse.money_log.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);

                // page is not advanced in the placeholder branch, so the next fresh load still
                // asks for page 1.
                page++;

            } else {

                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_money;
                modelA.cash_lefts = "可提现金额";
                modelA.cash_right = "冻结金额";
                modelA.cash_state = false;
                mList.add(modelA);
                // An empty WalletModel stands in for the missing list, so the header is never
                // shown alone.
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.money_log != null) {

                // Removes the "#" footer added by the previous page before appending the new rows
                // and a new footer.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.money_log);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                // A later page without rows ends paging: the footer switches to mProLa when that
                // view is set, and isData is cleared.
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Right balance tab: the same shape as returnMoneyA, reading dj_logs, with cash_state true and
     * typeStr "冻结金额".
     */
    protected void returnMoneyB(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();

            if (walletResponse.dj_logs != null) {

                mAdapter.typeStr = "冻结金额";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_money;
                modelA.cash_lefts = "可提现金额";
                modelA.cash_right = "冻结金额";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.addAll(walletResponse.dj_logs);

                if (walletResponse.dj_logs.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_money;
                modelA.cash_lefts = "可提现金额";
                modelA.cash_right = "冻结金额";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.dj_logs != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.dj_logs);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Left chain-coin tab on integral_add_list. The header carries total_point, use_point and
     * integral_dj in cash_money, cash_icons and cash_chain.
     */
    protected void returnChainA(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();
            if (walletResponse.integral_add_list != null) {

                mAdapter.typeStr = "获得记录";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_point;
                modelA.cash_icons = walletResponse.use_point;
                modelA.cash_chain = walletResponse.integral_dj;
                modelA.cash_lefts = "获得记录";
                modelA.cash_right = "使用记录";
                modelA.cash_state = false;
                mList.add(modelA);
                mList.addAll(walletResponse.integral_add_list);

                if (walletResponse.integral_add_list.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_point;
                modelA.cash_icons = walletResponse.use_point;
                modelA.cash_chain = walletResponse.integral_dj;
                modelA.cash_lefts = "获得记录";
                modelA.cash_right = "使用记录";
                modelA.cash_state = false;
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.integral_add_list != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.integral_add_list);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Right chain-coin tab on integral_sub_list, with the same header values as returnChainA but
     * cash_state true.
     */
    protected void returnChainB(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();

            if (walletResponse.integral_sub_list != null) {

                mAdapter.typeStr = "使用记录";
                CashModel modelA = new CashModel();

                modelA.cash_money = walletResponse.total_point;
                modelA.cash_icons = walletResponse.use_point;
                modelA.cash_chain = walletResponse.integral_dj;
                modelA.cash_lefts = "获得记录";
                modelA.cash_right = "使用记录";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.addAll(walletResponse.integral_sub_list);

                if (walletResponse.integral_sub_list.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {

                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.total_point;
                modelA.cash_icons = walletResponse.use_point;
                modelA.cash_chain = walletResponse.integral_dj;
                modelA.cash_lefts = "获得记录";
                modelA.cash_right = "使用记录";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.integral_sub_list != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.integral_sub_list);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Red-packet tab on rain_logs, reached only when isCenter is null. The header names three tabs
     * with cash_lefts, cash_cents and cash_right and has no cash_state.
     */
    protected void returnPacketA(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();
            if (walletResponse.rain_logs != null) {

                mAdapter.typeStr = "红包雨";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                // The notice text is built from the screen title followed by a fixed threshold
                // phrase.
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.addAll(walletResponse.rain_logs);

                if (walletResponse.rain_logs.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.rain_logs != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.rain_logs);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Red-packet tab on com_logs, selected when isCenter is true. The header is the same as
     * returnPacketA.
     */
    protected void returnPacketB(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();

            if (walletResponse.com_logs != null) {

                mAdapter.typeStr = "分销产品";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.addAll(walletResponse.com_logs);

                if (walletResponse.com_logs.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.com_logs != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.com_logs);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Red-packet tab on reg_logs, selected when isCenter is false. The header is the same as
     * returnPacketA.
     */
    protected void returnPacketC(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();

            if (walletResponse.reg_logs != null) {

                mAdapter.typeStr = "分享注册";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.addAll(walletResponse.reg_logs);

                if (walletResponse.reg_logs.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {

                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.red_total;
                modelA.cash_lefts = "分销产品";
                modelA.cash_cents = "红包雨";
                modelA.cash_right = "分享注册";
                modelA.cash_message = title + "满200元可提现";
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.reg_logs != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.reg_logs);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Left commission tab on commission_distribution. The header shows commission with its own
     * threshold message and cash_state false.
     */
    protected void returnShareA(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();
            if (walletResponse.commission_distribution != null) {

                mAdapter.typeStr = "自己分销";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.commission;
                modelA.cash_lefts = "自己分销";
                modelA.cash_right = "团队佣金";
                modelA.cash_message = title + "满50元可提现";
                modelA.cash_state = false;
                mList.add(modelA);
                mList.addAll(walletResponse.commission_distribution);

                if (walletResponse.commission_distribution.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.commission;
                modelA.cash_lefts = "自己分销";
                modelA.cash_right = "团队佣金";
                modelA.cash_message = title + "满50元可提现";
                modelA.cash_state = false;
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.commission_distribution != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.commission_distribution);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Right commission tab on commission_group. It mirrors returnShareA with cash_state true.
     */
    protected void returnShareB(WalletResponse walletResponse) {

        if (page == 1) {

            mAdapter.clear();

            List<Object> mList = new ArrayList<>();
            if (walletResponse.commission_group != null) {

                mAdapter.typeStr = "团队佣金";
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.commission;
                modelA.cash_lefts = "自己分销";
                modelA.cash_right = "团队佣金";
                modelA.cash_message = title + "满50元可提现";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.addAll(walletResponse.commission_group);

                if (walletResponse.commission_group.size() > 6) {
                    mList.add("#");
                    addScrollListener();
                }

                mAdapter.addAll(mList);
                page++;

            } else {
                mAdapter.typeStr = null;
                CashModel modelA = new CashModel();
                modelA.cash_money = walletResponse.commission;
                modelA.cash_lefts = "自己分销";
                modelA.cash_right = "团队佣金";
                modelA.cash_message = title + "满50元可提现";
                modelA.cash_state = true;
                mList.add(modelA);
                mList.add(new WalletModel());
                mAdapter.addAll(mList);
            }

        } else {

            if (walletResponse.commission_group != null) {

                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(walletResponse.commission_group);
                mList.add("#");
                mAdapter.appendAll(mList);

                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }

                isData = false;
            }
        }
    }

    /**
     * Called only when a first page got a "#" footer. The old listener is removed first, so
     * repeated fresh loads never stack listeners.
     */
    protected void addScrollListener() {

        removeScrollListener();
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // The isFlag edge check lets one arrival at the bottom act once; it is cleared in
                // the else branch when the list scrolls away.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {

                    isFlag = true;

                    // Nothing happens until the footer's mProLa view is set on the adapter.
                    if (mAdapter.mProLa != null) {

                        // When offline, the footer shows a retry text instead of requesting.
                        if (!APPUtil.isNetworkConnected(activity)) {

                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");

                        } else {

                            // A request starts only if more data is expected and none is in
                            // flight. isFinish is cleared before the call and restored by the
                            // loader's callbacks.
                            if (isData && isFinish) {

                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");

                                // Uses the same routing as onInit: wallet-mode titles map to their
                                // loaders, and any other mode pages the ledger.
                                if (isCash) {

                                    if (title.equals("我的余额")) {

                                        loadWalletCashs();

                                    } else if (title.equals("生态币")) {

                                        loadWalletChain();

                                    } else if (title.equals("推广佣金")) {

                                        loadWalletShare();

                                    } else {

                                        loadWalletPacks();
                                    }
                                } else {
                                    loadWalletLog();
                                }
                            }

                            // Once the end has been reached, the footer keeps showing mProLa
                            // instead of the loading text.
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * Detaches and forgets the current listener. It is called before every fresh load so the old
     * list's listener cannot fetch pages for the new one.
     */
    private void removeScrollListener() {
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
    }

    /**
     * Grid adapter for the type popup. It draws each WalletModel type as a single-choice cell
     * whose checked state lives in the activity's typeMap.
     */
    class MyAdapter extends BaseQuickAdapter<WalletModel, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WalletModel value) {

            // Unknown keys are registered as unchecked the first time they are drawn, so the
            // typeMap lookups below never return null.
            if (!typeMap.containsKey(value.key)) {
                typeMap.put(value.key, false);
            }

            TextView textE = helper.getView(R.id.txt_te);

            View viewB = helper.getView(R.id.lay_lb);
            viewB.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) viewB.getLayoutParams();
            // windowW holds the display width. Cells scale from it; for a width of 1080 the cell
            // is 300 wide (1080 / 3.6) and 97 high (1080 / 11.076 is 97.5, cut to an int).
            paramA.width = (int) (windowW / (3.6));
            paramA.height = (int) (windowW / 11.076);
            viewB.setLayoutParams(paramA);

            textE.setText(value.value);

            // The radio, the img_ib view and the text's selected state all follow the same typeMap
            // entry.
            helper.setChecked(R.id.radio_a, typeMap.get(value.key));
            if (typeMap.get(value.key)) {
                helper.setGone(R.id.img_ib, true);
                textE.setSelected(true);
            } else {
                helper.setGone(R.id.img_ib, false);
                textE.setSelected(false);
            }

            helper.setOnClickListener(R.id.radio_a, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the checked cell clears the filter: typeStr becomes null, copyStr ""
                    // and isPart true, so closing the popup reloads the ledger without a type.
                    if (typeMap.get(value.key)) {
                        typeMap.put(value.key, false);
                        typeStr = null;
                        isPart = true;
                        copyStr = "";
                    } else {

                        // Tapping another cell first unchecks every type, then checks this one,
                        // keeping the choice single.
                        for (int i = 0; i < typeList.size(); i++) {
                            typeMap.put(typeList.get(i).key, false);
                        }

                        typeMap.put(value.key, true);
                        // The Integer key is stored as a string because loadWalletLog sends
                        // typeStr as the type parameter.
                        typeStr = value.key + "";
                    }
                    // Redraws every cell, since a pick can change the checked state of two cells.
                    mGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
