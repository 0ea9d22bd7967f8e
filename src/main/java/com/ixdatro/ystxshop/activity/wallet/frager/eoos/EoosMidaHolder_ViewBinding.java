/*
 * Connects an EoosMidaHolder to its inflated row. The constructor looks up twelve views by id and
 * stores them in the holder's fields. It then gives the four clickable text views debouncing
 * listeners that forward to the holder's onClick. unbind undoes both steps: it nulls the fields
 * and detaches the listeners. unbind may run only once per binding.
 */
package com.ixdatro.ystxshop.activity.wallet.frager.eoos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

public class EoosMidaHolder_ViewBinding implements Unbinder {
  private EoosMidaHolder target;

  /**
   * The click views are kept here so that unbind can detach their listeners without looking them
   * up again.
   */
  private View viewTk;
  private View viewTl;
  private View viewTn;
  private View viewTo;

  @UiThread
  public EoosMidaHolder_ViewBinding(final EoosMidaHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing from source, so a
    // layout without any of these ids fails at bind time rather than later in bindTo.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mViewN = Utils.findRequiredView(source, R.id.lay_ln, "field 'mViewN'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    // The typed lookup also casts the view, so an id that points to a view of another class fails
    // here.
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
    target.mMarqueeB = Utils.findRequiredViewAsType(source, R.id.marquee_b, "field 'mMarqueeB'", UPMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    viewTk = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables clicking, so
    // a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
    viewTl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onClick'");
    viewTn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
    viewTo = view;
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
    EoosMidaHolder target = this.target;
    // A second call to unbind reaches this check and throws, because target was already cleared by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so that even a partly finished unbind still blocks a
    // repeated call.
    this.target = null;

    target.mViewB = null;
    target.mViewC = null;
    target.mViewD = null;
    target.mViewN = null;
    target.mLineA = null;
    target.mNullB = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mMarqueeA = null;
    target.mMarqueeB = null;

    // Removing each listener drops the anonymous class's reference to the holder, so the row views
    // no longer keep it alive.
    viewTk.setOnClickListener(null);
    viewTk = null;
    viewTl.setOnClickListener(null);
    viewTl = null;
    viewTn.setOnClickListener(null);
    viewTn = null;
    viewTo.setOnClickListener(null);
    viewTo = null;
  }
}
