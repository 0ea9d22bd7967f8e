/*
 * An EditText that keeps the cursor pinned to the end of its text and swallows a second touch-down
 * that comes within 500 ms of the previous one.
 */
package com.ixdatro.ystxshop.widget.verify;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, whether from a tap or from code, is moved back to the end, so
        // editing happens only at the end of the text.
        setSelection(getText().length());
    }

    /**
     * Time in milliseconds of the last ACTION_DOWN, whether that press was swallowed or not.
     */
    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 500 毫秒内的再次按下直接消费掉
        boolean isclick = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // lastTime is updated even for a swallowed press, so taps that keep coming under 500
            // ms apart keep being swallowed. Downs at 0, 300 and 900 ms pass, are swallowed, then
            // pass, because 900 - 300 = 600.
            if ((currentTime - lastTime) < 500) {
                lastTime = currentTime;
                // Returning true marks the event as consumed without letting the base class act on
                // it.
                isclick = true;
            } else {
                lastTime = currentTime;
                isclick = super.onTouchEvent(event);
            }
        } else
            isclick = super.onTouchEvent(event);
        return isclick;
    }
}
