/*
 * Tab whose order query sends status 40; statusStr is set to "finished".
 */
package com.ixdatro.wlcshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * 已完成
 */
public class OrderOveFragment extends BaseOrderFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusInt = 40;
        statusStr = "finished";
    }
}
