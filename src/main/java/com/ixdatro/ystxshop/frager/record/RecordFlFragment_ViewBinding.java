/*
 * Connects a RecordFlFragment to its inflated layout, looking up four views by id and failing if
 * one is missing or of the wrong type. The back view and the arrow both route clicks to onClick
 * through listeners that drop rapid repeats. unbind nulls the fields and detaches both listeners
 * so that the views no longer reference the fragment; a second call throws.
 */
package com.ixdatro.ystxshop.frager.record;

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

public class RecordFlFragment_ViewBinding implements Unbinder {
  private RecordFlFragment target;

  /**
   * The back view and the arrow are each kept so that unbind can detach their listeners.
   */
  private View view7f080042;

  private View view7f080030;

  @UiThread
  public RecordFlFragment_ViewBinding(final RecordFlFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    // The arrow is first looked up untyped for the listener and then cast, so a view of the wrong
    // type fails here.
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    view7f080030 = view;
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
    RecordFlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    view7f080042.setOnClickListener(null);
    view7f080042 = null;
    view7f080030.setOnClickListener(null);
    view7f080030 = null;
  }
}
