/*
 * Binds ten views of an activity and routes taps on six views to the activity's onClick. The bound
 * views include a RedRainView, an image, text, layout views, buttons and a RadioGroup. A view that
 * needs both a field and a handler is found once and used for both; btn_bb and btn_bd get handlers
 * only and stay reachable just through this binding. The one-argument constructor searches the
 * whole window. unbind clears all ten fields, then removes all six listeners, and throws if called
 * twice.
 */
package com.ixdatro.wlcshop.activity.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.common.RedRainView;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of IndexActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class IndexActivity_ViewBinding implements Unbinder {
    private IndexActivity target;

    /**
     * Each of these six views carries a click listener; keeping them here lets unbind remove the
     * listeners even for btn_bb and btn_bd, which have no field on the activity.
     */
    private View viewBtnBc;
    private View viewBtnBb;
    private View viewBtnBd;
    private View viewBtnBe;
    private View viewLayLe;
    private View viewLayLf;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        // getWindow().getDecorView() is the search root, so every id below must exist somewhere in
        // the window once the content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view found at drop_va is not a RedRainView.
        target.mRedRainView = Utils.findRequiredViewAsType(source, R.id.drop_va, "field 'mRedRainView'", RedRainView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        // mViewE is typed View, so no castView step is needed; the same reference also goes into
        // viewLayLe for unbind.
        view = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE' and method 'onClick'");
        target.mViewE = view;
        viewLayLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // For btn_bc the field needs a Button, so the found view goes through castView before
        // being stored.
        view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtneC' and method 'onClick'");
        target.mBtneC = Utils.castView(view, R.id.btn_bc, "field 'mBtneC'", Button.class);
        viewBtnBc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF' and method 'onClick'");
        target.mViewF = view;
        viewLayLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
        view = Utils.findRequiredView(source, R.id.btn_be, "field 'mBtneE' and method 'onClick'");
        target.mBtneE = Utils.castView(view, R.id.btn_be, "field 'mBtneE'", Button.class);
        viewBtnBe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A missing group_a or a type mismatch here throws after four listeners are already
        // attached, leaving the activity partly bound with no binding returned.
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        // btn_bb and btn_bd only need handlers, so they are found with findRequiredView and never
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
        viewBtnBd = view;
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
        IndexActivity target = this.target;
        // Checked before any clearing, so a repeated call fails without touching the already-null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRedRainView = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mViewD = null;
        target.mViewE = null;
        target.mBtneC = null;
        target.mViewF = null;
        target.mViewG = null;
        target.mBtneE = null;
        target.mGroupA = null;

        // Listeners are removed through this binding's own references after the fields are nulled;
        // the activity never held btn_bb or btn_bd.
        viewBtnBc.setOnClickListener(null);
        viewBtnBc = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBtnBd.setOnClickListener(null);
        viewBtnBd = null;
        viewBtnBe.setOnClickListener(null);
        viewBtnBe = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
    }
}
