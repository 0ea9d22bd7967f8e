/*
 * Runs the offline recharge screen. After the view is created it fetches charge data, and if there
 * is at least one charge it shows the banner, an optional scrolling list of recent charges, and
 * one tappable row per charge. A row tap, or the confirm button with a typed amount, opens
 * ChargeActivity, and the balance and history buttons open ZalletActivity. Every action except
 * back first sends signed-out users to LoginActivity, and the amount field is filtered only after
 * charges arrive.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.charge.ChargeActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.wallet.ZalletActivity;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

/**
 *  线下充值
 */
public class ChargeZxFragment extends BaseMainFragment implements TextWatcher {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.edit_ea)
    EditText mEditEa;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;

    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    private CashService mCashService;

    // guards afterTextChanged against re-entry from its own edit
    private boolean isChanged;

    public static ChargeZxFragment getIntance(String title) {
        ChargeZxFragment fragment = new ChargeZxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_onlink;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCashService   = WlcService.getCashService();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        this.mTitle.setText(title);
        this.loadCharge();
    }


    @OnClick({R.id.bar_la, R.id.txt_ta, R.id.txt_tb, R.id.txt_tc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;

            case R.id.txt_ta:              //确认充值
                this.enterRecharge(null);
                break;

            case R.id.txt_tb:              //跳转我的余额
                this.enterZalletAct("我的余额");
                break;

            case R.id.txt_tc:              //跳转充值记录
                this.enterZalletAct("充值记录");
                break;
        }
    }


    /**
     *  充值数据
     */
    private void loadCharge() {

        // The request is disposed when the view is destroyed, so a response arriving after that is
        // dropped instead of reaching loadComplete.
        this.mCashService.charge_zx()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "charge_zx=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }


    /**
     *  充值数据
     */
    protected void loadComplete(ChargeResponse response) {
        // With no charges it returns before lay_la is made visible and before the amount watcher
        // is attached.
        if (response.charges == null || response.charges.size() <= 0) {
            return ;
        }

        // Attaching the watcher here ties the amount filter to a successful load.
        this.mEditEa.addTextChangedListener(this);
        this.mViewA.setVisibility(View.VISIBLE);
        // The banner address is site_url with the banner path appended. Glide's RESOURCE strategy
        // caches the decoded image on disk rather than the raw download.
        String url = response.site_url + response.banner;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(url).apply(options).into(mLogoA);
        // The marquee is started only when there are recent charges to show, with an interval of
        // 3200.
        if (response.charge_list != null && response.charge_list.size() > 0) {
            this.mMarqueeA.startAnim();
            this.mMarqueeA.setInterval(3200);
            this.mMarqueeA.setChargeZx(response.charge_list);
            this.mMarqueeA.startFlipping();
        }

        // Inflates one data_bota row per charge and appends it in list order, so the rows follow
        // the response order.
        for (int i = 0 ; i < response.charges.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.data_bota, null);
            this.zerItem(view, response.charges.get(i));
            mLinearLa.addView(view);
        }
    }


    /**
     *  充值数据
     */
    private void zerItem(View view, final DataModel model) {
        TextView txt_tc = (TextView) view.findViewById(R.id.txt_tc);
        TextView txt_td = (TextView) view.findViewById(R.id.txt_td);
        TextView txt_te = (TextView) view.findViewById(R.id.txt_te);
        View viewc = view.findViewById(R.id.lay_lb);
        viewc.setVisibility(View.VISIBLE);
        txt_tc.setText(model.goods_id);
        // The description is split at its first letter n. txt_td gets everything before the
        // character that comes just before the n, and txt_te gets everything after the n, so
        // 'abnxy' shows 'a' and 'xy'. Without an n, both keep their layout text.
        if (model.description.indexOf("n") != -1) {
            String textBefore = model.description.substring(0, Math.max(0, model.description.indexOf("n") - 1));
            String textAfter = model.description.substring(model.description.indexOf("n") + 1);
            txt_td.setText(textBefore);
            txt_te.setText(textAfter);
        }

        viewc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterRecharge(model);
            }
        });
    }


    /**
     * 确认充值
     *
     */
    private void enterRecharge(DataModel model) {
        // Checked before anything else, so signed-out users reach LoginActivity from the row taps
        // and from the confirm button.
        if (TextUtils.isEmpty(super.userId())) {
            super.startActivity(LoginActivity.class);
            return;
        }

        // A row tap passes its goods_id, ad_pic and integral under KEY_1, KEY_2 and KEY_3. The
        // confirm button passes null and sends only the typed amount under KEY_1, so KEY_1 holds
        // either a goods_id or an amount.
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_3", model.integral);
            bundle.putString("KEY_1", model.goods_id);
            bundle.putString("KEY_2", model.ad_pic);
            startActivity(ChargeActivity.class, bundle);
            return;
        }

        String money = this.mEditEa.getText().toString().trim();
        // Only emptiness after trimming is checked; any other text is sent on as typed.
        if (TextUtils.isEmpty(money)) {
            this.showShortToast(activity, R.string.input_recharge_money);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", money);
        startActivity(ChargeActivity.class, bundle);
    }


    /**
     *  跳转我的钱包
     */
    private void enterZalletAct(String title) {
        if (TextUtils.isEmpty(super.userId())) {
            super.startActivity(LoginActivity.class);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", title);
        // Only the exact balance title selects mode 4 and adds the withdrawable label under KEY_4.
        // Any other title, here the history one, selects 5.
        if (title.equals("我的余额")) {
            bundle.putString("KEY_4","可提现金额");
            bundle.putInt("KEY_1", 4);
        } else {
            bundle.putInt("KEY_1", 5);
        }
        startActivity(ZalletActivity.class, bundle);
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }


    @Override
    public void afterTextChanged(Editable edit) {
        // edit.replace below fires this watcher again; the flag makes that nested call return at
        // once, so each user edit is processed once.
        if (isChanged) {
            return;
        }

        String string = edit.toString().trim();
        isChanged = true;

        // drop a leading zero
        if (string.startsWith("0")) {
            // Only the first character is removed, and the nested call skips its own check, so
            // pasting '007' leaves '07' and typing a lone 0 clears the field.
            edit.replace(0, edit.length(), string.substring(1));
        } else {
            // Writes back the trimmed text, so surrounding spaces are removed even when there is
            // no leading zero.
            edit.replace(0, edit.length(), string);
        }
        // Reset after the replace so the next user edit is filtered again.
        isChanged = false;
    }
}
