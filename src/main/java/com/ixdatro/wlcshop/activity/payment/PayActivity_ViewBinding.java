/*
 * Connects PayActivity's fields to views in its layout, sends clicks on fourteen other views to
 * its single onClick method, and undoes both in unbind. The two-argument constructor first hands
 * the same target and root view to the base recycler binding. It then assigns fourteen target
 * fields by id lookup, and finally attaches a listener to each clickable view while keeping that
 * view in a private field. unbind uses those private fields to detach the listeners, clears the
 * target's fields, and ends with the base class's unbind. A binding can be unbound once; a second
 * call throws.
 */
package com.ixdatro.wlcshop.activity.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of PayActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class PayActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind tells that it
     * has already run.
     */
    private PayActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners later; none of them
     * is also assigned to a field of the target.
     */
    private View viewBarLa;
    private View viewSpiLe;
    private View viewSpiTi;
    private View viewSpiLf;
    private View viewSpiLg;
    private View viewSpiLh;
    private View viewSpiLi;
    private View viewSpiLj;
    private View viewSpiLk;
    private View viewSpiLl;
    private View viewSpiLm;
    private View viewSpiLn;
    private View viewSpiLo;
    private View viewSpiLp;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window. The activity's content view must already be set; otherwise the ids are not in
        // the tree and the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        // Runs before any lookup below, so whatever the base binding does with the same target and
        // root is finished first.
        super(target, source);
        this.target = target;

        View view;
        // Lookups run top to bottom and stop at the first id that is missing or is not a TextView.
        // Fields assigned before that point stay set on the target, and the quoted description
        // names the field in the error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
        target.mFootLd = Utils.findRequiredView(source, R.id.spi_ld, "field 'mFootLd'");
        target.mFootTr = Utils.findRequiredViewAsType(source, R.id.spi_tr, "field 'mFootTr'", TextView.class);
        target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
        target.mNumTa = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mNumTa'", TextView.class);
        target.mNumTb = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mNumTb'", TextView.class);
        target.mNumTc = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mNumTc'", TextView.class);
        target.mNumTd = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mNumTd'", TextView.class);
        target.mNumTe = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mNumTe'", TextView.class);
        target.mNumTf = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mNumTf'", TextView.class);
        // Clickable views are found without being stored on the target; the description names the
        // handler, so a missing id is reported against onClick.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        // ButterKnife's debouncing listener ignores a click while an earlier one is still pending
        // on the main thread. That guard is shared by every such listener, so two fast taps on
        // different bound views run only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fourteen listeners call this same method, so the activity has to tell the
                // views apart from the view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
        viewSpiLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ti, "method 'onClick'");
        viewSpiTi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
        viewSpiLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
        viewSpiLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
        viewSpiLh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
        viewSpiLi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
        viewSpiLj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
        viewSpiLk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
        viewSpiLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
        viewSpiLm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
        viewSpiLn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
        viewSpiLo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lp, "method 'onClick'");
        viewSpiLp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and then cleared before anything else, so a repeated call fails at
        // the null check instead of clearing everything a second time.
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from pointing at views after unbinding; code
        // that reads them later sees null.
        target.mTitle = null;
        target.mTextA = null;
        target.mBarNb = null;
        target.mViewC = null;
        target.mFootLc = null;
        target.mFootLd = null;
        target.mFootTr = null;
        target.mFootTb = null;
        target.mNumTa = null;
        target.mNumTb = null;
        target.mNumTc = null;
        target.mNumTd = null;
        target.mNumTe = null;
        target.mNumTf = null;

        // Removing a listener drops the view's reference to the anonymous listener, which captures
        // the activity. The constructor either assigned all of these fields or threw, so each one
        // is non-null on the first call.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewSpiLe.setOnClickListener(null);
        viewSpiLe = null;
        viewSpiTi.setOnClickListener(null);
        viewSpiTi = null;
        viewSpiLf.setOnClickListener(null);
        viewSpiLf = null;
        viewSpiLg.setOnClickListener(null);
        viewSpiLg = null;
        viewSpiLh.setOnClickListener(null);
        viewSpiLh = null;
        viewSpiLi.setOnClickListener(null);
        viewSpiLi = null;
        viewSpiLj.setOnClickListener(null);
        viewSpiLj = null;
        viewSpiLk.setOnClickListener(null);
        viewSpiLk = null;
        viewSpiLl.setOnClickListener(null);
        viewSpiLl = null;
        viewSpiLm.setOnClickListener(null);
        viewSpiLm = null;
        viewSpiLn.setOnClickListener(null);
        viewSpiLn = null;
        viewSpiLo.setOnClickListener(null);
        viewSpiLo = null;
        viewSpiLp.setOnClickListener(null);
        viewSpiLp = null;

        // The base class's cleanup runs last, after every field this class owns has been cleared.
        super.unbind();
    }
}
