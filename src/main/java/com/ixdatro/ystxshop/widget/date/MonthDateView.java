/*
 * Draws one month as a grid of 7 columns by 6 rows and lets the user pick a day. The selected
 * year, month and day live in three fields; moveMonth and selectAt change them, then updateTitle
 * rewrites the attached title views and invalidate redraws. onDraw and selectAt use the same
 * day-to-cell mapping, with the 1st in the column of its weekday counted from Sunday. A tap, but
 * not a drag, selects a day and then notifies the DateClick listener.
 */
package com.ixdatro.ystxshop.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Month calendar: draws the days of one month in a 7-column grid (Sunday first), marks today and
 * the selected day, and reports a tap on a day. The title view shows the month as "yyyy年MM月".
 */
public class MonthDateView extends View {

    /**
     * Six rows fit any month: at most 6 leading blanks plus 31 days fill 37 of the 42 cells.
     */
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private int mSelYear, mSelMonth, mSelDay;   // month counts from 0, as in Calendar
    /**
     * Read once in the constructor from the device clock.
     */
    private final int todayYear, todayMonth, todayDay;
    private TextView tvDate, tvWeek;
    private DateClick dateClick;
    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX, downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        Calendar c = Calendar.getInstance();
        todayYear = c.get(Calendar.YEAR);
        todayMonth = c.get(Calendar.MONTH);
        todayDay = c.get(Calendar.DAY_OF_MONTH);
        mSelYear = todayYear;
        mSelMonth = todayMonth;
        mSelDay = todayDay;
    }

    /**
     * @param tvDate shows the month ("2024年07月")
     * @param tvWeek shows the week of the year of the selected day ("第28周"), may be null
     */
    public void setTextView(TextView tvDate, TextView tvWeek) {
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
        updateTitle();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * Returns the day of the month only; the year and month are not exposed.
     */
    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * Goes to the previous month.
     */
    public void onLeftClick() {
        moveMonth(-1);
    }

    /**
     * Goes to the next month.
     */
    public void onRightClick() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields so only the date set next counts.
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        c.add(Calendar.MONTH, delta);
        mSelYear = c.get(Calendar.YEAR);
        mSelMonth = c.get(Calendar.MONTH);
        // The selected day stays, cut to the length of the new month (31 -> 30).
        mSelDay = Math.min(mSelDay, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        updateTitle();
        invalidate();
    }

    private void updateTitle() {
        if (tvDate != null) {
            int month = mSelMonth + 1;
            // Zero-padded month: July 2024 has mSelMonth 6, which prints as "2024年07月".
            tvDate.setText(mSelYear + "年" + (month < 10 ? "0" + month : "" + month) + "月");
        }
        if (tvWeek != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mSelYear, mSelMonth, mSelDay);
            // WEEK_OF_YEAR follows the default locale's first day of the week and its minimal days
            // in the first week.
            tvWeek.setText("第" + c.get(Calendar.WEEK_OF_YEAR) + "周");
        }
    }

    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        // Column of the 1st: a month starting on Wednesday gives DAY_OF_WEEK 4, and 4 - 1 = 3.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mSelYear, mSelMonth, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for 240 dp (6 rows of 40 dp) unless the height spec is exact or smaller; the width
        // always takes the given size.
        int height = resolveSize((int) (ROWS * 40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        // The circle's radius is 40% of the smaller cell side, so it fits inside the cell.
        float radius = Math.min(cellW, cellH) * 0.4f;
        int first = firstColumn();
        int days = daysInMonth();
        boolean thisMonth = mSelYear == todayYear && mSelMonth == todayMonth;
        for (int day = 1; day <= days; day++) {
            // Example: with first = 3, day 10 lands in cell 12, which is row 1, column 5.
            int cell = first + day - 1;
            float cx = (cell % 7 + 0.5f) * cellW;
            float cy = (cell / 7 + 0.5f) * cellH;
            int color = 0xFF333333;
            // The selected day takes precedence over today's red text.
            if (day == mSelDay) {
                circlePaint.setColor(0xFFF72520);
                canvas.drawCircle(cx, cy, radius, circlePaint);
                color = 0xFFFFFFFF;
            } else if (thisMonth && day == todayDay) {
                color = 0xFFF72520;
            }
            textPaint.setColor(color);
            // Moves the baseline so the text's vertical centre sits on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is needed to receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * density;
                // A move under 10 dp on both axes counts as a tap.
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    selectAt(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / (float) ROWS));
        // Inverse of onDraw's mapping: with first = 3, a tap in row 1, column 5 gives 7 + 5 - 3 +
        // 1 = 10.
        int day = row * 7 + column - firstColumn() + 1;
        // Ignores blank cells before the 1st and after the last day, and an x at or past the right
        // edge, which gives column 7.
        if (column < 0 || column > 6 || day < 1 || day > daysInMonth()) {
            return;
        }
        mSelDay = day;
        updateTitle();
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }

    /**
     * Tap on a day of the month.
     */
    public interface DateClick {
        void onClickOnDate();
    }
}
