/*
 * Serves a fixed list of fragments to a ViewPager, giving each page its title from the same
 * position in a parallel string array.
 */
package com.ixdatro.wlcshop.widget.coor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList;
    final String[] strId;

    /**
     * The list and the array are stored as passed, so later changes the caller makes to the list
     * show up here.
     */
    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragList, String[] strId) {
        super(fm);
        this.strId = strId;
        this.fragList = fragList;
    }

    @Override
    public int getCount() {
        return fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // strId needs at least as many entries as fragList; a shorter array throws
        // ArrayIndexOutOfBoundsException for the extra pages.
        return strId[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }
}
