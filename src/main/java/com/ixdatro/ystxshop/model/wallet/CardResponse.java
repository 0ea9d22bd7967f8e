/*
 * Holds a list of CardModel entries; it extends no base class, unlike BankResponse.
 */
package com.ixdatro.ystxshop.model.wallet;

import java.util.List;

public class CardResponse {

    public List<CardModel> bank_list;   // 已经绑定的银行卡

}
