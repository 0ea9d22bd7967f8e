/*
 * Fills CollectFragment's annotated view fields from the inflated layout after the base class
 * binds its own, and sends taps on bar_le to onClick through a debouncing listener. unbind nulls
 * those fields, detaches the listener and then unbinds the base; calling it a second time throws
 * IllegalStateException.
 */
package com.ixdatro.wlcshop.activity.mine.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class CollectFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private CollectFragment target;

  /**
   * Held so that unbind can detach the click listener.
   */
  private View viewBarLe;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the layout lacks the id, so the fragment's fields are
    // non-null after binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
    target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    viewBarLe = view;
    // The debouncing listener drops a click that follows the previous one too closely, so one tap
    // cannot close the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewE = null;
    target.mViewF = null;
    target.mNullB = null;
    target.mNullE = null;
    target.mNullF = null;
    target.mGroupA = null;

    viewBarLe.setOnClickListener(null);
    viewBarLe = null;

    super.unbind();
  }
}
