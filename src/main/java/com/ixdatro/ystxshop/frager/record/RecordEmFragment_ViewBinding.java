/*
 * Connects RecordEmFragment's annotated fields to its layout views and sends back-bar clicks to
 * onClick; unbind clears the fields and the listener and may run only once.
 */
package com.ixdatro.ystxshop.frager.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.NoScrollListView;

public class RecordEmFragment_ViewBinding implements Unbinder {
  private RecordEmFragment target;

  /**
   * Keeps the bar_lb view so that unbind can remove its click listener after target.mBarLb is
   * nulled.
   */
  private View view2131230786;

  @UiThread
  public RecordEmFragment_ViewBinding(final RecordEmFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout without one of these ids fails with an exception
    // that names the field.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // Debounced, so a burst of taps runs onClick, and with it activity.finish, only once until the
    // main thread handles the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mViewK = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK'");
    // The AsType lookups also check the view's class, so grid_la and list_la must be a
    // NoScrollGridView and a NoScrollListView.
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    target.mListA = Utils.findRequiredViewAsType(source, R.id.list_la, "field 'mListA'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordEmFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewG = null;
    target.mViewK = null;
    target.mGridA = null;
    target.mListA = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
