/*
 * Shows the details of one transaction. The model handed to getInstance fills the header fields as
 * soon as the view exists. loadData then asks the user service for more fields, keyed by that
 * model's type and request_id, and dataOver writes the reply into the remaining text views. The
 * model is kept both in a field and in the argument bundle, so onCreate can restore it when the
 * field is empty. The request is bound to the view lifecycle, so a reply that arrives after the
 * view is destroyed never reaches dataOver.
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
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

public class YotoDxFragment extends BaseMainFragment {


    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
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
    @BindView(R.id.txt_tk)
    TextView mTextK;

    /**
     * Set directly by getInstance, or restored from the arguments in onCreate. onViewCreated reads
     * it with no null check, so the fragment must be built through getInstance.
     */
    private YotdModel mYotdModel;
    private UserService mUserService;

    public static YotoDxFragment getInstance(YotdModel model) {
        YotoDxFragment fragment = new YotoDxFragment();
        fragment.mYotdModel = model;
        Bundle args = new Bundle();
        // The Parceler-wrapped copy lets the model outlive a rebuild of the fragment from its
        // arguments, which does not keep the direct field assignment above.
        args.putParcelable("model", Parcels.wrap(model));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = ApiService.getUserService();
        // The model is unwrapped only when the field is unset, so an instance that still holds its
        // model keeps it as is.
        if (mYotdModel == null && getArguments() != null) {
            mYotdModel = Parcels.unwrap(getArguments().getParcelable("model"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yotz;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText("交易详情");

        mTextA.setText(mYotdModel.type_name);
        mTextB.setText(mYotdModel.amount);
        mTextC.setText(mYotdModel.state);
        // state must be non-null because equals is called on it. Only the exact success text marks
        // the view selected, and any other value clears the mark.
        if (mYotdModel.state.equals("交易成功")) {
            mTextC.setSelected(true);
        } else {
            mTextC.setSelected(false);
        }
        mTextD.setText(mYotdModel.request_id);
        mTextG.setText(mYotdModel.add_time);

        loadData();
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                // Finishes the whole host activity rather than popping this fragment.
                activity.finish();
                break;
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", mYotdModel.type);
        map.put("request_id", mYotdModel.request_id);
        // The sign is the MD5 hash of a fixed method string followed by the user's token, so it
        // changes whenever the token does.
        map.put("sign", Algorithm.md5("memberget_receive_info" + userToken()));
        // Binding until DESTROY_VIEW ends the subscription with the view, so dataOver never writes
        // to views that are already unbound.
        mUserService.yoto_data(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<YotoResponse>() {
            @Override
            public void onNext(YotoResponse result) {
                dataOver(result);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so text views E, F and H to K keep their layout
                // contents.
                Log.e("errorMsg", "yoto_data=" + e.getMessage());
            }
        });
    }

    protected void dataOver(YotoResponse model) {
        // Most values go through APPUtil.getName with an integer pair that differs per field;
        // account_name is the only value set exactly as received.
        mTextE.setText(APPUtil.getName(17, 17, model.bank_num2));
        mTextF.setText(model.account_name);
        mTextH.setText(APPUtil.getName(0, 18, model.mcc));
        mTextI.setText(APPUtil.getName(0, 1, model.bank_name));
        mTextJ.setText(APPUtil.getName(17, 1, model.bank_num));
        mTextK.setText(APPUtil.getName(0, 1, model.info));
    }

}
