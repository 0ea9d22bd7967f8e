/*
 * Binds TeamFragment's view fields and its bar_la click to views in the inflated layout, then
 * releases them. The constructor looks up each required view by id and routes clicks through
 * ButterKnife's debouncing listener to onClick. unbind nulls the fields, detaches the listener and
 * then runs the base unbind; calling it a second time throws.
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

public class TeamFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private TeamFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View barLaView;

  @UiThread
  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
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
    TeamFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mGroupA = null;

    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
