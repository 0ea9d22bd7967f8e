/*
 * Wires the views of an OrderDshActivity's layout into that activity's fields and routes clicks on
 * nine of them to its single onClick(View) handler. The constructor looks up each id under a root
 * view and assigns or casts it into the target field. For each clickable id it also keeps a
 * private reference, so that unbind can later detach the listener. unbind is meant to run once
 * after construction: it clears all sixteen target fields and all nine listeners, and a second
 * call throws.
 */
package com.ixdatro.ystxshop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderDshActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is what makes a repeated
   * unbind fail.
   */
  private OrderDshActivity target;

  /**
   * Each viewNNN field holds a clickable view only so unbind can remove its listener; none of them
   * is read anywhere else.
   */
  private View view2131230786;

  private View view2131231007;

  private View view2131231008;

  private View view2131231009;

  private View view2131230952;

  private View view2131231031;

  private View view2131231032;

  private View view2131230815;

  private View view2131230936;

  @UiThread
  public OrderDshActivity_ViewBinding(OrderDshActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole activity window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDshActivity_ViewBinding(final OrderDshActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted description names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // Every listener forwards to the same target.onClick, which has to tell the views apart by id;
    // the debouncing base class drops a rapid repeat click before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    view = Utils.findRequiredView(source, R.id.img_ia, "field 'mLogoA' and method 'onClick'");
    // The view is looked up once and then checked against ImageView, so one lookup serves both the
    // typed field and the listener registration.
    target.mLogoA = Utils.castView(view, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ib, "field 'mLogoB' and method 'onClick'");
    target.mLogoB = Utils.castView(view, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic, "field 'mLogoC' and method 'onClick'");
    target.mLogoC = Utils.castView(view, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    // The two empty-state views are kept as plain View, so no type check is made for them.
    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyA'");
    target.mEmptyB = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyB'");
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLb = Utils.findRequiredViewAsType(source, R.id.foot_lb, "field 'mMainLb'", FrameLayout.class);
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainZa = Utils.findRequiredViewAsType(source, R.id.foot_za, "field 'mMainZa'", LinearLayout.class);
    // lay_lc, lay_ld, btn_ba and foot_ba are bound only for clicks; the target gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    view2131230936 = view;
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
    // Copies the reference into a local and clears the member before doing anything else, so a
    // second call hits the null check even if clearing fails partway.
    OrderDshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mLogoC = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mEditEa = null;
    target.mRecyA = null;
    target.mEmptyA = null;
    target.mEmptyB = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLe = null;
    target.mMainZa = null;

    // Removing each listener also drops the anonymous class that captured target, so the views no
    // longer reference the activity.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
  }
}
