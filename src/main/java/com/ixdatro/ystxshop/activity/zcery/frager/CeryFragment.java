/*
 * Shows the signed-in user's identity verification record. Once the view exists it requests the
 * record with the user id and a sign, fills the name, card number and expiry rows, and keeps the
 * response. A later tap on the photo row uses that response to open CeryActivity with the two card
 * image addresses. The request is tied to the view's lifetime, and the photo action relies on that
 * request having succeeded first.
 */
package com.ixdatro.ystxshop.activity.zcery.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.zcery.CeryActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.CeryResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

/**
 *  实名认证
 */

public class CeryFragment extends BaseMainFragment {


    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    private MineService mMineService;

    /**
     * Set only by a successful loadCery response and read by enterCery, so it stays null until
     * that request completes.
     */
    private CeryResponse mCeryResponse;


    /**
     * Stores the title under KEY_1, which onViewCreated reads back; create the fragment through
     * this method so the arguments exist.
     */
    public static CeryFragment getIntance(String title) {
        CeryFragment fragment = new CeryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.act_cerys;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mMineService = ApiService.getMineService();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        this.loadCery();
    }


    @OnClick({R.id.bar_la, R.id.lay_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_le:
                this.enterCery();
                break;

            case R.id.bar_la:
                activity.finish();
                break;
        }
    }


    /**
     * 跳转实名认信息
     */
    private void enterCery() {
        // The toast shows only when both paths are empty. If either side has a path, the activity
        // opens with both addresses, each built by putting site_url in front of the stored path.
        if (TextUtils.isEmpty(mCeryResponse.card_front) && TextUtils.isEmpty(mCeryResponse.card_back)) {
            ToastUtil.showShortToast(activity, "身份证照片不存在");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", mCeryResponse.site_url + mCeryResponse.card_front);
        bundle.putString("KEY_3", mCeryResponse.site_url + mCeryResponse.card_back);
        bundle.putString("KEY_1", "身份证照片");
        startActivity(CeryActivity.class, bundle);
    }


    /**
     * 获取实名认证信息
     */
    private void loadCery() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        // The sign is what Algorithm.md5 returns for a fixed request prefix joined to the user
        // token, so a different token gives a different sign for the same user_id.
        params.put("sign", Algorithm.md5("memberverified_info" + userToken()));
        // bindUntilEvent disposes the request when the view is destroyed, so a response arriving
        // after that is dropped rather than written into views that are gone.
        mMineService.card_info(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CeryResponse.class))
                .subscribe(new CommonObserver<CeryResponse>() {
                    @Override
                    public void onNext(CeryResponse response) {
                        // The response is cached before the views are filled, and the lay_lb block
                        // is revealed only on this first success. Each row's text goes through
                        // APPUtil.getCery with its own index, 0, 1 or 2.
                        mCeryResponse = response;
                        mViewB.setVisibility(View.VISIBLE);
                        mTextA.setText(APPUtil.getCery(0, response.name));
                        mTextC.setText(APPUtil.getCery(1, response.card_id));
                        mTextD.setText(APPUtil.getCery(2, response.expire_time));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "card_info=" + e.getMessage());
                        ToastUtil.showShortToast(activity, e.getMessage());
                    }
                });
    }

}
