/*
 * Connects a RentTcFragment to its inflated layout. The constructor finds each required view by
 * id, fills the fragment's five view fields, and routes clicks on bar_lb and arrow_ia to the
 * fragment's onClick. Both clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once; it clears the fragment's view fields and this object's own
 * references.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentTcFragment_ViewBinding implements Unbinder {
  private RentTcFragment target;

  private View view2131230786;

  private View view2131230768;

  @UiThread
  public RentTcFragment_ViewBinding(final RentTcFragment target, View source) {
    this.target = target;

    View view;
    // bar_lb is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    // The arrow view is looked up once and cast to ImageView for the field, while the same view
    // also gets the click listener.
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    view2131230768 = view;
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
    RentTcFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    // Detaching the listeners drops their references to the fragment.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
