/*
 * Wires the holder's views by id and routes clicks on lay_lf and lay_lg to its click method;
 * unbind undoes both. Field lookups throw an exception naming the field when the layout lacks the
 * id. Both clickable views are kept in fields so that unbind can remove their listeners later,
 * after the holder's own references are gone.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OnlineTopaHolder_ViewBinding implements Unbinder {
  private OnlineTopaHolder target;

  /**
   * Kept only so unbind can clear the listener set on them.
   */
  private View layLfView;
  private View layLgView;

  @UiThread
  public OnlineTopaHolder_ViewBinding(final OnlineTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    // The same local is reused for each clickable view; the string names the target method in any
    // missing-view error.
    View view;
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'click'");
    layLfView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, then hands the view to click, which tells the two ids apart with getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "method 'click'");
    layLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTopaHolder target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;

    // Listeners are removed before the references go, so the views no longer call back into a
    // holder whose fields are now null.
    layLfView.setOnClickListener(null);
    layLfView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
  }
}
