/*
 * Connects PwdWjFragment's annotated fields to the views in source and routes clicks from seven
 * views to target.onClick. The constructor runs once for a view hierarchy and fills the fields
 * that the fragment reads in onViewCreated and later. unbind clears those fields and every
 * listener the constructor attached. It may be called only once, since target is nulled on the
 * first call.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class PwdWjFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PwdWjFragment target;

    /**
     * Each field keeps a view that got a click listener, so unbind can remove it. bar_lb and
     * btn_ba are also fragment fields, while lay_lc, lay_ld, txt_ta, txt_tb and btn_bb are held
     * only here.
     */
    private View view2131230786;
    private View view2131230815;
    private View view2131231031;
    private View view2131231032;
    private View view2131231357;
    private View view2131231358;
    private View view2131230816;

    @UiThread
    public PwdWjFragment_ViewBinding(final PwdWjFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source, and the description text
        // names the field or method that needed it.
        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        target.mBarLb = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        view2131230786 = target.mBarLb;
        // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks, so for
        // example a double tap on btn_ba normally sends one code request.
        view2131230786.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        // The AsType lookups also check that the found view has the expected class before
        // assigning it.
        target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", ClearEditText.class);
        target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", ClearEditText.class);
        // btn_ba serves both as the mBtnBa field and as a click source, so it is looked up once
        // and cast to Button.
        target.mBtnBa = Utils.castView(Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'"), R.id.btn_ba, "field 'mBtnBa'", Button.class);
        view2131230815 = target.mBtnBa;
        view2131230815.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining five views are bound only for clicks; each one forwards to the same
        // onClick, which switches on the view id.
        view2131231031 = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        view2131231031.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131231032 = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        view2131231032.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131231357 = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
        view2131231357.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131231358 = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
        view2131231358.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131230816 = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        view2131230816.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdWjFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets code such as UIHandler's null check on mBtnBa see that the views
        // are gone.
        target.mBarLa = null;
        target.mBarLb = null;
        target.mBarNa = null;
        target.mBarIa = null;
        target.mBarTa = null;
        target.mViewE = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mNullC = null;
        target.mNullD = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mEditEc = null;
        target.mEditEd = null;
        target.mBtnBa = null;

        // Removing each listener drops its reference to the fragment, so the views no longer call
        // back into it.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
        view2131231031.setOnClickListener(null);
        view2131231031 = null;
        view2131231032.setOnClickListener(null);
        view2131231032 = null;
        view2131231357.setOnClickListener(null);
        view2131231357 = null;
        view2131231358.setOnClickListener(null);
        view2131231358 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
    }
}
