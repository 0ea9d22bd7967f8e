/*
 * Counts down three TextViews holding hours, minutes and seconds, starting from the values
 * APPUtil.getTimeData gives for indices 0, 1 and 2. start schedules a Timer task that sends a
 * message to the Handler each second, and countDown decrements the fields on the thread that built
 * the view. The count stops one tick after the display reaches 00:00:00. If the view leaves its
 * window while counting, the timer is cancelled; on return the fields are reloaded from APPUtil,
 * not from elapsed time, and counting restarts.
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

public class CountGoodsView extends LinearLayout {

    private TextView tvHou, tvMin, tvSec;
    private Timer timer = new Timer();
    private TimerTask timerTask = null;
    private boolean resumeOnAttach = false;

    public CountGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        initView(context);
    }

    public CountGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0);
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater对象
        View view = mInflater.inflate(R.layout.rount_bota, this);//绑定视图
        View layout = view.findViewById(R.id.time_la);
        tvHou = (TextView) view.findViewById(R.id.time_ta);
        tvMin = (TextView) view.findViewById(R.id.time_tb);
        tvSec = (TextView) view.findViewById(R.id.time_tc);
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // onDetachedFromWindow leaves timerTask set, so it is cleared here; otherwise start()
            // would skip scheduling on the new timer.
            timerTask = null;
            setTextTime();
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Only a view that had a task scheduled resumes when it is attached again.
            resumeOnAttach = timerTask != null;
            stop();
        }
        super.onDetachedFromWindow();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTextTime() {
        tvHou.setText(APPUtil.getTimeData(0));
        tvMin.setText(APPUtil.getTimeData(1));
        tvSec.setText(APPUtil.getTimeData(2));
    }

    private void countDown() {
        // A unit is decremented only when the one below it wraps, so 00:01:00 becomes 00:00:59 and
        // the hours are not touched. All three wrap only on the tick after 00:00:00, which stops
        // the timer and sets the 59s back to 00.
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin) && isCarry4Unit(tvHou)) {
            stop();
            tvHou.setText("00");
            tvMin.setText("00");
            tvSec.setText("00");
        }
    }

    private boolean isCarry4Unit(TextView time) {
        // Decrements the field's two-digit text. If the result goes below 0, it writes 59 and
        // returns true.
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
            countDown();
        }
    };

}
