/*
 * Shows an hours/minutes/seconds countdown in three text fields inflated from a layout, and ticks
 * it down once a second. start() schedules a TimerTask whose run() posts to a Handler, so
 * countDown() edits the views on the handler's thread rather than on the timer thread.
 * setTextTime() writes the digits and also records endAt, the elapsed-realtime deadline. The
 * detach and attach callbacks use endAt to stop the timer while the view is off screen and to
 * recompute the remaining seconds when it returns. When all three fields borrow past zero, the
 * count restarts from a fixed duration.
 */
package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountCityView extends LinearLayout{

    private TextView tvHou , tvMin , tvSec;
    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    /**
     * Ticks are handled on the thread that built the view. The null check drops messages still
     * queued after stop() has released the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timer != null) {
                countDown();
            }
        }
    };


    public CountCityView(Context context, AttributeSet attrs) {

        this(context, attrs , 0);
    }

    public CountCityView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {

        // No attribute value is read; the array is released straight away.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        typedArray.recycle();
    }

    private void initView(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rount_mida, this);
        View timeLayout = view.findViewById(R.id.time_lc);

        tvHou = view.findViewById(R.id.time_tg);
        tvMin = view.findViewById(R.id.time_th);
        tvSec = view.findViewById(R.id.time_ti);
        timeLayout.setVisibility(View.VISIBLE);
    }

    public void start() {

        // A non-null timerTask means a tick is already scheduled, so repeated calls don't stack
        // tasks. The first tick comes after one second, then one every second.
        if (timerTask == null) {
            if (timer == null) {
                timer = new Timer();
            }
            timerTask = new TimerTask() {

                @Override
                public void run() {

                    handler.sendEmptyMessage(0);
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    public void stop() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private long endAt;
    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Remaining time comes from the stored deadline, clamped at zero: with endAt 90 000 ms
            // past now, 90 seconds is shown as 00:01:30.
            setTextTime(Math.max(0, (endAt - SystemClock.elapsedRealtime()) / 1000));
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        if (timer != null) {
            // The view resumes on reattach only if a task was scheduled. Clearing timerTask lets
            // start() build a fresh task on a new timer.
            resumeOnAttach = timerTask != null;
            stop();
            timerTask = null;
        }
    }

    public void setTextTime(long time) {

        // The deadline is fixed here, not on each tick, so reattaching measures from the last
        // explicit or reset value.
        endAt = SystemClock.elapsedRealtime() + time * 1000;
        String[] timeS = formatTimeS(time).split(":");
        tvHou.setText(timeS[0]);
        tvMin.setText(timeS[1]);
        tvSec.setText(timeS[2]);
    }

    /**
     * Builds HH:MM:SS, padding each part below 10 with a zero. For example, 3725 gives hours 1,
     * minutes 125 / 60 = 2 and seconds 5, so "01:02:05". Under 3600 the hour part is always "00".
     */
    private String formatTimeS(long time) {
        int hous, min;
        StringBuffer buffer = new StringBuffer();
        if (time >= 3600) {
            hous = (int) (time / 3600);
            int min1 = (int) (time % 3600 / 60);
            buffer.append((hous < 10) ? "0" + hous + ":" : hous + ":");
            changeSeconds(time, min1, buffer);
        } else {
            min = (int) ((time % 3600) / 60);
            buffer.append("00:");
            changeSeconds(time, min, buffer);
        }
        return buffer.toString();
    }

    private void changeSeconds(long time, int min, StringBuffer buffer) {

        int sec;
        buffer.append((min < 10) ? "0" + min + ":" : min + ":");
        sec = (int) (time % 3600 % 60);
        buffer.append((sec < 10) ? "0" + sec : sec + "");
    }

    /**
     * The && chain short-circuits, so minutes drop only when seconds wrap from 00 to 59, and hours
     * only when minutes also wrap; 00:01:00 becomes 00:00:59.
     */
    private void countDown() {

        // When every unit has wrapped around, restart from a fixed duration
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou)) {
            // 34360 seconds formats as 9 h, 1960 s left, so 32 min and 40 s: "09:32:40".
            setTextTime(34360L);
        }
    }

    private boolean isCarry4Unit(TextView tv) {

        // Parses the shown digits and subtracts one; text that isn't a number throws
        // NumberFormatException. A result below zero becomes 59 and returns true as the borrow
        // signal.
        int value = Integer.valueOf(tv.getText().toString()) - 1;
        if (value < 0) {
            tv.setText(59 + "");
            return true;
        } else if (value < 10) {
            tv.setText("0" + Integer.valueOf(value));
            return false;
        } else {
            tv.setText(value + "");
            return false;
        }
    }

}
