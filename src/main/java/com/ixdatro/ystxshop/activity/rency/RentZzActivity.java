/*
 * Runs a transfer screen for the currency named by the intent's "KEY_2" extra. On start it loads
 * the balance, the sender wallet address and an address history, and loadComplete keeps them for
 * later checks. The user enters an amount, a recipient address and a fee from the seek bar. The
 * address can be typed, picked from the history sheet or scanned through CaptureActivity. showRent
 * validates the input and opens a confirmation sheet, whose button opens a six-digit keypad sheet.
 * The sixth keypad digit calls submitBtn, and isWindow makes back and close buttons animate a
 * sheet away through exitWindow instead of leaving.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.common.CaptureActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.holder.rent.RentMideHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 转账页面
public class RentZzActivity extends BaseMainActivity {

    /**
     * Intent extra key under which the scan screen returns its decoded text; onActivityResult
     * reads it.
     */
    private static final String KEY_DATA = "codedContent";
    /**
     * Used both as the scanner's request code and as the camera permission request code; the two
     * answers arrive in different callbacks, so one value serves both.
     */
    private static final int SCAN_CODE = 0;

    @BindView(R.id.bar_ta) TextView mBarTa;
    @BindView(R.id.bar_na) View mBarNa;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.bar_lb) View mBarLb;
    @BindView(R.id.txt_tm) TextView mTextM;
    @BindView(R.id.txt_tn) TextView mTextN;
    @BindView(R.id.txt_ty) TextView mTextY;
    @BindView(R.id.edit_ed) EditText mEditD;
    @BindView(R.id.edit_ee) ClearEditText mEditE;
    @BindView(R.id.edit_ef) ClearEditText mEditF;
    @BindView(R.id.btn_bh) Button mBtnBh;
    @BindView(R.id.see_sb) SeekBar mSeekBar;

    @BindView(R.id.foot_la) View mMainLa;
    @BindView(R.id.foot_lb) View mMainLb;
    @BindView(R.id.foot_ld) View mMainLd;
    @BindView(R.id.foot_le) View mMainLe;
    @BindView(R.id.foot_lj) View mMainLj;
    @BindView(R.id.foot_ne) View mMainNe;
    @BindView(R.id.foot_bg) Button mMainBg;
    @BindView(R.id.foot_ta) TextView mMainTa;
    @BindView(R.id.foot_tg) TextView mMainTg;
    @BindView(R.id.foot_th) TextView mMainTh;
    @BindView(R.id.foot_ti) TextView mMainTi;
    @BindView(R.id.foot_tj) TextView mMainTj;
    @BindView(R.id.foot_tk) TextView mMainTk;
    @BindView(R.id.foot_tl) TextView mMainTl;
    @BindView(R.id.foot_tm) TextView mMainTm;
    @BindView(R.id.foot_tn) TextView mMainTn;
    @BindView(R.id.foot_to) TextView mMainTo;
    @BindView(R.id.foot_recy) RecyclerView mMainRecy;

    @BindView(R.id.spi_la) View mFootLa;
    @BindView(R.id.spi_lc) View mFootLc;
    @BindView(R.id.spi_lz) View mFootLz;

    @BindView(R.id.spi_td) TextView mFootTd;
    @BindView(R.id.spi_te) TextView mFootTe;
    @BindView(R.id.spi_tf) TextView mFootTf;
    @BindView(R.id.spi_tg) TextView mFootTg;
    @BindView(R.id.spi_th) TextView mFootTh;
    @BindView(R.id.spi_ti) TextView mFootTi;
    @BindView(R.id.spi_tx) TextView mFootTx;
    @BindView(R.id.spi_tz) TextView mFootTz;

    /**
     * True while a sheet is open: the address history, the confirmation or the keypad. showFoot,
     * showRent and showPass set it, exitWindow clears it at once, and onKeyDown reads it to decide
     * between closing a sheet and finishing.
     */
    private boolean isWindow;

    /**
     * Created only below Lollipop, so selectedBar checks for null to choose between tinting
     * through it and painting the bar view directly.
     */
    private SystemBarTintManager mTintManager;

    /**
     * Guards against re-entry, because afterTextChanged rewrites the Editable and that fires the
     * watcher again; the nested call returns at once while this is true.
     */
    private boolean isFormatting;

    // 加载动画
    private Animation mAnimation;
    // 支付密码输入
    private Map<Integer, String> mapPwd;
    // 矿工费
    private String rateId;

    /**
     * Sender wallet address from the load response; showRent requires it to be non-empty and shows
     * it as the paying address.
     */
    private String cityId;

    /**
     * Main-thread handler that exitWindow uses to hide a sheet after its exit animation has run.
     */
    private Handler mHandler;

    // 钱包接口
    private CashService mCashService;
    // 币种名称
    private String nameId;
    // charge返回参数
    private ChargeResponse mChargeResponse;
    // 资产数据
    private TransModel mTransModel;

    /**
     * Single-entry array given to both the runtime permission check and the permission request in
     * showPhoto.
     */
    final String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * On Lollipop and up the window draws under a transparent status bar. On KitKat it uses a
     * translucent status bar, and every level below Lollipop gets a tint manager.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // 自适应状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Created for every level below Lollipop, including levels below KitKat where no
            // translucent flag was added.
            mTintManager = new SystemBarTintManager(this);
        }
        mCashService = ApiService.getCashService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fra_roct;
    }

    /**
     * Setup order matters: nameId must be read before the labels, the hint and loadData use it.
     * mHandler and mapPwd must exist before any click can reach exitWindow or pointFoot.
     */
    @Override
    protected void onInit() {
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        // Needs the starting intent to carry extras with a "KEY_2" string; every label and both
        // network requests use this currency name.
        nameId = getIntent().getExtras().getString("KEY_2");
        selectedBar(ColorUtil.getColor(-1));
        mHandler = new Handler();
        mapPwd = new HashMap<>();
        // Default fee sent when the seek bar is never moved, because only a progress change
        // overwrites it.
        rateId = "10.00";
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId + "转账");
        mTextM.setText(nameId);
        // Shows a zero balance until loadComplete replaces it with the server's value.
        mTextN.setText("余额：0 " + nameId);
        mEditE.setHint("请输入收款方的" + nameId + "地址");
        mBtnBh.setSelected(true);
        addSeekListener();
        addEditListener();
        loadData();
    }

    /**
     * Routes clicks for every bound view. foot_la, foot_lb and spi_la have an empty case, so a tap
     * on them reaches a listener that does nothing.
     */
    @OnClick({
            R.id.bar_lb, R.id.foot_la, R.id.foot_lb,
            R.id.txt_to, R.id.foot_lo, R.id.foot_na, R.id.spi_tj, R.id.foot_bg,
            R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh,
            R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm,
            R.id.spi_ln, R.id.spi_lo, R.id.spi_ld, R.id.btn_bh, R.id.spi_la, R.id.lay_ne})
    void onClick(View v) {
        switch (v.getId()) {
            // 退出
            case R.id.bar_lb:
                finish();
                break;
            case R.id.txt_to:
                // 选择收款地址
                showFoot();
                break;
            case R.id.foot_lo:
            case R.id.foot_na:
            case R.id.spi_ld:
                // 关闭弹窗
                exitWindow(252);
                break;
            case R.id.foot_bg:
                // 显示支付密码
                showPass();
                break;
            case R.id.spi_tj:
                // 找回密码
                enterZestAct();
                break;
            case R.id.btn_bh:
                // 执行转账
                showRent();
                break;
            case R.id.lay_ne:
                // 扫描二维码
                showPhoto();
                break;

            // Each keypad key sends its digit as a one-character string, and spi_lo sends "del";
            // pointFoot turns these into password entries and dot updates.
            case R.id.spi_le:
                pointFoot("1");
                break;
            case R.id.spi_lf:
                pointFoot("2");
                break;
            case R.id.spi_lg:
                pointFoot("3");
                break;
            case R.id.spi_lh:
                pointFoot("4");
                break;
            case R.id.spi_li:
                pointFoot("5");
                break;
            case R.id.spi_lj:
                pointFoot("6");
                break;
            case R.id.spi_lk:
                pointFoot("7");
                break;
            case R.id.spi_ll:
                pointFoot("8");
                break;
            case R.id.spi_lm:
                pointFoot("9");
                break;
            case R.id.spi_ln:
                pointFoot("0");
                break;
            case R.id.spi_lo:
                pointFoot("del");
                break;
            case R.id.foot_la:
            case R.id.foot_lb:
            case R.id.spi_la:
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread. Only key 17 is handled: its name becomes the
     * recipient address with the cursor at the end, and the open sheet is closed. Events with any
     * other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRent(UsdtEvent event) {
        switch (event.key) {
            // 选择收款地址
            case 17:
                // 收款地址
                mEditE.setText(event.name);
                mEditE.setSelection(mEditE.length());
                // 执行动画
                exitWindow(252);
                break;
        }
    }

    // ================================================ Net work ================================================

    private void loadData() {
        // The request carries the user id, the currency and a sign made by hashing a fixed prefix
        // joined with the user token through Algorithm.md5; submitBtn sends the same sign.
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());
        mapData.put("type", nameId);
        mapData.put("sign", Algorithm.md5("mywallettoken_transfer" + userToken()));
        // Bound until DESTROY, so no callback runs after the activity is destroyed.
        mCashService.trans_rent(mapData)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.applySchedulers())
                .compose(this.<ChargeResponse>handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "trans_rent=" + e.getMessage());
                        showToast(e.getMessage());
                        // On failure mChargeResponse becomes null, so the history sheet stays
                        // closed. mTransModel and cityId are still null after this first load, so
                        // showRent refuses to proceed.
                        loadComplete(null);
                    }
                });
    }

    /**
     * Joins the digits by key from 0 up to size-1, so the string follows tap order; for example,
     * taps 1,2,3,4,5,6 give "123456". Amount, remark and recipient are read from the fields at
     * submit time, and the raw amount text is sent, not the formatted value shown in the
     * confirmation sheet.
     */
    private void submitBtn() {
        String zf_pass = "";
        for (int i = 0; i < mapPwd.size(); i++) {
            zf_pass += mapPwd.get(i);
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("user_id", userId());
        mapData.put("type", nameId);
        mapData.put("gwei", rateId);
        mapData.put("zf_pass", zf_pass);
        mapData.put("money", mEditD.getText().toString().trim());
        mapData.put("remark", mEditF.getText().toString().trim());
        mapData.put("to_address", mEditE.getText().toString().trim());
        mapData.put("sign", Algorithm.md5("mywallettoken_transfer" + userToken()));
        mCashService.draw_prent(mapData)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new LoadObserver<CommonModel>(this) {
                    @Override
                    public void onNext(CommonModel model) {
                        // On success the loading dialog is dismissed and the screen closes.
                        LoadDialog.dismiss(activity);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. Then clearPwd empties the
                        // keypad so a new six-digit entry can be tried while the sheet stays open.
                        super.onError(e);
                        Log.e("errorMsg", "draw_prent=" + e.getMessage());
                        showToast(e.getMessage());
                        clearPwd();
                    }
                });
    }

    // ================================================ Other ================================================

    // 返回加载结果
    protected void loadComplete(ChargeResponse response) {
        // Stores the response even when it is null. The balance label and mTransModel change only
        // when property_info is present.
        this.mChargeResponse = response;
        if (response != null) {
            cityId = response.wallet_address;
            if (response.property_info != null) {
                mTransModel = response.property_info;
                mTextN.setText("余额：" + response.property_info.money + " " + nameId);
            }
        }
    }

    // 扫描收款地址
    protected void showPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = getPackageManager().checkPermission(permissions[0], getPackageName());
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                enterPhoto();
            } else {
                ActivityCompat.requestPermissions(this, permissions, SCAN_CODE);
            }
        } else {
            enterPhoto();
        }
    }

    // 地址历史
    private void showFoot() {
        // Opens only after a successful load with a non-empty history; otherwise the tap does
        // nothing and shows no message.
        if (mChargeResponse != null) {
            if (mChargeResponse.address_history != null && mChargeResponse.address_history.size() > 0) {
                isWindow = true;
                mMainLa.setVisibility(View.VISIBLE);
                //开启动画
                mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
                mMainLd.startAnimation(mAnimation);

                // The builder maps String items to RentMideHolder, and the loop copies each
                // mapping into the adapter, so String entries render with that holder.
                RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
                //可创建多个不同viewHolder绑定不同数据模型实现多类型布局
                builder.bind(String.class , RentMideHolder.class);
                RecyclerAdapter mAdapter = new RecyclerAdapter(this);
                for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
                    mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
                }

                mMainRecy.setLayoutManager(new LinearLayoutManager(this));
                mMainRecy.setAdapter(mAdapter);
                // With more than five entries the list gets the dp_280 height; with five or fewer
                // the layout's own height applies.
                if (mChargeResponse.address_history.size() > 5) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainRecy.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_280);
                    mMainRecy.setLayoutParams(layoutParams);
                }
                mMainTa.setText("选择收款地址");
                // Gives the adapter's type field the current recipient text, or "#" when the field
                // is blank, before the history list is loaded into it.
                String adress = mEditE.getText().toString().trim();
                if (adress.length() != 0) {
                    mAdapter.type = adress;
                } else {
                    mAdapter.type = "#";
                }
                List<Object> objects = new ArrayList<>();
                objects.addAll(mChargeResponse.address_history);
                mAdapter.update(objects, true);
            }
        }
    }

    // 执行转账
    private void showRent() {
        // Needs a loaded balance and a sender address; without them only an error toast appears.
        // Amount and address are only checked for being non-empty, because the text watcher has
        // already limited the amount.
        if (mTransModel != null && !TextUtils.isEmpty(mTransModel.money) && !TextUtils.isEmpty(cityId)) {
            String amount = mEditD.getText().toString().trim();
            if (amount.length() == 0) {
                showToast("请输入转账余额");
                return;
            }
            String address = mEditE.getText().toString().trim();
            if (address.length() == 0) {
                showToast("请输入您的收款地址");
                return;
            }
            isWindow = true;
            mMainLb.setVisibility(View.VISIBLE);
            //开启动画
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
            mMainLe.startAnimation(mAnimation);
            mMainLj.setVisibility(View.GONE);
            mMainTh.setVisibility(View.INVISIBLE);
            mMainNe.setVisibility(View.INVISIBLE);
            mMainTg.setText(nameId);
            mMainTi.setText("转账");
            mMainTj.setText("收款地址");
            mMainTk.setText(address);
            mMainTl.setText("付款地址");
            mMainTm.setText(cityId);
            mMainTn.setText("转账金额");
            // The amount shown here goes through APPUtil.getZerCash, but submitBtn sends the
            // unformatted field text.
            mMainTo.setText(APPUtil.getZerCash(2, 3, amount) + " " + nameId);
            mMainBg.setSelected(true);
        } else {
            showToast("转账" + nameId + "数据有误");
        }
    }

    // 显示支付密码
    private void showPass() {
        // Hides the confirmation sheet without an animation and opens the keypad sheet, so a later
        // exitWindow falls through to the keypad branch and clears the password.
        mMainLb.setVisibility(View.GONE);
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
        mFootLz.setVisibility(View.GONE);
        mFootTz.setVisibility(View.VISIBLE);
        mFootTx.setText(nameId + "转账");
    }

    //  虚拟数字键盘监听
    private void pointFoot(String epoint) {
        switch (epoint) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "0":
                if (mapPwd.size() < 6) {
                    int position = mapPwd.size();
                    mapPwd.put(position, epoint);
                    switch (position) {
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
                            // The sixth digit submits at once. While the map holds six entries
                            // further digits are ignored until clearPwd or "del" shrinks it.
                            submitBtn();
                            break;
                    }
                }
                break;
            case "del":
                if (mapPwd.size() > 0) {
                    int position = mapPwd.size() - 1;
                    mapPwd.remove(position);
                    switch (position) {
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
                break;
        }
    }

    // 跳转扫描二维码
    protected void enterPhoto() {
        // Passes SCAN_CODE so onActivityResult can match the scanner's result; the "KEY_2" extra
        // gives the scanner its title.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "转账");
        startActivity(CaptureActivity.class, mBundle, SCAN_CODE);
    }

    // 忘记密码
    private void enterZestAct() {
        // Opens ZestActivity with KEY_1 set to 22 and a title for resetting the payment password.
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 22);
        mBundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, mBundle);
    }

    // ================================================ onActivityResult ================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Keeps only the text before "?type=" when present; for example, "abc?type=x" becomes
        // "abc". Any other result is used whole, and the cursor goes to the end.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理二维码扫描结果
        if (requestCode == SCAN_CODE) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String result = data.getStringExtra(KEY_DATA);
                    if (result.indexOf("?type=") != -1) {
                        mEditE.setText(result.substring(0, result.indexOf("?type=")));
                    } else {
                        mEditE.setText(result);
                    }
                    mEditE.setSelection(mEditE.length());
                }
            }
        }
    }

    // ================================================ dispatchKeyEvent ================================================

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the open sheet instead of the screen; the method returns false for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                finish();
            }
        }
        return false;
    }

    // ================================================ android 6.0相机权限管理 ================================================
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant opens the scanner. A denial or an empty result array shows the explanation
        // dialog.
        if (requestCode == SCAN_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enterPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog cannot be cancelled. Confirm runs showPhoto again, which checks again and may
     * request again; cancel only closes the dialog.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.notify)
                .setMessage("示例应用没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPhoto();
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    // ================================================ else ================================================

    // 退出动画框
    protected void exitWindow(int time) {
        // Chooses the sheet to animate by visibility in a fixed order: confirmation first, then
        // history, then keypad. After the delay the same test picks the sheet to hide, and only
        // the keypad branch clears the password. isWindow becomes false before the sheet is
        // actually gone.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        if (mMainLb.getVisibility() == View.VISIBLE) {
            mMainLe.startAnimation(mAnimation);
        } else if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLd.startAnimation(mAnimation);
        } else {
            mFootLc.startAnimation(mAnimation);
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Skips the work if the bound view field has been set to null by the time the
                // delayed task runs.
                if (mMainLa != null) {
                    if (mMainLb.getVisibility() == View.VISIBLE) {
                        mMainLb.setVisibility(View.GONE);
                    } else if (mMainLa.getVisibility() == View.VISIBLE) {
                        mMainLa.setVisibility(View.GONE);
                    } else {
                        mFootLa.setVisibility(View.GONE);
                        clearPwd();
                    }
                }
            }
        }, time);
    }

    /**
     * Empties the entered digits and hides all six dots, returning the keypad to its initial
     * state.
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

    // 自适应状态栏的高度
    private void selectedBar(final int color) {
        // Sizes the placeholder view to the status bar height so content starts below it. With a
        // tint manager, tinting runs after a 500 ms delay; otherwise the placeholder is painted
        // directly.
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        params0.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(params0);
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

    // 监听seekbar的改变
    protected void addSeekListener() {
        // Maps progress p to the fee string "p.00", with 0 mapped to "1.00", so the fee is at
        // least one; for example, progress 25 gives "25.00 gwei". The label stays unchanged until
        // the first progress change.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    rateId = "1.00";
                    mTextY.setText(rateId + " gwei");
                } else {
                    rateId = progress + ".00";
                    mTextY.setText(rateId + " gwei");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    //  转让
    protected void addEditListener() {
        // Reformats the amount on every edit and writes the result back into the field.
        mEditD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) {
                    return;
                }
                String inputText = s.toString().trim();
                isFormatting = true;
                // 小数点后输入
                if (inputText.indexOf(".") != -1) {
                    String decimal = inputText.substring(inputText.indexOf(".") + 1);
                    if (decimal.indexOf(".") != -1 || decimal.length() == 5) {
                        inputText = inputText.substring(0, inputText.length() - 1);
                    }
                }
                // 判断第二位是否为小数点
                if (inputText.length() == 2 && inputText.startsWith("0") && !inputText.startsWith("0.")) {
                    inputText = inputText.substring(1);
                }
                // 屏蔽.1
                if (inputText.startsWith(".")) {
                    inputText = inputText.substring(1);
                }
                if (inputText.length() != 0) {
                    String amount = inputText;
                    // 不超过可用余额
                    if (mTransModel != null && !TextUtils.isEmpty(mTransModel.money)) {
                        double input = Double.valueOf(inputText);
                        double balance = Double.valueOf(mTransModel.money);
                        // An amount above the balance is replaced by the balance passed through
                        // APPUtil.getZerCash.
                        if (input > balance) {
                            amount = APPUtil.getZerCash(9, 1, mTransModel.money);
                        }
                    }
                    // The whole Editable is replaced even when nothing changed; isFormatting keeps
                    // this write from reformatting again.
                    s.replace(0, s.length(), amount);
                } else {
                    s.replace(0, s.length(), "");
                }
                isFormatting = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInit, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
