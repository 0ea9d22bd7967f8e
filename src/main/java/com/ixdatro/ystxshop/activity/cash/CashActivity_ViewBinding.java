/*
 * Binds the views of a CashActivity layout to the activity's fields and sends clicks on nineteen
 * of them to the activity's single onClick method, using Butterknife's lookup helpers. The
 * constructor finds each required view under a root view and assigns it to the matching activity
 * field. For every clickable view it also keeps its own reference, so the listener can be removed
 * later. unbind reverses this: it nulls every activity field it set and detaches every listener.
 * It can run only once per binding, because a second call throws.
 */
package com.ixdatro.ystxshop.activity.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Implements Unbinder directly rather than extending another binding, so unbind has no parent
 * bindings to release.
 */
public class CashActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the same activity; a null value here is how a repeated unbind
     * is detected.
     */
    private CashActivity target;

    /**
     * One reference per view that gets a click listener, kept so unbind can detach it. These are
     * separate from the activity fields because some clickable views, such as btn_ba and btn_bb,
     * are never stored on the activity.
     */
    private View view2131230786;
    private View view2131230803;
    private View view2131231236;
    private View view2131230815;
    private View view2131230816;
    private View view2131231239;
    private View view2131231240;
    private View view2131231241;
    private View view2131231242;
    private View view2131231243;
    private View view2131231244;
    private View view2131231245;
    private View view2131231246;
    private View view2131231247;
    private View view2131231248;
    private View view2131231249;
    private View view2131231250;
    private View view2131231271;
    private View view2131230903;

    @UiThread
    public CashActivity_ViewBinding(CashActivity target) {
        // Searches from the window's decor view, so this only succeeds after the activity's
        // content view has been set; before that the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the given description if the id
        // is not found under source. A layout missing any of these views therefore fails at bind
        // time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // DebouncingOnClickListener drops taps that arrive within its short debounce window, even
        // taps on other bound views, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick with the clicked view, so any
                // distinction between these views is left to that method.
                target.onClick(p0);
            }
        });
        // Views bound only as fields get no listener and no stored reference, so unbind just nulls
        // them.
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        // The AsType variant also casts the found view and throws if it is not a TextView, so a
        // type mismatch in the layout is reported here.
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        // Looked up as a plain View first because the same reference is reused for the listener;
        // castView then checks and casts it for the TextView field.
        target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEmpLb = Utils.findRequiredView(source, R.id.emp_lb, "field 'mEmpLb'");
        view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
        target.mFootLa = view;
        view2131231236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
        target.mFootTa = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mFootTa'", TextView.class);
        target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
        target.mFootTc = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mFootTc'", TextView.class);
        target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
        target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
        target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
        target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
        target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
        target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
        // From here on, each view is bound only for clicks: the activity gets no field, and the
        // only reference kept is the view field stored beside it.
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        view2131230815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ld, "method 'onClick'");
        view2131231239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
        view2131231240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
        view2131231241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
        view2131231242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
        view2131231243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
        view2131231244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
        view2131231245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
        view2131231246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
        view2131231247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
        view2131231248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
        view2131231249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
        view2131231250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // spi_tj is a click target only, while the neighbouring spi_ta to spi_ti views are bound
        // only as text fields.
        view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
        view2131231271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emp_ba, "method 'onClick'");
        view2131230903 = view;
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
        // Copied to a local before the field is cleared, so the rest of the method can still reach
        // the activity.
        CashActivity target = this.target;
        if (target == null) {
            // A second call on the same binding fails here instead of clearing fields that are
            // already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so if a later step throws, a retry is still rejected by
        // the check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the old view tree, so those views
        // are not kept alive through the activity.
        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mBarTb = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mEditEa = null;
        target.mEmpLb = null;
        target.mFootLa = null;
        target.mFootLc = null;
        target.mFootTa = null;
        target.mFootTb = null;
        target.mFootTc = null;
        target.mFootTd = null;
        target.mFootTe = null;
        target.mFootTf = null;
        target.mFootTg = null;
        target.mFootTh = null;
        target.mFootTi = null;

        // Each listener is an anonymous class holding the activity. Clearing it breaks the
        // view-to-activity link, and nulling the stored field breaks the binding-to-view link.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
        view2131231236.setOnClickListener(null);
        view2131231236 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131231240.setOnClickListener(null);
        view2131231240 = null;
        view2131231241.setOnClickListener(null);
        view2131231241 = null;
        view2131231242.setOnClickListener(null);
        view2131231242 = null;
        view2131231243.setOnClickListener(null);
        view2131231243 = null;
        view2131231244.setOnClickListener(null);
        view2131231244 = null;
        view2131231245.setOnClickListener(null);
        view2131231245 = null;
        view2131231246.setOnClickListener(null);
        view2131231246 = null;
        view2131231247.setOnClickListener(null);
        view2131231247 = null;
        view2131231248.setOnClickListener(null);
        view2131231248 = null;
        view2131231249.setOnClickListener(null);
        view2131231249 = null;
        view2131231250.setOnClickListener(null);
        view2131231250 = null;
        view2131231271.setOnClickListener(null);
        view2131231271 = null;
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
    }
}
