/*
 * Extends the shared recycler-fragment binding with TeamMzFragment's own views. The base
 * constructor binds its part first; then empty_ia and bar_la are wired to the fragment's onClick,
 * and the title and bar_nb views are stored on its fields. unbind clears this class's fields and
 * listeners and then hands over to the base unbind, so both halves are released together.
 */
package com.ixdatro.ystxshop.activity.user.frager.team;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class TeamMzFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private TeamMzFragment target;

  private View viewEmptyIa;

  private View viewBarLa;

  @UiThread
  public TeamMzFragment_ViewBinding(final TeamMzFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.empty_ia, "field 'mBotIa' and method 'onClick'");
    target.mBotIa = Utils.castView(view, R.id.empty_ia, "field 'mBotIa'", ImageView.class);
    viewEmptyIa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    // bar_la is wanted only for its click, so it is kept in viewBarLa and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    viewBarLa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMzFragment target = this.target;
    // Throws on a second unbind, before super.unbind could run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBotIa = null;
    target.mTitle = null;
    target.mBarNb = null;

    viewEmptyIa.setOnClickListener(null);
    viewEmptyIa = null;
    viewBarLa.setOnClickListener(null);
    viewBarLa = null;

    super.unbind();
  }
}
