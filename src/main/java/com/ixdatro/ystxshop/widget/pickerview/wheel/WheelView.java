/*
 * Draws a vertical wheel of adapter items itself rather than holding child views: one item view
 * from the adapter is reused, measured to the item height and drawn at each visible slot, faded
 * except in the middle. A drag feeds scrollBy, which moves the items by a pixel offset and moves
 * the current index whenever the offset passes half an item, telling the changing listeners
 * through setCurrentItem; letting go snaps the current item back to the middle. The item height is
 * read from the adapter's first item once and cached until the adapter changes.
 */
package com.ixdatro.ystxshop.widget.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.ixdatro.ystxshop.widget.pickerview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems items of its adapter around the current one, which sits
 * between two lines in the middle. Dragging turns the wheel; the item that ends in the middle
 * becomes current and the changing listeners hear of it.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int itemHeight;
    private int scrollingOffset;  // px the items are dragged down from their rest place
    private float lastTouchY;
    /**
     * The single view handed back to the adapter as the view to reuse for every item drawn.
     */
    private View itemView;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    /**
     * Clears the cached item view and height so the next measure reads them from the new adapter,
     * and pulls currentItem into the new range without telling the listeners: 10 with 5 items
     * becomes 4, and with no items it becomes 0.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        itemView = null;
        itemHeight = 0;
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to index (kept inside the items) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. -3 becomes 0 and 9 with 5 items becomes 4; the
        // offset is always cleared, so a caller that keeps a drag offset must restore it
        // afterwards.
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates a copy so a listener can add listeners while being told.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * At least 36dp: with density 2 the floor is 72px, so an item measured at 60px still gets 72.
     */
    private int getItemHeight() {
        if (itemHeight == 0) {
            int min = (int) (36 * getResources().getDisplayMetrics().density);
            itemHeight = min;
            if (getItemsCount() > 0) {
                View view = viewAdapter.getItem(0, null, null);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = Math.max(min, view.getMeasuredHeight());
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (100 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        // Wants visibleItems rows, e.g. 72px times 5 = 360px, within what the parent allows.
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth();
        // Top of the middle slot: 360px high with 72px items gives 144.
        int centerTop = (getHeight() - h) / 2;
        int count = getItemsCount();
        // One extra item on each side so items sliding in during a drag are drawn: 5 visible items
        // draw offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            itemView = viewAdapter.getItem(index, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, h);
            int top = centerTop + i * h + scrollingOffset;
            // Items away from the middle are drawn faded.
            int save = canvas.saveLayerAlpha(0, top, width, top + h, i == 0 ? 255 : 110);
            canvas.translate(0, top);
            itemView.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels decline the gesture so it goes to other views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        ViewParent parent = getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollBy((int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The current item is already the one nearest the middle; settle it there.
                scrollingOffset = 0;
                invalidate();
                break;
        }
        // Consumes every event of the gesture so the moves keep arriving.
        return true;
    }

    private void scrollBy(int dy) {
        int h = getItemHeight();
        int count = getItemsCount();
        // With 72px items at item 3 and offset 0, a 50px drag down makes the offset 50, past 36,
        // so the index becomes 2 and the offset -22, leaving item 2 drawn 22px above the middle.
        scrollingOffset += dy;
        int index = currentItem;
        // Dragging down brings earlier items to the middle, dragging up later ones.
        while (scrollingOffset > h / 2 && index > 0) {
            index--;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2 && index < count - 1) {
            index++;
            scrollingOffset += h;
        }
        // No turning past the first or last item.
        if (index == 0) {
            // Caps at half an item, 36px here, so the first item can be pulled down only to the
            // edge of the middle slot.
            scrollingOffset = Math.min(scrollingOffset, h / 2);
        }
        if (index == count - 1) {
            scrollingOffset = Math.max(scrollingOffset, -h / 2);
        }
        if (index != currentItem) {
            // setCurrentItem zeroes the offset, so it is saved and put back to keep the items
            // under the finger.
            int offset = scrollingOffset;
            setCurrentItem(index);
            scrollingOffset = offset;
        }
        invalidate();
    }
}
