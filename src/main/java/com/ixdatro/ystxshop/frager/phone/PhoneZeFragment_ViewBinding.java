/*
 * Butter Knife binding for PhoneZeFragment. The constructor looks up each required view in the
 * inflated layout, assigns it to the fragment's fields, and routes five clickable views to onClick
 * through debouncing listeners. It keeps those five views so unbind() can detach their listeners.
 * unbind() then nulls every field it set and can run only once.
 */
package com.ixdatro.ystxshop.frager.phone;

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

public class PhoneZeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); a null value marks the bindings as cleared.
   */
  private PhoneZeFragment target;

  /**
   * These five fields hold only the clickable views, each kept so unbind() can remove its
   * listener.
   */
  private View view2131230786;

  private View view2131231361;

  private View view2131230815;

  private View view2131230816;

  private View view2131230819;

  @UiThread
  public PhoneZeFragment_ViewBinding(final PhoneZeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // The debouncing listener drops a second click that comes before its re-enable runs, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView checks that the view found is a Button before assigning it.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_te and btn_be get a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_be, "method 'onClick'");
    view2131230819 = view;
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
    PhoneZeFragment target = this.target;
    // A second unbind() fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mEditEd = null;
    target.mBtnBa = null;
    target.mBtnBb = null;

    // Listeners are detached so the views no longer hold a reference to the fragment through
    // target.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
  }
}
