/*
 * Screen that shows either settlement (bank) details or qualification details, chosen by the title
 * passed in the KEY_2 intent extra. _onCreate makes the status bar transparent and gets the user
 * service. onInit then picks which layouts are shown. For the settlement title it also starts two
 * independent requests, whose results fill and lock read-only fields through mineOver and
 * bankOver. Both requests are bound to the DESTROY event, and several buttons only show a
 * placeholder toast.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

public class BumpActivity extends BaseMainActivity {

    //TODO 资质管理 “B”
    @BindView(R.id.lay_lb)
    View mLayoutQualify;
    //TODO 结算管理 “A”
    @BindView(R.id.lay_la)
    View mLayoutBank;
    //TODO 背景 “M”
    @BindView(R.id.lay_lm)
    View mLayoutBackground;
    //TODO 隐藏 “Z”
    @BindView(R.id.lay_lz)
    View mLayoutHidden;
    //TODO 标题栏
    @BindView(R.id.bar_ta)
    TextView mBarTitle;
    //TODO 姓名 "C"
    @BindView(R.id.txt_tc)
    TextView mTextRealName;
    @BindView(R.id.txt_td)
    TextView mTextLabelD;
    //TODO 发卡行 "E"
    @BindView(R.id.txt_te)
    TextView mTextBankName;
    //TODO 卡种 "F"
    @BindView(R.id.txt_tf)
    TextView mTextCardType;

    //TODO 银行 "C"
    @BindView(R.id.edit_ec)
    EditText mEditBankNum;
    //TODO 手机 "D"
    @BindView(R.id.edit_ed)
    EditText mEditPhone;
    //TODO 身份证 "E"
    @BindView(R.id.edit_ee)
    EditText mEditCardId;
    //TODO 有限期 "F"
    @BindView(R.id.edit_ef)
    EditText mEditCardTime;

    //TODO 按钮
    @BindView(R.id.btn_be)
    Button mBtnFirst;
    @BindView(R.id.btn_bo)
    Button mBtnSecond;

    final int resId = R.drawable.blackd_00dp_laye;
    private UserService mUserService;

    /**
     * Sets up the window and the service, then returns the base class result unchanged;
     * mUserService is the service used by loadMine and loadBank.
     */
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        //TODO 这里判断当前的Android版本，把状态栏透明化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //TODO 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //TODO 布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //TODO 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //TODO 设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //TODO 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //TODO 布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //TODO 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The extra must be present: if KEY_2 is missing, title is null and the equals call below
        // throws.
        String title = getIntent().getStringExtra("KEY_2");
        mBarTitle.setText(title);

        // The mode is chosen by exact string match. Any title other than the two known ones falls
        // to the last branch, which matches the qualification branch except that mBtnSecond stays
        // visible.
        if (title.equals("结算信息管理")) {
            mLayoutBank.setVisibility(View.VISIBLE);
            mBtnFirst.setVisibility(View.GONE);
            mTextRealName.setText(realName());
            mTextCardType.setText("储蓄卡");
            // The two requests run independently and fill different fields, so either may finish
            // first.
            loadMine();
            loadBank();
        } else {
            if (title.equals("资质信息管理")) {
                mLayoutQualify.setVisibility(View.VISIBLE);
                mLayoutHidden.setVisibility(View.GONE);
                mBtnSecond.setVisibility(View.GONE);
                mLayoutBackground.setBackgroundResource(R.drawable.blackd_00dp_laye);
            } else {
                // Fallback for unknown titles, same layout as qualification.
                mLayoutQualify.setVisibility(View.VISIBLE);
                mLayoutHidden.setVisibility(View.GONE);
                mLayoutBackground.setBackgroundResource(R.drawable.blackd_00dp_laye);
            }
        }
    }

    @OnClick({R.id.bar_lb, R.id.btn_bb, R.id.btn_bc, R.id.btn_bh, R.id.btn_bi, R.id.btn_bj})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.btn_bb:
            case R.id.btn_bc:
            case R.id.btn_bh:
            case R.id.btn_bi:
            case R.id.btn_bj:
                // All five buttons only show a "coming soon" toast.
                showToast("敬请期待");
                break;
            default:
                break;
        }
    }

    /**
     * Loads the member profile for the phone and ID fields. The sign is the MD5 of a fixed route
     * name joined to the user token; for a token "abc" it is md5("memberindexabc").
     */
    private void loadMine() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("memberindex" + userToken()));
        // The call is bound to DESTROY, so onNext never reaches the views after the activity is
        // gone; applySchedulers and handleResult come from the base class.
        mUserService
                .mine_home(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel model) {
                        mineOver(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the phone and ID fields keep their layout
                        // contents and stay editable.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * Loads the user's bank list using the same sign scheme with the route name "membermy_banks".
     */
    private void loadBank() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("is_payment", "2");
        params.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        mUserService
                .bank_home(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse response) {
                        bankOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "bank_home=" + e.getMessage());
                    }
                });
    }

    /**
     * The phone is always filled and locked. The ID number and expiry are set only when
     * certified_info is non-null; otherwise they stay editable.
     */
    private void mineOver(MineModel mineModel) {
        //TODO 手机号
        mEditPhone.setText(mineModel.phone_mob);
        mEditPhone.setEnabled(false);
        //TODO 申请人身份验证
        if (mineModel.certified_info != null) {
            //TODO 身份证
            mEditCardId.setText(APPUtil.getName(4, 8, mineModel.certified_info.card_id));
            mEditCardId.setEnabled(false);
            //TODO 有限期
            mEditCardTime.setText(mineModel.certified_info.card_time);
            mEditCardTime.setEnabled(false);
        }
    }

    private void bankOver(BankResponse bankResponse) {
        // Only the first entry of the list is shown. A null or empty list leaves the bank name and
        // card number untouched and editable.
        if (bankResponse.bank_list != null && bankResponse.bank_list.size() > 0) {
            //TODO 发卡行
            mTextBankName.setText(bankResponse.bank_list.get(0).bank_name);
            //TODO 卡号
            mEditBankNum.setText(APPUtil.getName(4, 8, bankResponse.bank_list.get(0).bank_num));
            mEditBankNum.setEnabled(false);
        }
    }

    /**
     * Layout used by the base class; it must contain every id bound in BumpActivity_ViewBinding.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.fra_yopr;
    }
}
