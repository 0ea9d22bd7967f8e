/*
 * Binds one AddressModel into a recycled row showing the consignee, a phone value passed through
 * APPUtil.getName, and region plus street address, with a check box that mirrors the default flag.
 * bindTo stores the model in mModel, and onClick reads it later, so a click acts on the item last
 * bound to this row. Clicks on four views become AreaEvent posts on the default EventBus. For the
 * row whose is_default is "1", the delete-style and check-box actions are refused.
 */
package com.ixdatro.ystxshop.activity.user.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.AreaEvent;
import com.ixdatro.ystxshop.model.user.AddressModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址
 */

public class CityTopaHolder extends BaseViewHolder<AddressModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.box_cb)
    CheckBox mBoxCb;
    /**
     * Last model bound to this row; onClick reads it so that posted events carry the item
     * currently shown.
     */
    private AddressModel mModel;

    public CityTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cart_topa, parent, false));
    }

    @Override
    public void bindTo(int position, AddressModel model, RecyclerAdapter adapter) {
        this.mModel = model;
        // All three views are made visible first because rows are recycled; without this reset, a
        // row that once sat at position 0 would keep its lines hidden when reused further down.
        mViewB.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);
        // Only the first row hides both lines; for example, position 0 hides mLineA and mLineB,
        // while position 3 shows both.
        if (position == 0) {
            mLineB.setVisibility(View.GONE);
            mLineA.setVisibility(View.GONE);
        }

        mTextD.setText(model.consignee);
        mTextE.setText(APPUtil.getName(5, 6, model.phone_mob));
        // Region text, then two spaces, then the street address.
        mTextF.setText(com.ixdatro.ystxshop.model.utils.APPUtil.getAddress(model.region_name) + "  " + model.address);
        // Putting the literal first keeps a null is_default from throwing; null or any value other
        // than "1" leaves the box unchecked.
        if ("1".equals(model.is_default)) {
            mBoxCb.setChecked(true);
        } else {
            mBoxCb.setChecked(false);
        }
    }

    @Override
    @OnClick({R.id.txt_tg, R.id.txt_th, R.id.lay_lf, R.id.box_cb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tg:
                EventBus.getDefault().post(new AreaEvent(2, mModel));
                break;
            case R.id.txt_th:
                // A non-default address posts with the layout position so the receiver can find
                // the row; the default address only gets a toast, which says the default address
                // cannot be deleted.
                if (!"1".equals(mModel.is_default)) {
                    EventBus.getDefault().post(new AreaEvent(1, mModel, getLayoutPosition()));
                } else {
                    ToastUtil.showShortToast(mViewB.getContext(), "默认地址无法删除");
                }
                break;
            case R.id.box_cb:
                // A CheckBox toggles itself before its click listener runs, so on the default row
                // it is forced back to checked and cannot be cleared from the UI. On other rows
                // the event is posted and the box keeps its toggled state until the next bind.
                if (!"1".equals(mModel.is_default)) {
                    EventBus.getDefault().post(new AreaEvent(0, mModel));
                } else {
                    mBoxCb.setChecked(true);
                }
                break;
            case R.id.lay_lf:
                EventBus.getDefault().post(new AreaEvent(5, mModel));
                break;
        }
    }

}
