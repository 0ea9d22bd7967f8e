/*
 * Binds the fragment's view fields to the layout passed as source and routes clicks on bar_lb and
 * txt_tv to its onClick; unbind undoes both. After unbind, every bound field in the fragment is
 * null.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoSnFragment_ViewBinding implements Unbinder {
  private YotoSnFragment target;

  /**
   * Kept so unbind can detach the click listener from bar_lb.
   */
  private View view2131230786;

  /**
   * Kept so unbind can detach the click listener from txt_tv.
   */
  private View view2131231378;

  @UiThread
  public YotoSnFragment_ViewBinding(final YotoSnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so every listed id must exist in
    // the layout.
    target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // DebouncingOnClickListener ignores a second click that comes in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoK = Utils.findRequiredViewAsType(source, R.id.img_ik, "field 'mLogoK'", ImageView.class);
    target.mLogoL = Utils.findRequiredViewAsType(source, R.id.img_il, "field 'mLogoL'", ImageView.class);
    target.mTextU = Utils.findRequiredViewAsType(source, R.id.txt_tu, "field 'mTextU'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tv, "field 'mTextV' and method 'onClick'");
    // castView checks that txt_tv is a TextView before storing it, because the same view serves
    // both as a field and as a click target.
    target.mTextV = Utils.castView(view, R.id.txt_tv, "field 'mTextV'", TextView.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChroA = Utils.findRequiredViewAsType(source, R.id.chro_ca, "field 'mChroA'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoSnFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLa = null;
    target.mBarLb = null;
    target.mBarIa = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mLogoK = null;
    target.mLogoL = null;
    target.mTextU = null;
    target.mTextV = null;
    // Clearing mChroA here is why the fragment's delayed start checks it for null.
    target.mChroA = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
  }
}
