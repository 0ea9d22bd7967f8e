/*
 * Binds PersonMessageFragment's bar_nb and bar_ta views with Butter Knife and sends bar_la clicks
 * through a debouncing listener to onClick. unbind sets the fields to null, removes the listener
 * and then unbinds the base class.
 */
package com.ixdatro.ystxshop.activity.message.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class PersonMessageFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private PersonMessageFragment target;

  private View barLaView;

  @UiThread
  public PersonMessageFragment_ViewBinding(final PersonMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view;
    // bar_la is only a click target, so it is kept in barLaView for unbind instead of being
    // assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonMessageFragment target = this.target;
    // Throws if an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;

    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
