/*
 * Connects a GoldTopaHolder to its inflated layout and later disconnects it. The constructor looks
 * up each view by id and stores it in the holder's fields. It also attaches a debounced listener
 * to lay_lc that calls the holder's onClick. unbind clears those fields and the listener, and it
 * may run only once per binding, because a second call finds target null and throws.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldTopaHolder_ViewBinding implements Unbinder {

    private GoldTopaHolder target;

    /**
     * Kept so that unbind can remove the click listener set in the constructor.
     */
    private View viewLayLc;

    @UiThread
    public GoldTopaHolder_ViewBinding(final GoldTopaHolder target, View source) {

        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");

        // findRequiredViewAsType also casts the found view to the given class, so a widget of
        // another type fails here rather than at first use.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);

        viewLayLc = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");

        // The debouncing listener drops further clicks until the main thread has run a post
        // scheduled by the first click, so a fast double tap reaches onClick once.
        viewLayLc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        GoldTopaHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any later unbind call reach the exception above.
        this.target = null;

        target.mViewA = null;

        target.mNullA = null;
        target.mNullB = null;
        target.mNullC = null;

        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
    }
}
