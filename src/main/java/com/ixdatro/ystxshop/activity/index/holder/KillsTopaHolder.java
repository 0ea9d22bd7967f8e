/*
 * Shows a flash-sale countdown header. Its label and images depend on whether the bound string is
 * "lefts" or anything else. The first bind while the adapter's isBank is set draws that side,
 * fills hour, minute and second from APPUtil.getTimeData, and starts a one-second tick chain. Each
 * tick sleeps on a new thread, is posted to UIHandler, is checked against mTick, and is then
 * passed to updateTimes, which steps the fields and schedules the next tick. Detaching bumps mTick
 * so pending ticks are dropped; reattaching bumps it again, reloads the time and starts a fresh
 * chain.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：秒杀-A & B
 */
public class KillsTopaHolder extends BaseViewHolder<String> {
    /**
     * 当前场次标识
     */
    private String mModel;

    /**
     * UI更新
     */
    private UIHandler mUIHandler;

    /**
     * 宽度
     */
    private int windowW;

    /**
     * 是否第一次
     */
    private boolean isFirst;

    /**
     * 计时链标识，仅处理与当前值相同的刷新消息
     */
    private int mTick;

    /**
     * A视图
     */
    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * 常量数组
     */
    final int[] resId = {R.mipmap.ic_kill_ia,
            R.mipmap.ic_kill_ib,
            R.mipmap.ic_kill_ic,
            R.mipmap.ic_kill_id};

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param parent  控件组
     */
    public KillsTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.life_midb, parent, false));
        // Screen width in pixels, read once and used to size mViewD in bindTo.
        windowW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The no-argument Handler uses the looper of the constructing thread, so updateTimes runs
        // there and not on the sleeping threads.
        mUIHandler = new UIHandler();
        isFirst = true;
        // Before the first bind isFirst is still true and attaching does nothing, so the countdown
        // first starts from bindTo.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!isFirst) {
                    // Incrementing first makes any tick still in flight from the old chain
                    // mismatch and get ignored.
                    mTick++;
                    mTextC.setText(APPUtil.getTimeData(0));
                    mTextD.setText(APPUtil.getTimeData(1));
                    mTextE.setText(APPUtil.getTimeData(2));
                    runTime();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Only the counter changes; the old chain stops when its next message arrives
                // carrying the old value.
                mTick++;
            }
        });
    }

    @Override
    public void bindTo(int pos, String data, RecyclerAdapter self) {

        mModel = data;

        mViewA.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        // For windowW 1080 this gives 1080 / 4.6875 = 230.4, truncated to 230 px.
        param.height = (int) (windowW / 4.6875);
        mViewD.setLayoutParams(param);

        // isBank is a flag on the adapter and is cleared at the end of this block. Only the first
        // holder bound after it is set redraws, and later binds keep what is already shown.
        if (self.isBank) {
            if (mModel.equals("lefts")) {
                leftsData();
            } else {
                rightData();
            }
            // The countdown starts here at most once per holder; later restarts come from the
            // attach listener.
            if (isFirst) {
                mTextC.setText(APPUtil.getTimeData(0));
                mTextD.setText(APPUtil.getTimeData(1));
                mTextE.setText(APPUtil.getTimeData(2));
                runTime();
                isFirst = false;
            }
            self.isBank = false;
        }
    }

    /**
     * 更新左边的数据
     */
    private void leftsData() {

        // resId indices 2 and 3 are backgrounds, and 0 and 1 are the label icons.
        mViewD.setBackgroundResource(resId[2]);

        Drawable drawable = mViewA.getContext().getResources().getDrawable(resId[0]);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextA.setCompoundDrawables(drawable, null, null, null);
        mTextA.setTextColor(Color.parseColor("#DE2B21"));
        mTextA.setText(APPUtil.getHourPoint(false) + "正在疯抢");
        mTextB.setText("距结束");
    }

    /**
     * 更新右边的数据
     */
    private void rightData() {

        mViewD.setBackgroundResource(resId[3]);

        Drawable drawable = mViewA.getContext().getResources().getDrawable(resId[1]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextA.setCompoundDrawables(drawable, null, null, null);
        mTextA.setTextColor(Color.parseColor("#FFB900"));
        mTextA.setText(APPUtil.getHourPoint(true) + "即将开始");
        mTextB.setText("距开始");
    }

    /**
     * 一秒后通知主线程刷新时间
     */
    private void runTime() {
        // Captures the counter now so that the message carries the chain it belongs to.
        final int tick = mTick;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // arg1 holds the captured counter, and what 0 marks a time-update message.
                    mUIHandler.sendMessage(mUIHandler.obtainMessage(0, tick, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 主线程更新事件
     */
    class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message from an older chain, or one with another what, is dropped.
            if (msg.what == 0 && msg.arg1 == mTick) {
                updateTimes();
            }
        }
    }

    /**
     * 刷新时间
     */
    protected void updateTimes() {

        // All three fields at "00" means the countdown has reached zero. The label is then redrawn
        // for the current side and KillEvent(2) is posted, and the stepping below still runs.
        boolean isMax = mTextE.getText().toString().equals("00")
                && mTextD.getText().toString().equals("00")
                && mTextC.getText().toString().equals("00");

        if (isMax) {
            if (mModel.equals("lefts")) {
                mTextA.setText(APPUtil.getHourPoint(false) + "正在疯抢");
            } else {
                mTextA.setText(APPUtil.getHourPoint(true) + "即将开始");
            }
            EventBus.getDefault().post(new KillEvent(2));
        }

        // 更新数据
        String secSecond;
        String secMinute;

        // Values 0 to 9 get a leading zero, so 5 becomes "05"; values of 10 and above are shown as
        // they are.
        int changeTime = APPUtil.getTimeThread(false, mTextE.getText().toString());

        if (changeTime >= 0 && changeTime < 10) {
            secSecond = "0" + changeTime;
        } else {
            secSecond = changeTime + "";
            // A seconds result of 59 makes the minute field step too, and a minute result of 59
            // makes the hour field step. Otherwise those fields are left unchanged.
            if (changeTime == 59) {
                changeTime = APPUtil.getTimeThread(false, mTextD.getText().toString());
                if (changeTime >= 0 && changeTime < 10) {
                    secMinute = "0" + changeTime;
                } else {
                    secMinute = changeTime + "";
                    if (changeTime == 59) {
                        changeTime = APPUtil.getTimeThread(true, mTextC.getText().toString());
                        // The hour is always written with one leading zero, so a result of 3 shows
                        // "03".
                        mTextC.setText("0" + changeTime);
                    }
                }
                mTextD.setText(secMinute);
            }
        }

        mTextE.setText(secSecond);
        // Schedules the next tick under the current counter, which keeps the chain going every
        // second until mTick changes.
        runTime();
    }
}
