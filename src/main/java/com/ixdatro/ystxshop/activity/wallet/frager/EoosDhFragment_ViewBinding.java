/*
 * Connects an EoosDhFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in a field of the fragment. It also hooks eight views to the
 * fragment's single onClick method through debounced listeners. unbind reverses this: it clears
 * the fragment's view fields and detaches every listener the constructor set, and a second call
 * throws. The click* fields exist only so unbind can reach the views that have listeners,
 * including four that the fragment keeps no field for.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class EoosDhFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the bindings as already released.
   */
  private EoosDhFragment target;

  /**
   * Each view that receives a listener is kept here so unbind can remove that listener, even when
   * the fragment has no reference of its own to the view.
   */
  private View clickViewD;
  private View clickViewE;
  private View clickBtnBa;
  private View clickMainLa;
  private View clickBarLa;
  private View clickBtnBb;
  private View clickFootBa;
  private View clickFootBb;

  /**
   * source is the root of the fragment's inflated layout. A lookup that finds no view with the
   * given id throws, naming the field or method in its message, so the layout must contain every
   * id used below.
   */
  @UiThread
  public EoosDhFragment_ViewBinding(final EoosDhFragment target, View source) {
    this.target = target;

    View view;
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNa'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    // The same view is stored in the fragment and also remembered for listener removal.
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    clickViewD = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onClick once. The fragment must tell the views apart from the
    // View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE' and method 'onClick'");
    target.mViewE = view;
    clickViewE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView throws if the view found under this id is not a Button; the listener is attached to
    // the uncast view, which is the same object.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    clickBtnBa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    clickMainLa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mMainLb = Utils.findRequiredViewAsType(source, R.id.foot_lb, "field 'mMainLb'", FrameLayout.class);
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
    target.mMainTc = Utils.findRequiredViewAsType(source, R.id.foot_tc, "field 'mMainTc'", TextView.class);
    target.mMainTd = Utils.findRequiredViewAsType(source, R.id.foot_td, "field 'mMainTd'", TextView.class);

    // The remaining views are bound only as click targets. The fragment gets no field for them, so
    // the click* fields are the only references kept here.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    clickBarLa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
    clickBtnBb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    clickFootBa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
    clickFootBb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared. The rest of the method keeps
    // using the local, while a repeated call finds null and fails at once.
    EoosDhFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen view fields the constructor set are nulled, so the fragment stops holding views
    // from this layout.
    target.mBarNa = null;
    target.mTitle = null;
    target.mViewB = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mBtnBa = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainTa = null;
    target.mMainTb = null;
    target.mMainTc = null;
    target.mMainTd = null;

    // Removing each listener drops the listener's reference to the fragment, so these views no
    // longer keep the fragment reachable.
    clickViewD.setOnClickListener(null);
    clickViewD = null;
    clickViewE.setOnClickListener(null);
    clickViewE = null;
    clickBtnBa.setOnClickListener(null);
    clickBtnBa = null;
    clickMainLa.setOnClickListener(null);
    clickMainLa = null;
    clickBarLa.setOnClickListener(null);
    clickBarLa = null;
    clickBtnBb.setOnClickListener(null);
    clickBtnBb = null;
    clickFootBa.setOnClickListener(null);
    clickFootBa = null;
    clickFootBb.setOnClickListener(null);
    clickFootBb = null;
  }
}
