package com.ixdatro.ystxshop.widget.wheel.view.wheel;

/**
 * Called whenever the current item of a MyWheelView changes (by scrolling or setCurrentItem).
 */
public interface MyOnWheelChangedListener {

    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
