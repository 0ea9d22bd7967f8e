/*
 * Runs the same once-a-second hours/minutes/seconds countdown, but takes its start and reset
 * values from APPUtil.getTimeData for indices 0, 1 and 2 rather than from a duration. A Timer
 * posts to a Handler each second, and countDown() decrements the fields with borrowing. On detach
 * it drops queued ticks and cancels the timer, marking timerReleasedOnDetach; on reattach it
 * reloads the values and schedules a new task.
 */
package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends LinearLayout{

    private TextView tvHou , tvMin , tvSec;
    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    /**
     * True only between a detach that cancelled a live timer and the next attach or explicit
     * stop().
     */
    private boolean timerReleasedOnDetach = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };


    public CountDownView(Context context, AttributeSet attrs) {

        this(context, attrs , 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {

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
        View view = inflater.inflate(R.layout.rount_topa, this);
        View timeLayout = view.findViewById(R.id.time_la);

        tvHou = view.findViewById(R.id.time_ta);
        tvMin = view.findViewById(R.id.time_tb);
        tvSec = view.findViewById(R.id.time_tc);
        timeLayout.setVisibility(View.VISIBLE);
    }

    public void start() {

        // Guards against scheduling twice. The task posts to the handler so that views change on
        // the handler's thread.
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

        // Clearing the flag here makes an explicit stop() prevent resuming on reattach.
        timerReleasedOnDetach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (timerReleasedOnDetach) {
            timerReleasedOnDetach = false;
            // timerTask still holds the cancelled task; clearing it lets start() schedule a new
            // one.
            if (timer == null && timerTask != null) {
                timerTask = null;
                setTextTime();
                start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // Drops ticks already queued so none reach the fields after detach. The flag is set after
        // stop() because stop() clears it.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            stop();
            timerReleasedOnDetach = true;
        }
        super.onDetachedFromWindow();
    }

    public void setTextTime() {

        // The fields are overwritten from APPUtil's values, whatever was shown before.
        tvHou.setText(APPUtil.getTimeData(0));
        tvMin.setText(APPUtil.getTimeData(1));
        tvSec.setText(APPUtil.getTimeData(2));
    }

    private void countDown() {

        // The chain short-circuits: minutes drop only when seconds wrap to 59, and hours only when
        // minutes also wrap. After all three wrap, the fields are reloaded.
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou)) {
            setTextTime();
        }
    }

    private boolean isCarry4Unit(TextView tv) {

        // Subtracts one from the shown number. Below zero it becomes 59 and reports a borrow;
        // values under 10 get a leading zero.
        int value = Integer.valueOf(tv.getText().toString()) - 1;
        if (value < 0) {
            tv.setText(59+"");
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
