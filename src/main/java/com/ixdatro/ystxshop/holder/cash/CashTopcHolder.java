/*
 * Shows one recent transfer contact with avatar, name and phone, and on tap opens the
 * point-to-point transfer screen carrying that contact. The avatar URL is resolved against
 * site_url of the FriendResponse the adapter holds, so this holder works only in an adapter whose
 * model is a FriendResponse.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.parceler.Parcels;

public class CashTopcHolder extends BaseViewHolder<TransModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.menu_tb)
    TextView mMenuB;

    private TransModel mModel;
    /**
     * A fixed background for the delete menu, reapplied on every bind.
     */
    private int resId = R.drawable.predd_00dp_corn;

    public CashTopcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_midb, parent, false));
    }

    @Override
    public void bindTo(int position, TransModel model, RecyclerAdapter adapter) {
        // Unchecked cast: any other model type on the adapter makes this throw ClassCastException.
        FriendResponse response = (FriendResponse) adapter.model;

        this.mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setLogoHead(mLogoA, model.portrait, response.site_url);
        mTextB.setText(mModel.user_name);
        mTextC.setText(mModel.phone_mob);
        mMenuB.setBackgroundResource(resId);
    }

    @OnClick({R.id.lay_la, R.id.menu_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                this.enterCestAct();
                break;
            case R.id.menu_tb:
                // The delete menu only shows a toast; no contact is removed.
                ToastUtil.showShortToast(mViewA.getContext(),"删除最近转账好友升级中");
                break;
        }
    }

    /**
     * 转让
     */
    private void enterCestAct() {
        Bundle bundle = new Bundle();
        // Passes code 9, the title and the wrapped contact under "KEY_5" to CestActivity.
        bundle.putInt("KEY_1", 9);
        bundle.putString("KEY_2", "点对点交易");
        bundle.putParcelable("KEY_5", Parcels.wrap(mModel));
        startActivity(mViewA.getContext(), CestActivity.class, bundle);

    }
}
