/*
 * Connects SearchStoreActivity's fields to views and routes clicks on six views to its onClick, on
 * top of the base recycler binding. Lookups run in a mixed order. lay_lb becomes both the plain
 * View field mViewB and a click target; txt_tb to txt_te become TextView fields that also take
 * clicks; bar_le only takes clicks; the remaining ids are plain fields. Wherever a view has both a
 * field and a listener, one View object backs both. unbind clears the fields, detaches all six
 * listeners, then calls the base unbind; a second call throws.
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
  * Binds the views and click handlers of SearchStoreActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class SearchStoreActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private SearchStoreActivity target;

    private View viewBarLe;
    private View viewLayLb;
    private View viewTxtTb;
    private View viewTxtTc;
    private View viewTxtTd;
    private View viewTxtTe;

    @UiThread
    public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
        // Roots the lookups at the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStoreActivity_ViewBinding(final SearchStoreActivity target, View source) {
        // The base binding is set up with the same target and root before this class looks
        // anything up.
        super(target, source);
        this.target = target;

        View view;
        // Lookup order decides which missing id is reported first; fields set before a failure
        // stay set on the target.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        // The view found on the line above is cast rather than looked up again, so field and
        // listener refer to the same object.
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTxtTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mViewB needs no cast, so the found View is assigned directly and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
        target.mViewB = view;
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four are fields only; no listener is attached to them.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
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
        // bar_le is click-only and is bound last.
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        viewBarLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call this single handler, which must tell the views apart from
                // the view it is given.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchStoreActivity target = this.target;
        // A null target means unbind already ran; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTextB = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mNullC = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // Listeners are detached through the private fields, so they are removed even though the
        // matching target fields are already null.
        viewBarLe.setOnClickListener(null);
        viewBarLe = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewTxtTb.setOnClickListener(null);
        viewTxtTb = null;
        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;

        // The base class's unbind comes last.
        super.unbind();
    }
}
