/*
 * Base class for wheel adapters backed by a list. It keeps the list passed to the constructor,
 * reports the list's size as the item count, and returns the element at an index, so subclasses
 * only turn an element into text.
 */
package com.ixdatro.ystxshop.widget.wheel.adapter;

import android.content.Context;

import com.ixdatro.ystxshop.widget.wheel.view.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 
 * 滚轮适配器的基类
 **/
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
    public static final int DEFAULT_LENGTH = -1; // 默认的长度
    /**
     * Stored by reference, not copied; each call reads it again, so later changes to the list show
     * on the next read.
     */
    protected List<T> mList = null;              // 列表

    public BaseWheelAdapter(Context context, List<T> list, int len) {
        super(context);
        this.mList = list;
    }

    public BaseWheelAdapter(Context context, List<T> list) {
        this(context, list, DEFAULT_LENGTH);
    }

    /**
     * Returns null rather than throwing for a negative or too-large index, which is why the
     * subclasses check for null.
     */
    public T getItemData(int index) {
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
