/*
 * Mirrors TabLayout's three tab callbacks; CoorTabLayout forwards each select, unselect and
 * reselect event to one implementation.
 */
package com.ixdatro.wlcshop.widget.coor;

import android.support.design.widget.TabLayout;

public interface OnTabSelectedListener {
    void onTabSelected(TabLayout.Tab tab);
    void onTabUnselected(TabLayout.Tab tab);
    void onTabReselected(TabLayout.Tab tab);
}
