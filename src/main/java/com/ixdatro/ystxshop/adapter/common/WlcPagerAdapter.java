package com.ixdatro.ystxshop.adapter.common;

import android.support.v4.app.FragmentManager;

/**
 * 功能:碎片分页适配器 of the goods screen; the same as MainPagerAdapter.
 */
public class WlcPagerAdapter extends MainPagerAdapter {

    public WlcPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
