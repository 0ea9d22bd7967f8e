/*
 * Connects TeamMxFragment to its inflated layout. It sets mBarNa, mTitle and mArrowId and routes
 * clicks on empty_ia and bar_la to the fragment's onClick. unbind clears the fields and listeners
 * before the base binding cleans up.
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

public class TeamMxFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private TeamMxFragment target;

  private View view2131296321;

  private View view2131296403;

  @UiThread
  public TeamMxFragment_ViewBinding(final TeamMxFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNa'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // empty_ia is both the mArrowId field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.empty_ia, "field 'mArrowId' and method 'onClick'");
    target.mArrowId = Utils.castView(view, R.id.empty_ia, "field 'mArrowId'", ImageView.class);
    view2131296403 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMxFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNa = null;
    target.mTitle = null;
    target.mArrowId = null;

    // Clearing the listeners and view references keeps the views from holding the fragment after
    // unbind.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;

    super.unbind();
  }
}
