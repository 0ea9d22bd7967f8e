/*
 * Finds a fragment's title bar, title text, two edit fields and a button under the given source
 * view and stores them on the fragment. It also routes taps on that button and on the bar_la view
 * to the fragment's onClick. All lookups run in the constructor, so the source must already
 * contain every id. unbind reverses each assignment and detaches both listeners. Views that take a
 * listener are also held privately, so unbind can reach them even when, as for bar_la, the
 * fragment keeps no field for them.
 */
package com.ixdatro.wlcshop.activity.login.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of FindPwdNextFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class FindPwdNextFragment_ViewBinding implements Unbinder {
    private FindPwdNextFragment target;

    /**
     * Same view as target.mBtnBa, kept here because unbind nulls the fragment's field before it
     * removes the listener.
     */
    private View viewBtnBa;
    /**
     * bar_la has no field on the fragment, so this is the only handle unbind has for removing its
     * listener.
     */
    private View viewBarLa;

    @UiThread
    public FindPwdNextFragment_ViewBinding(final FindPwdNextFragment target, View source) {
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        viewBtnBa = view;
        // DebouncingOnClickListener drops further clicks on any view using it until the main
        // thread runs the re-enable step it posts, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdNextFragment target = this.target;
        // A second call fails here instead of dereferencing the listener views, which are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mBtnBa = null;

        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
    }
}
