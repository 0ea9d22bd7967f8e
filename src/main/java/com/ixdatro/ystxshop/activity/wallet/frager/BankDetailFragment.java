/*
 * Shows the details of one bank card passed in arguments by getIntance, along with a title.
 * onViewCreated sizes the card panel from the screen width, then picks its background with
 * getBankBg and its logo with getLogo. Both return indexes into the colId and resId arrays. The
 * bottom button opens YalletActivity with a verification request for this card's bank_id. The
 * fragment listens on EventBus from onCreate to onDestroy and closes the host activity when a
 * BankEvent with key 0 arrives.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CardModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 银行卡详情
 */
public class BankDetailFragment extends BaseMainFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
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

    private CardModel mCardModel;

    /**
     * Stores the card under "KEY_2" and the title under "KEY_1". onViewCreated reads back exactly
     * these keys.
     */
    public static BankDetailFragment getIntance(String title, CardModel mCardModel) {
        BankDetailFragment mBankDetailFragment = new BankDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("KEY_2", Parcels.wrap(mCardModel));
        mBundle.putString("KEY_1", title);
        mBankDetailFragment.setArguments(mBundle);
        return mBankDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. handleBank touches only
        // the activity, not views, so it is harmless between view teardown and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // mCardModel is filled only here, so enterYalletAct and the lookups below rely on the view
        // having been created first.
        mCardModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        String title = getArguments().getString("KEY_1");
        // Screen width in pixels, used only to derive the card panel height.
        int sWidth = mWindowManager.getDefaultDisplay().getWidth();

        mBarNb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mViewC.getLayoutParams();
        // Keeps the panel at a fixed width-to-height ratio. For example, a width of 1080 gives
        // 1080 / 3.1858 ≈ 339.004, truncated to 339. The cast requires the panel's parent to be a
        // FrameLayout.
        mLayoutParams.height = (int) (sWidth / 3.1858);
        mViewC.setLayoutParams(mLayoutParams);
        // getBankBg returns 0, 1 or 2, matching the three entries of colId. bankname_id must be
        // non-null.
        mViewC.setBackgroundResource(colId[getBankBg(mCardModel.bankname_id)]);

        RequestOptions mOptions = RequestOptions.bitmapTransform(new GlideCircleTransform(activity)).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // getLogo returns 0–20, one index per entry of resId. The logo is drawn through
        // GlideCircleTransform, and the transformed resource is cached on disk.
        Glide.with(activity).load(resId[getLogo(mCardModel.bank_name)]).apply(mOptions).into(mLogoA);

        mTextA.setText(mCardModel.bank_name);
        mTextB.setText(mCardModel.bank_type);
        mTextC.setText(APPUtil.getBankId(false, mCardModel.bank_num));

        mTextD.setText("¥" + mCardModel.pay_limit);
        mTextE.setText("¥" + mCardModel.day_limit);
    }

    /**
     * Both ids share this handler. bar_la closes the host activity and btn_ba starts verification.
     */
    @OnClick({R.id.bar_la, R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_ba:
                enterYalletAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent mBankEvent) {
        // Only key 0 closes the screen, and other keys are ignored.
        if (mBankEvent.key == 0) activity.finish();
    }

    /**
     * Sends 4 under "KEY_1", "1" under "KEY_4", the title under "KEY_2" and this card's bank_id
     * under "KEY_5". BankFragment sends the same first key but its own codeId under "KEY_4" and no
     * "KEY_5".
     */
    private void enterYalletAct() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 4);
        mBundle.putString("KEY_4", "1");
        mBundle.putString("KEY_2", "安全验证");
        mBundle.putString("KEY_5", mCardModel.bank_id);
        startActivity(YalletActivity.class, mBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Background images indexed by getBankBg's result (0–2).
     */
    final int[] colId = new int[]
            {
                    R.mipmap.ic_bank_ba, R.mipmap.ic_bank_bb, R.mipmap.ic_bank_bc,
            };

    /**
     * Logo images indexed by getLogo's result. Their order must stay aligned with getLogo's return
     * values, and the last entry (index 20) is the default.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_bank_js, R.mipmap.ic_bank_ny, R.mipmap.ic_bank_gs, R.mipmap.ic_bank_jt,
            R.mipmap.ic_bank_zs, R.mipmap.ic_bank_ms, R.mipmap.ic_bank_pa, R.mipmap.ic_bank_zx,
            R.mipmap.ic_bank_pf, R.mipmap.ic_bank_hx, R.mipmap.ic_bank_xy, R.mipmap.ic_bank_gd,
            R.mipmap.ic_bank_zh, R.mipmap.ic_bank_bj, R.mipmap.ic_bank_sh, R.mipmap.ic_bank_lb,
            R.mipmap.ic_bank_yz, R.mipmap.ic_bank_sf, R.mipmap.ic_bank_rm, R.mipmap.ic_bank_nc,
            R.mipmap.ic_bank_mr,
    };

    /**
     * 银行卡背景
     */
    private int getBankBg(String mkey) {
        // bankname_id values in the first group map to background 1 and those in the second to 2.
        // Anything else maps to 0. For example, "6" gives 2 and "3" gives 0. A null id would
        // throw.
        if (mkey.equals("1") || mkey.equals("4") || mkey.equals("9") ||
                mkey.equals("11") || mkey.equals("14") || mkey.equals("17") || mkey.equals("20")) {
            return 1;
        } else if (mkey.equals("2") || mkey.equals("6") || mkey.equals("16") || mkey.equals("19")) {
            return 2;
        }
        return 0;
    }

    /**
     * 银行卡图标
     */
    private int getLogo(String key) {
        // Checks run top to bottom and the first match wins, so order matters. "上海浦东发展银行" contains
        // both "浦东" and "上海" but returns 8 because the 浦东 test comes first. "北京农村商业银行" returns 13,
        // not 19.
        if (key.indexOf("建设") != -1) {//中国建设银行
            return 0;
        } else if (key.indexOf("农业") != -1) {//中国农业银行
            return 1;
        } else if (key.indexOf("工商") != -1) {//中国工商银行
            return 2;
        } else if (key.indexOf("交通") != -1) {//交通银行
            return 3;
        } else if (key.indexOf("招商") != -1) {//招商银行
            return 4;
        } else if (key.indexOf("民生") != -1) {//中国民生银行
            return 5;
        } else if (key.indexOf("平安") != -1) {//平安银行
            return 6;
        } else if (key.indexOf("中信") != -1) {//中信银行
            return 7;
        } else if (key.indexOf("浦发") != -1 || key.indexOf("浦东") != -1) {//上海浦东发展银行
            return 8;
        } else if (key.indexOf("华夏") != -1) {//华夏银行
            return 9;
        } else if (key.indexOf("兴业") != -1) {//兴业银行
            return 10;
        } else if (key.indexOf("光大") != -1) {//中国光大银行
            return 11;
        } else if (key.equals("中国银行")) {//中国银行
            return 12;
        } else if (key.indexOf("北京") != -1) {//北京银行
            return 13;
        } else if (key.indexOf("上海") != -1) {//上海银行
            return 14;
        } else if (key.indexOf("宁波") != -1) {//宁波银行
            return 15;
        } else if (key.indexOf("邮政") != -1) {//中国邮政储蓄银行
            return 16;
        } else if (key.equals("深圳发展银行")) {//深圳发展银行
            return 17;
        } else if (key.indexOf("人民") != -1) {//中国人民银行
            return 18;
        } else if (key.indexOf("农村") != -1) {//中国农村信用合作联社
            return 19;
        } else {//默认图标
            return 20;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bankn;
    }
}
