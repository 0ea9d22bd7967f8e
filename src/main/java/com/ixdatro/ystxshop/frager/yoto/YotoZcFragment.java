/*
 * Shows a commission summary screen: after the view exists it sets the title, requests the user's
 * commission figures from the cash service and writes them into the bound text views. The two
 * strings given to getInstance are stored in the fragment arguments and read back in onCreate, so
 * they survive the fragment being recreated. The second string selects which extra regional row is
 * shown. The request is tied to the view's lifetime and its result flows through dataOver. Taps on
 * three rows open XestActivity with a title and a code for the chosen commission kind.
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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.HashMap;
import java.util.Map;

public class YotoZcFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lk)
    View mViewK;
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
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_sa)
    TextView mTexsA;

    private String nameId;   //标题
    private String caryId;   //角色

    /**
     * nameId and caryId are kept in the fragment arguments and read back into fields in onCreate.
     * onViewCreated reads nameId for the title and dataOver reads caryId.
     */
    public static YotoZcFragment getInstance(String nameId, String caryId){
        // The fields are also set directly, but onCreate overwrites them from the arguments when
        // it runs.
        YotoZcFragment frager = new YotoZcFragment();
        frager.nameId = nameId;
        frager.caryId = caryId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
        frager.setArguments(args);
        return frager;
    }

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onViewCreated, so loadData
     * finds it ready.
     */
    private CashService mCashService;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are null only for an instance not made through getInstance; the fields then
        // keep their current values.
        if (args != null) {
            nameId = args.getString("nameId");
            caryId = args.getString("caryId");
        }
        mCashService = ApiService.getCashService();
    }
    @Override
    protected int getContentView() {
        return R.layout.fra_yomx;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        // If nameId is null, setText shows an empty title.
        mBarTa.setText(nameId);

        // Runs on every view creation, so coming back to a recreated view fetches the figures
        // again.
        loadData();
    }

    /**
     * 按钮的点击
     * @param view
     */
    @OnClick({R.id.bar_lb, R.id.lay_lc, R.id.lay_ld, R.id.lay_le})
    public void onClick(View view){
        // Each commission row sends a fixed title and code, for example the team row passes 团队佣金
        // with code 160.
        switch (view.getId()) {
            case R.id.bar_lb:        //返回
                activity.finish();
                break;
            case R.id.lay_lc:       //返现
                enterXestAct("返现佣金", "140");
                break;
            case R.id.lay_ld:       //推荐
                enterXestAct("推荐佣金", "150");
                break;
            case R.id.lay_le:       //团队
                enterXestAct("团队佣金", "160");
                break;
        }
    }

    private void loadData(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The request is signed with the MD5 of the fixed prefix followed by the user token, so
        // the sign differs for each token.
        map.put("sign",Algorithm.md5("mywalletcommission_pay" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the subscription once the view is destroyed, so a
        // late reply does not reach dataOver after the bound views have been cleared.
        mCashService.yoto_zcmx(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<YotdResponse>handleResult())
                .subscribe(new CommonObserver<YotdResponse>() {
                    @Override
                    public void onNext(YotdResponse t) {
                        dataOver(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_zcmx=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void dataOver(YotdResponse response){
        // Only the values 5 and 6 reveal lay_lk and fill mTextD; any other value leaves both as
        // the layout defines them.
        if (caryId.equals("5")) {  //市代理商
            mViewK.setVisibility(View.VISIBLE);
            mTextD.setText(response.info.commission_city); //市级的返佣

        }else if (caryId.equals("6")) { //省代理商
            mViewK.setVisibility(View.VISIBLE);
            // Only the province case relabels the row caption, while the city case keeps the
            // layout's text.
            mTexsA.setText("全球分红");
            mTextD.setText(response.info.commission_province); //省级的返佣
        }
        mTextA.setText(response.info.commission_total); //总的收益
        mTextB.setText(response.info.commission_pay); //积分订单的返佣
        mTextC.setText(response.info.commission_self); //自分销返佣
        mTextE.setText(response.info.commission_refer); //推荐返佣
        mTextF.setText(response.info.commission_group); //团队返佣
        mTextG.setText(response.info.commission_withdraw); //可提现收益
        mTextH.setText(response.info.commission_withdrawing); //提现中的金额
        mTextI.setText(response.info.receive_today); //今日领取的安心币
        mTextJ.setText(response.info.receive_total); //已领取的总的安心币
    }

    /**
     * 进入收益明细的页面
     */
    private void enterXestAct(String title, String code){
        Bundle bundle = new Bundle();
        // KEY_1 carries 59, and XestActivity receives it together with the title in KEY_2 and the
        // code in KEY_3.
        bundle.putInt("KEY_1", 59);
        bundle.putString("KEY_2", title);
        bundle.putString("KEY_3", code);
        startActivity(XestActivity.class, bundle);
    }
}
