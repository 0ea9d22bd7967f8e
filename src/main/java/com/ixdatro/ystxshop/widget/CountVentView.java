/*
 * Counts down in hour, minute and second labels, taking start values from APPUtil.getTimeData at
 * indices 0, 1 and 2, both initially and whenever all three units wrap. start makes a new Timer if
 * none exists, and it posts a message every second to a Handler that runs countDown. On detach a
 * running Timer is cancelled and the view records whether a task was scheduled. On reattach it
 * reloads the labels and calls start again.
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

/**
 * 用于倒计时显示，以 时:分:秒 的形式展示时间
 */
public class CountVentView extends LinearLayout {

    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    //显示活动时间冒号 时分秒
    private TextView tvHou;//时
    private TextView tvMin;//分
    private TextView tvSec;//秒

    public CountVentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
        initView(context);
    }

    public CountVentView(Context context, AttributeSet attrs) {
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
        View v = inflater.inflate(R.layout.rount_topa, this);

        //显示当前时间冒号
        View tm = v.findViewById(R.id.time_la);
        tvHou = (TextView) v.findViewById(R.id.time_ta);
        tvMin = (TextView) v.findViewById(R.id.time_tb);
        tvSec = (TextView) v.findViewById(R.id.time_tc);
        tm.setVisibility(View.VISIBLE);

    }

    public void start() {

        // 判断是timer类中是否有任务，如果有就是正在计时
        if (timerTask == null) {
            // A cancelled java.util.Timer throws IllegalStateException on schedule, which is why
            // stop and onDetachedFromWindow null it and a fresh one is built here.
            if (timer == null) {
                timer = new Timer();
            }
            // 每秒要做的具体任务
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
     * Set on detach only if a task was scheduled, and cleared on the next attach, so a view that
     * was never started stays idle.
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
            // timerTask is also cleared below so that start passes its null check after reattach.
            resumeOnAttach = timerTask != null;
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

   /**
    * The labels are reloaded from APPUtil rather than carried on from the old count.
    */
   public void setTextTime(){
       tvHou.setText(APPUtil.getTimeData(0));
       tvMin.setText(APPUtil.getTimeData(1));
       tvSec.setText(APPUtil.getTimeData(2));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                // There is no timer check here, so ticks already queued when the Timer is
                // cancelled still count down once each.
                countDown();
        };
    };




    private void countDown() {

            // Seconds borrow from minutes, and minutes from hours, through short-circuit &&. When
            // all three wrap from 00, the labels are reloaded instead of showing 59:59:59.
            if (isCarry4Unit(tvSec) && isCarry4Unit(tvMin)
                    && isCarry4Unit(tvHou)) {
                // 时分秒全部归零后重新设置时间
                setTextTime();
            }

    }

    /**
     * 单位减1,有进位传递返回true，没有进位传递返回false
     */
    private boolean isCarry4Unit(TextView unit) {
        // The text must parse as an int. A wrapped unit becomes "59", and other values below 10
        // are zero-padded, so "10" becomes "09".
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
