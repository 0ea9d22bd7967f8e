/*
 * Carries an address management message. which selects the kind, and each constructor fills only
 * the fields that kind uses, leaving position at 0 and the references null otherwise.
 */
package com.ixdatro.ystxshop.event.common;

import com.ixdatro.ystxshop.model.user.AddressModel;

/**
 *  地址管理
 */
public class AddressEvent {

    public int which;

    public int position;

    public String addressId;

    public AddressModel addressModel;

    public AddressEvent(int which) {
        this.which = which;
    }

    public AddressEvent(int which, AddressModel addressModel) {
        this.which = which;
        this.addressModel = addressModel;
    }

    public AddressEvent(int which, int position, String addressId) {
        this.which = which;
        this.position = position;
        this.addressId = addressId;
    }
}
