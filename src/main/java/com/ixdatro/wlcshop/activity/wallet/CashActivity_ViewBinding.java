/*
 * Binds the cash screen's views into the activity and sends clicks from nineteen views to its
 * single onClick. Twenty activity fields are filled: title and bar views, an edit box, a button,
 * three text views, a logo, plain layouts, footer views and six number text views. bar_tb and
 * btn_bb are both fields and click sources; the other seventeen click sources are click-only.
 * Construction searches the root once per id and throws at the first missing or mistyped view.
 * unbind may run once: it nulls every field, then detaches all nineteen listeners.
 */
package com.ixdatro.wlcshop.activity.wallet;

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

/**
  * Binds the views and click handlers of CashActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class CashActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a second unbind finds null and
     * throws.
     */
    private CashActivity target;

    /**
     * Nineteen slots, one per click source, including lay_lc, btn_ba and bank_ba, which have no
     * activity field; unbind needs these slots to detach the listeners.
     */
    private View viewLayLc;
    private View viewBtnBa;
    private View viewBankBa;
    private View viewBtnBb;
    private View viewBarLa;
    private View viewBarTb;
    /**
     * spi_le, spi_ti and spi_lf through spi_lp form a run of thirteen click-only views, bound in
     * this order below.
     */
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
    public CashActivity_ViewBinding(CashActivity target) {
        // Uses the decor view as root, so the ids are searched across the whole window; call after
        // the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        // Holds each click source through its lookup, optional cast, storage for unbind and
        // listener setup.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        // bar_tb is both a text field and a click source, so it is found once, and the same view
        // is cast and given the listener.
        view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        viewBarTb = view;
        // The anonymous listener captures target, which keeps the activity reachable from the view
        // until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields and click views are bound interleaved in this order; any lookup that throws
        // leaves the later fields unset, and no binder is returned.
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        // btn_bb gets a Button cast, so a layout that puts another view type under this id throws
        // here.
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txt_ta is only a field here; no listener is set on it.
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        // Cast to ImageView; a mismatch throws with 'mLogoA' in the message.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // Plain View lookups: any widget type under spi_lc or spi_ld is accepted.
        target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
        target.mFootLd = Utils.findRequiredView(source, R.id.spi_ld, "field 'mFootLd'");
        // spi_tb is read as a text view only, while the spi_l* ids below are the clickable ones.
        target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
        // Six consecutive ids, spi_tc to spi_th, map in order to mNumTa to mNumTf.
        target.mNumTa = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mNumTa'", TextView.class);
        target.mNumTb = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mNumTb'", TextView.class);
        target.mNumTc = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mNumTc'", TextView.class);
        target.mNumTd = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mNumTd'", TextView.class);
        target.mNumTe = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mNumTe'", TextView.class);
        target.mNumTf = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mNumTf'", TextView.class);
        // From here on every id is click-only: the view is not stored on the activity, only in
        // this binder.
        view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        viewLayLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener ends in this same call, so onClick has to branch on the view it
                // receives.
                target.onClick(p0);
            }
        });
        // btn_ba has no field here, unlike btn_bb above.
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Because all these listeners share one debouncing flag, a tap on bank_ba is ignored if
        // another bound view was tapped and the main thread has not yet run its queued re-enable.
        view = Utils.findRequiredView(source, R.id.bank_ba, "method 'onClick'");
        viewBankBa = view;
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
        // Start of the thirteen-view run; each block repeats the same find, store and listen
        // steps.
        view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
        viewSpiLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // spi_ti sits between spi_le and spi_lf, both in binding order and in the slot order of
        // unbind.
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
        // Last binding; reaching the end means all nineteen listeners are live.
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
    @CallSuper
    public void unbind() {
        // Copies target to a local so it can be checked, and the field nulled, before the views
        // are cleared.
        CashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first, in the same order the constructor looked them up.
        target.mTitle = null;
        target.mBarNb = null;
        target.mBarTb = null;
        target.mEditEa = null;
        target.mBtnBb = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mLogoA = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mFootLc = null;
        target.mFootLd = null;
        target.mFootTb = null;
        target.mNumTa = null;
        target.mNumTb = null;
        target.mNumTc = null;
        target.mNumTd = null;
        target.mNumTe = null;
        target.mNumTf = null;

        // Listeners are removed in field declaration order; each setOnClickListener(null) drops
        // the view's reference to the anonymous listener and, through it, to the activity.
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBankBa.setOnClickListener(null);
        viewBankBa = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBarTb.setOnClickListener(null);
        viewBarTb = null;
        // The thirteen-view run is released in the same order it was bound.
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
    }
}
