/*
 * Binds a StoreFzFragment to its inflated layout, after the base list-fragment binding has run.
 * The constructor looks up each required view by id and stores it in the fragment's fields. It
 * also sends clicks on txt_tb and txt_tc to the fragment's onClick through debouncing listeners.
 * unbind clears those fields and listeners and then hands off to the base class, so it can succeed
 * only once per binding.
 */
package com.ixdatro.ystxshop.frager.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class StoreFzFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    /**
     * Kept so unbind can null the fragment's fields; set to null there, which marks the binding as
     * cleared.
     */
    private StoreFzFragment target;

    /**
     * Kept only so unbind can detach the click listener from txt_tb.
     */
    private View view2131231358;
    /**
     * Kept only so unbind can detach the click listener from txt_tc.
     */
    private View view2131231359;

    @UiThread
    public StoreFzFragment_ViewBinding(final StoreFzFragment target, View source) {
        // The base binding runs first, so the base fragment's views are bound before the ones
        // below.
        super(target, source);

        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        // txt_tb is both the field mTextB and a click source, so it is looked up once and then
        // cast to TextView for the field.
        view2131231358 = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view2131231358, R.id.txt_tb, "field 'mTextB'", TextView.class);
        view2131231358.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        // txt_tc is bound only for clicks and is stored in no fragment field.
        view2131231359 = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        view2131231359.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreFzFragment target = this.target;
        if (target == null) {
            // A second unbind fails here instead of touching views that were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mLineC = null;
        target.mGroupA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mEditEa = null;

        view2131231358.setOnClickListener(null);
        view2131231358 = null;

        view2131231359.setOnClickListener(null);
        view2131231359 = null;

        // The base class clears its own fields last, after this class has cleared its fields and
        // listeners.
        super.unbind();
    }
}
