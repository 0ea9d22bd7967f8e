/*
 * Binds ManageUserActivity's layout to its fields and routes clicks from fourteen views to the
 * activity's single onClick. Two of these (bar_lb, btn_be) are also stored in fields. The other
 * twelve, lay_kb and lay_lc through lay_lm, are found only to get a listener and are tracked only
 * here. Every lookup is required, so the layout must contain each id listed, and the view behind
 * each typed field must have that type. unbind nulls the thirteen activity fields, detaches all
 * fourteen listeners and refuses a second call, so the binding can be torn down only once.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ManageUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the binding as already
   * released.
   */
  private ManageUserActivity target;

  /**
   * Kept so unbind can detach each listener. For the twelve layout rows, these fields are the only
   * reference this class keeps to them.
   */
  private View barLbView;
  private View btnBeView;
  private View layKbView;
  private View layLcView;
  private View layLdView;
  private View layLeView;
  private View layLfView;
  private View layLgView;
  private View layLhView;
  private View layLiView;
  private View layLjView;
  private View layLkView;
  private View layLlView;
  private View layLmView;

  @UiThread
  public ManageUserActivity_ViewBinding(ManageUserActivity target) {
    // Searches the whole window from its decor view, so it must run after the content view is set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageUserActivity_ViewBinding(final ManageUserActivity target, View source) {
    this.target = target;

    View view;
    // bar_lb is stored as a plain View because the activity field needs no particular widget type.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // Debounced so that two rapid taps on the same control reach onClick once. The handler has to
    // switch on the view id, since all fourteen listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    // The activity receives lay_la as a plain View with no cast; only the typed fields below are
    // checked against a widget class.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTexzA = Utils.findRequiredViewAsType(source, R.id.txt_za, "field 'mTexzA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_be, "field 'mBtnBe' and method 'onClick'");
    // The view is found once, cast for the field and reused below for the listener, so field and
    // listener refer to the same object.
    target.mBtnBe = Utils.castView(view, R.id.btn_be, "field 'mBtnBe'", Button.class);
    btnBeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    // Here the description names only the method, because the row has no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.lay_kb, "method 'onClick'");
    layKbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    layLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    layLfView = view;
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
    view = Utils.findRequiredView(source, R.id.lay_lj, "method 'onClick'");
    layLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lk, "method 'onClick'");
    layLkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ll, "method 'onClick'");
    layLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last row follows the same pattern. Adding a row means adding a tracking field, a lookup
    // here and a matching detach step in unbind.
    view = Utils.findRequiredView(source, R.id.lay_lm, "method 'onClick'");
    layLmView = view;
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
    ManageUserActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views after the binding has been released.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextK = null;
    target.mTexzA = null;
    target.mBtnBe = null;
    target.mMainLa = null;

    // Each detach must pair with a listener attached in the constructor; a tracking field that was
    // never set would throw here.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBeView.setOnClickListener(null);
    btnBeView = null;
    layKbView.setOnClickListener(null);
    layKbView = null;
    layLcView.setOnClickListener(null);
    layLcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    layLeView.setOnClickListener(null);
    layLeView = null;
    layLfView.setOnClickListener(null);
    layLfView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
    layLhView.setOnClickListener(null);
    layLhView = null;
    layLiView.setOnClickListener(null);
    layLiView = null;
    layLjView.setOnClickListener(null);
    layLjView = null;
    layLkView.setOnClickListener(null);
    layLkView = null;
    layLlView.setOnClickListener(null);
    layLlView = null;
    layLmView.setOnClickListener(null);
    layLmView = null;
  }
}
