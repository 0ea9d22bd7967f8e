/*
 * Shows the strings in a DataModel's data_arrs as a tag flow with the first string preselected.
 * The StringTagAdapter is built only on this holder's first bind. Later binds only set the row
 * visible and keep the tags from the first model, even if the new bean differs.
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
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.widget.flexbox.adapter.StringTagAdapter;
import com.ixdatro.ystxshop.widget.flexbox.interfaces.OnFlexboxSubscribeListener;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lc)
    View mItemView;
    @BindView(R.id.flow_fa)
    TagFlowLayout mTagFlow;
    private StringTagAdapter mStringTagAdapter;

    public GoodsTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_botb, parent, false));
    }

    @Override
    public void bindTo(final int position, final DataModel bean, RecyclerAdapter adapter) {
        mItemView.setVisibility(View.VISIBLE);
        // Runs once per holder. data_arrs must be non-null and hold at least one entry, since
        // get(0) throws on an empty list.
        if (mStringTagAdapter == null) {
            List<String> selectedPosList = new ArrayList<>();
            // The selection list holds the first string value itself, not its index.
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
