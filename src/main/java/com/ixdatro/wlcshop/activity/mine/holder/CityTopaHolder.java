/*
 * Shows one saved address row and turns clicks on its two buttons and its checkbox into
 * AddressEvent posts on the default EventBus. bindTo stores the model and fills in the name, the
 * formatted phone, the region plus street, and the default flag. onClick reads that stored model,
 * so it acts on whichever address was bound last. Clicks whose id matches none of the three go to
 * the base holder.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.AddressEvent;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class CityTopaHolder extends BaseViewHolder<AddressModel> {

    @BindView(R.id.lay_lb) View mViewA;
    @BindView(R.id.lay_na) View mLineA;
    @BindView(R.id.lay_nb) View mLineB;
    @BindView(R.id.txt_td) TextView mNames;
    @BindView(R.id.txt_te) TextView mPhone;
    @BindView(R.id.txt_tf) TextView mCitys;
    @BindView(R.id.box_cb) CheckBox mBoxes;

    /**
     * Written by each bindTo and read by onClick to build the posted event.
     */
    private AddressModel mModel;

    public CityTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_cart_topa, parent, false));
    }

    @Override
    public void bindTo(int position, AddressModel value, RecyclerAdapter adapter) {
        mModel = value;
        // All three views are made visible before the position check, so a holder recycled from
        // position 0 does not keep its lines hidden at a later position.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);
        // Only the first row hides both divider lines; position 0 shows no lines, and position 3
        // shows both.
        if (position == 0) {
            mLineB.setVisibility(View.GONE);
            mLineA.setVisibility(View.GONE);
        }
        mNames.setText(value.consignee);
        mPhone.setText(APPUtil.getPhone(value.phone_mob));
        // Two spaces separate the formatted region from the street address.
        mCitys.setText(APPUtil.getAddress(value.region_name) + "  " + value.address);
        // The constant comes first, so a null is_default unchecks the box instead of throwing;
        // only the exact string "1" checks it.
        if ("1".equals(value.is_default)) {
            mBoxes.setChecked(true);
        } else {
            mBoxes.setChecked(false);
        }

    }

    @Override
    @OnClick({R.id.txt_th, R.id.txt_tg, R.id.box_cb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tg:
                // txt_tg and box_cb both send the whole model and differ only in the event's first
                // code, 2 here and 0 below.
                EventBus.getDefault().post(new AddressEvent(2, mModel));
                break;
            case R.id.txt_th:
                // Sends the row's layout position with the address id, not the model, so the
                // receiver can find the row as it is currently laid out.
                EventBus.getDefault().post(new AddressEvent(1, getLayoutPosition(), mModel.addr_id));
                break;
            case R.id.box_cb:
                EventBus.getDefault().post(new AddressEvent(0, mModel));
                break;
            default:
                // the row itself: the list's item click (SelectAddressActivity picks it)
                super.onClick(view);
                break;
        }
    }

}
