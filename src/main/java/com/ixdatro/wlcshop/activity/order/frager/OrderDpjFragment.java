/*
 * Tab whose order query sends status 30; statusStr is set to "shipped".
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 待评价
 */
public class OrderDpjFragment extends BaseOrderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInt = 30;
        statusStr = "shipped";
    }
}
