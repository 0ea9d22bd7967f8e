/*
 * Renders one coin row of a selectable list, showing its logo, name and balance, and marks the row
 * whose name equals the adapter's shared type string as selected. Tapping a row that is not
 * selected writes its name into adapter.type and redraws the whole list, so the previous row
 * deselects. It then posts a RentEvent with code 2 and the coin name on the default EventBus.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.greenrobot.eventbus.EventBus;

public class RentBotfHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_ne)
    View mDivider;
    @BindView(R.id.img_ia)
    ImageView mLogo;
    @BindView(R.id.txt_th)
    TextView mNameText;
    @BindView(R.id.txt_ti)
    TextView mBalanceText;
    @BindView(R.id.txt_tj)
    TextView mSelectedText;
    @BindView(R.id.lay_lb)
    View mItemView;

    public RentBotfHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_botb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel bean, RecyclerAdapter adapter) {
        // The adapter's model must be a RentResponse, or the cast throws; its site_url is passed
        // with each icon to APPUtil.setLogoData.
        RentResponse response = (RentResponse) adapter.model;
        mItemView.setVisibility(View.VISIBLE);

        // Only the first row hides its divider, so dividers appear between rows and never above
        // the first one.
        if (position == 0) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mLogo, bean.icon, response.site_url);
        mNameText.setText(bean.name);

        // The balance is followed by the coin name, so money 12.5 for "BTC" shows as 余额：12.5 BTC.
        mBalanceText.setText("余额：" + bean.money + " " + bean.name);

        // adapter.type is shared by every row and must be non-null, since equals is called on it.
        if (adapter.type.equals(bean.name)) {
            mSelectedText.setSelected(true);
        } else {
            mSelectedText.setSelected(false);
        }
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so no repeated event is
                // posted for it.
                if (!adapter.type.equals(bean.name)) {
                    adapter.type = bean.name;
                    // Every row is rebound, which clears the selected state on the previously
                    // chosen row.
                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new RentEvent(2, bean.name));
                }
            }
        });
    }
}
