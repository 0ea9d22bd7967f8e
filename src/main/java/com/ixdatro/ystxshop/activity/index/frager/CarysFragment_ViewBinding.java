/*
 * Binds the category fragment's lay_na field and sends clicks on lay_la to its onClick, on top of
 * the bindings made by the BaseCaryFragment binding.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseCaryFragment_ViewBinding;

public class CarysFragment_ViewBinding extends BaseCaryFragment_ViewBinding {
  private CarysFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View layLaView;

  @UiThread
  public CarysFragment_ViewBinding(final CarysFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    View view;
    view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
    layLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarysFragment target = this.target;
    // Guards against a second unbind; target is cleared right after, so a repeat call reaches this
    // check with null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNullA = null;

    layLaView.setOnClickListener(null);
    layLaView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
