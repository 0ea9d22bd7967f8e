package com.ixdatro.ystxshop.widget.toast;

import android.content.Context;

/**
 * Short-hand for the animated prompt toast.
 */
public class ToastBox {

    /**
     * Shows msg in a TPrompt toast that scales in and fades out.
     */
    public static void showAnimToast(Context context, String msg) {
        new TPrompt(context).showToast(msg);
    }
}
