/*
 * Tab whose order query sends status 11; statusStr is set to "pending".
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * 待付款
 */
public class OrderDfkFragment extends BaseOrderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInt = 11;
        statusStr = "pending";
    }
}
