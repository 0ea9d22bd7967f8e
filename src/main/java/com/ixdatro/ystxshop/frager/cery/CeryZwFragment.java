/*
 * Shows the review status of a verification request: pending, approved, or rejected with the
 * reviewer's remark and a retry button. onCreate reads the title and gets the service.
 * onViewCreated sets up the bar and requests the remark and customer-service hotline. Both the
 * response and the error path end in updateData, which picks the status code and fills the views.
 * Because updateData uses caryId and typeId, it is called from the request callbacks rather than
 * from the view setup.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.zcery.CerzActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.CeryResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：CeryZwFragment<p/>
 * 类描述：实名认证<p/>
 */

public class CeryZwFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.btn_bd)
    Button mBtnBd;
    @BindView(R.id.lay_ne)
    View mNullE;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    private MineService mMineService;
    private String caryId;
    private String typeId;
    private String nameId;

    /**
     * Status images indexed by status: 0 pending, 1 approved, 2 rejected; updateData relies on
     * this order.
     */
    final int[] resId = {
            R.mipmap.ic_cery_ha,
            R.mipmap.ic_cery_ye,
            R.mipmap.ic_cery_no,
    };

    public static CeryZwFragment getInstance(String nameId) {
        CeryZwFragment fragment = new CeryZwFragment();
        fragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // The title is restored in onCreate, so it is ready before the view is built.
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);

        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        loadCery();
    }

    @OnClick({R.id.bar_lb, R.id.btn_bd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_bd:
                enterCerz();
                break;
        }
    }

    /**
     * 加载审核备注和客服电话
     */
    private void loadCery() {
        // The request carries the user id and a signature: the MD5 of the fixed action name
        // followed by the user token.
        Map map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberperson_photo" + userToken()));
        // Binding to DESTROY_VIEW disposes the request when the view goes away, so the callbacks
        // do not write to unbound views.
        mMineService.cery_pay(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult(CeryResponse.class)).subscribe(new CommonObserver<CeryResponse>() {
            @Override
            public void onNext(CeryResponse response) {
                caryId = response.remark;
                typeId = response.site_phone_tel;
                updateData();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, placeholder remark and hotline texts are filled in and the status is
                // still shown, because the status code comes from userDpmt or userCerx, not from
                // this response.
                Log.e("errorMsg", "cery_pay=" + e.getMessage());
                caryId = "没有相关数据";
                typeId = "400-000-0000";
                updateData();
            }
        });
    }

    /**
     * 更新状态
     */
    protected void updateData() {
        String codeId;
        // The UnionPay barcode verification title selects userDpmt's status; any other title
        // selects userCerx's.
        if (nameId.equals("银联条码认证")) {
            codeId = userDpmt();
        } else {
            codeId = userCerx();
        }
        // Codes are compared as the strings "0" and "1"; every other value, for example "2", falls
        // into the rejected branch.
        if (codeId.equals("0")) {
            mTextG.setVisibility(View.VISIBLE);
            mTextJ.setVisibility(View.VISIBLE);
            mNullE.setBackgroundResource(resId[0]);
            mTextF.setText("系统正在审核中，请耐心等待");
            mTextJ.setText("客服热线：" + typeId);
        } else if (codeId.equals("1")) {
            // Approved shows only the image and message; the extra lines and the retry button are
            // left as the layout sets them.
            mNullE.setBackgroundResource(resId[1]);
            mTextF.setText("恭喜您，审核成功");
        } else {
            // Rejected: the remark explains why and the retry button appears; selecting mTextF
            // lets any state-based style in the layout mark it as a failure.
            mTextG.setVisibility(View.VISIBLE);
            mTextJ.setVisibility(View.VISIBLE);
            mBtnBd.setVisibility(View.VISIBLE);
            mNullE.setBackgroundResource(resId[2]);
            mTextF.setText("审核失败");
            mTextF.setSelected(true);
            mTextG.setText(caryId);
            mTextJ.setText("客服热线：" + typeId);
        }
    }

    /**
     * 跳转重新认证
     */
    private void enterCerz() {
        // The retry screen receives the same title under KEY_2, and this status screen is finished
        // so back does not return to a stale result.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", nameId);
        startActivity(CerzActivity.class, bundle);
        activity.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_notify;
    }

}
