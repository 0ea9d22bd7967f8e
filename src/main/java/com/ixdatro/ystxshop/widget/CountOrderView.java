/*
 * Shows the hours, minutes and seconds left and posts OrderEvent(20) on the EventBus when they
 * reach zero. setTextTime takes seconds, fills the fields and stores a deadline on the
 * elapsedRealtime clock. start's Timer task sends a message every second, and the Handler
 * decrements the fields on the thread that built the view. If the view is detached while counting,
 * the timer is cancelled; on reattach the remaining seconds come from the deadline, so time spent
 * off screen still counts.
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
import com.ixdatro.ystxshop.event.common.OrderEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountOrderView extends LinearLayout {

    private TextView tvHou, tvMin, tvSec;
    /**
     * stop() nulls this field and start() builds a fresh one, because a cancelled Timer cannot
     * schedule further tasks.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    public CountOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public CountOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        View view = mInflater.inflate(R.layout.rount_mida, this);//绑定视图
        View layout = view.findViewById(R.id.time_lb);
        tvHou = (TextView) view.findViewById(R.id.time_td);
        tvMin = (TextView) view.findViewById(R.id.time_te);
        tvSec = (TextView) view.findViewById(R.id.time_tf);
        layout.setVisibility(View.VISIBLE);
    }

    public void start() {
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
     * Milliseconds on elapsedRealtime, which ignores wall-clock changes; it is read only when
     * resuming after a detach.
     */
    private long endAt;
    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Whole seconds left, rounded down and never below 0. With 45.8 s left this gives 45.
            // A passed deadline gives 0, which ends the count on the first tick.
            setTextTime(Math.max(0, (endAt - SystemClock.elapsedRealtime()) / 1000));
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Resumes only if a task was scheduled. timerTask is then cleared so start() can
            // schedule again after reattach.
            resumeOnAttach = timerTask != null;
            stop();
            timerTask = null;
        }
    }

    public void setTextTime(long time) {
        // For 7384 s the hours are 2, the minutes are (7384 % 3600) / 60 = 3 and the seconds are
        // 4, so the fields read 02, 03 and 04.
        endAt = SystemClock.elapsedRealtime() + time * 1000;
        String times = formatTimeS(time);
        String[] timess = times.split(":");
        tvHou.setText(timess[0]);
        tvMin.setText(timess[1]);
        tvSec.setText(timess[2]);
    }

    private String formatTimeS(long time) {
        StringBuffer sb = new StringBuffer();
        // Under an hour the hours field is 00; at 100 hours or more it has three digits, which
        // countDown still parses.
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
        // Each unit is decremented only when the unit below it wraps from 00 to 59. The countdown
        // ends when it reaches 00:00:00; if it started there, all three wrap and are set back to 00.
        boolean wrapped = isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou);
        if (wrapped) {
            tvHou.setText("00");
            tvMin.setText("00");
            tvSec.setText("00");
        }
        // Reaching 00:00:00 by a plain decrement, as from 00:00:01, also stops the timer and posts
        // the event on that same tick.
        if (wrapped || ("00".equals(tvSec.getText().toString()) && "00".equals(tvMin.getText().toString())
                && "00".equals(tvHou.getText().toString()))) {
            stop();
            EventBus.getDefault().post(new OrderEvent(20));
        }
    }

    private boolean isCarry4Unit(TextView time) {
        // Decrements the field; going below 0 writes 59 and reports a borrow to the caller.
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

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks queued before stop() ran arrive with timer null and are ignored.
            if (timer != null) {
                countDown();
            }
        }
    };

}
