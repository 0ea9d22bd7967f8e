/*
 * Connects YotoSmFragment to its layout. The constructor looks up each view by ID and fills the
 * fragment's fields. It gives each of the sixteen clickable views a listener that forwards to the
 * fragment's onClick. It also keeps its own reference to every clickable view, so unbind can
 * detach listeners even from views the fragment holds no field for. unbind clears everything and
 * may run only once.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoSmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are
   * already cleared.
   */
  private YotoSmFragment target;

  /**
   * These are kept only so unbind can remove each listener; layLkView and the digit-key views are
   * referenced nowhere else.
   */
  private View barLbView;
  private View txtTcView;
  private View txtTdView;
  private View layLkView;
  private View txtTeView;
  private View txtTfView;
  private View txtTgView;
  private View txtThView;
  private View txtTiView;
  private View txtTjView;
  private View txtTkView;
  private View txtTlView;
  private View txtTmView;
  private View txtTnView;
  private View txtToView;
  private View txtSaView;

  @UiThread
  public YotoSmFragment_ViewBinding(final YotoSmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description text, if the ID is missing from the layout.
    // A renamed ID therefore fails when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    // The same view object serves as both the fragment's field and the listener holder.
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType also checks the class and fails if the view is not a TextView.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViexA = Utils.findRequiredView(source, R.id.lay_ka, "field 'mViexA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    // txt_tc and txt_td are both fields and click targets. The view is found once, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
    target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
    txtTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'onClick'");
    target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);
    txtTdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From lay_lk onward the views are click targets only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.lay_lk, "method 'onClick'");
    layLkView = view;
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
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    txtTfView = view;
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
    view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
    txtThView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
    txtTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "method 'onClick'");
    txtTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    txtTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
    txtTlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
    txtTmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onClick'");
    txtTnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
    txtToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sa, "method 'onClick'");
    txtSaView = view;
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
    // A second call finds target already null and throws instead of clearing the fields again.
    YotoSmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the views.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViexA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;

    // Each listener is removed before its reference is dropped, so no click can reach the fragment
    // after unbinding.
    barLbView.setOnClickListener(null);
    barLbView = null;
    txtTcView.setOnClickListener(null);
    txtTcView = null;
    txtTdView.setOnClickListener(null);
    txtTdView = null;
    layLkView.setOnClickListener(null);
    layLkView = null;
    txtTeView.setOnClickListener(null);
    txtTeView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    txtTgView.setOnClickListener(null);
    txtTgView = null;
    txtThView.setOnClickListener(null);
    txtThView = null;
    txtTiView.setOnClickListener(null);
    txtTiView = null;
    txtTjView.setOnClickListener(null);
    txtTjView = null;
    txtTkView.setOnClickListener(null);
    txtTkView = null;
    txtTlView.setOnClickListener(null);
    txtTlView = null;
    txtTmView.setOnClickListener(null);
    txtTmView = null;
    txtTnView.setOnClickListener(null);
    txtTnView = null;
    txtToView.setOnClickListener(null);
    txtToView = null;
    txtSaView.setOnClickListener(null);
    txtSaView = null;
  }
}
