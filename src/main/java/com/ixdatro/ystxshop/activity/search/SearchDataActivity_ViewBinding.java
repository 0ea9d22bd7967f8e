/*
 * Connects SearchDataActivity's views and click handler to the inflated layout, after the base
 * class has bound its own views. The constructor finds each required view by id, assigns the
 * activity's fields, and routes the four sort tabs and the back button to the single onClick
 * through debouncing listeners. unbind reverses this: it clears the fields and listeners, then
 * lets the base class clean up.
 */
package com.ixdatro.ystxshop.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class SearchDataActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
    private SearchDataActivity target;

    private View viewTxtTb;
    private View viewTxtTc;
    private View viewTxtTd;
    private View viewTxtTe;
    private View viewBarLe;

    @UiThread
    public SearchDataActivity_ViewBinding(SearchDataActivity target) {
        // The activity's decor view is used as the root, so all ids are looked up in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView fails with the quoted field description when an id is missing from the
        // layout, so every id bound here must exist in act_spints.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        View view;
        // Each tab view is kept in a field so unbind can detach its listener later; the casts make
        // these views both the TextView fields and click targets.
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTxtTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
        target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
        viewTxtTc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'onClick'");
        target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);
        viewTxtTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
        target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
        viewTxtTe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button only gets a listener and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        viewBarLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * May be called once; a second call finds target already null and throws.
     */
    @Override
    public void unbind() {
        SearchDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewC = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // The click listeners hold the target through their closures, so detaching them here drops
        // those references along with the cleared fields.
        viewTxtTb.setOnClickListener(null);
        viewTxtTb = null;
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewBarLe.setOnClickListener(null);
        viewBarLe = null;

        super.unbind();
    }
}
