/*
 * An edit text that shows a clear icon at its right edge only while it has focus and contains
 * text, and that empties itself when a tap is released over that icon. init takes the right
 * compound drawable set in XML, or a bundled icon if none is set, fixes its bounds, hides it, and
 * then registers the view as its own focus and text listener. From then on, focus changes and text
 * edits both update the icon's visibility through setClearIconVisible. A static helper also builds
 * a horizontal shake animation, for example to draw attention to an invalid entry.
 */
package com.ixdatro.ystxshop.widget.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.ixdatro.ystxshop.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Icon used when the XML sets no right drawable.
     */
    final int resId = R.mipmap.ic_close_gc;
    private Drawable mClearDrawable;
    /**
     * hasFoucs mirrors the current focus, so that onTextChanged can tell whether to show the icon.
     */
    private boolean hasFoucs, isShow = false;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
        // bottom.
        mClearDrawable = getCompoundDrawables()[2];

        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(resId);
        }

        // setCompoundDrawables uses the drawable's own bounds, so without this line the icon would
        // have zero size and never appear.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is shown, so a tap on a hidden
            // icon clears nothing.
            if (getCompoundDrawables()[2] != null) {

                // Accepts x between the start of the drawable area and the right padding. For
                // example, with width 500, paddingRight 20 and totalPaddingRight 80, a release at
                // x from 421 to 479 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling continues
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean isShow) {
        Drawable right = isShow ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the field is unfocused, text changes (including ones set in code) never reveal the
        // icon.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * Moves 0 to 10 px on the x axis, shaped by a sine cycle repeated `counts` times over 1000 ms.
     * With counts = 5, each swing takes 200 ms and the offset runs between -10 and +10 px.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
