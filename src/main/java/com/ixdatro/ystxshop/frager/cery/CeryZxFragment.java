/*
 * Shows the current user's certification details (card name, id and time fields) and opens a
 * viewer for the ID card photos on request. onCreate restores the title and gets the user service.
 * onViewCreated sets up the bar and starts loadCery, whose success keeps the certification record
 * in mCeryModel. enterXestAct later reads that record, so until the request succeeds, tapping the
 * photo row only shows a message.
 */
package com.ixdatro.ystxshop.frager.cery;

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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.model.cery.CeryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：CeryZxFragment<p/>
 * 类描述：实名认证<p/>
 */

public class CeryZxFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    private UserService mUserService;
    /**
     * Set only by a successful load; it stays null until then, which enterXestAct checks.
     */
    private CeryModel mCeryModel;

    private String nameId;

    public static CeryZxFragment getInstance(String nameId) {
        CeryZxFragment fragment = new CeryZxFragment();
        fragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);

        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        loadCery();
    }

    @OnClick({R.id.bar_lb, R.id.lay_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.lay_le:
                enterXestAct();
                break;
        }
    }

    /**
     * 加载个人信息
     */
    private void loadCery() {
        Map map = new HashMap<>();
        map.put("user_id", userId());
        // The signature is the MD5 of the fixed action name followed by the user token, sent
        // alongside the user id.
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        // Binding to DESTROY_VIEW cancels the request with the view, so onNext never writes to
        // released text views.
        mUserService.mine_home(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                mCeryModel = model.certified_info;
                // enterXestAct prefixes the photo fields with data_name, so the site URL is copied
                // into the record here.
                mCeryModel.data_name = model.site_url;
                mTextA.setText(APPUtil.getCery(0, model.certified_info.card_name));
                mTextC.setText(APPUtil.getCery(1, model.certified_info.card_id));
                mTextD.setText(APPUtil.getCery(2, model.certified_info.card_time));
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error message is shown as a toast, and the detail fields keep the
                // layout's defaults.
                Log.e("errorMsg", "mine_home=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * 查看身份证照片
     */
    private void enterXestAct() {
        // Both photo fields must be non-empty; otherwise the viewer would get only the prefix. For
        // example, data_name "base/" with card_front "f.jpg" gives "base/f.jpg".
        if (mCeryModel != null && !TextUtils.isEmpty(mCeryModel.card_front) && !TextUtils.isEmpty(mCeryModel.card_back)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_1", 9);
            bundle.putString("KEY_2", "身份证照片");
            bundle.putString("KEY_3", mCeryModel.data_name + mCeryModel.card_front);
            bundle.putString("KEY_4", mCeryModel.data_name + mCeryModel.card_back);
            startActivity(XestActivity.class, bundle);
        } else {
            showToast(activity, "身份证照片不存在");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_cery;
    }

}
