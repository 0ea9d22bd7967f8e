/*
 * Response type holding address_list, a list of AddressModel, beside the CommonModel fields.
 */
package com.ixdatro.wlcshop.model.user;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class AddressResponse extends CommonModel {
    public List<AddressModel> address_list;
}
