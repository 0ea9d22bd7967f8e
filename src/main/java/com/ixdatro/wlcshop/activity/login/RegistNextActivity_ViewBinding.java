/*
 * Ties RegistNextActivity's two edit fields, title bar, text and four panels to its fields, and
 * sends clicks on six views to the activity's onClick, passing the clicked view. btn_ba, btn_bb
 * and btn_bd get both a field and a click. bar_la, btn_be and btn_bc get only a click. This
 * binding stands alone as an Unbinder, so construction binds everything in one pass, and unbind,
 * allowed once, clears the twelve fields and detaches all six listeners itself.
 */
package com.ixdatro.wlcshop.activity.login;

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
  * Binds the views and click handlers of RegistNextActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class RegistNextActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to refuse a second call.
     */
    private RegistNextActivity target;

    /**
     * Six views are kept, one per listener, including the three that have no field on target.
     */
    private View viewBtnBb;
    private View viewBtnBd;
    private View viewBarLa;
    private View viewBtnBa;
    private View viewBtnBe;
    private View viewBtnBc;

    @UiThread
    public RegistNextActivity_ViewBinding(RegistNextActivity target) {
        // Binds against the window's decor view, so the layout must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistNextActivity_ViewBinding(final RegistNextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType checks the type as well: an edit_ea that is not an EditText
        // throws here.
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        // Looked up once as a plain View, then cast, so the field and the stored view are the same
        // object.
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        viewBtnBa = view;
        // A click that arrives before the main thread re-enables clicking after the previous one
        // is dropped, so clicks delivered together reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        // mBarNb stays a plain View, so no cast and no type check are done.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        // btn_bd follows the same find, cast, keep, listen steps as btn_ba and btn_bb.
        view = Utils.findRequiredView(source, R.id.btn_bd, "field 'mBtnBd' and method 'onClick'");
        target.mBtnBd = Utils.castView(view, R.id.btn_bd, "field 'mBtnBd'", Button.class);
        viewBtnBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        // The last three views only take clicks. Their stored fields are the only references
        // unbind has to them.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_be, "method 'onClick'");
        viewBtnBe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
        viewBtnBc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs once: the guard below throws on any later call.
     */
    @Override
    @CallSuper
    public void unbind() {
        // @CallSuper means a subclass that overrides unbind must call this one, or the six
        // listeners stay attached.
        RegistNextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so this binding drops its activity reference even
        // if a later line throws.
        this.target = null;

        // All twelve fields set in the constructor are cleared. The views themselves are
        // untouched.
        target.mEditEa = null;
        target.mEditEb = null;
        target.mBtnBa = null;
        target.mTitle = null;
        target.mTextA = null;
        target.mBarNb = null;
        target.mBtnBb = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mBtnBd = null;
        target.mViewD = null;

        // Each listener captured the final target, so removing it stops the view from keeping the
        // activity reachable. The order of removal does not matter.
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBtnBd.setOnClickListener(null);
        viewBtnBd = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBtnBe.setOnClickListener(null);
        viewBtnBe = null;
        viewBtnBc.setOnClickListener(null);
        viewBtnBc = null;
    }
}
