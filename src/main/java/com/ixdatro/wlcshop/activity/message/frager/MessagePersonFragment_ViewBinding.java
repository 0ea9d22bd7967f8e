/*
 * Uses ButterKnife to bind MessagePersonFragment's title-bar views and back button to the
 * fragment, and unbind releases them again.
 */
package com.ixdatro.wlcshop.activity.message.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class MessagePersonFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private MessagePersonFragment target;

  /**
   * The button is kept here so that unbind can remove the click listener set on it.
   */
  private View mBarLa;

  @UiThread
  public MessagePersonFragment_ViewBinding(final MessagePersonFragment target, View source) {
    // The base binding runs first and fills the inherited list fields; its unbind runs last.
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
    mBarLa = view;
    // DebouncingOnClickListener drops a click that comes too soon after another and forwards the
    // rest to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePersonFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;

    mBarLa.setOnClickListener(null);
    mBarLa = null;

    super.unbind();
  }
}
