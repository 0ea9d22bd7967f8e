/*
 * Shows a countdown in hour, minute and second labels inflated from a layout. setTextTime seeds
 * the labels from a count of seconds. start schedules a Timer task that posts a message to the
 * Handler every second, and the Handler runs countDown on the thread that built the view.
 * countDown steps the labels down one second at a time and refills them from a fixed count once
 * all three wrap.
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于倒计时显示，以 时:分:秒 的形式展示剩余时间
 */
public class CountTimeView extends LinearLayout {

    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    //显示活动时间
    private TextView tvHou;//时
    private TextView tvMin;//分
    private TextView tvSec;//秒

    public CountTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
        initView(context);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.CountDownView, defStyle, 0);
        array.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.rount_mida, this);

        View tm = v.findViewById(R.id.time_lc);

        //活动时间
        tvHou = (TextView) v.findViewById(R.id.time_tg);
        tvMin = (TextView) v.findViewById(R.id.time_th);
        tvSec = (TextView) v.findViewById(R.id.time_ti);

        tm.setVisibility(View.VISIBLE);

    }

    public void start() {
        // 判断是timer类中是否有任务，如果有就是正在计时
        if (timerTask == null) {
            // 每秒要做的具体任务
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // The first tick comes one second after start and then every 1000 ms on the Timer's
            // own thread, so the task only posts a message and never touches views.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Nulling the timer makes handleMessage ignore ticks that are already queued.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public void setTextTime(long time) {

        // Relies on formatTimeS always returning exactly two colons, so the split gives three
        // parts.
        String[] tmpTime = formatTimeS(time).split(":");
        tvHou.setText(tmpTime[0]);
        tvMin.setText(tmpTime[1]);
        tvSec.setText(tmpTime[2]);
    }
    /**
     * 将秒数转换为 时:分:秒 的形式
     *
     * @param c 秒数
     * @return 时分秒表现形式
     */
    private String formatTimeS(long c) {
        StringBuffer sb = new StringBuffer();
        // Example: 3725 gives hour 1, padded to "01:", and remainder 125 gives minute 2 and second
        // 5, so the result is "01:02:05". Hours of 100 or more are printed unpadded.
        if (c >= 3600) {
            int hou = (int) (c / 3600);
            if (hou < 10) {
                sb.append("0" + hou + ":");
            } else {
                sb.append(hou + ":");
            }
            c = c % 3600;
            int min = (int) (c / 60);
            changeSeconds(c, min, sb);
        } else {
            // 获取分钟
            int min = (int) (c % 3600 / 60);
            sb.append("00:");
            changeSeconds(c, min, sb);
        }
        return sb.toString();
    }

    /**
     * 顺便转换秒数
     */
    private void changeSeconds(long c, int min, StringBuffer sb) {

        if (min < 10) {
            sb.append("0" + min + ":");
        } else {
            sb.append(min + ":");
        }
        // 获取 秒钟
        int sec = (int) (c % 3600 % 60);
        if (sec < 10) {
            sb.append("0" + sec);
        } else {
            sb.append(sec);
        }
    }



    /**
     * The no-argument constructor binds this Handler to the Looper of the thread constructing the
     * view, which lets countDown update TextViews from Timer ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(timer != null){
                countDown();
            }
        };
    };

    private void countDown() {
        // Short-circuit && forms the borrow chain: minutes drop only when seconds wrapped from 00
        // to 59, and hours only when minutes also wrapped, so 01:00:00 becomes 00:59:59.
        if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin)
                && isCarry4Unit(tvHou)) {
            // 时分秒全部归零后重新设置时间
            long time = 34360;
            // Reached only when 00:00:00 ticks. 34360 is 9 hours with 1960 seconds left, which is
            // 32 minutes and 40 seconds, so the labels show "09:32:40".
            setTextTime(time);
        }
    }

    /**
     * 单位减1,有进位传递返回true，没有进位传递返回false
     */
    private boolean isCarry4Unit(TextView unit) {
        // The label must hold a plain integer or Integer.valueOf throws NumberFormatException. A
        // wrapped unit is set to 59; for hours, countDown then overwrites that value.
        int second = Integer.valueOf(unit.getText().toString());
        second--;
        if (second < 0) {
            unit.setText((59) + "");
            return true;
        } else {
            if(second<10){
                unit.setText("0"+second);
            }else{
                unit.setText(second+"");
            }
            return false;
        }
    }
}
