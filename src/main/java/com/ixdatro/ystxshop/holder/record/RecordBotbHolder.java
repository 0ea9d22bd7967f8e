/*
 * Inflates next_mida as a fixed row. bindTo ignores its position, model and adapter, so the row
 * shows only what the layout itself contains.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class RecordBotbHolder extends BaseViewHolder<DataModel> {

    public RecordBotbHolder(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent supplies only layout parameters and the RecyclerView
        // attaches the row.
        super(LayoutInflater.from(context).inflate(R.layout.next_mida, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter adapter) {

    }
}
