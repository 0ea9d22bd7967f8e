/*
 * Shows a centered, long-duration success Toast whose inner layout animates in, then fades out via
 * an exit animation after one second. The constructor loads the two animations, then initView
 * inflates the layout and stores mLayout and mTextView, which showToast needs.
 */
package com.ixdatro.ystxshop.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.toast.dialog.OptAnimationLoader;

/**
 * 文件描述：Toast提示
 */
public class TPromptSuccess extends Toast {
    private Context mContext;  //上下文
    private TextView mTextView;  //Toast内容
    private View mLayout;  //toast视图
    private AnimationSet mModalInAnim;  //加载动作
    private AnimationSet mModalOutAnim;  //   └退出动作
    /**
     * Tied to the Looper of the creating thread; build this object on such a thread.
     */
    private Handler handler = new Handler();  //消息队列

    /**
     * 构造
     *
     * @param context 上下文
     */
    public TPromptSuccess(Context context) {
        super(context);
        this.mContext = context;
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_int);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
        initView();
    }

    protected void initView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.rtoast_topa, null);
        mLayout = layout.findViewById(R.id.lay_la);
        mTextView = (TextView) layout.findViewById(R.id.txt_ta);
        this.setGravity(Gravity.CENTER, 0, 0);
        this.setDuration(Toast.LENGTH_LONG);
        this.setView(layout);
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        if (mTextView != null) {
            mTextView.setText(msg);
            // The entry animation is forced to 250 ms regardless of the resource value.
            mModalInAnim.setDuration(250);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.startAnimation(mModalInAnim);
            // Called after the content is prepared, so the Toast shows the new text straight away.
            this.show();
            // Removing all queued messages keeps a single hide pending, timed 1000 ms from the
            // most recent call.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the content goes invisible; the Toast window lasts its full system long
                    // duration.
                    mLayout.setVisibility(View.INVISIBLE);
                    mLayout.startAnimation(mModalOutAnim);
                }
            }, 1000);
        }
    }
}
