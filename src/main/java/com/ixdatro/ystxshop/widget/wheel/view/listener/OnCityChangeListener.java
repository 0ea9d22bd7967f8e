package com.ixdatro.ystxshop.widget.wheel.view.listener;

import com.ixdatro.ystxshop.model.user.AddressModel;

/**
 * Confirmed choice of the CityWheel; area is null when the picker had no area list.
 */
public interface OnCityChangeListener {

    void onCityChange(AddressModel prov, AddressModel city, AddressModel area);
}
