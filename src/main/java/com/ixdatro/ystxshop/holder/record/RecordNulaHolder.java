/*
 * Binds a single row whose text comes from adapter.type with its first character removed. Tapping
 * mViewD posts a FancyEvent with code 8 and the text view on the default EventBus. The DataModel
 * bean is not read.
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
import com.ixdatro.ystxshop.model.other.DataModel;

import org.greenrobot.eventbus.EventBus;

public class RecordNulaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_la)
    View mViewA;

    public RecordNulaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.fany_nula, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final DataModel bean, final RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        // substring(1) drops the first character, so a type "X12" shows "12". An empty type throws
        // StringIndexOutOfBoundsException.
        mTextA.setText(adapter.type.substring(1));
        mViewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the TextView itself, not its text, so the subscriber receives
                // a live view reference.
                EventBus.getDefault().post(new FancyEvent(8, mTextA));
            }
        });
    }

}
