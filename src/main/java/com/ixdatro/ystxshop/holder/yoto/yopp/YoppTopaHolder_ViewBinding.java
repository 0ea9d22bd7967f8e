/*
 * Wires a YoppTopaHolder to its inflated row: the constructor finds each required view, stores the
 * ones the holder reads into its fields, and attaches a debouncing listener to each of the five
 * click targets that forwards to the holder's onClick. Each clickable view is also kept here so
 * unbind can detach its listener. unbind clears the holder's fields and listeners and throws if
 * called a second time.
 */
package com.ixdatro.ystxshop.holder.yoto.yopp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YoppTopaHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private YoppTopaHolder target;

  private View txtTfView;

  private View layLgView;

  private View layLeView;

  private View txtTeView;

  private View txtTgView;

  @UiThread
  public YoppTopaHolder_ViewBinding(final YoppTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted description when the id is missing, so a layout
    // lacking any of these views fails when the binding is constructed.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    View view;
    // txt_tf is both a bound field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
    target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
    txtTfView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // double tap does not start the same activity twice.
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
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    txtTeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
    txtTgView = view;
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
    YoppTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mViewH = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextF = null;

    // Removing the listeners stops these views from keeping the holder reachable through the
    // anonymous listeners.
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    layLgView.setOnClickListener(null);
    layLgView = null;
    layLeView.setOnClickListener(null);
    layLeView = null;
    txtTeView.setOnClickListener(null);
    txtTeView = null;
    txtTgView.setOnClickListener(null);
    txtTgView = null;
  }
}
