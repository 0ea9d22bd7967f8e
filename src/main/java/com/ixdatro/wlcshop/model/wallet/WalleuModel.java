/*
 * Holds two arrays, wallet_names as strings and wallet_logos as boxed Integers, plus a wallet_cash
 * string. Nothing here ties the two arrays' lengths together.
 */
package com.ixdatro.wlcshop.model.wallet;

public class WalleuModel {

    public String[] wallet_names;
    public Integer[] wallet_logos;
    public String wallet_cash; //提现的信息

}
