/*
 * Adds a white page-number text to a viewer's root and keeps it as current position plus one over
 * the adapter count; attach must run before onShow, since update writes to the text that attach
 * creates.
 */
package com.ixdatro.ystxshop.widget.transfer.style.index;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * "2/5" at the top of the viewer: current image and number of images.
 */
public class NumberIndexIndicator {

    private TextView indexText;

    public void attach(FrameLayout parent) {
        indexText = new TextView(parent.getContext());
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 24dp below the top of the parent.
        lp.topMargin = (int) (24 * parent.getResources().getDisplayMetrics().density);
        parent.addView(indexText, lp);
    }

    public void onShow(final ViewPager pager) {
        update(pager);
        // Each onShow call adds another listener to the pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update(pager);
            }
        });
    }

    private void update(ViewPager pager) {
        // Without an adapter the count is 0; e.g. current item 1 of 5 pages reads "2/5".
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        indexText.setText((pager.getCurrentItem() + 1) + "/" + count);
    }
}
