/*
 * Three int status values held in RefundModel.button; each defaults to 0 when unset.
 */
package com.ixdatro.wlcshop.model.refund;

public class RefundButton {

    public int ask_status;
    public int edit_status;
    public int cancel_status;

}
