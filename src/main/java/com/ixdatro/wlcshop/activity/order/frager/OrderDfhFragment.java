/*
 * Tab whose order query sends status 20; statusStr is set to "accepted".
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * 待发货
 */
public class OrderDfhFragment extends BaseOrderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInt = 20;
        statusStr = "accepted";
    }
}
