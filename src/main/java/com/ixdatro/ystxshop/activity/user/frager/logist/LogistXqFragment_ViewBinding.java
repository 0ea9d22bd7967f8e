/*
 * Binds LogistXqFragment's views through ButterKnife's Utils. The constructor looks up each
 * required view in source, stores it on the fragment's fields and routes taps on bar_lb to the
 * fragment's onClick. unbind undoes all of this. The binding keeps the target and the clickable
 * view so that unbind can clear both, and unbind can succeed only once.
 */
package com.ixdatro.ystxshop.activity.user.frager.logist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LogistXqFragment_ViewBinding implements Unbinder {
  private LogistXqFragment target;

  private View viewBarLb;

  @UiThread
  public LogistXqFragment_ViewBinding(final LogistXqFragment target, View source) {
    this.target = target;

    View view;
    // If bar_lb is missing, findRequiredView throws with a message naming the field and method
    // that needed it. The view is kept in viewBarLb so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    viewBarLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_la, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogistXqFragment target = this.target;
    // A second unbind finds target already null and throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mRecyclerView = null;

    viewBarLb.setOnClickListener(null);
    viewBarLb = null;
  }
}
