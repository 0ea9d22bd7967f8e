/*
 * Wires ShopCodeActivity's views and clicks: the constructor looks up each bound view by id,
 * stores it on the activity, and attaches debounced listeners that forward to target.onClick,
 * while unbind undoes both.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShopCodeActivity_ViewBinding implements Unbinder {
  private ShopCodeActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View view2131689715;
  private View view2131689633;
  private View view2131689635;

  @UiThread
  public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
    // For an activity the lookup root is the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCodeActivity_ViewBinding(final ShopCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // layout, rather than leaving a null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131689715 = view;
    // DebouncingOnClickListener ignores rapid repeat taps; all three click views call the same
    // onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    view2131689635 = view;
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
    ShopCodeActivity target = this.target;
    // A second unbind is an error because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners lets the activity and its views be collected once unbound.
    target.mTitle = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;

    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
  }
}
