/*
 * Shows a details screen built from a title and a UserModel passed in its arguments. It styles the
 * bar and picks a tall or short card from the model's check flag. Tapping lay_ng sends a
 * level_grade request and, on success, opens CheckActivity with the returned order id; tapping
 * txt_th opens YestActivity, but only when check is set. The fragment stays registered on the
 * default EventBus from onCreate to onDestroy, so a LevelEvent with key 8 or 9 closes the host
 * activity. mUserModel is assigned in onViewCreated, so the click handlers rely on the view having
 * been created.
 */
package com.ixdatro.ystxshop.frager.level;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.event.common.LevelEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class LevelZeFragment extends BaseMainFragment {

    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;

    private UserService mUserService;
    private UserModel mUserModel;
    /**
     * Index 0 is the bar icon. Indexes 1 and 2 are the card backgrounds for the checked and
     * unchecked cases.
     */
    final int[] resId = {R.mipmap.ic_arrow_yb,
            R.mipmap.ic_level_yd,
            R.mipmap.ic_level_yf};

    /**
     * The model is wrapped with Parceler so it can travel in the Bundle; onViewCreated unwraps it
     * from "KEY_2".
     */
    public static LevelZeFragment getIntance(String title, UserModel model) {

        LevelZeFragment zeFragment = new LevelZeFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", title);
        args.putParcelable("KEY_2", Parcels.wrap(model));
        zeFragment.setArguments(args);
        return zeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // EventBus rejects registering the same instance twice and otherwise keeps a reference to
        // the destroyed fragment.
        EventBus.getDefault().register(this);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");
        // Assumes the arguments were set by getIntance; without them getArguments() returns null
        // and this line throws.
        mUserModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));

        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);

        mBarNa.setBackgroundColor(ColorUtil.getColor(27));
        mBarLa.setBackgroundColor(ColorUtil.getColor(27));
        mBarIa.setImageResource(resId[0]);
        mBarTa.setText(title);
        mBarTa.setTextColor(ColorUtil.getColor(50));

        // The cast holds only while lay_lg's parent in act_levek is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewG.getLayoutParams();

        // With check true the card is 350dp tall, uses resId[1] and reveals mTextH. With check
        // false it is 293dp, uses resId[2], and mTextH keeps whatever visibility the layout gives
        // it.
        if (mUserModel.check) {
            params.height = APPUtil.dp2px(activity, 350);
            // The params are set back on the view so it requests a new layout; changing the height
            // field alone would not trigger one.
            mViewG.setLayoutParams(params);
            mViewG.setBackgroundResource(resId[1]);
            mTextH.setVisibility(View.VISIBLE);

        } else {
            params.height = APPUtil.dp2px(activity, 293);
            mViewG.setLayoutParams(params);
            mViewG.setBackgroundResource(resId[2]);
        }

        APPUtil.setLevelZe(mTextF, mUserModel.data_name);
        // Promotional text built around the formatted cash value; mTextJ below shows the same
        // value on its own.
        mTextH.setText("开通云商合伙人即送价值"
                + APPUtil.getCash(1, 1, mUserModel.data_cash) + "元超值好礼");
        mTextI.setText(APPUtil.getName(0, 1, mUserModel.refer_user_name));
        mTextJ.setText(APPUtil.getCash(1, 1, mUserModel.data_cash));
    }

    @OnClick({R.id.bar_lb, R.id.lay_ng, R.id.txt_tg, R.id.txt_th})
    public void onClick(View view) {

        // bar_lb and txt_tg both close the screen. Any id not matched here does nothing.
        switch (view.getId()) {

            case R.id.bar_lb:
            case R.id.txt_tg:
                activity.finish();
                break;

            case R.id.lay_ng:
                loadLevel();
                break;

            case R.id.txt_th:
                enterYestAct();
                break;
        }
    }

    /**
     * MAIN delivers the event on the UI thread whichever thread posted it, so finishing the
     * activity here happens on that thread. Keys other than 8 and 9 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevel(LevelEvent event) {

        switch (event.key) {

            case 8:
            case 9:
                activity.finish();
                break;

        }
    }

    private void loadLevel() {

        // The request carries the user id, the model's data_name as the grade, and a sign that is
        // the MD5 of a fixed literal followed by the user token. The sign therefore changes
        // whenever the token does.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("grade", mUserModel.data_name);
        params.put("sign", Algorithm.md5("memberugrade" + userToken()));

        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so neither
        // onNext nor onError runs against a torn-down view.
        mUserService.level_grade(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<LevelResponse>() {
                    @Override
                    public void onNext(LevelResponse model) {

                        // integer is fixed at 9 and data_id carries the server's order id. Name
                        // and cash are copied from the model shown on this screen.
                        TransModel transModel = new TransModel();
                        transModel.integer = 9;
                        transModel.data_id = model.order_id;
                        transModel.data_name = mUserModel.data_name;
                        transModel.data_cash = mUserModel.data_cash;

                        Bundle args = new Bundle();
                        args.putParcelable("KEY_5", Parcels.wrap(transModel));
                        LevelZeFragment.this.startActivity(CheckActivity.class, args);

                    }

                    @Override
                    public void onError(Throwable e) {

                        // When the error has no message, this log line reads level_grade=null.
                        Log.e("errorMsg", "level_grade=" + e.getMessage());

                        LevelZeFragment.this.showToast(LevelZeFragment.this.activity, e.getMessage());

                    }
                });
    }

    private void enterYestAct() {
        // With check false this method does nothing, whatever txt_th's visibility.
        if (mUserModel.check) {

            Bundle bundle = new Bundle();
            // YestActivity receives 12 under "KEY_1", a plus sign under "KEY_4", a fixed title
            // under "KEY_2" and the model's data_name under "KEY_3".
            bundle.putInt("KEY_1", 12);

            bundle.putString("KEY_4", "+");
            bundle.putString("KEY_2", "云商超值大礼包");
            bundle.putString("KEY_3", mUserModel.data_name);

            startActivity(YestActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_levek;
    }
}
