/*
 * Binds CashTopcHolder's four views and sends clicks on the row and on its delete menu to the
 * holder's onClick; unbind clears the fields and both listeners.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashTopcHolder_ViewBinding implements Unbinder {
  private CashTopcHolder target;

  private View viewLa;

  private View viewMb;

  @UiThread
  public CashTopcHolder_ViewBinding(final CashTopcHolder target, View source) {
    this.target = target;

    View view;
    // lay_la is both the mViewA field and a click target, so one lookup fills the field and
    // viewLa.
    view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
    target.mViewA = view;
    viewLa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_tb, "field 'mMenuB' and method 'onClick'");
    // The menu view is first found untyped for its listener; castView then checks that it is a
    // TextView before storing it and throws if the layout holds another type.
    target.mMenuB = Utils.castView(view, R.id.menu_tb, "field 'mMenuB'", TextView.class);
    viewMb = view;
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
    CashTopcHolder target = this.target;
    // A second unbind finds target null and throws, so fields and listeners are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mMenuB = null;

    viewLa.setOnClickListener(null);
    viewLa = null;
    viewMb.setOnClickListener(null);
    viewMb = null;
  }
}
