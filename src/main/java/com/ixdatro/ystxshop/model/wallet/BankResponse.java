/*
 * Reply type that adds one list of BankModel entries to CommonModel.
 */
package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class BankResponse extends CommonModel {

    public List<BankModel> bank_list;       // 银行卡列表

}
