/*
 * Callback interface through which code learns that a BaseViewHolder changed.
 */
package com.ixdatro.wlcshop.model.common;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;

/**
 * 功能:ViewHolder变化监听器
 */
public interface OnHolderChangeListener {

    void onHolderChange(BaseViewHolder viewHolder);
}
