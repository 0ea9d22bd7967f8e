/*
 * Binds SearchBotaHolder's six view fields and routes taps on txt_ta and lay_le to the holder's
 * onClick. txt_ta is both a field and a click target, so it is found once, cast to TextView and
 * given a listener; lay_le only gets a listener. unbind clears the fields, detaches both listeners
 * and throws if it is called twice.
 */
package com.ixdatro.ystxshop.activity.search.holder.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class SearchBotaHolder_ViewBinding implements Unbinder {
  private SearchBotaHolder target;

  /**
   * Held so that unbind can remove the listener from the txt_ta view.
   */
  private View textAView;

  /**
   * Held for the same reason for lay_le, which has no field in the holder.
   */
  private View leView;

  @UiThread
  public SearchBotaHolder_ViewBinding(final SearchBotaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    // castView fails with the field description if txt_ta is not a TextView.
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    textAView = view;
    // The debouncing listener coalesces rapid taps, so a quick double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    leView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBotaHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mNullB = null;
    target.mTextA = null;
    target.mRecyA = null;

    // Detaching both listeners ends the views' references back to the holder through the anonymous
    // listeners.
    textAView.setOnClickListener(null);
    textAView = null;
    leView.setOnClickListener(null);
    leView = null;
  }
}
