/*
 * Binds MoneyActivity's title and its bar_la click on top of the bindings done by
 * BaseRecyActivity_ViewBinding. The constructor lets the base class bind first, then sets its own
 * fields. unbind clears this class's own field and listener, then calls the base unbind for the
 * inherited bindings.
 */
package com.ixdatro.ystxshop.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class MoneyActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  private MoneyActivity target;

  private View barLaView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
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
    MoneyActivity target = this.target;
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    barLaView.setOnClickListener(null);
    barLaView = null;

    // Called last, after this class has released its own field and listener.
    super.unbind();
  }
}
