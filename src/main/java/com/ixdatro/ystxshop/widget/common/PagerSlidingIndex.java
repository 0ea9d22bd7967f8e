/*
 * Draws a horizontal strip of text tabs for a ViewPager and keeps it in step with the pager.
 * setViewPager registers a page listener and builds one TextView per adapter page from the page
 * titles, and a tap on a tab calls setCurrentItem. While the pager scrolls, the listener records
 * the page and fraction, scrolls the strip so that tab stays centred, and redraws; onDraw then
 * slides the underline between the current and next tab by that fraction. When a page is selected,
 * only the text colours change.
 */
package com.ixdatro.ystxshop.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab strip for a ViewPager: one tab per page title, a tap opens that page, and a line
 * under the current tab follows the swipe.
 */
public class PagerSlidingIndex extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tabs in page order, so a child index equals a
     * page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int textColor = 0xFF333333;
    private int selectedTextColor = 0xFFF72520;
    private int currentPosition;
    /**
     * currentPosition and currentOffset follow the live scroll and drive the underline, while
     * selectedPosition changes only in onPageSelected and drives the text colour.
     */
    private float currentOffset;
    private int selectedPosition;

    public PagerSlidingIndex(Context context) {
        this(context, null);
    }

    public PagerSlidingIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the tab row at least as wide as the strip itself.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this flag lets the underline be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: 2 dp at density 1.5 gives 3 px.
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (14 * density + 0.5f);
        indicatorPaint.setColor(selectedTextColor);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Call this after the pager has its adapter, because the tabs are built once here from
     * getAdapter() and a null adapter leaves the strip empty. Each call adds another listener to
     * the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Colours of the tab titles: normal and selected.
     */
    public void setTextColor(int normal, int selected) {
        // Only the titles change; the underline keeps its own paint colour, which starts as the
        // default selected colour and changes through setIndicatorColor.
        this.textColor = normal;
        this.selectedTextColor = selected;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is a per-tab final copy of i, so each tab opens its own page.
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts the underline and colours on the pager's current page, with no partial offset.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentOffset = 0f;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Keeps the current tab near the middle of the strip.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // On the last page there is no next tab, so the underline stays under the current one.
        if (currentOffset > 0f && next != null) {
            // Example: a tab spanning 0–100, a next tab spanning 100–180 and an offset of 0.25
            // give left 25 and right 120.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        int height = getHeight();
        // Inset by tabPadding on both sides so the line spans roughly the title text, and drawn in
        // the bottom indicatorHeight pixels.
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }
}
