package com.ixdatro.ystxshop.activity.wallet;

/**
 * 添加银行卡, as SaftFragment opens it after the pay password check: the same screen as
 * activity.cash.BankActivity (no KEY_3 there, so it adds a 付款信用卡).
 */
public class BankActivity extends com.ixdatro.ystxshop.activity.cash.BankActivity {
}
