/*
 * Binds MessageFragment's views with Butter Knife. The constructor finds bar_nb, bar_ta and lay_la
 * in source, assigns them, and routes bar_la clicks through a debouncing listener to onClick.
 * unbind clears those fields and the listener before unbinding the base class.
 */
package com.ixdatro.ystxshop.activity.message.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class MessageFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private MessageFragment target;

  private View barLaView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    // The base views are bound first, before this class's own fields.
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    View view;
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
    MessageFragment target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;

    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
