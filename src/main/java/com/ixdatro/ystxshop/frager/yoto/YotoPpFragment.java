/*
 * Shows an NFC payment summary screen. On view creation it makes two independent requests: one for
 * whether NFC is allowed and one for today's and this month's received amounts. loadData shows the
 * mMainLa footer panel when NFC is not enabled or when the status request fails, and openYopp
 * hides the panel after activation succeeds. yoppOver formats the amounts and switches to a
 * ten-thousand unit above 10000. Clicks either finish the activity, open VestActivity or
 * YestActivity with a type and title, or start activation. exitBack finishes only while the panel
 * is hidden.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.VestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;

import java.util.HashMap;
import java.util.Map;

public class YotoPpFragment extends BaseMainFragment {

    private String nameId;

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.foot_la)
    View mMainLa;

    /**
     * nameId goes both into the arguments and into the field. onCreate reads it back from the
     * arguments, so the title survives recreation of the fragment.
     */
    public static YotoPpFragment getInstance(String nameId) {
        YotoPpFragment sf = new YotoPpFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        sf.setArguments(args);
        sf.nameId = nameId;
        return sf;
    }

    private YotoService mYotoService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYotoService = ApiService.getYotoService();
        // Without arguments, the value set on the field by getInstance is kept.
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // The two requests run independently, and either may complete first.
        loadData();
        yoppData();
    }

    /**
     * foot_la is listed here but has no case, so clicks on the panel itself do nothing.
     */
    @OnClick({R.id.bar_lb, R.id.lay_nh, R.id.lay_le, R.id.lay_lf, R.id.foot_la, R.id.foot_ba, R.id.foot_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
            case R.id.foot_ba:
                activity.finish();
                break;
            case R.id.lay_nh:
                enterVestAct();
                break;
            case R.id.lay_le:
                enterYestAct(97);
                break;
            case R.id.lay_lf:
                enterYestAct(98);
                break;
            case R.id.foot_bb:
                openYopp();
                break;
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_nfc_state" + userToken()));
        mYotoService.yoto_ppsk(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<YotoResponse>handleResult())
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse model) {
                        // Any value other than 1 shows the activation panel.
                        if (model.isAllowNfc != 1) {
                            mMainLa.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_ppsk=" + e.getMessage());
                        // The panel is also shown when the status request fails.
                        mMainLa.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void yoppData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_receive_info" + userToken()));
        mYotoService.yoto_ppsj(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<YotdResponse>handleResult())
                .subscribe(new CommonObserver<YotdResponse>() {
                    @Override
                    public void onNext(YotdResponse model) {
                        // When info is null the amount views keep their previous text.
                        if (model.info != null) {
                            yoppOver(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_ppsj=" + e.getMessage());
                    }
                });
    }

    private void openYopp() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberget_pp_open_nfc" + userToken()));
        mYotoService.yoto_ppkt(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "您已开通碰碰支付");
                        // Hiding the panel also lets exitBack finish the activity.
                        mMainLa.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_ppkt=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void yoppOver(YotdResponse ym) {
        // A non-numeric string here makes Double.valueOf throw.
        double today = Double.valueOf(ym.info.receive_today);
        // Example: "25000" becomes 2.5, is formatted by getCash(8, 2, "2.5") and shown with the
        // ten-thousand unit. Exactly "10000" is not above the limit, so it is shown as received
        // with the yuan unit.
        if (today > 10000) {
            mTextD.setText(APPUtil.getCash(8, 2, (today / 10000) + ""));
            mTextE.setText("万");
        } else {
            // Below the limit the server string is shown unformatted.
            mTextD.setText(ym.info.receive_today);
            mTextE.setText("元");
        }
        double month = Double.valueOf(ym.info.receive_month);
        if (month > 10000) {
            mTextF.setText(APPUtil.getCash(8, 2, (month / 10000) + ""));
            mTextG.setText("万");
        } else {
            mTextF.setText(ym.info.receive_month);
            mTextG.setText("元");
        }
    }

    private void enterVestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 50);
        bundle.putString("KEY_2", "专属客服");
        startActivity(VestActivity.class, bundle);
    }

    /**
     * Type 98 selects one title; 97 and every other type get the default title.
     */
    private void enterYestAct(int type) {
        String title;
        switch (type) {
            case 98:
                title = "交易记录";
                break;
            default:
                title = "商户管理";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", title);
        startActivity(YestActivity.class, bundle);
    }

    /**
     * While the activation panel is visible this does nothing, so the screen stays open.
     */
    public void exitBack() {
        if (mMainLa.getVisibility() != View.VISIBLE) activity.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yopp;
    }
}
