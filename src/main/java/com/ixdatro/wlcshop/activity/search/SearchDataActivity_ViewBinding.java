/*
 * Connects SearchDataActivity's fields to views and routes clicks on five views to its onClick, on
 * top of the base recycler binding. Four of the clickable views, txt_tb to txt_te, are also
 * TextView fields. Each is found once, cast for the field and reused for the listener, so field
 * and listener share one view object. bar_le only takes clicks. unbind clears the target's fields
 * and this class's listeners, then calls the base unbind, and it throws if run twice.
 */
package com.ixdatro.wlcshop.activity.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of SearchDataActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class SearchDataActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private SearchDataActivity target;

    private View viewBarLe;
    private View viewTxtTb;
    private View viewTxtTc;
    private View viewTxtTd;
    private View viewTxtTe;

    @UiThread
    public SearchDataActivity_ViewBinding(SearchDataActivity target) {
        // The decor view makes the lookups cover the whole window, which only works once the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
        // The base binding receives the same target and root before any lookup here runs.
        super(target, source);
        this.target = target;

        View view;
        // Plain View lookups do no cast, so a widget of any type with these ids is accepted.
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // The description names both the field and the handler, so a missing txt_tb is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        // castView reuses the view that was just found instead of looking it up again, and it
        // fails if that view is not a TextView.
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTxtTb = view;
        // Every listener here calls the same onClick, and the debouncing guard is shared across
        // them, so a quick second tap on any bound view is dropped.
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
        // bar_le is bound last and is never a target field; the private field is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        viewBarLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchDataActivity target = this.target;
        // Clearing target before the field resets makes any second unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNullA = null;
        target.mNullB = null;
        target.mViewC = null;
        target.mTitle = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // Listeners are removed through the private copies, because the target fields that held
        // the same views have just been nulled.
        viewBarLe.setOnClickListener(null);
        viewBarLe = null;
        viewTxtTb.setOnClickListener(null);
        viewTxtTb = null;
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;

        // Base cleanup runs after this class's own fields are cleared.
        super.unbind();
    }
}
