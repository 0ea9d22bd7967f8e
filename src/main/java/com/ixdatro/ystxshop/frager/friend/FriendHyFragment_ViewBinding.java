/*
 * Connects FriendHyFragment to its layout. The constructor looks up each bound view by id in the
 * source view, stores it in the fragment's field, and attaches click listeners that forward to
 * onClick. unbind undoes this by clearing the fields and detaching the listeners, and it may run
 * only once.
 */
package com.ixdatro.ystxshop.frager.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

public class FriendHyFragment_ViewBinding implements Unbinder {
  private FriendHyFragment target;

  private View view2131231032;

  private View view2131230786;

  @UiThread
  public FriendHyFragment_ViewBinding(final FriendHyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    // The reference is kept so that unbind can detach the listener later.
    view2131230786 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_na, "field 'mRecyA'", NoScrollRecyView.class);
    // lay_ld has no field in the fragment; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    view2131231032 = view;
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
    FriendHyFragment target = this.target;
    // A second unbind throws instead of failing on the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewH = null;
    target.mTextB = null;
    target.mEditEa = null;
    target.mRecyA = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
