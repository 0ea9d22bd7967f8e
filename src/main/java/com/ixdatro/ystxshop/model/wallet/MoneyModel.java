/*
 * Plain holder for a cash result: one boolean and five strings, each string starting empty.
 */
package com.ixdatro.ystxshop.model.wallet;

public class MoneyModel {

    public boolean cash_state;
    public String cash_right = "";      // 现金整数
    public String cash_cents = "";      // 小数金额
    public String cash_money = "";      // 到账金额
    public String cash_lefts = "";
    public String cash_message = "";

}
