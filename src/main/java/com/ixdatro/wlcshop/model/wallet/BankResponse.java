/*
 * Does not extend CommonModel. It holds two BankModel lists and an is_set string.
 */
package com.ixdatro.wlcshop.model.wallet;

import java.util.List;

public class BankResponse {
    public List<BankModel> bank_list ;
    public List<BankModel> bank_info ;
    public String is_set ;
}
