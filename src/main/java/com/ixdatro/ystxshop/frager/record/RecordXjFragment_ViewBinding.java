/*
 * Extends the base binding to wire RecordXjFragment's own views: the bar_lb, bar_ta, lay_la and
 * txt_ta fields, plus click listeners on bar_lb and lay_lh that call target.onClick. The super
 * constructor binds the fields inherited from BaseRecyFragment before these.
 */
package com.ixdatro.ystxshop.frager.record;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class RecordXjFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

  private RecordXjFragment target;

  private View barLbClickView;
  private View layLhClickView;

  @UiThread
  public RecordXjFragment_ViewBinding(final RecordXjFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    // lay_lh is bound only for its click; no fragment field holds it, so this reference exists
    // just to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    layLhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordXjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw; this class's fields and listeners are
    // released before super.unbind clears the base fragment's bindings.
    this.target = null;

    target.mBarLb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mTextA = null;

    barLbClickView.setOnClickListener(null);
    barLbClickView = null;
    layLhClickView.setOnClickListener(null);
    layLhClickView = null;

    super.unbind();
  }
}
