/*
 * Shows the pages through an inner ViewPager. When looping, its adapter offers loopCount copies of
 * the list and maps each position back by position modulo the list size, so the pager can keep
 * moving forward. setPages installs the adapter, jumps to the middle and rebuilds the dots. start
 * arms the turnPage timer on the main looper, pause and detaching remove it, and a finger on the
 * banner holds it back until release. Each page change highlights the dot of the real page.
 */
package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages through its pages (made by an MZHolderCreator), turns them every few seconds
 * after start(), shows dot indicators and reports a tap on a page with the page's index in the
 * list given to setPages.
 */
public class MZBannerView extends RelativeLayout {

    /**
     * Delay in ms between automatic turns, also waited again after the finger lifts.
     */
    private static final int DELAY_MS = 3000;
    /**
     * Number of copies of the page list offered when looping; subclasses may change the count
     * through loopCount.
     */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> dots = new ArrayList<>();

    /**
     * Never null once setPages runs: a null list is replaced with an empty one.
     */
    private List<?> pages = new ArrayList<>();
    private MZHolderCreator<?> holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    /**
     * Set only by start and pause; turnPage and the touch handling both check it.
     */
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself when paused or with at most one page. It always moves
            // forward and relies on the loop copies to have a next item.
            if (running && pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(realPosition(position));
            }
        });
    }

    /**
     * Fills the banner: one page per entry of pages, each made by creator.
     */
    public void setPages(List<?> pages, MZHolderCreator<?> creator) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.holderCreator = creator;
        viewPager.setAdapter(new BannerAdapter());
        if (isLooping()) {
            // Start in the middle, on a copy of the first page, so both directions can scroll.
            int half = loopCount(this.pages.size()) / 2;
            // Rounds down to a multiple of the list size so the start maps to page 0, e.g. a
            // loopCount of 1001 with 3 pages: half 500, 500 % 3 = 2, start 498, and 498 % 3 = 0.
            viewPager.setCurrentItem(half - half % this.pages.size(), false);
        }
        // Dots are built after the jump so the highlight reads the new current item.
        buildDots();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        this.indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Starts turning the pages automatically (only a looping banner with several pages turns).
     */
    public void start() {
        handler.removeCallbacks(turnPage);
        // A non-looping banner never runs. With one page, running may be true, but turnPage
        // returns without rescheduling.
        running = canLoop;
        if (running) {
            // The first turn comes one full delay after start.
            handler.postDelayed(turnPage, DELAY_MS);
        }
    }

    /**
     * Stops the automatic page turning.
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    /**
     * Number of pages the adapter offers when looping: copies of the real pages in a row.
     */
    protected int loopCount(int size) {
        // Default is 1000 copies, e.g. 5 pages give 5000 positions.
        return size * LOOP_FACTOR;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No page turn while a finger is on the banner.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending turn is removed; running stays set so the release below can
                // reschedule.
                handler.removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (running) {
                    handler.removeCallbacks(turnPage);
                    // Restarts the full delay after release instead of resuming the old countdown.
                    handler.postDelayed(turnPage, DELAY_MS);
                }
                break;
        }
        // The event still reaches the pager, so swipes and taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning on a detached view; running is left as it was.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        // Looping needs at least two pages, so one page never loops even with canLoop.
        return canLoop && pages.size() > 1;
    }

    private int realPosition(int position) {
        // Maps an adapter position to a list index, e.g. position 1502 with 3 pages is page 2; an
        // empty list maps to 0.
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    /**
     * One 6 dp dot per list entry with 3 dp on each side; visibility follows the indicatorVisible
     * set earlier.
     */
    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        indicatorLayout.setVisibility(indicatorVisible ? VISIBLE : GONE);
        selectDot(realPosition(viewPager.getCurrentItem()));
    }

    /**
     * Builds a fresh oval per dot on each call, opaque white for index and half-transparent for
     * the rest; an index outside the dots highlights none.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            dots.get(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. dp(6) at density 2.75: 16.5 + 0.5 = 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Without looping, each list entry has exactly one position.
            return isLooping() ? loopCount(pages.size()) : pages.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Captured per page so a click reports the list index, not the adapter position.
            final int real = realPosition(position);
            // A new holder and view are made per instantiated position; nothing is recycled, and
            // destroyItem only detaches the view.
            MZViewHolder<Object> holder = (MZViewHolder<Object>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, pages.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Tap on a banner page; position is the page's index in the list given to setPages.
     */
    public interface BannerPageClickListener {
        /**
         * position is the realPosition of the adapter item, so it is always within the list.
         */
        void onPageClick(View view, int position);
    }
}
