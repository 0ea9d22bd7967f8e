package com.ixdatro.ystxshop.adapter.common;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 功能:ViewHolder工厂. Given to RecyclerAdapter (through RecyclerConfig) when the holder depends on
 * more than an item's class: it names a view type per item and makes the holder for a type.
 */
public abstract class ViewHolderFactory {

    protected Context mContext;

    public ViewHolderFactory(Context context) {
        this.mContext = context;
    }

    public abstract int itemViewType(Object object);

    public abstract BaseViewHolder create(int viewType, ViewGroup parent);
}
