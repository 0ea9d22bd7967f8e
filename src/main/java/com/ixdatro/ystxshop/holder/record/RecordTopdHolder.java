/*
 * Shows a title row from fany_topa whose text is the adapter's type without its first character. A
 * tap on the action area posts a FancyEvent with code 8 and the title TextView on the default
 * EventBus. Subscribers receive the view itself, not a copy of its text.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.FancyEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 资金流水标题
 */
public class RecordTopdHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.lay_la)
    View mContentView;

    @BindView(R.id.lay_ld)
    View mActionView;

    @BindView(R.id.txt_ta)
    TextView mTitleText;

    public RecordTopdHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.fany_topa, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel data, RecyclerAdapter adapter) {

        mContentView.setVisibility(View.VISIBLE);

        // substring(1) needs a non-null type with at least one character, and an empty type
        // throws; a type of "xTitle" shows "Title".
        mTitleText.setText(adapter.type.substring(1));
        // Each bind sets a new listener that replaces the old one, so a recycled row posts only
        // its latest title view.
        mActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FancyEvent(8, mTitleText));
            }
        });
    }
}
