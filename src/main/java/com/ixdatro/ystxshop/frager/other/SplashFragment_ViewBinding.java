/*
 * Connects SplashFragment's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id and stores it in the fragment's fields. The two
 * clickable views, the text and the button, forward debounced clicks to onClick. unbind undoes all
 * of this exactly once.
 */
package com.ixdatro.ystxshop.frager.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class SplashFragment_ViewBinding implements Unbinder {
    private SplashFragment target;

    /**
     * Kept only so unbind can detach the listeners it set here.
     */
    private View txtTaView;
    private View btnBaView;

    @UiThread
    public SplashFragment_ViewBinding(final SplashFragment target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        // R.id.txt_ta is both a bound field and a click source, so it is looked up once, cast for
        // the field, and given a listener.
        View txtTaV = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        target.mTextA = Utils.castView(txtTaV, R.id.txt_ta, "field 'mTextA'", TextView.class);
        txtTaView = txtTaV;
        txtTaV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mChroA = Utils.findRequiredViewAsType(source, R.id.chro_ca, "field 'mChroA'", Chronometer.class);
        // R.id.btn_ba has no field. It is looked up only to attach the click listener.
        View btnBaV = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        btnBaView = btnBaV;
        btnBaV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields is what makes the null checks in SplashFragment's
        // delayed start and onStart return false after unbinding.
        target.mViewA = null;
        target.mLogoB = null;
        target.mTextA = null;
        target.mChroA = null;

        txtTaView.setOnClickListener(null);
        txtTaView = null;
        btnBaView.setOnClickListener(null);
        btnBaView = null;
    }
}
