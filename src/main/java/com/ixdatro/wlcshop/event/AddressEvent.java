/*
 * Carries an address-related message as public fields. Each constructor fills only some of them,
 * so any field it skips keeps its Java default: 0 for position and null for addressId and
 * addressModel.
 */
package com.ixdatro.wlcshop.event;

import com.ixdatro.wlcshop.model.user.AddressModel;

public class AddressEvent {

    public int position;
    public int which;
    public String addressId;
    public AddressModel addressModel;

    public AddressEvent(int which) {
        this.which = which;
    }

    public AddressEvent(int which, int position, String addressId) {
        this.which = which;
        this.position = position;
        this.addressId = addressId;
    }


    public AddressEvent(int which, AddressModel addressModel) {
        this.which = which;
        this.addressModel = addressModel;
    }
}
