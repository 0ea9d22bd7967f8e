/*
 * Connects a LoginActivity to the views in its window. The constructor fills the activity's view
 * fields by id and sends clicks on six views to LoginActivity.onClick(View). Those six views are
 * kept in numbered fields so that unbind can later remove their listeners. unbind clears both the
 * activity's fields and these views, and a second call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * target is null once unbind has run, and that null serves as the already-cleared flag.
   */
  private LoginActivity target;

  /**
   * Each numbered field holds one click-source view found in the constructor and is kept only for
   * unbind. The activity has no field for any of these six views.
   */
  private View view2131230785;

  private View view2131231031;

  private View view2131231032;

  private View view2131231358;

  private View view2131231359;

  private View view2131230815;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent. Typed lookups
    // also fail on a class mismatch; for example, edit_ec must be an EditText and edit_ea must be
    // a ClearEditText.
    target.mBarLm = Utils.findRequiredView(source, R.id.bar_lm, "field 'mBarLm'");
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", ClearEditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", ClearEditText.class);
    // These six ids match LoginActivity's @OnClick list, and the activity's switch chooses the
    // action by view id.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131230785 = view;
    // Debouncing drops repeat taps until the main thread re-enables clicks, so a fast double tap
    // on btn_ba reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
    view2131231359 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind stops here instead of reaching the listener removal below, where the stored
    // views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; UIHandler's null check on mTextA covers this
    // state.
    target.mBarLm = null;
    target.mBarNa = null;
    target.mBarIa = null;
    target.mTitle = null;
    target.mNullA = null;
    target.mNullB = null;
    target.mNullC = null;
    target.mNullD = null;
    target.mNullE = null;
    target.mTextA = null;
    target.mTexsA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mEditEd = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
  }
}
