/*
 * Shows a countdown as hours, minutes and seconds in three TextViews and posts CheckEvent(9) on
 * the EventBus when it reaches zero. setTextTime sets the starting seconds and a deadline on the
 * elapsedRealtime clock. start schedules a Timer task that sends a message to the Handler each
 * second, and the Handler decrements the digits on the thread that built the view. If the view
 * leaves its window while counting, the timer is cancelled; when it returns, the remaining seconds
 * are recomputed from the deadline and counting resumes.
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
import com.ixdatro.ystxshop.event.CheckEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountCheckView extends LinearLayout {

    private TextView tvHou, tvMin, tvSec;
    /**
     * stop() cancels and nulls this field, and start() builds a new one, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    public CountCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public CountCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        View view = mInflater.inflate(R.layout.rount_mida, this);//绑定视图
        View layout = view.findViewById(R.id.time_la);
        tvHou = (TextView) view.findViewById(R.id.time_ta);
        tvMin = (TextView) view.findViewById(R.id.time_tb);
        tvSec = (TextView) view.findViewById(R.id.time_tc);
        layout.setVisibility(View.VISIBLE);
    }

    public void start() {
        // timerTask is cleared only when the view leaves its window while counting, and stop()
        // nulls the timer, so otherwise start() schedules only once. Later calls do nothing.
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

    /**
     * Deadline in elapsedRealtime milliseconds, which count from boot and ignore wall-clock
     * changes; it is read only when resuming after a detach.
     */
    private long endAt;
    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Integer division drops the partial second, and a passed deadline gives 0. If 90 s
            // remained at detach and the view returns 30.5 s later, this shows 00:00:59.
            setTextTime(Math.max(0, (endAt - SystemClock.elapsedRealtime()) / 1000));
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Only a countdown with a scheduled task is resumed. Clearing timerTask after stop()
            // lets start() schedule a new one.
            resumeOnAttach = timerTask != null;
            stop();
            timerTask = null;
        }
    }

    public void setTextTime(long time) {
        // time is in seconds. For 3725 the fields read 01, 02 and 05.
        endAt = SystemClock.elapsedRealtime() + time * 1000;
        String times = formatTimeS(time);
        String[] timess = times.split(":");
        tvHou.setText(timess[0]);
        tvMin.setText(timess[1]);
        tvSec.setText(timess[2]);
    }

    private String formatTimeS(long time) {
        StringBuffer sb = new StringBuffer();
        if (time >= 3600) {
            int hour = (int) (time / 3600);
            sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");
            int minute = (int) ((time % 3600) / 60);
            changeSeconds(time, minute, sb);
        } else {
            int minute = (int) ((time % 3600) / 60);
            sb.append("00:");
            changeSeconds(time, minute, sb);
        }
        return sb.toString();
    }

    private void changeSeconds(long time, int minute, StringBuffer sb) {
        sb.append(minute < 10 ? "0" + minute + ":" : minute + ":");
        int second = (int) ((time % 3600) % 60);
        sb.append(second < 10 ? "0" + second : "" + second);
    }

    private void countDown() {
        // && short-circuits. Minutes drop only when seconds wrap from 00 to 59, and hours only
        // when minutes wrap. The countdown ends when it reaches 00:00:00; if it started there,
        // all three wrap and are set back to 00.
        boolean wrapped = isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou);
        if (wrapped) {
            tvHou.setText("00");
            tvMin.setText("00");
            tvSec.setText("00");
        }
        // Catches a plain decrement to zero. From 00:00:01 the seconds drop to 00 without
        // wrapping, all three fields read 00, and the timer stops and the event is posted on that
        // same tick.
        if (wrapped || ("00".equals(tvSec.getText().toString()) && "00".equals(tvMin.getText().toString())
                && "00".equals(tvHou.getText().toString()))) {
            stop();
            EventBus.getDefault().post(new CheckEvent(9));
        }
    }

    private boolean isCarry4Unit(TextView time) {
        // Subtracts one from the field's text. A result below 0 becomes 59 and returns true, which
        // is a borrow from the next unit.
        int timeInt = Integer.valueOf(time.getText().toString()) - 1;
        if (timeInt < 0) {
            time.setText(59 + "");
            return true;
        } else {
            if (timeInt < 10) {
                time.setText("0" + timeInt);
            } else {
                time.setText("" + timeInt);
            }
            return false;
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that created the
     * view. The Timer thread only sends the message, and the TextViews are changed here. The null
     * check drops ticks still queued when stop() ran.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timer != null) {
                countDown();
            }
        }
    };

}
