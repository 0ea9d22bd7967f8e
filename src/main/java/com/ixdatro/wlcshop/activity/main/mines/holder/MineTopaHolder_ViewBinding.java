/*
 * Wires a MineTopaHolder to an already inflated view tree. The constructor looks up thirteen views
 * by id and stores them straight into the holder's fields. It then attaches a debouncing click
 * listener to eleven other views, all of which forward to the holder's single onClick. Those
 * eleven views are also kept in this object's own fields so that unbind can detach their listeners
 * after nulling the holder's fields. The constructor must run before the holder reads any bound
 * field, and unbind may run only once.
 */
package com.ixdatro.wlcshop.activity.main.mines.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of MineTopaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class MineTopaHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private MineTopaHolder target;

    /**
     * Copies of the clickable views, kept only so unbind can remove their listeners; none of these
     * eleven views is assigned to a holder field here.
     */
    private View viewLayLa;
    private View viewLayLe;
    private View viewLayLf;
    private View viewLayLg;
    private View viewLayLh;
    private View viewTxtTd;
    private View viewTxtTe;
    private View viewTxtTg;
    private View viewTxtTi;
    private View viewTxtTk;
    private View viewTxtTs;

    @UiThread
    public MineTopaHolder_ViewBinding(final MineTopaHolder target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: found, saved to its own field, then
        // given its listener.
        View view;
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
        target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
        target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
        // The anonymous listener captures target, so the view keeps the holder reachable until
        // unbind replaces the listener with null. DebouncingOnClickListener ignores further clicks
        // on any such listener until its posted re-enable runs on the main thread, so a quick
        // double tap reaches onClick once.
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which lets the shared onClick tell the eleven sources
                // apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLayLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
        viewLayLh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These txt_* ids are click targets only; none of them matches a txt_* id bound as a
        // display field above.
        view = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        viewTxtTd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
        viewTxtTe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
        viewTxtTg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
        viewTxtTi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
        viewTxtTk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ts, "method 'onClick'");
        viewTxtTs = view;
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
        // The field is read into a local and cleared first, so a second call sees null and throws
        // instead of touching views again.
        MineTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields stops the holder from keeping the view tree reachable; later
        // reads of these fields in the holder return null.
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextC = null;
        target.mTextT = null;
        target.mTextF = null;
        target.mTextH = null;
        target.mTextJ = null;
        target.mTextL = null;
        target.mTextN = null;
        target.mTextO = null;
        target.mTextP = null;
        target.mTextQ = null;
        target.mTextR = null;

        // Listeners go before the references, because each anonymous listener holds target. These
        // fields cannot be null here, since a constructor that did not assign all of them would
        // have thrown.
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;
        viewLayLh.setOnClickListener(null);
        viewLayLh = null;
        viewTxtTd.setOnClickListener(null);
        viewTxtTd = null;
        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
        viewTxtTg.setOnClickListener(null);
        viewTxtTg = null;
        viewTxtTi.setOnClickListener(null);
        viewTxtTi = null;
        viewTxtTk.setOnClickListener(null);
        viewTxtTk = null;
        viewTxtTs.setOnClickListener(null);
        viewTxtTs = null;
    }
}
