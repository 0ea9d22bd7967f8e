/*
 * Counts down to the next hour listed in resId, starting from the hour-minute-second text that
 * APPUtil.getCurTime returns. start schedules a Timer task that sends a message to the Handler
 * each second, and countDown decrements the three fields on the thread that built the view. When a
 * tick arrives at 00:00:00, it posts IndexEvent(15) with the RecyclerView and adapters passed to
 * setData, then recomputes the display from the clock, so counting runs on from one slot to the
 * next. Detaching cancels the timer and any queued ticks, and reattaching resyncs to the clock.
 */
package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevGoodsOne;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevTimeZer;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountKillView extends LinearLayout {

    private TextView tvHou, tvMin, tvSec;

    private RecyclerView mTimeRecy;
    private ADA_IndevTimeZer mTimeAdapter;
    private ADA_IndevGoodsOne mGoodsAdapter;

    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    /**
     * Slot hours in ascending order. setTextTime takes the first one not before the current hour,
     * so the order matters.
     */
    final int[] resId = new int[]
            {9, 12, 15, 18, 20, 23};

    public CountKillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public CountKillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        View view = mInflater.inflate(R.layout.rount_topa, this);//绑定视图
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

    private boolean resumeOnAttach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            setTextTime();
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            resumeOnAttach = timerTask != null;
            timer.cancel();
            timer = null;
        }
        timerTask = null;
        // Drops ticks already queued, so none of them decrement the fields while the view is
        // detached.
        handler.removeCallbacksAndMessages(null);
    }

    public void setTextTime() {
        String curTime = APPUtil.getCurTime();
        String[] curTimes = curTime.split("-");
        int hour1 = Integer.valueOf(curTimes[0]);
        int hour = hour1;
        // Hours left until the next sale slot in resId
        for (int i = 0; i < resId.length; i++) {
            int time = resId[i]-hour1;
            if(time < 0) {
                continue;
            }else {
                // Here the current hour is itself a slot, so the count runs to the following slot.
                // Each value is that gap minus one: 2 at 9 (next is 12), 1 at 18 (next is 20) and
                // 9 at 23 (next is 9 the day after). At 18:30:00 the display reads 01:29:59.
                if (time == 0) {
                    if(resId[i] == 18) {
                       hour = 1;
                    }else if(resId[i] == 23) {
                        hour = 9;
                    }else {
                        hour = 2;
                    }
                }else {
                    // One hour is left out because the minute and second fields carry the rest. At
                    // 10:15:20 the next slot is 12, so hour is 1 and the display reads 01:44:39.
                    hour = time - 1;
                }
                break;
            }
        }
        // hour is at most 9 for clock hours 0 to 23, so the leading 0 keeps the field at two
        // digits.
        tvHou.setText("0"+hour);
        // Minutes left in the current hour, minus the partial minute that the seconds field holds.
        hour1 = 59-Integer.valueOf(curTimes[1]);
        tvMin.setText(hour1 < 10 ? "0" + hour1 : "" + hour1);
        // Seconds are 59 minus the clock seconds, like the minutes field.
        hour1 = 59-Integer.valueOf(curTimes[2]);
        tvSec.setText(hour1 < 10 ? "0" + hour1 : "" + hour1);
    }

    private void countDown() {
        // A tick at 00:00:00 wraps all three units. Started at 11:59:59, the display reads
        // 00:00:00; the next tick, at 12:00:00, posts the event and reloads 02:59:59.
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou)) {
            EventBus.getDefault().post(new IndexEvent(15, mTimeRecy, mTimeAdapter, mGoodsAdapter, -1));
            setTextTime();
        }
    }

    private boolean isCarry4Unit(TextView time) {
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

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    /**
     * Supplies the goods adapter that the IndexEvent carries; until the setData calls run, the
     * event carries null for these.
     */
    public void setData(ADA_IndevGoodsOne adapter) {
        this.mGoodsAdapter = adapter;
    }

    public void setData(RecyclerView mRecyclerView, ADA_IndevTimeZer adapter) {
        this.mTimeRecy = mRecyclerView;
        this.mTimeAdapter = adapter;
    }
}
