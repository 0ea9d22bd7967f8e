/*
 * Shows the online top-up screen. On view creation it reads the display width and requests the
 * recharge tiers. loadOnline then sizes the header views from that width, starts the marquee and
 * inflates one tappable row per tier. Both a tier tap and the custom-amount button go through
 * enterRecharge, which finds the tier bracket whose goods_id thresholds contain the amount and
 * opens OnlineActivity with the amount, a rate and an integral value. chargeList and baseRate are
 * assigned only in loadOnline, so enterRecharge relies on a reply having arrived first. The amount
 * field is also watched so that a leading zero is stripped on each edit.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.wallet.OnlineActivity;
import com.ixdatro.wlcshop.activity.wallet.WalletNextActivity;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.model.other.OnlineResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

import java.util.List;

/**
 * 资源管理
 * 在线充值
 */

public class OnlineFragment extends BaseFragment implements TextWatcher {

    /**
     * Holds the display width read in onViewCreated; every size set below is a
     * fraction of it.
     */
    private int windowW;
    /**
     * Guard flag, true only while afterTextChanged rewrites the field, so the setText it calls
     * does not re-enter the trimming logic.
     */
    private boolean isChanged;
    /**
     * Rate percentage from the response's basic_rate, applied to amounts below the first tier
     * threshold and parsed as an int in enterRecharge.
     */
    private String baseRate;
    /**
     * Recharge tiers in response order: goods_id is parsed as a long threshold and ad_pic as an
     * int rate percentage. The bracket search in enterRecharge expects the goods_id values to
     * ascend.
     */
    private List<AdModel> chargeList;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.edit_ea)
    EditText mEditEa;

    @BindView(R.id.marquee_a)
    UPMarqueeView mMarqueeA;

    /**
     * Made visible only once a non-empty tier list has loaded.
     */
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    private WalletService mWalletService;

    @Override
    protected int getContentView() {
        return R.layout.frag_online;
    }

    /**
     * The name is passed under KEY_1 in the fragment arguments.
     */
    public static OnlineFragment newFragment(String fenName) {
        OnlineFragment fragment = new OnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the service is set by the time onViewCreated calls
        // queryRecharge.
        mWalletService = WlcService.getWalletService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // windowW is read before the request is issued, because loadOnline and setSubView size
        // every view from it.
        WindowManager mWindow = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
        mTitle.setText("在线充值");

        queryRecharge();
    }

    /**
     * Recharge through the custom amount needs a non-empty userId; otherwise the login screen
     * opens instead.
     */
    @OnClick({R.id.txt_tc, R.id.txt_tb, R.id.txt_td, R.id.bar_la, R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.txt_tc:
                // The two-argument overload also puts true under KEY_3 and the second label under
                // KEY_4.
                enterWalletNextAct("我的余额", "可提现金额");
                break;
            case R.id.txt_tb:
                if (TextUtils.isEmpty(userId())) {
                    startActivity(LoginActivity.class);
                } else {
                    // Passing true makes enterRecharge read the amount from the edit field, so the
                    // empty string given here is replaced.
                    enterRecharge(true, "");
                }
                break;
            case R.id.txt_td:
                enterWalletNextAct("充值记录");
                break;
            case R.id.btn_ba:
                alertRule();
                break;
        }
    }

    /**
     * 规则说明
     * */
    private void alertRule() {
        // Type 6 with empty texts; confirm does nothing and cancel only dismisses the dialog.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, 6,
                "", "", "", "");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {

            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 进入 钱包 二级界面
     * */
    private void enterWalletNextAct(String title, String name) {
        final Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_3", true);
        mBundle.putString("KEY_2", title);
        mBundle.putString("KEY_4", name);
        startActivity(WalletNextActivity.class, mBundle);
    }

    private void enterWalletNextAct(String name) {
        final Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", name);
        startActivity(WalletNextActivity.class, mBundle);
    }

    /**
     * 输入 自定义 金额 充值
     * */
    protected void enterRecharge(boolean isCharge, String money) {
        // With isCharge true the money argument is replaced by the trimmed field text, and an
        // empty field only shows a toast. With false, money is the tapped tier's goods_id.
        if (isCharge) {
            money = mEditEa.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtils.showShortToast(activity, R.string.input_recharge_money);
                return;
            }
        }
        // Long.parseLong throws NumberFormatException on non-digit text or on a value beyond the
        // long range, and no catch is present here.
        long numM = Long.parseLong(money);
        // The loop looks for the bracket from the goods_id of i-1 (inclusive) to the goods_id of i
        // (exclusive). Index 0 only checks whether the amount is below the first threshold, and an
        // amount that matches nothing up to the last index goes to enterLast. With thresholds 100,
        // 500 and 1000: 50 matches at i=0 (base rate), 300 matches at i=1 (tier 100), and 2000
        // goes to enterLast with tier 1000. An amount of exactly 500 matches at i=2 and uses tier
        // 500.
        for (int i = 0; i < chargeList.size(); i++) {
            Long numN = Long.parseLong(chargeList.get(i).goods_id);
            if (i > 0) {
                Long numP = Long.parseLong(chargeList.get(i - 1).goods_id);
                if (numM >= numP && numM < numN) {
                    Bundle mBundle = new Bundle();
                    if (isCharge) {
                        int numC = Integer.parseInt(chargeList.get(i-1).ad_pic);
                        // The integral is the amount times 10, plus the rate percent of that, with
                        // integer division truncating. An amount of 300 at rate 5 gives 3000 +
                        // 15000/100 = 3150.
                        String integral = (numM * 10 + numM * 10 * numC / 100) + "";
                        mBundle.putString("KEY_3", integral);
                    } else {
                        // A tapped tier's amount equals its own goods_id, so the bracket found is
                        // that tier, and its stored integral is used as it is.
                        mBundle.putString("KEY_3", chargeList.get(i-1).integral);
                    }
                    // KEY_2 carries the rate text and KEY_1 the amount exactly as entered.
                    mBundle.putString("KEY_2", chargeList.get(i-1).ad_pic);
                    mBundle.putString("KEY_1", money);
                    startActivity(OnlineActivity.class, mBundle);
                    break;
                } else if (i == (chargeList.size() - 1)) {
                    enterLast(isCharge, money, numM, i);
                }
            } else {
                // Amounts below the first threshold use baseRate and always compute the integral,
                // whatever isCharge is.
                if (numM < numN) {
                    Bundle mBundle = new Bundle();
                    int numC = Integer.parseInt(baseRate);
                    String integral = (numM * 10 + numM * 10 * numC / 100) + "";

                    mBundle.putString("KEY_2", baseRate);
                    mBundle.putString("KEY_3", integral);
                    mBundle.putString("KEY_1", money);
                    startActivity(OnlineActivity.class, mBundle);
                    // break stops the walk, so only one OnlineActivity starts.
                    break;
                } else if (i == (chargeList.size() - 1)) {
                    enterLast(isCharge, money, numM, i);
                }
            }
        }
    }

    /**
     * 最后一条 记录
     * */
    private void enterLast(boolean isCharge, String money, long numM, int pos) {
        // Handles amounts past the last bracket with the same bundle layout. The rate and integral
        // come from the tier at pos itself rather than pos - 1.
        Bundle mBundle = new Bundle();
        if (isCharge) {
            int numC = Integer.parseInt(chargeList.get(pos).ad_pic);
            // For example, 2000 at rate 10 gives 20000 + 20000*10/100 = 22000.
            String integral = (numM * 10 + numM * 10 * numC /  100) + "";
            mBundle.putString("KEY_3", integral);
        } else {
            mBundle.putString("KEY_3", chargeList.get(pos).integral);
        }
        mBundle.putString("KEY_2", chargeList.get(pos).ad_pic);
        mBundle.putString("KEY_1", money);
        startActivity(OnlineActivity.class, mBundle);
    }

    /**
     * 在线充值
     * */
    private void queryRecharge() {
        // The stream is bound to DESTROY_VIEW, so a reply arriving after the view is gone is
        // dropped. On failure the error is only toasted and logged, and loadOnline is not called.
        mWalletService.online_charge()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<OnlineResponse>() {
                    @Override
                    public void onNext(OnlineResponse onlineResponse) {
                        loadOnline(onlineResponse);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "online_charge=" + e.getMessage());
                    }
                });
    }

    /**
     * 加载充值信息
     * */
    protected void loadOnline(OnlineResponse onlineResponse) {

        // An empty or missing charges list leaves chargeList, baseRate, the views and the text
        // watcher all untouched.
        if (onlineResponse.charges != null && onlineResponse.charges.size() > 0) {
            chargeList = onlineResponse.charges;
            baseRate = onlineResponse.basic_rate;

            mViewA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewB.getLayoutParams();
            FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mViewC.getLayoutParams();
            FrameLayout.LayoutParams paramC = (FrameLayout.LayoutParams) mMarqueeA.getLayoutParams();

            // Sizes scale with the display width. On a 1080-pixel screen paramA.height is 809,
            // paramB.height is (1080-36)/8.55 = 122 and the marquee's bottom margin is 174.
            paramA.height = (int) (windowW / 1.334);
            paramB.height = (int) ((windowW - 36) / 8.55);
            paramC.bottomMargin = (int) ((windowW) / 6.206);

            mViewB.setLayoutParams(paramA);
            mViewC.setLayoutParams(paramB);
            mMarqueeA.setLayoutParams(paramC);

            // The watcher is attached only here, so leading-zero trimming begins once tiers have
            // loaded.
            mEditEa.addTextChangedListener(this);

            // The marquee of recent charges runs only when charge_list has entries.
            if (onlineResponse.charge_list != null && onlineResponse.charge_list.size() > 0) {
                mMarqueeA.startAnim();
                mMarqueeA.setInterval(3200);
                mMarqueeA.setOnlineOne(onlineResponse.charge_list);
                mMarqueeA.startFlipping();
            }

            // 自定义 推荐充值
            for (int i=0; i < onlineResponse.charges.size(); i++) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.store_topb, null);
                setSubView(inflate, onlineResponse.charges.get(i));
                mLinearLa.addView(inflate);
            }
        }
    }

    /**
     * 推荐金额
     * */
    private void setSubView(View view, final AdModel value) {
        // Fills one tier row: it shows goods_id as the amount, splits the description around its
        // first "n" into two texts and sizes the row from windowW.
        TextView textB = (TextView) view.findViewById(R.id.txt_tb);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        TextView textI = (TextView) view.findViewById(R.id.txt_ti);
        View viewB = view.findViewById(R.id.lay_lb);
        View viewE = view.findViewById(R.id.lay_le);
        viewB.setVisibility(View.VISIBLE);
        //按屏幕宽度设置子布局的尺寸
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) viewB.getLayoutParams();
        LinearLayout.LayoutParams paramB = (LinearLayout.LayoutParams) viewE.getLayoutParams();
        // On a 1080-pixel screen the row is 212 pixels high and the inner block 570 pixels wide.
        paramA.height = (int) ((windowW - 36) / 4.92);
        paramB.width = (int) (windowW / 1.894);
        viewB.setLayoutParams(paramA);
        viewE.setLayoutParams(paramB);

        textB.setText(value.goods_id);
        // With the first "n" at index k, textC gets characters 0 to k-2 and textI everything after
        // k, so the character just before the "n" is dropped. A description without an "n" leaves
        // both texts as the layout set them.
        if (value.description.indexOf("n") != -1) {
            String strA = value.description.substring(0, value.description.indexOf("n") - 1);
            String strB = value.description.substring(value.description.indexOf("n") + 1);
            textC.setText(strA);
            textI.setText(strB);
        }
        // Tapping a row needs a logged-in user. It then passes the tier's goods_id as the amount
        // with isCharge false.
        viewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userId())) {
                    startActivity(LoginActivity.class);
                } else {
                    enterRecharge(false, value.goods_id);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this callback again at once, and the isChanged guard turns that
        // nested call into a no-op. Only one leading zero is removed per pass, so pasted "007"
        // becomes "07" and a typed lone "0" is cleared. The field is also replaced by its trimmed
        // text on every edit.
        if (!isChanged) {
            String str = s.toString().trim();
            //记录是否正在修改的flag，防止setText再次触发本方法
            isChanged = true;
            String cuttedStr = str;
            //如果第一位是0就可以截取掉
            if (cuttedStr.startsWith("0")) {
                //去掉第一位的0
                cuttedStr = cuttedStr.substring(1);
            }
            //显示最新值
            mEditEa.setText(cuttedStr);
            //光标移动到末尾
            mEditEa.setSelection(mEditEa.length());
            //修改完成，恢复flag
            isChanged = false;
        }
    }
}
