/*
 * String fields start as empty strings rather than null, so they can be shown or concatenated
 * without null checks. cash_state starts false and the four doubles start at 0.0.
 */
package com.ixdatro.wlcshop.model.wallet;

public class CashModel {
    public boolean cash_state;

    public String cash_money = "";
    public String cash_chain = "";
    public String cash_lefts = "";
    public String cash_cents = "";
    public String cash_right = "";
    public String cash_icons = "";
    public String cash_message = "";

    public double total;
    public double shopping;
    public double ugrade;
    public double month;
}
