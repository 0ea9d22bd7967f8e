/*
 * Response holding two AddressModel lists, region_list and address_list, beside the CommonModel
 * fields.
 */
package com.ixdatro.ystxshop.model.user;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 *  功能: 收货地址添加地区返回值模型类
 */
public class AddressResponse extends CommonModel {

    public List<AddressModel> region_list;
    public List<AddressModel> address_list;

}
