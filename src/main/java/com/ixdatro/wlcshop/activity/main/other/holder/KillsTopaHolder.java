/*
 * Shows a countdown in three two-digit text fields inside a list row and advances it once a
 * second. bindTo fills the fields from APPUtil, then setThreadTime starts a chain: a background
 * thread sleeps one second and posts to UIHandler, whose handleMessage calls updateTimes.
 * updateTimes recomputes the fields and calls setThreadTime again. The chain ends when the row has
 * no window token, and an attach listener restarts it. isStart limits setup to the first bind of
 * each holder, and isTicking keeps a reattach from starting a second chain while one is still
 * running.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

/**
 * 秒杀模块倒计时
 */
public class KillsTopaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    /**
     * True until the first bindTo finishes setup; later binds of the same holder change nothing,
     * so rebinding does not reset the countdown or add more listeners.
     */
    private boolean isStart = true;//是否启动
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * holder, so messages from the timer thread are handled there, where views may be touched.
     */
    private UIHandler mUIHandler = new UIHandler();
    /**
     * Set in setThreadTime and cleared only in updateTimes when the row has left the window.
     */
    private boolean isTicking = false;//计时链是否在运行

    public KillsTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.order_midb, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        if (isStart) {
            mViewB.setVisibility(View.VISIBLE);
            mTextG.setText(APPUtil.getTimeData(2));
            mTextF.setText(APPUtil.getTimeData(1));
            mTextE.setText(APPUtil.getTimeData(0));
            mTextD.setText(APPUtil.getHourPoint() + "正在疯抢");
            // Added once thanks to isStart. On reattach the fields are refilled from APPUtil and
            // ticking resumes, but only if the previous chain has already stopped; otherwise two
            // chains would each advance the seconds.
            mViewB.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!isTicking) {
                        mTextG.setText(APPUtil.getTimeData(2));
                        mTextF.setText(APPUtil.getTimeData(1));
                        mTextE.setText(APPUtil.getTimeData(0));
                        setThreadTime();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            setThreadTime();
            isStart = false;
        }
    }

    /*
    * 启动计时
    * */
    private void setThreadTime() {
        // Each tick starts a new thread that sleeps one second and then posts message 0.
        // updateTimes calls this method again, so the chain goes on as long as the views stay
        // attached to a window.
        isTicking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (mUIHandler != null) {
                        mUIHandler.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * 每次计时完成更新TextView
    * */
    protected void updateTimes() {

        // When all three fields read "00", the heading label is refreshed with the current hour
        // point.
        if (mTextE.getText().toString().equals("00") && mTextF.getText().toString().equals("00") && mTextG.getText().toString().equals("00")) {
            mTextD.setText(APPUtil.getHourPoint() + "正在疯抢");
        }
        String second = "";
        // APPUtil converts the seconds text to a number; a result from 0 to 9 is padded, so 7
        // becomes "07", and larger values are shown as they are.
        int sec = APPUtil.getTimeThread(mTextG.getText().toString(), false);
        if (sec >= 0 && sec < 10) {
            second = "0" + sec;
        } else {
            second = "" + sec;
            // The minute field is recomputed only when the new seconds value is 59, and the hour
            // field only when the new minute value is also 59; the hour lookup passes true instead
            // of false.
            if (sec == 59) {
                String minute = "";
                int min = APPUtil.getTimeThread(mTextF.getText().toString(), false);
                if (min >= 0 && min < 10) {
                    minute = "0" + min;
                } else {
                    minute = "" + min;
                    if (min == 59) {
                        int hou = APPUtil.getTimeThread(mTextE.getText().toString(), true);
                        mTextE.setText(hou >= 0 && hou < 10 ? "0" + hou : "" + hou);
                    }
                }
                mTextF.setText(minute);
            }
        }
        mTextG.setText(second);
        // A null window token means the row is detached, so the chain stops and isTicking is
        // cleared for the attach listener to see.
        if (mViewB.getWindowToken() != null) {
            setThreadTime();
        } else {
            isTicking = false;
        }
    }


    //修改UI主线程handler
    class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0, sent by the timer thread, is handled.
            switch (msg.what) {
                case 0:
                    updateTimes();
                    break;
            }
        }
    }

}
