/*
 * Connects FriendZeActivity's annotated fields to views found under a root view, and routes clicks
 * on btn_bb and bar_la to its onClick. The two click views are kept in fields so unbind can remove
 * their listeners and clear every reference it set.
 */
package com.ixdatro.ystxshop.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FriendZeActivity_ViewBinding implements Unbinder {
  private FriendZeActivity target;

  private View view2131296346;

  private View view2131296321;

  @UiThread
  public FriendZeActivity_ViewBinding(FriendZeActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendZeActivity_ViewBinding(final FriendZeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    view2131296346 = view;
    // The debouncing listener filters repeated clicks that arrive together, so one tap triggers
    // onClick once.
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
  @CallSuper
  public void unbind() {
    FriendZeActivity target = this.target;
    // Unbinding a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTa = null;
    target.mViewA = null;
    target.mViewE = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mEditEa = null;
    target.mEditEc = null;
    target.mEditEd = null;
    target.mBtnBb = null;

    // Removing the listeners drops their references to the activity, which is set to null before
    // this.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
