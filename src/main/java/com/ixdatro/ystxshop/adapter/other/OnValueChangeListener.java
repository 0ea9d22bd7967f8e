/*
 * Callback that hands an adapter's changed values over as one object list.
 */
package com.ixdatro.ystxshop.adapter.other;

import java.util.List;

/**
 * 功能:适配器值改变监听器
 */
public interface OnValueChangeListener {

    void onValueChanged(List<Object> objectList);
}
