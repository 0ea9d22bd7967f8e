/*
 * Stand-in for the UnionPay payment plugin SDK, which the registry does not serve: there is no
 * payment plugin, so startPay starts nothing and answers -1, which the caller (OtoYltyFragment)
 * reads as "plugin not installed". Nothing is ever paid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    private static final int PLUGIN_NOT_INSTALLED = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn,
            String mode) {
        return PLUGIN_NOT_INSTALLED;
    }

    /** There is no plugin to install: does nothing. */
    public static void installUPPayPlugin(Context context) {
    }
}
