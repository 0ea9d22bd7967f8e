package com.ixdatro.ystxshop.widget.wheel.view.listener;

import com.ixdatro.ystxshop.model.cary.CaryModel;

/**
 * Confirmed choice of a two-level picker (TypeWheel, AreaWheel): first and second level.
 */
public interface OnTypeChangeListener {

    void onTypeChange(CaryModel prov, CaryModel city);
}
