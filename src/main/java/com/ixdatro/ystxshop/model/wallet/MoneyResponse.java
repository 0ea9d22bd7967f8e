/*
 * Reply type that adds a list of UserModel entries and one CashModel to CommonModel.
 */
package com.ixdatro.ystxshop.model.wallet;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.UserModel;

import java.util.List;

public class MoneyResponse extends CommonModel {

    public List<UserModel> fans_arr;
    public CashModel data;

}
