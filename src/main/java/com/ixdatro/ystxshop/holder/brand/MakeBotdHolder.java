/*
 * Binds a DataModel section into the make_topa layout: a title, a horizontal list of data_arrs
 * entries and a two-column grid of data_list goods. A header view shows only when data_id is
 * exactly "+". The grid adapters are cached per holder in adapterMap, keyed by the position being
 * bound, so a holder that binds the same position again reuses that adapter.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.brand.ADA_BrandCaryOne;
import com.ixdatro.ystxshop.adapter.brand.ADA_BrandGoodsZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

import java.util.HashMap;
import java.util.Map;

public class MakeBotdHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.recy_na)
    NoScrollRecyView mRecyN;

    private ADA_BrandCaryOne mAdapterA;
    /**
     * Belongs to this holder instance, not to the list. No entries are ever removed, so it keeps
     * one ADA_BrandGoodsZer for each distinct position this holder has bound.
     */
    private Map<String, ADA_BrandGoodsZer> adapterMap = new HashMap<>();

    public MakeBotdHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.make_topa, viewGroup, false));
    }

    @Override
    public void bindTo(int position, DataModel bean, RecyclerAdapter adapter) {
        // "+".equals avoids a null check; a null data_id hides the header.
        if ("+".equals(bean.data_id)) {
            mViewA.setVisibility(View.VISIBLE);
        } else {
            mViewA.setVisibility(View.GONE);
        }
        mViewB.setVisibility(View.VISIBLE);
        mTextA.setText(bean.data_name);
        // The horizontal list gets a fresh ADA_BrandCaryOne and a new LinearLayoutManager on every
        // bind, unlike the grid adapter, which is cached.
        mAdapterA = new ADA_BrandCaryOne(mViewA.getContext());
        mRecyA.setLayoutManager(new LinearLayoutManager(mViewA.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyA.setAdapter(mAdapterA);
        mAdapterA.update(bean.data_arrs, true);

        // Turns off nested scrolling so the grid does not take part in nested scrolling with the
        // outer list.
        mRecyN.setNestedScrollingEnabled(false);
        // The key is the position as text; for example, position 3 becomes "3".
        String key = "" + position;
        // On a cache hit, the cached adapter is reused and updated with the current data_list.
        // The layout manager is already in place, because a holder's
        // first bind always takes the creating branch.
        if (!adapterMap.containsKey(key)) {
            ADA_BrandGoodsZer adapterN = new ADA_BrandGoodsZer(mViewA.getContext());
            mRecyN.setLayoutManager(new GridLayoutManager(mViewA.getContext(), 2));
            mRecyN.setAdapter(adapterN);
            adapterN.update(bean.data_list, true);
            adapterMap.put(key, adapterN);
        } else {
            mRecyN.setAdapter(adapterMap.get(key));
            adapterMap.get(key).update(bean.data_list, true);
        }
    }

}
