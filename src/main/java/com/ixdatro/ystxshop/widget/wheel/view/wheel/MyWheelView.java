/*
 * Lets callers register a MyOnWheelChangedListener on the picker's WheelView. addChangingListener
 * wraps it in an OnWheelChangedListener that forwards each change with the same old and new
 * values. The three constructors only pass their arguments on to the matching WheelView
 * constructors.
 */
package com.ixdatro.ystxshop.widget.wheel.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdatro.ystxshop.widget.pickerview.wheel.OnWheelChangedListener;
import com.ixdatro.ystxshop.widget.pickerview.wheel.WheelView;

/**
 * The wheel of the address and category pickers: the picker WheelView with listeners that get a
 * MyWheelView.
 */
public class MyWheelView extends WheelView {

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addChangingListener(final MyOnWheelChangedListener listener) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // MyWheelView.this is passed instead of the base wheel argument, so listeners get
                // the subclass type without a cast.
                listener.onChanged(MyWheelView.this, oldValue, newValue);
            }
        });
    }
}
