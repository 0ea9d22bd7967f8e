/*
 * Shows the strings in a NullModel's data_arrs as a tag flow with the first string preselected.
 * The StringTagAdapter is created only on the first bind of this holder. Later binds only make the
 * row visible and keep the tags built from that first model.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.widget.flexbox.adapter.StringTagAdapter;
import com.ixdatro.ystxshop.widget.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsNulaHolder extends BaseViewHolder<NullModel> {

    @BindView(R.id.lay_lc)
    View mItemView;
    @BindView(R.id.flow_fa)
    TagFlowLayout mTagFlow;
    private StringTagAdapter mStringTagAdapter;

    public GoodsNulaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_nula, parent, false));
    }

    @Override
    public void bindTo(final int position, final NullModel bean, RecyclerAdapter adapter) {
        mItemView.setVisibility(View.VISIBLE);
        // Runs only once per holder. data_arrs must be non-null and non-empty, because get(0)
        // throws IndexOutOfBoundsException on an empty list.
        if (mStringTagAdapter == null) {
            List<String> selectedPosList = new ArrayList<>();
            // The selection list holds the first tag's string value itself, not an index.
            selectedPosList.add(bean.data_arrs.get(0));
            mStringTagAdapter = new StringTagAdapter(mItemView.getContext(), bean.data_arrs, selectedPosList);
            mStringTagAdapter.setValue(22, 16, 13);
            mTagFlow.setAdapter(mStringTagAdapter);
            mStringTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> selectedList) {
                }
            });
        }
    }
}
