package com.ixdatro.ystxshop.activity;

/**
 * The one-yuan orders of the shop's owner ("一元订单" in the shop's menu): the one-yuan order
 * screen, with the four tabs (to pay, to ship, to receive, all) of the logged-in user.
 */
public class OneYuanShopOrderActivity extends OneYuanOrderActivity {
}
