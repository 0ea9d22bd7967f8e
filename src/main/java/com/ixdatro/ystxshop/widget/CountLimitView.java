/*
 * Counts down hours, minutes and seconds loaded from APPUtil.getTimeData and posts KillEvent(0) on
 * the EventBus when the count runs out. It inflates rount_topa and shows only the group under
 * time_lc. The Timer sends a message each second, and the Handler decrements the fields on the
 * thread that built the view. If the view is detached while counting, the timer is cancelled; when
 * it is attached again, the fields are reloaded from APPUtil and counting restarts.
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
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountLimitView extends LinearLayout {

    private TextView tvHou, tvMin, tvSec;
    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    public CountLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public CountLimitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        View view = mInflater.inflate(R.layout.rount_topa, this);//绑定视图
        View layout = view.findViewById(R.id.time_lc);
        tvHou = (TextView) view.findViewById(R.id.time_tg);
        tvMin = (TextView) view.findViewById(R.id.time_th);
        tvSec = (TextView) view.findViewById(R.id.time_ti);
        layout.setVisibility(View.VISIBLE);
    }

    public void start() {
        // timerTask is reset only when the view leaves its window while counting, so otherwise
        // only the first start() schedules. The first tick comes after one second, then one every
        // second.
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
     * Set on detach when a task was scheduled, so only a running countdown restarts when the view
     * is attached again.
     */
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
            timerTask = null;
        }
    }

    /**
     * The fields take the text APPUtil returns for indices 0, 1 and 2. countDown parses that text
     * with Integer.valueOf, which throws on non-numeric text.
     */
    public void setTextTime() {
        tvHou.setText(APPUtil.getTimeData(0));
        tvMin.setText(APPUtil.getTimeData(1));
        tvSec.setText(APPUtil.getTimeData(2));
    }

    private void countDown() {
        // A unit borrows only when the one below it wraps. The stop and the event therefore come
        // on the tick after the display reads 00:00:00, when all three wrap, so from 00:00:01 they
        // take two ticks.
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou)) {
            stop();
            EventBus.getDefault().post(new KillEvent(0));
        }
    }

    private boolean isCarry4Unit(TextView time) {
        // One less than the value shown. Below 0, the field becomes 59 and a borrow is reported.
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
     * Created without a Looper argument, so handleMessage runs on the looper of the thread that
     * built the view, not on the Timer's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

}
