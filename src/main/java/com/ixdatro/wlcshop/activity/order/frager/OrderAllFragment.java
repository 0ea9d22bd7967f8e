/*
 * All-orders tab: statusInt -1 is not above zero, so queryUserOrder sends no status filter.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * 所有订单
 */
public class OrderAllFragment extends BaseOrderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInt = -1;
        statusStr = "";
    }
}
