/*
 * Looks up the views a YotoZcFragment needs in its inflated layout and stores them in the
 * fragment's fields. Clicks on the back button and on three rows are sent to the fragment's
 * onClick. unbind clears those fields, removes each listener it installed, and throws if it is
 * called a second time.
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

public class YotoZcFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private YotoZcFragment target;

  private View barLbView;
  /**
   * lay_lc, lay_ld and lay_le get no fragment field, so these references are the only way unbind
   * can reach their listeners.
   */
  private View layLcView;
  private View layLdView;
  private View layLeView;

  @UiThread
  public YotoZcFragment_ViewBinding(final YotoZcFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes these lookups throw with the quoted field or method name, so the
    // fragment's onViewCreated and dataOver can use the fields without null checks.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    // mViewA and mViewK are plain views whose visibility the fragment changes, while the text
    // fields are checked to be TextView instances.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewK = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    // The fragment's onClick switch has no default branch, so a click here does something only
    // because it lists lay_lc as a case.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoZcFragment target = this.target;
    // Reaching this throw means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewK = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTexsA = null;

    // Removing the listeners drops the anonymous objects that capture the fragment, so the views
    // no longer keep it reachable.
    barLbView.setOnClickListener(null);
    barLbView = null;
    layLcView.setOnClickListener(null);
    layLcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    layLeView.setOnClickListener(null);
    layLeView = null;
  }
}
