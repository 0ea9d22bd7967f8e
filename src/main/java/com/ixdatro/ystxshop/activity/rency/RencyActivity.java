/*
 * Hosts five swappable tab fragments under a custom title bar and lays two bottom sheets over
 * them: a list sheet opened by EventBus RentEvents, and a six-digit PIN pad whose last digit sends
 * a release request through CashService. Fields carry state between steps: pageM holds the chosen
 * tab, isWindow marks an open sheet, mapPwd holds entered digits by position, and mRentEvent keeps
 * the event that opened the list so a later event can reuse its data. The back key closes the top
 * visible layer first, then returns to tab 0, then finishes. Scanning asks for the camera
 * permission on API 23+ and forwards the scanned text after "?type=" to RentZzActivity.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.CaptureActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.frager.rency.RentBbFragment;
import com.ixdatro.ystxshop.frager.rency.RentCfFragment;
import com.ixdatro.ystxshop.frager.rency.RentSyFragment;
import com.ixdatro.ystxshop.frager.rency.RentSzFragment;
import com.ixdatro.ystxshop.frager.rency.RentZxFragment;
import com.ixdatro.ystxshop.holder.rent.RentBotfHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RencyActivity extends BaseMainActivity {

    /**
     * Single-entry array: showPhoto checks permissions[0] and requests the whole array with
     * request code 0, which onRequestPermissionsResult matches.
     */
    final String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Request code passed by startPhoto and compared in onActivityResult.
     */
    private static final int SCAN_CODE = 0x00;
    private static final String KEY_PHOT = "codedBitmap";// 解析图像
    /**
     * Extra name under which the scanner's decoded text is read in onActivityResult.
     */
    private static final String KEY_DATA = "codedContent";// 解析结果

    /**
     * Status-bar spacer; selectedBar sets its height to the status bar height and colours it.
     */
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ii)
    ImageView mBarIi;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    /**
     * Tab labels; viewData clears all five and then selects the one matching pageM.
     */
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * mFootLa wraps the PIN pad and mFootLc is its animated panel; exitWindow checks mFootLa's
     * visibility to decide which sheet to slide out.
     */
    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lc)
    View mFootLc;
    @BindView(R.id.spi_lz)
    View mFootLz;
    /**
     * mFootTd through mFootTi are the six digit dots for PIN positions 0 to 5, shown by pointFoot
     * and hidden by clearPwd.
     */
    @BindView(R.id.spi_td)
    TextView mFootTd;
    @BindView(R.id.spi_te)
    TextView mFootTe;
    @BindView(R.id.spi_tf)
    TextView mFootTf;
    @BindView(R.id.spi_tg)
    TextView mFootTg;
    @BindView(R.id.spi_th)
    TextView mFootTh;
    @BindView(R.id.spi_ti)
    TextView mFootTi;
    @BindView(R.id.spi_tx)
    TextView mFootTx;
    @BindView(R.id.spi_tz)
    TextView mFootTz;

    /**
     * mMainLa wraps the list sheet whose animated panel is mMainLd; mMainLb is the activation
     * prompt (event key 1) and mMainLc the address and QR panel (event key 9).
     */
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_lb)
    View mMainLb;
    @BindView(R.id.foot_ia)
    ImageView mMainIa;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_tb)
    TextView mMainTb;
    @BindView(R.id.foot_lc)
    View mMainLc;
    @BindView(R.id.foot_td)
    TextView mMainTd;
    @BindView(R.id.foot_ib)
    ImageView mMainIb;
    @BindView(R.id.foot_ld)
    View mMainLd;
    @BindView(R.id.foot_recy)
    RecyclerView mMainRecy;

    /**
     * Index 0 to 4 of the shown tab, written only by selectedFragment and read by viewData,
     * onClick and onKeyDown.
     */
    private int pageM;
    /**
     * True while the list sheet or PIN pad is open; set by showFoot and releaseBtn, cleared at
     * once by exitWindow.
     */
    private boolean isWindow;
    /**
     * Set by setForData when the available balance is below the required amount; releaseBtn then
     * redirects instead of opening the PIN pad.
     */
    private boolean boolM;
    private Handler mHandler;
    private Animation mAnimation;
    /**
     * Entered digits keyed 0 to 5; keys stay contiguous because pointFoot adds at size() and
     * removes at size()-1, so loadEth can read them in key order.
     */
    private Map<Integer, String> mapPwd;
    private CashService mCashService;
    /**
     * Event that opened the list sheet (key 0); a later key 2 event reads this stored event's
     * data.
     */
    private RentEvent mRentEvent;

    private SystemBarTintManager mTintManager;

    /**
     * Read here but not assigned in this class; enterCestAct navigates only when it is set.
     */
    public TransModel mTransModel;
    /**
     * Supplies the wallet address used by the copy button and the QR panel; both check it for null
     * first.
     */
    public RentResponse mRentResponse;

    // fragment
    private RentSyFragment mRentSyFragment;
    /**
     * Each fragment is created on first selection by selectedFragment and the same instance is
     * reused on later switches.
     */
    private RentSzFragment mRentSzFragment;
    private RentBbFragment mRentBbFragment;
    private RentZxFragment mRentZxFragment;
    private RentCfFragment mRentCfFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.act_rency;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // API 21+ makes the status bar transparent and lays content under it; API 19 and 20 use a
        // translucent bar; below 21 a SystemBarTintManager is created, which selectedBar later
        // uses to tint the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        // Fetched before delegating to the base class so loadEth has the service when the PIN is
        // completed.
        mCashService = ApiService.getCashService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        // Shapes the status-bar spacer before the first fragment is shown.
        selectedBar(ColorUtil.getColor(-1));
        // mHandler and mapPwd must exist before any exitWindow or pointFoot call;
        // selectedFragment(0) then shows the first tab and sets the title.
        mHandler = new Handler();
        mapPwd = new HashMap<>();
        selectedFragment(0);
    }

    @OnClick({R.id.foot_ta, R.id.foot_tb, R.id.foot_td, R.id.foot_tu, R.id.foot_na, R.id.foot_lc, R.id.foot_la, R.id.foot_lb,
            R.id.lay_le, R.id.lay_lf, R.id.lay_lg, R.id.lay_lh, R.id.lay_li, R.id.bar_lb, R.id.bar_ii, R.id.spi_la, R.id.spi_ld,
            R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll,
            R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.spi_tj})
    void onClick(View v) {
        // Each tab case calls selectedFragment only for a tab other than the current one, so
        // tapping the active tab does not replace its fragment.
        switch (v.getId()) {
            case R.id.lay_le:// DNI钱包
                if (pageM != 0) {
                    selectedFragment(0);
                }
                break;
            case R.id.lay_lf:// 点对点
                if (pageM != 1) {
                    selectedFragment(1);
                }
                break;
            case R.id.lay_lg:// 币币
                if (pageM != 2) {
                    selectedFragment(2);
                }
                break;
            case R.id.lay_lh:// 中心
                if (pageM != 3) {
                    selectedFragment(3);
                }
                break;
            case R.id.lay_li:// 我的
                if (pageM != 4) {
                    selectedFragment(4);
                }
                break;
            case R.id.bar_lb:// 返回
                finish();
                break;
            case R.id.bar_ii:// 扫码
                showPhoto();
                break;

            // PIN pad keys: each digit and the delete key go through pointFoot, and cancel slides
            // the pad out after a 252 ms delay.
            case R.id.spi_ld:// 取消
                exitWindow(252);
                break;
            case R.id.spi_le: // 1
                pointFoot("1");
                break;
            case R.id.spi_lf: // 2
                pointFoot("2");
                break;
            case R.id.spi_lg: // 3
                pointFoot("3");
                break;
            case R.id.spi_lh: // 4
                pointFoot("4");
                break;
            case R.id.spi_li: // 5
                pointFoot("5");
                break;
            case R.id.spi_lj: // 6
                pointFoot("6");
                break;
            case R.id.spi_lk: // 7
                pointFoot("7");
                break;
            case R.id.spi_ll: // 8
                pointFoot("8");
                break;
            case R.id.spi_lm: // 9
                pointFoot("9");
                break;
            case R.id.spi_ln: // 0
                pointFoot("0");
                break;
            case R.id.spi_lo: // 删除
                pointFoot("del");
                break;
            case R.id.spi_tj:// 重置密码
                enterZestAct();
                break;

            // Binding these containers makes them clickable, so taps on them are absorbed without
            // any action instead of reaching the views below.
            case R.id.foot_la:
            case R.id.foot_lb:
                break;
            case R.id.foot_lc:
                // Closes the address and QR panel opened by event key 9.
                mMainLc.setVisibility(View.GONE);
                break;
            case R.id.foot_na:// 关闭弹窗
                exitWindow(252);
                break;
            case R.id.foot_ta:
                break;
            case R.id.foot_tb:// 确定
                // Confirm in the activation prompt either opens the PIN pad or redirects,
                // depending on boolM.
                releaseBtn();
                break;
            case R.id.foot_td:// 复制地址
                // Copying needs the loaded wallet address; without mRentResponse the tap does
                // nothing.
                if (mRentResponse != null) {
                    showToast("复制收款地址成功");
                    APPUtil.copy(this, mRentResponse.wallet_address);
                }
                break;
            case R.id.foot_tu:
                mMainLb.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on the main thread. Key 0 stores the event and opens the list sheet, 1 shows the
     * activation prompt, 2 passes the stored key 0 event's data plus this event's name to
     * mRentBbFragment and closes the sheet, 9 shows the address panel; other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(RentEvent rentEvent) {
        switch (rentEvent.key) {
            case 0:
                mRentEvent = rentEvent;
                showFoot();
                break;
            case 1:
                mMainLb.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRentBbFragment.update(mRentEvent.data, rentEvent.name);
                exitWindow(252);
                break;
            case 9:
                mMainLc.setVisibility(View.VISIBLE);
                if (mRentResponse != null) {
                    mMainTd.setText(APPUtil.getZerData(7, mRentResponse.wallet_address, ""));
                    // The QR encodes the address plus "?type=EOOC", the same marker
                    // onActivityResult splits on after a scan, drawn at 400 by 400 pixels.
                    Bitmap mBitmap = APPUtil.createQrCodeBitmap(mRentResponse.wallet_address + "?type=EOOC", 400, 400, 1);
                    mMainIa.setImageBitmap(mBitmap);
                } else {
                    showToast("钱包地址不存在");
                }
                break;
        }
    }

    /**
     * Called by pointFoot once the sixth digit is entered. Joins the digits in key order, e.g.
     * keys 0 to 5 holding 1,2,3,4,5,6 give "123456".
     */
    private void loadEth() {
        String pwdr = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            pwdr += mapPwd.get(i);
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("zf_pass", pwdr);
        // The sign is the MD5 of a fixed prefix followed by the user's token.
        map.put("sign", Algorithm.md5("mywalletis_release" + userToken()));
        // Bound to the DESTROY event, so results are not delivered after the activity is
        // destroyed.
        mCashService.eth_release(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        // Success slides the PIN pad out, which also clears the digits, and
                        // reloads RentCfFragment if that tab has been created.
                        exitWindow(252);
                        if (mRentCfFragment != null) {
                            mRentCfFragment.loadRent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows the message and clears the digits while the pad stays
                        // open, so the PIN can be typed again.
                        Log.e("errorMsg", "eth_release=" + e.getMessage());
                        showToast(e.getMessage());
                        clearPwd();
                    }
                });
    }

    /**
     * Sets pageM before viewData because viewData reads it. Callers pass only 0 to 4.
     * commitAllowingStateLoss does not throw if the activity state has already been saved.
     */
    private void selectedFragment(int type) {
        pageM = type;
        viewData();
        BaseMainFragment mainFragment = null;
        switch (type) {
            case 0:
                if (mRentSyFragment == null) {
                    mRentSyFragment = new RentSyFragment();
                }
                mainFragment = mRentSyFragment;
                break;
            case 1:
                if (mRentSzFragment == null) {
                    mRentSzFragment = new RentSzFragment();
                }
                mainFragment = mRentSzFragment;
                break;
            case 2:
                if (mRentBbFragment == null) {
                    mRentBbFragment = new RentBbFragment();
                }
                mainFragment = mRentBbFragment;
                break;
            case 3:
                if (mRentZxFragment == null) {
                    mRentZxFragment = new RentZxFragment();
                }
                mainFragment = mRentZxFragment;
                break;
            case 4:
                if (mRentCfFragment == null) {
                    mRentCfFragment = new RentCfFragment();
                }
                mainFragment = mRentCfFragment;
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commitAllowingStateLoss();
    }

    /**
     * Resets the bar and all tab labels, then shows the back and scan buttons only on tab 0 and
     * sets the title for the chosen tab.
     */
    protected void viewData() {
        mBarLb.setVisibility(View.GONE);
        mBarIi.setVisibility(View.GONE);
        mTextA.setSelected(false);
        mTextB.setSelected(false);
        mTextC.setSelected(false);
        mTextD.setSelected(false);
        mTextE.setSelected(false);
        switch (pageM) {
            case 0:
                mBarLb.setVisibility(View.VISIBLE);
                mBarIi.setVisibility(View.VISIBLE);
                mBarTa.setText("DNI钱包");
                mTextA.setSelected(true);
                break;
            case 1:
                mBarTa.setText("点对点交易");
                mTextB.setSelected(true);
                break;
            case 2:
                mBarTa.setText("币币");
                mTextC.setSelected(true);
                break;
            case 3:
                mBarTa.setText("中心");
                mTextD.setSelected(true);
                break;
            case 4:
                mBarTa.setText("我的DNI");
                mTextE.setSelected(true);
                break;
        }
    }

    /**
     * Needs mRentEvent from a key 0 event and an already created mRentBbFragment, whose
     * mRentResponse is handed to the adapter. A new adapter binding CashModel items to
     * RentBotfHolder is built on each call.
     */
    private void showFoot() {
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mMainLd.startAnimation(mAnimation);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CashModel.class, RentBotfHolder.class);
        RecyclerAdapter mAdapter = new RecyclerAdapter(this);
        Map<?, ?> map = builder.build().getBoundViewHolder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mMainRecy.setLayoutManager(new LinearLayoutManager(this));
        mMainRecy.setAdapter(mAdapter);
        // With more than four items the list height is fixed at dp_280 so it scrolls; with four or
        // fewer the layout's own height is used.
        if (mRentEvent.list.size() > 4) {
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mMainRecy.getLayoutParams();
            mLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_280);
            mMainRecy.setLayoutParams(mLayoutParams);
        }
        mAdapter.type = mRentEvent.name;
        mAdapter.model = mRentBbFragment.mRentResponse;
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(mRentEvent.list);
        mAdapter.update(dataList, true);
    }

    /**
     * Hides the activation prompt. With too little balance it shows a toast and goes to
     * CestActivity; otherwise it opens the PIN pad, hides mFootLz, shows mFootTz and sets the
     * pad's title.
     */
    private void releaseBtn() {
        mMainLb.setVisibility(View.GONE);
        if (boolM) {
            showToast("账户可用DNI不足");
            enterCestAct();
        } else {
            isWindow = true;
            mFootLa.setVisibility(View.VISIBLE);
            mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
            mFootLc.startAnimation(mAnimation);
            mFootLz.setVisibility(View.GONE);
            mFootTz.setVisibility(View.VISIBLE);
            mFootTx.setText("激活账户");
        }
    }

    /**
     * 输入支付密码
     */
    private void pointFoot(String txt) {
        // Delete removes the highest key and hides its dot, and does nothing on an empty map. A
        // digit is added at key size(), e.g. with two digits entered a "3" goes to key 2 and shows
        // mFootTf. The sixth digit (key 5) shows the last dot and calls loadEth at once; later
        // digits are ignored until clearPwd runs.
        if ("del".equals(txt)) {
            if (mapPwd.size() > 0) {
                int i = mapPwd.size() - 1;
                mapPwd.remove(i);
                switch (i) {
                    case 0:
                        mFootTd.setVisibility(View.GONE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.GONE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.GONE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.GONE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.GONE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            if (mapPwd.size() < 6) {
                int i = mapPwd.size();
                mapPwd.put(i, txt);
                switch (i) {
                    case 0:
                        mFootTd.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.VISIBLE);
                        loadEth();
                        break;
                }
            }
        }
    }

    /**
     * Empties the digits and hides all six dots; called from loadEth's error path and from
     * exitWindow's delayed task when the PIN pad was open.
     */
    protected void clearPwd() {
        mapPwd.clear();
        mFootTd.setVisibility(View.GONE);
        mFootTe.setVisibility(View.GONE);
        mFootTf.setVisibility(View.GONE);
        mFootTg.setVisibility(View.GONE);
        mFootTh.setVisibility(View.GONE);
        mFootTi.setVisibility(View.GONE);
    }

    public void setZerData(MineModel mineModel) {
        // Loads the portrait from mineModel into the round image view, passing site_url along.
        APPUtil.setImageRound(mMainIb, mineModel.portrait, mineModel.site_url);
    }

    /**
     * Both strings are parsed with Double.valueOf, which throws on null or non-numeric text.
     * Example: balance "5" and amount "10" set boolM true, so confirm redirects; equal values
     * leave it false.
     */
    public void setForData(String available_balance, String trade_amount) {
        mMainTa.setText("激活账户需" + trade_amount + "DNI");
        mMainTb.setText("确定");
        if (Double.valueOf(available_balance) < Double.valueOf(trade_amount)) {
            boolM = true;
        } else {
            boolM = false;
        }
    }

    protected void showPhoto() {
        // On API 23+ an ungranted CAMERA permission is requested and the answer arrives in
        // onRequestPermissionsResult; older versions start the scanner directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int mc = getPackageManager().checkPermission(permissions[0], getPackageName());
            if (mc != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 0);
            } else {
                startPhoto();
            }
        } else {
            startPhoto();
        }
    }

    protected void startPhoto() {
        // Launches CaptureActivity for a result under SCAN_CODE, which onActivityResult matches.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "钱包");
        startActivity(CaptureActivity.class, bundle, SCAN_CODE);
    }

    protected void enterRentZz(String txt) {
        Bundle bundle = new Bundle();
        // The scanned type string is passed to RentZzActivity as KEY_2.
        bundle.putString("KEY_2", txt);
        startActivity(RentZzActivity.class, bundle);
    }

    private void enterCestAct() {
        // Without mTransModel this does nothing, so the insufficient-balance path then shows only
        // the toast.
        if (mTransModel != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_1", 11);
            bundle.putString("KEY_2", "兑换DNI生态币");
            startActivity(CestActivity.class, bundle);
        }
    }

    private void enterZestAct() {
        // Opens ZestActivity with code 22 and the reset-PIN title; reached from the PIN pad's
        // reset link.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes, in order, the QR panel, the activation prompt, an open sheet, a non-first
        // tab, and only then finishes. False is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainLc.getVisibility() == View.VISIBLE) {
                mMainLc.setVisibility(View.GONE);
            } else if (mMainLb.getVisibility() == View.VISIBLE) {
                mMainLb.setVisibility(View.GONE);
            } else if (isWindow) {
                exitWindow(252);
            } else if (pageM != 0) {
                selectedFragment(0);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled; cancelled scans are ignored.
        if (requestCode == SCAN_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String string = data.getStringExtra(KEY_DATA);
                // Example: "abc?type=EOOC" gives the text after the marker, since 6 is the length
                // of "?type=", so "EOOC" is passed on; text without the marker also passes "EOOC".
                if (string.indexOf("?type=") != -1) {
                    string = string.substring(string.indexOf("?type=") + 6);
                    enterRentZz(string);
                } else {
                    enterRentZz("EOOC");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0x00 && grantResults.length > 0) {
            // Request code 0 matches the request made in showPhoto. SCAN_CODE has the same value
            // but arrives through onActivityResult instead.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void alertPermission() {
        // Back and outside taps do not close the dialog. Confirming calls showPhoto again, which
        // repeats the request; 取消 closes it.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.notify)
                .setMessage("万民云商没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPhoto();
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * index is the delay in milliseconds before the sheet is hidden; every caller passes 252.
     * isWindow is cleared at once, the slide-out runs on the PIN pad if visible, otherwise on the
     * list sheet, and the delayed task then hides that sheet, clearing the digits for the PIN pad.
     */
    protected void exitWindow(int index) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        if (mFootLa.getVisibility() == View.VISIBLE) {
            mFootLc.startAnimation(mAnimation);
        } else {
            mMainLd.startAnimation(mAnimation);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLa != null) {
                    if (mFootLa.getVisibility() == View.VISIBLE) {
                        mFootLa.setVisibility(View.GONE);
                        clearPwd();
                    } else {
                        mMainLa.setVisibility(View.GONE);
                    }
                }
            }
        }, index);
    }

    /**
     * 状态栏颜色
     */
    private void selectedBar(final int color) {
        // The spacer takes the status bar's height so content laid out under the bar starts below
        // it.
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        mLayoutParams.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(mLayoutParams);
        // With a tint manager (below API 21) the tint is applied after 500 ms by a new Handler,
        // only if mBarNa is still set; otherwise the spacer's background carries the colour.
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBarNa != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        } else {
            mBarNa.setBackgroundColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onInit so no RentEvent reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
