/*
 * Binds TeamNextFragment's title bar and top arrow with ButterKnife and routes clicks on arrow_ia
 * and bar_la to the fragment's onClick. unbind clears the fields, detaches both listeners and then
 * releases the base class bindings.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class TeamNextFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Null after unbind, so a second call throws.
   */
  private TeamNextFragment target;

  private View arrowIaView;

  private View barLaView;

  @UiThread
  public TeamNextFragment_ViewBinding(final TeamNextFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mBarNb = view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // arrow_ia is both the field mArrowIa, which the fragment later hands to the adapter, and a
    // click source. It is cast to ImageView and also kept in arrowIaView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    arrowIaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la has no fragment field, so this reference exists only so unbind can detach its
    // listener.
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
    TeamNextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above trips on any repeated call.
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mArrowIa = null;

    arrowIaView.setOnClickListener(null);
    arrowIaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
