/*
 * Binds the views of a YoppActivity layout into the activity's fields and sends clicks from six of
 * them to the activity's one onClick method, then undoes all of this in unbind. The two-argument
 * constructor finds each required view by id under the source view and casts it where the field
 * needs a specific type. For every view that gets a listener, it also keeps its own reference.
 * unbind clears the target's fields and detaches those listeners, and it can succeed only once,
 * because a second call finds the target already null and throws.
 */
package com.ixdatro.ystxshop.activity.yoto;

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

public class YoppActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private YoppActivity target;

  /**
   * These references are kept apart from the target's fields so unbind can detach listeners even
   * from views that have no field, such as lay_ld, lay_lg, lay_lh and lay_li.
   */
  private View barLbView;
  private View btnBcView;
  private View layLdView;
  private View layLgView;
  private View layLhView;
  private View layLiView;

  @UiThread
  public YoppActivity_ViewBinding(YoppActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public YoppActivity_ViewBinding(final YoppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished dispatching, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    target.mEditB = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditB'", EditText.class);
    target.mEditC = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
    target.mEditD = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditD'", EditText.class);
    target.mEditE = Utils.findRequiredViewAsType(source, R.id.edit_ee, "field 'mEditE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
    // The untyped view is kept for the listener, while castView checks it is a Button before
    // assigning the field and throws otherwise.
    target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_ld has no field on the target; layLdView is the only reference to it, kept so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
    layLgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    layLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
    layLiView = view;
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
    YoppActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to detach listeners from views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mEditA = null;
    target.mEditB = null;
    target.mEditC = null;
    target.mEditD = null;
    target.mEditE = null;
    target.mBtnBc = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
    layLhView.setOnClickListener(null);
    layLhView = null;
    layLiView.setOnClickListener(null);
    layLiView = null;
  }
}
