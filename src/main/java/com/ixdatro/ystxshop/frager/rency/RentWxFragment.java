/*
 * Shows the details of one transfer record: it fills a detail screen from a CashModel plus an id
 * string and draws the record's url as a QR code. getInstance keeps the arguments both in fields
 * and in the arguments bundle. onCreate restores them from the bundle only when the fields are
 * empty, as they are on an instance the system recreated. onViewCreated writes the model into the
 * views that RentWxFragment_ViewBinding assigned. onClick handles going back and copying the url.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.parceler.Parcels;

/**
 * 交易记录
 */
public class RentWxFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_id)
    ImageView mLogoD;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tp)
    TextView mTextP;

    /**
     * nameId is only written to the log here, while caryId is shown as-is in mTextB.
     */
    private String nameId;
    private String caryId;
    /**
     * Must be non-null by the time onViewCreated runs, since every displayed value is read from it
     * without a check.
     */
    private CashModel mCashModel;


    /**
     * Arguments are stored in fields on the new instance and in its arguments, from which onCreate
     * restores them when the system recreates the fragment. mCashModel must be non-null because
     * onViewCreated reads it without a check.
     */
    public static RentWxFragment getInstance(String nameId, String caryId, CashModel mCashModel) {
        RentWxFragment mRentWxFragment = new RentWxFragment();
        mRentWxFragment.nameId = nameId;
        mRentWxFragment.caryId = caryId;
        mRentWxFragment.mCashModel = mCashModel;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
        args.putParcelable("model", Parcels.wrap(mCashModel));
        mRentWxFragment.setArguments(args);
        return mRentWxFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built by getInstance already has its fields, so the bundle is read only after
        // recreation through the no-argument constructor. Parcels.unwrap reverses the Parcels.wrap
        // done in getInstance.
        if (mCashModel == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
            caryId = getArguments().getString("caryId");
            mCashModel = Parcels.unwrap(getArguments().getParcelable("model"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_mess;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);

        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText("交易记录");

        // Point takes priority over money. For example, point "" with money "12.5" shows 12.5,
        // while point "3" shows 3 whatever money holds.
        if (!TextUtils.isEmpty(mCashModel.point)) mTextA.setText(mCashModel.point);
        else mTextA.setText(mCashModel.money);

        mTextB.setText(caryId);

        mTextD.setText(mCashModel.fromAddr);
        mTextF.setText(mCashModel.toAddr);

        // mTextJ is made visible only for a non-empty remark; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(mCashModel.remark)) {
            mTextJ.setVisibility(View.VISIBLE);
            mTextJ.setText(mCashModel.remark);
        }

        mTextL.setText(mCashModel.txid);
        mTextP.setText(mCashModel.add_time);

        Log.e("errorMsg", "name=" + nameId);

        // The bitmap is built synchronously on the UI thread as a 300 by 300 image of the record's
        // url.
        Bitmap bitmap = APPUtil.createQrCodeBitmap(mCashModel.url, 300, 300, 0);
        mLogoD.setImageBitmap(bitmap);
    }

    /**
     * Both ids are routed here by the binding class's debounced listeners; bar_lb closes the whole
     * host activity, not just this fragment.
     */
    @OnClick({R.id.bar_lb, R.id.txt_tq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_tq:
                // The toast is shown before the copy is made, so it appears even if the copy
                // itself fails.
                showToast(activity, "复制URL成功");
                APPUtil.copy(activity, mCashModel.url);
                break;
        }
    }
}
